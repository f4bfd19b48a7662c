/*
 * Bottom popup with one switch that mirrors and edits the MuYu auto-switch flag in
 * UserDataCacheManager, plus a finish button that closes it. onCreate binds the views and seeds
 * the switch from the cache. Only then does it attach the listener, so each later toggle writes
 * the new state straight back to the cache.
 */
package com.sytavan.muyu.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.sytavan.muyu.R;
import com.sytavan.muyu.common.UserDataCacheManager;

public class MuYuSettingControllerDialogView extends BottomPopupView {

    private final Context mContext;
    @BindView(R.id.dialog_muyu_controller_audio)
    Switch switchAudio;


    public MuYuSettingControllerDialogView(Context context) {
        super(context);
        this.mContext = context;

    }


    @OnClick(R.id.dialog_muyu_controller_finish)
    public void onClick(View view) {
        // The id check ties the dismiss to the finish view, the only id bound to this method.
        if (view.getId() == R.id.dialog_muyu_controller_finish) {
            dismiss();
        }
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // Drag, back press and outside touch are all disabled, leaving the finish button as the
        // user's way out.
        this.popupInfo.enableDrag = false;
        this.popupInfo.isDismissOnBackPressed = false;
        this.popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);
        // Setting the checked state before the listener is attached keeps this initial sync from
        // writing the same value back to the cache.
        switchAudio.setChecked(UserDataCacheManager.getInstance().getMuYuAutoSwitch());
        switchAudio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserDataCacheManager.getInstance().setMuYuAutoSwitch(isChecked);
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_muyu_setting_controller;
    }

    public interface ClickListener {
        void exit();
    }

}
