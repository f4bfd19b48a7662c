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

/**
 * The clock-in rules, as the get-up screens enforce them: one clock-in a day between 05:00 and
 * 07:59 device time, continuous days count consecutive days, likes toggle for today's clock-ins.
 * The text is static (R.string.getup_rule_content).
 */
public class GetUpRuleActivity extends AbsTemplateActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, GetUpRuleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_getup_rule;
    }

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
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.act_getup_rule_tv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
