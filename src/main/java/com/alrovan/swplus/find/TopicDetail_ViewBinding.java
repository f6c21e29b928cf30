/*
 * Connects TopicDetail to its layout. The constructor finds each required view by id under source,
 * casts it and assigns it to the activity's field. It then attaches debounced click listeners to
 * tv_guanzhu, back and iv_fabu, and each listener forwards to target.Onclick. The binder keeps the
 * target and the three clicked views so that unbind can null every field and detach every
 * listener. unbind may run only once.
 */
package com.alrovan.swplus.find;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds TopicDetail's views and clicks. unbind clears them again.
 */
public class TopicDetail_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind. A second unbind then sees null and throws.
   */
  private TopicDetail target;

  /**
   * These references exist only so unbind can remove the listeners later. The fields on the target
   * are nulled separately.
   */
  private View view_tv_guanzhu;
  private View view_back;
  private View view_iv_fabu;

  public TopicDetail_ViewBinding(TopicDetail target) {
    // The one-argument form searches the whole decor view, so every id below must be somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public TopicDetail_ViewBinding(final TopicDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is of another class. The
    // quoted text names the field in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.iv_parallax = Utils.findRequiredViewAsType(source, R.id.iv_parallax, "field 'iv_parallax'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.tv_guanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_fabu = Utils.findRequiredViewAsType(source, R.id.iv_fabu, "field 'iv_fabu'", ImageView.class);
    // tv_guanzhu, back and iv_fabu are looked up a second time to attach the click. These are the
    // same views already stored in the fields above.
    view = Utils.findRequiredView(source, R.id.tv_guanzhu, "method 'Onclick'");
    view_tv_guanzhu = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    view_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fabu, "method 'Onclick'");
    view_iv_fabu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local before this.target is cleared, so the fields can still be nulled after
    // the binder has marked itself unbound.
    TopicDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolbar = null;
    target.title = null;
    target.iv_parallax = null;
    target.tv_name = null;
    target.tv_name1 = null;
    target.tv_num = null;
    target.iv_head = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.ll_top = null;
    target.tv_guanzhu = null;
    target.tv_content = null;
    target.iv_fabu = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // activity.
    view_tv_guanzhu.setOnClickListener(null);
    view_tv_guanzhu = null;
    view_back.setOnClickListener(null);
    view_back = null;
    view_iv_fabu.setOnClickListener(null);
    view_iv_fabu = null;
  }
}
