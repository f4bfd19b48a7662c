/*
 * Wires ShareGetUpActivity's three text fields and two clickable views to views found under a
 * root, and undoes both in unbind. The one-argument constructor searches the activity window's
 * decor view, so the activity's layout must already be set when it runs. Both clicks call the same
 * onViewClicked with the tapped view as the argument.
 */
package com.sytavan.muyu.activity.getup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavan.muyu.R;

/**
 * Binds the card's three labels and the back and share clicks.
 */
public class ShareGetUpActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the check on it makes a second unbind throw.
   */
  private ShareGetUpActivity target;

  /**
   * Kept only so unbind can remove the back view's listener.
   */
  private View viewBack;

  private View viewShare;

  public ShareGetUpActivity_ViewBinding(ShareGetUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareGetUpActivity_ViewBinding(final ShareGetUpActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is absent or the view is not a TextView.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.act_share_getup_tvTime, "field 'tvTime'", TextView.class);
    target.tvTotalDay = Utils.findRequiredViewAsType(source, R.id.act_share_getup_tvTotalDay, "field 'tvTotalDay'", TextView.class);
    target.tvContinueDay = Utils.findRequiredViewAsType(source, R.id.act_share_getup_tvContinueDay, "field 'tvContinueDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_share_getup_tv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Share and back both reach onViewClicked, so only the view argument tells them apart.
    view = Utils.findRequiredView(source, R.id.act_share_getup_tvShare, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareGetUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call sees null and throws.
    this.target = null;

    target.tvTime = null;
    target.tvTotalDay = null;
    target.tvContinueDay = null;

    // The listeners are removed so a tap after unbind cannot call into the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
