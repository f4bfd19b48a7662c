/* Small stand-in for cn.frank.androidlib (the app's base library), written for this app; not the library's code. */
package cn.frank.androidlib.mvp.baseView.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base fragment with lazy loading. The view is inflated from getChildViewLayoutRes() and bound
 * with ButterKnife; then initData runs, isInit becomes true, isVisible follows isHidden(), and
 * lazyLoad() is called. Showing a hidden fragment (onHiddenChanged(false)) calls lazyLoad() again;
 * subclasses use isLoad to load only once. Subscriptions in mSubscriptions are cleared with the
 * view and disposed in onDestroy.
 */
public abstract class AbsTemplateTitleBarFragment extends Fragment {

    /**
     * The host activity, set when the fragment is attached.
     */
    protected Context mContext;

    protected CompositeDisposable mSubscriptions = new CompositeDisposable();

    protected boolean isInit;

    protected boolean isVisible;

    protected boolean isLoad;

    private Unbinder unbinder;

    private ProgressDialog loadDialog;

    protected abstract int getChildViewLayoutRes();

    /**
     * Kept for the subclasses' signatures; this stand-in has no presenter layer and never calls it.
     */
    protected abstract AbsBasePresenter createPresenter();

    /**
     * Kept for the subclasses' signatures; this stand-in has no presenter layer and never calls it.
     */
    protected abstract IView getIView();

    /**
     * Runs once the view is bound. Subclasses call super first.
     */
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Called after initData and whenever the fragment is shown again; empty by default.
     */
    protected void lazyLoad() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getChildViewLayoutRes(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            mContext = getActivity();
        }
        initData(savedInstanceState);
        isInit = true;
        isVisible = !isHidden();
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        if (!hidden) {
            lazyLoad();
        }
    }

    /**
     * Shows a plain indeterminate progress dialog over the host activity; does nothing while it is
     * already showing or when the fragment has no live activity.
     */
    public void showLoadDialog() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (loadDialog == null) {
            loadDialog = new ProgressDialog(activity);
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
    public void onDestroyView() {
        hideLoadDialog();
        // Work still running for the old view would touch unbound (null) fields.
        mSubscriptions.clear();
        isInit = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mSubscriptions.dispose();
        super.onDestroy();
    }
}
