/*
 * Fills NianZhuSettingControllerDialogView's switchAudio field from source and sends clicks on the
 * finish view to the dialog's onClick through a debouncing listener. The finish view is stored so
 * unbind can remove that listener again.
 */
package com.sytavan.muyu.widget.dialog;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavan.muyu.R;

public class NianZhuSettingControllerDialogView_ViewBinding implements Unbinder {
  private NianZhuSettingControllerDialogView target;

  private View view7f09020e;

  public NianZhuSettingControllerDialogView_ViewBinding(
      NianZhuSettingControllerDialogView target) {
    // Uses the dialog as its own search root, since the dialog is itself the view that holds the
    // layout.
    this(target, target);
  }

  public NianZhuSettingControllerDialogView_ViewBinding(
      final NianZhuSettingControllerDialogView target, View source) {
    this.target = target;

    View view;
    target.switchAudio = Utils.findRequiredViewAsType(source, R.id.dialog_nianzhu_controller_audio, "field 'switchAudio'", Switch.class);
    view = Utils.findRequiredView(source, R.id.dialog_nianzhu_controller_finish, "method 'onClick'");
    view7f09020e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NianZhuSettingControllerDialogView target = this.target;
    // unbind works once: the first call nulls target, so a repeat throws IllegalStateException
    // rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchAudio = null;

    view7f09020e.setOnClickListener(null);
    view7f09020e = null;
  }
}
