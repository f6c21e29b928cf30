/*
 * Shows a ranking list fetched from the server, with pull-to-refresh and a tome toggle that limits
 * the request to the stored user id. getList builds a JSON body from shared preferences and the
 * fragment's type argument, posts it through getrank, and on success replaces listmap with the
 * returned rows. PaiMingAdapter renders listmap, so each change to it is followed by
 * notifyDataSetChanged. Views are bound in onCreateView, and the adapter is created in
 * onActivityCreated before the first getList.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.R;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PiaMingFragment extends Fragment {
    Activity activity;
    @BindView(R.id.recleview_list)
    RecyclerView recleview_list;
    @BindView(R.id.tome)
    TextView tome;
    PaiMingAdapter paiMingAdapter;
    /**
     * Rows shown by PaiMingAdapter; only getList's callback changes it.
     */
    List<Map<String, String>> listmap = new ArrayList<>();
    /**
     * True when the request should carry the stored userId; read by getList.
     */
    boolean istome = false;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.piaming_fragment, container, false);
        // Fills the @BindView fields; refreshLayout is used on the next line, so binding must come
        // first.
        ButterKnife.bind(this, view);
        // Only pull-to-refresh is used; the request always asks for page 1.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull always returns to the unfiltered request by clearing the tome toggle.
                istome = false;
                getList();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before getList runs, because its callback calls
        // notifyDataSetChanged on it.
        paiMingAdapter = new PaiMingAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recleview_list.setLayoutManager(manager);
        recleview_list.setAdapter(paiMingAdapter);
        recleview_list.setItemAnimator(new DefaultItemAnimator());
        tome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips istome and reloads, alternating between the request with the
                // stored userId and the one without.
                if (istome) {
                    istome = false;
                } else {
                    istome = true;
                }
                getList();
            }
        });

        getList();

    }

    /**
     * 获取排名详情
     */
    private void getList() {
        JSONObject object = new JSONObject();
        // When istome is set, the id saved under userId is sent; otherwise userid is sent as an
        // empty string.
        if (istome) {
            object.put("userid", SharedPreferencesUtils.getString("userId", ""));
        } else {
            object.put("userid", "");
        }
        object.put("usertype", SharedPreferencesUtils.getString("userType", ""));
        object.put("pages", "1");
        object.put("range", "1");
        // Requires a 'type' string argument: "0" sends an empty citycode, and any other value
        // sends the stored cityCode.
        if (getArguments().getString("type").equals("0")) {
            object.put("citycode", "");
        } else {
            object.put("citycode", SharedPreferencesUtils.getString("cityCode", ""));
        }
        L.e(object.toJSONString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).getrank(requestBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Stops the refresh indicator whether or not the body is usable.
                refreshLayout.finishRefresh();
                L.e(response.code() + "666");
                // With no body, the list is emptied and a failure toast is shown rather than
                // keeping old rows.
                if (response.body() == null) {
                    listmap.clear();
                    paiMingAdapter.notifyDataSetChanged();
                    UIHelper.showToast(getActivity(), "加载失败,请重新加载~");
                    return;
                } else {
                    String errorMsg = "";
                    try {

                        String result = response.body().string();
                        L.e(result);
                        JSONObject resultJson = JSON.parseObject(result);
                        // A non-200 code takes the server's message; a 200 code with an empty data
                        // string leaves listmap unchanged.
                        if (resultJson.getInteger("code") != 200) {
                            errorMsg = resultJson.getString("message");
                        } else {
                            if (StringUtils.isNotEmpty(resultJson.getString("data"))) {
                                List<Map<String, String>> list = JSON.parseObject(resultJson.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                });
                                // Replaces rather than appends: the list is cleared first, so an
                                // empty result shows an empty list.
                                if (list == null || list.isEmpty()) {
                                    listmap.clear();
                                    paiMingAdapter.notifyDataSetChanged();
                                } else {
                                    listmap.clear();
                                    listmap.addAll(list);
                                    paiMingAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                    } catch (IOException e) {
                        e.printStackTrace();

                        errorMsg = "服务器返回数据失败!";
                    }

                    // errorMsg stays empty on success, so a toast appears only for a non-200 code
                    // with a message or a body read failure.
                    if (StringUtils.isNotEmpty(errorMsg)) {
                        UIHelper.showToast(getActivity(), errorMsg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure stops the indicator and shows a toast but leaves listmap as it
                // was.
                refreshLayout.finishRefresh();
                UIHelper.showToast(getActivity(), "无法连接服务器,请检查网络连接!");
            }
        });
    }


    /**
     * Each row reads string fields from one map in listmap: rowno, nickname, studyindex, achange
     * and headImgUrl.
     */
    class PaiMingAdapter extends RecyclerView.Adapter<PaiMingAdapter.ViewHolder> {

        @Override
        public PaiMingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pailing_item, parent, false);
            PaiMingAdapter.ViewHolder holder = new PaiMingAdapter.ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(PaiMingAdapter.ViewHolder holder, int position) {
            // Ranks 1 to 3 get their own badge image, and any other rank hides the badge. Hiding
            // matters because a recycled holder may still show a badge from an earlier row.
            switch (listmap.get(position).get("rowno")) {
                case "1":
                    holder.king.setVisibility(View.VISIBLE);
                    holder.king.setImageDrawable(getResources().getDrawable(R.mipmap.ranking_one));
                    break;
                case "2":
                    holder.king.setVisibility(View.VISIBLE);
                    holder.king.setImageDrawable(getResources().getDrawable(R.mipmap.ranking_two));
                    break;
                case "3":
                    holder.king.setVisibility(View.VISIBLE);
                    holder.king.setImageDrawable(getResources().getDrawable(R.mipmap.ranking_three));
                    break;
                default:
                    holder.king.setVisibility(View.GONE);
            }
            holder.index.setText(listmap.get(position).get("rowno"));
            holder.name.setText(listmap.get(position).get("nickname"));
            holder.code.setText(listmap.get(position).get("studyindex"));
            // achange must parse as an int. 0 clears the icon and text; "-2" shows the decline
            // icon with -2; "3" shows the rise icon with 3.
            Integer ach = Integer.parseInt(listmap.get(position).get("achange"));
            if (ach == 0) {
                holder.type.setCompoundDrawables(null, null, null, null);
                holder.type.setText("");
            } else {
                if (ach < 0) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ranking_decline);
                    // setCompoundDrawables uses the drawable's existing bounds, so they are first
                    // set to its minimum size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.type.setCompoundDrawables(drawable, null, null, null);
                    holder.type.setText(listmap.get(position).get("achange"));
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ranking_rise);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.type.setCompoundDrawables(drawable, null, null, null);
                    holder.type.setText(listmap.get(position).get("achange"));
                }
            }

            // Without a headImgUrl the default avatar is set, replacing any image left on a
            // recycled holder.
            if (StringUtils.isNotEmpty(listmap.get(position).get("headImgUrl"))) {
                GlideUtils.into(listmap.get(position).get("headImgUrl"), holder.head);
            } else {
                holder.head.setImageResource(R.mipmap.touxiang);
            }

        }

        @Override
        public int getItemCount() {
            return listmap.size();
        }

        /**
         * Caches the six child views of one pailing_item row so binding avoids repeated lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView king, head;
            TextView index, name, type, code;

            public ViewHolder(View itemView) {
                super(itemView);
                king = (ImageView) itemView.findViewById(R.id.king);
                index = (TextView) itemView.findViewById(R.id.index);
                name = (TextView) itemView.findViewById(R.id.name);
                type = (TextView) itemView.findViewById(R.id.type);
                code = (TextView) itemView.findViewById(R.id.code);
                head = (ImageView) itemView.findViewById(R.id.head);
            }
        }
    }
}
