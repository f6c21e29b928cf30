/*
 * Searches one expert's questions by keyword, with the expert id taken from the intent. Pressing
 * the keyboard search key calls getList(1), whose asynchronous callback replaces the contents of
 * the shared list and notifies the adapter. Tapping a row opens HuifuDetail with that row's id. It
 * queries the same findAskByExpertId endpoint as DafuActivity but adds the search text and asks
 * for a single page of up to 100 rows.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.MytiwenAdapter;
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

public class DafuSearch extends BaseActivity {

    @BindView(R.id.listview)
    ListView listView;

    @BindView(R.id.et_search)
    EditText et_search;
    MytiwenAdapter adapter1 ;
    /**
     * Backing data for adapter1; it is cleared and refilled in place because the adapter holds
     * this same list.
     */
    private List<Map<String,String>> list = new ArrayList<>();
    /**
     * Expert id forwarded by DafuActivity; it is sent as expertId with every search.
     */
    String id;
    @Override
    protected void initDate() {
        id = getIntent().getStringExtra("id");
        adapter1=new MytiwenAdapter(DafuSearch.this , list);
        listView.setAdapter(adapter1);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query; returning false lets the editor keep its
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ) {
                    UIHelper. displaykeyboard(DafuSearch.this,et_search);
                    getList(1);
                }
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are looked up in list by position, which matches the adapter because both
                // share the list.
                startActivity(new Intent(DafuSearch.this,HuifuDetail.class).putExtra("id",list.get(position).get("id")));
            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.search_tiwen);
    }

    @OnClick({R.id.back})
    public void Onclick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }

  /**
   * Tag 1 replaces the results and tag 2 appends them; the search action uses only tag 1.
   */
  public   void getList(final  int tag){
        Map<String, String> map = new HashMap<>();
        map.put("length", "100");
        // The text goes under the key keywords, plural, unlike the keyword key in Coursesearch; it
        // is sent as typed, even when empty.
        map.put("keywords", et_search.getText().toString());
        map.put("page", "1");
        map.put("expertId", ""+id);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // log the request without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findAskByExpertId(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A missing body clears the list so results from an earlier search are not left on
                // screen.
                if (response.body()==null ){
                    list.clear();
                    adapter1.notifyDataSetChanged();
                    UIHelper.showToast(DafuSearch.this,"加载失败,请重新加载~");
                    return;
                }
                String msg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    int code = jsonObject.getInteger("code");
                    switch (code) {
                        case 200:
                            List<Map<String, String>>  temlist = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {});
                            // A search with no matches also clears the list.
                            if ( temlist!=null&&  !temlist.isEmpty()){
                                switch (tag){
                                    case 1:
                                        list.clear();
                                        list.addAll(temlist);
                                        adapter1.notifyDataSetChanged();
                                        break;
                                    case 2:
                                        list.addAll(temlist);
                                        adapter1.notifyDataSetChanged();
                                        break;
                                }
                            }else{
                                list.clear();
                                adapter1.notifyDataSetChanged();
                            }
                            break;
                        // 401 defers to UIHelper.clearApp and leaves msg empty, so no toast
                        // follows.
                        case 401:
                            UIHelper.clearApp(DafuSearch.this);
                            break;
                        default:
                            msg = jsonObject.getString("message");
                            break;
                    }
                }catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(DafuSearch.this, msg);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast(DafuSearch.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
