/*
 * Connects LiveroomAty's annotated fields and click handler to its layout. The constructor looks
 * up each view by id and assigns it to the activity. It routes clicks on the avatar, back and
 * enter views through debouncing listeners to Onclick, and keeps those three views so unbind can
 * detach their listeners. unbind must be called at most once; it nulls the activity's view fields
 * and this binder's references.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;

public class LiveroomAty_ViewBinding implements Unbinder {
  private LiveroomAty target;

  /**
   * Kept only so unbind can remove the listener set on this view; backView and enterView serve the
   * same purpose.
   */
  private View headView;

  private View backView;

  private View enterView;

  /**
   * Binds against the activity's window decor view, which must already contain the layout, so this
   * runs after setContentView.
   */
  public LiveroomAty_ViewBinding(LiveroomAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveroomAty_ViewBinding(final LiveroomAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is absent or has the wrong type;
    // the message text names the field or method that needed it.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'Onclick'");
    target.head = Utils.castView(view, R.id.head, "field 'head'", RoundedImageView.class);
    headView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so rapid taps call Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_zhiwei = Utils.findRequiredViewAsType(source, R.id.tv_zhiwei, "field 'tv_zhiwei'", TextView.class);
    target.tv_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tv_jianjie'", TextView.class);
    target.tv_zhuti = Utils.findRequiredViewAsType(source, R.id.tv_zhuti, "field 'tv_zhuti'", TextView.class);
    target.tv_zhuti1 = Utils.findRequiredViewAsType(source, R.id.tv_zhuti1, "field 'tv_zhuti1'", TextView.class);
    target.tv_time1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tv_time1'", TextView.class);
    target.tv_time2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tv_time2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter, "method 'Onclick'");
    enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LiveroomAty target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.head = null;
    target.tv_name = null;
    target.tv_zhiwei = null;
    target.tv_jianjie = null;
    target.tv_zhuti = null;
    target.tv_zhuti1 = null;
    target.tv_time1 = null;
    target.tv_time2 = null;

    headView.setOnClickListener(null);
    headView = null;
    backView.setOnClickListener(null);
    backView = null;
    enterView.setOnClickListener(null);
    enterView = null;
  }
}
