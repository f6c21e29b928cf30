/*
 * Lets the user pick up to four tags from a list the server supplies, then hands the picked set
 * back to the screen that opened it. initDate seeds selectmap from the "map" extra and uses the
 * "type" extra to choose which list to fetch. The fetch callback appends the returned entries to
 * listmap and refreshes the grid. The adapter draws each listmap entry as highlighted when its
 * baseCode is a key of selectmap, and a tap toggles that key. Confirming returns selectmap under
 * "map" with RESULT_OK, so selectmap and listmap are state shared by the adapter, the fetch
 * callbacks and the click listeners.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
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

/**     个性资料
 */
public class SelectInfoChangeActivity extends BaseActivity {

    /**
     * Adapter with no data of its own: it reads the outer listmap for rows and the outer selectmap
     * for selection state, so the item count always equals listmap.size().
     */
    class SelectListAdapter extends RecyclerView.Adapter<SelectListAdapter.ViewHolder> {


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //实例化展示的view
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.selectlistadapter_item, parent, false);
            //实例化viewholder
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            //绑定数据


            if (selectmap.containsKey(listmap.get(position).get("baseCode"))) {
                holder.name.setBackground(getResources().getDrawable(R.drawable.select_shape));
                holder.name.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.name.setBackground(getResources().getDrawable(R.drawable.select_item));
                holder.name.setTextColor(getResources().getColor(R.color.text_gray1));

            }

            // The label is the row's baseValue, while selection is tracked by its baseCode.
            holder.name.setText(listmap.get(position).get("baseValue"));
            //设置点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap removes an already selected code, or adds it unless four are already
                    // chosen. For example, with 4 selected, tapping an unselected row only shows
                    // the toast and the map stays at 4, while tapping a selected row drops it to
                    // 3.
                    if(selectmap.containsKey(listmap.get(position).get("baseCode"))){
                        selectmap.remove(listmap.get(position).get("baseCode"));
                    }else {
                        if(selectmap.size()>=4){
                            UIHelper.showToast(SelectInfoChangeActivity.this, "最多选择4个!");
                            return;
                        }
                        selectmap.put(listmap.get(position).get("baseCode"),listmap.get(position).get("baseValue"));
                    }
                    // The whole grid is rebound so the tapped row picks up its new style.
                    selectListAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            //返回数据的长度
            return listmap.size();
        }

        //通过viewholder来复用

        public class ViewHolder extends RecyclerView.ViewHolder {

            /**
             * Looked up inside the item layout, so it is separate from the activity's own name
             * field even though both use R.id.name.
             */
            TextView name;//标题

            public ViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
            }
        }
    }

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.head)
    RoundedImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.queding)
    TextView queding;
    @BindView(R.id.recleview_list)
    RecyclerView recleview_list;

    /**
     * Created in initDate before either fetch is started, because the fetch callbacks call
     * notifyDataSetChanged on it.
     */
    SelectListAdapter selectListAdapter;
    @Override
    public void setView() {
        setContentView(R.layout.activity_select_info_change);
    }

    /**
     * Selected entries, keyed by baseCode with baseValue as the value; keying by code means a code
     * is counted once however often it is tapped.
     */
    HashMap<String, String> selectmap = new HashMap<>();
    /**
     * Rows from the server; each map must carry baseCode and baseValue, the only keys the adapter
     * reads.
     */
    List<Map<String,String>> listmap = new ArrayList<>();
    @Override
    protected void initDate() {

        selectListAdapter = new SelectListAdapter();
        // Three columns per row.
        recleview_list.setLayoutManager(new GridLayoutManager(this, 3));
        recleview_list.setAdapter(selectListAdapter);

        // Clearing before putAll makes the starting selection exactly the caller's map.
        selectmap.clear();
        HashMap<String, String> map = (HashMap<String, String>) getIntent()
                .getSerializableExtra("map");
        selectmap.putAll(map);

        String  type = getIntent().
                getStringExtra("type");
        // Any type other than "1" or "2" starts no fetch, so the grid stays empty and the header
        // text is unchanged.
        switch (type){
            case "1":
                //兴趣爱好
                getInterest();
                name.setText("兴趣爱好");
                break;
            case "2":
                //性格描述
                getCharacter();
                name.setText("性格描述");
                break;
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // An empty selection is refused. Otherwise the caller receives selectmap under
                 // the same "map" key it passed in.
                 if(selectmap.size()==0){
                     ShortToast("至少选择一样!");
                     return;
                 }
                Intent intent = new Intent();
                intent.putExtra("map",   selectmap);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
    /**
     * Sends an empty parameter map to the character endpoint. On code 200 it parses "data" as a
     * list of string maps, appends it to listmap and refreshes the grid. If reading the body
     * fails, a fixed message replaces the server's.
     */
    private void getCharacter() {

        HashMap<String, String> map = new HashMap<>();

        HttpUtil.getInstance().createReq(RetrofitService.class).character(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(SelectInfoChangeActivity.this, "请求失败,请重试!");
                    return;
                }
                String msg = "";

                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject jsonObject = JSON.parseObject(json);
                    if (jsonObject.getInteger("code") == 200) {
                        List<Map<String,String>> list2 = JSON.parseObject(jsonObject.getString("data"),
                                new TypeReference< List<Map<String,String>>>(){});
                        // Rows are appended and nothing here clears listmap, so each call adds to
                        // what is already shown.
                        listmap.addAll(list2);
                        selectListAdapter.notifyDataSetChanged();
                    }
                    // The server's message is read whatever the code is, so a non-empty message is
                    // toasted on success too.
                    msg = jsonObject.getString("message");
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(SelectInfoChangeActivity.this, msg);
                }


            }

            // On a network failure the grid stays as it was; only the dialog is closed and a toast
            // shown.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(SelectInfoChangeActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    /**
     * 获取 兴趣爱好
     */
    private void getInterest() {
        // Same flow as getCharacter, but for the interest endpoint: on code 200 the "data" list is
        // appended to listmap, and any non-empty message is toasted.
        HashMap<String, String> map = new HashMap<>();

        HttpUtil.getInstance().createReq(RetrofitService.class).interest(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(SelectInfoChangeActivity.this, "请求失败,请重试!");
                    return;
                }
                String msg = "";

                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject jsonObject = JSON.parseObject(json);
                    if (jsonObject.getInteger("code") == 200) {
                        List<Map<String,String>> list2 = JSON.parseObject(jsonObject.getString("data"),
                                new TypeReference< List<Map<String,String>>>(){});
                        listmap.addAll(list2);
                        selectListAdapter.notifyDataSetChanged();
                    }
                    msg = jsonObject.getString("message");
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }

                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(SelectInfoChangeActivity.this, msg);
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(SelectInfoChangeActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
