/*
 * Drives a screen for a daily morning clock-in. It shows the signed-in user's totals and this
 * week's records, and lets them clock in between hours 5 and 7. It also shows today's ranking as a
 * three-slot podium above a paged list, each entry with a like button. initData wires the
 * load-more control and the adapters, then starts getUserGetUpInfo and the first ranking page.
 * pageNum carries paging state between loadRank calls: page 1 rebuilds the podium fields and the
 * list, and later pages append. doClock does nothing until getUserGetUpInfo has stored getUpInfo.
 */
package com.sytavan.muyu.fragment.getup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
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
import com.umeng.analytics.MobclickAgent;
import com.sytavan.muyu.R;
import com.sytavan.muyu.activity.getup.GetUpClockHistoryActivity;
import com.sytavan.muyu.activity.getup.GetUpRankingActivity;
import com.sytavan.muyu.activity.getup.GetUpRuleActivity;
import com.sytavan.muyu.activity.getup.ShareGetUpActivity;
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

public class GetUpFragment extends AbsTemplateTitleBarFragment {
    /**
     * ButterKnife fills each BindView field from the bound view hierarchy, so every id listed here
     * must exist in that layout.
     */
    @BindView(R.id.frag_get_up_rv_weekRecord)
    RecyclerView rvWeekRecord;
    @BindView(R.id.frag_get_up_ll_tvTotalDay)
    TextView tvTotalDay;
    @BindView(R.id.frag_get_up_tvTime)
    TextView tvTime;
    @BindView(R.id.frag_get_up_tvTips)
    TextView tvTips;

    @BindView(R.id.frag_get_up_tvNo)
    TextView tvNo;
    @BindView(R.id.frag_sport_fl_banner2)
    FrameLayout flBanner2;
    @BindView(R.id.frag_get_up_rv_todayRanking)
    RecyclerView rvTodayRanking;
    @BindView(R.id.frag_get_u_srl_view)
    SmartRefreshLayout mSrlView;
    /**
     * The one, two and three groups are the podium slots drawn by showTopRanking. Despite their
     * names, the tvStep views there show a clock-in time as HH:mm, not a step count.
     */
    @BindView(R.id.act_getup_one_tvName)
    TextView rankingOnetvName;
    @BindView(R.id.act_getup_one_ivLike)
    ImageView rankingOneivLike;
    @BindView(R.id.act_getup_one_tvStep)
    TextView rankingOnetvStep;
    @BindView(R.id.act_getup_one_tvLikeNumber)
    TextView rankingOnetvLikeNumber;
    @BindView(R.id.act_getup_iv_headImg_one)
    CircleImageView rankingOneIvHeadimg;
    @BindView(R.id.act_getup_one_tv_totalDay)
    TextView rankingOnetvtotalDay;
    @BindView(R.id.act_getup_one_fl)
    FrameLayout rankingOnefl;

    @BindView(R.id.frag_get_up_tvTipsHas)
    TextView tvTipsHas;


    @BindView(R.id.frag_get_up_rv_totalRanking)
    RecyclerView rvTotalRanking;

    @BindView(R.id.act_getup_two_tvName)
    TextView rankingTwotvName;
    @BindView(R.id.act_getup_two_ivLike)
    ImageView rankingTwoivLike;
    @BindView(R.id.act_getup_two_tvStep)
    TextView rankingTwotvStep;
    @BindView(R.id.act_getup_two_tvLikeNumber)
    TextView rankingTwotvLikeNumber;
    @BindView(R.id.act_getup_iv_headImg_two)
    CircleImageView rankingTwoIvHeadimg;
    @BindView(R.id.act_getup_two_tv_totalDay)
    TextView rankingTwotvtotalDay;
    @BindView(R.id.act_getup_two_fl)
    FrameLayout rankingTwofl;
    @BindView(R.id.act_getup_three_tvName)
    TextView rankingThreetvName;
    @BindView(R.id.act_getup_three_ivLike)
    ImageView rankingThreeivLike;
    @BindView(R.id.act_getup_three_tvStep)
    TextView rankingThreetvStep;
    @BindView(R.id.act_getup_three_tvLikeNumber)
    TextView rankingThreetvLikeNumber;
    @BindView(R.id.act_getup_iv_headImg_three)
    CircleImageView rankingThreeIvHeadimg;
    @BindView(R.id.act_getup_three_tv_totalDay)
    TextView rankingThreetvtotalDay;
    @BindView(R.id.act_getup_three_fl)
    FrameLayout rankingThreefl;
    /**
     * getUserGetUpInfo swaps this image to the clocked-in background once the server reports today
     * as done.
     */
    @BindView(R.id.frag_get_up_ivBg)
    ImageView ivGetUpBtnBg;
    @BindView(R.id.frag_get_up_ll_tvContinueDay)
    TextView tvContinueDay;
    /**
     * getUserGetUpInfo makes this visible when today is not clocked yet and the current hour falls
     * outside 5 to 7.
     */
    @BindView(R.id.frag_get_up_tv_todayTips)
    TextView tvTodayTips;
    /**
     * Null until a week grid is first built, either by the placeholder branch of initData or by
     * the week-records response; that null check decides whether the grid's layout manager is
     * created.
     */
    private DailyGetUpIndexRvAdapter dailyGetUpIndexRvAdapter;
    private GetUpTotalRankingRvAdapter totalRankingRvAdapter;
    private GetUpTodayRankingRvAdapter todayRankingRvAdapter;
    /**
     * Ids the current user has liked today. Only the logged-in branch of loadRank refills it; the
     * not-logged-in branch reads the list as it stands.
     */
    private final List<TodayLikeItem> todayLikeItems = new ArrayList<>();
    /**
     * Backing list of the week grid, cleared and refilled in place so the adapter keeps receiving
     * the same list instance.
     */
    private final List<ClockDailyRecord> clockDailyRecords = new ArrayList<>();
    /**
     * Holds ranking entries from the fourth onward, accumulated across pages. The top three live
     * in the podium fields instead.
     */
    private final List<ClockTodayRankingRecord> clockTodayRankingRecords = new ArrayList<>();
    private final List<ClockTodayRankingRecord> totalRankingRecords = new ArrayList<>();
    /**
     * A response of exactly this many records is read as "more may follow", which advances pageNum
     * and keeps load-more enabled.
     */
    private final int pageSize = 10;
    /**
     * 1-based page of today's ranking to request next. It advances only after a full page and is
     * reset to 1 after a successful clock-in.
     */
    private int pageNum = 1;


