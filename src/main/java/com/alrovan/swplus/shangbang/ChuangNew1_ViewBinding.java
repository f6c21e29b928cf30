/*
 * Wires ChuangNew1's view fields to views found by id under a source view and sends clicks on
 * tv_login and back to target.Onclick through debouncing listeners. The one-argument constructor
 * uses the activity window's decor view as the source. The two clicked views are kept in fields so
 * unbind can detach their listeners later. unbind clears target first and throws if it was already
 * cleared, so it can run only once.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.MyGridView;

public class ChuangNew1_ViewBinding implements Unbinder {
  private ChuangNew1 target;

  private View view7f090a9d;

  private View view7f090091;

  public ChuangNew1_ViewBinding(ChuangNew1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChuangNew1_ViewBinding(final ChuangNew1 target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // tv_login is looked up once as a plain View, so the same instance serves both the field cast
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'Onclick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    view7f090a9d = view;
    // The debouncing listener drops clicks that come too soon after another, so a double tap on
    // tv_login does not send two join requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_touxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'iv_touxiang'", ImageView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", MyGridView.class);
    // back has no field on the target; it is only looked up to attach the click handler.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    view7f090091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChuangNew1 target = this.target;
    // A second unbind call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_login = null;
    target.tv_remake = null;
    target.tv_num = null;
    target.tv_name = null;
    target.iv_touxiang = null;
    target.gridView = null;

    // The listeners are detached so the views no longer hold the target through the anonymous
    // listeners.
    view7f090a9d.setOnClickListener(null);
    view7f090a9d = null;
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
  }
}
