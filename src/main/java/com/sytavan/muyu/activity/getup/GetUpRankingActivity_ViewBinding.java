/*
 * Binds only the back control of GetUpRankingActivity: one required lookup and one debounced
 * listener forwarding to onViewClicked. unbind detaches the listener and works once.
 */
package com.sytavan.muyu.activity.getup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavan.muyu.R;

/**
 * Binds the back control's click; the ranking itself lives in GetUpRankingFragment.
 */
public class GetUpRankingActivity_ViewBinding implements Unbinder {
  private GetUpRankingActivity target;

  private View viewBack;

  public GetUpRankingActivity_ViewBinding(GetUpRankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetUpRankingActivity_ViewBinding(final GetUpRankingActivity target, View source) {
    this.target = target;

    View view;
    // A missing back view in the activity's layout makes construction throw.
    view = Utils.findRequiredView(source, R.id.act_getup_ranking_tv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GetUpRankingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here the listener is removed and the view reference dropped; a second call throws
    // above.
    this.target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
