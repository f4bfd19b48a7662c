/* Small stand-in for cn.frank.androidlib (the app's base library), written for this app; not the library's code. */
package cn.frank.androidlib.mvp.view;

/**
 * View contract of the presenter layer. The app's screens return null from getIView(), so it is empty.
 */
public interface IView {
}
