package com.sytavan.muyu.fragment.getup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.widget.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.sytavan.muyu.R;
import com.sytavan.muyu.adapter.getup.GetUpTodayRankingRvAdapter;
import com.sytavan.muyu.common.UserDataCacheManager;
import com.sytavan.muyu.entity.TodayLikeItem;
import com.sytavan.muyu.entity.UserInfo;
import com.sytavan.muyu.entity.getup.ClockTodayRankingRecord;
import com.sytavan.muyu.net.ESRetrofitUtil;
import com.sytavan.muyu.net.EnpcryptionRetrofitWrapper;
import com.sytavan.muyu.net.resp.ConstantBooleanResp;
import com.sytavan.muyu.utils.CommonBizUtils;
import com.sytavan.muyu.widget.view.CustomerToast;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Today's get-up ranking on its own screen, as the get-up tab shows it: a three-slot podium from
 * the first three of page 1 and a paged list below (pull-up loads the next page). Like marks come
 * from today's like list; a tap on a podium slot or a row likes that user once.
 */
public class GetUpRankingFragment extends AbsTemplateTitleBarFragment {
    @BindView(R.id.frag_getup_ranking_list_srl)
    SmartRefreshLayout mSrlView;

    @BindView(R.id.frag_getup_ranking_one_fl)
    FrameLayout rankingOnefl;
    @BindView(R.id.frag_getup_ranking_iv_headImg_one)
    CircleImageView rankingOneIvHeadimg;
    @BindView(R.id.frag_getup_ranking_one_tvName)
    TextView rankingOnetvName;
    @BindView(R.id.frag_getup_ranking_one_tvStep)
    TextView rankingOnetvStep;
    @BindView(R.id.frag_getup_ranking_one_ivLike)
    ImageView rankingOneivLike;
    @BindView(R.id.frag_getup_ranking_one_tvLikeNumber)
    TextView rankingOnetvLikeNumber;
    @BindView(R.id.frag_getup_ranking_one_tv_totalDay)
    TextView rankingOnetvtotalDay;

    @BindView(R.id.frag_getup_ranking_two_fl)
    FrameLayout rankingTwofl;
    @BindView(R.id.frag_getup_ranking_iv_headImg_two)
    CircleImageView rankingTwoIvHeadimg;
    @BindView(R.id.frag_getup_ranking_two_tvName)
    TextView rankingTwotvName;
    @BindView(R.id.frag_getup_ranking_two_tvStep)
    TextView rankingTwotvStep;
    @BindView(R.id.frag_getup_ranking_two_ivLike)
    ImageView rankingTwoivLike;
    @BindView(R.id.frag_getup_ranking_two_tvLikeNumber)
    TextView rankingTwotvLikeNumber;
    @BindView(R.id.frag_getup_ranking_two_tv_totalDay)
    TextView rankingTwotvtotalDay;

    @BindView(R.id.frag_getup_ranking_three_fl)
    FrameLayout rankingThreefl;
    @BindView(R.id.frag_getup_ranking_iv_headImg_three)
    CircleImageView rankingThreeIvHeadimg;
    @BindView(R.id.frag_getup_ranking_three_tvName)
    TextView rankingThreetvName;
    @BindView(R.id.frag_getup_ranking_three_tvStep)
    TextView rankingThreetvStep;
    @BindView(R.id.frag_getup_ranking_three_ivLike)
    ImageView rankingThreeivLike;
    @BindView(R.id.frag_getup_ranking_three_tvLikeNumber)
    TextView rankingThreetvLikeNumber;
    @BindView(R.id.frag_getup_ranking_three_tv_totalDay)
    TextView rankingThreetvtotalDay;

    @BindView(R.id.frag_getup_ranking_tvNo)
    TextView tvNo;
    @BindView(R.id.frag_getup_ranking_rv_todayRanking)
    RecyclerView rvTodayRanking;

    /** Like icons per podium slot (first, second, third). */
    private static final int[] LIKE_SELECT = {R.mipmap.icon_like_select_one, R.mipmap.icon_like_select_two, R.mipmap.icon_like_select_three};
    private static final int[] LIKE_DEFAULT = {R.mipmap.icon_like_default_one, R.mipmap.icon_like_default_two, R.mipmap.icon_like_default_three};

    /** Page size of a ranking request; only a full page advances pageNum. */
    private final int pageSize = 10;
    /** Next ranking page to request. */
    private int pageNum = 1;

