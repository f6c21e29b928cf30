/*
 * Shows a read-only profile for the user whose id arrives in the launching intent's "id" extra.
 * onCreate binds the views, wires the work-experience adapter to the shared list field, then calls
 * getInfo. getInfo sends the stored access token and that id to findUserDetailById. The response
 * callback reads the JSON "code". On 200 it fills the text views and the experience list from
 * "data"; for other codes or a failed read it collects a message, which is shown as a toast at the
 * end when not empty. A network failure shows a fixed connection toast instead.
 */
package com.alrovan.swplus.find;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.WorkExperAdapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AskUserInfoActivity extends Activity {


    /**
     * Backing rows for the work-experience list. The adapter is built on this same instance, so it
     * must be refilled in place with clear and addAll rather than reassigned, or the adapter would
     * keep showing the old rows.
     */
    List<Map<String, String>> list = new ArrayList<>();
    WorkExperAdapter adapter;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.head)
    RoundedImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.realname)
    TextView realname;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.changzhuchengshi)
    TextView changzhuchengshi;
    @BindView(R.id.school)
    TextView school;
    @BindView(R.id.xueli)
    TextView xueli;
    @BindView(R.id.companyname)
    TextView companyname;
    @BindView(R.id.work)
    TextView work;
    @BindView(R.id.workyear)
    TextView workyear;
    @BindView(R.id.yejitechang)
    TextView yejitechang;
    @BindView(R.id.lingyu)
    TextView lingyu;
    @BindView(R.id.jianjie)
    TextView jianjie;
    @BindView(R.id.listview)
    MyListView listView;


    /**
     * Held so the anonymous Retrofit callback can pass the activity to the toast helper.
     */
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制为竖屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Registers this activity with ActivityCollector, keyed by its class.
        ActivityCollector.addActivity(this, getClass());
        setContentView(R.layout.activity_ask_user_info);
        // Must come after setContentView so the bound views exist, and before anything below
        // touches them.
        ButterKnife.bind(this);
        activity = this;
        adapter = new WorkExperAdapter(activity, list);
        listView.setAdapter(adapter);
        // Keeps the list view from taking focus; the response handler scrolls the page back to the
        // top itself.
        listView.setFocusable(false);
        // The request is asynchronous, so the views show their layout defaults until the callback
        // fills them.
        getInfo();
        // View holds a single click listener, so this replaces the debounced one attached to the
        // same view during bind. A back tap therefore calls finish directly and does not reach
        // Onclick.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Target of the click listener set up in the binding class; only the back id has an action.
     */
    @OnClick({R.id.back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    private void getInfo() {
        Map<String, String> map = new HashMap<>();
        // Falls back to an empty token when none has been stored under "token".
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // The caller must put the user id in the "id" extra; it is sent as is.
        map.put("id", getIntent().getStringExtra("id"));
        L.e("Map", map.toString());
        RetrofitService service = HttpUtil.getInstance().createReq(RetrofitService.class);
        Call<ResponseBody> call = service.findUserDetailById(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                String msg = "";
                if (response.body() != null) {
                    try {
                        String string = (response.body()).string();
                        L.e(string);
                        JSONObject jsonObject = JSON.parseObject(string);
                        // 200 fills the page and 401 is silent. 500 and every other code take the
                        // server's "message" text.
                        switch (jsonObject.getInteger("code")) {
                            case 200:

                                JSONObject data = jsonObject.getJSONObject("data");
                                GlideUtils.into(data.getString("headImgUrl"), head);
                                name.setText(data.getString("nickname"));
                                // Leaves the layout's position text untouched when jobPosition is
                                // null or empty, while the work field below is set without that
                                // check.
                                if ((StringUtils.isNotEmpty(data.getString("jobPosition")))) {
                                    position.setText(data.getString("jobPosition"));
                                }
                                realname.setText(data.getString("cnname"));
                                // "1" shows 男 and "0" shows 女; any other value, or none, leaves
                                // the sex text as it was.
                                if (data.getString("sex") != null) {
                                    if (data.getString("sex").equals("1")) {
                                        sex.setText("男");
                                    } else if (data.getString("sex").equals("0")) {
                                        sex.setText("女");
                                    }
                                }
                                changzhuchengshi.setText(data.getString("residentCity"));
                                school.setText(data.getString("school"));
                                xueli.setText(data.getString("educationCodeLabel"));
                                companyname.setText(data.getString("companyName"));
                                work.setText(data.getString("jobPosition"));

                                // Work years are the current calendar year minus the integer in
                                // the first four characters of startWorkDateLabel, so the label
                                // must begin with a four-digit year. For example, a label whose
                                // year is six less than the current one shows "6". The field keeps
                                // its text when the label is empty.
                                if ((StringUtils.isNotEmpty(data.getString("startWorkDateLabel")))) {
                                    Calendar calendar = Calendar.getInstance();
                                    //获取系统的日期

                                    int years = calendar.get(Calendar.YEAR);

                                    int starttime = Integer.parseInt(data.getString("startWorkDateLabel").substring(0, 4));

                                    workyear.setText(((years - starttime) + ""));
                                }


                                yejitechang.setText(data.getString("specialty"));
                                lingyu.setText(data.getString("expertiseArea"));
                                if (data.getString("introduction") != null) {
                                    jianjie.setText(data.getString("introduction"));
                                }


                                // workExperienceList arrives as a JSON string inside data and is
                                // parsed into one string map per row for the adapter.
                                List<Map<String, String>> listmaps = JSON.parseObject(data.getString("workExperienceList"), new TypeReference<List<Map<String, String>>>() {
                                });
                                // Both branches clear the shared list so rows from an earlier
                                // response never remain, notify the adapter, and scroll back to
                                // the top. An absent or empty list simply leaves the list blank.
                                if (listmaps == null || listmaps.isEmpty()) {
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                    scrollView.smoothScrollTo(0, 0);
                                } else {
                                    list.clear();
                                    list.addAll(listmaps);
                                    adapter.notifyDataSetChanged();
                                    scrollView.smoothScrollTo(0, 0);
                                }
                                break;
                            case 500:
                                msg = jsonObject.getString("message");
                                break;
                            case 401:
                                break;

                            default:
                                msg = jsonObject.getString("message");
                                break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }
                } else {
                    LoadingDialog.closeLoadDialog();
                    msg = "请求失败,请重试!";
                }
                if (StringUtils.isNotEmpty(msg))
                    UIHelper.showToast(activity, msg);


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
