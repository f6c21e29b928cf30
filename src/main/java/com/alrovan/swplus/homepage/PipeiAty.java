/*
 * Shows what the signed-in user has in common with the user whose id arrives in the "id" extra,
 * and opens a detail screen when a child view in a row is tapped. initDate attaches
 * PipeiAllAdapter to a vertical RecyclerView and registers the tap handler. It then calls
 * findCommonGroupItem, which sends the stored token and user id together with the other id. On a
 * 200 reply, that method flattens the commonInfo and groupInfo arrays into the list field and
 * hands the list to the adapter. The tap handler reads the same list by position, so list order
 * must match the adapter's rows.
 */
package com.alrovan.swplus.homepage;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.PipeiAllAdapter;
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

public class PipeiAty extends BaseActivity {

    /**
     * Used as the Context for toasts shown from the Retrofit callbacks, where "this" would mean
     * the anonymous Callback.
     */
    Activity activity;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView title;
    /**
     * Rows shared by two parts of the code: the network callback appends to this list, and the tap
     * handler indexes it by adapter position. Each row is a string map whose itemType key marks it
     * as a header or an entry.
     */
    List<Map<String,String>> list = new ArrayList<>();
    PipeiAllAdapter adapter;
    /**
     * The other user's id from the launching Intent, or null when the extra is absent. It is sent
     * as toUserId and forwarded unchanged as "id" to every detail screen, whichever row was
     * tapped.
     */
    String id;
    @Override
    protected void initDate() {
        activity = this;
        title.setText("全部匹配内容");
        id = getIntent().getStringExtra("id");
        adapter = new PipeiAllAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Fires for taps on a row's child views, not on the row itself, and position indexes list
        // directly.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Header rows built in findCommonGroupItem hold only itemType, so their tipItem
                // lookup returns null. A tipItem value not listed below matches no case, and the
                // tap does nothing.
                if(StringUtils.isNotEmpty(list.get(position).get("tipItem"))){

                    // open the detail page for the tapped item's type; "flag" tells whether the item is the current user's own
                    switch (list.get(position).get("tipItem")){

                        case "f":
                            startActivity(new Intent(PipeiAty.this, CommonFriendAty.class).putExtra("id",id));

                            break;

                        case "a":
                            startActivity(new Intent(PipeiAty.this, CommonHdAty.class).putExtra("id",id));

                            break;

                        case "t":
                            startActivity(new Intent(PipeiAty.this, CommonXlyAty.class).putExtra("id",id));

                            break;

                        // Type "110" opens the same screen as "t", with the same extra.
                        case "110":
                            startActivity(new Intent(PipeiAty.this, CommonXlyAty.class).putExtra("id",id));

                            break;

                        case "6":
                            // Compares the row's userId with the signed-in id read from
                            // SharedPreferences, which defaults to "" when unset. A match sends
                            // "0"; any other value sends "1".
                            if(list.get(position).get("userId").equals(SharedPreferencesUtils.getString("userId",""))){

                                startActivity(new Intent(PipeiAty.this, CommonDtAty.class).putExtra("id",id).putExtra("flag","0"));

                            }else{

                                startActivity(new Intent(PipeiAty.this, CommonDtAty.class).putExtra("id",id).putExtra("flag","1"));

                            }
                            break;

                        // Type "9" reuses CommonDtAty but sends "2"/"3" instead of "0"/"1", so
                        // types "6" and "9" reach that screen with distinct flag values.
                        case "9":
                            if(list.get(position).get("userId").equals(SharedPreferencesUtils.getString("userId",""))){

                                startActivity(new Intent(PipeiAty.this, CommonDtAty.class).putExtra("id",id).putExtra("flag","2"));

                            }else{

                                startActivity(new Intent(PipeiAty.this, CommonDtAty.class).putExtra("id",id).putExtra("flag","3"));

                            }
                            break;

                        case "11":
                            if(list.get(position).get("userId").equals(SharedPreferencesUtils.getString("userId",""))){

                                startActivity(new Intent(PipeiAty.this, CommonLiveAty.class).putExtra("id",id).putExtra("flag","0"));

                            }else{

                                startActivity(new Intent(PipeiAty.this, CommonLiveAty.class).putExtra("id",id).putExtra("flag","1"));

                            }

                            break;

                        case "8":
                            if(list.get(position).get("userId").equals(SharedPreferencesUtils.getString("userId",""))){

                                startActivity(new Intent(PipeiAty.this, CommonMainzanAty.class).putExtra("id",id).putExtra("flag","0"));

                            }else{

                                startActivity(new Intent(PipeiAty.this, CommonMainzanAty.class).putExtra("id",id).putExtra("flag","1"));

                            }
                            break;

                        // Types "13" and "7" both open CommonNoteAty and are told apart by the
                        // pair "2"/"3" versus "0"/"1".
                        case "13":
                            if(list.get(position).get("userId").equals(SharedPreferencesUtils.getString("userId",""))){

                                startActivity(new Intent(PipeiAty.this, CommonNoteAty.class).putExtra("id",id).putExtra("flag","2"));

                            }else{

                                startActivity(new Intent(PipeiAty.this, CommonNoteAty.class).putExtra("id",id).putExtra("flag","3"));

                            }
                            break;

                        case "7":
                            if(list.get(position).get("userId").equals(SharedPreferencesUtils.getString("userId",""))){

                                startActivity(new Intent(PipeiAty.this, CommonNoteAty.class).putExtra("id",id).putExtra("flag","0"));

                            }else{

                                startActivity(new Intent(PipeiAty.this, CommonNoteAty.class).putExtra("id",id).putExtra("flag","1"));

                            }
                            break;

                        case "5":
                            if(list.get(position).get("userId").equals(SharedPreferencesUtils.getString("userId",""))){

                                startActivity(new Intent(PipeiAty.this, CommonCoursezanAty.class).putExtra("id",id).putExtra("flag","0"));

                            }else{

                                startActivity(new Intent(PipeiAty.this, CommonCoursezanAty.class).putExtra("id",id).putExtra("flag","1"));

                            }
                            break;

                        case "10":
                            if(list.get(position).get("userId").equals(SharedPreferencesUtils.getString("userId",""))){

                                startActivity(new Intent(PipeiAty.this, CommonCourseplAty.class).putExtra("id",id).putExtra("flag","0"));

                            }else{

                                startActivity(new Intent(PipeiAty.this, CommonCourseplAty.class).putExtra("id",id).putExtra("flag","1"));

                            }
                            break;

                        case "3":
                            if(list.get(position).get("userId").equals(SharedPreferencesUtils.getString("userId",""))){

                                startActivity(new Intent(PipeiAty.this, CommonpjAty.class).putExtra("id",id).putExtra("flag","0"));

                            }else{

                                startActivity(new Intent(PipeiAty.this, CommonpjAty.class).putExtra("id",id).putExtra("flag","1"));

                            }
                            break;
                    }
                }

            }
        });
        // Runs after the adapter is attached, because the reply handler calls adapter.setNewData.
        findCommonGroupItem();
    }


    @Override
    public void setView() {
        // The layout must contain views with ids title, recycler_view and back, since
        // PipeiAty_ViewBinding looks them up as required views.
        setContentView(R.layout.pipei_aty);
    }

    /**
     * Only the back view is wired here, and tapping it closes the screen.
     */
    @OnClick({R.id.back})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }

    }


    /**
     * Sends access_token, userId and toUserId as a map and fills list from the reply. The callback
     * runs later, so rows appear only after the request completes.
     */
    private void findCommonGroupItem() {
        Map<String, String> res = new HashMap<>();
        res.put("access_token",SharedPreferencesUtils.getString("token",""));
        res.put("userId",SharedPreferencesUtils.getString("userId",""));
        res.put("toUserId", id);
        HttpUtil.getInstance().createReq(RetrofitService.class).findCommonGroupItem(
                res).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // A missing body ends the callback with no toast, leaving the list unchanged.
                if (response.body() == null) {
                    return;
                }
                String errorMsg = "";
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject jsonObject = JSON.parseObject(string);
                    Integer code = jsonObject.getInteger("code");
                    // Any code other than 200 shows the server's message field as a toast and
                    // leaves list untouched.
                    if (code != 200) {
                        errorMsg = jsonObject.getString("message");
                    } else {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // A 200 reply without data changes nothing and shows no toast, since
                        // errorMsg stays empty.
                        if(data != null){

                            // each non-empty section gets a header row (itemType 1 / 3) followed by its entries (itemType 2 / 4)
                            List<Map<String, String>> pipeiList = JSON.parseObject(data.getString("commonInfo"), new TypeReference<List<Map<String, String>>>() {
                            });
                            // An absent or empty commonInfo adds neither a header nor entries. For
                            // example, two commonInfo entries and one groupInfo entry give list =
                            // [header 1, entry, entry, header 3, entry], at positions 0 to 4.
                            if(pipeiList != null && pipeiList.size() > 0){

                                Map<String,String> map1 = new HashMap<>();
                                map1.put("itemType","1");
                                list.add(map1);
                                for (int i = 0; i < pipeiList.size(); i++) {
                                    Map<String, String> stringStringMap = pipeiList.get(i);
                                    // Each parsed map is tagged in place before it is added, so
                                    // the server's own fields stay alongside itemType.
                                    stringStringMap.put("itemType","2");
                                    list.add(stringStringMap);
                                }
                            }


                            List<Map<String, String>> groupList = JSON.parseObject(data.getString("groupInfo"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if(groupList != null && groupList.size() > 0){

                                Map<String,String> map2 = new HashMap<>();
                                map2.put("itemType","3");
                                list.add(map2);
                                for (int i = 0; i < groupList.size(); i++) {
                                    Map<String, String> stringStringMap = groupList.get(i);
                                    stringStringMap.put("itemType","4");
                                    list.add(stringStringMap);
                                }
                            }
                            // Passes the same list object that the tap handler indexes, which
                            // keeps positions aligned. This runs after both sections have been
                            // appended.
                            adapter.setNewData(list);

                        }
                    }


                } catch (IOException e) {
                    // Only a failure while reading the body ends up here. The stack trace is
                    // printed and a fixed message is set, which then shows as a toast.
                    e.printStackTrace();
                    errorMsg = "服务器返回数据失败!";
                }
                // A toast appears only when one of the branches above has set errorMsg.
                if (StringUtils.isNotEmpty(errorMsg)) {
                    UIHelper.showToast(activity, errorMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network-level failures show a fixed message, and list and adapter stay as they
                // were.
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");

            }
        });
    }

}
