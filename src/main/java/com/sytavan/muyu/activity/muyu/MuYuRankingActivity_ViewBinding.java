/*
 * Connects MuYuRankingActivity's list and empty-hint fields and its back click to views under a
 * root, and clears them again in unbind. The one-argument form searches the window's decor view,
 * so the activity's layout must be in place before it runs.
 */
package com.sytavan.muyu.activity.muyu;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavan.muyu.R;

/**
 * Binds the ranking list, the empty hint and the back control's click.
 */
public class MuYuRankingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second call to unbind throws.
   */
  private MuYuRankingActivity target;

  private View viewBack;

  public MuYuRankingActivity_ViewBinding(MuYuRankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MuYuRankingActivity_ViewBinding(final MuYuRankingActivity target, View source) {
    this.target = target;

    View view;
    target.rvRanking = Utils.findRequiredViewAsType(source, R.id.act_muyu_ranking_rv, "field 'rvRanking'", RecyclerView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.act_muyu_ranking_tvNo, "field 'tvNo'", TextView.class);
    // The lookup throws when the back id is missing; the view is kept so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.act_muyu_ranking_tv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MuYuRankingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRanking = null;
    target.tvNo = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