    /**
     * Set by the first successful getUserGetUpInfo response. While null, clock-in, history and
     * share taps do nothing.
     */
    private GetUpInfo getUpInfo;


    private CommonTitleBarHelp mCommonTitleBarHelp;


    /**
     * Sets up the load-more control and the three lists, then starts the first loads. The ranking
     * list and podium stay empty until loadRank's response arrives.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initData(@Nullable Bundle bundle) {
        super.initData(bundle);

        // Registration here is paired with the unregister in onDestroy.
        RxBus.get().register(this);
        MobclickAgent.onEvent(getActivity(), "GetUpFragment");
        // Only pull-up loading is active. Pull-to-refresh is off and its listener is empty, so new
        // ranking data comes from load-more or from the clock-in success dialog.
        mSrlView.setEnableLoadMore(true);
        mSrlView.setEnableRefresh(false);
        mSrlView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }
        });

        mSrlView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreHistoryData();
            }
        });

        // Placeholder week grid for users who are not logged in
        if (dailyGetUpIndexRvAdapter == null && !UserDataCacheManager.getInstance().isLogin()) {
            // Seven empty records give the grid one blank cell per weekday until real records
            // arrive. A logged-in user skips this branch, so getUserGetUpInfo builds their grid
            // from the server data.
            clockDailyRecords.add(new ClockDailyRecord());
            clockDailyRecords.add(new ClockDailyRecord());
            clockDailyRecords.add(new ClockDailyRecord());
            clockDailyRecords.add(new ClockDailyRecord());
            clockDailyRecords.add(new ClockDailyRecord());
            clockDailyRecords.add(new ClockDailyRecord());
            clockDailyRecords.add(new ClockDailyRecord());
            // The span count equals the record count, so the seven placeholders fill one row. The
            // zero guard keeps the span count at least 1, since GridLayoutManager rejects 0.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, clockDailyRecords.size() == 0 ? 1 : clockDailyRecords.size(), RecyclerView.VERTICAL, false);
            rvWeekRecord.setLayoutManager(layoutManager);
            ItemDecoration itemDecoration = new ItemDecoration(mContext, getResources().getColor(R.color.transparent), 10, 10);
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

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvTodayRanking.setLayoutManager(layoutManager);
        todayRankingRvAdapter = new GetUpTodayRankingRvAdapter(mContext);
        // Likes from today's ranking rows go through the one-argument doLikeOrCancel, which
        // updates matching rows in clockTodayRankingRecords.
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

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvTotalRanking.setLayoutManager(layoutManager1);
        totalRankingRvAdapter = new GetUpTotalRankingRvAdapter(mContext);
        // Likes here also use the one-argument doLikeOrCancel. Its success handler updates only
        // rows in clockTodayRankingRecords and refreshes only the today adapter.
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

        // The two calls start independent requests and neither waits for the other.
        // getUserGetUpInfo returns at once for a user who is not logged in, but the ranking still
        // loads through the no-login branch.
        getUserGetUpInfo();
        loadMoreHistoryData();


    }

    /**
     * Each case that needs an account checks login first, except the rule page and the podium
     * likes; the two-argument doLikeOrCancel checks login itself.
     */
    @OnClick({R.id.act_getup_one_llLike, R.id.act_getup_three_llLike, R.id.act_getup_two_llLike, R.id.act_getup_tv_todayRankingMore, R.id.frag_get_up_iv_rule, R.id.frag_get_up_rlclock, R.id.frag_get_up_ll_historyRecord, R.id.frag_get_up_tvShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_getup_two_llLike:
                // A podium field is null before the first page arrives or when fewer than three
                // records came back, so a tap on an empty slot is ignored.
                if (clockTodayRankingRecordTwo != null) {
                    doLikeOrCancel(clockTodayRankingRecordTwo, 2);
                }
                break;
            case R.id.act_getup_one_llLike:
                if (clockTodayRankingRecordOne != null) {
                    doLikeOrCancel(clockTodayRankingRecordOne, 1);
                }
                break;
            case R.id.act_getup_three_llLike:
                if (clockTodayRankingRecordThree != null) {
                    doLikeOrCancel(clockTodayRankingRecordThree, 3);
                }
                break;
            case R.id.act_getup_tv_todayRankingMore:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                GetUpRankingActivity.startActivity(mContext);
                break;
            case R.id.frag_get_up_iv_rule:
                GetUpRuleActivity.startActivity(mContext);
                break;
            case R.id.frag_get_up_rlclock:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                doClock();
                break;
            case R.id.frag_get_up_ll_historyRecord:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                // getUpInfo is null until getUserGetUpInfo succeeds, so these taps do nothing
                // before then.
                if (getUpInfo != null) {
                    GetUpClockHistoryActivity.startActivity(mContext, getUpInfo);
                }
                break;
            case R.id.frag_get_up_tvShare:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                if (getUpInfo != null) {
                    ShareGetUpActivity.startActivity(mContext, getUpInfo);
                }
                break;
        }
    }

