/*
 * Connects MyinviteFg1 to its inflated layout. The constructor looks up the three required views
 * into the fragment's fields and routes clicks on tv_yaoqing and btn_shai to Onclick, and unbind
 * undoes all of it exactly once.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class MyinviteFg1_ViewBinding implements Unbinder {
  private MyinviteFg1 target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View tvYaoqingView;

  private View btnShaiView;

  public MyinviteFg1_ViewBinding(final MyinviteFg1 target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has another type; the description string names the
    // field in that error.
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_yaoqing, "method 'Onclick'");
    tvYaoqingView = view;
    // The debouncing listener ignores a repeated click that arrives before the current one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shai, "method 'Onclick'");
    btnShaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyinviteFg1 target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_number = null;
    target.listView = null;
    target.ll_empty = null;

    tvYaoqingView.setOnClickListener(null);
    tvYaoqingView = null;
    btnShaiView.setOnClickListener(null);
    btnShaiView = null;
  }
}
