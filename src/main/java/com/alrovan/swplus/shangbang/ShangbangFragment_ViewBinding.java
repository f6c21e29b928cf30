/*
 * Binds five view fields of ShangbangFragment to views under the given root and has no click
 * handlers, so unbind only has to null those fields. The refresh layout is looked up by the id
 * refreshLayout, which differs in case from the refreshlayout id used by the other fragment's
 * binding.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

import me.zhouzhuo.zzletterssidebar.ZzLetterSideBar;

public class ShangbangFragment_ViewBinding implements Unbinder {
  private ShangbangFragment target;

  public ShangbangFragment_ViewBinding(ShangbangFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and raises an error naming the field if it
    // is absent.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", ZzLetterSideBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mDialogTextView = Utils.findRequiredViewAsType(source, R.id.group_dialog, "field 'mDialogTextView'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_learn_content, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShangbangFragment target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.sideBar = null;
    target.refreshLayout = null;
    target.mDialogTextView = null;
    target.linearLayout = null;
  }
}
