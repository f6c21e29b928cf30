/*
 * Keeps one list of expert rows that three places share: getList refills it from a findUserPage
 * reply, the ZhuanListAdapter draws it, and the item tap serializes it for Zhuanjia1Activity. Each
 * search sends the box's text with the token and userId saved in SharedPreferences. A reply with
 * code 200 replaces the rows and 401 calls UIHelper.clearApp. Any other code shows the reply's
 * message, and an unreadable body or a lost connection shows a toast; all of these keep the old
 * rows.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.ZhuanListAdapter;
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

/**
 * 搜索专家: the search key of the box asks the expert list (findUserPage) for the experts that
 * match the keywords and lists them as ZhuanJiaList does; a tap opens the expert's page.
 */
public class ZhuanjieSearch extends BaseActivity {

    EditText et_search;
    ZhuanListAdapter adapter;
    /**
     * Given to the adapter and read by the tap handler; only getList changes it, after a reply
     * with code 200.
     */
    List<Map<String, String>> list = new ArrayList<>();

    @Override
    public void setView() {
        setContentView(R.layout.huifu_search);
    }

    @Override
    protected void initDate() {
        ((TextView) findViewById(R.id.title)).setText("搜索专家");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_search = findViewById(R.id.et_search);
        ListView listView = findViewById(R.id.listview);
        adapter = new ZhuanListAdapter(this, list);
        listView.setAdapter(adapter);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a request; other editor actions do nothing here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UIHelper.displaykeyboard(ZhuanjieSearch.this, et_search);
                    getList();
                }
                // Returning false also leaves the action to the keyboard's default handling.
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Sends every loaded row as JSON together with i, the tapped row's position in
                // that same list.
                startActivity(new Intent(ZhuanjieSearch.this, Zhuanjia1Activity.class).putExtra("res", JSONObject.toJSONString(list)).putExtra("position", i));
            }
        });
    }

    public void getList() {
        Map<String, String> maps = new HashMap<>();
        // length 99999 on page 1 asks for all matches at once; there is no paging.
        maps.put("length", "99999");
        maps.put("page", "1");
        // The text is sent as typed, even when it is empty.
        maps.put("keywords", et_search.getText().toString());
        maps.put("access_token", SharedPreferencesUtils.getString("token", ""));
        maps.put("userId", SharedPreferencesUtils.getString("userId", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).findUserPage(maps).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit returns a null body for a non-2xx reply, so server errors end here with
                // a toast.
                if (response.body() == null) {
                    UIHelper.showToast(ZhuanjieSearch.this, "加载失败,请重新加载~");
                    return;
                }
                // msg stays empty on success and on 401; a non-empty msg at the end is shown as a
                // toast.
                String msg = "";
                try {
                    String str = response.body().string();
                    L.e(str);
                    JSONObject json = JSON.parseObject(str);
                    int code = json.getInteger("code");
                    if (code == 200) {
                        List<Map<String, String>> found = JSON.parseObject(json.getString("allUser"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // Clearing first makes each search replace the old results; a missing
                        // allUser leaves the list empty.
                        list.clear();
                        if (found != null) {
                            list.addAll(found);
                        }
                        // Retrofit runs this callback on the main thread on Android, so the
                        // adapter can be told directly.
                        adapter.notifyDataSetChanged();
                    } else if (code == 401) {
                        UIHelper.clearApp(ZhuanjieSearch.this);
                    } else {
                        msg = json.getString("message");
                    }
                } catch (IOException e) {
                    // Reading the body can fail with IOException; the list then keeps its previous
                    // rows.
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(ZhuanjieSearch.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // No reply at all, such as when there is no network, leaves the list as it was.
                UIHelper.showToast(ZhuanjieSearch.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
