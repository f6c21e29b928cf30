/*
 * Wires the views of a TiwenActivity layout to the activity's fields and sends clicks on tv_tiwen
 * and back to the activity's Onclick method. unbind undoes all of it. The constructor looks up
 * each view under the given root and fails if a required id is missing. The two clickable views
 * are kept so their listeners can be removed later. unbind may run only once per binding; a second
 * call throws.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class TiwenActivity_ViewBinding implements Unbinder {
  private TiwenActivity target;

  private View viewTvTiwen;

  private View viewBack;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public TiwenActivity_ViewBinding(TiwenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TiwenActivity_ViewBinding(final TiwenActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_jieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao, "field 'tv_jieshao'", TextView.class);
    target.zan_num = Utils.findRequiredViewAsType(source, R.id.zan_num, "field 'zan_num'", TextView.class);
    target.tiwen_num = Utils.findRequiredViewAsType(source, R.id.tiwen_num, "field 'tiwen_num'", TextView.class);
    // tv_tiwen is looked up once and serves both as a field and as a click source; castView then
    // checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_tiwen, "field 'tv_tiwen' and method 'Onclick'");
    target.tv_tiwen = Utils.castView(view, R.id.tv_tiwen, "field 'tv_tiwen'", TextView.class);
    viewTvTiwen = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // quick double tap reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    // The back view gets no field; it is looked up only to attach the listener and is kept in
    // viewBack for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes any later unbind call throw instead of clearing the fields again.
    TiwenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.img = null;
    target.tv_line = null;
    target.tv_level = null;
    target.tv_jieshao = null;
    target.zan_num = null;
    target.tiwen_num = null;
    target.tv_tiwen = null;
    target.et_content = null;
    target.tv_jifen = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    viewTvTiwen.setOnClickListener(null);
    viewTvTiwen = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
