/* Small stand-in for cn.frank.androidlib (the app's base library), written for this app; not the library's code. */
package cn.frank.androidlib.mvp.presenter;

/**
 * Presenter base type. The app's screens return null from createPresenter(), so it is empty.
 */
public class AbsBasePresenter {
}
