/*
 * Shows another user's profile. On setup it sends the stored access token and the id from the
 * launching intent to the user-detail endpoint, then fills the text views from the returned data
 * object. The parsed object is kept in userInfo, the only state shared between the network
 * callback and the click handler; until a code-200 reply has set it, the four detail rows ignore
 * taps and only back works. Each row opens InfoShowActivity with a title and the full text of one
 * profile field. Failed requests, error statuses, read errors and server error codes other than
 * 401 end in a toast rather than a separate error screen.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserHomePageActivity extends BaseActivity {
    /**
     * Holds this activity so the anonymous Retrofit callback can pass a Context to the toasts,
     * since inside the callback this refers to the callback itself.
     */
    Activity activity;
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.realname)
    TextView realname;
    @BindView(R.id.markid)
    TextView markid;
    @BindView(R.id.xinzuo)
    TextView xinzuo;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.xuexizhishu)
    TextView xuexizhishu;
    @BindView(R.id.jianjie)
    TextView jianjie;
    @BindView(R.id.zuoyouming)
    TextView zuoyouming;
    @BindView(R.id.ganwu)
    TextView ganwu;
    @BindView(R.id.chuangyeshijian)
    TextView chuangyeshijian;
    @BindView(R.id.gongsimingzi)
    TextView gongsimingzi;
    @BindView(R.id.gongsijiehsao)
    TextView gongsijiehsao;
    @BindView(R.id.xinquaihao)
    TextView xinquaihao;
    @BindView(R.id.xingemiaoshu)
    TextView xingemiaoshu;

    /**
     * Profile object from the last code-200 reply. It is null until then and stays null after any
     * failure, which the click guard in Onclick depends on.
     */
    JSONObject userInfo;

    @BindView(R.id.ll_jianjie)
    RelativeLayout ll_jianjie;
    @BindView(R.id.ll_zuoyouming)
    RelativeLayout ll_zuoyouming;
    @BindView(R.id.ll_chuangye)
    RelativeLayout ll_chuangye;
    @BindView(R.id.ll_gongsi)
    RelativeLayout ll_gongsi;


    @Override
    public void setView() {
        setContentView(R.layout.activity_user_home_page);
    }

    @Override
    protected void initDate() {
        // Assigned before the request is enqueued, so both callbacks find a non-null context when
        // they show toasts.
        activity=this;
        getInfo();

    }

    /**
     * Builds the form map and enqueues the lookup asynchronously. The method returns at once, and
     * all UI work happens later in the callback.
     */
    private void getInfo() {
        Map<String, String> map = new HashMap<>();
        // Falls back to an empty token when none is stored, so the request is still sent and the
        // server decides how to answer.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // The profile to show is chosen solely by the id extra of the launching intent.
        map.put("id", getIntent().getStringExtra("id"));
        // the access token is kept out of the log
        L.e("Map", "id: " + map.get("id"));
        HttpUtil.getInstance()
                .createReq(RetrofitService.class)
                .findUserDetailById(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Dismisses the loading dialog first on every outcome, so no return path
                        // below leaves it showing.
                        LoadingDialog.closeLoadDialog();
                        // Retrofit gives a null body for non-2xx HTTP statuses, so those end here
                        // with the generic retry toast.
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(activity, "请求失败,请重试!");
                            return;
                        }
                        // An empty message means no toast. The default branch and the IOException
                        // branch set it, while the 200 and 401 branches leave it empty.
                        String message = "";
                        try {
                            // string() reads and closes the body stream, so the body can be read
                            // only once; it is logged and parsed from this single copy.
                            String data = response.body().string();
                            L.e(data);
                            JSONObject object = JSON.parseObject(data);
                            // The JSON code field, not the HTTP status, picks the branch: 200
                            // fills the screen, 401 shows nothing, and any other code toasts the
                            // server's message field.
                            int code = object.getInteger("code");
                            switch (code) {
                                case 200:
                                    // Kept in the field so Onclick can later pass the full long
                                    // texts to InfoShowActivity.
                                    userInfo = object.getJSONObject("data");
                                    nickname.setText(userInfo.getString("nickname")==null?"":userInfo.getString("nickname"));
                                    // The Chinese name is always wrapped in parentheses, so a
                                    // missing cnname shows as an empty pair ().
                                    realname.setText("(" + (userInfo.getString("cnname") == null ? "" : userInfo.getString("cnname")) + ")");
                                    // The number label is always shown; only the value after it is
                                    // dropped when userCode is null.
                                    if (userInfo.getString("userCode") != null) {
                                        markid.setText("编号: " + userInfo.getString("userCode"));
                                    } else {
                                        markid.setText("编号: ");

                                    }
                                    // Maps the sex code: 1 and 0 pick the two labels, while null
                                    // or any other value, such as 2, leaves an empty string after
                                    // the dash.
                                    String sex = "";
                                    if (userInfo.getString("sex") != null) {
                                        if (userInfo.getString("sex").equals("1")) {
                                            sex = "男";
                                        } else if (userInfo.getString("sex").equals("0")) {
                                            sex = "女";
                                        }
                                    }
                                    if (userInfo.getString("Constellation") != null) {
                                        switch (userInfo.getString("Constellation")) {
                                            case "1":
                                                break;
                                            case "2":
                                                break;
                                            case "3":
                                                break;
                                            case "4":
                                                break;
                                            case "5":
                                                break;
                                            case "6":
                                                break;
                                            case "7":
                                                break;
                                            case "8":
                                                break;
                                            case "9":
                                                break;
                                            case "10":
                                                break;
                                            case "11":
                                                break;
                                            case "12":
                                                break;
                                        }
                                    }
                                    // Joins the constellation label and sex with a spaced dash
                                    // that is always present. For example, a null
                                    // constellationLabel with sex 0 renders as the dash followed
                                    // by the female label.
                                    xinzuo.setText((  userInfo.getString("constellationLabel") == null ? "" : userInfo.getString("constellationLabel")
                                                ) + "  -  " + sex);
                                    // Province and city are joined the same way, with null parts
                                    // shown as empty. For example, no provinceName and cityName X
                                    // gives the dash followed by X.
                                    address.setText((userInfo.getString("provinceName") == null ? "" : userInfo.getString("provinceName"))
                                            + "  -  "
                                            + (userInfo.getString("cityName") == null ? "" : userInfo.getString("cityName")));
                                    // Each remaining field maps one JSON key to one view, and a
                                    // null value becomes empty text.
                                    xuexizhishu.setText(userInfo.getString("studyIndex") == null ? "" : userInfo.getString("studyIndex"));
                                    jianjie.setText(userInfo.getString("introduction") == null ? "" : userInfo.getString("introduction"));
                                    zuoyouming.setText(userInfo.getString("motto") == null ? "" : userInfo.getString("motto"));
                                    ganwu.setText(userInfo.getString("confusion") == null ? "" : userInfo.getString("confusion"));
                                    chuangyeshijian.setText(userInfo.getString("startTimeLabel") == null ? "" : userInfo.getString("startTimeLabel"));
                                    gongsimingzi.setText(userInfo.getString("companyName") == null ? "" : userInfo.getString("companyName"));
                                    gongsijiehsao.setText(userInfo.getString("companyIntroduce") == null ? "" : userInfo.getString("companyIntroduce"));

                                    // Appends each non-null, non-empty interest label plus two
                                    // spaces, in order 1 to 4. For example, labels A, null, empty
                                    // and B give A, two spaces, B and a trailing two-space gap.
                                    String xinquaihao1 = "";
                                    if (userInfo.getString("interest1Label") != null && !userInfo.getString("interest1Label").equals("")) {
                                        xinquaihao1 = xinquaihao1 + userInfo.getString("interest1Label") + "  ";

                                    }
                                    if (userInfo.getString("interest2Label") != null && !userInfo.getString("interest2Label").equals("")) {
                                        xinquaihao1 = xinquaihao1 + userInfo.getString("interest2Label") + "  ";

                                    }
                                    if (userInfo.getString("interest3Label") != null && !userInfo.getString("interest3Label").equals("")) {
                                        xinquaihao1 = xinquaihao1 + userInfo.getString("interest3Label") + "  ";

                                    }
                                    if (userInfo.getString("interest4Label") != null && !userInfo.getString("interest4Label").equals("")) {
                                        xinquaihao1 = xinquaihao1 + userInfo.getString("interest4Label") + "  ";

                                    }
                                    xinquaihao.setText(xinquaihao1);
                                    // Personality labels are collected by the same rule as the
                                    // interests.
                                    String xinge1 = "";
                                    if (userInfo.getString("characterType1Label") != null && !userInfo.getString("characterType1Label").equals("")) {
                                        xinge1 = xinge1 + userInfo.getString("characterType1Label") + "  ";

                                    }
                                    if (userInfo.getString("characterType2Label") != null && !userInfo.getString("characterType2Label").equals("")) {
                                        xinge1 = xinge1 + userInfo.getString("characterType2Label") + "  ";

                                    }
                                    if (userInfo.getString("characterType3Label") != null && !userInfo.getString("characterType3Label").equals("")) {
                                        xinge1 = xinge1 + userInfo.getString("characterType3Label") + "  ";

                                    }
                                    if (userInfo.getString("characterType4Label") != null && !userInfo.getString("characterType4Label").equals("")) {
                                        xinge1 = xinge1 + userInfo.getString("characterType4Label") + "  ";

                                    }
                                    xingemiaoshu.setText(xinge1);
                                    break;
                                // A 401 leaves message empty, so it ends silently with the views
                                // unfilled and userInfo unchanged.
                                case 401:

                                    break;
                                default:
                                    // Carries the server's own message text into the toast below.
                                    message = object.getString("message");
                                    break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Only the body read on the string() call can throw here, so this
                            // fixed text becomes the toast.
                            message = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(message)) {
                            UIHelper.showToast(activity, message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Called when no HTTP response was obtained. It closes the dialog and
                        // shows a connectivity toast, leaving userInfo untouched.
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }


                });

    }


    /**
     * The back icon and all four detail rows share one handler, which picks the action by view id.
     */
    @OnClick({R.id.back,R.id.ll_jianjie,R.id.ll_zuoyouming,R.id.ll_chuangye,R.id.ll_gongsi})
    public void Onclick(View view) {
        // Every row reads from userInfo, so taps on the rows are ignored until a code-200 reply
        // has set it. Back is exempt so the user can always leave.
        if (userInfo == null && view.getId() != R.id.back) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_jianjie:
                // Opens the viewer with a fixed title and the full introduction text. All four
                // rows use the same request code, 1001.
                startActivityForResult(new Intent(this, InfoShowActivity.class)
                        .putExtra("title","个人简介")
                        .putExtra("text",userInfo.getString("introduction")),1001);

                break;
            case R.id.ll_zuoyouming:


                startActivityForResult(new Intent(this, InfoShowActivity.class)
                        .putExtra("title","座右铭")
                        .putExtra("text",userInfo.getString("motto")),1001);
                break;
            case R.id.ll_chuangye:

                startActivityForResult(new Intent(this, InfoShowActivity.class)
                        .putExtra("title","创业感悟")
                        .putExtra("text",userInfo.getString("confusion")),1001);
                break;
            case R.id.ll_gongsi:
                startActivityForResult(new Intent(this, InfoShowActivity.class)
                        .putExtra("title","公司介绍")
                        .putExtra("text",userInfo.getString("companyIntroduce")),1001);
                break;
            // Back closes the screen whatever the load state is.
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
