/*
 * Connects TopicSearch to its layout: it finds the search box, add row, clear icon, list and name
 * label by id, casts them and stores them in the activity's fields. Clicks on the add row, the
 * clear icon and the back view all go to Onclick through debouncing listeners, and the activity's
 * switch tells them apart by view id. unbind reverses this once, clearing the fields and detaching
 * every listener.
 */
package com.alrovan.swplus.find;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class TopicSearch_ViewBinding implements Unbinder {
  private TopicSearch target;

  private View viewLlAdd;

  private View viewIvClear;

  private View viewBack;

  /**
   * With no explicit root given, views are looked up from the activity window's decor view.
   */
  public TopicSearch_ViewBinding(TopicSearch target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicSearch_ViewBinding(final TopicSearch target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // This view is both a field and a click target, so it is looked up once and then cast to
    // LinearLayout before being assigned. The untyped reference is kept so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'll_add' and method 'Onclick'");
    target.ll_add = Utils.castView(view, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    viewLlAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // Like the add row, the clear icon is looked up once and then used both as the typed field and
    // as the click target.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'Onclick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The back view has no activity field, so it is stored here only so that unbind can later
    // remove its click listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TopicSearch target = this.target;
    // The target reference acts as a one-shot flag: a second call to unbind finds it null and
    // throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.ll_add = null;
    target.iv_clear = null;
    target.listview = null;
    target.tv_name = null;

    viewLlAdd.setOnClickListener(null);
    viewLlAdd = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
