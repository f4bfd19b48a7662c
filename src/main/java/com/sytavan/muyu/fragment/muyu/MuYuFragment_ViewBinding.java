package com.sytavan.muyu.fragment.muyu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.frank.androidlib.widget.CircleImageView;

import com.sytavan.muyu.R;

/**
 * Binds MuYuFragment's labels, head and fish image, and routes the tap area, ranking and
 * settings clicks to onViewClicked. unbind() reverses both; each instance unbinds once.
 */
public class MuYuFragment_ViewBinding implements Unbinder {
  private MuYuFragment target;

  private View view7f06009c;

  private View view7f060098;

  private View view7f060099;

  public MuYuFragment_ViewBinding(final MuYuFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another type throws, naming the
    // field or method in the message.
    target.tvTodayGongDe = Utils.findRequiredViewAsType(source, R.id.frag_muyu_tvTodayGongDe, "field 'tvTodayGongDe'", TextView.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.frag_muyu_iv_headImg, "field 'ivHeadImg'", CircleImageView.class);
    target.tvTotalGongDe = Utils.findRequiredViewAsType(source, R.id.frag_muyu_tvTotalGongDe, "field 'tvTotalGongDe'", TextView.class);
    target.tvGongDe = Utils.findRequiredViewAsType(source, R.id.frag_muyu_tvGongDe, "field 'tvGongDe'", TextView.class);
    target.ivClick = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ivClick, "field 'ivClick'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frag_muyu_llClick, "method 'onViewClicked'");
    view7f06009c = view;
    // Debounced, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_muyu_iv_ranking, "method 'onViewClicked'");
    view7f060098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_muyu_iv_setting, "method 'onViewClicked'");
    view7f060099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MuYuFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTodayGongDe = null;
    target.ivHeadImg = null;
    target.tvTotalGongDe = null;
    target.tvGongDe = null;
    target.ivClick = null;

    // Detaching the click listeners keeps taps from reaching the target after unbinding.
    view7f06009c.setOnClickListener(null);
    view7f06009c = null;
    view7f060098.setOnClickListener(null);
    view7f060098 = null;
    view7f060099.setOnClickListener(null);
    view7f060099 = null;
  }
}
