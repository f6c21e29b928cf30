/*
 * Binds FriendFragment's three annotated views. The constructor looks each one up by id in source
 * and assigns it to the fragment's package-visible field. findRequiredViewAsType throws if a view
 * is missing or has the wrong type, so a layout mismatch fails at bind time rather than later.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

import me.zhouzhuo.zzletterssidebar.ZzLetterSideBar;

public class FriendFragment_ViewBinding implements Unbinder {
  private FriendFragment target;

  public FriendFragment_ViewBinding(FriendFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", ZzLetterSideBar.class);
    target.mDialogTextView = Utils.findRequiredViewAsType(source, R.id.group_dialog, "field 'mDialogTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendFragment target = this.target;
    // unbind may run only once; it nulls the target first, so a second call throws here, and then
    // it clears the fragment's view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.sideBar = null;
    target.mDialogTextView = null;
  }
}
