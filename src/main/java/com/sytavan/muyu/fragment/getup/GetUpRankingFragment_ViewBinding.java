/*
 * Connects a ranking fragment to its layout. The constructor looks up each required view in the
 * given root by id, casts it, and stores it in a field of the fragment. It then attaches click
 * listeners to three like containers, all of which forward to the fragment's onViewClicked. The
 * three clicked views are kept in fields here so that unbind can detach their listeners. unbind
 * may run only once; after it, the fragment's view fields are null and must not be used.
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

public class GetUpRankingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private GetUpRankingFragment target;

  /**
   * The "one" like container, held so that unbind can remove its click listener; the two fields
   * below do the same for the "two" and "three" containers.
   */
  private View view7f090277;

  private View view7f090287;

  private View view7f09027f;

  /**
   * Every lookup here is required. If the layout lacks one of these ids, or the view has a
   * different type, ButterKnife throws during binding and names the field or method from the
   * description string. The layout and the fragment's fields must therefore change together.
   */
  public GetUpRankingFragment_ViewBinding(final GetUpRankingFragment target, View source) {
    this.target = target;

    View view;
    target.mSrlView = Utils.findRequiredViewAsType(source, R.id.frag_getup_ranking_list_srl, "field 'mSrlView'", SmartRefreshLayout.class);
    target.rankingThreefl = Utils.findRequiredViewAsType(source, R.id.frag_getup_ranking_three_fl, "field 'rankingThreefl'", FrameLayout.class);
    target.rankingThreetvName = Utils.findRequiredViewAsType(source, R.id.frag_getup_ranking_three_tvName, "field 'rankingThreetvName'", TextView.class);
    target.rankingThreetvStep = Utils.findRequiredViewAsType(source, R.id.frag_getup_ranking_three_tvStep, "field 'rankingThreetvStep'", TextView.class);
    target.rankingThreeivLike = Utils.findRequiredViewAsType(source, R.id.frag_getup_ranking_three_ivLike, "field 'rankingThreeivLike'", ImageView.class);
    target.rankingThreetvLikeNumber = Utils.findRequiredViewAsType(source, R.id.frag_getup_ranking_three_tvLikeNumber, "field 'rankingThreetvLikeNumber'", TextView.class);
    target.rankingThreeIvHeadimg = Utils.findRequiredViewAsType(source, R.id.frag_getup_ranking_iv_headImg_three, "field 'rankingThreeIvHeadimg'", CircleImageView.class);
    target.rankingThreetvtotalDay = Utils.findRequiredViewAsType(source, R.id.frag_getup_ranking_three_tv_totalDay, "field 'rankingThreetvtotalDay'", TextView.class);
    target.rankingTwofl = Utils.findRequiredViewAsType(source, R.id.frag_getup_ranking_two_fl, "field 'rankingTwofl'", FrameLayout.class);
    target.rankingTwotvName = Utils.findRequiredViewAsType(source, R.id.frag_getup_ranking_two_tvName, "field 'rankingTwotvName'", TextView.class);
    target.rankingTwotvtotalDay = Utils.findRequiredViewAsType(source, R.id.frag_getup_ranking_two_tv_totalDay, "field 'rankingTwotvtotalDay'", TextView.class);
    target.rankingTwotvStep = Utils.findRequiredViewAsType(source, R.id.frag_getup_ranking_two_tvStep, "field 'rankingTwotvStep'", TextView.class);
    target.rankingTwoivLike = Utils.findRequiredViewAsType(source, R.id.frag_getup_ranking_two_ivLike, "field 'rankingTwoivLike'", ImageView.class);
    target.rankingTwotvLikeNumber = Utils.findRequiredViewAsType(source, R.id.frag_getup_ranking_two_tvLikeNumber, "field 'rankingTwotvLikeNumber'", TextView.class);
    target.rankingTwoIvHeadimg = Utils.findRequiredViewAsType(source, R.id.frag_getup_ranking_iv_headImg_two, "field 'rankingTwoIvHeadimg'", CircleImageView.class);
    target.rankingOnefl = Utils.findRequiredViewAsType(source, R.id.frag_getup_ranking_one_fl, "field 'rankingOnefl'", FrameLayout.class);
    target.rankingOnetvName = Utils.findRequiredViewAsType(source, R.id.frag_getup_ranking_one_tvName, "field 'rankingOnetvName'", TextView.class);
    target.rankingOnetvStep = Utils.findRequiredViewAsType(source, R.id.frag_getup_ranking_one_tvStep, "field 'rankingOnetvStep'", TextView.class);
    target.rankingOneivLike = Utils.findRequiredViewAsType(source, R.id.frag_getup_ranking_one_ivLike, "field 'rankingOneivLike'", ImageView.class);
    target.rankingOnetvLikeNumber = Utils.findRequiredViewAsType(source, R.id.frag_getup_ranking_one_tvLikeNumber, "field 'rankingOnetvLikeNumber'", TextView.class);
    target.rankingOneIvHeadimg = Utils.findRequiredViewAsType(source, R.id.frag_getup_ranking_iv_headImg_one, "field 'rankingOneIvHeadimg'", CircleImageView.class);
    target.rankingOnetvtotalDay = Utils.findRequiredViewAsType(source, R.id.frag_getup_ranking_one_tv_totalDay, "field 'rankingOnetvtotalDay'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.frag_getup_ranking_tvNo, "field 'tvNo'", TextView.class);
    target.rvTodayRanking = Utils.findRequiredViewAsType(source, R.id.frag_getup_ranking_rv_todayRanking, "field 'rvTodayRanking'", RecyclerView.class);
    // The three like containers share one handler, so onViewClicked must tell them apart by the
    // clicked view's id. The debouncing listener ignores further clicks on any debounced view
    // until the main thread has re-enabled them after the first click, so a quick double tap
    // produces a single call.
    view = Utils.findRequiredView(source, R.id.frag_getup_ranking_one_llLike, "method 'onViewClicked'");
    view7f090277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_getup_ranking_two_llLike, "method 'onViewClicked'");
    view7f090287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_getup_ranking_three_llLike, "method 'onViewClicked'");
    view7f09027f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first. A repeat call then finds null and
    // throws, instead of clearing the fields a second time.
    GetUpRankingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the destroyed view hierarchy be collected while the fragment
    // object itself stays alive.
    target.mSrlView = null;
    target.rankingThreefl = null;
    target.rankingThreetvName = null;
    target.rankingThreetvStep = null;
    target.rankingThreeivLike = null;
    target.rankingThreetvLikeNumber = null;
    target.rankingThreeIvHeadimg = null;
    target.rankingThreetvtotalDay = null;
    target.rankingTwofl = null;
    target.rankingTwotvName = null;
    target.rankingTwotvtotalDay = null;
    target.rankingTwotvStep = null;
    target.rankingTwoivLike = null;
    target.rankingTwotvLikeNumber = null;
    target.rankingTwoIvHeadimg = null;
    target.rankingOnefl = null;
    target.rankingOnetvName = null;
    target.rankingOnetvStep = null;
    target.rankingOneivLike = null;
    target.rankingOnetvLikeNumber = null;
    target.rankingOneIvHeadimg = null;
    target.rankingOnetvtotalDay = null;
    target.tvNo = null;
    target.rvTodayRanking = null;

    // Each anonymous listener holds the fragment through target, so the listeners are removed. The
    // fields are then cleared so this binding holds no views.
    view7f090277.setOnClickListener(null);
    view7f090277 = null;
    view7f090287.setOnClickListener(null);
    view7f090287 = null;
    view7f09027f.setOnClickListener(null);
    view7f09027f = null;
  }
}
