/*
 * Shows a ranking list that is fetched from the server and can be filtered to the current user.
 * initDate wires the pull-to-refresh control, the RecyclerView and the toggle view, and then calls
 * getList for the first load. getList posts a JSON request built from stored preferences and the
 * istome flag. On success it replaces the contents of listmap, which PaiMingAdapter reads directly
 * for its count and rows. Any refresh or toggle reloads the whole list from the first page,
 * because load-more is disabled.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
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

public class Paiming1Activity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recleview_list)
    RecyclerView recleview_list;
    @BindView(R.id.tome)
    TextView tome;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Shared backing list for PaiMingAdapter. getList mutates it inside the network callback and
     * then calls notifyDataSetChanged, so the adapter never holds its own copy.
     */
    List<Map<String, String>> listmap = new ArrayList<>();
    PaiMingAdapter paiMingAdapter;

    Activity activity;
    /**
     * Chooses the request scope. When true, getList sends the stored userId; when false, it sends
     * an empty userid.
     */
    boolean istome = false;

    @Override
    protected void initDate() {
        activity = this;

        title.setText("影响力指数");
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getList();
            }
        });

        paiMingAdapter = new PaiMingAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recleview_list.setLayoutManager(layoutManager);
        recleview_list.setAdapter(paiMingAdapter);
        recleview_list.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setEnableLoadMore(false);
        // This listener clears istome before reloading, so a pull-to-refresh always returns to the
        // unfiltered list even after the toggle was used.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                istome = false;
                getList();

            }
        });

        // Each tap flips istome and reloads at once. For example, the first tap sends the stored
        // userId and a second tap sends an empty userid again.
        tome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    @OnClick(R.id.back)
    public void Onclick() {
        finish();
    }

    @Override
    public void setView() {
        this.setContentView(R.layout.paiming_activity);
    }


    /**
     * Sends one ranking request with pages and range both fixed at "1" and an empty citycode. It
     * refreshes listmap and the adapter from the JSON response and shows a toast for any failure.
     */
    private void getList() {
        JSONObject object = new JSONObject();
        if (istome) {
            object.put("userid", SharedPreferencesUtils.getString("userId",""));
        } else {
            object.put("userid", "");
        }
        object.put("usertype", SharedPreferencesUtils.getString("userType",""));
        object.put("pages", "1");
        object.put("range", "1");
        object.put("citycode", "");
        L.e(object.toJSONString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).getrank(requestBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Stops the refresh spinner first so that every early return below still ends the
                // pull gesture.
                refreshLayout.finishRefresh();
                L.e(response.code() + "666");
                String rel = "";
                // A missing body empties the visible list rather than keeping stale rows, and then
                // exits before any parsing.
                if (response.body() == null) {
                    listmap.clear();
                    paiMingAdapter.notifyDataSetChanged();
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject jb = JSON.parseObject(json);
                    // A non-200 code leaves listmap unchanged and only shows the server's message.
                    if (jb.getInteger("code") != 200) {
                        rel = jb.getString("message");
                    } else {
                        // When data is empty, the current rows are kept; only a parsed array
                        // replaces them, and an empty array clears the list.
                        if (StringUtils.isNotEmpty(jb.getString("data"))) {
                            List<Map<String, String>> list = JSON.parseObject(jb.getString("data"),
                                    new TypeReference<List<Map<String, String>>>() {
                                    });
                            if (list != null && !list.isEmpty()) {
                                listmap.clear();
                                listmap.addAll(list);
                                paiMingAdapter.notifyDataSetChanged();
                            } else {
                                listmap.clear();
                                paiMingAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    rel = "服务器返回数据失败!";
                }

                // rel stays empty on success, so a toast appears only for a server message or a
                // read error.
                if (StringUtils.isNotEmpty(rel)) {
                    UIHelper.showToast(activity, rel);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A connection failure keeps the current rows and still ends the refresh gesture.
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                refreshLayout.finishRefresh();
            }
        });
    }

    class PaiMingAdapter extends RecyclerView.Adapter<PaiMingAdapter.ViewHolder> {

        @Override
        public PaiMingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pailing_item, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Fills a recycled row from the map at this position using the keys rowno, nickname,
         * studyindex, achange and headImgUrl.
         */
        @Override
        public void onBindViewHolder(PaiMingAdapter.ViewHolder holder, int position) {
            // Only ranks "1", "2" and "3" get a badge image. Every other rank hides the badge,
            // which also clears a badge left on a recycled row.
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
                    break;
            }
            holder.index.setText(listmap.get(position).get("rowno"));
            holder.name.setText(listmap.get(position).get("nickname"));
            holder.code.setText(listmap.get(position).get("studyindex"));
            // achange must be an integer string. Its sign picks the icon, for example "-3" shows
            // the decline icon with text "-3" and "5" shows the rise icon with "5".
            Integer achange = Integer.parseInt(listmap.get(position).get("achange"));
            if (achange == 0) {
                // Clears both the icon and the text so that a recycled row does not keep the
                // previous row's arrow.
                holder.type.setCompoundDrawables(null, null, null, null);
                holder.type.setText("");
            } else if (achange < 0) {
                Drawable drawable = getResources().getDrawable(R.mipmap.ranking_decline);
                // setCompoundDrawables draws nothing unless bounds are set, so the bounds are
                // sized to the drawable's minimum dimensions.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.type.setCompoundDrawables(drawable, null, null, null);
                holder.type.setText(listmap.get(position).get("achange"));
            } else {
                Drawable drawable = getResources().getDrawable(R.mipmap.ranking_rise);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.type.setCompoundDrawables(drawable, null, null, null);
                holder.type.setText(listmap.get(position).get("achange"));
            }

            // An empty or missing URL falls back to the bundled default avatar, which also
            // overwrites any image left from recycling.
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
         * Looks up the six row views once per inflated row so that binding does not search the
         * view tree again.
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
