/*
 * Runs a wake-up check-in screen that shows the signed-in user's check-in stats, this week's daily
 * records in a grid, and today's ranking, with the first three ranks in fixed slots and the rest
 * in a paged list. initData wires the adapters, then calls getUserGetUpInfo for stats and week
 * records and loadRank for the first ranking page; pulling up for more calls loadRank again with
 * the current pageNum. Liking goes through one of the two doLikeOrCancel overloads, which patch
 * the cached records locally and redraw instead of reloading. Checking in through doClock works
 * only while the device clock's hour is 5, 6 or 7, and needs getUpInfo to have loaded. All
 * requests are added to mSubscriptions, and results come back as consumer callbacks that write
 * straight to the bound views.
 */
package com.sytavan.muyu.activity.getup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.utils.system.TimeUtil;
import cn.frank.androidlib.widget.CircleImageView;

import com.hwangjr.rxbus.RxBus;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sytavan.muyu.R;
import com.sytavan.muyu.adapter.getup.DailyGetUpIndexRvAdapter;
import com.sytavan.muyu.adapter.getup.GetUpTodayRankingRvAdapter;
import com.sytavan.muyu.adapter.getup.GetUpTotalRankingRvAdapter;
import com.sytavan.muyu.common.UserDataCacheManager;
import com.sytavan.muyu.entity.TodayLikeItem;
import com.sytavan.muyu.entity.UserInfo;
import com.sytavan.muyu.entity.getup.ClockDailyRecord;
import com.sytavan.muyu.entity.getup.ClockTodayRankingRecord;
import com.sytavan.muyu.entity.getup.GetUpInfo;
import com.sytavan.muyu.net.ESRetrofitUtil;
import com.sytavan.muyu.net.EnpcryptionRetrofitWrapper;
import com.sytavan.muyu.net.resp.ConstantBooleanResp;
import com.sytavan.muyu.utils.CommonBizUtils;
import com.sytavan.muyu.utils.FStatusBarUtil;
import com.sytavan.muyu.widget.ItemDecoration;
import com.sytavan.muyu.widget.dialog.GetUpClockFailuerDialogView;
import com.sytavan.muyu.widget.dialog.GetUpClockSuccessDialogView;
import com.sytavan.muyu.widget.view.CustomerToast;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 起床
 */
public class GetUpActivity extends AbsTemplateActivity {

    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * Only load-more is used on this layout (refresh is turned off in initData); each pull-up
     * requests the next ranking page through loadMoreHistoryData.
     */
    @BindView(R.id.frag_get_u_srl_view)
    SmartRefreshLayout mSrlView;
    /**
     * Grid of the week's ClockDailyRecord items; its column count is fixed when the adapter is
     * first created, in either initData or the week-records callback.
     */
    @BindView(R.id.act_get_up_rv_weekRecord)
    RecyclerView rvWeekRecord;


