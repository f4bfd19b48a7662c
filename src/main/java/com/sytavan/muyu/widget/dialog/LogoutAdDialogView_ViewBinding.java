/*
 * Wires LogoutAdDialogView to its layout. The constructor looks up each required view under
 * source, fills the tvCancel and flAd fields, and sends clicks on the cancel, commit and close
 * views to target.onClick through debouncing listeners. The three clicked views are kept in fields
 * so unbind can remove their listeners. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.sytavan.muyu.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavan.muyu.R;

public class LogoutAdDialogView_ViewBinding implements Unbinder {
  private LogoutAdDialogView target;

  private View view7f090374;

  private View view7f090375;

  private View view7f090372;

  public LogoutAdDialogView_ViewBinding(LogoutAdDialogView target) {
    // Searches the dialog's own view tree, since the dialog is itself the view holding the layout.
    this(target, target);
  }

  public LogoutAdDialogView_ViewBinding(final LogoutAdDialogView target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the tvCancel field and the click listener; findRequiredView throws if
    // the id is absent, and the quoted text names what needed it.
    view = Utils.findRequiredView(source, R.id.layout_logout_ad_dialog_tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.layout_logout_ad_dialog_tv_cancel, "field 'tvCancel'", TextView.class);
    view7f090374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flAd = Utils.findRequiredViewAsType(source, R.id.layout_logout_ad_dialog_flAd, "field 'flAd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_logout_ad_dialog_tv_commit, "method 'onClick'");
    view7f090375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_logout_ad_dialog_ivClose, "method 'onClick'");
    view7f090372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogoutAdDialogView target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.flAd = null;

    view7f090374.setOnClickListener(null);
    view7f090374 = null;
    view7f090375.setOnClickListener(null);
    view7f090375 = null;
    view7f090372.setOnClickListener(null);
    view7f090372 = null;
  }
}
