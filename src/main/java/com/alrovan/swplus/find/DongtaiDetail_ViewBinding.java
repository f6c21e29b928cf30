/*
 * Wires a DongtaiDetail screen to its layout: the constructor looks up each required view by id,
 * stores it in the matching field of the target, and attaches a click listener to seven views,
 * every one forwarding to target.Onclick. Five of those clickable views are also stored in target
 * fields, while back and right_text are kept only in this object. The view references held here
 * exist so that unbind can later detach those listeners and clear every field again, and unbind
 * may run at most once after construction.
 */
package com.alrovan.swplus.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.MyGridView;
import com.alrovan.swplus.widget.MyListView;

public class DongtaiDetail_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private DongtaiDetail target;

  /**
   * Listener-bearing views are held here, apart from the target's fields, because back and
   * right_text have no target field and unbind still needs them to remove their listeners.
   */
  private View viewZhuanfa;

  private View viewPinglun;

  private View viewZan;

  private View viewTag;

  private View viewRedu;

  private View viewBack;

  private View viewRightText;

  /**
   * Uses the target's window decor view as the search root, so every id below must exist somewhere
   * in that window's view hierarchy when this runs.
   */
  public DongtaiDetail_ViewBinding(DongtaiDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public DongtaiDetail_ViewBinding(final DongtaiDetail target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a click listener.
    View view;
    // Each findRequiredViewAsType call throws if the id is absent or the view is not of the given
    // class; the quoted text only names the member in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MyListView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_quanwen = Utils.findRequiredViewAsType(source, R.id.tv_quanwen, "field 'tv_quanwen'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // Looked up untyped first so the same View can be cast into the field and also be given the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_zhuanfa, "field 'zhuanfa' and method 'Onclick'");
    target.zhuanfa = Utils.castView(view, R.id.ll_zhuanfa, "field 'zhuanfa'", LinearLayout.class);
    viewZhuanfa = view;
    // The debouncing listener ignores rapid repeat clicks; every bound view shares the one Onclick
    // handler, so Onclick has to tell the views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pinglun, "field 'll_pinglun' and method 'Onclick'");
    target.ll_pinglun = Utils.castView(view, R.id.ll_pinglun, "field 'll_pinglun'", LinearLayout.class);
    viewPinglun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zan, "field 'dianzan' and method 'Onclick'");
    target.dianzan = Utils.castView(view, R.id.ll_zan, "field 'dianzan'", LinearLayout.class);
    viewZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    target.iv_ding = Utils.findRequiredViewAsType(source, R.id.iv_ding, "field 'iv_ding'", ImageView.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_tag, "field 'll_tag' and method 'Onclick'");
    target.ll_tag = Utils.castView(view, R.id.ll_tag, "field 'll_tag'", LinearLayout.class);
    viewTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_pinglun = Utils.findRequiredViewAsType(source, R.id.tv_pinglun, "field 'tv_pinglun'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.iv_headcover = Utils.findRequiredViewAsType(source, R.id.iv_headcover, "field 'iv_headcover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_redu, "field 'tv_redu' and method 'Onclick'");
    target.tv_redu = Utils.castView(view, R.id.tv_redu, "field 'tv_redu'", TextView.class);
    viewRedu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // back and right_text are bound for clicks only, and the target gets no field for them.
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

  /**
   * Clears the stored target first, so a repeated call throws instead of running twice, then drops
   * each view field and removes every click listener.
   */
  @Override
  public void unbind() {
    DongtaiDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listView = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_content = null;
    target.tv_quanwen = null;
    target.gridview = null;
    target.img = null;
    target.zhuanfa = null;
    target.ll_pinglun = null;
    target.dianzan = null;
    target.iv_zan = null;
    target.iv_ding = null;
    target.rl_video = null;
    target.iv_video = null;
    target.ll_tag = null;
    target.tv_tag = null;
    target.refreshLayout = null;
    target.tv_pinglun = null;
    target.iv_vip = null;
    target.iv_headcover = null;
    target.tv_redu = null;

    // Removing the listeners matters because each anonymous listener holds the final target
    // parameter, which would otherwise stay reachable from the views.
    viewZhuanfa.setOnClickListener(null);
    viewZhuanfa = null;
    viewPinglun.setOnClickListener(null);
    viewPinglun = null;
    viewZan.setOnClickListener(null);
    viewZan = null;
    viewTag.setOnClickListener(null);
    viewTag = null;
    viewRedu.setOnClickListener(null);
    viewRedu = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
  }
}
