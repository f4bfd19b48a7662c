/*
 * Shows a clock-in history screen in two stages. initView fills the totals from the GetUpInfo
 * passed in the intent, and initData then asks the server for the current month's daily records.
 * The month range comes from the device calendar, and a loading dialog covers the request. Rows
 * are rebuilt from scratch in showRecords, and the empty hint follows the row count.
 */
package com.sytavan.muyu.activity.getup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import com.sytavan.muyu.R;
import com.sytavan.muyu.entity.getup.ClockDailyRecord;
import com.sytavan.muyu.entity.getup.GetUpInfo;
import com.sytavan.muyu.net.ESRetrofitUtil;
import com.sytavan.muyu.net.EnpcryptionRetrofitWrapper;
import com.sytavan.muyu.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The user's clock-in history: totals from the GetUpInfo handed in (total days, continuous days,
 * last clock-in) and this month's records from the server, one row per clocked day with its time.
 */
public class GetUpClockHistoryActivity extends AbsTemplateActivity {

    public static final String EXTRA_GET_UP_INFO = "getUpInfo";

    @BindView(R.id.act_getup_history_tvTotalDay)
    TextView tvTotalDay;
    @BindView(R.id.act_getup_history_tvContinueDay)
    TextView tvContinueDay;
    @BindView(R.id.act_getup_history_tvLastTime)
    TextView tvLastTime;
    @BindView(R.id.act_getup_history_tvMonth)
    TextView tvMonth;
    @BindView(R.id.act_getup_history_tvNo)
    TextView tvNo;
    @BindView(R.id.act_getup_history_llRecords)
    LinearLayout llRecords;

    /**
     * Non-null once initView has run, because a missing extra is replaced by a fresh GetUpInfo.
     */
    private GetUpInfo getUpInfo;

    /**
     * initView reads the value with getSerializableExtra, so it has to travel as a Serializable
     * extra under this key.
     */
    public static void startActivity(Context context, GetUpInfo getUpInfo) {
        Intent intent = new Intent(context, GetUpClockHistoryActivity.class);
        intent.putExtra(EXTRA_GET_UP_INFO, getUpInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_getup_history;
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
        // An intent without the extra gets an empty GetUpInfo, so the totals show its default
        // values rather than failing on null.
        if (getUpInfo == null) {
            getUpInfo = new GetUpInfo();
        }
        tvTotalDay.setText(String.valueOf(getUpInfo.totalDay));
        tvContinueDay.setText(String.valueOf(getUpInfo.continueDay));
        // yyyy-MM-dd HH:mm:ss is shown without seconds; nothing yet shows "--:--".
        tvLastTime.setText(TextUtils.isEmpty(getUpInfo.lastDayDate)
                ? getString(R.string.getup_no_time) : reformat(getUpInfo.lastDayDate, "yyyy-MM-dd HH:mm"));
    }

    @Override
    protected void initData() {
        // Formatters use Locale.US so the digits and separators sent to the server do not change
        // with the device language.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        tvMonth.setText(new SimpleDateFormat("yyyy-MM", Locale.US).format(calendar.getTime()));
        // Both bounds come from one Calendar: moving to day 1 and then to getActualMaximum keeps
        // the month, so a 30-day month gives its 01 and 30 as firstDay and lastDay, and February
        // follows leap years.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String firstDay = day.format(calendar.getTime());
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        String lastDay = day.format(calendar.getTime());

        // The dialog is hidden first in both callbacks, so it does not stay up after either
        // outcome.
        showLoadDialog();
        // The subscription goes into mSubscriptions; the records are shown only on success, and
        // any failure ends in a toast.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getUserGetUpRecords(firstDay, lastDay).subscribe(new Consumer<ArrayList<ClockDailyRecord>>() {
            @Override
            public void accept(ArrayList<ClockDailyRecord> list) throws Exception {
                hideLoadDialog();
                showRecords(list);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoadDialog();
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                } else {
                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                }
            }
        }));
    }

    /**
     * One row per clocked day (isGetUp), in server order: the day and the HH:mm clock-in time.
     */
    private void showRecords(ArrayList<ClockDailyRecord> list) {
        // Cleared first so a second call to showRecords replaces the rows instead of appending
        // duplicates.
        llRecords.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (ClockDailyRecord record : list) {
            // Days without a clock-in are skipped, so a month of records can still yield no rows.
            if (!record.isGetUp) {
                continue;
            }
            View row = inflater.inflate(R.layout.item_getup_history_record, llRecords, false);
            ((TextView) row.findViewById(R.id.item_getup_history_tvDay)).setText(record.dayDate);
            ((TextView) row.findViewById(R.id.item_getup_history_tvTime)).setText(TextUtils.isEmpty(record.getUpTime)
                    ? getString(R.string.getup_no_time) : reformat(record.getUpTime, "HH:mm"));
            llRecords.addView(row);
        }
        // The hint depends on the rows actually added, so an empty list and a list of only missed
        // days both show it.
        tvNo.setVisibility(llRecords.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Reformats a yyyy-MM-dd HH:mm:ss value; an unparsable value is returned as it is.
     */
    private static String reformat(String dateTime, String pattern) {
        // Input must match yyyy-MM-dd HH:mm:ss; for pattern HH:mm a value ending in 06:12:30 gives
        // 06:12. parse reads from the start of the string, so trailing text after the seconds is
        // ignored rather than rejected.
        try {
            return new SimpleDateFormat(pattern, Locale.US)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTime));
        } catch (ParseException e) {
            return dateTime;
        }
    }

    @OnClick(R.id.act_getup_history_tv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
