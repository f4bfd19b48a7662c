/*
 * One-button notice popup whose title and message are string resource ids fixed at construction.
 * The public constructor supplies the success texts. The protected one lets subclasses, such as
 * the failure popup, reuse the same layout, button and listener with their own texts. onCreate
 * applies both ids and wires the button, and the listener is read only when it is tapped.
 */
package com.sytavan.muyu.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.sytavan.muyu.R;

/**
 * Centred popup telling the user the clock-in succeeded, with one button that dismisses and then
 * calls onSubmit() (when a listener is set). Subclasses pass their own title and message.
 */
public class GetUpClockSuccessDialogView extends BasePopupView {

    /**
     * Resource ids, not strings: TextView.setText(int) resolves them against the current resources
     * when onCreate runs.
     */
    private final int titleRes;
    private final int messageRes;
    private SubmitListener submitListener;

    public GetUpClockSuccessDialogView(Context context) {
        this(context, R.string.getup_clock_success_title, R.string.getup_clock_success_msg);
    }

    /**
     * Protected so that only subclasses choose other texts, and callers outside the package get
     * the success texts.
     */
    protected GetUpClockSuccessDialogView(Context context, int titleRes, int messageRes) {
        super(context);
        this.titleRes = titleRes;
        this.messageRes = messageRes;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_getup_clock;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Set after super.onCreate, through the base class's popupInfo, so the popup cannot be
        // dragged.
        this.popupInfo.enableDrag = false;
        ((TextView) findViewById(R.id.dialog_getup_clock_tvTitle)).setText(titleRes);
        ((TextView) findViewById(R.id.dialog_getup_clock_tvContent)).setText(messageRes);
        findViewById(R.id.dialog_getup_clock_tvSubmit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (submitListener != null) submitListener.onSubmit();
            }
        });
    }

    public interface SubmitListener {
        void onSubmit();
    }

    /**
     * Replaces any earlier listener; with none set, the button only dismisses.
     */
    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }
}
