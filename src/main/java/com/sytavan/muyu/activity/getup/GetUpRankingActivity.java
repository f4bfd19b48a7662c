/*
 * Hosts GetUpRankingFragment in a container under a back control. initView adds the fragment only
 * when the fragment manager holds none under its tag, and the back click finishes the screen.
 */
package com.sytavan.muyu.activity.getup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import com.sytavan.muyu.R;
import com.sytavan.muyu.fragment.getup.GetUpRankingFragment;

/**
 * Full screen of today's get-up ranking: a back control over GetUpRankingFragment.
 */
public class GetUpRankingActivity extends AbsTemplateActivity {

    /**
     * Tag used to find an existing fragment after re-creation, so a second copy is not stacked in
     * the container.
     */
    private static final String TAG_RANKING = "getup_ranking";

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, GetUpRankingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_getup_ranking;
    }

    /**
     * No presenter or view interface; this screen has no logic of its own beyond hosting the
     * fragment.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // After a re-creation the fragment manager restores the fragment by itself.
        if (getFragmentManager().findFragmentByTag(TAG_RANKING) == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.act_getup_ranking_fl_container, new GetUpRankingFragment(), TAG_RANKING)
                    .commit();
        }
    }

    /**
     * Nothing to load at the activity level.
     */
    @Override
    protected void initData() {
    }

    @OnClick(R.id.act_getup_ranking_tv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
