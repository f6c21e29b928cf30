/*
 * ButterKnife binding for PostItemDetailActivity: eight views are found into the activity's
 * fields, and taps on back and send both go to Onclick. unbind clears those fields and the two
 * listeners, and may run only once.
 */
package com.alrovan.swplus.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds PostItemDetailActivity's views and clicks. unbind clears them again.
 */
public class PostItemDetailActivity_ViewBinding implements Unbinder {
  private PostItemDetailActivity target;

  private View view_back;
  private View view_send;

  public PostItemDetailActivity_ViewBinding(PostItemDetailActivity target) {
    // Searches from the decor view, so the content view has to be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public PostItemDetailActivity_ViewBinding(final PostItemDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.reply_recycler = Utils.findRequiredViewAsType(source, R.id.reply_recycler, "field 'reply_recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // back and send are looked up twice, once for the field and once for the listener; both
    // lookups return the same view.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.send_edit = Utils.findRequiredViewAsType(source, R.id.send_edit, "field 'send_edit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    view_back = view;
    // The debouncing listener ignores a tap made before the previous click has been handled, which
    // keeps a double tap on send from calling Onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "method 'Onclick'");
    view_send = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PostItemDetailActivity target = this.target;
    // target doubles as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.parent = null;
    target.reply_recycler = null;
    target.refreshLayout = null;
    target.back = null;
    target.send = null;
    target.editText = null;
    target.send_edit = null;

    // Listeners are cleared because they capture target; leaving them would keep the activity
    // referenced from its views.
    view_back.setOnClickListener(null);
    view_back = null;
    view_send.setOnClickListener(null);
    view_send = null;
  }
}
