/* Small stand-in for cn.frank.androidlib (the app's base library), written for this app; not the library's code. */
package cn.frank.androidlib.mvp.baseView.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base screen. onCreate sets the layout from getChildContentLayoutRes(), binds the views with
 * ButterKnife, then calls initView and initData. Subscriptions added to mSubscriptions are
 * disposed, and the views unbound, in onDestroy.
 */
public abstract class AbsTemplateActivity extends Activity {

    protected Context mContext;

    protected CompositeDisposable mSubscriptions = new CompositeDisposable();

    private Unbinder unbinder;

    private ProgressDialog loadDialog;

    protected abstract int getChildContentLayoutRes();

    /**
     * Kept for the subclasses' signatures; this stand-in has no presenter layer and never calls it.
     */
    protected abstract AbsBasePresenter createPresenter();

    /**
     * Kept for the subclasses' signatures; this stand-in has no presenter layer and never calls it.
     */
    protected abstract IView getIView();

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getChildContentLayoutRes());
        unbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
        initData();
    }

    public Context getContext() {
        return this;
    }

    /**
     * Shows a plain indeterminate progress dialog; does nothing while it is already showing.
     */
    public void showLoadDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadDialog == null) {
            loadDialog = new ProgressDialog(this);
            loadDialog.setIndeterminate(true);
            loadDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    /**
     * Hides the progress dialog if it is showing; safe to call at any time.
     */
    public void hideLoadDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoadDialog();
        mSubscriptions.dispose();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
