/* Small stand-in for cn.frank.androidlib (the app's base library), written for this app; not the library's code. */
package cn.frank.androidlib.titlebar.helpImp;

/**
 * Title bar helper type. The app only declares fields of this type and never uses them, so it is empty.
 */
public class CommonTitleBarHelp {
}