    /** The podium: first three records of page 1, null where the page was shorter. */
    private final ClockTodayRankingRecord[] topRecords = new ClockTodayRankingRecord[3];
    /** The list rows below the podium, across all loaded pages. */
    private final List<ClockTodayRankingRecord> clockTodayRankingRecords = new ArrayList<>();
    /** Today's likes of the signed-in user, refreshed with every page while logged in. */
    private final List<TodayLikeItem> todayLikeItems = new ArrayList<>();

    private GetUpTodayRankingRvAdapter todayRankingRvAdapter;

    private FrameLayout[] slotFl;
    private CircleImageView[] slotHead;
    private TextView[] slotName;
    private TextView[] slotTime;
    private ImageView[] slotLike;
    private TextView[] slotLikeNumber;
    private TextView[] slotTotalDay;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_getup_ranking;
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
    protected void initData(@Nullable Bundle bundle) {
        super.initData(bundle);
        slotFl = new FrameLayout[]{rankingOnefl, rankingTwofl, rankingThreefl};
        slotHead = new CircleImageView[]{rankingOneIvHeadimg, rankingTwoIvHeadimg, rankingThreeIvHeadimg};
        slotName = new TextView[]{rankingOnetvName, rankingTwotvName, rankingThreetvName};
        slotTime = new TextView[]{rankingOnetvStep, rankingTwotvStep, rankingThreetvStep};
        slotLike = new ImageView[]{rankingOneivLike, rankingTwoivLike, rankingThreeivLike};
        slotLikeNumber = new TextView[]{rankingOnetvLikeNumber, rankingTwotvLikeNumber, rankingThreetvLikeNumber};
        slotTotalDay = new TextView[]{rankingOnetvtotalDay, rankingTwotvtotalDay, rankingThreetvtotalDay};

        // Only pull-up is used: it loads the next ranking page.
        mSrlView.setEnableRefresh(false);
        mSrlView.setEnableLoadMore(true);
        mSrlView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadRank();
            }
        });

        rvTodayRanking.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvTodayRanking.setNestedScrollingEnabled(false);
        todayRankingRvAdapter = new GetUpTodayRankingRvAdapter(mContext);
        todayRankingRvAdapter.setOnItemClickListener(new GetUpTodayRankingRvAdapter.OnItemClickListener<ClockTodayRankingRecord>() {
            @Override
            public void onClickLike(ClockTodayRankingRecord bean, int position) {
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                doLikeOrCancel(bean, -1);
            }
        });
        rvTodayRanking.setAdapter(todayRankingRvAdapter);
        todayRankingRvAdapter.setChangedData(clockTodayRankingRecords);

        // A new view starts again from page 1.
        pageNum = 1;
        showTopRanking();
        loadRank();
    }

    @OnClick({R.id.frag_getup_ranking_one_llLike, R.id.frag_getup_ranking_two_llLike, R.id.frag_getup_ranking_three_llLike})
    public void onViewClicked(View view) {
        int slot;
        switch (view.getId()) {
            case R.id.frag_getup_ranking_one_llLike:
                slot = 0;
                break;
            case R.id.frag_getup_ranking_two_llLike:
                slot = 1;
                break;
            default:
                slot = 2;
                break;
        }
        // An empty slot ignores the tap.
        if (topRecords[slot] == null) {
            return;
        }
        if (!CommonBizUtils.isLogin(mContext)) {
            return;
        }
        doLikeOrCancel(topRecords[slot], slot);
    }

    /**
     * Likes bean's user. slot 0..2 is the podium slot that was tapped, -1 a list row. An entry
     * already marked liked sends nothing. On success the own entry bumps the cached
     * todayLikeCount, and the podium slot (if it still holds that user) or every list row of that
     * user toggles its like mark and count.
     */
    private void doLikeOrCancel(final ClockTodayRankingRecord bean, final int slot) {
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
                if (slot >= 0) {
                    ClockTodayRankingRecord record = topRecords[slot];
                    if (record != null && record.userid == bean.userid) {
                        toggleLike(record);
                    }
                    showTopRanking();
                } else {
                    for (ClockTodayRankingRecord record : clockTodayRankingRecords) {
                        if (record.userid == bean.userid) {
                            toggleLike(record);
                        }
                    }
                    todayRankingRvAdapter.setChangedData(clockTodayRankingRecords);
                }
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

    private static void toggleLike(ClockTodayRankingRecord record) {
        if (record.isLike == 1) {
            record.isLike = 0;
            record.likeCount--;
        } else {
            record.isLike = 1;
            record.likeCount++;
        }
    }

    /**
     * Loads ranking page pageNum. While logged in, today's like list is fetched with it (zip), so
     * the like marks match the page.
     */
    private void loadRank() {
        Observable<ArrayList<ClockTodayRankingRecord>> page = EnpcryptionRetrofitWrapper.getInstance().getGetUpTodayRankingNoLogin(pageNum, pageSize);
        if (UserDataCacheManager.getInstance().isLogin()) {
            page = Observable.zip(EnpcryptionRetrofitWrapper.getInstance().getMineTodayLikeList(), page,
                    new BiFunction<ArrayList<TodayLikeItem>, ArrayList<ClockTodayRankingRecord>, ArrayList<ClockTodayRankingRecord>>() {
                        @Override
                        public ArrayList<ClockTodayRankingRecord> apply(ArrayList<TodayLikeItem> likes, ArrayList<ClockTodayRankingRecord> records) throws Exception {
                            todayLikeItems.clear();
                            todayLikeItems.addAll(likes);
                            return records;
                        }
                    });
        }
        mSubscriptions.add(page.subscribe(new Consumer<ArrayList<ClockTodayRankingRecord>>() {
            @Override
            public void accept(ArrayList<ClockTodayRankingRecord> records) throws Exception {
                showPage(records);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The lists stay as they were and pageNum is unchanged, so the next pull-up asks
                // for the same page again.
                throwable.printStackTrace();
                hideLoadDialog();
                mSrlView.finishRefresh();
                mSrlView.finishLoadMore();
            }
        }));
    }

    /**
     * Page 1 refills the podium with its first three records and restarts the list with the rest;
     * later pages append to the list. A full page advances pageNum, a short one ends load-more.
     */
    private void showPage(ArrayList<ClockTodayRankingRecord> records) {
        mSrlView.finishLoadMore();
        int size = records.size();
        List<ClockTodayRankingRecord> rows = records;
        if (pageNum == 1) {
            clockTodayRankingRecords.clear();
            for (int i = 0; i < topRecords.length; i++) {
                topRecords[i] = i < size ? markLike(records.get(i)) : null;
            }
            rows = records.subList(Math.min(topRecords.length, size), size);
        }

        if (size == pageSize) {
            pageNum++;
            mSrlView.setEnableLoadMore(true);
        } else {
            mSrlView.setEnableLoadMore(false);
        }

        for (ClockTodayRankingRecord record : rows) {
            clockTodayRankingRecords.add(markLike(record));
        }

        showTopRanking();
        todayRankingRvAdapter.setChangedData(clockTodayRankingRecords);
        boolean hasTop = topRecords[0] != null || topRecords[1] != null || topRecords[2] != null;
        tvNo.setVisibility(clockTodayRankingRecords.size() > 0 || hasTop ? View.GONE : View.VISIBLE);
        rvTodayRanking.setVisibility(clockTodayRankingRecords.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Marks the record liked when its user is in today's like list (marks are never cleared here).
     */
    private ClockTodayRankingRecord markLike(ClockTodayRankingRecord record) {
        for (TodayLikeItem item : todayLikeItems) {
            if (item.targetId == record.userid) {
                record.isLike = 1;
                break;
            }
        }
        return record;
    }

    /**
     * Renders the podium. An empty slot is INVISIBLE so the others keep their places.
     */
    private void showTopRanking() {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat out = new SimpleDateFormat("HH:mm", Locale.US);
        for (int i = 0; i < topRecords.length; i++) {
            ClockTodayRankingRecord record = topRecords[i];
            if (record == null) {
                slotFl[i].setVisibility(View.INVISIBLE);
                continue;
            }
            slotFl[i].setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(record.avatarUrl)) {
                CommonImageLoader.getInstance().load(record.avatarUrl)
                        .error(R.mipmap.icon_defaut_head)
                        .placeholder(R.mipmap.icon_defaut_head)
                        .into(slotHead[i]);
            } else {
                slotHead[i].setImageResource(R.mipmap.icon_defaut_head);
            }
            slotName[i].setText(record.nickname);
            // lastDayDate is yyyy-MM-dd HH:mm:ss; only HH:mm is shown.
            if (!TextUtils.isEmpty(record.lastDayDate)) {
                try {
                    slotTime[i].setText(out.format(in.parse(record.lastDayDate)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            slotLikeNumber[i].setText(String.valueOf(record.likeCount));
            slotLike[i].setImageResource(record.isLike == 1 ? LIKE_SELECT[i] : LIKE_DEFAULT[i]);
            slotTotalDay[i].setText(String.valueOf(record.totalDay));
        }
    }
}
