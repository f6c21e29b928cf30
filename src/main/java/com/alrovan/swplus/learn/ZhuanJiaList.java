/*
 * Shows a browsable list of experts with a horizontal strip of category tags above it. initDate
 * builds both adapters over the tagList and list fields, then starts two independent requests:
 * course_type fills the tag strip and getList fills the expert list. Picking a tag stores its code
 * in type and reloads through getList, which sends type as a filter. Picking an expert hands the
 * whole current list plus the tapped index to Zhuanjia1Activity, so the detail pager can swipe
 * between neighbours. Both responses refill the shared lists in place and then notify their
 * adapter.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.TagAdapter;
import com.alrovan.swplus.adapter.ZhuanListAdapter;
import com.alrovan.swplus.dialog.LoadingDialog;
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
 * 更多专家
 */
public class ZhuanJiaList extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;
    @BindView(R.id.listview)
    ListView listView;
    /**
     * Kept as the context for adapters, toasts and intents built inside anonymous listeners and
     * callbacks, where this would refer to the listener.
     */
    Activity activity;
    TagAdapter adapter1;
    ZhuanListAdapter adapter2;

    @Override
    public void setView() {
        setContentView(R.layout.zhuanjia_list);
    }

    @Override
    protected void initDate() {
        activity = this;
        title.setText("更多专家");
        // One row laid out horizontally, so the tags scroll sideways as a single line; fixed size
        // tells RecyclerView that item changes never alter its own dimensions.
        StaggeredGridLayoutManager sg = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView1.setLayoutManager(sg);
        recyclerView1.setHasFixedSize(true);
        // The adapters are built over the field lists before any request starts; the responses
        // later clear and refill these same list objects rather than assigning new ones.
        adapter1 = new TagAdapter(activity, tagList);
        recyclerView1.setAdapter(adapter1);
        adapter2 = new ZhuanListAdapter(activity, list);
        listView.setAdapter(adapter2);
        adapter1.setOnItemClickListener(new TagAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 clears the filter; every other position is offset by one into
                // tagList, so tapping position 3 reads tagList.get(2) and filters by its baseCode.
                if (position == 0) {
                    type = "";
                } else {
                    type = tagList.get(position - 1).get("baseCode");
                }
                // The reload uses getList(1), so the expert list is replaced rather than appended
                // to.
                adapter1.changeSelected(position);
                getList(1);
            }
        });
        // The two requests run concurrently and change separate lists, so their completion order
        // does not matter.
        course_type();
        getList(1);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The whole list is serialized to JSON and sent with the tapped row index i, so
                // the detail screen can rebuild every expert and open on the chosen one.
                startActivity(new Intent(activity, Zhuanjia1Activity.class).putExtra("res", JSONObject.toJSONString(list)).putExtra("position", i));
            }
        });
    }

    /**
     * Routes both bound clicks by view id: back closes this screen and the search bar opens
     * ZhuanjieSearch.
     */
    @OnClick({R.id.back, R.id.ll_search})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_search:
                startActivity(new Intent(activity, ZhuanjieSearch.class));
                break;
        }
    }

    List<Map<String, String>> tagList = new ArrayList<>();
    String resTag = "";
    /**
     * Experts currently shown by adapter2, and also the payload forwarded to the detail screen on
     * a tap.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Selected category code; when it is empty, getList omits the expertype parameter entirely.
     */
    String type = "";

    /**
     * 获取专家分类标签
     */
    private void course_type() {
        // Sends an empty parameter map; the data array of the reply becomes tagList.
        HashMap<String, String> maps = new HashMap<>();
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).expert(maps);
        call.enqueue(new Callback<ResponseBody>() {
                         String message = "";

                         @Override
                         public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                             LoadingDialog.closeLoadDialog();
                             if (response.body() == null) {
                                 LoadingDialog.closeLoadDialog();
                                 UIHelper.showToast(activity, "请求失败,请重试!");
                                 return;
                             }
                             try {
                                 String str = response.body().string();
                                 L.e(str);
                                 JSONObject json = JSON.parseObject(str);
                                 int code = json.getInteger("code");
                                 if (code == 200) {
                                     // This local list shadows the expert-list field; only tagList
                                     // is changed here.
                                     List<Map<String, String>> list = JSON.parseObject(json.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                     });
                                     // A null or empty data array empties the tag strip rather
                                     // than leaving the previous tags.
                                     if (list != null && !list.isEmpty()) {
                                         tagList.clear();
                                         tagList.addAll(list);
                                         adapter1.notifyDataSetChanged();
                                     } else {
                                         tagList.clear();
                                         adapter1.notifyDataSetChanged();
                                     }
                                 }
                                 // message is read whatever the code, so even a successful reply
                                 // shows its server message as a toast when it is non-empty; after
                                 // an IOException, the fixed failure text replaces it.
                                 message = json.getString("message");
                             } catch (IOException e) {
                                 e.printStackTrace();
                                 message = "服务器返回数据失败!";
                             }
                             if (StringUtils.isNotEmpty(message)) {
                                 UIHelper.showToast(activity, message);
                             }
                         }

                         @Override
                         public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                             LoadingDialog.closeLoadDialog();
                             UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                         }
                     }

        );

    }

    /**
     * tag chooses how results merge: 1 replaces the list, 2 appends, and any other value ignores a
     * non-empty result. A length of 99999 with page 1 asks for all matches in one page.
     */
    public void getList(final int tag) {
        Map<String, String> maps = new HashMap<>();
        maps.put("length", "99999");
        maps.put("page", "1");
        if (StringUtils.isNotEmpty(type)) {
            maps.put("expertype", type);
        }
        // Token and user id come from shared preferences and default to empty strings when absent.
        maps.put("access_token", SharedPreferencesUtils.getString("token", ""));
        maps.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // keep the access token out of the log
        Map<String, String> logMap = new HashMap<>(maps);
        logMap.remove("access_token");
        L.e(logMap.toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).findUserPage(maps);
        call.enqueue(new Callback<ResponseBody>() {
                         @Override
                         public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                             // With no body the list is emptied, so a failed reload does not leave
                             // results for an earlier filter on screen.
                             if (response.body() == null) {
                                 list.clear();
                                 adapter2.notifyDataSetChanged();
                                 UIHelper.showToast(activity, "加载失败,请重新加载~");
                                 return;
                             }
                             try {
                                 String str = response.body().string();
                                 L.e(str);
                                 JSONObject json = JSON.parseObject(str);
                                 int code = json.getInteger("code");
                                 String msg = "";
                                 // The default label sits before case 401, but Java matches case
                                 // labels regardless of order: 401 still reaches clearApp without
                                 // a toast, 200 shows none, and every other code shows the server
                                 // message.
                                 switch (code) {
                                     case 200:
                                         // Experts arrive under allUser, not under data as the
                                         // categories do.
                                         List<Map<String, String>> innerList = JSON.parseObject(json.getString("allUser"), new TypeReference<List<Map<String, String>>>() {
                                         });
                                         if (innerList != null && !innerList.isEmpty()) {
                                             switch (tag) {
                                                 case 1:
                                                     list.clear();
                                                     list.addAll(innerList);
                                                     adapter2.notifyDataSetChanged();
                                                     break;
                                                 case 2:
                                                     list.addAll(innerList);
                                                     adapter2.notifyDataSetChanged();
                                                     break;
                                             }
                                         } else {
                                             // An empty or missing result clears the list whatever
                                             // tag is.
                                             list.clear();
                                             adapter2.notifyDataSetChanged();
                                         }
                                         break;
                                     default:
                                         msg = json.getString("message");
                                         break;
                                     case 401:
                                         UIHelper.clearApp(activity);
                                         break;
                                 }
                                 if (StringUtils.isNotEmpty(msg)) {
                                     UIHelper.showToast(activity, msg);
                                 }

                             } catch (IOException e) {
                                 e.printStackTrace();
                                 UIHelper.showToast(activity, "服务器返回数据失败!");
                             }
                         }

                         @Override
                         public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                             UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                         }
                     }

        );
    }
}
