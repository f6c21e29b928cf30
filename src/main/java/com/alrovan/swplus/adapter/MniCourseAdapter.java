/*
 * Shows course groups, each row holding a group key as a title and a nested MyListView of that
 * group's courses bound through MniCourse1Adapter. Tapping a nested course decides, from the
 * tempType preference and the acc1 value, whether to open it or show a membership dialog. Opening
 * goes through openCourse, which asks the server for the course record via
 * RetrofitService.findExercises and then starts Course2Detail or CourseDetail based on the course
 * type and which media URLs it carries. The loading dialog is closed on every response and failure
 * path, and errors surface as toasts.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.MniMicroCourse;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.Login1Dialog;
import com.alrovan.swplus.dialog.LoginDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.Course2Detail;
import com.alrovan.swplus.learn.CourseDetail;
import com.alrovan.swplus.mine.VipWebAty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyListView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MniCourseAdapter extends BaseAdapter {
    Context context;
    List<MniMicroCourse> list;
    LayoutInflater inflater;
 /**
  * Membership value passed in by the caller; only "1" lets a user with unset tempType open courses
  * directly.
  */
 String acc1;
    public MniCourseAdapter(Context context, List<MniMicroCourse> list,String acc1) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
        this.acc1 = acc1;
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_mincourse, null);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.listView =convertView.findViewById(R.id.listview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (StringUtils.isNotEmpty(list.get(position).getKey())) {
            holder.tv_name.setText(list.get(position).getKey());
        }else holder.tv_name.setText("");

        // A new nested adapter and click listener are set on each bind, so a recycled row always
        // shows and opens the courses of its current position.
        MniCourse1Adapter adapter=new MniCourse1Adapter(context,list.get(position).getData());
        holder.listView.setAdapter(adapter);
        holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
                // When tempType is set (not -1) the course opens regardless of acc1; when it is
                // unset, acc1 "1" opens it and any other value shows the join dialog.
                if (-1 == SharedPreferencesUtils.getInt("tempType", -1)) {
                    if ("1".equals(acc1)) {
                        openCourse(  list.get(position).getData().get(arg2).getId()+"");
                    } else {
                        new Login1Dialog(context)
                                .builder()
                                .setNegText("关闭")
                                .setPosText("加入我们")
                                .setNegativeButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface di, int which) {
                                        di.dismiss();
                                    }
                                }).setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int which) {
                                di.dismiss();
                                // The positive button opens VipWebAty on a web page whose query
                                // carries the stored userId (empty string if none) and type=0.
                                context.startActivity(new Intent(context, VipWebAty.class).putExtra("url", "https://portal.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd="+ SharedPreferencesUtils.getString("userId", "")+"&type=0"));
                            }
                        }).show();
                    }
                } else {
                    openCourse(  list.get(position).getData().get(arg2).getId()+"");
                }



                // The same tempType and acc1 conditions are checked again; for a value other than
                // "1" this shows a LoginDialog whose two buttons both just dismiss it.
                if (-1 == SharedPreferencesUtils.getInt("tempType", -1)) {
                    if ("1".equals(acc1)) {
                        openCourse(  list.get(position).getData().get(arg2).getId()+"");
                    } else {
                        new LoginDialog(context)
                                .builder()
                                .setMessage("普通会员，不能查看此功能")
                                .setNegativeButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface di, int which) {
                                        di.dismiss();
                                    }
                                }).setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int which) {
                                di.dismiss();
                            }
                        }).show();
                    }
                } else {
                    openCourse(  list.get(position).getData().get(arg2).getId()+"");
                }
            }
        });

    return convertView;
    }
    class ViewHolder {
        TextView tv_name;
        MyListView listView;

    }

    //查询课程详情并按课程类型打开对应页面
    private void openCourse(final String courseId) {


        // Request parameters are the stored token and userId, each defaulting to an empty string,
        // plus the course id built from the tapped item's numeric id.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId", courseId);

        L.e("courseId", courseId);
        HttpUtil.getInstance().createReq(RetrofitService.class).findExercises(map).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closes any loading dialog first so it goes away whatever the body holds.
                LoadingDialog.closeLoadDialog();
                String tipMessage = "";

                // A null body, which Retrofit gives for non-2xx HTTP replies, toasts a retry
                // message and returns before the shared tip handling below.
                if (response.body() != null) {

                    try {
                        String values = response.body().string();
                        L.e(values);
                        JSONObject json = JSON.parseObject(values);

                        // Only a JSON code of 200 leads to navigation; any other code leaves the
                        // server's message in tipMessage to be toasted at the end.
                        int code = json.getInteger("code");
                        if (code == 200) {


                            JSONObject jb = json.getJSONObject("data").getJSONObject("course");
                            L.e(jb.toJSONString());
                            // Logs an analytics click event with the course id before navigating.
                            UIHelper.collectEventLog(context, AnalyticsEvent.SmallAndSmallCourseClick, AnalyticsEvent.SmallAndSmallCourseClickRemark, jb.getString("id"));


                            // Destination order matters: courseType "3" wins first and goes to
                            // Course2Detail with flag "4"; otherwise both videoUrl and audioUrl
                            // non-empty open CourseDetail without a flag, video only adds flag
                            // "2", audio only flag "3", and neither falls back to Course2Detail
                            // with flag "4".
                            if ("3".equals(jb.getString("courseType"))) {

                                // Every branch passes the course name cut at the first "#", so
                                // "Intro#x" is passed as "Intro".
                                context.startActivity(new Intent(context, Course2Detail.class).putExtra("id", jb.getString("id")).putExtra("name", jb.getString("courseName").split("#")[0]).putExtra("flag","4"));
                            } else if (StringUtils.isNotEmpty(jb.getString("videoUrl")) && StringUtils.isNotEmpty(jb.getString("audioUrl"))) {

                                context.startActivity(new Intent(context, CourseDetail.class).putExtra("id", jb.getString("id")).putExtra("name", jb.getString("courseName").split("#")[0]));
                            } else if (StringUtils.isNotEmpty(jb.getString("videoUrl"))) {

                                context.startActivity(new Intent(context, CourseDetail.class).putExtra("id", jb.getString("id")).putExtra("flag", "2").putExtra("name", jb.getString("courseName").split("#")[0]));
                            } else if (StringUtils.isNotEmpty(jb.getString("audioUrl"))) {

                                context.startActivity(new Intent(context, CourseDetail.class).putExtra("id", jb.getString("id")).putExtra("flag", "3").putExtra("name", jb.getString("courseName").split("#")[0]));
                            } else {
                                context.startActivity(new Intent(context, Course2Detail.class).putExtra("id", jb.getString("id")).putExtra("name", jb.getString("courseName").split("#")[0]).putExtra("flag","4"));
                            }
                        } else {
                            tipMessage = json.getString("message");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        tipMessage = "服务器返回数据失败!";
                    }
                } else {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(context, "请求失败,请重试!");
                    return;
                }

                // Nothing is shown when no message was set, as after a successful navigation.
                if (StringUtils.isNotEmpty(tipMessage)) {
                    UIHelper.showToast(context, tipMessage);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failures close the loading dialog and show a connection
                // error toast.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(context, "无法连接服务器,请检查网络连接!");
            }
        });
    }

}
