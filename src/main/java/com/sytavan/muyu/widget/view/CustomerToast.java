package com.sytavan.muyu.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.sytavan.muyu.R;

/**
 * Shows a plain Android toast. An empty message shows a generic error text instead.
 */
public class CustomerToast {

    private CustomerToast() {
    }

    public static void showToast(Context context, String message, boolean isLong) {
        if (context == null) {
            return;
        }
        String text = TextUtils.isEmpty(message) ? context.getString(R.string.toast_unknown_error) : message;
        Toast.makeText(context.getApplicationContext(), text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
