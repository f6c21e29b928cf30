/*
 * Binds UserHomePageActivity's views for Butter Knife. The constructor looks up each id under a
 * root view, casts it and writes it into the activity's fields, and it hooks the back icon and the
 * four detail rows to the activity's Onclick. The clickable views are also kept in this object so
 * that unbind can detach their listeners, after which unbind clears every field it set. Binding
 * must happen after the content view is set, and unbind may run only once.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class UserHomePageActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. Unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private UserHomePageActivity target;

  /**
   * Clickable views are held here as well as in the activity, so unbind can remove their listeners
   * after nulling the activity's fields.
   */
  private View viewBack;

  private View viewJianjie;

  private View viewZuoyouming;

  private View viewChuangye;

  private View viewGongsi;

  public UserHomePageActivity_ViewBinding(UserHomePageActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public UserHomePageActivity_ViewBinding(final UserHomePageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the layout has no such id, and
    // castView throws if the view is not the declared type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'Onclick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // The four detail rows are wired the same way as back, each saving its view for unbind.
    view = Utils.findRequiredView(source, R.id.ll_jianjie, "field 'll_jianjie' and method 'Onclick'");
    target.ll_jianjie = Utils.castView(view, R.id.ll_jianjie, "field 'll_jianjie'", RelativeLayout.class);
    viewJianjie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zuoyouming, "field 'll_zuoyouming' and method 'Onclick'");
    target.ll_zuoyouming = Utils.castView(view, R.id.ll_zuoyouming, "field 'll_zuoyouming'", RelativeLayout.class);
    viewZuoyouming = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chuangye, "field 'll_chuangye' and method 'Onclick'");
    target.ll_chuangye = Utils.castView(view, R.id.ll_chuangye, "field 'll_chuangye'", RelativeLayout.class);
    viewChuangye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gongsi, "field 'll_gongsi' and method 'Onclick'");
    target.ll_gongsi = Utils.castView(view, R.id.ll_gongsi, "field 'll_gongsi'", RelativeLayout.class);
    viewGongsi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // Display-only text views get no listener, so they are found and cast in one call and need no
    // saved reference.
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.realname = Utils.findRequiredViewAsType(source, R.id.realname, "field 'realname'", TextView.class);
    target.markid = Utils.findRequiredViewAsType(source, R.id.markid, "field 'markid'", TextView.class);
    target.xinzuo = Utils.findRequiredViewAsType(source, R.id.xinzuo, "field 'xinzuo'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.xuexizhishu = Utils.findRequiredViewAsType(source, R.id.xuexizhishu, "field 'xuexizhishu'", TextView.class);
    target.jianjie = Utils.findRequiredViewAsType(source, R.id.jianjie, "field 'jianjie'", TextView.class);
    target.zuoyouming = Utils.findRequiredViewAsType(source, R.id.zuoyouming, "field 'zuoyouming'", TextView.class);
    target.ganwu = Utils.findRequiredViewAsType(source, R.id.ganwu, "field 'ganwu'", TextView.class);
    target.chuangyeshijian = Utils.findRequiredViewAsType(source, R.id.chuangyeshijian, "field 'chuangyeshijian'", TextView.class);
    target.gongsimingzi = Utils.findRequiredViewAsType(source, R.id.gongsimingzi, "field 'gongsimingzi'", TextView.class);
    target.gongsijiehsao = Utils.findRequiredViewAsType(source, R.id.gongsijiehsao, "field 'gongsijiehsao'", TextView.class);
    target.xinquaihao = Utils.findRequiredViewAsType(source, R.id.xinquaihao, "field 'xinquaihao'", TextView.class);
    target.xingemiaoshu = Utils.findRequiredViewAsType(source, R.id.xingemiaoshu, "field 'xingemiaoshu'", TextView.class);
  }

  @Override
  public void unbind() {
    UserHomePageActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before the fields are nulled.
    this.target = null;

    target.back = null;
    target.ll_jianjie = null;
    target.ll_zuoyouming = null;
    target.ll_chuangye = null;
    target.ll_gongsi = null;
    target.nickname = null;
    target.realname = null;
    target.markid = null;
    target.xinzuo = null;
    target.address = null;
    target.xuexizhishu = null;
    target.jianjie = null;
    target.zuoyouming = null;
    target.ganwu = null;
    target.chuangyeshijian = null;
    target.gongsimingzi = null;
    target.gongsijiehsao = null;
    target.xinquaihao = null;
    target.xingemiaoshu = null;

    // Removing the listeners stops the clickable views from holding the anonymous listeners, which
    // reference the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewJianjie.setOnClickListener(null);
    viewJianjie = null;
    viewZuoyouming.setOnClickListener(null);
    viewZuoyouming = null;
    viewChuangye.setOnClickListener(null);
    viewChuangye = null;
    viewGongsi.setOnClickListener(null);
    viewGongsi = null;
  }
}
