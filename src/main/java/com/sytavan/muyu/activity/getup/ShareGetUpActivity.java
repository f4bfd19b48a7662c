/*
 * Builds a share card from a GetUpInfo passed through the intent. initView fills three views, and
 * the share button puts the same three values into plain text for the system chooser. clockTime is
 * the only conversion and is used both for the card and for the shared text, so both show the same
 * time string.
 */
package com.sytavan.muyu.activity.getup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import com.sytavan.muyu.R;
import com.sytavan.muyu.entity.getup.GetUpInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Share card for the user's clock-in: the time (HH:mm of lastDayDate), total and continuous days.
 * The share action hands the same facts as plain text to the system share sheet.
 */
public class ShareGetUpActivity extends AbsTemplateActivity {

    /**
     * Read back in initView with getSerializableExtra under the same key.
     */
    public static final String EXTRA_GET_UP_INFO = "getUpInfo";

    @BindView(R.id.act_share_getup_tvTime)
    TextView tvTime;
    @BindView(R.id.act_share_getup_tvTotalDay)
    TextView tvTotalDay;
    @BindView(R.id.act_share_getup_tvContinueDay)
    TextView tvContinueDay;

    private GetUpInfo getUpInfo;

    public static void startActivity(Context context, GetUpInfo getUpInfo) {
        Intent intent = new Intent(context, ShareGetUpActivity.class);
        intent.putExtra(EXTRA_GET_UP_INFO, getUpInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_share_getup;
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
        getUpInfo = (GetUpInfo) getIntent().getSerializableExtra(EXTRA_GET_UP_INFO);
        // A missing extra falls back to an empty GetUpInfo, so both the card and the share text
        // still have values to show.
        if (getUpInfo == null) {
            getUpInfo = new GetUpInfo();
        }
        tvTime.setText(clockTime());
        tvTotalDay.setText(String.valueOf(getUpInfo.totalDay));
        tvContinueDay.setText(String.valueOf(getUpInfo.continueDay));
    }

    @Override
    protected void initData() {
    }

    /**
     * HH:mm of lastDayDate (yyyy-MM-dd HH:mm:ss); "--:--" when it is empty or unparsable.
     */
    private String clockTime() {
        // An empty lastDayDate skips parsing, and a parse failure is only logged and drops to the
        // same placeholder, unlike the history screen, which shows the raw text.
        if (!TextUtils.isEmpty(getUpInfo.lastDayDate)) {
            try {
                return new SimpleDateFormat("HH:mm", Locale.US)
                        .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(getUpInfo.lastDayDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return getString(R.string.getup_no_time);
    }

    @OnClick({R.id.act_share_getup_tv_back, R.id.act_share_getup_tvShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_share_getup_tv_back:
                finish();
                break;
            case R.id.act_share_getup_tvShare:
                // ACTION_SEND with text/plain lets any app that accepts plain text receive the
                // message.
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                // The arguments fill share_getup_text in order (time, total days, continuous
                // days), so the string's placeholders must follow that order.
                send.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_getup_text,
                        clockTime(), getUpInfo.totalDay, getUpInfo.continueDay));
                // Wrapping the intent in a chooser shows the picker each time instead of a
                // remembered default app.
                startActivity(Intent.createChooser(send, getString(R.string.share_getup_chooser)));
                break;
        }
    }
}
