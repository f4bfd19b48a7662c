/*
 * Confirmation popup built on XPopup's BasePopupView. The base class inflates the layout that
 * getImplLayoutId names, and onCreate then fills in the content text and wires both buttons. The
 * caller hands over the text at construction and may set one SubmitListener at any time, because
 * both click handlers read the field only when tapped.
 */
package com.sytavan.muyu.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.sytavan.muyu.R;

/**
 * Centred popup with a content text and cancel / submit buttons. Each button dismisses first,
 * then calls the matching listener method (when a listener is set).
 */
public class DoubleTipsDialogView extends BasePopupView {

    private final String content;
    /**
     * Read at click time, so it may be set before or after the popup is shown; while it is null,
     * either button only dismisses.
     */
    private SubmitListener submitListener;

    public DoubleTipsDialogView(Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_double_tips;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Set after super.onCreate, through the base class's popupInfo, so the popup cannot be
        // dragged.
        this.popupInfo.enableDrag = false;
        ((TextView) findViewById(R.id.dialog_double_tips_tvContent)).setText(content);
        findViewById(R.id.dialog_double_tips_tvCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (submitListener != null) submitListener.onClickCancel();
            }
        });
        findViewById(R.id.dialog_double_tips_tvSubmit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (submitListener != null) submitListener.onClickSubmit();
            }
        });
    }

    public interface SubmitListener {
        void onClickCancel();

        void onClickSubmit();
    }

    /**
     * Replaces any earlier listener; passing null makes both buttons only dismiss.
     */
    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }
}
