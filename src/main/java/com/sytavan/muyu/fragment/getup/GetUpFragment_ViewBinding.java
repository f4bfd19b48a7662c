/*
 * Fills GetUpFragment's view fields from a root view the caller passes in, and attaches eight
 * click listeners, each of which hands the tapped view to target.onViewClicked. There is only the
 * two-argument constructor, so the fragment must supply its own root. Because the lookups run one
 * after another, a failing lookup stops construction partway and leaves the fields before it
 * already set. All eight clicks share one method, so only the view argument distinguishes them.
 */
package com.sytavan.muyu.fragment.getup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.frank.androidlib.widget.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sytavan.muyu.R;

/**
 * Binds GetUpFragment's views (clock button, totals, week grid, podium, ranking lists, refresh
 * layout) and routes its clicks to onViewClicked. unbind() reverses both; each instance unbinds
 * once.
 */
public class GetUpFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind, so the binding does not keep it
   * reachable afterwards.
   */
  private GetUpFragment target;

  /**
   * Each of these eight fields keeps one clicked view only so unbind can remove its listener; the
   * constructor sets them in the same order in which unbind clears them.
   */
  private View view7f0600c0;

  private View view7f0600c8;

  private View view7f0600b8;

  private View view7f060044;

  private View view7f06006d;

  private View view7f06006f;

  private View view7f060075;

  private View view7f06006e;

  public GetUpFragment_ViewBinding(final GetUpFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another type throws, naming the
    // field or method in the message.
    target.rvWeekRecord = Utils.findRequiredViewAsType(source, R.id.frag_get_up_rv_weekRecord, "field 'rvWeekRecord'", RecyclerView.class);
    // Each id is matched to its field only here, so renaming either side means changing this line
    // as well.
    target.tvTotalDay = Utils.findRequiredViewAsType(source, R.id.frag_get_up_ll_tvTotalDay, "field 'tvTotalDay'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.frag_get_up_tvTime, "field 'tvTime'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.frag_get_up_tvTips, "field 'tvTips'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.frag_get_up_tvNo, "field 'tvNo'", TextView.class);
    target.flBanner2 = Utils.findRequiredViewAsType(source, R.id.frag_sport_fl_banner2, "field 'flBanner2'", FrameLayout.class);
    // The two ranking lists and the refresh layout are checked against their concrete widget
    // types, so the layout must hold a RecyclerView or SmartRefreshLayout (or a subclass) at these
    // ids.
    target.rvTodayRanking = Utils.findRequiredViewAsType(source, R.id.frag_get_up_rv_todayRanking, "field 'rvTodayRanking'", RecyclerView.class);
    target.mSrlView = Utils.findRequiredViewAsType(source, R.id.frag_get_u_srl_view, "field 'mSrlView'", SmartRefreshLayout.class);
    // Podium first place takes seven fields: name, like mark, step text, like count, head, total
    // days and frame. Second and third place repeat the same seven with their own ids.
    target.rankingOnetvName = Utils.findRequiredViewAsType(source, R.id.act_getup_one_tvName, "field 'rankingOnetvName'", TextView.class);
    target.rankingOneivLike = Utils.findRequiredViewAsType(source, R.id.act_getup_one_ivLike, "field 'rankingOneivLike'", ImageView.class);
    target.rankingOnetvStep = Utils.findRequiredViewAsType(source, R.id.act_getup_one_tvStep, "field 'rankingOnetvStep'", TextView.class);
    target.rankingOnetvLikeNumber = Utils.findRequiredViewAsType(source, R.id.act_getup_one_tvLikeNumber, "field 'rankingOnetvLikeNumber'", TextView.class);
    // The head has to be a CircleImageView, not just any ImageView, for the type check to pass.
    target.rankingOneIvHeadimg = Utils.findRequiredViewAsType(source, R.id.act_getup_iv_headImg_one, "field 'rankingOneIvHeadimg'", CircleImageView.class);
    target.rankingOnetvtotalDay = Utils.findRequiredViewAsType(source, R.id.act_getup_one_tv_totalDay, "field 'rankingOnetvtotalDay'", TextView.class);
    target.rankingOnefl = Utils.findRequiredViewAsType(source, R.id.act_getup_one_fl, "field 'rankingOnefl'", FrameLayout.class);
    target.tvTipsHas = Utils.findRequiredViewAsType(source, R.id.frag_get_up_tvTipsHas, "field 'tvTipsHas'", TextView.class);
    target.rvTotalRanking = Utils.findRequiredViewAsType(source, R.id.frag_get_up_rv_totalRanking, "field 'rvTotalRanking'", RecyclerView.class);
    target.rankingTwotvName = Utils.findRequiredViewAsType(source, R.id.act_getup_two_tvName, "field 'rankingTwotvName'", TextView.class);
    target.rankingTwoivLike = Utils.findRequiredViewAsType(source, R.id.act_getup_two_ivLike, "field 'rankingTwoivLike'", ImageView.class);
    target.rankingTwotvStep = Utils.findRequiredViewAsType(source, R.id.act_getup_two_tvStep, "field 'rankingTwotvStep'", TextView.class);
    target.rankingTwotvLikeNumber = Utils.findRequiredViewAsType(source, R.id.act_getup_two_tvLikeNumber, "field 'rankingTwotvLikeNumber'", TextView.class);
    target.rankingTwoIvHeadimg = Utils.findRequiredViewAsType(source, R.id.act_getup_iv_headImg_two, "field 'rankingTwoIvHeadimg'", CircleImageView.class);
    target.rankingTwotvtotalDay = Utils.findRequiredViewAsType(source, R.id.act_getup_two_tv_totalDay, "field 'rankingTwotvtotalDay'", TextView.class);
    target.rankingTwofl = Utils.findRequiredViewAsType(source, R.id.act_getup_two_fl, "field 'rankingTwofl'", FrameLayout.class);
    target.rankingThreetvName = Utils.findRequiredViewAsType(source, R.id.act_getup_three_tvName, "field 'rankingThreetvName'", TextView.class);
    target.rankingThreeivLike = Utils.findRequiredViewAsType(source, R.id.act_getup_three_ivLike, "field 'rankingThreeivLike'", ImageView.class);
    target.rankingThreetvStep = Utils.findRequiredViewAsType(source, R.id.act_getup_three_tvStep, "field 'rankingThreetvStep'", TextView.class);
    target.rankingThreetvLikeNumber = Utils.findRequiredViewAsType(source, R.id.act_getup_three_tvLikeNumber, "field 'rankingThreetvLikeNumber'", TextView.class);
    target.rankingThreeIvHeadimg = Utils.findRequiredViewAsType(source, R.id.act_getup_iv_headImg_three, "field 'rankingThreeIvHeadimg'", CircleImageView.class);
    target.rankingThreetvtotalDay = Utils.findRequiredViewAsType(source, R.id.act_getup_three_tv_totalDay, "field 'rankingThreetvtotalDay'", TextView.class);
    target.rankingThreefl = Utils.findRequiredViewAsType(source, R.id.act_getup_three_fl, "field 'rankingThreefl'", FrameLayout.class);
    // The order of the field lookups only decides which exception comes first when several ids are
    // missing.
    target.ivGetUpBtnBg = Utils.findRequiredViewAsType(source, R.id.frag_get_up_ivBg, "field 'ivGetUpBtnBg'", ImageView.class);
    target.tvContinueDay = Utils.findRequiredViewAsType(source, R.id.frag_get_up_ll_tvContinueDay, "field 'tvContinueDay'", TextView.class);
    target.tvTodayTips = Utils.findRequiredViewAsType(source, R.id.frag_get_up_tv_todayTips, "field 'tvTodayTips'", TextView.class);
    // Clicks, in order: the like areas of first, third and second place, then the today-ranking
    // more view, the rule icon, the clock control, the history record area and the share text.
    view = Utils.findRequiredView(source, R.id.act_getup_one_llLike, "method 'onViewClicked'");
    view7f0600c0 = view;
    // Debounced, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_getup_three_llLike, "method 'onViewClicked'");
    view7f0600c8 = view;
    // The debounce in this library is shared by every such listener, so a tap on another bound
    // view in the same instant is dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_getup_two_llLike, "method 'onViewClicked'");
    view7f0600b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_getup_tv_todayRankingMore, "method 'onViewClicked'");
    view7f060044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_get_up_iv_rule, "method 'onViewClicked'");
    view7f06006d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The clock control reports through the same onViewClicked as the share and like views.
    view = Utils.findRequiredView(source, R.id.frag_get_up_rlclock, "method 'onViewClicked'");
    view7f06006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_get_up_ll_historyRecord, "method 'onViewClicked'");
    view7f060075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_get_up_tvShare, "method 'onViewClicked'");
    view7f06006e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of unbind still reaches the
    // fragment.
    GetUpFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if a later step fails the binding counts as unbound.
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment holds no view from this
    // binding after unbind.
    target.rvWeekRecord = null;
    target.tvTotalDay = null;
    target.tvTime = null;
    target.tvTips = null;
    target.tvNo = null;
    target.flBanner2 = null;
    target.rvTodayRanking = null;
    target.mSrlView = null;
    target.rankingOnetvName = null;
    target.rankingOneivLike = null;
    target.rankingOnetvStep = null;
    target.rankingOnetvLikeNumber = null;
    target.rankingOneIvHeadimg = null;
    target.rankingOnetvtotalDay = null;
    target.rankingOnefl = null;
    target.tvTipsHas = null;
    target.rvTotalRanking = null;
    target.rankingTwotvName = null;
    target.rankingTwoivLike = null;
    target.rankingTwotvStep = null;
    target.rankingTwotvLikeNumber = null;
    target.rankingTwoIvHeadimg = null;
    target.rankingTwotvtotalDay = null;
    target.rankingTwofl = null;
    target.rankingThreetvName = null;
    target.rankingThreeivLike = null;
    target.rankingThreetvStep = null;
    target.rankingThreetvLikeNumber = null;
    target.rankingThreeIvHeadimg = null;
    target.rankingThreetvtotalDay = null;
    target.rankingThreefl = null;
    target.ivGetUpBtnBg = null;
    target.tvContinueDay = null;
    target.tvTodayTips = null;

    // Detaching the click listeners keeps taps from reaching the target after unbinding.
    view7f0600c0.setOnClickListener(null);
    // Each stored view is nulled right after its listener is removed, which drops the binding's
    // own references too.
    view7f0600c0 = null;
    view7f0600c8.setOnClickListener(null);
    view7f0600c8 = null;
    view7f0600b8.setOnClickListener(null);
    view7f0600b8 = null;
    view7f060044.setOnClickListener(null);
    view7f060044 = null;
    view7f06006d.setOnClickListener(null);
    view7f06006d = null;
    view7f06006f.setOnClickListener(null);
    view7f06006f = null;
    view7f060075.setOnClickListener(null);
    view7f060075 = null;
    view7f06006e.setOnClickListener(null);
    view7f06006e = null;
  }
}
