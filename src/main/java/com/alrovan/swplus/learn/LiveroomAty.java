/*
 * Shows one live broadcast's details and sends the user on to the right live screen. On start it
 * makes sure four placeholder images exist in a local folder, removes stale copies elsewhere, and
 * asks the server for the live's details, storing the reply in fields. Tapping enter asks whether
 * the room is online and, from that second reply, opens the finished, waiting or play screen with
 * the stored fields. Those fields are null until the details reply arrives, so enter and the
 * avatar depend on it having come back. When a child screen returns RESULT_OK for request 1002,
 * this screen closes too.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.DownLoadManager;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Screen that shows one live broadcast's details and, on enter, opens the play, waiting or
 * finished screen depending on whether the room is online. Its "id" extra is the publisher's user id,
 * which liveVideoInfoById is asked with; the live's own id comes from that reply. Every way out sets result RESULT_OK.
 */
public class LiveroomAty extends BaseActivity {
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.head)
    RoundedImageView head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_zhiwei)
    TextView tv_zhiwei;
    @BindView(R.id.tv_jianjie)
    TextView tv_jianjie;
    @BindView(R.id.tv_zhuti)
    TextView tv_zhuti;
    @BindView(R.id.tv_zhuti1)
    TextView tv_zhuti1;
    @BindView(R.id.tv_time1)
    TextView tv_time1;
    @BindView(R.id.tv_time2)
    TextView tv_time2;
    /**
     * Stream address from the details reply's "pullUrl"; only passed on to the play screen.
     */
    String url;
    /**
     * Display name shown in tv_name: "publishNickName" when non-empty, otherwise "publishCnname",
     * otherwise it stays null.
     */
    String publishCnname;
    String headImgUrl, userId;
    /**
     * Chat room id from the details reply; it is the id sent to findIsOnLine and is also passed to
     * the play screen.
     */
    String rongChatroomId;
    /**
     * The live's own id from the details reply's "id", as opposed to the publisher id received in
     * the intent extra.
     */
    String liveId;

    @Override
    protected void initDate() {

        title.setText("直播间");
        // The images go into a "pictemp" subfolder of the app folder on external storage; mkdirs
        // creates any missing parent folders.
        File appDir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "十万个创始人" + File.separator + "pictemp");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // Each image is fetched only when its file is missing, so a copy that was deleted or never
        // saved is fetched again the next time this screen opens. Downloads run asynchronously and
        // do not hold up the rest of this method.
        if (!new File(appDir.getAbsolutePath(), "poor_network.png").exists()){
            downloadFile("https://cdn.example/file/qidongye1.png","poor_network.png");
        }
        if (!new File(appDir.getAbsolutePath(), "poor_network_land.png").exists()){
            downloadFile("https://cdn.example/file/qidongye2.png","poor_network_land.png");
        }
        if (!new File(appDir.getAbsolutePath(), "background_push_land.png").exists()){
            downloadFile("https://cdn.example/file/qidongye3.png","background_push_land.png");
        }
        if (!new File(appDir.getAbsolutePath(), "background_push.png").exists()){
            downloadFile("https://cdn.example/file/qidongye4.png","background_push.png");
        }
        // The deletions below target the parent app folder and a "shhd" folder, never "pictemp",
        // so the copies checked above are left alone. Each delete is guarded by exists() and its
        // boolean result is ignored.
        File appDirNew=new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "十万个创始人");
        File poor_network=new File(appDirNew.getAbsolutePath(), "poor_network.png");
        if (poor_network.exists()) {
            poor_network.delete();
        }
        File poor_network_land=new File(appDirNew.getAbsolutePath(), "poor_network_land.png");
        if (poor_network_land.exists()) {
            poor_network_land.delete();
        }
        File background_push_land=new File(appDirNew.getAbsolutePath(), "background_push_land.png");
        if (background_push_land.exists()) {
            background_push_land.delete();
        }
        File background_push=new File(appDirNew.getAbsolutePath(), "background_push.png");
        if (background_push.exists()) {
            background_push.delete();
        }
        File background_push_spelled_wrong=new File(appDirNew.getAbsolutePath(), "background_push._landpng.png");
        if (background_push_spelled_wrong.exists()) {
            background_push_spelled_wrong.delete();
        }
        File background_push_land_double_png=new File(appDirNew.getAbsolutePath(), "十万个创始人background_push_land.png.png");
        if (background_push_land_double_png.exists()) {
            background_push_land_double_png.delete();
        }
        File background_push_double_png=new File(appDirNew.getAbsolutePath(), "background_push.png.png");
        if (background_push_double_png.exists()) {
            background_push_double_png.delete();
        }
        File background_push_double_png_spelled_wrong=new File(appDirNew.getAbsolutePath(), "backgrond_push.png.png");
        if (background_push_double_png_spelled_wrong.exists()) {
            background_push_double_png_spelled_wrong.delete();
        }

        File appDirShhd = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "shhd");
        File poor_network_shhd=new File(appDirShhd.getAbsolutePath(), "poor_network.png");
        if (poor_network_shhd.exists()) {
            poor_network_shhd.delete();
        }
        File background_push_land_shhd=new File(appDirShhd.getAbsolutePath(), "background_push_land.png");
        if (background_push_land_shhd.exists()) {
            background_push_land_shhd.delete();
        }
        File background_push_shhd=new File(appDirShhd.getAbsolutePath(), "background_push.png");
        if (background_push_shhd.exists()) {
            background_push_shhd.delete();
        }
        File poor_network_land_shhd=new File(appDirShhd.getAbsolutePath(), "poor_network_land.png");
        if (poor_network_land_shhd.exists()) {
            poor_network_land_shhd.delete();
        }


        // Starts the details request with the intent's "id" extra, which is null if the caller did
        // not supply it.
        liveVideoInfoById(getIntent().getStringExtra("id"));
    }

    @Override
    public void setView() {
        setContentView(R.layout.live_room);
    }

    /**
     * Handles the avatar, back and enter buttons. The avatar opens the publisher's profile with
     * userId. Enter shows a loading dialog that the findIsOnLine callbacks close.
     */
    @OnClick({R.id.back, R.id.tv_enter, R.id.head})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.head:
                startActivity(new Intent(this, PersonHomepageAty.class).putExtra("id", userId));
                break;
            case R.id.tv_enter:
                LoadingDialog.getInstance(LiveroomAty.this).showLoadDialog("");
                findIsOnLine(rongChatroomId);
                break;
            case R.id.back:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Requests the live's details using the saved token and user id. The reply fills the text
     * views and the fields that enter and the avatar rely on, so nothing downstream works until
     * this succeeds.
     */
    public void liveVideoInfoById(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("id", id);
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(params.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .liveVideoInfoById(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The dialog is closed before the isFinishing check, so it is dismissed
                        // even when the screen is already closing.
                        LoadingDialog.closeLoadDialog();
                        if (LiveroomAty.this == null || LiveroomAty.this.isFinishing())
                            return;
                        if (response.body() == null) {
                            UIHelper.showToast(LiveroomAty.this, "加载失败,请重新加载~");
                            return;
                        }
                        // msg stays empty on success. It is set to the server's message when the
                        // code is not 200, or to a fixed text when reading the body fails, and the
                        // toast at the end shows it only when it is not empty.
                        String msg = "";
                        try {
                            String s = response.body().string();
                            L.e(s);
                            JSONObject json = JSON.parseObject(s);
                            if (json.getInteger("code") != 200) {
                                msg = json.getString("message");
                            } else {
                                JSONObject data = json.getJSONObject("data");
                                if (data != null) {
                                    // Each text view is only overwritten when its field is
                                    // non-empty, so missing values leave whatever the layout
                                    // shows.
                                    if (StringUtils.isNotEmpty(data.getString("publishNickName"))) {
                                        tv_name.setText(data.getString("publishNickName"));
                                        publishCnname = data.getString("publishNickName");
                                    } else if (StringUtils.isNotEmpty(data.getString("publishCnname"))) {
                                        tv_name.setText(data.getString("publishCnname"));
                                        publishCnname = data.getString("publishCnname");
                                    }
                                    if (StringUtils.isNotEmpty(data.getString("jobPosition"))) {
                                        tv_zhiwei.setText(data.getString("jobPosition"));
                                    }
                                    if (StringUtils.isNotEmpty(data.getString("introduction"))) {
                                        tv_jianjie.setText(data.getString("introduction"));
                                    }
                                    if (StringUtils.isNotEmpty(data.getString("title"))) {
                                        tv_zhuti.setText(data.getString("title"));
                                    }
                                    if (StringUtils.isNotEmpty(data.getString("remark"))) {
                                        tv_zhuti1.setText(data.getString("remark"));
                                    }
                                    if (StringUtils.isNotEmpty(data.getString("startTimeLabel"))) {
                                        tv_time1.setText(data.getString("startTimeLabel"));
                                    }
                                    if (StringUtils.isNotEmpty(data.getString("endTimeLabel"))) {
                                        tv_time2.setText(data.getString("endTimeLabel"));
                                    }
                                    // The fields below are assigned even when their values are
                                    // null, replacing any earlier values.
                                    GlideUtils.into(data.getString("headImgUrl"), head);
                                    url = data.getString("pullUrl");
                                    headImgUrl = data.getString("headImgUrl");
                                    userId = data.getString("publishUserId");
                                    rongChatroomId = data.getString("rongChatroomId");
                                    liveId = data.getString("id");
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(LiveroomAty.this, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        if (LiveroomAty.this == null || LiveroomAty.this.isFinishing())
                            return;
                        UIHelper.showToast(LiveroomAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Asks whether the chat room is live, then opens the matching screen. All three screens are
     * started with request 1002, so onActivityResult can close this screen when they report
     * RESULT_OK.
     */
    public void findIsOnLine(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("id", id);
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(params.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findIsOnLine(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            UIHelper.showToast(LiveroomAty.this, "加载失败,请重新加载~");
                            return;
                        }
                        String msg = "";
                        try {
                            String s = response.body().string();
                            L.e(s);
                            JSONObject json = JSON.parseObject(s);
                            // getIntValue returns 0 when "code" is missing, so a reply without a
                            // code takes the error-message path.
                            if (json.getIntValue("code") != 200) {
                                msg = json.getString("message");
                            } else {
                                // Only the exact string "0" means offline; any other value,
                                // including a missing "online", leads to the play screen. With
                                // "0", a non-empty "liveVideoTime" means the live is over, and an
                                // empty one means it has not started yet.
                                if ("0".equals(json.getString("online"))) {
                                    if (StringUtils.isNotEmpty(json.getString("liveVideoTime"))) {
                                        Intent intent = new Intent(LiveroomAty.this, LivefinishATY.class);
                                        intent.putExtra("headImgUrl", headImgUrl);
                                        intent.putExtra("publishCnname", publishCnname);
                                        intent.putExtra("time", json.getString("liveVideoTime"));
                                        startActivityForResult(intent, 1002);


                                    } else {
                                        Intent intent = new Intent(LiveroomAty.this, LiveWatingAty.class);
                                        startActivityForResult(intent, 1002);
                                    }
                                } else {
                                    Intent intent = new Intent(LiveroomAty.this, LivePlayAty.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("userId", userId);
                                    intent.putExtra("headImgUrl", headImgUrl);
                                    intent.putExtra("publishCnname", publishCnname);
                                    intent.putExtra("rongChatroomId", rongChatroomId);
                                    // getIntValue yields 0 when "count" is absent. For example,
                                    // online "1" with count 35 opens the play screen with count
                                    // 35.
                                    intent.putExtra("count", json.getIntValue("count"));
                                    intent.putExtra("id", liveId);

                                    startActivityForResult(intent, 1002);
                                    L.e("rongChatroomId" + rongChatroomId);
                                }
                                // Cleared so that a successful launch shows no toast.
                                msg = "";

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(LiveroomAty.this, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(LiveroomAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * The hardware back key leaves the same way as the back button, with RESULT_OK. Returning true
     * consumes the event so the default back handling does not also run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from a child screen closes this one and passes OK up the chain. Any
        // other result keeps this screen open so the user can press enter again.
        if (resultCode == RESULT_OK && requestCode == 1002) {
            setResult(RESULT_OK);
            finish();
        }
    }
    /**
     * Downloads url and saves it under name in the background with a new client per call. Retrofit
     * requires a base URL ending in "/", hence the appended slash; the full url is also passed to
     * the service call.
     */
    private void downloadFile(String url,String name) {
        L.e(url);
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client).baseUrl(url + "/")
                .build();
        RetrofitService service = retrofit.create(RetrofitService.class);
        Call<ResponseBody> call = service.downloadFile(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse( Call<ResponseBody> call,  Response<ResponseBody> response) {
                L.e(response.code() + "345");
                // Retrofit leaves the body null for non-2xx responses, so only successful
                // downloads are written. The write runs on a new thread because enqueue callbacks
                // run on the main thread on Android. On failure the download is only logged, and
                // the file is fetched again the next time the screen opens.
                if (response.body() != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            DownLoadManager.writeResponseBodyToDisk2(LiveroomAty.this,response.body(),url,name);
                        }
                    }).start();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                L.e("asdasdasd345");
            }
        });
    }
}
