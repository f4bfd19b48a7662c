/* Small stand-in for XPopup (com.lxj.xpopup), written for this app; not the library's code. */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup shown over the current activity. It is a full-screen, semi-transparent backdrop (this
 * view) holding the content inflated from getImplLayoutId(), centred (bottom for BottomPopupView).
 * show() inflates the content and calls onCreate() the first time, then adds the popup as the top
 * child of the activity's android.R.id.content. dismiss() removes it and calls onDismiss(). The
 * backdrop takes every touch, so the screen below cannot be tapped while the popup is shown.
 */
public class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();

    private boolean created;

    private View content;

    private boolean downOutside;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setFocusableInTouchMode(true);
    }

    /**
     * Layout resource of the popup's content; 0 means no content.
     */
    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * Called once, right after the content is inflated, before the popup is first shown.
     */
    protected void onCreate() {
    }

    /**
     * Called after each dismiss() that removed the popup.
     */
    protected void onDismiss() {
    }

    /**
     * Where the content sits inside the backdrop.
     */
    int contentGravity() {
        return Gravity.CENTER;
    }

    /**
     * Shows the popup over the activity found from its context; does nothing while it is shown or
     * when no live activity is found.
     */
    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return this;
        }
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
                params.gravity = contentGravity();
                addView(content, params);
            }
            onCreate();
        }
        ViewGroup root = activity.findViewById(android.R.id.content);
        root.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        requestFocus();
        return this;
    }

    /**
     * Removes the popup and calls onDismiss(); does nothing when it is not shown.
     */
    public void dismiss() {
        if (!(getParent() instanceof ViewGroup)) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only by touches that no content view took.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downOutside = isOutsideContent(event);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (downOutside && isOutsideContent(event) && popupInfo.isDismissOnTouchOutside) {
                dismiss();
            }
            downOutside = false;
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean isOutsideContent(MotionEvent event) {
        if (content == null) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        return x < content.getLeft() || x >= content.getRight() || y < content.getTop() || y >= content.getBottom();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
