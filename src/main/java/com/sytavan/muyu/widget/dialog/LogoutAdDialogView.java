/*
 * Bottom popup that shows a caller-supplied ad view and has three buttons, each routed to one of
 * two optional callbacks. The constructor stores the ad view. onCreate locks the popup so it
 * closes only through its buttons, then puts the ad into flAd. onDismiss takes the ad out and
 * disposes any subscriptions held in mSubscriptions. The close icon and the commit button both
 * dismiss and fire DismissListener; the cancel button dismisses and fires FinishListener. A
 * callback that was never set is skipped.
 */
package com.sytavan.muyu.widget.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.sytavan.muyu.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class LogoutAdDialogView extends BottomPopupView implements View.OnClickListener{
    private final Context mContext;
    private FinishListener finishListener;
    private DismissListener dismissListener;
    private final Long time = 5L;

    @BindView(R.id.layout_logout_ad_dialog_tv_cancel)
    TextView tvCancel;
    @BindView(R.id.layout_logout_ad_dialog_flAd)
    FrameLayout flAd;

    /**
     * Each entry is disposed in onDismiss, skipping null or already-disposed ones, and the list is
     * then cleared.
     */
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    /**
     * May be null, in which case the ad slot stays empty.
     */
    private final View adView;

    public LogoutAdDialogView(Context context, View adView) {
        super(context);
        this.mContext = context;
        this.adView = adView;
    }

    @OnClick({R.id.layout_logout_ad_dialog_ivClose, R.id.layout_logout_ad_dialog_tv_commit, R.id.layout_logout_ad_dialog_tv_cancel})
    @Override
    public void onClick(View v) {
        // ivClose and tv_commit share one branch, so both end in DismissListener; in every branch
        // dismiss() runs before the callback.
        switch (v.getId()) {
            case R.id.layout_logout_ad_dialog_ivClose:
            case R.id.layout_logout_ad_dialog_tv_commit:
                dismiss();
                if (dismissListener != null) dismissListener.onDismiss();
                break;
            case R.id.layout_logout_ad_dialog_tv_cancel:
                dismiss();
                if (finishListener != null) finishListener.onClose();
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // With drag, back press and outside touch all disabled, a user can close this popup only
        // through onClick.
        this.popupInfo.enableDrag = false;
        this.popupInfo.isDismissOnBackPressed = false;
        this.popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);
        // Done here, not in the constructor, because flAd is filled only by the ButterKnife.bind
        // call just above.
        if (adView != null) flAd.addView(adView);
        Log.i("ttttttt","LogoutAdDialogView");
    }

    @Override
    protected void onDismiss() {
        // Detaching the ad frees the View from flAd, so the same instance can later be added to
        // another parent; Android refuses to add a view that still has one.
        if(flAd != null) flAd.removeAllViews();

        if(mSubscriptions != null){
            for (Disposable disposable : mSubscriptions) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            mSubscriptions.clear();
        }
        super.onDismiss();
    }

    public interface FinishListener {
        void onClose();
    }
    public void setOnClickFinishListener(FinishListener finishListener){
        this.finishListener = finishListener;
    }
    public interface DismissListener {
        void onDismiss();
    }
    public void setOnClickDismissListener(DismissListener dismissListener){
        this.dismissListener = dismissListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_logout_ad_dialog;
    }

}
