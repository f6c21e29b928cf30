/*
 * Binds GoodsAty's views and click handlers through ButterKnife's helpers, and undoes that in
 * unbind. The constructor looks up each required view under the given root and stores it in the
 * activity's package-private fields. It then gives each of the six clickable views a debouncing
 * listener that forwards to the activity's Onclick. Those six views are kept here only so unbind
 * can remove their listeners. unbind then nulls every field and may be called once.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class GoodsAty_ViewBinding implements Unbinder {
  private GoodsAty target;

  private View viewBack;

  private View viewRightText;

  private View viewCha1;

  private View viewCha2;

  private View viewCha3;

  private View viewCha4;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the whole activity
   * layout; setContentView must have run first.
   */
  public GoodsAty_ViewBinding(GoodsAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsAty_ViewBinding(final GoodsAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    target.ll_3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll_3'", LinearLayout.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    target.tv_name3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tv_name3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a fast double tap on save reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // All six click views share the one Onclick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.right_text, "method 'Onclick'");
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cha1, "method 'Onclick'");
    viewCha1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cha2, "method 'Onclick'");
    viewCha2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cha3, "method 'Onclick'");
    viewCha3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cha4, "method 'Onclick'");
    viewCha4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsAty target = this.target;
    // Clearing target first makes a second unbind fail at once instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_1 = null;
    target.ll_2 = null;
    target.ll_3 = null;
    target.tv_name1 = null;
    target.tv_name2 = null;
    target.tv_name3 = null;

    // Removing each listener drops the reference it holds to the activity through target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewCha1.setOnClickListener(null);
    viewCha1 = null;
    viewCha2.setOnClickListener(null);
    viewCha2 = null;
    viewCha3.setOnClickListener(null);
    viewCha3 = null;
    viewCha4.setOnClickListener(null);
    viewCha4 = null;
  }
}
