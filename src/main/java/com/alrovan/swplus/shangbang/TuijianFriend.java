/*
 * Shows two lists on one screen: applications from findApplyList in listView1 and a paged list
 * from findFriends in listView. initDate starts both requests. Pull-to-refresh resets pageNum to 1
 * and reloads only the paged list; load-more increments pageNum first and appends the next page.
 * The refresh layout's load-more switch is shared: an empty reply from either request turns it
 * off, and a non-empty application list turns it back on. Returning from request 1001 with
 * RESULT_OK reloads only the application list.
 */
package com.alrovan.swplus.shangbang;

import android.content.Intent;
import android.view.View;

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
import com.alrovan.swplus.adapter.Tuijian1Adapter;
import com.alrovan.swplus.adapter.TuijianAdapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TuijianFriend extends BaseActivity {
	@BindView(R.id.listview)
	MyListView listView;
	@BindView(R.id.listview1)
	MyListView listView1;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	/**
	 * list1 holds the applications shown in listView1, and list holds the paged rows shown in
	 * listView. Both are changed in place and never reassigned.
	 */
	private List<Map<String, String>> list1 = new ArrayList<>();
	private List<Map<String, String>> list = new ArrayList<>();
	TuijianAdapter adapter;
	Tuijian1Adapter adapter1;
	/**
	 * Page number sent by getList. It starts at 1, is reset to 1 on refresh, and is raised before
	 * each load-more request.
	 */
	int pageNum = 1;
	
	@Override
	protected void initDate() {
		adapter1 = new Tuijian1Adapter(TuijianFriend.this, list1);
		listView1.setAdapter(adapter1);
		adapter1.setOnclick(new Tuijian1Adapter.Onclick() {
			@Override
			public void onClick(View view, int position) {
				// The profile opened is the application's "askUserId".
				startActivity(new Intent(TuijianFriend.this,PersonHomepageAty.class).putExtra("id",list1.get(position).get("askUserId")));
			}
		});
		adapter = new TuijianAdapter(TuijianFriend.this, list);
		listView.setAdapter(adapter);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// A refresh resets paging but does not reload the application list.
				pageNum = 1;
				getList(1);
			}
		});
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// pageNum is raised before the request so getList sends the next page. Example:
				// with pages 1 and 2 loaded, pageNum is 2, load-more sends page 3, and a network
				// failure brings pageNum back to 2 so the next pull asks for 3 again.
				pageNum++;
				getList(2);
			}
		});
		// The two requests run at the same time and may finish in either order. Each callback
		// shows refreshLayout and ends both spinners.
		getList1(1);
		getList(1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == 1001) {
			getList1(1);
		}
	}

	@Override
	public void setView() {
		setContentView(R.layout.tuijian_friend);
	}

	@OnClick({R.id.back, R.id.right_img})
	public void Onclick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.right_img:
				startActivity(new Intent(TuijianFriend.this, SearchFriend1.class));
				break;
			default:
				break;
		}
	}

	/**
	 * type 1 replaces list with the reply and type 2 appends to it; any other value leaves list
	 * untouched on success. Each page has a length of 30 rows.
	 */
	public void getList(int type) {
		Map<String, String> map = new HashMap<>();
		map.put("length", "30");
		map.put("page", pageNum + "");
		map.put("access_token", SharedPreferencesUtils.getString("token", ""));
		map.put("userId", SharedPreferencesUtils.getString("userId", ""));
		L.e(map.toString());
		HttpUtil.getInstance().createReq(RetrofitService.class).findFriends(map).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				refreshLayout.setVisibility(View.VISIBLE);
				refreshLayout.finishRefresh();
				refreshLayout.finishLoadMore();
				if (response.body() == null) {
					// A null body clears rows only on a refresh. A failed load-more keeps the rows
					// already shown and rolls pageNum back.
					if (type == 1) list.clear();
					adapter.notifyDataSetChanged();
					if (type == 2) pageNum--;
					UIHelper.showToast(TuijianFriend.this,"加载失败,请重新加载~");
				} else {
					try {
						String json = response.body().string();
						L.e(json);
						String msg = "";
						JSONObject object = JSON.parseObject(json);
						int code = object.getInteger("code");
						switch (code) {
							case 200:
								List<Map<String, String>> listTemp = JSON.parseObject(object.getString("data"), new TypeReference<List<Map<String, String>>>() {
								});

								if (listTemp != null && !listTemp.isEmpty()) {
									switch (type) {
										case 1:
											list.clear();
											list.addAll(listTemp);
											adapter.notifyDataSetChanged();
											break;
										case 2:
											list.addAll(listTemp);
											adapter.notifyDataSetChanged();
											break;
										default:
											break;
									}
								} else {
									// An empty next page keeps the rows already shown, an empty
									// refresh drops them; either turns off load-more so paging
									// stops, and getList1 turns it back on when it returns rows.
									if (type == 1) list.clear();
									adapter.notifyDataSetChanged();
									refreshLayout.setEnableLoadMore(false);
								}
								break;
							// Code 1001 calls UIHelper.clearApp and shows no toast. It neither
							// changes list nor rolls pageNum back.
							case 1001:
								UIHelper.clearApp(TuijianFriend.this);
								break;
							default:
								// Any other code undoes a load-more's pageNum increment and shows
								// the server's "message" if it is non-empty.
								if (type == 2) pageNum--;
								msg = object.getString("message");
								break;
						}
						if (StringUtils.isNotEmpty(msg)) {
							UIHelper.showToast(TuijianFriend.this,msg);
						}
					} catch (IOException e) {
						e.printStackTrace();
						// Reading the body failed, so pageNum is rolled back the same way and a
						// toast is shown.
						if (type == 2) pageNum--;
						UIHelper.showToast(TuijianFriend.this,"服务器返回数据失败!");
					}
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				// A network failure keeps the current rows and does not call setVisibility on
				// refreshLayout.
				refreshLayout.finishLoadMore();
				refreshLayout.finishRefresh();
				if (type == 2) pageNum--;
				UIHelper.showToast(TuijianFriend.this,"无法连接服务器,请检查网络连接!");
			}
		});
	}

	/**
	 * Loads applications with replayState "1" for the saved user, with no paging. type 2 would
	 * append instead of replace, but only 1 is passed here.
	 */
	public void getList1(int type) {
		Map<String, String> map = new HashMap<>();
		map.put("replayState", "1");
		map.put("access_token", SharedPreferencesUtils.getString("token", ""));
		map.put("replyUserId", SharedPreferencesUtils.getString("userId", ""));
		L.e(map.toString());
		HttpUtil.getInstance().createReq(RetrofitService.class).findApplyList(map).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				// This also ends refresh and load-more spinners it did not start, so whichever
				// callback arrives first stops them.
				refreshLayout.setVisibility(View.VISIBLE);
				refreshLayout.finishRefresh();
				refreshLayout.finishLoadMore();
				if (response.body() == null) {
					list1.clear();
					adapter1.notifyDataSetChanged();
					UIHelper.showToast(TuijianFriend.this,"加载失败,请重新加载~");
				} else {
					try {
						String json = response.body().string();
						L.e(json);
						String msg = "";
						JSONObject object = JSON.parseObject(json);
						int code = object.getInteger("code");
						switch (code) {
							case 200:
								List<Map<String, String>> listTemp = JSON.parseObject(object.getString("data"), new TypeReference<List<Map<String, String>>>() {
								});
								if (listTemp != null && !listTemp.isEmpty()) {
									// Turning load-more back on here can undo getList having
									// turned it off after an empty page, depending on which reply
									// arrives last.
									refreshLayout.setEnableLoadMore(true);
									switch (type) {
										case 1:
											list1.clear();
											list1.addAll(listTemp);
											adapter1.notifyDataSetChanged();
											break;
										case 2:
											list1.addAll(listTemp);
											adapter1.notifyDataSetChanged();
											break;
										default:
											break;
									}
								} else {
									// An empty or missing "data" array clears the applications
									// whatever the type, and it also turns off load-more for the
									// paged list.
									list1.clear();
									adapter1.notifyDataSetChanged();
									refreshLayout.setEnableLoadMore(false);
								}
								break;
							// Unlike getList, code 1001 gets no special handling here. Every
							// non-200 code keeps list1 and shows the "message".
							default:
								msg = object.getString("message");
								break;
						}
						if (StringUtils.isNotEmpty(msg)) {
							UIHelper.showToast(TuijianFriend.this,msg);
						}
					} catch (IOException e) {
						e.printStackTrace();
						UIHelper.showToast(TuijianFriend.this,"服务器返回数据失败!");
					}
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				refreshLayout.finishLoadMore();
				refreshLayout.finishRefresh();
				UIHelper.showToast(TuijianFriend.this,"无法连接服务器,请检查网络连接!");
			}
		});

	}
}
