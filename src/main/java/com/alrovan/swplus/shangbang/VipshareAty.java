/*
 * Shows a screen with a fixed title whose back button closes it. initDate only sets the title.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;

public class VipshareAty extends Base1Activity {
	@BindView(R.id.title) TextView title;
	@BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
	@BindView(R.id.listview) ListView listView;

	@Override
	public void setView() {
		setContentView(R.layout.vip_share);
	}

	@Override
	protected void initDate() {
		title.setText("会员分享");
	}

	/**
	 * Only the back view is routed here, and it finishes the activity.
	 */
	@OnClick({R.id.back})
	public void Onclick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
		}
	}
}
