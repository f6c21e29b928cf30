/*
 * Lets the user search live items by keyword and shows the matches in a two-column grid. Pressing
 * the keyboard's search action logs an analytics event, shows a loading dialog and calls
 * liveVideoSortList with the typed text. The callback closes the dialog and replaces the shared
 * list given to the adapter. A text watcher shows the clear icon only while the field has text,
 * and clicking the icon empties the field.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.LookliveAdapter1;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.AnalyticsEvent;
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

public class LookliveSearch extends Base1Activity{
	@BindView(R.id.et_search)
	EditText et_search;
	@BindView(R.id.iv_clear)
	ImageView iv_clear;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	LookliveAdapter1 adapter;
	/**
	 * Backing list handed to the adapter; each successful non-empty search replaces its contents.
	 */
	List<Map<String, String>> list = new ArrayList<>();
	@Override
	protected void initDate() {
		adapter = new LookliveAdapter1();
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
		gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.setAdapter(adapter);
		// Only IME_ACTION_SEARCH is consumed (returns true); other editor actions fall through to
		// default handling. The query is sent as typed, even when it is empty.
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					UIHelper.displaykeyboard(LookliveSearch.this, et_search);
					UIHelper.collectEventLog(LookliveSearch.this, AnalyticsEvent.live_searchcontent, AnalyticsEvent.live_searchcontentRemark, et_search.getText().toString());
					LoadingDialog.getInstance(LookliveSearch.this).showLoadDialog("");
					liveVideoSortList(et_search.getText().toString());
					return true;
				}
				return false;
			}
		});
		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Visibility follows every edit, including the setText("") done by the clear
				// button, which hides the icon again.
				if(StringUtils.isNotEmpty(charSequence.toString())){
					iv_clear.setVisibility(View.VISIBLE);
				}else {
					iv_clear.setVisibility(View.GONE);
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
	}
	@Override
	public void setView() {
		setContentView(R.layout.look_live_search);
	}
	@OnClick({R.id.back,R.id.iv_clear})
	public void Onclick(View view){
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.iv_clear:
				// Clearing the field leaves the current results on screen.
				et_search.setText("");
				break;
		}
	}
	/**
	 * Requests a single page, page 1 with length 200; this screen has no load-more.
	 */
	private void liveVideoSortList(String search){
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", SharedPreferencesUtils.getString("token", ""));
		params.put("userId", SharedPreferencesUtils.getString("userId", ""));
		params.put("length", "200");
		params.put("page", "1");
		params.put("keyword", search);
		L.e("Map", params.toString());
		HttpUtil.getInstance().createReq(RetrofitService.class).liveVideoSortList(params).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				LoadingDialog.closeLoadDialog();
				// A null body returns without a toast.
				if(response.body() == null){
					return;
				}
				String msg = "";
				try {
					String result = response.body().string();
					L.e(result);
					JSONObject jsonObject = JSON.parseObject(result);
					if(jsonObject.getInteger("code") == 200){
						List<Map<String, String>> lives = JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<Map<String, String>>>(){});
						// An empty or missing list keeps the previous search's results visible
						// instead of clearing them.
						if(lives == null || lives.isEmpty()){
						}else {
							list.clear();
							list.addAll(lives);
							adapter.setNewData(list);
						}
					}
					// message is read whatever the code, so the server's message is toasted on
					// success as well as on error. If reading the body throws, this line is
					// skipped and the fixed error text is shown instead.
					msg = jsonObject.getString("message");
				} catch (IOException e) {
					e.printStackTrace();
					msg = "服务器返回数据失败!";
				}
				if (StringUtils.isNotEmpty(msg)) {
					UIHelper.showToast(LookliveSearch.this, msg);
				}
			}
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				LoadingDialog.closeLoadDialog();
				UIHelper.showToast(LookliveSearch.this, "无法连接服务器,请检查网络连接!");
			}
		});
	}
}
