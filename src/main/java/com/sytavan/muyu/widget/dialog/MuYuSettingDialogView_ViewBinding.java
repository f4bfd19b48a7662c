/*
 * Connects MuYuSettingDialogView to its layout by filling switchAuto and recyclerViewConfig and
 * sending clicks on the finish view to the dialog's onClick through a debouncing listener. Only
 * the finish view is kept, because it is the one whose listener unbind must clear. unbind nulls
 * the target first, so a second call throws IllegalStateException.
 */
package com.sytavan.muyu.widget.dialog;

import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavan.muyu.R;

public class MuYuSettingDialogView_ViewBinding implements Unbinder {
  private MuYuSettingDialogView target;

  private View view7f09020b;

  public MuYuSettingDialogView_ViewBinding(MuYuSettingDialogView target) {
    this(target, target);
  }

  public MuYuSettingDialogView_ViewBinding(final MuYuSettingDialogView target, View source) {
    this.target = target;

    View view;
    target.switchAuto = Utils.findRequiredViewAsType(source, R.id.dialog_muyu_setting_auto, "field 'switchAuto'", Switch.class);
    // onCreate uses switchAuto and recyclerViewConfig right after binding, so both lookups must
    // succeed; findRequiredViewAsType throws rather than returning null.
    target.recyclerViewConfig = Utils.findRequiredViewAsType(source, R.id.dialog_muyu_setting_rvPifu, "field 'recyclerViewConfig'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_muyu_setting_finish, "method 'onClick'");
    view7f09020b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MuYuSettingDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchAuto = null;
    target.recyclerViewConfig = null;

    view7f09020b.setOnClickListener(null);
    view7f09020b = null;
  }
}
