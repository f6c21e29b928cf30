/*
 * Embeds a ZXing capture fragment with a custom camera layout. Whatever text it decodes is sent,
 * unchanged, as the user id in a sign-up request for the activity id from the intent. Decoding
 * failures and server errors are reported as toasts, and a successful reply changes nothing on
 * screen.
 */
package com.alrovan.swplus.learn;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HdscanAty extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    String id;

    @Override
    protected void initDate() {
        title.setText("扫一扫");

        // Read before the fragment is attached, so the id is set before any scan result can
        // trigger activitySignup.
        id = getIntent().getStringExtra("id");

        CaptureFragment captureFragment = new CaptureFragment();

        // Passes my_camera to the capture fragment through its arguments as the layout it
        // inflates.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);

        captureFragment.setAnalyzeCallback(analyzeCallback);

        // The callback is set before the commit, so the fragment already has it when it starts
        // inside frame_id.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_id, captureFragment).commit();
    }

    @Override
    public void setView() {
        setContentView(R.layout.scan1_aty);
    }


    @OnClick(R.id.back)
    public void Onclick(View view) {

        if (view.getId() == R.id.back) {
            finish();
        }

    }

    /**
     * Created with the activity instance, so it already exists when initDate hands it to the
     * fragment.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            L.e("resurt----" + result);
            // Unlike the ZBar screen, the whole decoded text is used as the user id, with no
            // marker or hdcd= parsing.
            activitySignup(result);
        }

        @Override
        public void onAnalyzeFailed() {

            UIHelper.showToast(HdscanAty.this, "扫描失败,请重新扫描!");

        }
    };


    public void activitySignup(String userId) {

        Map params = new HashMap();
        params.put("userId", userId);
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("activityId", id);
        L.e("userId=" + userId + ", activityId=" + id);

        HttpUtil.getInstance().createReq(RetrofitService.class)
                .activitySignup(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        L.e(response.code());
                        // A null body, which Retrofit gives for a non-2xx status, ends the
                        // callback silently.
                        if (response.body() == null) {

                            return;
                        }
                        String error = "";
                        try {
                            String reString = response.body().string();
                            L.e(reString);
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(reString);
                            // Code 200 leaves error empty, so nothing is shown; any other code
                            // shows the server's message.
                            switch (jsonObject.getInteger("code")) {
                                case 200:

                                    break;
                                default:
                                    error = jsonObject.getString("message");
                                    break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            error = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(error)) {
                            UIHelper.showToast(error);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable throwable) {

                        // Network failures only produce this toast.
                        UIHelper.showToast(HdscanAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

}
