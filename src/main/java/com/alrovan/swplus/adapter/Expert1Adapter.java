/*
 * Shows expert rows with a name, job title, avatar, up to two field tags and a like counter, and
 * lets the user toggle a like from the row. getView binds the map values. A tap on the counter
 * logs analytics events and calls likeSet, which posts the toggle to the server through Retrofit
 * using the user id and token saved in SharedPreferencesUtils. After a code 200 reply, likeSet
 * updates the counter view and also the same map held in the list, so the next bind of that item
 * shows the new count and state.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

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

public class Expert1Adapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;

    /**
     * likeSet changes these maps in place, writing likecount and likeState after the server
     * accepts a toggle.
     */
    List<Map<String, String>> list;

    public Expert1Adapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int position) {

        return list.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_expert1,
                    null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_job = (TextView) convertView.findViewById(R.id.tv_job);
            holder.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
            holder.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
            holder.iv_head = (RoundedImageView) convertView.findViewById(R.id.iv_head);
            holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
            holder.id_flowlayout = (TagFlowLayout)convertView.findViewById(R.id.id_flowlayout);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // cnname comes first and nickname is used when cnname is empty; when both are empty, no
        // text is set here.
        if (StringUtils.isNotEmpty(list.get(position).get("cnname"))) {
            holder.tv_name.setText(list.get(position).get("cnname"));
        } else if (!TextUtils.isEmpty(list.get(position).get("nickname"))){
            holder.tv_name.setText(list.get(position).get("nickname"));
        }

        if (StringUtils.isNotEmpty(list.get(position).get("jobPosition"))) {
            holder.tv_job.setText(list.get(position).get("jobPosition"));
        }else{
            holder.tv_job.setText("");
        }

        GlideUtils.into(list.get(position).get("headImgUrl"),holder.iv_head);

        // The tag row appears only when field1 has text. field2 is added as a second tag only when
        // field1 is present, so field1 "A" with an empty field2 gives one tag, and field2 alone
        // gives no tags.
        if (StringUtils.isNotEmpty(list.get(position).get("field1"))){
            holder.id_flowlayout.setVisibility(View.VISIBLE);

            List<String> mVals = new ArrayList<>();
            mVals.add(list.get(position).get("field1"));
            if (StringUtils.isNotEmpty(list.get(position).get("field2")))
                mVals.add(list.get(position).get("field2"));

            // A new TagAdapter on each bind replaces the earlier item's tags; the position
            // parameter of the inner getView hides the row position and indexes mVals.
            holder.id_flowlayout.setAdapter(new TagAdapter<String>(mVals) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(context).inflate(
                            R.layout.tv2,
                            holder.id_flowlayout,
                            false);

                    tv.setText(s);
                    return tv;
                }
            });
        }else{
            holder.id_flowlayout.setVisibility(View.GONE);
        }

        // A missing likecount shows "0", so likeSet finds a number on the counter when it adds or
        // subtracts one.
        if (StringUtils.isNotEmpty(list.get(position).get("likecount"))){
            holder.tv_zan.setText(list.get(position).get("likecount"));
        }else{
            holder.tv_zan.setText("0");
        }

        // A likeState of "0", or none at all, shows icon_expert_like; any other value, such as
        // "1", shows icon_expert_dislike, the same icon likeSet sets after a successful like.
        if (StringUtils.isNotEmpty(list.get(position).get("likeState"))){
            if ("0".equals(list.get(position).get("likeState"))){
                holder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_expert_like,0,0,0);
            }else{
                holder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_expert_dislike,0,0,0);
            }
        }else{
            holder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_expert_like,0,0,0);
        }

        // The listener reads list.get(position) when clicked, so it sees any likeState written by
        // an earlier likeSet on the same map.
        holder.tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.collectEventLog(context,
                        AnalyticsEvent.Expert_Like,
                        AnalyticsEvent.Expert_LikeRemark,
                        list.get(position).get("id") );

                // A stored likeState of "1" sends status "0"; "0", any other value or a missing
                // key sends "1". Every click logs Expert_Like first and then one event for its
                // branch.
                if (list.get(position).get("likeState") != null){
                    if ("1".equals(list.get(position).get("likeState"))){
                        UIHelper.collectEventLog(context,
                                AnalyticsEvent.ExpertAwesome,
                                AnalyticsEvent.ExpertAwesomeRemark,
                                list.get(position).get("id") );
                        likeSet(list.get(position).get("id"),"0",holder.tv_zan,list.get(position));
                    }else{
                        UIHelper.collectEventLog(context,
                                AnalyticsEvent.ExpertAwesomeCancle,
                                AnalyticsEvent.ExpertAwesomeCancleRemark,
                                list.get(position).get("id") );
                        likeSet(list.get(position).get("id"),"1",holder.tv_zan,list.get(position));
                    }
                }else{
                    UIHelper.collectEventLog(context,
                            AnalyticsEvent.ExpertAwesomeCancle,
                            AnalyticsEvent.ExpertAwesomeCancleRemark,
                            list.get(position).get("id") );
                    likeSet(list.get(position).get("id"),"1",holder.tv_zan,list.get(position));
                }

            }
        });


        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_job;
        TextView tv_1;
        TextView tv_2;
        TextView tv_zan;
        RoundedImageView iv_head;
        TagFlowLayout id_flowlayout;
    }


    /**
     * Sends expertId, status and userId as a UTF-8 JSON body along with the saved token. tv and
     * map are the row's counter view and the item's map, and both change only when the server
     * answers with code 200.
     */
    private void likeSet(String id,final String status, final TextView tv, final Map<String, String> map) {

        JSONObject obj = new JSONObject();
        obj.put("expertId", id);
        obj.put("status", status);
        obj.put("userId", SharedPreferencesUtils.getString("userId", ""));

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class)
                .likeSet(requestBody, SharedPreferencesUtils.getString("token", ""));
        // enqueue returns at once; Retrofit on Android delivers the callbacks on the main thread,
        // where touching the TextView is allowed.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();

                // Retrofit leaves body() null for a non-2xx response, and that case only shows a
                // retry toast, leaving the view and map unchanged.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(context, "请求失败,请重试!");
                } else {
                    String msg = "";
                    try {
                        // string() reads the whole body; an IOException from it becomes the
                        // server-data toast set in the catch below.
                        String body = response.body().string();
                        L.e(body);

                        JSONObject jsonObject = JSON.parseObject(body);
                        int code = jsonObject.getInteger("code");

                        if (code == 200) {
                            if ("1".equals(status)){
                                UIHelper.showToast(context, "点赞成功");
                                tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_expert_dislike,0,0,0);
                                // The new count comes from the text on screen, not from the map:
                                // "12" becomes 13 after a like or 11 after an unlike, and the
                                // result is written to both the view and likecount.
                                int count = Integer.parseInt(tv.getText().toString());
                                count = count + 1;
                                tv.setText(count + "");
                                map.put("likecount", count + "");
                                map.put("likeState","1");
                            }else{
                                UIHelper.showToast(context, "取消点赞成功");
                                tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_expert_like,0,0,0);
                                int count = Integer.parseInt(tv.getText().toString());
                                count = count - 1;
                                tv.setText(count + "");
                                map.put("likecount", count + "");
                                map.put("likeState","0");
                            }
                        } else {
                            // Any code other than 200 shows the server's message field as a toast,
                            // and the view and map are left unchanged.
                            msg = jsonObject.getString("message");
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(context, msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(context, "无法连接服务器,请检查网络连接!");
            }
        });
    }

}
