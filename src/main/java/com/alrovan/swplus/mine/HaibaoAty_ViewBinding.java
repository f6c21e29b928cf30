/*
 * Binds a HaibaoAty layout into the activity's view fields and sends clicks from five views to the
 * activity's Onclick. The constructor looks up each required view by id under the source view,
 * which is the window's decor view by default, and stores it in a field. The five clickable views
 * are also kept here so that unbind can detach their listeners. unbind clears the fields and
 * listeners, and a second call throws IllegalStateException.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class HaibaoAty_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and it doubles as the marker that the bindings are
   * still live.
   */
  private HaibaoAty target;

  /**
   * Each clickable view is held here only so unbind can remove its listener without searching the
   * layout again.
   */
  private View rl1ClickView;

  private View rl2ClickView;

  private View backClickView;

  private View rightTextClickView;

  private View xingjiClickView;

  public HaibaoAty_ViewBinding(HaibaoAty target) {
    // An activity binds against its whole window, so every id below is searched under the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public HaibaoAty_ViewBinding(final HaibaoAty target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws IllegalStateException when the id is missing or
    // the view has a different class, so a layout change fails here rather than later.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", RelativeLayout.class);
    // rl_1 is both a field and a click target, so it is found once and cast, and the field and the
    // listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.rl_1, "field 'rl_1' and method 'Onclick'");
    target.rl_1 = Utils.castView(view, R.id.rl_1, "field 'rl_1'", RelativeLayout.class);
    rl1ClickView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick, so Onclick is not
    // run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "field 'rl_2' and method 'Onclick'");
    target.rl_2 = Utils.castView(view, R.id.rl_2, "field 'rl_2'", RelativeLayout.class);
    rl2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.ll_zonghe = Utils.findRequiredViewAsType(source, R.id.ll_zonghe, "field 'll_zonghe'", LinearLayout.class);
    target.ll_xiangji = Utils.findRequiredViewAsType(source, R.id.ll_xiangji, "field 'll_xiangji'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_xuehao = Utils.findRequiredViewAsType(source, R.id.tv_xuehao, "field 'tv_xuehao'", TextView.class);
    target.tv_gongsi = Utils.findRequiredViewAsType(source, R.id.tv_gongsi, "field 'tv_gongsi'", TextView.class);
    target.tv_pinpai = Utils.findRequiredViewAsType(source, R.id.tv_pinpai, "field 'tv_pinpai'", TextView.class);
    target.tv_chanpin = Utils.findRequiredViewAsType(source, R.id.tv_chanpin, "field 'tv_chanpin'", TextView.class);
    target.tv_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tv_jianjie'", TextView.class);
    target.tv_zonghe = Utils.findRequiredViewAsType(source, R.id.tv_zonghe, "field 'tv_zonghe'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", RelativeLayout.class);
    // back, right_text and iv_xingji are bound only for clicks and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'Onclick'");
    rightTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xingji, "method 'Onclick'");
    xingjiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HaibaoAty target = this.target;
    // An unbinder can be used only once, and the null target is how a repeat call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
    target.ll_head = null;
    target.rl_1 = null;
    target.rl_2 = null;
    target.ll_zonghe = null;
    target.ll_xiangji = null;
    target.tv_name = null;
    target.tv_xuehao = null;
    target.tv_gongsi = null;
    target.tv_pinpai = null;
    target.tv_chanpin = null;
    target.tv_jianjie = null;
    target.tv_zonghe = null;
    target.ll_content = null;

    // The listeners capture target, so they are removed to stop the views from holding on to the
    // activity after unbind.
    rl1ClickView.setOnClickListener(null);
    rl1ClickView = null;
    rl2ClickView.setOnClickListener(null);
    rl2ClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    rightTextClickView.setOnClickListener(null);
    rightTextClickView = null;
    xingjiClickView.setOnClickListener(null);
    xingjiClickView = null;
  }
}
