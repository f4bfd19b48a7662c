/* Small stand-in for XPopup (com.lxj.xpopup), written for this app; not the library's code. */
package com.lxj.xpopup.core;

/**
 * Options of one popup. Popups change them in onCreate(). enableDrag is kept but has no effect
 * here (these popups cannot be dragged).
 */
public class PopupInfo {

    public boolean enableDrag = true;

    /**
     * When true, the back key dismisses the popup; when false, the back key is swallowed.
     */
    public boolean isDismissOnBackPressed = true;

    /**
     * When true, a tap on the backdrop outside the popup's content dismisses it.
     */
    public boolean isDismissOnTouchOutside = true;
}
