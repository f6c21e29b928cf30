/*
 * Connects an OsarecordEditAty to its layout. The constructor fills three TextView fields and two
 * RecyclerView fields, and sends clicks on both the back and btn views to the same target.Onclick,
 * which tells them apart by view id. unbind() clears the fields and both listeners, and may run
 * only once.
 */
package com.alrovan.swplus.learn.coach;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class OsarecordEditAty_ViewBinding implements Unbinder {
  private OsarecordEditAty target;

  private View backView;

  private View btnView;

  /**
   * Looks up views in the window's decor view, so the activity's content view must already be set.
   */
  public OsarecordEditAty_ViewBinding(OsarecordEditAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public OsarecordEditAty_ViewBinding(final OsarecordEditAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recyclerView1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // btnView is kept, like backView, so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn, "method 'Onclick'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OsarecordEditAty target = this.target;
    // A repeated unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_name = null;
    target.et_name = null;
    target.recyclerView = null;
    target.recyclerView1 = null;

    backView.setOnClickListener(null);
    backView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
