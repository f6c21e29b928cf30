/*
 * Fills ShortFanAty's view fields from the views with matching ids, and sends taps on back,
 * tv_heji and tv_fanzhuan to its Onclick method. Each clickable view is kept in its own field so
 * unbind can remove its listener. unbind also nulls every bound field and throws if it is called
 * twice. The one-argument constructor searches the activity's decor view, so the content view must
 * already be set.
 */
package com.alrovan.swplus.find;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.DYLoadingView;

public class ShortFanAty_ViewBinding implements Unbinder {
  private ShortFanAty target;

  private View viewBack;

  private View viewTvHeji;

  private View viewTvFanzhuan;

  public ShortFanAty_ViewBinding(ShortFanAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShortFanAty_ViewBinding(final ShortFanAty target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has a different
    // class, naming the field from the quoted string.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // back is looked up once, cast into the activity's field and kept for unbind, because it is
    // both a field and a click target.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'Onclick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.fl_cover = Utils.findRequiredViewAsType(source, R.id.fl_cover, "field 'fl_cover'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.dy_loading, "field 'loadingView'", DYLoadingView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_heji, "field 'tv_heji' and method 'Onclick'");
    target.tv_heji = Utils.castView(view, R.id.tv_heji, "field 'tv_heji'", TextView.class);
    viewTvHeji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // tv_fanzhuan has no field on the activity, so this stored reference is the only one kept for
    // it.
    view = Utils.findRequiredView(source, R.id.tv_fanzhuan, "method 'Onclick'");
    viewTvFanzhuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShortFanAty target = this.target;
    // A second unbind call fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbar = null;
    target.toolbar = null;
    target.back = null;
    target.fl_cover = null;
    target.refreshLayout = null;
    target.loadingView = null;
    target.mRecyclerView = null;
    target.title = null;
    target.tv_name = null;
    target.tv_num = null;
    target.tv_heji = null;

    // Removing the listeners drops their reference to the activity before the stored views are
    // released.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvHeji.setOnClickListener(null);
    viewTvHeji = null;
    viewTvFanzhuan.setOnClickListener(null);
    viewTvFanzhuan = null;
  }
}
