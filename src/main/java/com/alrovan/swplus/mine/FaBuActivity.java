/*
 * Lists the current user's own posts, 30 per page, with pull-to-refresh and load-more. getList
 * sends the page number, token and user id taken from SharedPreferences. Its callback then
 * replaces the shared listmap (type 1) or appends to it (type 2), and switches load-more on or
 * off. A failed load-more moves pageNum back one, so the next attempt asks for the same page
 * again. The inner adapter draws listmap and opens PostItemDetailActivity for a tapped post.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.find.PostItemDetailActivity;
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

public class FaBuActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recleview_list)
    RecyclerView recleview_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    //页码
    int pageNum = 1;
    /**
     * Created in initDate before any request, so the callbacks can notify it.
     */
    FaBuAdapter faBuAdapter;

    /**
     * Shared by the network callback, which fills it, and the adapter, which reads it; each change
     * is followed by notifyDataSetChanged.
     */
    List<Map<String, String>> listmap = new ArrayList<>();

    @Override
    public void setView() {
        setContentView(R.layout.activity_fa_bu);
    }
    @Override
    protected void initDate() {
        title.setText("我的发布");
        faBuAdapter = new FaBuAdapter();

        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(FaBuActivity.this);
        linerLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recleview_list.setLayoutManager(linerLayoutManager);
        recleview_list.setAdapter(faBuAdapter);
        recleview_list.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page.
                pageNum = 1;
                getList(1);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // The page is advanced before the request; on failure it goes back, for example
                // from 3 back to 2.
                pageNum++;
                getList(2);
            }
        });
        pageNum = 1;
        getList(1);

    }
    /**
     * type 1 means replace the list and type 2 means append to it. The caller must set pageNum
     * before the call.
     */
    public void getList(int type){

        Map<String, String> mapData = new HashMap<>();
        // The page size of 30 is what the short-page check below compares against.
        mapData.put("length", "30");
        mapData.put("isMine", "1");//是否我的发布

        mapData.put("page", pageNum+"");
        mapData.put("access_token", SharedPreferencesUtils.getString("token", ""));
        mapData.put("userId", SharedPreferencesUtils.getString("userId", ""));//当前用户ID
        L.e(mapData.toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).list(mapData);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are stopped whichever gesture started the request, and stopping
                // one that is not running has no effect.
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Retrofit gives a null body for a non-2xx status. This branch then empties the
                // list even during a load-more.
                if (response.body() == null) {
                    if (type == 2) pageNum--;
                    listmap.clear();
                    faBuAdapter.notifyDataSetChanged();

                    UIHelper.showToast(FaBuActivity.this,"加载失败,请重新加载~");
                    return;
                }
                String toast = "";
                try {
                    // Reading the body can throw IOException, which the catch below turns into a
                    // toast.
                    String str = response.body().string();
                    L.e(str);
                    JSONObject jsonObject = JSON.parseObject(str);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        if (type == 2) pageNum--;
                        toast = jsonObject.getString("message");
                    } else {
                        //请求成功

                        String dataJson = jsonObject.getString("data");
                        // Each item becomes a map of string fields, which the adapter reads by
                        // key.
                        List<Map<String, String>> data = JSON.parseObject(dataJson, new TypeReference<List<Map<String, String>>>() {
                        });


                        // A null or empty data array turns off load-more; only a refresh (type 1) empties the list.
                        if (data == null || data.isEmpty()) {
                            // An empty load-more keeps the items already shown and only turns
                            // load-more off.
                            if (type == 1) {
                                listmap.clear();
                                faBuAdapter.notifyDataSetChanged();
                            }

                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            // Load-more is turned back on after a non-empty page, since an earlier
                            // short or empty page may have turned it off.
                            refreshLayout.setEnableLoadMore(true);

                            switch (type) {
                                case 1:
                                    listmap.clear();
                                    listmap.addAll(data);
                                    faBuAdapter.notifyDataSetChanged();

                                    // A first page with fewer than 30 items is treated as the last
                                    // page; for example, 12 items turns load-more off. On append,
                                    // a short page leaves load-more on until an empty page
                                    // arrives.
                                    if (listmap.size() < 30) {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                    break;
                                case 2:
                                    if (data.size() == 0) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {

                                        listmap.addAll(data);
                                        faBuAdapter.notifyDataSetChanged();

                                    }

                                    break;
                            }
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Rolled back like the other failure paths so that pageNum still names the
                    // last page that loaded.
                    if (type == 2) pageNum--;
                    toast = "服务器返回数据失败!";
                }
                // One toast covers a server error message and a failed read; a successful parse
                // leaves toast empty and shows nothing.
                if (StringUtils.isNotEmpty(toast)) {
                    UIHelper.showToast(FaBuActivity.this,toast);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A connection failure keeps the current items and does not touch load-more.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (type == 2) pageNum--;
                UIHelper.showToast(FaBuActivity.this,"无法连接服务器,请检查网络连接!");
            }
        });



    }
    @OnClick({R.id.back})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
    /**
     * Inner class, so it reads the activity's listmap directly and can start activities from item
     * taps.
     */
    class  FaBuAdapter extends RecyclerView.Adapter<FaBuAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fabu_item, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // map the item's type code to a display branch
            int p = -1;
            // The type code picks a label. For example, "5" gives p 4 and shows 需求发布. An unmatched
            // code leaves p at -1 and falls to the default label. Codes "1" and "8" show the same
            // label, but "1" reads objectContent while "8" reads infoContent.
            String type = listmap.get(position).get("type");
            switch (type) {
                case "1":
                    p = 1;
                    break;
                case "2":
                    p = 2;
                    break;
                case "5":
                    p = 4;
                    break;
                case "6":
                    p = 3;
                    break;
                case "7":
                    p = 5;
                    break;
                case "8":
                    p = 0;
                    break;
            }

            switch (p) {
                case 0:
                    holder.text.setText(listmap.get(position).get("infoContent"));
                    holder.type.setText("课程讨论");
                    break;
                case 1:
                    holder.text.setText(listmap.get(position).get("objectContent"));
                    holder.type.setText("课程讨论");
                    break;
                case 2:
                    holder.text.setText(listmap.get(position).get("infoContent"));
                    holder.type.setText("创业葩坑");
                    break;
                case 3:
                    holder.text.setText(listmap.get(position).get("infoContent"));
                    holder.type.setText("新品发布");
                    break;
                case 4:
                    holder.text.setText(listmap.get(position).get("infoContent"));
                    holder.type.setText("需求发布");
                    break;
                case 5:
                    holder.text.setText(listmap.get(position).get("infoContent"));
                    holder.type.setText("资源互通");
                    break;
                default:
                    holder.text.setText(listmap.get(position).get("infoContent"));
                    holder.type.setText("一键发布");
                    break;

            }

            // The time shown is the server's preformatted createTimeLabel, not a timestamp
            // formatted here.
            holder.time.setText(listmap.get(position).get("createTimeLabel"));
            // The listener captures the position it was bound at, and each rebind replaces it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String info = null;

                    // user is preferred over course. info is added to the intent only when
                    // non-empty; otherwise only the post id is sent.
                    if (listmap.get(position).get("user") != null) {

                        info = listmap.get(position).get("user");
                    } else if (listmap.get(position).get("course") != null) {
                        info = listmap.get(position).get("course");
                    }
                    if (info != null && !info.equals("")) {
                        // Request code 1001 identifies results coming back from the detail screen.
                        startActivityForResult(new Intent(FaBuActivity.this, PostItemDetailActivity.class).putExtra("id", listmap.get(position).get("id")).putExtra("info", info),1001);
                    } else {
                        startActivityForResult(new Intent(FaBuActivity.this, PostItemDetailActivity.class).putExtra("id", listmap.get(position).get("id")),1001);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // The row count follows listmap, so it changes only when listmap changes and the
            // adapter is notified.
            return listmap.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {


            TextView text, time, type;

            /**
             * The three text views are looked up once per holder and reused when the holder is
             * rebound.
             */
            public ViewHolder(View view) {
                super(view);

                text = (TextView) view.findViewById(R.id.text);
                time = (TextView) view.findViewById(R.id.time);
                type = (TextView) view.findViewById(R.id.type);


            }
        }
    }
}
