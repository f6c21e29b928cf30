/*
 * Address book screen. initDate reads the optional flag, attaches DizhiAdapter to the shared list
 * and starts findByReceiverUserId, which fetches the user's addresses and refills that list in
 * place, so the adapter keeps seeing the same object. Item taps return an address only in pick
 * mode. The adapter's edit callback and the add button both open AdddizhiAty with REQUEST_EDIT,
 * and onActivityResult reloads the list only when the editor answers RESULT_OK.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.DizhiAdapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的地址簿: the user's receiver addresses (findByReceiverUserId). Opened with a "flag" extra it
 * picks one: a tap returns its name, phone and detailAddress with RESULT_OK. The edit icon opens
 * AdddizhiAty with the address ("res"), the add button opens it empty; either reloads on return.
 */
public class MydizhiAty extends BaseActivity {

    /**
     * The edit and add paths share this request code, so onActivityResult handles both returns
     * with a single reload.
     */
    private static final int REQUEST_EDIT = 1001;

    ListView listView;
    TextView tv_empty;
    DizhiAdapter adapter;
    /**
     * Backing list of the adapter; the shown code only clears and refills it, never replaces it,
     * because DizhiAdapter holds this instance.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * A non-empty flag means the screen was opened to pick an address; with a null or empty flag,
     * taps on rows do nothing.
     */
    String flag;

    @Override
    public void setView() {
        setContentView(R.layout.mydizhi_aty);
    }

    @Override
    protected void initDate() {
        flag = getIntent().getStringExtra("flag");
        ((TextView) findViewById(R.id.title)).setText("我的地址簿");
        listView = findViewById(R.id.listview);
        tv_empty = findViewById(R.id.tv_empty);
        adapter = new DizhiAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In browse mode the tap is ignored; only pick mode ends the screen with a result.
                if (StringUtils.isNotEmpty(flag)) {
                    Map<String, String> address = list.get(position);
                    // The caller gets the consignor under the key "name", together with phone and
                    // detailAddress.
                    setResult(RESULT_OK, new Intent()
                            .putExtra("name", address.get("consignor"))
                            .putExtra("phone", address.get("phone"))
                            .putExtra("detailAddress", address.get("detailAddress")));
                    finish();
                }
            }
        });
        adapter.setOnItemLikeListener(new DizhiAdapter.OnItemLikeListener() {
            @Override
            public void onItemlikeListener(View view, int position) {
                // The whole address map goes along as a JSON string in "res", with flag "1"; the
                // add button sends neither extra.
                startActivityForResult(new Intent(MydizhiAty.this, AdddizhiAty.class)
                        .putExtra("flag", "1")
                        .putExtra("res", JSON.toJSONString(list.get(position))), REQUEST_EDIT);
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MydizhiAty.this, AdddizhiAty.class), REQUEST_EDIT);
            }
        });
        findByReceiverUserId();
    }

    private void findByReceiverUserId() {
        Map<String, String> map = new HashMap<>();
        // Token and user id come from stored preferences; if either is missing, an empty string is
        // sent.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("receiverUserId", SharedPreferencesUtils.getString("userId", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).findByReceiverUserId(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String msg = "";
                // Retrofit gives a null body for a non-2xx status, so that case shows the reload
                // prompt instead of parsing.
                if (response.body() == null) {
                    msg = "加载失败,请重新加载~";
                } else {
                    try {
                        String json = response.body().string();
                        L.e(json);
                        JSONObject jb = JSON.parseObject(json);
                        // A non-200 code shows the server's message and leaves the current list as
                        // it was.
                        if (jb.getInteger("code") != 200) {
                            msg = jb.getString("message");
                        } else {
                            // The list is cleared before the refill so a reload does not duplicate
                            // entries; an empty or missing data field leaves it empty, which makes
                            // tv_empty visible.
                            list.clear();
                            if (StringUtils.isNotEmpty(jb.getString("data"))) {
                                list.addAll(JSON.parseObject(jb.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                }));
                            }
                            adapter.notifyDataSetChanged();
                            tv_empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    } catch (IOException e) {
                        // Reading the body stream failed.
                        msg = "服务器返回数据失败!";
                    }
                }
                // msg stays empty on success, so a toast appears only for an error.
                if (StringUtils.isNotEmpty(msg)) {
                    Toast.makeText(MydizhiAty.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(MydizhiAty.this, "无法连接服务器,请检查网络连接!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor does not return RESULT_OK, so nothing is refetched.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            findByReceiverUserId();
        }
    }
}
