/*
 * Binds ZhuanpingBean comments into item_dianping1 rows with name, time, text, like count and
 * avatar. Tapping the like count calls likeSet with the opposite of the bean's likeState. likeSet
 * posts a JSON body with the comment id, the target status and the stored userId, passes the
 * stored token alongside, and changes the bean and the row's TextView only after the server
 * answers code 200. Because the beans are the caller's own objects, the new state survives
 * rebinding.
 */
package com.alrovan.swplus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.ZhuanpingBean;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ListView adapter for the comments on an expert (ZhuanpingBean), with a like toggle: a tap on
 * the count sends the opposite of the comment's likeState and, on success, updates the bean and
 * the count.
 */
public class ZhunDianping1Adapter extends BaseAdapter {
    Activity context;
    LayoutInflater inflater;
    List<ZhuanpingBean> list;

    public ZhunDianping1Adapter(Activity context, List<ZhuanpingBean> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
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
            // Inflated with a null parent, so the root's XML layout params are not applied and the
            // ListView supplies default ones.
            convertView = inflater.inflate(R.layout.item_dianping1, null);
            holder = new ViewHolder();
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_remake = convertView.findViewById(R.id.tv_remake);
            holder.tv_zan = convertView.findViewById(R.id.tv_zan);
            holder.iv_head = convertView.findViewById(R.id.iv_head);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ZhuanpingBean bean = list.get(position);
        holder.tv_name.setText(StringUtils.isNotEmpty(bean.getNickname()) ? bean.getNickname() : "");
        holder.tv_time.setText(StringUtils.isNotEmpty(bean.getCreateDateLabel()) ? bean.getCreateDateLabel() : "");
        holder.tv_remake.setText(StringUtils.isNotEmpty(bean.getContent()) ? bean.getContent() : "");
        holder.tv_zan.setText(String.valueOf(bean.getLikecount()));
        // likeState 1 shows the green icon; any other value shows the plain one, and a tap then
        // sends 1.
        holder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(bean.getLikeState() == 1 ? R.mipmap.icon_praise_green : R.mipmap.fx_dianzan_icon_x, 0, 0, 0);
        // A new listener replaces the old one on every bind, so a recycled row always acts on its
        // current bean.
        holder.tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read at tap time, so taps made before the server answers all send
                // the same value.
                likeSet(bean, bean.getLikeState() == 1 ? 0 : 1, holder.tv_zan);
            }
        });
        GlideUtils.into(bean.getHeadImgUrl(), holder.iv_head);
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_time;
        TextView tv_remake;
        TextView tv_zan;
        ImageView iv_head;
    }

    /** Sends a like (1) or unlike (0) of the comment; on code 200 the bean and its row follow. */
    private void likeSet(final ZhuanpingBean bean, final int status, final TextView tv) {
        JSONObject jsonObject = new JSONObject();
        // The key is sent as commenId, exactly as written.
        jsonObject.put("commenId", bean.getId());
        jsonObject.put("status", String.valueOf(status));
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // Serialised with fastjson and sent as a UTF-8 JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .commentlikeSet(body, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Retrofit leaves body() null on a non-2xx status, which shows a generic
                        // retry toast here.
                        if (response.body() == null) {
                            UIHelper.showToast(context, "请求失败,请重试!");
                            return;
                        }
                        // Collects one message, so server errors and read failures both end in a
                        // single toast after the try block.
                        String error = "";
                        try {
                            // string() consumes the response body, so it is read only once.
                            String res = response.body().string();
                            L.e(res);
                            JSONObject jo = JSON.parseObject(res);
                            if (jo.getInteger("code") == 200) {
                                bean.setLikeState(status);
                                // The count moves by one in the direction sent: 4 likes become 5
                                // on a like and 3 on an unlike.
                                bean.setLikecount(bean.getLikecount() + (status == 1 ? 1 : -1));
                                tv.setText(String.valueOf(bean.getLikecount()));
                                tv.setCompoundDrawablesWithIntrinsicBounds(status == 1 ? R.mipmap.icon_praise_green : R.mipmap.fx_dianzan_icon_x, 0, 0, 0);
                                UIHelper.showToast(context, status == 1 ? "点赞成功" : "取消点赞成功");
                            } else {
                                // Any other code shows the server's message as the toast; an empty
                                // or missing message shows nothing.
                                error = jo.getString("message");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            error = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(error)) {
                            UIHelper.showToast(context, error);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Runs on network errors and on failures while making the call; nothing in
                        // the bean or row changes.
                        UIHelper.showToast(context, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
