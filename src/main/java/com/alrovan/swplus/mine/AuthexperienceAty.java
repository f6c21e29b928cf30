/*
 * Shows the signed-in user's entrepreneurial experiences in a list and sends each tapped item to a
 * certification screen chosen by its status. initDate sets up the RecyclerView, the adapter, the
 * footer "add" button and the item-child click handler, then calls entrepreneursList.
 * entrepreneursList fills the shared list field, and the click handler reads that same field by
 * position. Both add buttons open EditcyjlAty with request code 1001, and onActivityResult reloads
 * the list when that screen returns RESULT_OK. An empty response hides the list and shows ll_empty
 * instead.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.alrovan.swplus.adapter.Jl3Adapter;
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
import retrofit2.Response;

/**
 * 认证创业者-选择经历
 */
public class AuthexperienceAty extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    /**
     * Not bound by ButterKnife, because it lives in the footer view; initDate looks it up after
     * inflating the footer.
     */
    TextView tv_addexper;
    Jl3Adapter adapter;

    /**
     * Backing data for the adapter, filled only by entrepreneursList. The click handler indexes it
     * with the adapter position, so its order must match what the adapter shows.
     */
    List<Map<String, String>> list = new ArrayList();

    @Override
    protected void initDate() {
        adapter = new Jl3Adapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // The RecyclerView's parent is passed only to resolve layout params, and attachToRoot is
        // false because the adapter, not the parent, holds the footer.
        View footview = getLayoutInflater().inflate(R.layout.auth_footview, (ViewGroup) recyclerView.getParent(), false);
        adapter.addFooterView(footview);

        tv_addexper = (TextView) footview.findViewById(R.id.tv_addexper);
        tv_addexper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1001 is the one onActivityResult checks before it reloads the list.
                startActivityForResult(new Intent(AuthexperienceAty.this, EditcyjlAty.class), 1001);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Routing by isCertified works like this: missing, "0" or "3" opens the edit
                // screen for the pioneer type; "1" only shows a toast; "2" opens the result
                // screen. Any other non-empty value does nothing. For example, isCertified "3"
                // with pioneerType "1" opens AuthcyzAty with id, type and companyName as name.
                if (StringUtils.isNotEmpty(list.get(position).get("isCertified"))) {
                    if ("0".equals(list.get(position).get("isCertified"))) {
                        // Only pioneerType "1" goes to AuthcyzAty and also gets the company name.
                        // Any other value, null included, goes to AuthcyzRgAty with only id and
                        // type.
                        if ("1".equals(list.get(position).get("pioneerType"))) {
                            startActivity(new Intent(AuthexperienceAty.this, AuthcyzAty.class).putExtra("id", list.get(position).get("id")).putExtra("type", list.get(position).get("pioneerType")).putExtra("name", list.get(position).get("companyName")));
                        } else {
                            startActivity(new Intent(AuthexperienceAty.this, AuthcyzRgAty.class).putExtra("id", list.get(position).get("id")).putExtra("type", list.get(position).get("pioneerType")));
                        }
                    } else if ("1".equals(list.get(position).get("isCertified"))) {
                        UIHelper.showToast("该经历已认证成功");
                    } else if ("2".equals(list.get(position).get("isCertified"))) {
                        // An item under review ("2") opens the result screen and passes only its
                        // id.
                        startActivity(new Intent(AuthexperienceAty.this, AuthResult1Aty.class).putExtra("id", list.get(position).get("id")));
                    } else if ("3".equals(list.get(position).get("isCertified"))) {
                        if ("1".equals(list.get(position).get("pioneerType"))) {
                            startActivity(new Intent(AuthexperienceAty.this, AuthcyzAty.class).putExtra("id", list.get(position).get("id")).putExtra("type", list.get(position).get("pioneerType")).putExtra("name", list.get(position).get("companyName")));
                        } else {
                            startActivity(new Intent(AuthexperienceAty.this, AuthcyzRgAty.class).putExtra("id", list.get(position).get("id")).putExtra("type", list.get(position).get("pioneerType")));
                        }
                    }
                } else {
                    if ("1".equals(list.get(position).get("pioneerType"))) {
                        startActivity(new Intent(AuthexperienceAty.this, AuthcyzAty.class).putExtra("id", list.get(position).get("id")).putExtra("type", list.get(position).get("pioneerType")).putExtra("name", list.get(position).get("companyName")));
                    } else {
                        startActivity(new Intent(AuthexperienceAty.this, AuthcyzRgAty.class).putExtra("id", list.get(position).get("id")).putExtra("type", list.get(position).get("pioneerType")));
                    }
                }
            }
        });

        // First load; later loads come only from onActivityResult.
        entrepreneursList();
    }

    @Override
    public void setView() {
        setContentView(R.layout.auth_experience_aty);
    }

    @OnClick({R.id.back, R.id.tv_add})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.tv_add://添加经历
                startActivityForResult(new Intent(AuthexperienceAty.this, EditcyjlAty.class), 1001);
                break;
        }
    }

    /**
     * 经历列表
     */
    private void entrepreneursList() {
        Map<String, String> map = new HashMap<>();
        // Token and userId come from SharedPreferences; each is sent as an empty string when it
        // has not been stored.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e("Map", map.toString());

        HttpUtil.getInstance().createReq(RetrofitService.class).entrepreneursList(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit gives a null body for non-2xx responses, so those return without a
                // toast or a UI change.
                if (response.body() == null) {
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    String msg = "";
                    // A code other than 200 takes the server message for the toast below and
                    // leaves the list untouched.
                    if (jsonObject.getInteger("code") != 200) {
                        msg = jsonObject.getString("message");
                    } else {
                        // The "list" field is parsed as a JSON array of string-to-string maps,
                        // which the click handler reads by key.
                        List<Map<String, String>> entity = JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<Map<String, String>>>() {
                        });
                        //空数据展示
                        if (entity == null || entity.isEmpty()) {
                            recyclerView.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);

                            // 有数据展示
                            list.clear();
                            // The list is cleared before refilling so that it holds only the
                            // latest response, and the same instance is handed to the adapter.
                            list.addAll(entity);
                            adapter.setNewData(list);
                        }
                    }
                    // msg is non-empty only on the non-200 path, so a successful load shows no
                    // toast.
                    if (StringUtils.isNotEmpty(msg))
                        UIHelper.showToast(AuthexperienceAty.this, msg);

                } catch (IOException e) {
                    e.printStackTrace();
                    // Reached when reading the body stream fails.
                    UIHelper.showToast(AuthexperienceAty.this, "服务器返回数据失败!");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Called for transport failures such as no connection, not for error status codes.
                UIHelper.showToast(AuthexperienceAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit screen, or any other request code, leaves the current list as it is.
        if (resultCode == RESULT_OK)
            if (requestCode == 1001) {//刷新列表
                entrepreneursList();
            }
    }
}
