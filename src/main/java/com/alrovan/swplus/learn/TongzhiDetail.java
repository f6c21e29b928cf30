/*
 * Shows one notification, using the id passed in the launching intent. findpushById sends that id
 * with the stored token. On a 200 response it fills the subject, content and time views and stores
 * a flag for that id in shared preferences. Leaving by the back button or the back key sets
 * RESULT_OK. TongzhiList uses that result to reload its first page.
 */
package com.alrovan.swplus.learn;

import android.view.KeyEvent;
import android.view.View;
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

public class TongzhiDetail extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * id is set from the intent in initDate before the request is sent. The response callback
     * reuses it to build the preference key.
     */
    String id;

    @OnClick({R.id.back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // RESULT_OK is what TongzhiList checks, together with request code 1001, before it
                // reloads.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected void initDate() {
        title.setText("\u6d88\u606f\u8be6\u60c5");
        id = getIntent().getStringExtra("id");
        // The request starts right after the title is set, so its views are filled asynchronously
        // after the screen appears.
        findpushById(id);
    }

    @Override
    public void setView() {
        setContentView(R.layout.tongzhi_detail);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gets the same RESULT_OK and finish handling as the back button, so both
        // exits trigger the list reload.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return false;
    }

    private void findpushById(String pid) {
        Map<String, String> pams = new HashMap<>();
        pams.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // pid is sent as pushId; a null id from a missing extra is put into the map as null.
        pams.put("pushId", pid);
        //日志中不输出token
        Map<String, String> logPams = new HashMap<>(pams);
        // The token is removed only from the logged copy.
        logPams.remove("access_token");
        L.e("Map", logPams.toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class)
                .findpushById(pams);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any open loading dialog is closed first, whatever the response turns out to be.
                LoadingDialog.closeLoadDialog();
                String msg = "";
                // A null body means a non-success HTTP status, and it ends with a retry toast.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(TongzhiDetail.this, "\u8bf7\u6c42\u5931\u8d25,\u8bf7\u91cd\u8bd5!");
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject object = JSON.parseObject(result);
                    int code = object.getInteger("code");
                    if (code == 200) {
                        // The key joins the fixed prefix with the id. For example, id 42 stores
                        // "1" under the key tongzhi42.
                        SharedPreferencesUtils.commitString("tongzhi"+id,"1");
                        JSONObject jsonObject = object.getJSONObject("data");
                        // Each view is set only when its field is non-empty, so otherwise the
                        // layout's text stays as it was.
                        if (StringUtils.isNotEmpty(jsonObject.getString("subject"))) {
                            tv_title.setText(jsonObject.getString("subject"));
                        }
                        if (StringUtils.isNotEmpty(jsonObject.getString("infoContent"))) {
                            tv_content.setText(jsonObject.getString("infoContent"));
                        }
                        if (StringUtils.isNotEmpty(jsonObject.getString("createDateLabel"))) {
                            tv_time.setText(jsonObject.getString("createDateLabel"));
                        }
                    }
                    // The message is read for every code, including 200, so any non-empty server
                    // message is shown as a toast.
                    msg = object.getString("message");
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u5931\u8d25!";

                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(TongzhiDetail.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure also closes the loading dialog, so it is not left on screen.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(TongzhiDetail.this, "\u65e0\u6cd5\u8fde\u63a5\u670d\u52a1\u5668,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5!");
            }
        });
    }
}
