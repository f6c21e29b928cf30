/*
 * Binds the title, refresh layout and list view of ShopcommentAty into its fields and sends clicks
 * on back and tv_tijiao to its Onclick(View). The two click-only views are kept privately so
 * unbind can clear their listeners. unbind also nulls the three fields and its own target, and it
 * throws if called twice.
 */
package com.alrovan.swplus.find;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class ShopcommentAty_ViewBinding implements Unbinder {
  private ShopcommentAty target;

  private View backView;

  private View tvTijiaoView;

  public ShopcommentAty_ViewBinding(ShopcommentAty target) {
    // The decor view is the search root, so the layout must already be set before binding, or the
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ShopcommentAty_ViewBinding(final ShopcommentAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tijiao, "method 'Onclick'");
    tvTijiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopcommentAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.refreshLayout = null;
    target.listView = null;

    // The listeners are cleared before the references are dropped, so neither view keeps calling
    // into the unbound activity.
    backView.setOnClickListener(null);
    backView = null;
    tvTijiaoView.setOnClickListener(null);
    tvTijiaoView = null;
  }
}
