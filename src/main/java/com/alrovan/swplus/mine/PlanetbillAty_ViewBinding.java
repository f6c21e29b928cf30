/*
 * Binds PlanetbillAty's views and its click handling. The constructor finds each required view by
 * id and stores it in the activity's fields, and routes clicks on tv_btn1, tv_btn2 and back to the
 * activity's Onclick through debouncing listeners. unbind reverses this by nulling the fields and
 * removing the listeners, and it works only once.
 */
package com.alrovan.swplus.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class PlanetbillAty_ViewBinding implements Unbinder {
  private PlanetbillAty target;

  private View tvBtn1View;

  private View tvBtn2View;

  private View backView;

  public PlanetbillAty_ViewBinding(PlanetbillAty target) {
    // Views are looked up under the window's decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PlanetbillAty_ViewBinding(final PlanetbillAty target, View source) {
    this.target = target;

    View view;
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // tv_btn1 is both a field and a click source. It is fetched as a plain View, kept for
    // unbinding, and then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_btn1, "field 'tv_btn1' and method 'Onclick'");
    target.tv_btn1 = Utils.castView(view, R.id.tv_btn1, "field 'tv_btn1'", TextView.class);
    tvBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn2, "field 'tv_btn2' and method 'Onclick'");
    target.tv_btn2 = Utils.castView(view, R.id.tv_btn2, "field 'tv_btn2'", TextView.class);
    tvBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'view_pager'", ViewPager.class);
    // back has no field in the activity; its view is kept only so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PlanetbillAty target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_price = null;
    target.tv_btn1 = null;
    target.tv_btn2 = null;
    target.view_pager = null;

    tvBtn1View.setOnClickListener(null);
    tvBtn1View = null;
    tvBtn2View.setOnClickListener(null);
    tvBtn2View = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