    /**
     * Runs loadData at most once, and only after the view is initialised and visible; isLoad is
     * set after the first pass so later visibility changes skip it.
     */
    @Override
    protected void lazyLoad() {
        if (!isInit || !isVisible) {
            return;
        }
        Log.i("ttttttt", "mine");


        if (!isLoad) {
            loadData();
        }
        isLoad = true;
    }

    /**
     * Podium slots for ranks 1 to 3. Page 1 of loadRank sets them, leaving a slot null when fewer
     * records arrive, and the two-argument doLikeOrCancel mutates them in place.
     */
    private ClockTodayRankingRecord clockTodayRankingRecordOne;
    private ClockTodayRankingRecord clockTodayRankingRecordTwo;
    private ClockTodayRankingRecord clockTodayRankingRecordThree;


    /**
     * Sends a like for a podium entry. The type argument (1, 2 or 3) picks which slot to update
     * when the response comes back. An entry already marked liked returns at once, so only an
     * unliked entry reaches the request, and on success the toggle below always lands on liked
     * with the count raised by one.
     */
    private void doLikeOrCancel(ClockTodayRankingRecord bean, int type) {
        if (!CommonBizUtils.isLogin(mContext)) {
            return;
        }
        if (bean.isLike == 1) {
            return;
        }

        showLoadDialog();
        // The request is tracked in mSubscriptions alongside the other requests. The loading
        // dialog shown before it is hidden in both the success and the error handler.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().doTodayStepRankLikeOrCancel(String.valueOf(bean.userid)).subscribe(new Consumer<ConstantBooleanResp>() {
            @Override
            public void accept(ConstantBooleanResp resp) throws Exception {
                hideLoadDialog();
                UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
                // Liking oneself also bumps the cached user's todayLikeCount and saves it back,
                // keeping the stored user data in step with the server.
                if (userInfo != null && userInfo.id == bean.userid) {
                    userInfo.todayLikeCount++;
                    UserDataCacheManager.getInstance().saveUserInfo(userInfo);
                }

                // Stays null for any type other than 1 to 3, and then nothing is toggled.
                ClockTodayRankingRecord rankingRecord = null;

                if(type == 1){
                    rankingRecord = clockTodayRankingRecordOne;
                }else if(type == 2){
                    rankingRecord = clockTodayRankingRecordTwo;
                }else if(type == 3){
                    rankingRecord = clockTodayRankingRecordThree;
                }

                // The record is updated only if the slot still holds the same user. The podium may
                // have been reloaded, or that slot emptied, while the request was in flight.
                if (rankingRecord != null && bean.userid == rankingRecord.userid) {
                    if (rankingRecord.isLike == 1) {
                        rankingRecord.isLike = 0;
                        rankingRecord.likeCount--;
                    } else {
                        rankingRecord.isLike = 1;
                        rankingRecord.likeCount++;
                    }
                }

                // Writes the same reference back, so the slot keeps whatever record it already
                // held. That may be null if a page-1 reload cleared it meanwhile.
                if(type == 1){
                    clockTodayRankingRecordOne = rankingRecord;
                }else if(type == 2){
                    clockTodayRankingRecordTwo = rankingRecord;
                }else if(type == 3){
                    clockTodayRankingRecordThree = rankingRecord;
                }

                // Redraws all three slots, so the changed like icon and count appear.
                showTopRanking();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoadDialog();
                // Server errors carry their own message; any other failure shows the throwable's
                // message.
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    ESRetrofitUtil.APIException apiException = (ESRetrofitUtil.APIException) throwable;
                    CustomerToast.showToast(mContext, apiException.message, false);
                } else {
                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                }
            }
        }));
    }

    /**
     * List variant of the like request, used by rows of both ranking lists. It has no login check
     * of its own, so its callers check first. Like the podium variant, it ignores entries already
     * marked liked.
     */
    private void doLikeOrCancel(ClockTodayRankingRecord bean) {
        if (bean.isLike == 1) {
            return;
        }

        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().doTodayStepRankLikeOrCancel(String.valueOf(bean.userid)).subscribe(new Consumer<ConstantBooleanResp>() {
            @Override
            public void accept(ConstantBooleanResp resp) throws Exception {
                hideLoadDialog();
                UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
                if (userInfo != null && userInfo.id == bean.userid) {
                    userInfo.todayLikeCount++;
                    UserDataCacheManager.getInstance().saveUserInfo(userInfo);
                }

                // Every row with the liked user's id is flipped, not just the first. The podium
                // fields are separate objects from these rows and are left unchanged.
                for (int i = 0; i < clockTodayRankingRecords.size(); i++) {
                    ClockTodayRankingRecord rankingRecord = clockTodayRankingRecords.get(i);
                    if (bean.userid == rankingRecord.userid) {
                        if (rankingRecord.isLike == 1) {
                            rankingRecord.isLike = 0;
                            rankingRecord.likeCount--;
                        } else {
                            rankingRecord.isLike = 1;
                            rankingRecord.likeCount++;
                        }
                        clockTodayRankingRecords.set(i, rankingRecord);
                    }
                }

                // Passes the whole list again so the adapter redraws the changed like state.
                todayRankingRvAdapter.setChangedData(clockTodayRankingRecords);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoadDialog();
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    ESRetrofitUtil.APIException apiException = (ESRetrofitUtil.APIException) throwable;
                    CustomerToast.showToast(mContext, apiException.message, false);
                } else {
                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                }
            }
        }));
    }

    private void loadData() {

    }

    /**
     * Matches the register call in initData; without it RxBus would keep a reference to this
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * The onPause and onResume calls pair up so the analytics session covers the time this screen
     * is in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }

    /**
     * Both hooks return null, so this screen has no presenter and does all its network work
     * directly through EnpcryptionRetrofitWrapper.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    /**
     * Layout inflated for the body under the title bar; every BindView id above belongs to it.
     */
    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_getup;
    }




    /**
     * Fires two independent requests: the user's clock-in summary and this week's daily records. A
     * user who is not logged in gets neither, and the totals and week grid keep their initial
     * state. doClock calls this again after a successful clock-in to pick up the new state.
     */
    public void getUserGetUpInfo() {
        if (!UserDataCacheManager.getInstance().isLogin()) {
            return;
        }
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getUserGetUpInfo().subscribe(new Consumer<GetUpInfo>() {
            @Override
            public void accept(GetUpInfo bean) throws Exception {
                getUpInfo = bean;
                // Clocked in today: lastDayDate is expected as yyyy-MM-dd HH:mm:ss and only its
                // time part is shown. For example, a value whose time is 06:12:40 displays as
                // 06:12, and the button switches to the clocked-in art.
                if (getUpInfo.todayIsGetUp) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
                    if (!TextUtils.isEmpty(getUpInfo.lastDayDate)) {
                        // If parsing fails, the time and button stay as they were; the totals
                        // under this block are still updated.
                        try {
                            // SimpleDateFormat is lenient by default, so values that do not fully
                            // match the pattern may still parse.
                            Date d = sdf.parse(getUpInfo.lastDayDate);
                            tvTime.setText(sdf2.format(d));
                            tvTips.setVisibility(View.GONE);
                            tvTipsHas.setVisibility(View.VISIBLE);
                            ivGetUpBtnBg.setImageResource(R.mipmap.bg_btn_getup_yes);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // The same 5 to 7 window that doClock enforces decides whether tvTodayTips
                    // appears.
                    int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY); //时
                    // For example, at 04:30 or 08:00 the tip is shown. Between 05:00 and 07:59
                    // this code leaves its visibility as it was.
                    if (hour < 5 || hour > 7) {
                        tvTodayTips.setVisibility(View.VISIBLE);
                    }
                }
                // The totals are written whether or not the date parsing above succeeded.
                tvTotalDay.setText(String.valueOf(getUpInfo.totalDay));
                tvContinueDay.setText(String.valueOf(getUpInfo.continueDay));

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

        // The week's start and end come from TimeUtil for the current date and bound the records
        // request, so the grid covers one calendar week.
        String curDate = TimeUtil.getCurDate();
        String weekStartTime = TimeUtil.getWeekStartTime(curDate);
        String weekEndTime = TimeUtil.getWeekEndTime(curDate);
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getUserGetUpRecords(weekStartTime, weekEndTime).subscribe(new Consumer<ArrayList<ClockDailyRecord>>() {
            @Override
            public void accept(ArrayList<ClockDailyRecord> list) throws Exception {
                // Replaces the contents in place, which also drops the seven placeholders if they
                // were shown.
                clockDailyRecords.clear();
                clockDailyRecords.addAll(list);
                // The adapter is still null for a user who was logged in at init, so the grid is
                // built here. Its span count is the number of records returned: seven records give
                // seven columns, and an empty list gives one.
                if (dailyGetUpIndexRvAdapter == null) {
                    GridLayoutManager layoutManager = new GridLayoutManager(mContext, clockDailyRecords.size() == 0 ? 1 : clockDailyRecords.size(), RecyclerView.VERTICAL, false);
                    rvWeekRecord.setLayoutManager(layoutManager);
                    ItemDecoration itemDecoration = new ItemDecoration(mContext, getResources().getColor(R.color.transparent), 10, 10);
                    rvWeekRecord.addItemDecoration(itemDecoration);
                    dailyGetUpIndexRvAdapter = new DailyGetUpIndexRvAdapter(mContext);
                    dailyGetUpIndexRvAdapter.setOnItemClickListener(new DailyGetUpIndexRvAdapter.OnItemClickListener<ClockDailyRecord>() {
                        @Override
                        public void onClickItem(ClockDailyRecord bean, int position) {

                        }
                    });
                    dailyGetUpIndexRvAdapter.setChangedData(clockDailyRecords);
                    rvWeekRecord.setAdapter(dailyGetUpIndexRvAdapter);
                } else {
                    // When the grid already exists, its layout manager is kept, so the span count
                    // stays whatever it was when first built, regardless of how many records
                    // arrive.
                    dailyGetUpIndexRvAdapter.setChangedData(clockDailyRecords);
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
     * Clocks the user in, but only when logged in, when getUpInfo is loaded, and when today is not
     * already done. Outside hours 5 to 7, a failure dialog is shown and no request is sent.
     */
    public void doClock() {
        if (!UserDataCacheManager.getInstance().isLogin()) {
            return;
        }
        // A null getUpInfo means getUserGetUpInfo has not succeeded yet, so clocking in is
        // silently ignored rather than risking a second clock-in for the day.
        if (getUpInfo == null || getUpInfo.todayIsGetUp) {
            return;
        }

        // Clocking in is only allowed between 5:00 and 7:59
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY); //时
        // HOUR_OF_DAY uses device local time; for example, 7:59 gives 7 and passes, while 8:00
        // gives 8 and fails.
        if (hour < 5 || hour > 7) {
            // The failure dialog's submit listener is empty, so it only informs the user.
            GetUpClockFailuerDialogView getUpClockFailuerDialogView = new GetUpClockFailuerDialogView(mContext);
            getUpClockFailuerDialogView.setOnClickSubmitListener(new GetUpClockFailuerDialogView.SubmitListener() {
                @Override
                public void onSubmit() {

                }
            });
            new XPopup.Builder(getContext())
                    .asCustom(getUpClockFailuerDialogView)
                    .show();
            return;
        }

        // The response body is ignored; any success counts as a completed clock-in.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().doClock().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object bean) throws Exception {
                // Refetching updates getUpInfo.todayIsGetUp, so a second tap returns early, and
                // redraws the time, tips, totals and week grid.
                getUserGetUpInfo();

                GetUpClockSuccessDialogView popupView = new GetUpClockSuccessDialogView(mContext);
                popupView.setOnClickSubmitListener(new GetUpClockSuccessDialogView.SubmitListener() {
                    @Override
                    public void onSubmit() {
                        // Resets paging to the first page and re-enables load-more so the podium
                        // and list are rebuilt. This happens only when the user confirms the
                        // success dialog, not right after the clock-in.
                        pageNum = 1;
                        mSrlView.setEnableLoadMore(true);
                        loadMoreHistoryData();
                    }
                });
                new XPopup.Builder(getContext())
                        .asCustom(popupView)
                        .show();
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
     * Entry point shared by the load-more listener, initData and the clock-in success dialog;
     * every call loads the page held in pageNum.
     */
    private void loadMoreHistoryData() {
        loadRank();
    }

    /**
     * 加载排行
     */
    private void loadRank() {
        // A logged-in user also needs today's likes so entries can be marked; a logged-out user
        // gets the ranking alone.
        if (UserDataCacheManager.getInstance().isLogin()) {

            // zip emits only after both requests succeed, pairing the like list with the ranking
            // page. If either request fails, the error handler below runs and nothing is applied.
            mSubscriptions.add(Observable.zip(EnpcryptionRetrofitWrapper.getInstance().getMineTodayLikeList(),
                    EnpcryptionRetrofitWrapper.getInstance().getGetUpTodayRankingNoLogin(pageNum, pageSize),

                    new BiFunction<ArrayList<TodayLikeItem>, ArrayList<ClockTodayRankingRecord>, ArrayList<ClockTodayRankingRecord>>() {
                        // Stores today's likes as a side effect before any record is marked, then
                        // passes the ranking page through unchanged.
                        @Override
                        public ArrayList<ClockTodayRankingRecord> apply(ArrayList<TodayLikeItem> todayLikeItemList,
                                                       ArrayList<ClockTodayRankingRecord> bean) throws Exception {
                            todayLikeItems.clear();
                            todayLikeItems.addAll(todayLikeItemList);
                            return bean;
                        }
                    })
                    .subscribe(new Consumer<ArrayList<ClockTodayRankingRecord>>() {
                        @Override
                        public void accept(ArrayList<ClockTodayRankingRecord> recordList) throws Exception {
                            // Ends the load-more spinner first, so it stops even when the page is
                            // empty.
                            mSrlView.finishLoadMore();
                            int size = recordList.size();
                            // Page 1 clears the podium and list, and hides all three slots right
                            // away, before the new page is distributed.
                            if (pageNum == 1) {
                                clockTodayRankingRecordOne = null;
                                clockTodayRankingRecordTwo = null;
                                clockTodayRankingRecordThree = null;
                                showTopRanking();
                                clockTodayRankingRecords.clear();
                            }


                            ArrayList<ClockTodayRankingRecord> list = new ArrayList<>();
                            if (pageNum == 1) {

                                // The first three go to the podium, the rest to the list
                                for (int i = 0; i < recordList.size(); i++) {
                                    // With 10 records on page 1, indexes 0 to 2 fill the podium
                                    // and the remaining 7 go to the list. With 2 records, slot
                                    // three stays null and is hidden.
                                    ClockTodayRankingRecord rankingRecord = recordList.get(i);
                                    // A podium entry is marked liked when its user id appears
                                    // among today's liked target ids; the scan stops at the first
                                    // match.
                                    if (i == 0) {
                                        clockTodayRankingRecordOne = rankingRecord;
                                        for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                            if (todayLikeItem.targetId == rankingRecord.userid) {
                                                clockTodayRankingRecordOne.isLike = 1;
                                                break;
                                            }
                                        }


                                    } else if (i == 1) {
                                        clockTodayRankingRecordTwo = rankingRecord;
                                        for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                            if (todayLikeItem.targetId == rankingRecord.userid) {
                                                clockTodayRankingRecordTwo.isLike = 1;
                                                break;
                                            }
                                        }
                                    } else if (i == 2) {
                                        clockTodayRankingRecordThree = rankingRecord;
                                        for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                            if (todayLikeItem.targetId == rankingRecord.userid) {
                                                clockTodayRankingRecordThree.isLike = 1;
                                                break;
                                            }
                                        }
                                    } else {
                                        list.add(rankingRecord);
                                    }
                                }


                            } else {
                                // Later pages go entirely to the list, since the podium is filled
                                // only from page 1.
                                list.addAll(recordList);
                            }


                            // Example: 10 records move pageNum from 1 to 2 and keep load-more on.
                            // Then 4 records switch load-more off and leave pageNum at 2.
                            if (size == pageSize) {
                                pageNum++;
                                mSrlView.setEnableLoadMore(true);
                            } else {
                                mSrlView.setEnableLoadMore(false);
                            }


                            // Marks each list entry the user already liked and appends it, so rows
                            // keep their server order across pages.
                            for (int i = 0; i < list.size(); i++) {
                                ClockTodayRankingRecord bean = list.get(i);

                                for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                    if (todayLikeItem.targetId == bean.userid) {
                                        bean.isLike = 1;
                                        break;
                                    }
                                }
                                clockTodayRankingRecords.add(bean);
                            }


                            // Redraws the podium from the current slot fields. After page 1, that
                            // shows the top three chosen above.
                            showTopRanking();


                            todayRankingRvAdapter.setChangedData(clockTodayRankingRecords);

                            // The empty notice shows only when neither the list nor any podium
                            // slot has an entry.
                            tvNo.setVisibility((clockTodayRankingRecords.size() > 0 || clockTodayRankingRecordThree != null || clockTodayRankingRecordTwo != null || clockTodayRankingRecordOne != null) ? View.GONE : View.VISIBLE);
                            // The list view is hidden when the ranking has three or fewer entries,
                            // since all of them sit on the podium.
                            rvTodayRanking.setVisibility(clockTodayRankingRecords.size() > 0 ? View.VISIBLE : View.GONE);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // pageNum is left unchanged on failure, so the next load-more retries
                            // the same page.
                            throwable.printStackTrace();
                            hideLoadDialog();
                            mSrlView.finishRefresh();
                            mSrlView.finishLoadMore();
                        }
                    }));
        } else {
            // Same distribution as the logged-in branch, but todayLikeItems is not refetched.
            // Entries are marked against whatever that list already holds.
            mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getGetUpTodayRankingNoLogin(pageNum, pageSize).subscribe(new Consumer<ArrayList<ClockTodayRankingRecord>>() {
                @Override
                public void accept(ArrayList<ClockTodayRankingRecord> recordList) throws Exception {
                    // Stops the spinner before handling the page so an empty result still ends the
                    // load.
                    mSrlView.finishLoadMore();

                    int size = recordList.size();
                    // Page 1 clears the podium slots and the list before the new records are split
                    // up.
                    if (pageNum == 1) {
                        clockTodayRankingRecordOne = null;
                        clockTodayRankingRecordTwo = null;
                        clockTodayRankingRecordThree = null;
                        showTopRanking();
                        clockTodayRankingRecords.clear();
                    }


                    ArrayList<ClockTodayRankingRecord> list = new ArrayList<>();
                    if (pageNum == 1) {

                        // Indexes 0 to 2 take the three podium slots; later indexes go into the
                        // list.
                        for (int i = 0; i < recordList.size(); i++) {
                            ClockTodayRankingRecord rankingRecord = recordList.get(i);
                            if (i == 0) {
                                clockTodayRankingRecordOne = rankingRecord;
                                for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                    if (todayLikeItem.targetId == rankingRecord.userid) {
                                        clockTodayRankingRecordOne.isLike = 1;
                                        break;
                                    }
                                }


                            } else if (i == 1) {
                                clockTodayRankingRecordTwo = rankingRecord;
                                for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                    if (todayLikeItem.targetId == rankingRecord.userid) {
                                        clockTodayRankingRecordTwo.isLike = 1;
                                        break;
                                    }
                                }
                            } else if (i == 2) {
                                clockTodayRankingRecordThree = rankingRecord;
                                for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                    if (todayLikeItem.targetId == rankingRecord.userid) {
                                        clockTodayRankingRecordThree.isLike = 1;
                                        break;
                                    }
                                }
                            } else {
                                list.add(rankingRecord);
                            }
                        }


                    } else {
                        // Pages after the first add their records to the list only.
                        list.addAll(recordList);
                    }


                    // A full page of pageSize records advances pageNum; a shorter page ends
                    // paging.
                    if (size == pageSize) {
                        pageNum++;
                        mSrlView.setEnableLoadMore(true);
                    } else {
                        mSrlView.setEnableLoadMore(false);
                    }


                    // Entries are appended in server order after being checked against
                    // todayLikeItems.
                    for (int i = 0; i < list.size(); i++) {
                        ClockTodayRankingRecord bean = list.get(i);

                        for (TodayLikeItem todayLikeItem : todayLikeItems) {
                            if (todayLikeItem.targetId == bean.userid) {
                                bean.isLike = 1;
                                break;
                            }
                        }
                        clockTodayRankingRecords.add(bean);
                    }


                    // The podium is redrawn after the list is filled, the same order as the
                    // logged-in branch.
                    showTopRanking();


                    todayRankingRvAdapter.setChangedData(clockTodayRankingRecords);
                    // The two visibility rules match the logged-in branch: the notice shows only
                    // when nothing at all was ranked, and the list hides when every entry sits on
                    // the podium.
                    tvNo.setVisibility((clockTodayRankingRecords.size() > 0 || clockTodayRankingRecordThree != null || clockTodayRankingRecordTwo != null || clockTodayRankingRecordOne != null) ? View.GONE : View.VISIBLE);
                    rvTodayRanking.setVisibility(clockTodayRankingRecords.size() > 0 ? View.VISIBLE : View.GONE);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Only the spinner is stopped here; pageNum stays as it was, so the same page
                    // is requested again on the next load-more.
                    throwable.printStackTrace();
                    mSrlView.finishLoadMore();
                }
            }));
        }

    }

    /**
     * Draws each of the three podium slots from its field. Every slot follows the same steps, and
     * each slot has its own like icon resources.
     */
    private void showTopRanking() {
        // INVISIBLE rather than GONE keeps the slot's space, so the remaining slots stay in their
        // podium positions.
        if (clockTodayRankingRecordOne == null) {
            rankingOnefl.setVisibility(View.INVISIBLE);
        } else {

            rankingOnefl.setVisibility(View.VISIBLE);
            // The default head is both placeholder and error image; an empty URL sets it directly
            // without a load.
            if (!TextUtils.isEmpty(clockTodayRankingRecordOne.avatarUrl)) {
                CommonImageLoader.getInstance().load(clockTodayRankingRecordOne.avatarUrl)
                        .error(R.mipmap.icon_defaut_head)
                        .placeholder(R.mipmap.icon_defaut_head)
                        .into(rankingOneIvHeadimg);
            } else {
                rankingOneIvHeadimg.setImageResource(R.mipmap.icon_defaut_head);
            }
            rankingOnetvName.setText(clockTodayRankingRecordOne.nickname);
            // Formatters are created on each call, since SimpleDateFormat instances are not
            // thread-safe and these are cheap to make.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
            // When lastDayDate is empty or fails to parse, the time text is left unchanged, so a
            // reused slot can keep the previous holder's time.
            if (!TextUtils.isEmpty(clockTodayRankingRecordOne.lastDayDate)) {
                try {
                    Date d = sdf.parse(clockTodayRankingRecordOne.lastDayDate);
                    rankingOnetvStep.setText(sdf2.format(d));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // likeCount and isLike reflect any local toggle made by the two-argument
            // doLikeOrCancel before this redraw.
            rankingOnetvLikeNumber.setText(String.valueOf(clockTodayRankingRecordOne.likeCount));
            // isLike is 1 when the entry matched todayLikeItems during loading or was liked in
            // this session; any other value draws the default icon.
            if (clockTodayRankingRecordOne.isLike == 1) {
                rankingOneivLike.setImageResource(R.mipmap.icon_like_select_one);
            } else {
                rankingOneivLike.setImageResource(R.mipmap.icon_like_default_one);

            }

            rankingOnetvtotalDay.setText(String.valueOf(clockTodayRankingRecordOne.totalDay));
        }


        // Slot two gets the same treatment, hidden but keeping its space when null.
        if (clockTodayRankingRecordTwo == null) {
            rankingTwofl.setVisibility(View.INVISIBLE);
        } else {


            rankingTwofl.setVisibility(View.VISIBLE);

            // The avatar falls back to the default head image, exactly as in slot one.
            if (!TextUtils.isEmpty(clockTodayRankingRecordTwo.avatarUrl)) {
                CommonImageLoader.getInstance().load(clockTodayRankingRecordTwo.avatarUrl)
                        .error(R.mipmap.icon_defaut_head)
                        .placeholder(R.mipmap.icon_defaut_head)
                        .into(rankingTwoIvHeadimg);
            } else {
                rankingTwoIvHeadimg.setImageResource(R.mipmap.icon_defaut_head);
            }
            rankingTwotvName.setText(clockTodayRankingRecordTwo.nickname);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
            if (!TextUtils.isEmpty(clockTodayRankingRecordTwo.lastDayDate)) {
                try {
                    Date d = sdf.parse(clockTodayRankingRecordTwo.lastDayDate);
                    rankingTwotvStep.setText(sdf2.format(d));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            rankingTwotvLikeNumber.setText(String.valueOf(clockTodayRankingRecordTwo.likeCount));
            if (clockTodayRankingRecordTwo.isLike == 1) {
                rankingTwoivLike.setImageResource(R.mipmap.icon_like_select_two);
            } else {
                rankingTwoivLike.setImageResource(R.mipmap.icon_like_default_two);
            }

            rankingTwotvtotalDay.setText(String.valueOf(clockTodayRankingRecordTwo.totalDay));
        }


        // Slot three is hidden but keeps its space when null, as with the other two slots.
        if (clockTodayRankingRecordThree == null) {
            rankingThreefl.setVisibility(View.INVISIBLE);
        } else {


            rankingThreefl.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(clockTodayRankingRecordThree.avatarUrl)) {
                CommonImageLoader.getInstance().load(clockTodayRankingRecordThree.avatarUrl)
                        .error(R.mipmap.icon_defaut_head)
                        .placeholder(R.mipmap.icon_defaut_head)
                        .into(rankingThreeIvHeadimg);
            } else {
                rankingThreeIvHeadimg.setImageResource(R.mipmap.icon_defaut_head);
            }
            rankingThreetvName.setText(clockTodayRankingRecordThree.nickname);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
            if (!TextUtils.isEmpty(clockTodayRankingRecordThree.lastDayDate)) {
                try {
                    Date d = sdf.parse(clockTodayRankingRecordThree.lastDayDate);
                    rankingThreetvStep.setText(sdf2.format(d));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            rankingThreetvLikeNumber.setText(String.valueOf(clockTodayRankingRecordThree.likeCount));

            // Slot three uses its own pair of like icons, so each podium position has distinct
            // art.
            if (clockTodayRankingRecordThree.isLike == 1) {
                rankingThreeivLike.setImageResource(R.mipmap.icon_like_select_three);
            } else {
                rankingThreeivLike.setImageResource(R.mipmap.icon_like_default_three);
            }
            rankingThreetvtotalDay.setText(String.valueOf(clockTodayRankingRecordThree.totalDay));
        }
    }
}
