/*
 * Connects `FriendListAty`'s view fields and its `Onclick` handler to the activity's layout, and
 * undoes that on unbind. The constructor looks up each required view by id and stores it in the
 * matching field, then puts click listeners on the clear icon and the back button that forward to
 * `target.Onclick`. Those two views are kept so `unbind` can detach their listeners and clear
 * every field, and it can do this only once.
 */
package com.alrovan.swplus.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class FriendListAty_ViewBinding implements Unbinder {
  private FriendListAty target;

  private View view7f0902b8;

  private View view7f090091;

  @UiThread
  public FriendListAty_ViewBinding(FriendListAty target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendListAty_ViewBinding(final FriendListAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    // The clear icon is both a field and a click source, so it is found once, cast into the field,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'Onclick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    view7f0902b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    view7f090091 = view;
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
    FriendListAty target = this.target;
    // A second unbind fails here, because `target` is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.refreshlayout = null;
    target.et = null;
    target.iv_clear = null;

    // Removing the listeners stops the views from holding on to the activity through `target`.
    view7f0902b8.setOnClickListener(null);
    view7f0902b8 = null;
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
  }
}
