/*
 * Connects AtychatAty's annotated fields and click handler to views in its layout. The constructor
 * looks up each id under a source view, stores the view in the activity's field, and attaches
 * debouncing listeners that forward clicks to Onclick. The clickable views are kept in fields so
 * that unbind can remove their listeners.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class AtychatAty_ViewBinding implements Unbinder {
  private AtychatAty target;

  private View tvContentView;

  private View backView;

  private View llAllView;

  public AtychatAty_ViewBinding(AtychatAty target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AtychatAty_ViewBinding(final AtychatAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_content is both a field and a click target, so it is found once and used for both; a
    // missing id fails here at bind time.
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tv_content' and method 'Onclick'");
    target.tv_content = Utils.castView(view, R.id.tv_content, "field 'tv_content'", TextView.class);
    tvContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'Onclick'");
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AtychatAty target = this.target;
    // A second unbind call throws instead of clearing again; after the first, every bound field on
    // the activity is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listView = null;
    target.tv_title = null;
    target.tv_content = null;

    tvContentView.setOnClickListener(null);
    tvContentView = null;
    backView.setOnClickListener(null);
    backView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;
  }
}
