/*
 * Binds a LearnFragment1 to its layout. The constructor stores eight views in the fragment's
 * fields and routes five controls (live_btn, iv_tongzhi, ll_course, ll_tiwen and ll_zhuanjia)
 * through debounced listeners to target.Onclick. unbind undoes both, and only once, so neither the
 * fragment nor its listeners outlive the view hierarchy.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.DragFloatActionButton1;
import com.alrovan.swplus.widget.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Butter Knife binding for LearnFragment1: sets its @BindView fields and routes the clicks of its @OnClick
 * views to the annotated method.
 */
public class LearnFragment1_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private LearnFragment1 target;

  /**
   * Click views are held here only for unbind. ll_course, ll_tiwen and ll_zhuanjia are not fields
   * of the fragment, so nothing else refers to them from this side.
   */
  private View ivTongzhiClickView;

  private View llCourseClickView;

  private View llTiwenClickView;

  private View liveBtnClickView;

  private View llZhuanjiaClickView;

  public LearnFragment1_ViewBinding(final LearnFragment1 target, View source) {
    this.target = target;

    View view;
    // The live_btn view is stored in the field dragFloatActionButton, so the field name and the id
    // differ. The quoted text is what a missing-view error will name, and castView fails if the
    // view is not a DragFloatActionButton1.
    view = Utils.findRequiredView(source, R.id.live_btn, "field 'dragFloatActionButton' and method 'Onclick'");
    target.dragFloatActionButton = Utils.castView(view, R.id.live_btn, "field 'dragFloatActionButton'", DragFloatActionButton1.class);
    liveBtnClickView = view;
    // All five listeners call the same Onclick with the tapped view, which is how Onclick tells
    // the controls apart. The debouncing base class passes a rapid double tap on only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.list_course = Utils.findRequiredViewAsType(source, R.id.list_course, "field 'list_course'", MyListView.class);
    target.list_tiwen = Utils.findRequiredViewAsType(source, R.id.list_tiwen, "field 'list_tiwen'", MyListView.class);
    target.list_zhuanjia = Utils.findRequiredViewAsType(source, R.id.list_zhuanjia, "field 'list_zhuanjia'", MyListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_learn_content, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_tongzhi, "field 'iv_tongzhi' and method 'Onclick'");
    target.iv_tongzhi = Utils.castView(view, R.id.iv_tongzhi, "field 'iv_tongzhi'", ImageView.class);
    ivTongzhiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_course, "method 'Onclick'");
    llCourseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tiwen, "method 'Onclick'");
    llTiwenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhuanjia, "method 'Onclick'");
    llZhuanjiaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local before clearing the field lets the rest of unbind work on it
    // while the binding already counts as cleared.
    LearnFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dragFloatActionButton = null;
    target.banner = null;
    target.list_course = null;
    target.list_tiwen = null;
    target.list_zhuanjia = null;
    target.refreshLayout = null;
    target.linearLayout = null;
    target.iv_tongzhi = null;

    // Listeners are detached after the fields are nulled. Each anonymous listener holds target, so
    // a listener left on a view would keep the fragment alive.
    ivTongzhiClickView.setOnClickListener(null);
    ivTongzhiClickView = null;
    llCourseClickView.setOnClickListener(null);
    llCourseClickView = null;
    llTiwenClickView.setOnClickListener(null);
    llTiwenClickView = null;
    liveBtnClickView.setOnClickListener(null);
    liveBtnClickView = null;
    llZhuanjiaClickView.setOnClickListener(null);
    llZhuanjiaClickView = null;
  }
}
