/*
 * Shows a paginated two-column grid of live items fetched from liveVideoSortList, twenty per page.
 * initDate wires pull-to-refresh and load-more to a shared pageNum counter and list, then loads
 * page one behind a loading dialog. Each network callback updates that list, the adapter and the
 * load-more switch. pageNum is changed before each request and rolled back when a load-more fails,
 * so a retried load-more asks for the same page again. The back and right-text buttons close the
 * screen or open LookliveSearch.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.LookliveAdapter1;
import com.alrovan.swplus.dialog.LoadingActivityDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LookliveAllAty extends BaseActivity{
	@BindView(R.id.refreshlayout)
	SmartRefreshLayout refreshlayout;
	@BindView(R.id.recycler_view)
	RecyclerView recycler_view;
	@BindView(R.id.title)
	TextView title;
	LookliveAdapter1 adapter;
	/**
	 * 1-based page index sent as the page parameter; refresh resets it to 1, and load-more
	 * advances it before the request.
	 */
	int pageNum = 1;
	/**
	 * Single backing list passed to the adapter; page one replaces its contents and later pages
	 * are appended.
	 */
	List<Map<String, String>> list = new ArrayList<>();
	@Override
	protected void initDate() {
		title.setText("全部直播");
		adapter = new LookliveAdapter1();
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
		gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
		recycler_view.setLayoutManager(gridLayoutManager);
		recycler_view.setAdapter(adapter);
		refreshlayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				pageNum = 1;
				// Tag 1 means replace the list; tag 2 means append.
				liveVideoSortList(1);
			}
		});
		refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// Incremented before the call, and liveVideoSortList undoes it on failure.
				// Example: after pages 1 to 3, page 4 is requested and pageNum drops back to 3 if
				// the call fails, so the next pull asks for 4 again.
				pageNum++;
				liveVideoSortList(2);
			}
		});
		LoadingActivityDialog.getInstance(this).showLoadDialog();
		liveVideoSortList(1);
	}
	@Override
	public void setView() {
		setContentView(R.layout.lookliveall_aty);
	}
	@OnClick({R.id.back,R.id.right_text})
	public void Onclick(View view){
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.right_text:
				startActivity(new Intent(this, LookliveSearch.class));
				break;
		}
	}
	/**
	 * tag selects replace (1) or append (2) handling, and whether pageNum is rolled back on
	 * failure.
	 */
	private void liveVideoSortList(final int tag){
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", SharedPreferencesUtils.getString("token", ""));
		params.put("userId", SharedPreferencesUtils.getString("userId", ""));
		params.put("length", "20");
		params.put("page", pageNum+"");
		L.e("Map", params.toString());
		HttpUtil.getInstance().createReq(RetrofitService.class).liveVideoSortList(params).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				// Both indicators are stopped regardless of which gesture started the request.
				refreshlayout.finishRefresh();
				refreshlayout.finishLoadMore();
				// The loading dialog is closed 500 ms after any response, on success and error
				// paths alike.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						LoadingActivityDialog.closeLoadDialog();
					}
				}, 500);
				if(response.body() == null){
					if(tag == 2){
						pageNum--;
					}
					return;
				}
				String msg = "";
				try {
					String result = response.body().string();
					L.e(result);
					JSONObject jsonObject = JSON.parseObject(result);
					// A non-200 code shows the server message and, for load-more, rolls back the
					// page.
					if(jsonObject.getInteger("code") != 200){
						msg = jsonObject.getString("message");
						if(tag == 2){
							pageNum--;
						}
					}else {
						List<Map<String, String>> lives = JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<Map<String, String>>>(){});
						// An empty or missing list disables load-more. On refresh it also clears
						// the grid, so stale items are not left on screen.
						if(lives == null || lives.isEmpty()){
							if(tag == 1){
								list.clear();
								adapter.setNewData(list);
							}
							refreshlayout.setEnableLoadMore(false);
						}else {
							refreshlayout.setEnableLoadMore(true);
							switch (tag){
								case 1://界面初始化或下拉刷新
									list.clear();
									list.addAll(lives);
									adapter.setNewData(list);
									// A first page shorter than the 20-item page size means there
									// are no more pages: 13 items disables load-more, while 20
									// keeps it on.
									if(list.size() < 20){
										refreshlayout.setEnableLoadMore(false);
									}else {
										refreshlayout.setEnableLoadMore(true);
									}
									break;
								// Appended pages keep load-more enabled even when shorter than 20.
								// Load-more is turned off only when a later request returns an
								// empty list.
								case 2://加载更多数据
									if(lives.size() == 0){
										refreshlayout.setEnableLoadMore(false);
									}else {
										list.addAll(lives);
										adapter.setNewData(list);
									}
									break;
							}
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
					if(tag == 2){
						pageNum--;
					}
					msg = "服务器返回数据失败!";
				}
				// Only the error paths set msg, so a successful load shows no toast.
				if (StringUtils.isNotEmpty(msg)) {
					UIHelper.showToast(LookliveAllAty.this, msg);
				}
			}
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				refreshlayout.finishLoadMore();
				refreshlayout.finishRefresh();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						LoadingActivityDialog.closeLoadDialog();
					}
				}, 500);
				if(tag == 2){
					pageNum--;
				}
				UIHelper.showToast(LookliveAllAty.this, "无法连接服务器,请检查网络连接!");
			}
		});
	}
}
