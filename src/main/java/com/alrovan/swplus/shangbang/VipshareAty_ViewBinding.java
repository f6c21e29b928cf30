/*
 * Wires VipshareAty's title, refresh layout and list fields to their views, and sends clicks on
 * the back view to its Onclick method. The one-argument constructor binds against the activity
 * window's decor view. unbind reverses the wiring.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class VipshareAty_ViewBinding implements Unbinder {
	private VipshareAty target;

	/**
	 * Kept so unbind can detach the back view's listener.
	 */
	private View view2131296401;

	public VipshareAty_ViewBinding(VipshareAty target) {
		this(target, target.getWindow().getDecorView());
	}

	public VipshareAty_ViewBinding(final VipshareAty target, View source) {
		this.target = target;
		View view;
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		// The listView field is filled from the view with id listview.
		target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
		view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
		view2131296401 = view;
		// The debouncing listener drops rapid repeat taps before they reach Onclick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.Onclick(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		VipshareAty target = this.target;
		// unbind works only once. A second call throws because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.title = null;
		target.refreshLayout = null;
		target.listView = null;

		view2131296401.setOnClickListener(null);
		view2131296401 = null;
	}
}
