/*
 * Bottom popup with one switch bound to the NianZhu auto-switch flag in UserDataCacheManager, and
 * a finish button that closes it. onCreate binds the views, copies the cached flag into the
 * switch, and then attaches a listener that writes every toggle back. From then on the stored flag
 * follows the switch.
 */
package com.sytavan.muyu.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.sytavan.muyu.R;
import com.sytavan.muyu.common.UserDataCacheManager;

public class NianZhuSettingControllerDialogView extends BottomPopupView {

    private final Context mContext;
    @BindView(R.id.dialog_nianzhu_controller_audio)
    Switch switchAudio;


    public NianZhuSettingControllerDialogView(Context context) {
        super(context);
        this.mContext = context;
    }


    @OnClick(R.id.dialog_nianzhu_controller_finish)
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_nianzhu_controller_finish) {
            dismiss();
        }
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // All three casual close gestures are off, leaving the finish button as the user's way
        // out.
        this.popupInfo.enableDrag = false;
        this.popupInfo.isDismissOnBackPressed = false;
        this.popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);
        // The listener is attached after setChecked, so loading the cached value triggers no
        // write.
        switchAudio.setChecked(UserDataCacheManager.getInstance().getNianZhuAutoSwitch());
        switchAudio.setOnCheckedChangeListener((buttonView, isChecked) -> UserDataCacheManager.getInstance().setNianZhuAutoSwitch(isChecked));
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_nianzhu_setting_controller;
    }

    public interface ClickListener {
        void exit();
    }

}
