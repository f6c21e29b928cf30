/*
 * Connects an Expert1Fragment to its views through ButterKnife. The constructor looks up each
 * required view under the given root, stores it in the fragment's field, and attaches debounced
 * click listeners that all forward to the fragment's single Onclick(View). Views that only carry a
 * click handler are held in private fields here, so unbind can still detach their listeners after
 * it has cleared the fragment's fields. unbind may run only once.
 */
package com.alrovan.swplus.learn;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.MyListView;

public class Expert1Fragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private Expert1Fragment target;

  private View viewIvSend;

  private View viewIvDelete;

  private View viewLlTongzhi;

  /**
   * tv_wangqi and tv_all have no field on the fragment, so these private references are the only
   * way unbind can reach them to remove their listeners.
   */
  private View viewTvWangqi;

  private View viewTvAll;

  /**
   * There is no single-argument constructor, so the caller must pass the fragment's inflated root
   * as source. Each required lookup throws IllegalStateException, quoting its description string,
   * when the id is missing or the view has the wrong type, so a layout lacking any of these ids
   * fails here.
   */
  public Expert1Fragment_ViewBinding(final Expert1Fragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MyListView.class);
    target.listview_coach = Utils.findRequiredViewAsType(source, R.id.listview_coach, "field 'listview_coach'", MyListView.class);
    target.et_question = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'et_question'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'iv_send' and method 'Onclick'");
    target.iv_send = Utils.castView(view, R.id.iv_send, "field 'iv_send'", ImageView.class);
    viewIvSend = view;
    // All five listeners call the same Onclick(View), so the fragment must tell them apart by v's
    // id. The debouncing base class ignores further clicks, on any of these views, until the main
    // thread has run its re-enable step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'Onclick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tongzhi, "field 'll_tongzhi' and method 'Onclick'");
    target.ll_tongzhi = Utils.castView(view, R.id.ll_tongzhi, "field 'll_tongzhi'", LinearLayout.class);
    viewLlTongzhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // tv_wangqi is found only to attach a listener. The description names just the method because
    // no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.tv_wangqi, "method 'Onclick'");
    viewTvWangqi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'Onclick'");
    viewTvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Expert1Fragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.listView = null;
    target.listview_coach = null;
    target.et_question = null;
    target.iv_send = null;
    target.tv_title = null;
    target.iv_delete = null;
    target.ll_tongzhi = null;
    target.refreshLayout = null;
    target.scrollView = null;

    // The listeners are removed so the views stop holding the anonymous listeners, and each of
    // those captures the fragment.
    viewIvSend.setOnClickListener(null);
    viewIvSend = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewLlTongzhi.setOnClickListener(null);
    viewLlTongzhi = null;
    viewTvWangqi.setOnClickListener(null);
    viewTvWangqi = null;
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
  }
}
