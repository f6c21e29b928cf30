/*
 * Binds a LearnFragment to its layout. The constructor stores eight views in the fragment's fields
 * and gives six controls debounced listeners that call target.Onclick with the tapped view. unbind
 * clears both, exactly once. Compared with the LearnFragment1 binding, iv_music is added, and
 * iv_tongzhi is only a click target here, not a field.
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
 * Butter Knife binding for LearnFragment: sets its @BindView fields and routes the clicks of its @OnClick
 * views to the annotated method.
 */
public class LearnFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  private LearnFragment target;

  /**
   * Kept only so unbind can detach listeners. Of these six views, only iv_music and live_btn are
   * also fields of the fragment.
   */
  private View llCourseClickView;

  private View llTiwenClickView;

  private View llZhuanjiaClickView;

  private View liveBtnClickView;

  private View ivTongzhiClickView;

  private View ivMusicClickView;

  public LearnFragment_ViewBinding(final LearnFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType finds and casts in one step. It throws an IllegalStateException
    // naming the quoted field when the id is absent or the view has another class.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.list_course = Utils.findRequiredViewAsType(source, R.id.list_course, "field 'list_course'", MyListView.class);
    target.list_zhuanjia = Utils.findRequiredViewAsType(source, R.id.list_zhuanjia, "field 'list_zhuanjia'", MyListView.class);
    target.list_tiwen = Utils.findRequiredViewAsType(source, R.id.list_tiwen, "field 'list_tiwen'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.iv_music, "field 'iv_music' and method 'Onclick'");
    target.iv_music = Utils.castView(view, R.id.iv_music, "field 'iv_music'", ImageView.class);
    ivMusicClickView = view;
    // Every listener routes to the single Onclick and passes the view, so Onclick can branch on
    // it. The debouncing base class lets a rapid double tap through only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // The live_btn view lands in the field dragFloatActionButton; the error texts use the field
    // name, not the id.
    view = Utils.findRequiredView(source, R.id.live_btn, "field 'dragFloatActionButton' and method 'Onclick'");
    target.dragFloatActionButton = Utils.castView(view, R.id.live_btn, "field 'dragFloatActionButton'", DragFloatActionButton1.class);
    liveBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_learn_content, "field 'linearLayout'", LinearLayout.class);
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
    // iv_tongzhi is found with findRequiredView only, so the fragment has no field for it and
    // unbind nulls nothing for it on target.
    view = Utils.findRequiredView(source, R.id.iv_tongzhi, "method 'Onclick'");
    ivTongzhiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LearnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.list_course = null;
    target.list_zhuanjia = null;
    target.list_tiwen = null;
    target.iv_music = null;
    target.dragFloatActionButton = null;
    target.refreshLayout = null;
    target.linearLayout = null;

    // Detaching the listeners drops their captured target, so the views no longer keep the
    // fragment reachable.
    llCourseClickView.setOnClickListener(null);
    llCourseClickView = null;
    llTiwenClickView.setOnClickListener(null);
    llTiwenClickView = null;
    llZhuanjiaClickView.setOnClickListener(null);
    llZhuanjiaClickView = null;
    liveBtnClickView.setOnClickListener(null);
    liveBtnClickView = null;
    ivTongzhiClickView.setOnClickListener(null);
    ivTongzhiClickView = null;
    ivMusicClickView.setOnClickListener(null);
    ivMusicClickView = null;
  }
}
