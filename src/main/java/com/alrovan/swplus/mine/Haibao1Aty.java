/*
 * Previews a poster built from a JSON profile passed as the "res" extra and the first picked image
 * passed as the "pic" extra. Tapping right_text uploads the chosen file as multipart. The first
 * URL in the reply is then passed to updateUserPoster. On code 200 that call sets RESULT_OK and
 * finishes. One loading dialog, opened in Onclick, spans both requests and is closed on each path
 * where the chain stops.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.alrovan.swplus.Base4Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 海报
 */

public class Haibao1Aty extends Base4Activity {
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_xuehao)
    TextView tv_xuehao;
    @BindView(R.id.tv_pinpai)
    TextView tv_pinpai;
    @BindView(R.id.tv_chanpin)
    TextView tv_chanpin;
    @BindView(R.id.tv_jianjie)
    TextView tv_jianjie;
    @BindView(R.id.tv_gongsi)
    TextView tv_gongsi;
    @BindView(R.id.tv_zonghe)
    TextView tv_zonghe;

    @BindView(R.id.ll_head)
    RelativeLayout ll_head;
    @BindView(R.id.ll_zonghe)
    LinearLayout ll_zonghe;

    @Override
    public void setView() {
        setContentView(R.layout.haibao1_aty);
    }

    @Override
    protected void initDate() {
        // The header is pushed down by barHeight. ll_zonghe gets a 50dp left margin converted to
        // pixels and a top margin of barHeight plus 20 pixels.
        UIHelper.setMargins(ll_head, 0, barHeight, 0, 0);
        UIHelper.setMargins(ll_zonghe, UIHelper.dip2px(this, 50), barHeight + 20, 0, 0);
        res = getIntent().getStringExtra("res");
        selectList = getIntent().getParcelableArrayListExtra("pic");
        JSONObject job = JSON.parseObject(res);
        if (StringUtils.isNotEmpty(job.getString("cnname")))
            tv_name.setText(job.getString("cnname"));
        else
            tv_name.setText("");
        // A missing userCode or brand hides that view entirely. The other missing fields only set
        // empty text and keep their space.
        if (StringUtils.isNotEmpty(job.getString("userCode")))
            tv_xuehao.setText(job.getString("userCode"));
        else
            tv_xuehao.setVisibility(View.GONE);
        if (StringUtils.isNotEmpty(job.getString("brand")))
            tv_pinpai.setText(job.getString("brand"));
        else
            tv_pinpai.setVisibility(View.GONE);
        if (StringUtils.isNotEmpty(job.getString("mainProduct")))
            tv_chanpin.setText(job.getString("mainProduct"));
        else
            tv_chanpin.setText("");
        if (StringUtils.isNotEmpty(job.getString("signerName")))
            tv_jianjie.setText(job.getString("signerName"));
        else
            tv_jianjie.setText("");
        if (StringUtils.isNotEmpty(job.getString("companyName")))
            tv_gongsi.setText(job.getString("companyName"));
        else
            tv_gongsi.setText("");
        // newIndex is read as a float and truncated by the int cast. For example, "87.6" shows as
        // 87.
        if (StringUtils.isNotEmpty(job.getString("newIndex")))
            tv_zonghe.setText(((int) Float.parseFloat(job.getString("newIndex"))) + "");
        else
            tv_zonghe.setText("");

        // Only the first picked item is used. Its compressed path is preferred, then the cut path,
        // then the original path. The same file is shown in iv_cover and queued for upload, so
        // files1 holds at most one file.
        if (selectList != null && selectList.size() > 0) {
            if (selectList.get(0).isCompressed()) {
                files1.add(new File(selectList.get(0).getCompressPath()));
                Glide.with(this).load(new File(selectList.get(0).getCompressPath())).into(iv_cover);
            } else if (StringUtils.isNotEmpty(selectList.get(0).getCutPath())) {
                files1.add(new File(selectList.get(0).getCutPath()));
                Glide.with(this).load(new File(selectList.get(0).getCutPath())).into(iv_cover);
            } else {
                files1.add(new File(selectList.get(0).getPath()));
                Glide.with(this).load(new File(selectList.get(0).getPath())).into(iv_cover);
            }
        }
    }

    String res = "";
    /**
     * Replaced in initDate by the "pic" extra, which may be null. The size check above guards that
     * case.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();

    @OnClick({R.id.back, R.id.right_text})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                // The dialog opened here stays up across fileUpload and updateUserPoster. Each
                // stopping path closes it.
                LoadingDialog.getInstance(this).showLoadDialog("");
                fileUpload();
                break;
        }
    }

    /**
     * Filled only in initDate. When no image was passed it stays empty, and the upload carries no
     * file parts.
     */
    private List<File> files1 = new ArrayList<>();

    //多文件请求
    private void fileUpload() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Each file becomes a part under the form name "files", using its own file name as the
        // filename.
        for (int i = 0; i < files1.size(); i++) {
            RequestBody body = RequestBody.create(MediaType.parse("application/otcet-stream"), files1.get(i));
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", files1.get(i).getName(), body);
            L.e(files1.get(i).getName());
            parts.add(part);
        }
        // log the request parameters without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).fileUpload(map, parts)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        L.e(response.code());
                        // A null body ends the chain here, so the dialog is closed before
                        // returning.
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(Haibao1Aty.this, "请求失败,请重试!");
                            return;
                        }
                        String msg = "";
                        try {
                            String result = response.body().string();
                            L.e(result);
                            JSONObject json = JSON.parseObject(result);
                            // A server error closes the dialog and shows the "message" text.
                            if (json.getInteger("code") != 200) {
                                LoadingDialog.closeLoadDialog();
                                msg = json.getString("message");
                            } else {
                                List<String> strings = JSON.parseObject(json.getString("list"), new TypeReference<List<String>>() {
                                });
                                // On success the dialog is left open for updateUserPoster to
                                // close. Only an empty URL list closes it here.
                                if (strings != null && strings.size() > 0) {
                                    updateUserPoster(strings.get(0));
                                } else {
                                    LoadingDialog.closeLoadDialog();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            LoadingDialog.closeLoadDialog();
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(Haibao1Aty.this, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(Haibao1Aty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Sends the uploaded URL as userPoster with the stored userId as a JSON body. The token is
     * passed as a separate argument instead of inside the body.
     */
    private void updateUserPoster(String url) {
        JSONObject json = new JSONObject();
        json.put("userPoster", url);
        json.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(json.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());

        HttpUtil.getInstance().createReq(RetrofitService.class).updateUserPoster(body, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Closed first, so every path of this last request leaves the dialog
                        // closed.
                        LoadingDialog.closeLoadDialog();
                        L.e(response.code());
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(Haibao1Aty.this, "请求失败,请重试!");
                            return;
                        }
                        String msg = "";
                        try {
                            String result = response.body().string();
                            L.e(result);
                            JSONObject json = JSON.parseObject(result);
                            if (json.getInteger("code") != 200) {
                                msg = json.getString("message");
                            } else {
                                UIHelper.showToast(Haibao1Aty.this, "修改成功");
                                // The result is set before finish so the calling screen receives
                                // RESULT_OK.
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }

                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(Haibao1Aty.this, msg);
                        }
                    }

                    // A network failure closes the dialog. The screen stays open so the user can
                    // tap right_text again.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(Haibao1Aty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
