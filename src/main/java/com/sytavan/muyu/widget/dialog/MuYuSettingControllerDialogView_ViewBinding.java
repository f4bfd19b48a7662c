/*
 * Binds MuYuSettingControllerDialogView's switchAudio field and sends clicks on the finish view to
 * the dialog's onClick through a debouncing listener. The finish view is kept so unbind can detach
 * its listener. unbind nulls the target, so calling it a second time throws IllegalStateException.
 */
package com.sytavan.muyu.widget.dialog;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavan.muyu.R;

public class MuYuSettingControllerDialogView_ViewBinding implements Unbinder {
  private MuYuSettingControllerDialogView target;

  private View view7f090209;

  public MuYuSettingControllerDialogView_ViewBinding(MuYuSettingControllerDialogView target) {
    this(target, target);
  }

  public MuYuSettingControllerDialogView_ViewBinding(final MuYuSettingControllerDialogView target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not a Switch, so a
    // layout mismatch fails at bind time rather than at first use.
    target.switchAudio = Utils.findRequiredViewAsType(source, R.id.dialog_muyu_controller_audio, "field 'switchAudio'", Switch.class);
    view = Utils.findRequiredView(source, R.id.dialog_muyu_controller_finish, "method 'onClick'");
    view7f090209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MuYuSettingControllerDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchAudio = null;

    view7f090209.setOnClickListener(null);
    view7f090209 = null;
  }
}
