/*
 * Butter Knife binding for StudentSearch. The constructor finds listview, et_search and iv_clear
 * in the source view and assigns them to the activity's fields. It also routes clicks on iv_clear
 * and back to Onclick through debouncing listeners. unbind undoes all of this once, nulling the
 * fields and detaching both listeners; a second call throws IllegalStateException because target
 * is already null.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class StudentSearch_ViewBinding implements Unbinder {
  private StudentSearch target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View ivClearView;

  private View backView;

  public StudentSearch_ViewBinding(StudentSearch target) {
    // Binds against the activity's decor view, so the layout must already be set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public StudentSearch_ViewBinding(final StudentSearch target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // findRequiredView throws if the id is absent from the source view, so the layout must contain
    // every id looked up here.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'Onclick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StudentSearch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.et_search = null;
    target.iv_clear = null;

    ivClearView.setOnClickListener(null);
    ivClearView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
