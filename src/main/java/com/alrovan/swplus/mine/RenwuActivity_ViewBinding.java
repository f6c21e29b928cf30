/*
 * Wires RenwuActivity's annotated fields and its Onclick handler to the views of its layout. The
 * constructor looks up every field by id. For nine clickable views it also attaches a debouncing
 * listener that passes the clicked view to target.Onclick, which then switches on the id. The nine
 * View fields remember those clickable views for unbind, which nulls all of the activity's view
 * fields and removes the listeners. unbind works once and throws on a second call.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class RenwuActivity_ViewBinding implements Unbinder {
  private RenwuActivity target;

  /**
   * Each of these fields holds one view that is given a click listener in the constructor; unbind
   * needs them to remove it again.
   */
  private View view2131299270;

  private View view2131299090;

  private View view2131299315;

  private View view2131299267;

  private View view2131299268;

  private View view2131299269;

  private View view2131299384;

  private View view2131299100;

  private View view2131296401;

  public RenwuActivity_ViewBinding(RenwuActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view first;
    // otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public RenwuActivity_ViewBinding(final RenwuActivity target, View source) {
    // Kept so that unbind can clear the activity's fields; setting it to null afterwards marks the
    // binding as used up.
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException if the id is missing from the layout or
    // the view has the wrong type, and the message names the field. The layout must therefore
    // contain every id listed here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ll_chuangye = Utils.findRequiredViewAsType(source, R.id.ll_chuangye, "field 'll_chuangye'", LinearLayout.class);
    // A view that is both a field and a click source is fetched once. It is then cast for the
    // field, stored for unbind and given its listener, so all three refer to the same object.
    view = Utils.findRequiredView(source, R.id.tv_chuangye, "field 'tv_chuangye' and method 'Onclick'");
    target.tv_chuangye = Utils.castView(view, R.id.tv_chuangye, "field 'tv_chuangye'", TextView.class);
    view2131299090 = view;
    // The debouncing base class drops a click that arrives before the main thread has finished
    // handling the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter, so each listener holds on to the activity
        // until unbind removes the listener.
        target.Onclick(p0);
      }
    });
    // Dividers need no cast, so they are fetched and stored as plain View.
    target.view_chuangye = Utils.findRequiredView(source, R.id.view_chuangye, "field 'view_chuangye'");
    target.ll_qiandao = Utils.findRequiredViewAsType(source, R.id.ll_qiandao, "field 'll_qiandao'", LinearLayout.class);
    target.tv_qiandao = Utils.findRequiredViewAsType(source, R.id.tv_qiandao, "field 'tv_qiandao'", TextView.class);
    target.tv_qiandao_huo = Utils.findRequiredViewAsType(source, R.id.tv_qiandao_huo, "field 'tv_qiandao_huo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qiandao_btn, "field 'tv_qiandao_btn' and method 'Onclick'");
    target.tv_qiandao_btn = Utils.castView(view, R.id.tv_qiandao_btn, "field 'tv_qiandao_btn'", TextView.class);
    view2131299315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.view_qiandao = Utils.findRequiredView(source, R.id.view_qiandao, "field 'view_qiandao'");
    target.ll_tingke = Utils.findRequiredViewAsType(source, R.id.ll_tingke, "field 'll_tingke'", LinearLayout.class);
    target.tv_tingke = Utils.findRequiredViewAsType(source, R.id.tv_tingke, "field 'tv_tingke'", TextView.class);
    target.tv_tingke_huo = Utils.findRequiredViewAsType(source, R.id.tv_tingke_huo, "field 'tv_tingke_huo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tingke_btn, "field 'tv_tingke_btn' and method 'Onclick'");
    target.tv_tingke_btn = Utils.castView(view, R.id.tv_tingke_btn, "field 'tv_tingke_btn'", TextView.class);
    view2131299270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.view_tingke = Utils.findRequiredView(source, R.id.view_tingke, "field 'view_tingke'");
    target.ll_haibao = Utils.findRequiredViewAsType(source, R.id.ll_haibao, "field 'll_haibao'", LinearLayout.class);
    target.tv_haibao = Utils.findRequiredViewAsType(source, R.id.tv_haibao, "field 'tv_haibao'", TextView.class);
    target.tv_haibao_huo = Utils.findRequiredViewAsType(source, R.id.tv_haibao_huo, "field 'tv_haibao_huo'", TextView.class);
    target.tv_haibao_btn = Utils.findRequiredViewAsType(source, R.id.tv_haibao_btn, "field 'tv_haibao_btn'", TextView.class);
    target.view_haibao = Utils.findRequiredView(source, R.id.view_haibao, "field 'view_haibao'");
    target.ll_dongtai1 = Utils.findRequiredViewAsType(source, R.id.ll_dongtai1, "field 'll_dongtai1'", LinearLayout.class);
    target.tv_dongtai1 = Utils.findRequiredViewAsType(source, R.id.tv_dongtai1, "field 'tv_dongtai1'", TextView.class);
    target.tv_dongtai1_huo = Utils.findRequiredViewAsType(source, R.id.tv_dongtai1_huo, "field 'tv_dongtai1_huo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dongtai1_btn, "field 'tv_dongtai1_btn' and method 'Onclick'");
    target.tv_dongtai1_btn = Utils.castView(view, R.id.tv_dongtai1_btn, "field 'tv_dongtai1_btn'", TextView.class);
    view2131299267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.view_dongtai1 = Utils.findRequiredView(source, R.id.view_dongtai1, "field 'view_dongtai1'");
    target.ll_dongtai2 = Utils.findRequiredViewAsType(source, R.id.ll_dongtai2, "field 'll_dongtai2'", LinearLayout.class);
    target.tv_dongtai2 = Utils.findRequiredViewAsType(source, R.id.tv_dongtai2, "field 'tv_dongtai2'", TextView.class);
    target.tv_dongtai2_huo = Utils.findRequiredViewAsType(source, R.id.tv_dongtai2_huo, "field 'tv_dongtai2_huo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dongtai2_btn, "field 'tv_dongtai2_btn' and method 'Onclick'");
    target.tv_dongtai2_btn = Utils.castView(view, R.id.tv_dongtai2_btn, "field 'tv_dongtai2_btn'", TextView.class);
    view2131299268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.view_dongtai2 = Utils.findRequiredView(source, R.id.view_dongtai2, "field 'view_dongtai2'");
    target.ll_dongtai3 = Utils.findRequiredViewAsType(source, R.id.ll_dongtai3, "field 'll_dongtai3'", LinearLayout.class);
    target.tv_dongtai3 = Utils.findRequiredViewAsType(source, R.id.tv_dongtai3, "field 'tv_dongtai3'", TextView.class);
    target.tv_dongtai3_huo = Utils.findRequiredViewAsType(source, R.id.tv_dongtai3_huo, "field 'tv_dongtai3_huo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dongtai3_btn, "field 'tv_dongtai3_btn' and method 'Onclick'");
    target.tv_dongtai3_btn = Utils.castView(view, R.id.tv_dongtai3_btn, "field 'tv_dongtai3_btn'", TextView.class);
    view2131299269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.view_dongtai3 = Utils.findRequiredView(source, R.id.view_dongtai3, "field 'view_dongtai3'");
    target.ll_ziliao = Utils.findRequiredViewAsType(source, R.id.ll_ziliao, "field 'll_ziliao'", LinearLayout.class);
    target.tv_ziliao = Utils.findRequiredViewAsType(source, R.id.tv_ziliao, "field 'tv_ziliao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ziliao_btn, "field 'tv_ziliao_btn' and method 'Onclick'");
    target.tv_ziliao_btn = Utils.castView(view, R.id.tv_ziliao_btn, "field 'tv_ziliao_btn'", TextView.class);
    view2131299384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.view_ziliao = Utils.findRequiredView(source, R.id.view_ziliao, "field 'view_ziliao'");
    target.ll_qun = Utils.findRequiredViewAsType(source, R.id.ll_qun, "field 'll_qun'", LinearLayout.class);
    target.tv_qun = Utils.findRequiredViewAsType(source, R.id.tv_qun, "field 'tv_qun'", TextView.class);
    target.tv_qun_btn = Utils.findRequiredViewAsType(source, R.id.tv_qun_btn, "field 'tv_qun_btn'", TextView.class);
    target.tv_qun_huo = Utils.findRequiredViewAsType(source, R.id.tv_qun_huo, "field 'tv_qun_huo'", TextView.class);
    target.view_qun = Utils.findRequiredView(source, R.id.view_qun, "field 'view_qun'");
    target.ll_wx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
    target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wx_btn, "field 'tv_wx_btn' and method 'Onclick'");
    target.tv_wx_btn = Utils.castView(view, R.id.tv_wx_btn, "field 'tv_wx_btn'", TextView.class);
    view2131299100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.view_wx = Utils.findRequiredView(source, R.id.view_wx, "field 'view_wx'");
    // back is not an activity field. It is looked up only to attach the listener, and its case in
    // Onclick finishes the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local before the field is nulled, so that the rest of the method can still
    // reach the activity's fields.
    RenwuActivity target = this.target;
    // The first unbind sets target to null, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds its views, and any code in the activity
    // that reads these fields later gets null.
    target.title = null;
    target.ll_chuangye = null;
    target.tv_chuangye = null;
    target.view_chuangye = null;
    target.ll_qiandao = null;
    target.tv_qiandao = null;
    target.tv_qiandao_huo = null;
    target.tv_qiandao_btn = null;
    target.view_qiandao = null;
    target.ll_tingke = null;
    target.tv_tingke = null;
    target.tv_tingke_huo = null;
    target.tv_tingke_btn = null;
    target.view_tingke = null;
    target.ll_haibao = null;
    target.tv_haibao = null;
    target.tv_haibao_huo = null;
    target.tv_haibao_btn = null;
    target.view_haibao = null;
    target.ll_dongtai1 = null;
    target.tv_dongtai1 = null;
    target.tv_dongtai1_huo = null;
    target.tv_dongtai1_btn = null;
    target.view_dongtai1 = null;
    target.ll_dongtai2 = null;
    target.tv_dongtai2 = null;
    target.tv_dongtai2_huo = null;
    target.tv_dongtai2_btn = null;
    target.view_dongtai2 = null;
    target.ll_dongtai3 = null;
    target.tv_dongtai3 = null;
    target.tv_dongtai3_huo = null;
    target.tv_dongtai3_btn = null;
    target.view_dongtai3 = null;
    target.ll_ziliao = null;
    target.tv_ziliao = null;
    target.tv_ziliao_btn = null;
    target.view_ziliao = null;
    target.ll_qun = null;
    target.tv_qun = null;
    target.tv_qun_btn = null;
    target.tv_qun_huo = null;
    target.view_qun = null;
    target.ll_wx = null;
    target.tv_wx = null;
    target.tv_wx_btn = null;
    target.view_wx = null;

    // Removing each listener breaks the link from the view back to the activity captured in the
    // anonymous class; the stored View reference is then dropped as well.
    view2131299090.setOnClickListener(null);
    view2131299090 = null;
    view2131299315.setOnClickListener(null);
    view2131299315 = null;
    view2131299270.setOnClickListener(null);
    view2131299270 = null;
    view2131299267.setOnClickListener(null);
    view2131299267 = null;
    view2131299268.setOnClickListener(null);
    view2131299268 = null;
    view2131299269.setOnClickListener(null);
    view2131299269 = null;
    view2131299384.setOnClickListener(null);
    view2131299384 = null;
    view2131299100.setOnClickListener(null);
    view2131299100 = null;
    // The back view has no activity field to clear, only this stored reference.
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
  }
}
