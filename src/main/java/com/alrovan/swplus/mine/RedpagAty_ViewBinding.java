/*
 * Connects RedpagAty to its layout. The constructor fills the tv_count and btn fields, then sends
 * clicks on btn, the back view and the content area to the activity's single Onclick handler
 * through debouncing listeners. unbind nulls those fields and removes the three stored listeners,
 * and it throws if called a second time.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class RedpagAty_ViewBinding implements Unbinder {
  private RedpagAty target;

  private View view2131296401;

  private View view2131296779;

  private View view2131298310;

  public RedpagAty_ViewBinding(RedpagAty target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public RedpagAty_ViewBinding(final RedpagAty target, View source) {
    this.target = target;

    View view;
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'Onclick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    view2131296779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_content, "method 'Onclick'");
    view2131298310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedpagAty target = this.target;
    // target is null only after an earlier unbind has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_count = null;
    target.btn = null;

    // Removing the listener drops the view's reference to the activity, which the anonymous
    // listener captured.
    view2131296779.setOnClickListener(null);
    view2131296779 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131298310.setOnClickListener(null);
    view2131298310 = null;
  }
}
