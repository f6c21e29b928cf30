/*
 * Connects ContactsSearchAty's fields and click handlers to views in its layout; unbind() undoes
 * this once. The constructor looks up each view by id and stores it in a target field. It routes
 * clicks on iv_clear, back and iv_delete to target.Onclick, and keeps those three views so their
 * listeners can be removed later.
 */
package com.alrovan.swplus.homepage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Connects ContactsSearchAty's fields and click handlers to views in its layout;
 * unbind() undoes this once.
 */
public class ContactsSearchAty_ViewBinding implements Unbinder {
  private ContactsSearchAty target;

  private View viewBack;

  private View viewIvClear;

  private View viewIvDelete;

  public ContactsSearchAty_ViewBinding(ContactsSearchAty target) {
    // Binds against the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ContactsSearchAty_ViewBinding(final ContactsSearchAty target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // Throws when the id is not in the layout, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'Onclick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    viewIvClear = view;
    // The debouncing listener drops repeated taps that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.id_flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flowlayout'", TagFlowLayout.class);
    target.id_flowlayout1 = Utils.findRequiredViewAsType(source, R.id.id_flowlayout1, "field 'id_flowlayout1'", TagFlowLayout.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    target.ll_hot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'll_hot'", LinearLayout.class);
    // This view sets no field; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'Onclick'");
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactsSearchAty target = this.target;
    // A second call throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.iv_clear = null;
    target.recyclerView = null;
    target.id_flowlayout = null;
    target.id_flowlayout1 = null;
    target.ll_bg = null;
    target.ll_history = null;
    target.ll_hot = null;

    // Removing the listeners stops these views calling into the activity after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
  }
}
