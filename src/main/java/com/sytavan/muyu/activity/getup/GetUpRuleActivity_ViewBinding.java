/*
 * Binds GetUpRuleActivity's back control to its onViewClicked through a debounced listener; unbind
 * removes the listener and can run only once.
 */
package com.sytavan.muyu.activity.getup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavan.muyu.R;

/**
 * Binds the back control's click; the rules text needs no field.
 */
public class GetUpRuleActivity_ViewBinding implements Unbinder {
  private GetUpRuleActivity target;

  private View viewBack;

  public GetUpRuleActivity_ViewBinding(GetUpRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetUpRuleActivity_ViewBinding(final GetUpRuleActivity target, View source) {
    this.target = target;

    View view;
    // The layout must contain this id, or construction throws before any listener is set.
    view = Utils.findRequiredView(source, R.id.act_getup_rule_tv_back, "method 'onViewClicked'");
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
    GetUpRuleActivity target = this.target;
    // A null target means the bindings were already cleared; the local copy keeps the method going
    // once the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
