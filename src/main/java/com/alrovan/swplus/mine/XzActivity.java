/*
 * Shows a user's medals as a grid grouped under headers, either for the logged-in user or for
 * another user whose id and display name arrive with the launching intent. initDate resolves which
 * user to show and sets the header texts. It then attaches a three-column grid and an expandable
 * adapter built over the shared list, and only then calls userMedalList. That request's callback
 * turns the nested JSON reply into XzLevel1 groups holding XzLevel2 children, appends them to the
 * same list, refreshes the adapter and expands every group.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.alrovan.swplus.Base4Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.XzlistAdapter;
import com.alrovan.swplus.bean.XzLevel1;
import com.alrovan.swplus.bean.XzLevel2;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.plan.Plandetail;
import com.alrovan.swplus.learn.plan.Plandetail2;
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

public class XzActivity extends Base4Activity {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_xz_title)
    TextView tv_xz_title;
    @BindView(R.id.tv_xz_name)
    TextView tv_xz_name;
    @BindView(R.id.tv_xz_count)
    TextView tv_xz_count;
    String userId;
    String name;
    private XzlistAdapter adapter;
    /**
     * Shared with the adapter and the span lookup: rows are appended here and the adapter is told
     * to refresh, so this instance must not be replaced after initDate.
     */
    private ArrayList<MultiItemEntity> list = new ArrayList<>();

    @Override
    protected void initDate() {
        userId = getIntent().getStringExtra("userId");
        name = getIntent().getStringExtra("name");
        // Without a usable id from the intent, the stored id of the logged-in user is used, so the
        // comparison below then always takes the own-medals branch.
        if(!StringUtils.isNotEmpty(userId)){
            userId = SharedPreferencesUtils.getString("userId","");
        }
        // Viewing someone else's medals shows the intent's name as the title, which comes only
        // from the intent and has no fallback.
        if(userId.equals(SharedPreferencesUtils.getString("userId",""))){
            tv_xz_title.setText("我获得的勋章");
            tv_xz_name.setText("记录我的城邦成就");
        }else{
            tv_xz_title.setText(name);
            tv_xz_name.setText("Ta的城邦成就");
        }
        // Moves the title bar down by barHeight as its top margin.
        UIHelper.setMargins(rl_title, 0, barHeight, 0, 0);
        adapter = new XzlistAdapter(list,userId);
        // Three columns is the full row width that the span lookup below returns for type-0 items.
        final GridLayoutManager manager = new GridLayoutManager(this,3);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(adapter);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                //通过判断item type的类型,赋值不同的SpanSize.
                int type = list.get(position).getItemType();
                // Type-0 items fill the whole row and all other items take one column. For
                // example, a group with seven children gives one full-width row, then two rows of
                // three, then a row with one item.
                if (type == 0) {
                    return 3;
                }
                return 1;
            }
        });
        // The request is sent only after the adapter is attached, so the callback can append to
        // list and refresh.
        userMedalList();
    }

    @Override
    public void setView() {
        setContentView(R.layout.xz_activity);

    }

    @OnClick({R.id.back})
    public void Onclick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    public void setData() {
        Plandetail plandetail = new Plandetail();
        plandetail.setName("1213");
        for (int i = 0; i < 6; i++) {
            Plandetail2 level1 = new Plandetail2();
            plandetail.addSubItem(level1);
        }
        list.add(plandetail);

        Plandetail plandetail1 = new Plandetail();
        plandetail1.setName("1213");
        for (int i = 0; i < 8; i++) {
            Plandetail2 plandetail2 = new Plandetail2();
            plandetail1.addSubItem(plandetail2);
        }
        list.add(plandetail1);
        adapter.notifyDataSetChanged();
    }

    private void userMedalList() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", userId);
        L.e("Map", map.toString());
        // Runs asynchronously, and the callbacks touch views directly. This relies on Retrofit on
        // Android delivering callbacks on the main thread.
        HttpUtil.getInstance().createReq(RetrofitService.class).userMedalList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // Retrofit leaves body null for unsuccessful HTTP responses, so those end with a
                // generic toast.
                if (response.body() == null) {
                    UIHelper.showToast("请求失败，请重试");
                    return;
                }
                // Collects at most one error message, shown once at the end if it is non-empty.
                String tip = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject object = JSON.parseObject(result);
                    if (object.getInteger("code") != 200) {
                        tip = object.getString("message");
                    } else {
                        // The count is shown before the groups are parsed, so it appears even when
                        // data is empty.
                        tv_xz_count.setText(object.getString("myMedalCount"));
                        // data holds a JSON array of objects whose values are read as strings.
                        // Each object's list field is itself parsed again as a nested array of
                        // medal maps.
                        List<Map<String, String>> typeList = JSON.parseObject(object.getString("data"),
                                new TypeReference<List<Map<String, String>>>() {
                                });
                        // A missing or empty data array adds nothing and skips the refresh.
                        if (typeList != null && typeList.size() > 0) {
                            for (int i = 0; i < typeList.size(); i++) {
                                XzLevel1 level1 = new XzLevel1();
                                level1.setName(typeList.get(i).get("name"));
                                List<Map<String, String>> typeList1 = JSON.parseObject(typeList.get(i).get("list"),
                                        new TypeReference<List<Map<String, String>>>() {
                                        });
                                if (typeList1 != null && typeList1.size() > 0) {
                                    for (int j = 0; j < typeList1.size(); j++) {
                                        XzLevel2 level2 = new XzLevel2();
                                        level2.setTypes(typeList1.get(j).get("types"));
                                        level2.setBrief(typeList1.get(j).get("brief"));
                                        level2.setMedalUrl(typeList1.get(j).get("medalUrl"));
                                        level2.setTask(typeList1.get(j).get("task"));
                                        level2.setSortIndex(typeList1.get(j).get("sortIndex"));
                                        level1.addSubItem(level2);
                                    }
                                }
                                // Each group is added even when its list is missing or empty, so a
                                // header can appear with no medals.
                                list.add(level1);
                            }
                            adapter.notifyDataSetChanged();
                            // Expanding after the refresh inserts the children beneath their
                            // headers.
                            adapter.expandAll();
                        }
                    }
                } catch (IOException e) {
                    // Only a failure while reading the body lands here.
                    tip = "服务器返回数据失败!";
                    e.printStackTrace();
                }
                if (StringUtils.isNotEmpty(tip)) {
                    UIHelper.showToast(tip);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast("无法连接服务器,请检查网络!");
            }
        });
    }
}
