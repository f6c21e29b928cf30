/*
 * Binds the AboutusAty screen's views into its fields and routes their clicks, following
 * ButterKnife's generated-binding pattern. The constructor looks up each view under a root view
 * and stores the text views in the activity. It also keeps its own reference to each clickable
 * view and attaches a debouncing listener that forwards the click. Seven text views all forward to
 * Onclick1 with the clicked view, so that method must tell them apart by the view it receives. The
 * back view forwards to Onclick and fills no field. unbind reverses all of this and can succeed
 * only once per binding.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class AboutusAty_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value marks this binding as already released.
   */
  private AboutusAty target;

  /**
   * Clickable views are held here only so unbind can detach their listeners; the activity's own
   * fields are nulled separately.
   */
  private View num1View;

  private View num2View;

  private View num3View;

  private View num4View;

  private View num5View;

  private View num6View;

  private View kefuView;

  private View backView;

  public AboutusAty_ViewBinding(AboutusAty target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AboutusAty_ViewBinding(final AboutusAty target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source, quoting the description in
    // its message; title gets no click listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // Each clickable text view is fetched once, cast into its activity field, kept in its own
    // field here, and given a listener; the local variable is reused for every view.
    view = Utils.findRequiredView(source, R.id.tv_num1, "field 'tv_num1' and method 'Onclick1'");
    target.tv_num1 = Utils.castView(view, R.id.tv_num1, "field 'tv_num1'", TextView.class);
    num1View = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so the activity
    // receives one call per accepted tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num2, "field 'tv_num2' and method 'Onclick1'");
    target.tv_num2 = Utils.castView(view, R.id.tv_num2, "field 'tv_num2'", TextView.class);
    num2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num3, "field 'tv_num3' and method 'Onclick1'");
    target.tv_num3 = Utils.castView(view, R.id.tv_num3, "field 'tv_num3'", TextView.class);
    num3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num4, "field 'tv_num4' and method 'Onclick1'");
    target.tv_num4 = Utils.castView(view, R.id.tv_num4, "field 'tv_num4'", TextView.class);
    num4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num5, "field 'tv_num5' and method 'Onclick1'");
    target.tv_num5 = Utils.castView(view, R.id.tv_num5, "field 'tv_num5'", TextView.class);
    num5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num6, "field 'tv_num6' and method 'Onclick1'");
    target.tv_num6 = Utils.castView(view, R.id.tv_num6, "field 'tv_num6'", TextView.class);
    num6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tv_kefu' and method 'Onclick1'");
    target.tv_kefu = Utils.castView(view, R.id.tv_kefu, "field 'tv_kefu'", TextView.class);
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    // The back view is looked up only for its click, so no activity field receives it, but a
    // missing R.id.back still makes the binding throw.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first means a second unbind call hits the null
    // check and throws instead of touching the views again.
    AboutusAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_num1 = null;
    target.tv_num2 = null;
    target.tv_num3 = null;
    target.tv_num4 = null;
    target.tv_num5 = null;
    target.tv_num6 = null;
    target.tv_kefu = null;

    // Each listener captures target, so it is removed before the view reference is dropped;
    // otherwise the views would keep the activity reachable.
    num1View.setOnClickListener(null);
    num1View = null;
    num2View.setOnClickListener(null);
    num2View = null;
    num3View.setOnClickListener(null);
    num3View = null;
    num4View.setOnClickListener(null);
    num4View = null;
    num5View.setOnClickListener(null);
    num5View = null;
    num6View.setOnClickListener(null);
    num6View = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
