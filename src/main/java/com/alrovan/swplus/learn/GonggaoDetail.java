/*
 * Shows one notice fetched by its id. initDate sets the header and passes the id extra from the
 * launching Intent to findNoticeById. That method posts the stored access token and the id through
 * Retrofit and fills the title and body views from the JSON reply. The response callbacks close
 * the shared loading dialog and report problems by toast. After any reply that parses, the
 * server's message field is shown whatever its code, and the back view closes the screen.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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

public class GonggaoDetail extends BaseActivity {
    @Override
    protected void initDate() {
        title.setText("公告详情");
        // The id comes from the "id" extra, which GonggaoList fills from the tapped row's
        // noticeId; if the extra is absent, noticeId goes into the map as null.
        findNoticeById(getIntent().getStringExtra("id"));
    }

    @Override
    public void setView() {
        setContentView(R.layout.gonggao_detail);
    }

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @OnClick({R.id.back})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
    /**
     * The request is queued with enqueue, which returns at once, so the text views change only
     * later, inside the callback.
     */
    private void findNoticeById(String id) {
        Map<String, String> param = new HashMap<>();
        param.put("access_token", SharedPreferencesUtils.getString("token", ""));
        param.put("noticeId", id);

        // keep the access token out of the log
        Map<String, String> logParam = new HashMap<>(param);
        logParam.remove("access_token");
        L.e("Map", logParam.toString());
        RetrofitService service = HttpUtil.getInstance().createReq(RetrofitService.class);
        Call<ResponseBody> call = service.findNoticeById(param);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // Retrofit gives a null body for a non-2xx status, so that case gets a fixed toast
                // and the views keep their layout text.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(GonggaoDetail.this, "请求失败,请重试!");
                    return;
                }
                String msg = "";
                try {

                    // string() reads the whole body in one go; if it throws IOException, the catch
                    // replaces the server message with a fixed failure text.
                    String str = response.body().string();
                    L.e(str);
                    com.alibaba.fastjson.JSONObject json = JSON
                            .parseObject(str);

                    int code = json.getInteger("code");
                    if (code == 200) {
                        com.alibaba.fastjson.JSONObject data;
                        data = json.getJSONObject("data");
                        // Each field is set only when it is non-empty, so a blank title or detail
                        // leaves whatever text the layout already shows.
                        if (StringUtils.isNotEmpty(data.getString("noticeTitle"))){
                            tv_title.setText(data.getString("noticeTitle"));}
                        if (StringUtils.isNotEmpty(data.getString("noticeDetail"))){
                            // Six leading spaces indent the first line of the detail text.
                            tv_content.setText("      "+data.getString("noticeDetail"));

                        }
                    }
                    // The message is read for every parsed reply, successful or not, and is
                    // toasted below only when it is non-empty.
                    msg = json.getString("message");

                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg))
                    UIHelper.showToast(GonggaoDetail.this, msg);
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(GonggaoDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
