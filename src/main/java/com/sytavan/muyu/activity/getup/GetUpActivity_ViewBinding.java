/*
 * Wires one GetUpActivity to its view tree in a single constructor pass. Thirty-four required
 * views are looked up and stored straight into the activity's fields. Then nine click sources are
 * found, kept in private fields and given debounced listeners that all call the same
 * onViewClicked. unbind() is the only way back: it nulls every activity field, detaches each
 * stored listener and drops the target, after which this object cannot be used again. The
 * activity's fields therefore hold views only between construction and unbind.
 */
package com.sytavan.muyu.activity.getup;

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
 * Binds GetUpActivity's views (clock button, totals, week grid, podium, ranking lists, refresh
 * layout) and routes its clicks to onViewClicked. unbind() reverses both; each instance unbinds
 * once.
 */
public class GetUpActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; non-null from construction until unbind, and its null value is how
   * unbind detects a repeated call.
   */
  private GetUpActivity target;

  /**
   * Each of the nine view fields below keeps one click source so unbind can remove its listener;
   * they are set together in the constructor and cleared together in unbind.
   */
  private View view7f060035;

  private View view7f060036;

  private View view7f06003f;

  private View view7f060037;

  private View view7f060039;

  private View view7f0600c0;

  private View view7f0600b8;

  private View view7f0600c8;

  private View view7f060044;

  /**
   * Convenience form for an activity: the whole window is the search root, so an id anywhere in
   * its layout is found.
   */
  public GetUpActivity_ViewBinding(GetUpActivity target) {
    // An activity is searched from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main form; source is the root every id is searched under, and target is final because the
   * anonymous listeners below capture it.
   */
  public GetUpActivity_ViewBinding(final GetUpActivity target, View source) {
    this.target = target;

    // Scratch holder reused for each click source before it is copied into that source's own
    // field.
    View view;
    // Every lookup is required: a missing id or a view of another type throws, naming the
    // field or method in the message.
    target.mSrlView = Utils.findRequiredViewAsType(source, R.id.frag_get_u_srl_view, "field 'mSrlView'", SmartRefreshLayout.class);
    // Assignments go straight into the activity's fields from another class, so those fields
    // cannot be private in GetUpActivity.
    target.rvWeekRecord = Utils.findRequiredViewAsType(source, R.id.act_get_up_rv_weekRecord, "field 'rvWeekRecord'", RecyclerView.class);
    target.ivGetUpBtnBg = Utils.findRequiredViewAsType(source, R.id.act_get_up_ivBg, "field 'ivGetUpBtnBg'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.act_get_up_tvTips, "field 'tvTips'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.act_get_up_tvTime, "field 'tvTime'", TextView.class);
    target.tvTipsHas = Utils.findRequiredViewAsType(source, R.id.act_get_up_tvTipsHas, "field 'tvTipsHas'", TextView.class);
    target.tvTodayTips = Utils.findRequiredViewAsType(source, R.id.act_get_up_tv_todayTips, "field 'tvTodayTips'", TextView.class);
    target.tvTotalDay = Utils.findRequiredViewAsType(source, R.id.act_get_up_ll_tvTotalDay, "field 'tvTotalDay'", TextView.class);
    target.tvContinueDay = Utils.findRequiredViewAsType(source, R.id.act_get_up_ll_tvContinueDay, "field 'tvContinueDay'", TextView.class);
    target.rvTodayRanking = Utils.findRequiredViewAsType(source, R.id.act_get_up_rv_todayRanking, "field 'rvTodayRanking'", RecyclerView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.act_get_up_tvNo, "field 'tvNo'", TextView.class);
    target.rvTotalRanking = Utils.findRequiredViewAsType(source, R.id.act_get_up_rv_totalRanking, "field 'rvTotalRanking'", RecyclerView.class);
    // The podium is three parallel groups, one, two and three, each binding the same seven views
    // under its own ids: frame, head image, name, step text, like count, like icon and total-day
    // text.
    target.rankingOnefl = Utils.findRequiredViewAsType(source, R.id.act_getup_one_fl, "field 'rankingOnefl'", FrameLayout.class);
    target.rankingOneIvHeadimg = Utils.findRequiredViewAsType(source, R.id.act_getup_iv_headImg_one, "field 'rankingOneIvHeadimg'", CircleImageView.class);
    target.rankingOnetvName = Utils.findRequiredViewAsType(source, R.id.act_getup_one_tvName, "field 'rankingOnetvName'", TextView.class);
    target.rankingOnetvStep = Utils.findRequiredViewAsType(source, R.id.act_getup_one_tvStep, "field 'rankingOnetvStep'", TextView.class);
    target.rankingOnetvLikeNumber = Utils.findRequiredViewAsType(source, R.id.act_getup_one_tvLikeNumber, "field 'rankingOnetvLikeNumber'", TextView.class);
    target.rankingOneivLike = Utils.findRequiredViewAsType(source, R.id.act_getup_one_ivLike, "field 'rankingOneivLike'", ImageView.class);
    target.rankingOnetvtotalDay = Utils.findRequiredViewAsType(source, R.id.act_getup_one_tv_totalDay, "field 'rankingOnetvtotalDay'", TextView.class);
    target.rankingTwofl = Utils.findRequiredViewAsType(source, R.id.act_getup_two_fl, "field 'rankingTwofl'", FrameLayout.class);
    target.rankingTwoIvHeadimg = Utils.findRequiredViewAsType(source, R.id.act_getup_iv_headImg_two, "field 'rankingTwoIvHeadimg'", CircleImageView.class);
    target.rankingTwotvName = Utils.findRequiredViewAsType(source, R.id.act_getup_two_tvName, "field 'rankingTwotvName'", TextView.class);
    target.rankingTwotvStep = Utils.findRequiredViewAsType(source, R.id.act_getup_two_tvStep, "field 'rankingTwotvStep'", TextView.class);
    target.rankingTwotvLikeNumber = Utils.findRequiredViewAsType(source, R.id.act_getup_two_tvLikeNumber, "field 'rankingTwotvLikeNumber'", TextView.class);
    target.rankingTwoivLike = Utils.findRequiredViewAsType(source, R.id.act_getup_two_ivLike, "field 'rankingTwoivLike'", ImageView.class);
    target.rankingTwotvtotalDay = Utils.findRequiredViewAsType(source, R.id.act_getup_two_tv_totalDay, "field 'rankingTwotvtotalDay'", TextView.class);
    target.rankingThreefl = Utils.findRequiredViewAsType(source, R.id.act_getup_three_fl, "field 'rankingThreefl'", FrameLayout.class);
    target.rankingThreeIvHeadimg = Utils.findRequiredViewAsType(source, R.id.act_getup_iv_headImg_three, "field 'rankingThreeIvHeadimg'", CircleImageView.class);
    target.rankingThreetvName = Utils.findRequiredViewAsType(source, R.id.act_getup_three_tvName, "field 'rankingThreetvName'", TextView.class);
    target.rankingThreetvStep = Utils.findRequiredViewAsType(source, R.id.act_getup_three_tvStep, "field 'rankingThreetvStep'", TextView.class);
    target.rankingThreetvLikeNumber = Utils.findRequiredViewAsType(source, R.id.act_getup_three_tvLikeNumber, "field 'rankingThreetvLikeNumber'", TextView.class);
    target.rankingThreeivLike = Utils.findRequiredViewAsType(source, R.id.act_getup_three_ivLike, "field 'rankingThreeivLike'", ImageView.class);
    target.rankingThreetvtotalDay = Utils.findRequiredViewAsType(source, R.id.act_getup_three_tv_totalDay, "field 'rankingThreetvtotalDay'", TextView.class);
    // Looked up under the same source root as the get-up views even though its id has a different
    // prefix; it must still exist in this activity's layout.
    target.flBanner2 = Utils.findRequiredViewAsType(source, R.id.frag_sport_fl_banner2, "field 'flBanner2'", FrameLayout.class);
    // Clicks are bound after all fields, so a missing click view throws only after the fields
    // above have been assigned.
    view = Utils.findRequiredView(source, R.id.act_get_up_iv_back, "method 'onViewClicked'");
    // Stored before the listener is set; unbind uses this field to reach the view again.
    view7f060035 = view;
    // Debounced, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Hands over the tapped view itself, so onViewClicked can tell the nine sources apart only
        // by that view.
        target.onViewClicked(p0);
      }
    });
    // Same pattern for each remaining source: look up, store, attach a debounced listener that
    // forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.act_get_up_iv_rule, "method 'onViewClicked'");
    view7f060036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_get_up_ll_historyRecord, "method 'onViewClicked'");
    view7f06003f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_get_up_tvShare, "method 'onViewClicked'");
    view7f060037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_get_up_rlclock, "method 'onViewClicked'");
    view7f060039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three like controls, one per podium place, share onViewClicked with the navigation
    // controls, so that handler has to distinguish them as well.
    view = Utils.findRequiredView(source, R.id.act_getup_one_llLike, "method 'onViewClicked'");
    view7f0600c0 = view;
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
    view = Utils.findRequiredView(source, R.id.act_getup_three_llLike, "method 'onViewClicked'");
    view7f0600c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Ninth and last click source; adding a tenth needs a new field here and a matching release in
    // unbind.
    view = Utils.findRequiredView(source, R.id.act_getup_tv_todayRankingMore, "method 'onViewClicked'");
    view7f060044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor: the target's view fields become null first, then each stored click
   * view loses its listener and its reference.
   */
  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is set to
    // null.
    GetUpActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block any later access to these fields in the activity gets null, so code running
    // after unbind has to check them.
    target.mSrlView = null;
    target.rvWeekRecord = null;
    target.ivGetUpBtnBg = null;
    target.tvTips = null;
    target.tvTime = null;
    target.tvTipsHas = null;
    target.tvTodayTips = null;
    target.tvTotalDay = null;
    target.tvContinueDay = null;
    target.rvTodayRanking = null;
    target.tvNo = null;
    target.rvTotalRanking = null;
    target.rankingOnefl = null;
    target.rankingOneIvHeadimg = null;
    target.rankingOnetvName = null;
    target.rankingOnetvStep = null;
    target.rankingOnetvLikeNumber = null;
    target.rankingOneivLike = null;
    target.rankingOnetvtotalDay = null;
    target.rankingTwofl = null;
    target.rankingTwoIvHeadimg = null;
    target.rankingTwotvName = null;
    target.rankingTwotvStep = null;
    target.rankingTwotvLikeNumber = null;
    target.rankingTwoivLike = null;
    target.rankingTwotvtotalDay = null;
    target.rankingThreefl = null;
    target.rankingThreeIvHeadimg = null;
    target.rankingThreetvName = null;
    target.rankingThreetvStep = null;
    target.rankingThreetvLikeNumber = null;
    target.rankingThreeivLike = null;
    target.rankingThreetvtotalDay = null;
    target.flBanner2 = null;

    // Detaching the click listeners keeps taps from reaching the target after unbinding.
    view7f060035.setOnClickListener(null);
    // Each listener is removed before its field is nulled; the reverse order would leave no
    // reference to remove it with.
    view7f060035 = null;
    view7f060036.setOnClickListener(null);
    view7f060036 = null;
    view7f06003f.setOnClickListener(null);
    view7f06003f = null;
    view7f060037.setOnClickListener(null);
    view7f060037 = null;
    view7f060039.setOnClickListener(null);
    view7f060039 = null;
    view7f0600c0.setOnClickListener(null);
    view7f0600c0 = null;
    view7f0600b8.setOnClickListener(null);
    view7f0600b8 = null;
    view7f0600c8.setOnClickListener(null);
    view7f0600c8 = null;
    view7f060044.setOnClickListener(null);
    view7f060044 = null;
  }
}
