/*
 * Searches users by the keyword passed in the launching Intent and shows them in a paged list with
 * pull-to-refresh and load-more. initDate binds the adapter to the shared list field, fetches the
 * first page and wires the refresh, load-more and row-click listeners. getList builds each request
 * from pageNum, the keyword and stored credentials, then merges the reply into list. Callers set
 * pageNum before calling getList, and getList's callbacks roll it back when a load-more fails.
 * Tapping a row opens that user's homepage by id.
 */
package com.alrovan.swplus.shangbang;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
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
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.User1Adapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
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

public class UserSearchAll extends Base1Activity {
	@BindView(R.id.title) TextView title;
	@BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
	@BindView(R.id.listview) ListView listview;

	String keyword;
	/**
	 * Backs the adapter and is changed in place with clear and addAll, so the adapter only needs
	 * notifyDataSetChanged to show new rows.
	 */
	List<Map<String, String>> list = new ArrayList<>();
	User1Adapter adapter;
	/**
	 * One-based page sent as pageIndex. Load-more raises it before the request, and a failed
	 * load-more lowers it again: a failed load of page 3 leaves it at 2, so the next load-more
	 * asks for page 3 again.
	 */
	int pageNum = 1;

	@Override
	public void setView() {
		setContentView(R.layout.user_search);
	}

	@Override
	protected void initDate() {
		// The "keyword" extra is used both as the screen title and as the search query.
		keyword = getIntent().getStringExtra("keyword");
		title.setText(keyword);
		adapter = new User1Adapter(this, list);
		listview.setAdapter(adapter);
		pageNum = 1;
		// Tag 1 means the reply replaces whatever list holds.
		getList(1);

		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Refresh restarts from page 1 and replaces the list.
				pageNum = 1;
				getList(1);
			}
		});
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// Incremented before getList because getList reads pageNum when it builds the
				// request.
				pageNum += 1;
				getList(2);
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				//个人跳转
				if ("1".equals(list.get(position).get("userType")) || "6".equals(list.get(position).get("userType"))) {
					// Passes the tapped row's "id" value to PersonHomepageAty.
					startActivity(new Intent(UserSearchAll.this, PersonHomepageAty.class).putExtra("id", list.get(position).get("id")));
				} else {
					startActivity(new Intent(UserSearchAll.this, PersonHomepageAty.class).putExtra("id", list.get(position).get("id")));
				}
			}
		});
	}

	@OnClick({R.id.back})
	public void Onclick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
		}
	}

	/**
	 * tag 1 replaces the list and tag 2 appends to it. For tag 2, each failure path subtracts one
	 * from pageNum.
	 */
	public void getList(final int tag) {
		Map<String, String> map = new HashMap<>();
		// Fixed page size of 20 rows.
		map.put("pageSize", "" + 20);
		map.put("pageIndex", "" + pageNum);
		map.put("keyword", keyword);
		// Token and userId come from SharedPreferences, with an empty string when nothing is
		// stored.
		map.put("access_token", SharedPreferencesUtils.getString("token", ""));
		map.put("userId", SharedPreferencesUtils.getString("userId", ""));
		L.e(map.toString());
		HttpUtil.getInstance().createReq(RetrofitService.class).esUserQueryMore(map).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				if (UserSearchAll.this == null) return;
				// Both spinners are stopped whichever gesture started the request.
				refreshLayout.finishRefresh();
				refreshLayout.finishLoadMore();
				if (response.body() == null) {
					// With no body, a load-more gives back its page and a refresh clears the stale
					// results.
					if (tag == 2) pageNum -= 1;
					if (tag == 1) {
						list.clear();
						adapter.notifyDataSetChanged();
					}
					UIHelper.showToast(UserSearchAll.this, "加载失败,请重新加载~");
					return;
				}
				String message = "";
				try {
					String json_str = response.body().string();
					L.e(json_str);
					JSONObject jsonObject = JSON.parseObject(json_str);
					// On a non-200 code the list is left as it was and the server's message is
					// shown.
					if (jsonObject.getInteger("code") != 200) {//请求数据失败
						if (tag == 2) pageNum -= 1;
						message = jsonObject.getString("message");
					} else {
						// "data" is read as a list of string maps, one per user. The click handler
						// reads "userType" and "id" from these maps.
						List<Map<String, String>> listData = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
						});
						if (listData != null && !listData.isEmpty()) {
							// Turns load-more back on in case an earlier empty page turned it off.
							refreshLayout.setEnableLoadMore(true);
							switch (tag) {
								case 1:
									list.clear();
									list.addAll(listData);
									adapter.notifyDataSetChanged();
									break;
								case 2:
									list.addAll(listData);
									adapter.notifyDataSetChanged();
									break;
							}
						} else {//没有更多
							// An empty or missing page turns load-more off, so pageNum stops
							// growing past the last page; an empty refresh drops the old results.
							if (tag == 1) {
								list.clear();
							}
							adapter.notifyDataSetChanged();
							refreshLayout.setEnableLoadMore(false);
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
					// The body could not be read, so a load-more gives back its page.
					if (tag == 2) pageNum -= 1;
					message = "服务器返回数据失败!";
				}
				// One toast covers both the server message and the read error. message stays empty
				// on success.
				if (StringUtils.isNotEmpty(message)) {
					UIHelper.showToast(UserSearchAll.this, message);
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				if (UserSearchAll.this == null) return;
				refreshLayout.finishLoadMore();
				refreshLayout.finishRefresh();
				// On a network failure the list is kept and only the load-more page is rolled
				// back.
				if (tag == 2) pageNum -= 1;
				UIHelper.showToast(UserSearchAll.this, "无法连接服务器,请检查网络连接!");
			}
		});
	}
}
