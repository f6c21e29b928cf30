/*
 * Binds LookliveSearch's search field, recycler view and clear icon from the given root, and
 * routes clicks on the clear icon and the back view to the activity's Onclick. unbind, allowed
 * once, nulls the fields and removes both listeners.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class LookliveSearch_ViewBinding implements Unbinder {
  private LookliveSearch target;

  private View ivClearView;
  private View backView;

  public LookliveSearch_ViewBinding(LookliveSearch target) {
    // Uses the decor view as root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LookliveSearch_ViewBinding(final LookliveSearch target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // iv_clear is needed both as a typed field, for visibility changes, and as a click source, so
    // it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'Onclick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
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
  public void unbind() {
    LookliveSearch target = this.target;
    // Throws on a second unbind rather than dereferencing the nulled listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.recyclerView = null;
    target.iv_clear = null;

    ivClearView.setOnClickListener(null);
    ivClearView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