    /**
     * Needs no extras, because every value shown is fetched after the screen starts.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, GetUpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_getup;
    }

    /**
     * No presenter or view interface is supplied; every request is made directly in this activity
     * and tracked in mSubscriptions.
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
        // Registered with RxBus here and unregistered in onDestroy, so the two calls must stay
        // paired.
        RxBus.get().register(this);
        FStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void initData() {
        // Load-more starts enabled so the first pull-up can fetch page 2; loadRank later switches
        // it off once a short page shows the end of the list.
        mSrlView.setEnableLoadMore(true);
        mSrlView.setEnableRefresh(false);
        mSrlView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
        mSrlView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreHistoryData();
            }
        });

        // Signed-out users get seven empty ClockDailyRecord placeholders so the week grid still
        // draws a row of days; signed-in users skip this, and the adapter is built when the
        // week-records response arrives.
        if (dailyGetUpIndexRvAdapter == null) {
            if (!UserDataCacheManager.getInstance().isLogin()) {
                clockDailyRecords.add(new ClockDailyRecord());
                clockDailyRecords.add(new ClockDailyRecord());
                clockDailyRecords.add(new ClockDailyRecord());
                clockDailyRecords.add(new ClockDailyRecord());
                clockDailyRecords.add(new ClockDailyRecord());
                clockDailyRecords.add(new ClockDailyRecord());
                clockDailyRecords.add(new ClockDailyRecord());

                // The span count equals the item count, so all records sit in one row (7
                // placeholders give 7 columns); an empty list falls back to 1 because
                // GridLayoutManager rejects a span below 1.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, clockDailyRecords.size() == 0 ? 1 : clockDailyRecords.size(), GridLayoutManager.VERTICAL, false);
                rvWeekRecord.setLayoutManager(gridLayoutManager);

                ItemDecoration itemDecoration = new ItemDecoration(mContext, getResources().getColor(R.color.transparent), 10f, 10f);
                rvWeekRecord.addItemDecoration(itemDecoration);
                dailyGetUpIndexRvAdapter = new DailyGetUpIndexRvAdapter(mContext);
                dailyGetUpIndexRvAdapter.setOnItemClickListener(new DailyGetUpIndexRvAdapter.OnItemClickListener<ClockDailyRecord>() {
                    @Override
                    public void onClickItem(ClockDailyRecord bean, int position) {

                    }
                });
                dailyGetUpIndexRvAdapter.setChangedData(clockDailyRecords);
                rvWeekRecord.setAdapter(dailyGetUpIndexRvAdapter);
            }
        }

        // Today's ranking list starts empty and is filled only by loadRank, which appends page
        // after page into clockTodayRankingRecords.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvTodayRanking.setLayoutManager(linearLayoutManager);


        todayRankingRvAdapter = new GetUpTodayRankingRvAdapter(mContext);
        // A like from a list row is checked for login here, then handled by the one-argument
        // doLikeOrCancel, which patches clockTodayRankingRecords.
        todayRankingRvAdapter.setOnItemClickListener(new GetUpTodayRankingRvAdapter.OnItemClickListener<ClockTodayRankingRecord>() {
            @Override
            public void onClickLike(ClockTodayRankingRecord bean, int position) {
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                doLikeOrCancel(bean);
            }
        });
        rvTodayRanking.setAdapter(todayRankingRvAdapter);
        todayRankingRvAdapter.setChangedData(clockTodayRankingRecords);


        LinearLayoutManager linearLayoutManager_two = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvTotalRanking.setLayoutManager(linearLayoutManager_two);


        totalRankingRvAdapter = new GetUpTotalRankingRvAdapter(mContext);
        // This listener also goes through the one-argument doLikeOrCancel, which updates only
        // clockTodayRankingRecords and the today adapter, not totalRankingRecords.
        totalRankingRvAdapter.setOnItemClickListener(new GetUpTotalRankingRvAdapter.OnItemClickListener<ClockTodayRankingRecord>() {
            @Override
            public void onClickLike(ClockTodayRankingRecord bean, int position) {
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                doLikeOrCancel(bean);
            }
        });
        rvTotalRanking.setAdapter(totalRankingRvAdapter);
        totalRankingRvAdapter.setChangedData(totalRankingRecords);

        // Stats and week records are requested first, then ranking page 1 (pageNum starts at 1);
        // the calls are independent, so their responses can arrive in either order.
        getUserGetUpInfo();
        loadMoreHistoryData();


    }


    @OnClick({R.id.act_get_up_iv_back,
            R.id.act_get_up_iv_rule, R.id.act_get_up_ll_historyRecord, R.id.act_get_up_tvShare, R.id.act_get_up_rlclock,
            R.id.act_getup_one_llLike, R.id.act_getup_two_llLike, R.id.act_getup_three_llLike, R.id.act_getup_tv_todayRankingMore})
    public void onViewClicked(View view) {
        // Most actions require login and return early without one; the back and rule buttons work
        // for everyone.
        switch (view.getId()) {
            case R.id.act_getup_tv_todayRankingMore:
                //今日排行
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                GetUpRankingActivity.startActivity(mContext);
                break;
            // The number passed with each podium like (1, 2 or 3) tells the two-argument
            // doLikeOrCancel which slot field to update; an empty slot ignores the tap.
            case R.id.act_getup_one_llLike:
                if (clockTodayRankingRecordOne != null) {
                    doLikeOrCancel(clockTodayRankingRecordOne, 1);
                }
                break;
            case R.id.act_getup_two_llLike:
                if (clockTodayRankingRecordTwo != null) {
                    doLikeOrCancel(clockTodayRankingRecordTwo, 2);
                }
                //点赞
                break;
            case R.id.act_getup_three_llLike:
                if (clockTodayRankingRecordThree != null) {
                    doLikeOrCancel(clockTodayRankingRecordThree, 3);
                }
                //点赞
                break;
            case R.id.act_get_up_iv_back:
                finish();
                break;
            case R.id.act_get_up_iv_rule:
                GetUpRuleActivity.startActivity(mContext);
                break;
            // History and share both need the GetUpInfo that getUserGetUpInfo stores, so they do
            // nothing until that request has succeeded.
            case R.id.act_get_up_ll_historyRecord:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                if (getUpInfo != null)
                    GetUpClockHistoryActivity.startActivity(mContext, getUpInfo);
                break;
            case R.id.act_get_up_tvShare:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                if (getUpInfo != null)
                    ShareGetUpActivity.startActivity(mContext, getUpInfo);
                break;
            // doClock repeats the login check and also enforces the hour window and the
            // already-checked-in state.
            case R.id.act_get_up_rlclock:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                //起床打卡
                doClock();
                break;
        }
    }


    /**
     * Likes one of the three podium users, identified by slot number, then edits that slot's
     * cached record and redraws the podium without reloading the ranking.
     */
    private void doLikeOrCancel(ClockTodayRankingRecord bean, int type) {
        if (!CommonBizUtils.isLogin(mContext)) {
            return;
        }
        // A record already marked liked returns at once, so this path only sends likes and never
        // sends a cancel request.
        if (bean.isLike == 1) {

            return;
        }
        showLoadDialog();

        // The request is keyed by the ranked user's id, sent as a string; the loading dialog shown
        // just before is closed in both the success and the error callback.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().doTodayStepRankLikeOrCancel(String.valueOf(bean.userid)).subscribe(new Consumer<ConstantBooleanResp>() {
            @Override
            public void accept(ConstantBooleanResp constantBooleanResp) throws Exception {
                hideLoadDialog();
                // When the liked user is the signed-in user, the cached profile's todayLikeCount
                // goes up by one and is saved, so other screens reading the cache see the new
                // count.
                UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
                if (userInfo != null && userInfo.id == bean.userid) {
                    //今日点赞数量
                    userInfo.todayLikeCount = userInfo.todayLikeCount + 1;
                    UserDataCacheManager.getInstance().saveUserInfo(userInfo);
                }

                // The slot is read again at response time, since a page-1 reload in loadRank may
                // have replaced or cleared it while the request was in flight.
                ClockTodayRankingRecord rankingRecord = null;
                if (type == 1) {
                    rankingRecord = clockTodayRankingRecordOne;
                } else if (type == 2) {
                    rankingRecord = clockTodayRankingRecordTwo;
                } else if (type == 3) {
                    rankingRecord = clockTodayRankingRecordThree;
                }

                // The slot's isLike and likeCount are flipped only if the slot still holds the
                // user that was liked; a slot emptied by a reload is left alone. For example,
                // likeCount 12 with isLike 0 becomes 13 with isLike 1.
                if (rankingRecord != null && bean.userid == rankingRecord.userid) {
                    if (rankingRecord.isLike == 1) {
                        rankingRecord.isLike = 0;
                        rankingRecord.likeCount = rankingRecord.likeCount - 1;

                    } else {
                        rankingRecord.isLike = 1;
                        rankingRecord.likeCount = rankingRecord.likeCount + 1;
                    }
                }

                //点赞完成
                if (type == 1) {
                    // The record is written back into the slot it came from; if the slot was
                    // empty, writing null keeps it empty.
                    clockTodayRankingRecordOne = rankingRecord;
                } else if (type == 2) {
                    clockTodayRankingRecordTwo = rankingRecord;
                } else if (type == 3) {
                    clockTodayRankingRecordThree = rankingRecord;
                }

                // Redraws all three slots from the fields, updating the like icon and count of the
                // changed one.
                showTopRanking();

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                hideLoadDialog();
                // Server-side API errors show their own message; anything else, such as a network
                // failure, shows the exception's message.
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                } else {
                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                }

            }
        }));

    }


    /**
     * Likes a user from the ranking list and then marks every entry in clockTodayRankingRecords
     * with the same userid, flipping isLike and moving likeCount by one.
     */
    private void doLikeOrCancel(ClockTodayRankingRecord bean) {
        // As in the slot version, an entry already marked liked stops here, so no cancel request
        // is sent from the list.
        if (bean.isLike == 1) {
            return;
        }
        showLoadDialog();

        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().doTodayStepRankLikeOrCancel(String.valueOf(bean.userid)).subscribe(new Consumer<ConstantBooleanResp>() {
            @Override
            public void accept(ConstantBooleanResp constantBooleanResp) throws Exception {

                hideLoadDialog();

                // Same rule as the slot version: a like on the signed-in user's own entry raises
                // the cached todayLikeCount by one.
                UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
                if (userInfo != null && userInfo.id == bean.userid) {
                    //今日点赞数量
                    userInfo.todayLikeCount = userInfo.todayLikeCount + 1;
                    UserDataCacheManager.getInstance().saveUserInfo(userInfo);
                }

                // The list is scanned in full instead of by position, because rows can shift when
                // later pages are appended.
                for (int i = 0; i < clockTodayRankingRecords.size(); i++) {
                    ClockTodayRankingRecord rankingRecord = clockTodayRankingRecords.get(i);

                    if (bean.userid == rankingRecord.userid) {
                        if (rankingRecord.isLike == 1) {
                            rankingRecord.isLike = 0;
                            rankingRecord.likeCount = rankingRecord.likeCount - 1;

                        } else {
                            rankingRecord.isLike = 1;
                            rankingRecord.likeCount = rankingRecord.likeCount + 1;
                        }
                        clockTodayRankingRecords.set(i, rankingRecord);
                    }
                }
                // The list is passed to the adapter again so the changed rows are redrawn.
                todayRankingRvAdapter.setChangedData(clockTodayRankingRecords);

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


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * 获取起床
     */
    public void getUserGetUpInfo() {
        // Signed-out users return here, so neither the stats request nor the week-records request
        // runs, and the placeholder week grid stays in place.
        if (!UserDataCacheManager.getInstance().isLogin()) {
            return;
        }
        //获取用户起床信息
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getUserGetUpInfo().subscribe(new Consumer<GetUpInfo>() {
            @Override
            public void accept(GetUpInfo getUpInfo) throws Exception {
                // Stored for later use: doClock, history and share all need it, and it is replaced
                // every time this method succeeds, for example after a check-in.
                GetUpActivity.this.getUpInfo = getUpInfo;
                //两个状态
                //一种按钮，已经起床，正常显示
                if (GetUpActivity.this.getUpInfo.todayIsGetUp) {
                    // lastDayDate is read as "yyyy-MM-dd HH:mm:ss" and shown as hours and minutes.
                    // A time part of 06:12:45 shows as "06:12". A value that does not parse leaves
                    // the time and button as they were; the day counters below are still set.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat outFormat = new SimpleDateFormat("HH:mm");
                    Date date;
                    String time;
                    if (!TextUtils.isEmpty(GetUpActivity.this.getUpInfo.lastDayDate)) {
                        try {
                            date = format.parse(GetUpActivity.this.getUpInfo.lastDayDate);
                            time = outFormat.format(date);
                            tvTime.setText(time);
                            tvTips.setVisibility(View.GONE);
                            tvTipsHas.setVisibility(View.VISIBLE);
                            ivGetUpBtnBg.setImageResource(R.mipmap.bg_btn_getup_yes);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Outside the check-in window (hours 5 to 7) a reminder appears; at 08:30 the
                    // hour is 8 and the tip shows, while at 06:00 it stays as it was.
                    int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                    if (hour < 5 || hour > 7) {
                        tvTodayTips.setVisibility(View.VISIBLE);
                    }
                }
                // The total and streak counters are set whether or not the user has checked in
                // today.
                tvTotalDay.setText(String.valueOf(GetUpActivity.this.getUpInfo.totalDay));
                tvContinueDay.setText(String.valueOf(GetUpActivity.this.getUpInfo.continueDay));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                } else {
                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                }
            }
        }));


        //本周起床记录
        String curDate = TimeUtil.getCurDate();
        // The week's start and end are worked out from the current date string and passed to the
        // records request as a range.
        String weekStartTime = TimeUtil.getWeekStartTime(curDate);
        String weekEndTime = TimeUtil.getWeekEndTime(curDate);
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getUserGetUpRecords(weekStartTime, weekEndTime).subscribe(new Consumer<ArrayList<ClockDailyRecord>>() {
            @Override
            public void accept(ArrayList<ClockDailyRecord> clockDailyRecords) throws Exception {
                // The field list is cleared and refilled in place instead of replaced, because it
                // is the same list object the adapter was given.
                GetUpActivity.this.clockDailyRecords.clear();
                GetUpActivity.this.clockDailyRecords.addAll(clockDailyRecords);

                // This branch runs when initData skipped building the adapter, which happens for a
                // user signed in at start; the grid gets one column per returned record.
                if (dailyGetUpIndexRvAdapter == null) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, GetUpActivity.this.clockDailyRecords.size() == 0 ? 1 : GetUpActivity.this.clockDailyRecords.size(), GridLayoutManager.VERTICAL, false);
                    rvWeekRecord.setLayoutManager(gridLayoutManager);

                    ItemDecoration itemDecoration = new ItemDecoration(mContext, getResources().getColor(R.color.transparent), 10f, 10f);
                    rvWeekRecord.addItemDecoration(itemDecoration);

                    dailyGetUpIndexRvAdapter = new DailyGetUpIndexRvAdapter(mContext);
                    dailyGetUpIndexRvAdapter.setOnItemClickListener(new DailyGetUpIndexRvAdapter.OnItemClickListener<ClockDailyRecord>() {
                        @Override
                        public void onClickItem(ClockDailyRecord bean, int position) {
                        }
                    });
                    dailyGetUpIndexRvAdapter.setChangedData(GetUpActivity.this.clockDailyRecords);
                    rvWeekRecord.setAdapter(dailyGetUpIndexRvAdapter);

                } else {
                    // The adapter is reused with the new data, and the layout manager keeps the
                    // column count chosen when the grid was first built.
                    dailyGetUpIndexRvAdapter.setChangedData(GetUpActivity.this.clockDailyRecords);
                    rvWeekRecord.setAdapter(dailyGetUpIndexRvAdapter);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                } else {
                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                }
            }
        }));
    }


    /**
     * Check-in runs only for a signed-in user who has stats loaded and has not checked in today;
     * any other case returns without feedback.
     */
    public void doClock() {

        if (!UserDataCacheManager.getInstance().isLogin()) {
            return;
        }

        if (getUpInfo == null || getUpInfo.todayIsGetUp) {
            return;
        }
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // HOUR_OF_DAY 5 to 7 inclusive allows 05:00 through 07:59 local time; at 04:59 the hour is
        // 4 and at 08:00 it is 8, so both get the failure dialog.
        if (hour >= 5 && hour <= 7) {
            mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().doClock().subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {

                    // The stats are fetched again so todayIsGetUp, the shown time and the counters
                    // reflect the new check-in.
                    getUserGetUpInfo();

                    GetUpClockSuccessDialogView getUpClockSuccessDialogView = new GetUpClockSuccessDialogView(mContext);
                    getUpClockSuccessDialogView.setOnClickSubmitListener(new GetUpClockSuccessDialogView.SubmitListener() {
                        @Override
                        public void onSubmit() {
                            // Confirming the success dialog restarts paging from page 1, so
                            // loadRank clears the podium and list and rebuilds them with the new
                            // check-in included.
                            pageNum = 1;
                            mSrlView.setEnableLoadMore(true);
                            loadMoreHistoryData();
                        }
                    });
                    new XPopup.Builder(getContext()).asCustom(getUpClockSuccessDialogView).show();

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (throwable instanceof ESRetrofitUtil.APIException) {
                        CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                    } else {
                        CustomerToast.showToast(mContext, throwable.getMessage(), false);
                    }
                }
            }));

        } else {
            // The failure dialog's submit listener is empty, so it only informs the user.
            GetUpClockFailuerDialogView getUpClockFailuerDialogView = new GetUpClockFailuerDialogView(mContext);
            getUpClockFailuerDialogView.setOnClickSubmitListener(new GetUpClockFailuerDialogView.SubmitListener() {
                @Override
                public void onSubmit() {

                }
            });
            new XPopup.Builder(getContext()).asCustom(getUpClockFailuerDialogView).show();
        }
    }


    /**
     * Page size sent to the ranking request; a response of exactly this many items is taken to
     * mean another page may exist.
     */
    private final int pageSize = 10;
    /**
     * The next ranking page to request, starting at 1; loadRank raises it after a full page, and a
     * successful check-in resets it to 1.
     */
    private int pageNum = 1;

    /**
     * Null until the stats request succeeds, and checked before check-in, history and share.
     */
    private GetUpInfo getUpInfo;
    //起床按钮整个背景
    @BindView(R.id.act_get_up_ivBg)
    ImageView ivGetUpBtnBg;
    @BindView(R.id.act_get_up_tvTips)
    TextView tvTips;
    //上次起床时间
    @BindView(R.id.act_get_up_tvTime)
    TextView tvTime;
    @BindView(R.id.act_get_up_tvTipsHas)
    TextView tvTipsHas;
    //今日起床提示
    @BindView(R.id.act_get_up_tv_todayTips)
    TextView tvTodayTips;
    //累计起床
    @BindView(R.id.act_get_up_ll_tvTotalDay)
    TextView tvTotalDay;
    //持续天数
    @BindView(R.id.act_get_up_ll_tvContinueDay)
    TextView tvContinueDay;


    private DailyGetUpIndexRvAdapter dailyGetUpIndexRvAdapter;
    /**
     * Shared with the week adapter; it holds either the seven placeholders or the records last
     * returned for this week.
     */
    private final List<ClockDailyRecord> clockDailyRecords = new ArrayList<>();


    //今日点赞记录
    private final List<TodayLikeItem> todayLikeItems = new ArrayList<>();


    //今日排行榜
    @BindView(R.id.act_get_up_rv_todayRanking)
    RecyclerView rvTodayRanking;
    //今日无记录
    @BindView(R.id.act_get_up_tvNo)
    TextView tvNo;

    /**
     * Shows ranks from fourth place down, since loadRank moves the first three into the podium
     * slots.
     */
    private GetUpTodayRankingRvAdapter todayRankingRvAdapter;
    /**
     * Built up one page at a time; page 1 clears it, and later pages append what they return.
     */
    private final List<ClockTodayRankingRecord> clockTodayRankingRecords = new ArrayList<>();


    //历史排行榜
    @BindView(R.id.act_get_up_rv_totalRanking)
    RecyclerView rvTotalRanking;

    /**
     * This adapter's rows stay as given in initData, and loadRank hides its list after each
     * successful load.
     */
    private GetUpTotalRankingRvAdapter totalRankingRvAdapter;
    private final List<ClockTodayRankingRecord> totalRankingRecords = new ArrayList<>();


    //固定排名
    //顺序1
    @BindView(R.id.act_getup_one_fl)
    FrameLayout rankingOnefl;
    @BindView(R.id.act_getup_iv_headImg_one)
    CircleImageView rankingOneIvHeadimg;
    @BindView(R.id.act_getup_one_tvName)
    TextView rankingOnetvName;
    @BindView(R.id.act_getup_one_tvStep)
    TextView rankingOnetvStep;
    @BindView(R.id.act_getup_one_tvLikeNumber)
    TextView rankingOnetvLikeNumber;
    @BindView(R.id.act_getup_one_ivLike)
    ImageView rankingOneivLike;
    @BindView(R.id.act_getup_one_tv_totalDay)
    TextView rankingOnetvtotalDay;

    /**
     * Podium slot for first place, set only from page 1 and null when the ranking is empty.
     */
    private ClockTodayRankingRecord clockTodayRankingRecordOne;


    //顺序2
    @BindView(R.id.act_getup_two_fl)
    FrameLayout rankingTwofl;

    @BindView(R.id.act_getup_iv_headImg_two)
    CircleImageView rankingTwoIvHeadimg;
    @BindView(R.id.act_getup_two_tvName)
    TextView rankingTwotvName;
    @BindView(R.id.act_getup_two_tvStep)
    TextView rankingTwotvStep;
    @BindView(R.id.act_getup_two_tvLikeNumber)
    TextView rankingTwotvLikeNumber;
    @BindView(R.id.act_getup_two_ivLike)
    ImageView rankingTwoivLike;
    @BindView(R.id.act_getup_two_tv_totalDay)
    TextView rankingTwotvtotalDay;

    /**
     * Podium slot for second place, null when page 1 has fewer than two records.
     */
    private ClockTodayRankingRecord clockTodayRankingRecordTwo;


    //顺序3
    @BindView(R.id.act_getup_three_fl)
    FrameLayout rankingThreefl;

    @BindView(R.id.act_getup_iv_headImg_three)
    CircleImageView rankingThreeIvHeadimg;
    @BindView(R.id.act_getup_three_tvName)
    TextView rankingThreetvName;
    @BindView(R.id.act_getup_three_tvStep)
    TextView rankingThreetvStep;
    @BindView(R.id.act_getup_three_tvLikeNumber)
    TextView rankingThreetvLikeNumber;
    @BindView(R.id.act_getup_three_ivLike)
    ImageView rankingThreeivLike;
    @BindView(R.id.act_getup_three_tv_totalDay)
    TextView rankingThreetvtotalDay;

    /**
     * Podium slot for third place, null when page 1 has fewer than three records.
     */
    private ClockTodayRankingRecord clockTodayRankingRecordThree;

    @BindView(R.id.frag_sport_fl_banner2)
    FrameLayout flBanner2;

    /**
     * Load-more hook for the refresh layout and the first load in initData; it defers to loadRank,
     * which pages using pageNum.
     */
    private void loadMoreHistoryData() {
            loadRank();
    }

    /**
     * Fetches ranking page pageNum; signed-in users also get their list of today's likes so
     * records they already liked are marked isLike = 1, while signed-out users get the ranking
     * alone.
     */
    private void loadRank() {
        if (UserDataCacheManager.getInstance().isLogin()) {
            mSubscriptions.add(
                    Observable.zip(EnpcryptionRetrofitWrapper.getInstance().getMineTodayLikeList(), EnpcryptionRetrofitWrapper.getInstance().getGetUpTodayRankingNoLogin(pageNum, pageSize), new BiFunction<ArrayList<TodayLikeItem>, ArrayList<ClockTodayRankingRecord>, ArrayList<ClockTodayRankingRecord>>() {
                        @Override
                        public ArrayList<ClockTodayRankingRecord> apply(ArrayList<TodayLikeItem> todayLikeItemArrayList, ArrayList<ClockTodayRankingRecord> clockTodayRankingRecordArrayList) throws Exception {
                            // The like list is stored before the ranking page is passed on, so the
                            // marking loops in the subscriber compare against the likes from this
                            // same round.
                            todayLikeItems.clear();
                            todayLikeItems.addAll(todayLikeItemArrayList);

                            return clockTodayRankingRecordArrayList;
                        }
                    }).subscribe(new Consumer<ArrayList<ClockTodayRankingRecord>>() {
                        @Override
                        public void accept(ArrayList<ClockTodayRankingRecord> clockTodayRankingRecords) throws Exception {

                            // Ends the load-more animation as soon as data arrives, before the
                            // lists are rebuilt.
                            mSrlView.finishLoadMore();

                            // The size is taken before the top three are removed; a full page-1
                            // response of 10 gives dataSize 10, even though only 7 rows go into
                            // the list.
                            int dataSize = clockTodayRankingRecords.size();

                            // Page 1 starts fresh: the slots are cleared and redrawn as empty, and
                            // the accumulated list is emptied before the new rows go in.
                            if (pageNum == 1) {

                                clockTodayRankingRecordOne = null;
                                clockTodayRankingRecordTwo = null;
                                clockTodayRankingRecordThree = null;

                                showTopRanking();

                                GetUpActivity.this.clockTodayRankingRecords.clear();

                            }

                            //查询出前三
                            if (pageNum == 1) {

                                // The first three records of page 1 go into the podium slots, in
                                // rank order; a page with only two records leaves slot three null.
                                for (int i = 0; clockTodayRankingRecords.size() > i; i++) {
                                    ClockTodayRankingRecord clockTodayRankingRecord = clockTodayRankingRecords.get(i);
                                    if (i == 0) {
                                        clockTodayRankingRecordOne = clockTodayRankingRecord;


                                        //是否点赞
                                        for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                            // A slot counts as liked when any of today's likes
                                            // targets that record's userid; the loop stops at the
                                            // first match.
                                            if (todayLikeItem.targetId == clockTodayRankingRecord.userid) {

                                                clockTodayRankingRecordOne.isLike = 1;
                                                break;
                                            }
                                        }

                                    } else if (i == 1) {
                                        clockTodayRankingRecordTwo = clockTodayRankingRecord;


                                        //是否点赞
                                        for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                            if (todayLikeItem.targetId == clockTodayRankingRecord.userid) {
                                                clockTodayRankingRecordTwo.isLike = 1;
                                                break;
                                            }
                                        }

                                    } else if (i == 2) {
                                        clockTodayRankingRecordThree = clockTodayRankingRecord;


                                        //是否点赞
                                        for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                            if (todayLikeItem.targetId == clockTodayRankingRecord.userid) {
                                                clockTodayRankingRecordThree.isLike = 1;
                                                break;
                                            }
                                        }

                                    }
                                }
                                //前三不再出现在列表中
                                clockTodayRankingRecords.subList(0, Math.min(3, clockTodayRankingRecords.size())).clear();
                            }


                            // A full page (10 items) moves pageNum on and keeps load-more on; a
                            // short one, for example 4 items, turns load-more off because the end
                            // of the list has been reached.
                            if (dataSize == pageSize) {
                                pageNum++;
                                mSrlView.setEnableLoadMore(true);

                            } else {
                                //本次没有更多数据了
                                mSrlView.setEnableLoadMore(false);
                            }

                            //点赞
                            for (int i = 0; clockTodayRankingRecords.size() > i; i++) {
                                // Each remaining row is marked as liked from today's likes and
                                // appended; the parameter clockTodayRankingRecords shadows the
                                // field, so the field is reached through GetUpActivity.this.
                                ClockTodayRankingRecord clockTodayRankingRecord = clockTodayRankingRecords.get(i);

                                for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                    if (todayLikeItem.targetId == clockTodayRankingRecord.userid) {
                                        clockTodayRankingRecord.isLike = 1;
                                        break;
                                    }
                                }
                                GetUpActivity.this.clockTodayRankingRecords.add(clockTodayRankingRecord);
                            }


                            // Redraws the podium with the slots filled above; on pages after the
                            // first it redraws the same slots again.
                            showTopRanking();

                            todayRankingRvAdapter.setChangedData(GetUpActivity.this.clockTodayRankingRecords);

                            // The empty-state text shows when no rows are left below the podium,
                            // for example when page 1 held three or fewer records.
                            tvNo.setVisibility(GetUpActivity.this.clockTodayRankingRecords.size() > 0 ? View.GONE : View.VISIBLE);


                            // Only the today ranking list is shown after a load; it is hidden
                            // whenever it has no rows.
                            rvTotalRanking.setVisibility(View.GONE);
                            rvTodayRanking.setVisibility(GetUpActivity.this.clockTodayRankingRecords.size() > 0 ? View.VISIBLE : View.GONE);

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On failure the dialog and both refresh states are ended, and the
                            // lists and pageNum keep their earlier values, so the next pull-up
                            // asks for the same page again.
                            throwable.printStackTrace();

                            hideLoadDialog();

                            mSrlView.finishRefresh();

                            mSrlView.finishLoadMore();

                        }
                    }));

        } else {
            // Signed-out path: one request for the ranking page, with the same paging, podium
            // split and visibility rules as the signed-in path.
            mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getGetUpTodayRankingNoLogin(pageNum, pageSize).subscribe(new Consumer<ArrayList<ClockTodayRankingRecord>>() {
                @Override
                public void accept(ArrayList<ClockTodayRankingRecord> clockTodayRankingRecords) throws Exception {

                    mSrlView.finishLoadMore();
                    int dataSize = clockTodayRankingRecords.size();
                    if (pageNum == 1) {
                        clockTodayRankingRecordOne = null;
                        clockTodayRankingRecordTwo = null;
                        clockTodayRankingRecordThree = null;
                        showTopRanking();
                        //第一页移除历史数据，后续累加
                        GetUpActivity.this.clockTodayRankingRecords.clear();

                    }

                    //查询出前三
                    if (pageNum == 1) {
                        // The podium is filled as in the signed-in path; todayLikeItems is filled
                        // only by the signed-in path, so here it holds whatever that path stored
                        // last, or nothing.
                        for (int i = 0; clockTodayRankingRecords.size() > i; i++) {
                            ClockTodayRankingRecord clockTodayRankingRecord = clockTodayRankingRecords.get(i);
                            if (i == 0) {
                                clockTodayRankingRecordOne = clockTodayRankingRecord;

                                //是否点赞
                                for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                    if (todayLikeItem.targetId == clockTodayRankingRecord.userid) {
                                        clockTodayRankingRecordOne.isLike = 1;
                                        break;
                                    }
                                }
                            } else if (i == 1) {
                                clockTodayRankingRecordTwo = clockTodayRankingRecord;

                                //是否点赞
                                for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                    if (todayLikeItem.targetId == clockTodayRankingRecord.userid) {
                                        clockTodayRankingRecordTwo.isLike = 1;
                                        break;
                                    }
                                }
                            } else if (i == 2) {
                                clockTodayRankingRecordThree = clockTodayRankingRecord;

                                //是否点赞
                                for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                    if (todayLikeItem.targetId == clockTodayRankingRecord.userid) {
                                        clockTodayRankingRecordThree.isLike = 1;
                                        break;
                                    }
                                }
                            }
                        }
                        //前三不再出现在列表中
                        clockTodayRankingRecords.subList(0, Math.min(3, clockTodayRankingRecords.size())).clear();
                    }

                    if (dataSize == pageSize) {
                        pageNum++;
                        mSrlView.setEnableLoadMore(true);

                    } else {
                        //本次没有更多数据了
                        mSrlView.setEnableLoadMore(false);
                    }
                    showTopRanking();
                    // Rows below the podium are appended unchanged, with no like marking, and the
                    // accumulated list is then handed to the adapter.
                    GetUpActivity.this.clockTodayRankingRecords.addAll(clockTodayRankingRecords);
                    todayRankingRvAdapter.setChangedData(GetUpActivity.this.clockTodayRankingRecords);
                    tvNo.setVisibility(GetUpActivity.this.clockTodayRankingRecords.size() > 0 ? View.GONE : View.VISIBLE);

                    rvTotalRanking .setVisibility(View.GONE);
                    rvTodayRanking.setVisibility(GetUpActivity.this.clockTodayRankingRecords.size() > 0 ? View.VISIBLE : View.GONE);

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                    // Only the load-more animation is ended; pageNum stays the same, so a later
                    // pull-up repeats this page.
                    mSrlView.finishLoadMore();
                }
            }));
        }

    }


    /**
     * 显示顶部
     */
    private void showTopRanking() {

        // An empty slot is made INVISIBLE rather than GONE, so it keeps its space and the other
        // podium places stay where they are.
        if (clockTodayRankingRecordOne == null) {
            rankingOnefl.setVisibility(View.INVISIBLE);
        } else {
            rankingOnefl.setVisibility(View.VISIBLE);
            //头像
            if (!TextUtils.isEmpty(clockTodayRankingRecordOne.avatarUrl)) {
                // Avatars load through the shared image loader with the default head as
                // placeholder and error image; a record with no URL gets the default directly.
                CommonImageLoader.getInstance().load(clockTodayRankingRecordOne.avatarUrl)
                        .error(R.mipmap.icon_defaut_head).placeholder(R.mipmap.icon_defaut_head).into(rankingOneIvHeadimg);
            } else {
                rankingOneIvHeadimg.setImageResource(R.mipmap.icon_defaut_head);
            }
            //名称
            rankingOnetvName.setText(clockTodayRankingRecordOne.nickname);
            //起床时间
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat outFormat = new SimpleDateFormat("HH:mm");

            Date date;
            String time;
            // The check-in time is shown as hours and minutes, so a lastDayDate of "2020-01-01
            // 05:48:10" shows as "05:48"; an empty or unparseable value leaves the text from
            // before unchanged.
            if (!TextUtils.isEmpty(clockTodayRankingRecordOne.lastDayDate)) {
                try {
                    date = format.parse(clockTodayRankingRecordOne.lastDayDate);
                    time = outFormat.format(date);
                    rankingOnetvStep.setText(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            //点赞数量
            rankingOnetvLikeNumber.setText(String.valueOf(clockTodayRankingRecordOne.likeCount));
            //点赞状态
            if (clockTodayRankingRecordOne.isLike == 1) {
                // Each slot has its own pair of liked and default icons, chosen from isLike, which
                // only the value 1 counts as liked.
                rankingOneivLike.setImageResource(R.mipmap.icon_like_select_one);
            } else {
                rankingOneivLike.setImageResource(R.mipmap.icon_like_default_one);
            }

            // Shows the ranked user's total check-in days from the record.
            rankingOnetvtotalDay.setText(String.valueOf(clockTodayRankingRecordOne.totalDay));

        }


        // Second slot, filled by the same rules as the first, with its own like icons.
        if (clockTodayRankingRecordTwo == null) {
            rankingTwofl.setVisibility(View.INVISIBLE);
        } else {
            rankingTwofl.setVisibility(View.VISIBLE);
            //头像
            if (!TextUtils.isEmpty(clockTodayRankingRecordTwo.avatarUrl)) {
                CommonImageLoader.getInstance().load(clockTodayRankingRecordTwo.avatarUrl)
                        .error(R.mipmap.icon_defaut_head).placeholder(R.mipmap.icon_defaut_head).into(rankingTwoIvHeadimg);
            } else {
                rankingTwoIvHeadimg.setImageResource(R.mipmap.icon_defaut_head);
            }
            //名称
            rankingTwotvName.setText(clockTodayRankingRecordTwo.nickname);
            //起床时间
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat outFormat = new SimpleDateFormat("HH:mm");

            Date date;
            String time;
            if (!TextUtils.isEmpty(clockTodayRankingRecordTwo.lastDayDate)) {
                try {
                    date = format.parse(clockTodayRankingRecordTwo.lastDayDate);
                    time = outFormat.format(date);
                    rankingTwotvStep.setText(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            //点赞数量
            rankingTwotvLikeNumber.setText(String.valueOf(clockTodayRankingRecordTwo.likeCount));
            //点赞状态
            if (clockTodayRankingRecordTwo.isLike == 1) {
                rankingTwoivLike.setImageResource(R.mipmap.icon_like_select_two);
            } else {
                rankingTwoivLike.setImageResource(R.mipmap.icon_like_default_two);
            }

            rankingTwotvtotalDay.setText(String.valueOf(clockTodayRankingRecordTwo.totalDay));

        }


        // Third slot, filled by the same rules as the first, with its own like icons.
        if (clockTodayRankingRecordThree == null) {
            rankingThreefl.setVisibility(View.INVISIBLE);
        } else {

            rankingThreefl.setVisibility(View.VISIBLE);
            //头像
            if (!TextUtils.isEmpty(clockTodayRankingRecordThree.avatarUrl)) {
                CommonImageLoader.getInstance().load(clockTodayRankingRecordThree.avatarUrl)
                        .error(R.mipmap.icon_defaut_head).placeholder(R.mipmap.icon_defaut_head).into(rankingThreeIvHeadimg);
            } else {
                rankingThreeIvHeadimg.setImageResource(R.mipmap.icon_defaut_head);
            }
            //名称
            rankingThreetvName.setText(clockTodayRankingRecordThree.nickname);
            //起床时间
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat outFormat = new SimpleDateFormat("HH:mm");

            Date date;
            String time;
            if (!TextUtils.isEmpty(clockTodayRankingRecordThree.lastDayDate)) {
                try {
                    date = format.parse(clockTodayRankingRecordThree.lastDayDate);
                    time = outFormat.format(date);
                    rankingThreetvStep.setText(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            //点赞数量
            rankingThreetvLikeNumber.setText(String.valueOf(clockTodayRankingRecordThree.likeCount));
            //点赞状态
            if (clockTodayRankingRecordThree.isLike == 1) {
                rankingThreeivLike.setImageResource(R.mipmap.icon_like_select_three);
            } else {
                rankingThreeivLike.setImageResource(R.mipmap.icon_like_default_three);
            }

            rankingThreetvtotalDay.setText(String.valueOf(clockTodayRankingRecordThree.totalDay));


        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the RxBus registration made in initView, after the base class has finished its own
        // teardown.
        RxBus.get().unregister(this);
    }

}
