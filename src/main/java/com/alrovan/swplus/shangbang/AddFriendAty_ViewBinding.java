/*
 * Butter Knife view binding for AddFriendAty: the constructor finds each bound view under source,
 * casts it and stores it in the target's field, and wires right_text and back to Onclick through
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind reverses this by nulling the
 * fields and detaching both listeners, and may run only once.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.MaxWidthRecyclerView;

import me.zhouzhuo.zzletterssidebar.ZzLetterSideBar;

public class AddFriendAty_ViewBinding implements Unbinder {
  private AddFriendAty target;

  /**
   * Holds the right_text view so unbind can clear its listener.
   */
  private View view7f0907d6;

  /**
   * Holds the back view so unbind can clear its listener.
   */
  private View view7f090091;

  /**
   * Uses the window's decor view as the root to search for views.
   */
  public AddFriendAty_ViewBinding(AddFriendAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFriendAty_ViewBinding(final AddFriendAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so the layout must contain every
    // bound view.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'Onclick'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    view7f0907d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.listview1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listview1'", ListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MaxWidthRecyclerView.class);
    target.et_sousuo = Utils.findRequiredViewAsType(source, R.id.et_sousuo, "field 'et_sousuo'", EditText.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", ZzLetterSideBar.class);
    target.mDialogTextView = Utils.findRequiredViewAsType(source, R.id.group_dialog, "field 'mDialogTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    view7f090091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddFriendAty target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right_text = null;
    target.listView = null;
    target.listview1 = null;
    target.recyclerView = null;
    target.et_sousuo = null;
    target.sideBar = null;
    target.mDialogTextView = null;

    view7f0907d6.setOnClickListener(null);
    view7f0907d6 = null;
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
  }
}
