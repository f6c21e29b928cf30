/*
 * Binds GroupMemberActivity's title and list views and routes clicks on the back view to Onclick.
 * The constructor keeps the back view in backView so that unbind can detach its listener. After
 * unbind the target is null and a second call throws.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class GroupMemberActivity_ViewBinding implements Unbinder {
  private GroupMemberActivity target;

  private View backView;

  public GroupMemberActivity_ViewBinding(GroupMemberActivity target) {
    // The one-argument form searches from the activity's decor view, covering its whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public GroupMemberActivity_ViewBinding(final GroupMemberActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    View view;
    // back is only a click target, not a field, so it is kept solely to wire and later remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding one to target.Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GroupMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listView = null;

    // Removing the listener drops the view's reference to the activity held through the anonymous
    // listener.
    backView.setOnClickListener(null);
    backView = null;
  }
}
