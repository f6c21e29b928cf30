/*
 * Wires the views of an HdpjFg2 layout into the fragment's fields and sends clicks on the five
 * image views to the fragment's Onclick method, and unbind undoes both. The constructor looks up
 * each required view in the given source view and fails if a view is missing or has the wrong
 * type. It also keeps the five clickable views in its own fields so unbind can later detach their
 * listeners. Construction must come before unbind, and unbind may run only once.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.MyEditText;
import com.alrovan.swplus.widget.MyListView;

public class HdpjFg2_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private HdpjFg2 target;

  /**
   * Each clickable view is kept here as well as in the fragment, because unbind nulls the fragment
   * fields before it removes the listeners.
   */
  private View iv1ClickView;

  private View iv2ClickView;

  private View iv3ClickView;

  private View iv4ClickView;

  private View iv5ClickView;

  public HdpjFg2_ViewBinding(final HdpjFg2 target, View source) {
    this.target = target;

    View view;
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // The lookup and the cast are separate steps for the images because the same view also gets a
    // click listener; the description names both the field and the method, so a missing id reports
    // both.
    view = Utils.findRequiredView(source, R.id.iv_1, "field 'iv_1' and method 'Onclick'");
    target.iv_1 = Utils.castView(view, R.id.iv_1, "field 'iv_1'", ImageView.class);
    iv1ClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, and all five
    // images call the same Onclick, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_2, "field 'iv_2' and method 'Onclick'");
    target.iv_2 = Utils.castView(view, R.id.iv_2, "field 'iv_2'", ImageView.class);
    iv2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_3, "field 'iv_3' and method 'Onclick'");
    target.iv_3 = Utils.castView(view, R.id.iv_3, "field 'iv_3'", ImageView.class);
    iv3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_4, "field 'iv_4' and method 'Onclick'");
    target.iv_4 = Utils.castView(view, R.id.iv_4, "field 'iv_4'", ImageView.class);
    iv4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_5, "field 'iv_5' and method 'Onclick'");
    target.iv_5 = Utils.castView(view, R.id.iv_5, "field 'iv_5'", ImageView.class);
    iv5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", MyEditText.class);
    target.tv_contenttip = Utils.findRequiredViewAsType(source, R.id.tv_contenttip, "field 'tv_contenttip'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MyListView.class);
  }

  @Override
  public void unbind() {
    HdpjFg2 target = this.target;
    // A second unbind fails here instead of dereferencing listener views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tip = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.iv_4 = null;
    target.iv_5 = null;
    target.et = null;
    target.tv_contenttip = null;
    target.listView = null;

    iv1ClickView.setOnClickListener(null);
    iv1ClickView = null;
    iv2ClickView.setOnClickListener(null);
    iv2ClickView = null;
    iv3ClickView.setOnClickListener(null);
    iv3ClickView = null;
    iv4ClickView.setOnClickListener(null);
    iv4ClickView = null;
    iv5ClickView.setOnClickListener(null);
    iv5ClickView = null;
  }
}
