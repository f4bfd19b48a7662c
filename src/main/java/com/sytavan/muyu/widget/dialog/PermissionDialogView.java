/*
 * Bottom popup with cancel and commit buttons; a click on either dismisses it and reports the
 * choice through SubmitListener. onCreate turns off dragging and binds the three text views. Back
 * press and outside touch are left at their popup defaults.
 */
package com.sytavan.muyu.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.sytavan.muyu.R;

public class PermissionDialogView extends BottomPopupView implements View.OnClickListener{

    @BindView(R.id.layout_high_praise_tip_dialog_cancel)
    TextView tvCancel;
    @BindView(R.id.layout_high_praise_tip_dialog_commit)
    TextView tvSubmit;

    @BindView(R.id.layout_high_praise_tip_dialog_content)
    TextView tvContent;

    private SubmitListener submitListener;

    private String content;
    private Context mContext;

    public PermissionDialogView(Context context) {
        super(context);
        this.mContext = context;
    }

    @OnClick({R.id.layout_high_praise_tip_dialog_cancel, R.id.layout_high_praise_tip_dialog_commit})
    @Override
    public void onClick(View v) {
        // Both branches call submitListener with no null check, so setOnClickSubmitListener has to
        // be called before a button is pressed; dismiss() runs first, then onClickCancel or
        // onClickSubmit.
        switch (v.getId()) {
            case R.id.layout_high_praise_tip_dialog_cancel:
                dismiss();
                submitListener.onClickCancel();
                break;
            case R.id.layout_high_praise_tip_dialog_commit:
                dismiss();
                submitListener.onClickSubmit();
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Only dragging is disabled here. A dismissal by back press or outside touch does not pass
        // through onClick, so neither callback runs for it.
        this.popupInfo.enableDrag = false;
        ButterKnife.bind(this);

    }

    public interface SubmitListener {
        void onClickCancel();

        void onClickSubmit();
    }

    public void setOnClickSubmitListener(SubmitListener submitListener){
        this.submitListener = submitListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_permission_tip;
    }

}
