/*
 * Searches for users by keyword and lists what comes back. Pressing the keyboard's search action
 * shows a loading dialog and calls getList. getList posts the keyword, the saved token and the
 * saved user id to findFriendPageV2. On a code-200 reply it replaces the rows with the reply's
 * "allUser" array. Tapping a row opens PersonHomepageAty with that row's "id", and the clear icon
 * shows only while the search box has text.
 */
package com.alrovan.swplus.shangbang;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.StuAdapter;
import com.alrovan.swplus.dialog.LoadingDialog;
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

public class StudentSearch extends Base1Activity {
	/**
	 * list is only ever cleared and refilled in place, never reassigned, and each change to it is
	 * followed by adapter.notifyDataSetChanged().
	 */
	StuAdapter adapter;
	List<Map<String,String>> list = new ArrayList<>();

	@BindView(R.id.et_search)
	EditText et_search;
	@BindView(R.id.iv_clear)
	ImageView iv_clear;
	@BindView(R.id.listview)
	ListView listView;

	@Override
	protected void initDate() {
		// The adapter is attached before any search runs, so the screen starts with an empty list.
		adapter = new StuAdapter(StudentSearch.this, list);
		listView.setAdapter(adapter);

		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
				// Only the IME search action starts a query; returning false for any other action
				// leaves it to the default handling.
				if (i == EditorInfo.IME_ACTION_SEARCH) {
					UIHelper.displaykeyboard(StudentSearch.this,et_search);
					// Both getList callbacks close the dialog opened here.
					LoadingDialog.getInstance(StudentSearch.this).showLoadDialog("");
					getList();
					return true;
				}
				return false;
			}
		});

		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on every edit, so the icon also disappears when the clear click empties the
				// box.
				if (StringUtils.isNotEmpty(s.toString())) {
					iv_clear.setVisibility(View.VISIBLE);
				} else {
					iv_clear.setVisibility(View.GONE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Both userType branches open the same profile screen with the row's "id".
				if ("1".equals(list.get(i).get("userType"))||"6".equals(list.get(i).get("userType"))) {
					startActivity(new Intent(StudentSearch.this, PersonHomepageAty.class).putExtra("id", list.get(i).get("id")));
				} else {
					startActivity(new Intent(StudentSearch.this, PersonHomepageAty.class).putExtra("id", list.get(i).get("id")));
				}
			}
		});
	}

	@Override
	public void setView() {
		setContentView(R.layout.student_search);
	}

	@OnClick({R.id.back, R.id.iv_clear})
	public void Onclick(View v){
		// Clearing the text here fires the TextWatcher above, which then hides iv_clear.
		switch (v.getId()){
			case R.id.back:
				finish();
				break;
			case R.id.iv_clear:
				et_search.setText("");
				break;
			default:
				break;
		}
	}

	/**
	 * Always asks for page 1 with a length of 50, so at most the first 50 matches are requested.
	 * The keyword is read from et_search at call time.
	 */
	public void getList() {
		Map<String, String> map = new HashMap<>();
		map.put("length", "50");
		map.put("page", "1");
		// If no token or user id has been saved, an empty string is sent in its place.
		map.put("access_token", SharedPreferencesUtils.getString("token", ""));
		map.put("id", SharedPreferencesUtils.getString("userId",""));
		map.put("keyword",et_search.getText().toString());
		L.e(map.toString());
		HttpUtil.getInstance().createReq(RetrofitService.class).findFriendPageV2(map).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				if (StudentSearch.this == null) {
					return;
				}
				LoadingDialog.closeLoadDialog();
				// Retrofit gives a null body for unsuccessful HTTP replies. That case empties the
				// list and shows a toast.
				if (response.body() == null) {
					list.clear();
					adapter.notifyDataSetChanged();
					UIHelper.showToast(StudentSearch.this,"加载失败,请重新加载~");
				} else {
					try {
						String json = response.body().string();
						L.e(json);
						String msg = "";
						JSONObject object = JSON.parseObject(json);
						int code = object.getInteger("code");
						switch (code) {
							case 200:
								List<Map<String, String>> listTemp = JSON.parseObject(object.getString("allUser"), new TypeReference<List<Map<String, String>>>() {
								});
								// A missing or empty "allUser" array clears the previous results,
								// so a search with no matches shows an empty list rather than the
								// last result set.
								if (listTemp != null && !listTemp.isEmpty()) {
										list.clear();
										list.addAll(listTemp);
										adapter.notifyDataSetChanged();
								} else {
									list.clear();
									adapter.notifyDataSetChanged();
								}
								break;
							// Any code other than 200 leaves the current rows unchanged and shows
							// the server's "message" only if it is non-empty.
							default:
								msg = object.getString("message");
								break;
						}
						if (StringUtils.isNotEmpty(msg)) {
							UIHelper.showToast(StudentSearch.this,msg);
						}
					} catch (IOException e) {
						e.printStackTrace();
						UIHelper.showToast(StudentSearch.this,"服务器返回数据失败!");
					}
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				if (StudentSearch.this == null) {
					return;
				}
				// A network failure closes the dialog and keeps whatever rows were already shown.
				LoadingDialog.closeLoadDialog();

				UIHelper.showToast(StudentSearch.this,"无法连接服务器,请检查网络连接!");
			}
		});
	}

}
