/*
 * Shows the result of a company verification identified by the id extra. Setup wires a
 * three-column image grid, then entrepreneursCheckDetail fetches the record with the stored token
 * and userId. On a 200 reply it fills the type and the real name, and for type "1" the company
 * name too. It loads the relevantInformation image list into both the adapter and the list field.
 * Tapping a grid item opens a full-screen preview of list starting at that position; errors end in
 * a toast.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Pic1Adapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.piclibrary.ImagePreview;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.GridSpacingItem1Decoration;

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
 * 企业认证审核结果
 */

public class AuthResult1Aty extends BaseActivity {
    /**
     * Read from the intent extra "id" in initDate and sent as experienceId; it is null if the
     * extra is missing.
     */
    String id;
    @BindView(R.id.ll_gongsi)
    LinearLayout ll_gongsi;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_gongsi)
    TextView tv_gongsi;
    @BindView(R.id.tv_leixing)
    TextView tv_leixing;
    @BindView(R.id.tv_realname)
    TextView tv_realname;
    Pic1Adapter adapter;
    /**
     * Holds the same URLs the adapter shows, and the preview reads from this list, so it must be
     * refilled whenever the adapter data changes.
     */
    List<String> list = new ArrayList<>();

    @Override
    protected void initDate() {
        id = getIntent().getStringExtra("id");
        adapter = new Pic1Adapter();
        // Three columns match the span count given to the decoration; seven images, for example,
        // lay out as rows of 3, 3 and 1.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.addItemDecoration(new GridSpacingItem1Decoration(3, 15, false));
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the adapter index, which matches the index in list because both hold
                // the same entries in the same order.
                ImagePreview.getInstance()
                        .setContext(AuthResult1Aty.this)
                        // 设置从第几张开始看（索引从0开始）
                        .setIndex(position)
                        .setImageList(list)
                        .setEnableDragClose(true)

                        .start();
            }

        });
        entrepreneursCheckDetail();
    }

    @Override
    public void setView() {
        setContentView(R.layout.auth_result1_aty);
    }

    @OnClick({R.id.back})
    public void Onclick() {
        finish();
    }

    private void entrepreneursCheckDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("experienceId", id);
        // 日志中不输出 token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).entrepreneursCheckDetail(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    return;
                }
                String result = null;
                String msg = "";
                try {
                    result = response.body().string();
                    L.e(result);
                    JSONObject jo = JSON.parseObject(result);
                    int code = jo.getInteger("code");
                    if (code != 200) {
                        msg = jo.getString("message");
                    } else {
                        JSONObject jo1 = jo.getJSONObject("data");
                        // Only the string "1" selects the company layout. Any other value, null
                        // included, falls to the sole-trader branch, which leaves ll_gongsi and
                        // view1 with the visibility the layout gives them.
                        if ("1".equals(jo1.getString("pioneerType"))) {
                            //1.公司
                            ll_gongsi.setVisibility(View.VISIBLE);
                            view1.setVisibility(View.VISIBLE);
                            tv_gongsi.setText(jo1.getString("companyName"));
                            tv_leixing.setText("公司");
                        } else {
                            //个体经营
                            tv_leixing.setText("个体经营");
                        }
                        tv_realname.setText(jo1.getString("realName"));
                        // relevantInformation is a JSON array encoded as a string, so it is parsed
                        // a second time into a List of strings.
                        List<String> listt = JSON.parseObject(jo1.getString("relevantInformation"),
                                new TypeReference<List<String>>() {
                                });
                        // A null or empty list skips the update and leaves the grid as it was.
                        if (listt != null && listt.size() > 0) {
                            for (int i = 0; i < listt.size(); i++) {
                                L.e(listt.get(i));
                            }
                            list.clear();
                            list.addAll(listt);
                            adapter.setNewData(listt);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(AuthResult1Aty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only shows a toast; the screen keeps its layout defaults.
                UIHelper.showToast(AuthResult1Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
