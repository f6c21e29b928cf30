/*
 * Binds MyinviteFg2's views and click handler to an inflated layout. The constructor looks up
 * tv_number, listview and ll_empty into the fragment's fields and routes clicks on tv_yaoqing and
 * btn_shai to Onclick. unbind undoes all of it. Every lookup is required, so a missing id fails at
 * bind time rather than later.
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

public class MyinviteFg2_ViewBinding implements Unbinder {
  private MyinviteFg2 target;

  private View tvYaoqingView;

  private View btnShaiView;

  public MyinviteFg2_ViewBinding(final MyinviteFg2 target, View source) {
    this.target = target;

    View view;
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_yaoqing, "method 'Onclick'");
    tvYaoqingView = view;
    // DebouncingOnClickListener drops a click that arrives before its reset runs, so a quick
    // double tap calls Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shai, "method 'Onclick'");
    btnShaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyinviteFg2 target = this.target;
    // unbind may run only once, because target is nulled below; clearing the listeners stops the
    // views from holding the fragment afterwards.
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
