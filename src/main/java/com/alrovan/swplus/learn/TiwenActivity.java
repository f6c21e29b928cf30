/*
 * Screen for sending a question to another user, whose profile arrives as a JSON string in the
 * intent extra "res". initDate parses that JSON once, fills the profile views, and keeps the
 * recipient id and points value in fields. Tapping the submit view checks that the text is
 * non-empty, shows a loading dialog and calls appInfoUpload. appInfoUpload posts the question as
 * JSON along with the stored token. On a 200 reply the activity returns RESULT_OK and closes; any
 * other outcome shows a toast and leaves the screen open.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TiwenActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    /**
     * Raw JSON text of the recipient's profile, read from the intent once in initDate.
     */
    String appUserJson="";
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_jieshao)
    TextView  tv_jieshao;//介绍文字
    @BindView(R.id.tv_line)
    TextView tv_line;//在线离线
    @BindView(R.id.tv_level)
    TextView tv_level;//等级
    @BindView(R.id.tiwen_num)
    TextView tiwen_num;//提问数
    @BindView(R.id.zan_num)
    TextView zan_num;//点赞数
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;//积分数
    @BindView(R.id.et_content)
    EditText et_content;

    /**
     * Points value sent with the question. It is taken from askpoints, or set to "0" when that is
     * empty.
     */
    String comsumePoints;
    /**
     * The recipient's id, read from the profile's id field and sent as toUserId.
     */
    String toUserId;

    @BindView(R.id.tv_tiwen)
    TextView tv_tiwen;//提问

    /**
     * Question count passed in by the caller (default 0) and shown unchanged in tiwen_num.
     */
    int askCount=0;

    @Override
    protected void initDate() {
        title.setText("我要提问");
        appUserJson=getIntent().getStringExtra("res");
        askCount=getIntent().getIntExtra("askCount",0);
        // Every profile view below reads from this one parsed object.
        JSONObject object=JSON.parseObject(appUserJson);
        if (StringUtils.isNotEmpty(object.getString("userBannerUrl")))Glide.with(this).load(object.getString("userBannerUrl")).apply(Contains.options2).into(img);
        if (StringUtils.isNotEmpty(object.getString("introduction")))tv_jieshao.setText(object.getString("introduction"));
        // Only a loginState of exactly "1" counts as online. Any other value, or an empty one,
        // shows offline with the offline icon.
        if (StringUtils.isNotEmpty(object.getString("loginState"))){
            if ("1".equals(object.getString("loginState"))){
                tv_line.setText("在线");
                tv_line.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.online_icon,0,0,0);
            }else {
                tv_line.setText("已离线");
                tv_line.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.offline_icon,0,0,0);
            }
        }else {
            tv_line.setText("已离线");
            tv_line.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.offline_icon,0,0,0);
        }
        // Level is shown only when present, with a fixed suffix appended to the value.
        if (StringUtils.isNotEmpty(object.getString("userLevel")))tv_level.setText(object.getString("userLevel")+"级");
        // Likes and points fall back to "0" when empty, whereas the banner, intro and level are
        // left untouched.
        if (StringUtils.isNotEmpty(object.getString("likecount")))zan_num.setText(object.getString("likecount"));else zan_num.setText("0");
        if (StringUtils.isNotEmpty(object.getString("askpoints"))){
            tv_jifen.setText(object.getString("askpoints"));
            comsumePoints=object.getString("askpoints");}else {
            tv_jifen.setText("0");
            comsumePoints="0";

        }
        toUserId=object.getString("id");
        tiwen_num.setText(askCount+"");
    }

    @Override
    public void setView() {
        setContentView(R.layout.tiwen_activity);
    }

    @OnClick({R.id.back,R.id.tv_tiwen})
    public void Onclick(View view){
        // A single handler serves both back and the submit view, chosen by the tapped view's id.
        switch (view.getId()){
            case R.id. back:
                finish();
                break;
            case R.id.tv_tiwen:
                // Empty input only produces a toast; no dialog opens and nothing is sent.
                if (!StringUtils.isNotEmpty(et_content.getText().toString()))
            UIHelper.showToast(this,"请输入内容");
            else{
            // Both callbacks of appInfoUpload close the dialog opened here.
            LoadingDialog.getInstance(this).showLoadDialog("");
            appInfoUpload();
            }
                break;
        }
    }
    /**
     * Builds the question JSON from the input text, the fields set in initDate and the current
     * user id from shared preferences. It posts the JSON with the token passed as a separate
     * argument.
     */
    private void appInfoUpload(){
        JSONObject object=new JSONObject();
        object.put("askContent",et_content.getText().toString());
        object.put("comsumePoints",comsumePoints);
        object.put("toUserId",toUserId);
        // askType is always 0 from this screen.
        object.put("askType",0);
        object.put("fromUserId", SharedPreferencesUtils.getString("userId",""));
        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),object.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .addAsk(requestBody,SharedPreferencesUtils.getString("token",""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        // An empty body counts as a failed request, and the screen stays open for
                        // a retry.
                        if (response.body()==null){
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(TiwenActivity.this,"请求失败,请重试!");
                            return;}
                        String s = null;
                        try {
                            s = response.body().string();
                            L.e(s);
                            JSONObject jsonObject = JSON.parseObject(s);
                            // Non-200 codes show the server's message. Success shows a toast,
                            // reports RESULT_OK to the caller and finishes; clearing s then
                            // prevents a second toast.
                            if (jsonObject.getInteger("code")!=200)s=jsonObject.getString("message");else {
                                UIHelper.showToast(TiwenActivity.this,"提问成功！");
                                setResult(RESULT_OK);
                              finish();
                                s="";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Reading the body failed, so a fixed error text is shown instead.
                            s="服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(s))UIHelper.showToast(TiwenActivity.this,s);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure only closes the dialog and shows a connection error,
                        // so the typed text is kept.
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(TiwenActivity.this,"无法连接服务器,请检查网络连接!");
                    }
                });

    }
}
