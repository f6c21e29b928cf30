/*
 * Connects ZhuanjiaActivity to its layout. The constructor assigns thirteen view fields, from the
 * title and picture through three MyListView lists to the SmartRefreshLayout. It also routes ten
 * clickable views to target.Onclick, passing the tapped view so the activity can tell them apart
 * by id. Four of these, tv_zan, tv_like, tv_tiwen and tv_haoyou, serve both roles. Each clickable
 * view is kept in its own field so that unbind can detach its listener.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.MyListView;

public class ZhuanjiaActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run; that null is what makes a second unbind throw.
   */
  private ZhuanjiaActivity target;

  private View view2131299386;

  private View view2131298946;

  private View view2131299284;

  private View view2131298829;

  private View view2131296401;

  private View view2131297370;

  private View view2131297649;

  private View view2131297488;

  private View view2131298387;

  private View view2131297387;

  /**
   * Searches the window's decor view, so setContentView must already have run.
   */
  public ZhuanjiaActivity_ViewBinding(ZhuanjiaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhuanjiaActivity_ViewBinding(final ZhuanjiaActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_jieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao, "field 'tv_jieshao'", TextView.class);
    // Looked up once as a plain View, so the same instance both gets the listener and, after
    // castView checks its type, fills tv_zan; the description names both uses in the error raised
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tv_zan' and method 'Onclick'");
    target.tv_zan = Utils.castView(view, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    view2131299386 = view;
    // The debouncing listener filters rapid repeat taps before calling Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tv_like' and method 'Onclick'");
    target.tv_like = Utils.castView(view, R.id.tv_like, "field 'tv_like'", TextView.class);
    view2131298946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tiwen, "field 'tv_tiwen' and method 'Onclick'");
    target.tv_tiwen = Utils.castView(view, R.id.tv_tiwen, "field 'tv_tiwen'", TextView.class);
    view2131299284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_haoyou, "field 'tv_haoyou' and method 'Onclick'");
    target.tv_haoyou = Utils.castView(view, R.id.tv_haoyou, "field 'tv_haoyou'", TextView.class);
    view2131298829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // These four views are bound only as fields and take no clicks here.
    target.list_tiwen = Utils.findRequiredViewAsType(source, R.id.list_tiwen, "field 'list_tiwen'", MyListView.class);
    target.list_dianping = Utils.findRequiredViewAsType(source, R.id.list_dianping, "field 'list_dianping'", MyListView.class);
    target.list_dafu = Utils.findRequiredViewAsType(source, R.id.list_dafu, "field 'list_dafu'", MyListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // From here on, the views only take clicks and are not assigned to the activity; the binding's
    // own fields are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dafu, "method 'Onclick'");
    view2131297370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tiwen, "method 'Onclick'");
    view2131297649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'Onclick'");
    view2131297488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'Onclick'");
    view2131298387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dianping, "method 'Onclick'");
    view2131297387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  /**
   * Nulls the thirteen activity fields first, then detaches all ten listeners and drops the stored
   * views, so the binding no longer references the activity or any of its views.
   */
  @Override
  public void unbind() {
    ZhuanjiaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.img = null;
    target.tv_line = null;
    target.tv_level = null;
    target.tv_jieshao = null;
    target.tv_zan = null;
    target.tv_like = null;
    target.tv_tiwen = null;
    target.tv_haoyou = null;
    target.list_tiwen = null;
    target.list_dianping = null;
    target.list_dafu = null;
    target.refreshLayout = null;

    // Listeners are removed through the stored views rather than the activity's fields, because
    // those fields are already null at this point and six of these views were never fields.
    view2131299386.setOnClickListener(null);
    view2131299386 = null;
    view2131298946.setOnClickListener(null);
    view2131298946 = null;
    view2131299284.setOnClickListener(null);
    view2131299284 = null;
    view2131298829.setOnClickListener(null);
    view2131298829 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131297370.setOnClickListener(null);
    view2131297370 = null;
    view2131297649.setOnClickListener(null);
    view2131297649 = null;
    view2131297488.setOnClickListener(null);
    view2131297488 = null;
    view2131298387.setOnClickListener(null);
    view2131298387 = null;
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
  }
}
