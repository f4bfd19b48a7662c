package com.sytavan.muyu.widget.dialog;

import android.content.Context;

import com.sytavan.muyu.R;

/**
 * Centred popup telling the user that clock-in is only open from 05:00 to 07:59. Same layout,
 * button and SubmitListener as GetUpClockSuccessDialogView.
 */
public class GetUpClockFailuerDialogView extends GetUpClockSuccessDialogView {

    public GetUpClockFailuerDialogView(Context context) {
        super(context, R.string.getup_clock_failure_title, R.string.getup_clock_failure_msg);
    }
}
