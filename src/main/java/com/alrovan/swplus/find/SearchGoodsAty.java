/*
 * A search screen for goods by name. Pressing the keyboard's search action with non-empty text
 * calls getList1, which posts the stored token and the name and, on code 200, refills the list
 * shared with the adapter. Tapping a row logs an analytics event and opens ShopDetail1 for that
 * row with request code 1002. The adapter is created in initDate, so getList1 needs initDate to
 * have run first.
 */
package com.alrovan.swplus.find;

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
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.ShopAdapter;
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

public class SearchGoodsAty extends Base1Activity {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.listview)
    ListView listView;
    ShopAdapter adapter;
    /**
     * The adapter holds this same list, so results are swapped in place with clear and addAll;
     * assigning a new list here would leave the adapter showing the old one.
     */
    List<Map<String,String>> list = new ArrayList<>();
    @Override
    protected void initDate() {
        adapter = new ShopAdapter(this,list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                UIHelper.collectEventLog(SearchGoodsAty.this, AnalyticsEvent.GoodsClick,AnalyticsEvent.GoodsClickRemark,list.get(i).get("goodsId"));
                // The row's goodsId goes as "id", and the whole row map is serialized to JSON as
                // "res".
                startActivityForResult(new Intent(SearchGoodsAty.this,ShopDetail1.class).putExtra("id",list.get(i).get("goodsId")).putExtra("res",JSONObject.toJSONString(list.get(i))),1002);
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // When StringUtils.isNotEmpty rejects the text, only a toast is shown and
                        // no request is sent.
                        if(!StringUtils.isNotEmpty(et_search.getText().toString())){
                            UIHelper.showToast(SearchGoodsAty.this, "请输入名称");
                            return false;
                        }
                        UIHelper.displaykeyboard(SearchGoodsAty.this,et_search);
                        getList1(et_search.getText().toString());
                        break;

                }
                // Every action, including a search that was sent, returns false, so the action is
                // not marked as consumed.
                return false;
            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.search_goods);
    }

    @OnClick(R.id.back)
    public void Onclick() {
        finish();
    }

    /**
     * Results arrive on the Retrofit callback; the list only changes on an empty body or a 200
     * response, so on errors the previous results stay visible.
     */
    public void getList1(String goodsName){
        Map<String,String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("goodsName",goodsName);
        // the access token is kept out of the log
        L.e(params.get("goodsName"));
        RetrofitService service = HttpUtil.getInstance().createReq(RetrofitService.class);
        Call<ResponseBody> call = service.findGoodsByName(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed first in both callbacks, whatever the outcome.
                LoadingDialog.closeLoadDialog();
                // An empty body clears the results instead of leaving those of an earlier search.
                if(response.body() == null){
                    list.clear();
                    adapter.notifyDataSetChanged();
                    return;
                }
                String info = "";
                try {
                    String body = response.body().string();
                    L.e(body);
                    JSONObject data = JSON.parseObject(body);
                    // Any code other than 200 keeps the list as is and shows the server's msg, for
                    // example code 500 with a msg gives a toast over the old rows.
                    if (data.getInteger("code") != 200) {
                        info = data.getString("msg");
                    } else {
                        List<Map<String,String>> li = JSON.parseObject(data.getString("data"), new TypeReference<List<Map<String,String>>>() {});
                        // A null or empty data array gives the same visible outcome as a body with
                        // no content: an empty list.
                        if (null == li || li.isEmpty()) {
                            list.clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            list.clear();
                            list.addAll(li);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failure reading the body is reported through the same toast path as a
                    // server msg.
                    info="服务器返回数据失败!";
                }
                // info is set only by a non-200 code or a read failure, so a successful search
                // shows no toast.
                if(StringUtils.isNotEmpty(info)){
                    UIHelper.showToast(SearchGoodsAty.this,info);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(SearchGoodsAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
