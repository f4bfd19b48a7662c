/*
 * Connects GetUpClockHistoryActivity's six display fields and its back control to the layout under
 * a given root. unbind() undoes both, and the instance throws on a second call.
 */
package com.sytavan.muyu.activity.getup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavan.muyu.R;

/**
 * Binds the totals, the month label, the record rows' container, the empty hint and the back click.
 */
public class GetUpClockHistoryActivity_ViewBinding implements Unbinder {
  private GetUpClockHistoryActivity target;

  /**
   * The back view, kept only so unbind can detach its listener.
   */
  private View viewBack;

  public GetUpClockHistoryActivity_ViewBinding(GetUpClockHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the search root; the one-argument form passes the window's decor view.
   */
  public GetUpClockHistoryActivity_ViewBinding(final GetUpClockHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.tvTotalDay = Utils.findRequiredViewAsType(source, R.id.act_getup_history_tvTotalDay, "field 'tvTotalDay'", TextView.class);
    target.tvContinueDay = Utils.findRequiredViewAsType(source, R.id.act_getup_history_tvContinueDay, "field 'tvContinueDay'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.act_getup_history_tvLastTime, "field 'tvLastTime'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.act_getup_history_tvMonth, "field 'tvMonth'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.act_getup_history_tvNo, "field 'tvNo'", TextView.class);
    target.llRecords = Utils.findRequiredViewAsType(source, R.id.act_getup_history_llRecords, "field 'llRecords'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.act_getup_history_tv_back, "method 'onViewClicked'");
    viewBack = view;
    // Debounced forwarding: the tapped view goes to onViewClicked, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GetUpClockHistoryActivity target = this.target;
    // A null target means unbind already ran; clearing the field on the next line marks this
    // instance as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalDay = null;
    target.tvContinueDay = null;
    target.tvLastTime = null;
    target.tvMonth = null;
    target.tvNo = null;
    target.llRecords = null;

    // The listener is removed before the reference is dropped, so taps after unbind no longer
    // reach the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
