package com.alrovan.swplus.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

import io.rong.imlib.model.Conversation;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpertLiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;
    /**
     * Rows are read by position and never copied here, so the caller's list is the live data. Each
     * map is read for the keys liveHeadImg, nickname, cnname, jobPosition, type, startTimeLabel,
     * endTimeLabel, isOrder, id and rongRoomId.
     */
    private List<Map<String, String>> datas;
    /**
     * A timer here is stopped when the same position is bound again as type "1", when its holder
     * is bound again, or through cancelAllTimers.
     */
    private SparseArray<CountDownTimer> countDownCounters;


    public ExpertLiveAdapter(Context context, List<Map<String, String>> datas) {
        mContext = context;
        this.datas = datas;
        countDownCounters = new SparseArray<>();
    }

    /**
     * Stays null until a listener is set; row taps are ignored while it is null.
     */
    private OnItemclickListener mOnItemclickListener = null;

    public void setOnItemclickListener(OnItemclickListener onItemclickListener) {
        this.mOnItemclickListener =onItemclickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one row layout exists, so viewType is not consulted; attachToRoot is false because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_expertlive, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            // A recycled holder may still carry the timer of the row it showed before; cancelling
            // it first keeps that timer from writing into this row.
            if (viewHolder.countDownTimer != null) {
                viewHolder.countDownTimer.cancel();
                viewHolder.countDownTimer = null;
            }

            // The listener captures the position passed to this bind, so it reports the index the
            // row had when it was last bound.
            viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemclickListener!=null){
                        mOnItemclickListener.onItemclick(v,position);
                    }
                }
            });

            GlideUtils.into1(datas.get(position).get("liveHeadImg"),viewHolder.img);


            // The name falls back from nickname to cnname and then to empty text; setting the
            // empty text clears a name left on a recycled holder.
            if (StringUtils.isNotEmpty(datas.get(position).get("nickname"))){
                viewHolder.tv_name.setText(datas.get(position).get("nickname"));
            }else if (StringUtils.isNotEmpty(datas.get(position).get("cnname"))){
                viewHolder.tv_name.setText(datas.get(position).get("cnname"));
            }else {
                viewHolder.tv_name.setText("");
            }


            if (StringUtils.isNotEmpty(datas.get(position).get("jobPosition"))){
                viewHolder.tv_job.setText("·"+datas.get(position).get("jobPosition"));
            }else {
                viewHolder.tv_job.setText("");
            }


            // With an empty or missing type nothing below runs, not even the button listener, so
            // the holder keeps its previous state. Values other than "0", "1" and "2" skip the
            // switch but still get the listener.
            if (StringUtils.isNotEmpty(datas.get(position).get("type"))){
                switch (datas.get(position).get("type")){
                    case "0"://  预告
                        viewHolder.ll_daojishi.setVisibility(View.GONE);
                        viewHolder.ll_dao2.setVisibility(View.VISIBLE);
                        viewHolder.tv_yugao.setText("直播预告");

                        // Both labels are cut by fixed offsets: characters 0 to 16 of a
                        // "yyyy-MM-dd HH:mm:ss" start label give the date plus hour and minute,
                        // and characters 11 to 16 of the end label give just hour and minute. Any
                        // label shorter than 16 characters throws StringIndexOutOfBoundsException.
                        viewHolder.tv_time1.setText("时间: "+datas.get(position).get("startTimeLabel").substring(0,16)
                                +" ~ "+datas.get(position).get("endTimeLabel").substring(11,16));

                        // When isOrder is empty the button keeps whatever text, clickability and
                        // background it already has.
                        if (StringUtils.isNotEmpty(datas.get(position).get("isOrder"))){
                            if ("1".equals(datas.get(position).get("isOrder"))){
                                viewHolder.tv_yuyue.setText("已预约");
                                viewHolder.tv_yuyue.setClickable(false);
                                viewHolder.tv_yuyue.setBackgroundResource(R.mipmap.icon_expert_btn_bg2);
                            }else {
                                viewHolder.tv_yuyue.setClickable(true);
                                viewHolder.tv_yuyue.setText("预约");
                                viewHolder.tv_yuyue.setBackgroundResource(R.mipmap.icon_expert_btn_bg1);
                            }
                        }


                        break;

                    case "1"://倒计时

                        viewHolder.ll_daojishi.setVisibility(View.VISIBLE);
                        viewHolder.ll_dao2.setVisibility(View.GONE);

                        viewHolder.tv_time1.setText("时间: "+datas.get(position).get("startTimeLabel").substring(0,16)
                                +" ~ "+datas.get(position).get("endTimeLabel").substring(11,16));

                        if (StringUtils.isNotEmpty(datas.get(position).get("isOrder"))){
                            if ("1".equals(datas.get(position).get("isOrder"))){
                                viewHolder.tv_yuyue.setText("已预约");
                                viewHolder.tv_yuyue.setClickable(false);
                                viewHolder.tv_yuyue.setBackgroundResource(R.mipmap.icon_expert_btn_bg2);
                            }else {
                                viewHolder.tv_yuyue.setClickable(true);
                                viewHolder.tv_yuyue.setText("预约");
                                viewHolder.tv_yuyue.setBackgroundResource(R.mipmap.icon_expert_btn_bg1);
                            }
                        }

                        // Stops the timer this position started on an earlier bind, even if that
                        // timer belongs to a different holder now.
                        CountDownTimer countDownTimer = countDownCounters.get(position);
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        // The pattern covers the full label including seconds and uses the
                        // device's default time zone; if parsing fails, i stays 0 and no timer is
                        // started.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        long i=0;
                        try {
                            // i is the number of milliseconds from now until the session starts.
                            i = format.parse(datas.get(position).get("startTimeLabel")).getTime()-System.currentTimeMillis();
                        } catch (ParseException e) {

                            e.printStackTrace();
                        }
                        // Only a start time still in the future gets a timer; otherwise the
                        // countdown panel stays visible and tv_time keeps its earlier text.
                        if (i > 0) {
                            // Ticks every 1000 ms for i milliseconds. onTick writes FormatMiss of
                            // the time left, and onFinish sets the same live layout and "进入直播"
                            // button that type "2" shows. Both callbacks write to the holder
                            // captured at this bind.
                            CountDownTimer timer = new CountDownTimer(i, 1000) {

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    ((MyViewHolder) holder).tv_time.setText(FormatMiss(millisUntilFinished));
                                }

                                @Override
                                public void onFinish() {
                                    ((MyViewHolder) holder).ll_daojishi.setVisibility(View.GONE);
                                    ((MyViewHolder) holder).ll_dao2.setVisibility(View.VISIBLE);
                                    ((MyViewHolder) holder).tv_yugao.setText("正在直播中~");

                                    ((MyViewHolder) holder).tv_time1.setText("时间: "+datas.get(position).get("startTimeLabel").substring(0,16)
                                            +" ~ "+datas.get(position).get("endTimeLabel").substring(11,16));

                                    ((MyViewHolder) holder).tv_yuyue.setClickable(true);
                                    ((MyViewHolder) holder).tv_yuyue.setText("进入直播");
                                    ((MyViewHolder) holder).tv_yuyue.setBackgroundResource(R.mipmap.icon_expert_btn_bg1);

                                }
                            }.start();
                            // Storing the timer under the position lets a later bind of that
                            // position and cancelAllTimers find it. Storing it on the holder lets
                            // a rebind of this holder cancel it.
                            countDownCounters.put(position, timer);
                            viewHolder.countDownTimer = timer;
                        }

                        break;

                    case "2"://正在直播

                        viewHolder.ll_daojishi.setVisibility(View.GONE);
                        viewHolder.ll_dao2.setVisibility(View.VISIBLE);

                        viewHolder.tv_yugao.setText("正在直播中~");
                        viewHolder.tv_time1.setText("时间: "+datas.get(position).get("startTimeLabel").substring(0,16)
                                +" ~ "+datas.get(position).get("endTimeLabel").substring(11,16));

                        viewHolder.tv_yuyue.setClickable(true);
                        viewHolder.tv_yuyue.setText("进入直播");
                        viewHolder.tv_yuyue.setBackgroundResource(R.mipmap.icon_expert_btn_bg1);

                        break;
                }

                // The tap is routed by the button's displayed text, so text set during binding or
                // by subscribe acts as the row's state. "预约" books the session, "已预约" does
                // nothing, and any other text opens the chat room.
                viewHolder.tv_yuyue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (((MyViewHolder) holder).tv_yuyue.getText().toString().equals("预约")){
                            subscribe(datas.get(position).get("id"),((MyViewHolder) holder).tv_yuyue);


                        }else if (!((MyViewHolder) holder).tv_yuyue.getText().toString().equals("已预约")){
                            Uri uri = Uri.parse("rong://" + mContext.getApplicationInfo().packageName).buildUpon().appendPath("conversation").appendPath(Conversation.ConversationType.CHATROOM.getName().toLowerCase(Locale.US)).appendQueryParameter("targetId",datas.get(position).get("rongRoomId")).build();
                            // An implicit VIEW intent, so the screen that opens is whichever
                            // activity is registered for this URI. It also carries
                            // createIfNotExist=true and the whole row serialized as JSON under
                            // "res".
                            Intent intent = new Intent("android.intent.action.VIEW", uri);
                            intent.putExtra("createIfNotExist", true);
                            intent.putExtra("res", JSONObject.toJSONString(datas.get(position)));
                            mContext.startActivity(intent);
                        }

                    }
                });

            }

        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        RoundedImageView img;
        TextView tv_name, tv_job, tv_time;
        LinearLayout ll_daojishi, ll_dao2;
        TextView tv_yugao, tv_time1;
        TextView tv_yuyue;
        CountDownTimer countDownTimer;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            img = (RoundedImageView) itemView.findViewById(R.id.img);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_job = (TextView) itemView.findViewById(R.id.tv_job);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            ll_daojishi = (LinearLayout) itemView.findViewById(R.id.ll_daojishi);
            ll_dao2 = (LinearLayout) itemView.findViewById(R.id.ll_dao2);
            tv_yugao = (TextView) itemView.findViewById(R.id.tv_yugao);
            tv_time1 = (TextView) itemView.findViewById(R.id.tv_time1);
            tv_yuyue = (TextView) itemView.findViewById(R.id.tv_yuyue);

        }
    }


    /**
     * Cancels every timer recorded by position but leaves the entries in the map and the holders'
     * timer fields in place.
     */
    public void cancelAllTimers() {
        if (countDownCounters == null) {
            return;
        }
        for (int i = 0, length = countDownCounters.size(); i < length; i++) {
            CountDownTimer cdt = countDownCounters.get(countDownCounters.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    public interface  OnItemclickListener{
        void onItemclick(View v,int position);
    }


    /**
     * Sends userId and access_token read from shared preferences (empty string when absent) with
     * the session id as liveId, and the response arrives asynchronously. On a 200 code only the
     * given button changes: it becomes "已预约", unclickable and greyed. That also turns later taps
     * on it into no-ops through the text check.
     */
    private void subscribe(String cursueid,final TextView tv_yuyue){

        Map<String,String> params = new HashMap<>();
        params.put("userId",SharedPreferencesUtils.getString("userId",""));
        params.put("liveId",cursueid);
        params.put("access_token",SharedPreferencesUtils.getString("token",""));
        L.e("Map",params.toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).subscribe( params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both callbacks close the shared loading dialog, whether or not one is showing.
                LoadingDialog.closeLoadDialog();
                String msg = "";
                // Retrofit leaves body() null for non-2xx responses, so those responses get the
                // generic retry message.
                if (response.body()==null){
                    UIHelper.showToast(mContext,"请求失败,请重试!");
                }else {


                    try {
                        String string = response.body().string();
                        L.e(string);
                        JSONObject jsonObject = JSON.parseObject(string);
                        int code = jsonObject.getInteger("code");

                        // A non-200 code from the server is reported with the server's own message
                        // through the single toast below.
                        if (code != 200) {
                            msg = jsonObject.getString("message");
                        } else {

                            UIHelper.showToast(mContext, "预约成功");

                            tv_yuyue.setClickable(false);
                            tv_yuyue.setBackgroundResource(R.mipmap.icon_expert_btn_bg2);
                            tv_yuyue.setText("已预约");

                        }

                    } catch (IOException e) {
                        // A failure to read the body is reported with a fixed message instead of
                        // the server's.
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }

                    // msg stays empty on success, so that path shows only the success toast.
                    if(StringUtils.isNotEmpty(msg))
                        UIHelper.showToast(mContext, msg);

                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached on transport failures such as no connection, never for HTTP error codes.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(mContext,"无法连接服务器,请检查网络连接!");

            }
        });


    }


    /**
     * Formats remaining milliseconds as hh:mm:ss from whole seconds. Example: 3,725,000 ms gives
     * totalSeconds 3725, minutes 62 and seconds 5. Then hours becomes 1 and minutes becomes 2, which
     * returns "01:02:05".
     */
    public String FormatMiss(long miss) {
        int minutes, hours, seconds;

        // Whole seconds only; any leftover milliseconds are dropped.
        int totalSeconds = (int) miss / 1000;

        // Only more than 60 seconds takes the minutes path; exactly 60 seconds or less falls to
        // the last branch.
        if (totalSeconds > 60) {
            minutes = totalSeconds / 60;
            seconds = totalSeconds % 60;

            if (minutes >= 60) {
                hours = minutes / 60;
                minutes = minutes % 60;

                // Hours under 10 get a leading zero, and 10 or more are printed as they are;
                // minutes and seconds are padded the same way in each branch.
                if (hours < 10) {
                    if (minutes < 10) {
                        if (seconds < 10) {
                            return "0" + hours + ":" + "0" + minutes + ":0" + seconds;
                        } else {
                            return "0" + hours + ":" + "0" + minutes + ":" + seconds;
                        }

                    } else {
                        if (seconds < 10) {
                            return "0" + hours + ":" + minutes + ":0" + seconds;
                        } else {
                            return "0" + hours + ":" + minutes + ":" + seconds;
                        }
                    }
                } else {
                    if (minutes < 10) {
                        if (seconds < 10) {
                            return hours + ":" + "0" + minutes + ":0" + seconds;
                        } else {
                            return hours + ":" + "0" + minutes + ":" + seconds;
                        }
                    } else {
                        if (seconds < 10) {
                            return hours + ":" + minutes + ":0" + seconds;
                        } else {
                            return hours + ":" + minutes + ":" + seconds;
                        }

                    }

                }

            }
            else {

                // Under an hour, hours are fixed at "00". Example: 125,000 ms gives 125 seconds,
                // so minutes 2 and seconds 5, and the result is "00:02:05".
                return "00:" + (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;

            }

        } else {
            // This branch uses a single "0" for hours and pads seconds by string choice. Example:
            // 7 seconds gives "0:00:7", and 45 seconds gives "0:0:45".
            if (totalSeconds < 10) {
                return "0:" + "00:" + totalSeconds;
            } else {
                return "0:" + "0:" + totalSeconds;
            }

        }

    }

}
