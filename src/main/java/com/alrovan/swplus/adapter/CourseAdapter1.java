/*
 * Binds course rows, each a String-to-String map, into recycled item_course1 views and lets the
 * user toggle a like state and a store state per row. getView fills the title, introduction,
 * summed watch and listen count, counters and icons from the row's map. It also attaches click
 * listeners that read the row's current state and call likeSet or storeSet with the opposite
 * status. Those methods send the request asynchronously. Only when the server answers with code
 * 200 do their callbacks update the clicked TextView and write the new count and state back into
 * the same map, so a later rebind of that row shows the change without reloading.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseAdapter1 extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * Kept by reference, not copied: likeSet and storeSet write updated counts and states into
     * these maps, so the caller's list holds the changes too.
     */
    List<Map<String,String>> list;

    public CourseAdapter1(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The position doubles as the id, so an id only matches its row while the list order stays
        // unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A new row inflates the layout and caches its child views in a ViewHolder kept as the
        // view's tag; a recycled row reads that holder back, so every field below is set on every
        // call, or values from the row the view last showed would remain.
        if(view == null){
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_course1,null);
            viewHolder.tv_bi = (TextView) view.findViewById(R.id.tv_bi);
            viewHolder.tv_content = (TextView) view.findViewById(R.id.tv_content);
            viewHolder.tv_num1 = (TextView) view.findViewById(R.id.tv_num1);
            viewHolder.tv_num2 = (TextView) view.findViewById(R.id.tv_num2);
            viewHolder.tv_zan = (TextView) view.findViewById(R.id.tv_zan);
            viewHolder.tv_like = (TextView) view.findViewById(R.id.tv_like);
            viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.iv_img = (ImageView) view.findViewById(R.id.iv_img);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }

        // Only the text before the first '#' is shown: "Intro#abc" shows "Intro", "#abc" shows an
        // empty title, and "abc#" shows "abc#" whole because split drops trailing empty pieces and
        // leaves one element.
        if(StringUtils.isNotEmpty(list.get(position).get("courseName"))){
            String[] arr = list.get(position).get("courseName").split("#");
            if(arr.length > 1){
                viewHolder.tv_title.setText(list.get(position).get("courseName").split("#")[0]);
            }else{
                viewHolder.tv_title.setText(list.get(position).get("courseName"));
            }
        }else{
            viewHolder.tv_title.setText("");
        }
        if(StringUtils.isNotEmpty(list.get(position).get("introduction"))){
            viewHolder.tv_content.setText(list.get(position).get("introduction"));
        }else{
            viewHolder.tv_content.setText("");
        }
        // Watch and listen counts are summed into one figure, with a missing or empty value
        // counting as 0: "12" and "30" show "42". A non-numeric value makes Integer.parseInt throw
        // NumberFormatException out of getView.
        int num1 = StringUtils.isNotEmpty(list.get(position).get("videoWatchingCount")) ? Integer.parseInt(list.get(position).get("videoWatchingCount")) : 0;
        int num2 = StringUtils.isNotEmpty(list.get(position).get("listeningCount")) ? Integer.parseInt(list.get(position).get("listeningCount")) : 0;
        viewHolder.tv_num1.setText((num1 + num2) + "");
        // Counts are shown as the raw strings, defaulting to "0". likeSet and storeSet later parse
        // this label text to derive the new count.
        if (StringUtils.isNotEmpty(list.get(position).get("likeCount"))) {
            viewHolder.tv_zan.setText(list.get(position).get("likeCount"));
        } else {
            viewHolder.tv_zan.setText("0");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("commentCount"))) {
            viewHolder.tv_bi.setText(list.get(position).get("commentCount"));
        } else {
            viewHolder.tv_bi.setText("0");
        }

        // Only the exact string "1" gets the highlighted icon; any other value, empty or absent,
        // gets the default icon.
        if (StringUtils.isNotEmpty(list.get(position).get("likeState"))) {
            if ("1".equals(list.get(position).get("likeState"))) {
                viewHolder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_praise_green, 0, 0, 0);
            } else {
                viewHolder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.fx_dianzan_icon_x, 0, 0, 0);
            }
        } else {
            viewHolder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.fx_dianzan_icon_x, 0, 0, 0);
        }

        // A new listener is set on every bind so a recycled view acts on its current position. An
        // absent likeState is handled like any value other than "1" and sends "1"; "1" sends "0".
        viewHolder.tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event with the course id is recorded on every click, before the
                // request is sent and whatever its outcome.
                UIHelper.collectEventLog(context, AnalyticsEvent.CourseAwesomeClick, AnalyticsEvent.CourseAwesomeClickRemark, list.get(position).get("id"));
                if (list.get(position).get("likeState") == null) {
                    likeSet(list.get(position).get("id"), "1", viewHolder.tv_zan, list.get(position));
                } else {
                    if ("1".equals(list.get(position).get("likeState"))) {
                        likeSet(list.get(position).get("id"), "0", viewHolder.tv_zan, list.get(position));
                    } else {
                        likeSet(list.get(position).get("id"), "1", viewHolder.tv_zan, list.get(position));
                    }
                }
            }
        });

        // Same defaulting as the like count: an empty or absent storeCount shows "0".
        if (StringUtils.isNotEmpty(list.get(position).get("storeCount"))) {
            viewHolder.tv_like.setText(list.get(position).get("storeCount"));
        } else {
            viewHolder.tv_like.setText("0");
        }

        // Only "1" gets like_icon; any other value, empty or absent, gets like_icon_default.
        if (StringUtils.isNotEmpty(list.get(position).get("storeState"))) {
            if ("1".equals(list.get(position).get("storeState"))) {
                viewHolder.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like_icon, 0, 0, 0);
            } else {
                viewHolder.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like_icon_default, 0, 0, 0);
            }
        } else {
            viewHolder.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like_icon_default, 0, 0, 0);
        }

        // Mirrors the like listener: an absent storeState or any value other than "1" sends "1",
        // and "1" sends "0".
        viewHolder.tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.collectEventLog(context, AnalyticsEvent.CourseCollectClick, AnalyticsEvent.CourseCollectClickRemark, list.get(position).get("id"));
                if (list.get(position).get("storeState") == null) {
                    storeSet(list.get(position).get("id"), "1", viewHolder.tv_like, list.get(position));
                } else {
                    if ("1".equals(list.get(position).get("storeState"))) {
                        storeSet(list.get(position).get("id"), "0", viewHolder.tv_like, list.get(position));
                    } else {
                        storeSet(list.get(position).get("id"), "1", viewHolder.tv_like, list.get(position));
                    }
                }
            }
        });

        // Hands the listfaceurl value and the row's image view to GlideUtils.into1.
        GlideUtils.into1(list.get(position).get("listfaceurl"),viewHolder.iv_img);

        return view;
    }

    /**
     * Sends a like ("1") or unlike (any other status) for one course through courseLike, with the
     * token, user id, course id and status in a map. tv and courseBean are changed only after a
     * code 200 reply, so a failed request leaves the label, icon and map as they were.
     */
    private void likeSet(final String courseId, final String status, final TextView tv, final Map<String, String> courseBean) {
        Map<String, String> map = new HashMap<String, String>();
        // Token and user id fall back to "" when not stored, and the request is still sent.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId", courseId);
        map.put("status", status);
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).courseLike(map);
        // enqueue does not block getView's click handling; Retrofit on Android delivers these
        // callbacks on the main thread, which lets them update tv directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // Retrofit gives a null body for non-2xx HTTP responses, so these end in the
                // generic retry toast without parsing.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(context, "请求失败,请重试!");
                    return;
                }
                String msg = "";
                try {
                    String responseStr = response.body().string();
                    L.e(responseStr);
                    JSONObject jsonObject = JSON.parseObject(responseStr);
                    // Only IOException from reading the body is caught below; a body without a
                    // "code" field or one that is not JSON ends in an unchecked exception instead.
                    int code = jsonObject.getInteger("code");
                    if (code == 200) {
                        if ("1".equals(status)) {
                            UIHelper.showToast(context, "点赞成功");
                            tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_praise_green, 0, 0, 0);
                            // The new count comes from the label text, not from the map: a label
                            // of "7" becomes "8" on a like. The same value goes into courseBean so
                            // a rebind keeps it.
                            int iconZanCourseNum = Integer.parseInt(tv.getText().toString());
                            tv.setText((iconZanCourseNum + 1) + "");
                            courseBean.put("likeCount", (iconZanCourseNum + 1) + "");
                            courseBean.put("likeState", "1");
                        } else {
                            UIHelper.showToast(context, "取消点赞成功");
                            tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.fx_dianzan_icon_x, 0, 0, 0);
                            int iconZanCourseNum = Integer.parseInt(tv.getText().toString());
                            // An unlike takes one off the label: "7" becomes "6".
                            tv.setText((iconZanCourseNum - 1) + "");
                            courseBean.put("likeCount", (iconZanCourseNum - 1) + "");
                            courseBean.put("likeState", "0");

                        }
                    } else {
                        // For a non-200 code, the server's "message" is shown through the shared
                        // toast check below.
                        msg = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                // msg stays empty on success, so only the success toast above appears; errors from
                // the server or from reading the body show their own text.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(context, msg);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures, such as no connection, reach here rather than onResponse and
                // leave the row unchanged.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(context, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Same flow as likeSet, for the store state. The request is a JSON body with objectId, status,
     * storetype "3" and userId, and the token is passed to storeSet as a separate argument instead
     * of in the body.
     */
    private void storeSet(final String courseId, final String status, final TextView tv, final Map<String, String> courseBean) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("objectId", courseId);
        jsonObject.put("status", status);
        jsonObject.put("storetype", "3");
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // The JSON object is serialized to a string and sent with a UTF-8 JSON media type.
        RequestBody rqb = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).storeSet(rqb, SharedPreferencesUtils.getString("token", ""));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(context, "请求失败,请重试!");
                    return;
                }
                String msg = "";
                try {
                    String responseStr = response.body().string();
                    L.e(responseStr);
                    JSONObject jsonObject = JSON.parseObject(responseStr);
                    int code = jsonObject.getInteger("code");
                    if (code == 200) {
                        if ("1".equals(status)) {
                            UIHelper.showToast(context, "收藏成功");
                            tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like_icon, 0, 0, 0);
                            // As in likeSet, the count is derived from the label: "3" becomes "4"
                            // on store and "2" on removal, and is written back into courseBean
                            // with the new state.
                            int iconZanCourseNum = Integer.parseInt(tv.getText().toString());
                            tv.setText((iconZanCourseNum + 1) + "");
                            courseBean.put("storeCount", (iconZanCourseNum + 1) + "");
                            courseBean.put("storeState", "1");
                        } else {
                            UIHelper.showToast(context, "取消收藏成功");
                            tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like_icon_default, 0, 0, 0);
                            int iconZanCourseNum = Integer.parseInt(tv.getText().toString());
                            tv.setText((iconZanCourseNum - 1) + "");
                            courseBean.put("storeCount", (iconZanCourseNum - 1) + "");
                            courseBean.put("storeState", "0");

                        }
                    } else {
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

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(context, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Holds the child views found once per inflated row, so rebinding a recycled view skips
     * findViewById.
     */
    class ViewHolder{
        TextView tv_bi;//评论
        TextView tv_content;//简介
        TextView tv_num1;
        TextView tv_num2;
        TextView tv_zan;//点赞
        TextView tv_like;//收藏
        TextView tv_title;//标题
        ImageView iv_img;//主图
    }
}
