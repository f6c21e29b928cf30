/*
 * Shows one list row per string map, with nickname, specialty, level, points, like count, collect
 * count and an avatar that GlideUtils loads. A tap on the like or collect counter calls likeSet or
 * storeSet. Each sends a JSON body with the stored userId and token through the Retrofit service
 * and waits for the reply. On a reply code of 200, the callback swaps the icon, moves the shown
 * count by one and writes the new count and state back into that row's map. Later binds by getView
 * then read these values. The adapter keeps the caller's list by reference, so both sides see the
 * same maps.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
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

public class ZhuanListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * One map per row, read by string keys such as "nickname", "likeState" and "id". It is stored
     * as given, so edits made here land in the caller's list.
     */
    List<Map<String, String>> list;

    /**
     * Gets the LayoutInflater from the context's system service once, so getView does not look it
     * up for each row.
     */
    public ZhuanListAdapter(Context context, List<Map<String, String>> list) {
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

    /**
     * Returns the position as the item id, not the row's "id" value.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.guanzhu_item, null);
            holder.tv_jibie = (TextView) convertView.findViewById(R.id.tv_jibie);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_liwu = (TextView) convertView.findViewById(R.id.tv_liwu);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
            holder.tv_like = (TextView) convertView.findViewById(R.id.tv_like);
            holder.head = (RoundedImageView) convertView.findViewById(R.id.head);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each field sets a value in both branches, so a recycled row never keeps the text or icon
        // of the item it showed before.
        if (StringUtils.isNotEmpty(list.get(position).get("nickname"))) {
            holder.tv_name.setText(list.get(position).get("nickname"));
        }else {
            holder.tv_name.setText("");
        }

        if (StringUtils.isNotEmpty(list.get(position).get("specialty"))) {
            holder.tv_content.setText(list.get(position).get("specialty"));
        }else {
            holder.tv_content.setText("");
        }

        // A level of "3" shows as "3级". An empty or missing level shows a bare "0" with no suffix.
        if (StringUtils.isNotEmpty(list.get(position).get("userLevel"))) {
            holder.tv_jibie.setText(list.get(position).get("userLevel")+"级");
        }else {
            holder.tv_jibie.setText("0");
        }

        if (StringUtils.isNotEmpty(list.get(position).get("askpoints"))) {
            holder.tv_liwu.setText(list.get(position).get("askpoints"));
        }else {
            holder.tv_liwu.setText("0");
        }

        if (StringUtils.isNotEmpty(list.get(position).get("likecount"))) {
            holder.tv_zan.setText(list.get(position).get("likecount"));
        }else {
            holder.tv_zan.setText("0");
        }

        // Only a likeState of exactly "1" picks the green icon. Any other value, an empty string
        // or a missing key picks the default icon.
        if (StringUtils.isNotEmpty(list.get(position).get("likeState"))) {
            if ("1".equals(list.get(position).get("likeState"))) {
                holder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_praise_green,0,0,0);
            }else {
                holder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.fx_dianzan_icon_x,0,0,0);
            }
        }else {
            holder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.fx_dianzan_icon_x,0,0,0);
        }

        // The listener is set again on every bind, so it captures this position and this holder
        // rather than those of an earlier use of the view. It sends the opposite of the current
        // state: "1" sends "0", and anything else, including null, sends "1".
        holder.tv_zan.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(list.get(position).get("likeState")!=null){
                    if ("1".equals(list.get(position).get("likeState"))) {
                        likeSet(list.get(position).get("id"),"0",holder.tv_zan,list.get(position));
                    }else {
                        likeSet(list.get(position).get("id"),"1",holder.tv_zan,list.get(position));
                    }
                }else {
                    likeSet(list.get(position).get("id"),"1",holder.tv_zan,list.get(position));
                }
            }
        });

        // The key is spelled "cellectcount" here and in storeSet, so both must keep the same
        // spelling.
        if (StringUtils.isNotEmpty(list.get(position).get("cellectcount"))) {
            holder.tv_like.setText(list.get(position).get("cellectcount"));
        }else {
            holder.tv_like.setText("0");
        }

        if (StringUtils.isNotEmpty(list.get(position).get("storeState"))) {
            if ("1".equals(list.get(position).get("storeState"))) {
                holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like_icon,0,0,0);
            }else {
                holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like_icon_default,0,0,0);
            }
        }else {
            holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like_icon_default,0,0,0);
        }

        // Same toggle as the like counter, using storeState. A state of "1" sends "0", and any
        // other value or a missing key sends "1".
        holder.tv_like.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(list.get(position).get("storeState")!=null){
                    if ("1".equals(list.get(position).get("storeState"))) {
                        storeSet(list.get(position).get("id"),"0",holder.tv_like,list.get(position));
                    }else {
                        storeSet(list.get(position).get("id"),"1",holder.tv_like,list.get(position));
                    }
                }else {
                    storeSet(list.get(position).get("id"),"1",holder.tv_like,list.get(position));
                }
            }
        });

        // The avatar URL goes straight to GlideUtils. Any empty or missing URL is left to that
        // helper.
        GlideUtils.into(list.get(position).get("headImgUrl"),holder.head);

        return convertView;
    }

    /**
     * The expertId comes from the row's "id" value, and status is the state being requested. The
     * userId is read from shared preferences with an empty default, and the token is passed beside
     * the body as a separate argument.
     */
    private void likeSet(String expertId, final String status, final TextView tv, final Map<String, String> m) {
        JSONObject json = new JSONObject();
        json.put("expertId", expertId);
        json.put("status", status);
        json.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());

        // enqueue runs the call asynchronously. The row updates happen only inside the callbacks,
        // after the server answers.
        HttpUtil.getInstance().createReq(RetrofitService.class).likeSet(requestBody,
                SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed first, so it is closed on every response path,
                // including the early return.
                LoadingDialog.closeLoadDialog();
                ResponseBody responseBody = response.body();
                // Retrofit gives a null body for a response whose HTTP status is not successful.
                // Here that shows a retry toast and nothing else changes.
                if (null == responseBody) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(context, "请求失败,请重试!");
                    return;
                }
                String msg = "";
                try {
                    // string() reads the whole body. The raw result is logged before it is parsed.
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    int code = jsonObject.getInteger("code");
                    // A code other than 200 leaves the icon, count and map unchanged. The server's
                    // message is kept for the toast at the end.
                    if (code != 200) {
                        msg = jsonObject.getString("message");
                    } else {
                        // The branch follows the status that was sent, not the current map state,
                        // so the update matches the request.
                        if("1".equals(status)){
                            UIHelper.showToast(context, "点赞成功");
                            tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_praise_green,0,0,0);
                            // The count is parsed from the TextView's current text, not from the
                            // map. For example, "5" shown becomes 6, and that is written to both
                            // the view and the map.
                            int likea = Integer.parseInt(tv.getText().toString());
                            likea++;
                            tv.setText(""+likea);
                            // This changes only the in-memory state. likecount in the map is
                            // updated too, so a rebind shows the new count with the new icon.
                            m.put("likecount",""+likea);
                            m.put("likeState","1");
                        }else {
                            UIHelper.showToast(context,"取消点赞成功");
                            tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.fx_dianzan_icon_x,0,0,0);
                            // Unlike: the shown count drops by one, so "5" becomes 4, and
                            // likeState becomes "0".
                            int likea = Integer.parseInt(tv.getText().toString());
                            likea--;
                            tv.setText(""+likea);
                            m.put("likecount",""+likea);
                            m.put("likeState","0");
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                // The success branches leave msg empty, so this toast appears only for a server
                // message or a read error.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(context, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure changes no row data. The icon and count stay as they were
                // before the tap.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(context, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Same flow as likeSet, but the body names the target as objectId and adds a fixed storetype
     * of "1" beside status and userId.
     */
    private void storeSet(String objectid, final String status, final TextView tv, final Map<String, String> m) {
        JSONObject json = new JSONObject();
        json.put("objectId", objectid);
        json.put("status", status);
        json.put("storetype", "1");
        json.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());

        HttpUtil.getInstance().createReq(RetrofitService.class).storeSet(requestBody,
                SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is closed before the null-body check, as in likeSet.
                LoadingDialog.closeLoadDialog();
                ResponseBody responseBody = response.body();
                if (null == responseBody) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(context, "请求失败,请重试!");
                    return;
                }
                String msg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    int code = jsonObject.getInteger("code");
                    // A code other than 200 leaves the collect icon, count and storeState as they
                    // were.
                    if (code != 200) {
                        msg = jsonObject.getString("message");
                    } else {
                        // A status of "1" marks the row collected, sets the like_icon drawable and
                        // sets storeState to "1".
                        if("1".equals(status)){
                            UIHelper.showToast(context, "收藏成功");
                            tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like_icon,0,0,0);
                            // The count works the same way as in likeSet: "5" becomes "6" on
                            // collect and "4" on uncollect. cellectcount in the map is
                            // updated as well.
                            int likea = Integer.parseInt(tv.getText().toString());
                            likea++;
                            tv.setText(""+likea);
                            m.put("cellectcount",""+likea);
                            m.put("storeState","1");
                        }else {
                            UIHelper.showToast(context,"取消收藏成功");
                            tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like_icon_default,0,0,0);
                            int likea = Integer.parseInt(tv.getText().toString());
                            likea--;
                            tv.setText(""+likea);
                            m.put("cellectcount",""+likea);
                            m.put("storeState","0");
                        }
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
     * Holds the seven views found once for each inflated row, so rebinding a recycled row needs no
     * new lookups.
     */
    class ViewHolder {
        TextView tv_jibie, tv_content, tv_liwu, tv_name, tv_zan, tv_like;
        RoundedImageView head;
    }
}
