/*
 * Connects GroupChatAty's title, right_text and et_1 fields and its click handler to views found
 * under a root view. Clicks on right_text and on back both reach the same Onclick through
 * debouncing listeners, which pass the clicked view so its id tells the two apart. Every lookup is
 * required and throws if the view is missing. unbind clears the fields and both listeners and may
 * run only once.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class GroupChatAty_ViewBinding implements Unbinder {
  private GroupChatAty target;

  private View viewRightText;

  private View viewBack;

  public GroupChatAty_ViewBinding(GroupChatAty target) {
    // The decor view is the search root, so setContentView has to come first.
    this(target, target.getWindow().getDecorView());
  }

  public GroupChatAty_ViewBinding(final GroupChatAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // right_text is both a bound field and a click target, so it is found once, cast to TextView
    // for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'Onclick'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.et_1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'et_1'", EditText.class);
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
    GroupChatAty target = this.target;
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.right_text = null;
    target.et_1 = null;

    // Both listeners are removed so neither one keeps a reference to the activity.
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
