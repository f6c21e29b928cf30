/*
 * Binds the views of a LookLiveDetail screen to its fields and routes clicks to its Onclick
 * method, and unbind undoes both. The constructor looks up each view by resource id under a root
 * view, casts it to the field's type and stores it on the target. Seven clickable views also get a
 * debouncing listener that forwards to target.Onclick, and this object keeps its own reference to
 * each of them. unbind nulls the target's fields, detaches the seven listeners and drops every
 * held reference; a second call throws.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.ExpandableTextView;

public class LookLiveDetail_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private LookLiveDetail target;

  /**
   * Clickable views are kept here, apart from the target, so unbind can still clear their
   * listeners after nulling the target's fields; back and right_text have no target field at all.
   */
  private View viewIvPlay;

  private View viewIvHead;

  private View viewTvSend;

  private View viewTvYuyue;

  private View viewTvFx;

  private View viewBack;

  private View viewRightText;

  /**
   * Uses the activity window's decor view as the root, so every id below is searched across the
   * whole window content and the layout must already be set.
   */
  public LookLiveDetail_ViewBinding(LookLiveDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookLiveDetail_ViewBinding(final LookLiveDetail target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent under the root, so a layout missing any of
    // these ids fails here rather than later with a null field; the description string names the
    // field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    // Lookup and cast are split for clickable views so the same View reference can be stored on
    // the target, kept in viewIvPlay and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'Onclick'");
    target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    viewIvPlay = view;
    // The debouncing listener suppresses a rapid repeat click before forwarding to Onclick, so a
    // quick double tap does not reach it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_minu = Utils.findRequiredViewAsType(source, R.id.tv_minu, "field 'tv_minu'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'Onclick'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'Onclick'");
    // The layout element with id tv_send must be an ImageView or a subclass, or castView throws
    // here.
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", ImageView.class);
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_jieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao, "field 'tv_jieshao'", ExpandableTextView.class);
    target.recycler_view_tuijian = Utils.findRequiredViewAsType(source, R.id.recycler_view_tuijian, "field 'recycler_view_tuijian'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_yuyue, "field 'tv_yuyue' and method 'Onclick'");
    target.tv_yuyue = Utils.castView(view, R.id.tv_yuyue, "field 'tv_yuyue'", TextView.class);
    viewTvYuyue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fx, "field 'tv_fx' and method 'Onclick'");
    target.tv_fx = Utils.castView(view, R.id.tv_fx, "field 'tv_fx'", TextView.class);
    viewTvFx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // back and right_text are bound only for clicks; the target holds no field for either.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'Onclick'");
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LookLiveDetail target = this.target;
    // Calling unbind twice fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the cleanup so that any later call hits the check above.
    this.target = null;

    target.title = null;
    target.rl_bg = null;
    target.iv_banner = null;
    target.iv_play = null;
    target.tv_day = null;
    target.tv_hour = null;
    target.tv_minu = null;
    target.tv_second = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_num = null;
    target.tv_content = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_remark = null;
    target.tv_send = null;
    target.tv_jieshao = null;
    target.recycler_view_tuijian = null;
    target.tv_yuyue = null;
    target.tv_fx = null;

    // Listeners are removed through the views held here, because the target's fields are already
    // null at this point.
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewTvYuyue.setOnClickListener(null);
    viewTvYuyue = null;
    viewTvFx.setOnClickListener(null);
    viewTvFx = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
  }
}
