/* Small stand-in for XPopup (com.lxj.xpopup), written for this app; not the library's code. */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Entry point for popups: new XPopup.Builder(context).asCustom(popupView).show().
 */
public final class XPopup {

    private XPopup() {
    }

    /**
     * Builder for a custom popup. The popup finds its activity from its own context, so the
     * builder's context is not kept.
     */
    public static class Builder {

        public Builder(Context context) {
        }

        /**
         * Returns the popup itself, ready for show().
         */
        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }
    }
}
