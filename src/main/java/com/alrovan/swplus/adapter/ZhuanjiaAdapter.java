/*
 * Shows a list of expert records, each a map of strings, as rows and lets the user like or store
 * (collect) an expert from a row. getView inflates a row or reuses a recycled one through a
 * ViewHolder. It fills name, specialty, counts, online state, level and avatar from map keys, then
 * attaches click handlers to the like and store counters. A click reads the current state from
 * that row's map, logs an analytics event and calls likeSet or storeSet. These post JSON carrying
 * the saved userId and token and, on a 200 code, flip the icon, step the displayed count and write
 * the new state and count back into the same map, which carries the state into later clicks and
 * rebinds.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZhuanjiaAdapter extends BaseAdapter {
    /**
     * Used for the inflater, toasts and analytics logging, and also inside the asynchronous
     * response callbacks.
     */
    Context context;
    LayoutInflater inflater;
    /**
     * One map per expert, read under the keys id, nickname, specialty, likecount, likeState,
     * storeState, cellectcount, loginState, userLevel and headImgUrl.
     */
    List<Map<String,String>> list;
    /**
     * Stays null until setOnItemLikeListener assigns it; the store listener below works the same
     * way.
     */
    private ZhuanjiaAdapter.OnItemLikeListener mOnItemLikeListener = null;
    private ZhuanjiaAdapter.OnItemStoreListener mOnItemStoreListener = null;
    /**
     * The list is kept by reference. The callbacks write likeState with likecount and storeState
     * with cellectcount into its maps, so the caller's data sees those changes.
     */
    public ZhuanjiaAdapter(Context context ,List<Map<String,String>> list){
        this.context = context;
        // The inflater is fetched once here and reused for every row that has to be created.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    /** * 定义接口 */
    public interface OnItemLikeListener { void onItemlikeListener(View view, int position); } public interface OnItemStoreListener { void onItemstoreListener(View view, int position); }
    /** * 定义设置方法 */
    public void setOnItemLikeListener(ZhuanjiaAdapter.OnItemLikeListener onItemLikeListener) { this.mOnItemLikeListener = onItemLikeListener; }
    /**
     * Replaces any listener set earlier; passing null clears it.
     */
    public void setOnItemStoreListener(ZhuanjiaAdapter.OnItemStoreListener onItemStoreListener) { this.mOnItemStoreListener = onItemStoreListener; }
    /**
     * Reads the list size on each call, so rows added to or removed from the caller's list appear
     * after the owner calls notifyDataSetChanged.
     */
    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the expert's map itself, so a caller that changes it changes what the next bind
     * shows.
     */
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The row position serves as the id, not the expert's id field, so ids follow position rather
     * than the record.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds the record at position to a row, reusing convertView when the list offers one. Every
     * field is written on every call, in both the filled and the empty branch, so a recycled row
     * never keeps text or icons from the expert it showed before.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ZhuanjiaAdapter.ViewHolder viewHolder;
        View mView ;
        // A new row finds each child view once and keeps them in a ViewHolder stored as the view's
        // tag; the else branch gets them back from that tag without searching the layout again.
        if (convertView == null) {
            viewHolder = new ZhuanjiaAdapter.ViewHolder();
            mView = inflater.inflate(R.layout.item_zhuanjia, null);
            viewHolder.tv_name =  mView.findViewById(R.id.tv_name);
            viewHolder.tv_content =  mView.findViewById(R.id.tv_content);
            viewHolder.tv_line =  mView.findViewById(R.id.tv_line);
            viewHolder.tv_level =  mView.findViewById(R.id.tv_level);
            viewHolder.tv_zan =  mView.findViewById(R.id.tv_zan);
            viewHolder.tv_like =  mView.findViewById(R.id.tv_like);
            viewHolder.iv_head =  mView.findViewById(R.id.iv_touxiang);
            mView.setTag(viewHolder);
        } else {
            mView = convertView;
            viewHolder = (ZhuanjiaAdapter.ViewHolder) mView.getTag();
        }
        // A missing or empty nickname shows an empty string rather than leaving the old text in
        // place.
        if(StringUtils.isNotEmpty(list.get(position).get("nickname"))){
            viewHolder.tv_name.setText(list.get(position).get("nickname"));
        }else{
            viewHolder.tv_name.setText("");
        }

        if(StringUtils.isNotEmpty(list.get(position).get("specialty"))){
            viewHolder.tv_content.setText(list.get(position).get("specialty"));
        }else{
            viewHolder.tv_content.setText("");
        }

        // A missing likecount shows "0". The click callbacks parse this displayed text to step the
        // count, so it must always be a number.
        if(StringUtils.isNotEmpty(list.get(position).get("likecount"))){
            viewHolder.tv_zan.setText(list.get(position).get("likecount"));
        }else{
            viewHolder.tv_zan.setText("0");
        }

        // Only the exact value "1" counts as liked; "0", any other value or a missing key all show
        // the default icon.
        if(StringUtils.isNotEmpty(list.get(position).get("likeState"))){
            //点赞状态(0：未赞；1：已赞)
            if("1".equals(list.get(position).get("likeState"))){
                viewHolder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_praise_green,0,0,0);
            }else{
                viewHolder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.fx_dianzan_icon_x,0,0,0);
            }
        }else{
            viewHolder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.fx_dianzan_icon_x,0,0,0);
        }
        // A new listener is set on every bind. It reads the map when clicked rather than when
        // bound, so it sees likeState as the last successful callback left it.
        viewHolder.tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chooses the status to send: likeState "1" sends "0" (unlike), while "0", another
                // value or null sends "1". The event logged is picked on the same branch.
                if(list.get(position).get("likeState")!=null){
                    if("1".equals(list.get(position).get("likeState"))){
                        UIHelper.collectEventLog(context, AnalyticsEvent.ExpertAwesome,AnalyticsEvent.ExpertAwesomeRemark,list.get(position).get("id"));
                        likeSet(list.get(position).get("id"),"0",viewHolder.tv_zan,list.get(position));
                    }else{
                        UIHelper.collectEventLog(context, AnalyticsEvent.ExpertAwesomeCancle,AnalyticsEvent.ExpertAwesomeCancleRemark,list.get(position).get("id"));
                        likeSet(list.get(position).get("id"),"1",viewHolder.tv_zan,list.get(position));
                    }
                }else{
                    UIHelper.collectEventLog(context, AnalyticsEvent.ExpertAwesomeCancle,AnalyticsEvent.ExpertAwesomeCancleRemark,list.get(position).get("id"));
                    likeSet(list.get(position).get("id"),"1",viewHolder.tv_zan,list.get(position));
                }
            }
        });
        //storeState:0:未收藏，1:已收藏
        if(StringUtils.isNotEmpty(list.get(position).get("storeState"))){
            if("1".equals(list.get(position).get("storeState"))){
                viewHolder.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like_icon,0,0,0);
            }else{
                viewHolder.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like_icon_default,0,0,0);
            }
        }else{
            viewHolder.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like_icon_default,0,0,0);
        }
        viewHolder.tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as for likes: storeState "1" sends "0" to unstore, while any other
                // value or null sends "1" to store.
                if(list.get(position).get("storeState")!=null){
                    if("1".equals(list.get(position).get("storeState"))){
                        UIHelper.collectEventLog(context, AnalyticsEvent.ExpertCollect,AnalyticsEvent.ExpertCollectRemark,list.get(position).get("id"));
                        storeSet(list.get(position).get("id"),"0",viewHolder.tv_like,list.get(position));
                    }else{
                        UIHelper.collectEventLog(context, AnalyticsEvent.ExpertCollectCancle,AnalyticsEvent.ExpertCollectCancleRemark,list.get(position).get("id"));
                        storeSet(list.get(position).get("id"),"1",viewHolder.tv_like,list.get(position));
                    }
                }else{
                    UIHelper.collectEventLog(context, AnalyticsEvent.ExpertCollectCancle,AnalyticsEvent.ExpertCollectCancleRemark,list.get(position).get("id"));
                    storeSet(list.get(position).get("id"),"1",viewHolder.tv_like,list.get(position));
                }
            }
        });
        // A missing cellectcount shows "0", because storeSet parses this displayed text when
        // stepping the count.
        if(StringUtils.isNotEmpty(list.get(position).get("cellectcount"))){
            viewHolder.tv_like.setText(list.get(position).get("cellectcount"));
        }else{
            viewHolder.tv_like.setText("0");
        }
        // loginState "1" sets the online label with its icon; "0", any other value or a missing
        // key sets the offline label and icon.
        if(StringUtils.isNotEmpty(list.get(position).get("loginState"))){
            //loginState 1在线 0 离线
            if("1".equals(list.get(position).get("loginState"))){
                viewHolder.tv_line.setText("在线");
                viewHolder.tv_line.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.online_icon,0,0,0);
            }else{
                viewHolder.tv_line.setText("已离线");
                viewHolder.tv_line.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.offline_icon,0,0,0);
            }
        }else{
            viewHolder.tv_line.setText("已离线");
            viewHolder.tv_line.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.offline_icon,0,0,0);
        }
        // The level string is parsed to an int and mapped to a Chinese ordinal label, for example
        // 3 gives the label for level three. The switch covers levels 1 through 13.
        if(StringUtils.isNotEmpty(list.get(position).get("userLevel"))){
            //userLevel (1,2,3,4,5,6,7,8,9,10,11,12,13;1级,2级。。。)
            switch ( Integer.parseInt(list.get(position).get("userLevel")))
            {
                case 1 :
                    viewHolder.tv_level.setText("一级");
                    break;
                case 2 :
                    viewHolder.tv_level.setText("二级");
                    break;
                case 3 :
                    viewHolder.tv_level.setText("三级");
                    break;
                case 4 :
                    viewHolder.tv_level.setText("四级");
                    break;
                case 5 :
                    viewHolder.tv_level.setText("五级");
                    break;
                case 6 :
                    viewHolder.tv_level.setText("六级");
                    break;
                case 7 :
                    viewHolder.tv_level.setText("七级");
                    break;
                case 8 :
                    viewHolder.tv_level.setText("八级");
                    break;
                case 9 :
                    viewHolder.tv_level.setText("九级");
                    break;
                case 10 :
                    viewHolder.tv_level.setText("十级");
                    break;
                case 11 :
                    viewHolder.tv_level.setText("十一级");
                    break;
                case 12 :
                    viewHolder.tv_level.setText("十二级");
                    break;
                case 13 :
                    viewHolder.tv_level.setText("十三级");
                    break;
            }
        }else{
            viewHolder.tv_level.setText("");
        }
        // The avatar is loaded into the row's image view from headImgUrl through GlideUtils.
        GlideUtils.into(list.get(position).get("headImgUrl"),viewHolder.iv_head);
        return mView;
    }
    /**
     * Sends a like ("1") or unlike ("0") for one expert and, on success, updates the given counter
     * view and the expert's map. The request runs asynchronously, so the method returns before any
     * result arrives.
     */
    private void likeSet(String expertId,String status,TextView tv_zan,Map<String,String> mapList){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("expertId",expertId);
        jsonObject.put("status",status);
        // userId and the token on the next line come from shared preferences, with an empty string
        // when none is saved.
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId",""));
        // The JSON body is sent with a UTF-8 JSON media type; the token goes as a separate
        // argument to the likeSet service call.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).likeSet(body,SharedPreferencesUtils.getString("token",""));
        // Retrofit on Android runs these callbacks on the main thread, which the view updates
        // inside them need.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed on every response.
                LoadingDialog.closeLoadDialog();
                String msg="";
                // Retrofit leaves body() null when the HTTP status is not successful, so any such
                // reply ends with the retry toast and changes neither the view nor the map.
                if(response.body()==null){
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(context, "请求失败,请重试!");
                } else{
                    try{
                        String result = response.body().string();
                        L.e(result);
                        JSONObject jsonRs= JSON.parseObject(result);
                        // The server's own code field decides the result. For any code other than
                        // 200 the message field is shown and the UI and map stay as they were.
                        int code = jsonRs.getInteger("code");
                        if(code!=200){
                            msg = jsonRs.getString("message");
                        }else{
                            // status is the value captured when the request was built, so the
                            // update runs in the direction that was requested.
                            if("1".equals(status)){
                                UIHelper.showToast(context, "点赞成功");
                                tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_praise_green,0,0,0);
                                // The new count comes from the text on screen, not from the map:
                                // "12" becomes "13" here and "13" becomes "12" below. Both
                                // likeState and likecount are written back to the map.
                                String integer =Integer.parseInt(tv_zan.getText().toString())+1+"";
                                tv_zan.setText(integer);
                                mapList.put("likecount",integer);
                                mapList.put("likeState","1");
                            }else{
                                UIHelper.showToast(context, "取消点赞成功");
                                tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.fx_dianzan_icon_x,0,0,0);
                                String integer =Integer.parseInt(tv_zan.getText().toString())-1+"";
                                tv_zan.setText(integer);
                                mapList.put("likecount",integer);
                                mapList.put("likeState","0");
                            }
                        }
                    }catch(IOException e){
                        e.printStackTrace();
                        msg="服务器返回数据失败!";
                    }
                    // msg stays empty on success, so a successful change shows only its own toast.
                    if(StringUtils.isNotEmpty(msg)){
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
    /**
     * Works like likeSet for storing an expert: objectId carries the expert's id, and status "1"
     * stores while "0" unstores.
     */
    private void storeSet(String objectId,String status,TextView tv_like,Map<String,String> mapList){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("objectId",objectId);
        jsonObject.put("status",status);
        // storetype is always "1" for requests sent from this adapter.
        jsonObject.put("storetype","1");
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId",""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).storeSet(body,SharedPreferencesUtils.getString("token",""));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closes the loading dialog on every response, as likeSet does.
                LoadingDialog.closeLoadDialog();
                String msg="";
                // A null body, which Retrofit gives for unsuccessful HTTP statuses, ends with the
                // retry toast and no update.
                if(response.body()==null){
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(context, "请求失败,请重试!");
                } else{
                    try{
                        String result = response.body().string();
                        L.e(result);
                        JSONObject jsonRs= JSON.parseObject(result);
                        // Only code 200 updates the view and map; any other code shows the
                        // server's message.
                        int code = jsonRs.getInteger("code");
                        if(code!=200){
                            msg = jsonRs.getString("message");
                        }else{
                            if("1".equals(status)){
                                UIHelper.showToast(context, "收藏成功");
                                tv_like.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like_icon,0,0,0);
                                // The count is taken from the displayed text: "4" becomes "5", or
                                // "5" becomes "4" on unstore. Both storeState and cellectcount
                                // are written back to the map.
                                String integer =Integer.parseInt(tv_like.getText().toString())+1+"";
                                tv_like.setText(integer);
                                mapList.put("cellectcount",integer);
                                mapList.put("storeState","1");
                            }else{
                                UIHelper.showToast(context, "取消收藏成功");
                                tv_like.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like_icon_default,0,0,0);
                                String integer =Integer.parseInt(tv_like.getText().toString())-1+"";
                                tv_like.setText(integer);
                                mapList.put("cellectcount",integer);
                                mapList.put("storeState","0");
                            }
                        }
                    }catch(IOException e){
                        e.printStackTrace();
                        msg="服务器返回数据失败!";
                    }
                    if(StringUtils.isNotEmpty(msg)){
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
    /**
     * Holds a row's child views so getView can fill a recycled row without searching the layout
     * again.
     */
    class ViewHolder {
        TextView tv_name;
        TextView tv_content;
        TextView tv_line;
        TextView tv_level;
        TextView tv_zan;
        TextView tv_like;
        ImageView iv_head;
    }
}
