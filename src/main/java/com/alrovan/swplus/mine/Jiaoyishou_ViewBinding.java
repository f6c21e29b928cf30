/*
 * Binds Jiaoyishou's title, order text views, comment box and the two choice buttons into its
 * fields, and routes clicks on tv_bumanyi, tv_manyi, back and tv_baocun to its Onclick. Each
 * lookup throws at once if an id is missing or has the wrong type. unbind clears the fields and
 * detaches the four listeners, and a second call throws.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class Jiaoyishou_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks this binding as spent.
   */
  private Jiaoyishou target;

  private View bumanyiView;

  private View manyiView;

  private View backView;

  private View baocunView;

  public Jiaoyishou_ViewBinding(Jiaoyishou target) {
    // Searches from the window's decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public Jiaoyishou_ViewBinding(final Jiaoyishou target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    // tv_bumanyi and tv_manyi are both fields (their icons are changed) and click sources, so each
    // is found once and reused for both.
    view = Utils.findRequiredView(source, R.id.tv_bumanyi, "field 'tv_bumanyi' and method 'Onclick'");
    target.tv_bumanyi = Utils.castView(view, R.id.tv_bumanyi, "field 'tv_bumanyi'", TextView.class);
    bumanyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manyi, "field 'tv_manyi' and method 'Onclick'");
    target.tv_manyi = Utils.castView(view, R.id.tv_manyi, "field 'tv_manyi'", TextView.class);
    manyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // et_content must be an EditText; checkReceive reads its text for commentDesc.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // tv_baocun has no field on the activity, only a listener, kept in baocunView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_baocun, "method 'Onclick'");
    baocunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Jiaoyishou target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the activity is released even while the rest of unbind runs.
    this.target = null;

    target.title = null;
    target.tv_order = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_bumanyi = null;
    target.tv_manyi = null;
    target.et_content = null;

    // Removing the listeners drops their captured reference to the activity.
    bumanyiView.setOnClickListener(null);
    bumanyiView = null;
    manyiView.setOnClickListener(null);
    manyiView = null;
    backView.setOnClickListener(null);
    backView = null;
    baocunView.setOnClickListener(null);
    baocunView = null;
  }
}
