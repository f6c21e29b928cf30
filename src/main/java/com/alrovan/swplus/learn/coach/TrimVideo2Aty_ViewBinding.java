/*
 * Wires TrimVideo2Aty's annotated fields and click handler to its views, in the form of
 * ButterKnife's bindings. The constructor finds each required view by id and casts it into the
 * target field. It gives cancel, next and back a debounced listener that calls Onclick. unbind
 * reverses this by nulling the fields and removing the listeners, and the view references are kept
 * only so that it can do so.
 */
package com.alrovan.swplus.learn.coach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.shortvideo.view.RangeSlider;
import com.alrovan.swplus.widget.EmptyControlVideo;

public class TrimVideo2Aty_ViewBinding implements Unbinder {
  private TrimVideo2Aty target;

  private View tvCancelView;
  private View tvNextView;
  private View backView;

  @UiThread
  public TrimVideo2Aty_ViewBinding(TrimVideo2Aty target) {
    // Binding from the activity uses its window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrimVideo2Aty_ViewBinding(final TrimVideo2Aty target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view has
    // the wrong type.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video, "field 'videoPlayer'", EmptyControlVideo.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_thumb_listview, "field 'mRecyclerView'", RecyclerView.class);
    target.rangeSlider = Utils.findRequiredViewAsType(source, R.id.range_slider, "field 'rangeSlider'", RangeSlider.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'Onclick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    // Debouncing suppresses rapid repeat clicks before they reach Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'Onclick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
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
  @CallSuper
  public void unbind() {
    TrimVideo2Aty target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.mRecyclerView = null;
    target.rangeSlider = null;
    target.tv_cancel = null;
    target.tv_next = null;
    target.tv_msg = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
