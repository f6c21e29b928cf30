/*
 * Runs the screen shown before a live broadcast. During setup it makes sure four images exist in a
 * folder on external storage, fetching any that are missing in the background, and deletes files
 * at several other paths if they exist. Tapping begin checks camera and microphone permissions,
 * then asks the server whether the room may go live; on code 200 it opens LiveAty for a result and
 * forwards this screen's intent extras. When LiveAty returns RESULT_OK this screen finishes too,
 * passing a flag up when one came back. The back button and the back key also finish it with
 * RESULT_OK.
 */
package com.alrovan.swplus.learn;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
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
import com.alrovan.swplus.http.DownLoadManager;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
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

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LiveBeginAty extends BaseActivity{
    /**
     * Filled in by the generated LiveBeginAty_ViewBinding, and null again after unbind.
     */
    @BindView(R.id.title)
    TextView title;

    /**
     * Sets the title, then prepares the image folder. The downloads started here finish
     * asynchronously after this method returns.
     */
    @Override
    protected void initDate() {
        title.setText("欢迎您来直播");

        // The folder sits under the external storage root. mkdirs creates it and any missing
        // parents, and does nothing when it already exists.
        File file = new File(Environment.getExternalStorageDirectory().getPath()+ File.separator+"直播助手"+File.separator+"pictemp");
        if (!file.exists()){
            file.mkdirs();
        }
        // Each of the four images is requested only when its file is missing, so once all four are
        // on disk later visits make no requests. The existence check runs now, while the write
        // happens later on another thread.
        File file1 = new File(file.getAbsolutePath(),"poor_network.png");
        if (!file1.exists()){
            downloadFile("https://cdn.example/file/qidongye1.png","poor_network.png");
        }
        File file2 = new File(file.getAbsolutePath(),"poor_network_land.png");
        if (!file2.exists()){
            downloadFile("https://cdn.example/file/qidongye2.png","poor_network_land.png");
        }
        File file3 = new File(file.getAbsolutePath(),"background_push_land.png");
        if (!file3.exists()){
            downloadFile("https://cdn.example/file/qidongye3.png","background_push_land.png");
        }
        File file4 = new File(file.getAbsolutePath(),"background_push.png");
        if (!file4.exists()){
            downloadFile("https://cdn.example/file/qidongye4.png","background_push.png");
        }

        // These paths join the folder name directly to a file name with no separator between them,
        // so they name files in the storage root itself, next to the folder. Any that exist are
        // deleted, and missing ones are skipped.
        String filename = Environment.getExternalStorageDirectory().getPath()+ File.separator+"直播助手"+"poor_network.png";
        File file5 = new File(filename);
        if (file5.exists()){
            file5.delete();
        }
        String filename2 = Environment.getExternalStorageDirectory().getPath()+ File.separator+"直播助手"+"poor_network_land.png";
        File file6 = new File(filename2);
        if (file6.exists()){
            file6.delete();
        }
        String filename3 = Environment.getExternalStorageDirectory().getPath()+ File.separator+"直播助手"+"background_push_land.png";
        File file7 = new File(filename3);
        if (file7.exists()){
            file7.delete();
        }
        String filename4 = Environment.getExternalStorageDirectory().getPath()+ File.separator+"直播助手"+"background_push.png";
        File file8 = new File(filename4);
        if (file8.exists()){
            file8.delete();
        }
        String filename5 = Environment.getExternalStorageDirectory().getPath()+ File.separator+"直播助手"+"background_push._landpng.png";
        File file9 = new File(filename5);
        if (file9.exists()){
            file9.delete();
        }
        String filename6 = Environment.getExternalStorageDirectory().getPath()+ File.separator+"直播助手"+"background_push_land.png.png";
        File file10 = new File(filename6);
        if (file10.exists()){
            file10.delete();
        }
        String filename7 = Environment.getExternalStorageDirectory().getPath()+ File.separator+"直播助手"+"background_push.png.png";
        File file11 = new File(filename7);
        if (file11.exists()){
            file11.delete();
        }

    }

    @Override
    public void setView() {
        setContentView(R.layout.live_begin);
    }

    private static final int RC_CAMERA = 124;

    /**
     * Called on the begin tap and, through the annotation, again after a successful permission
     * request. Only when both camera and microphone are granted does it go on to the server check,
     * using the rongChatroomId extra as the room id.
     */
    @AfterPermissionGranted(RC_CAMERA)
    public void writeExternalStoreageTask() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            //判断是否可以开启直播
            findIsOnLine(getIntent().getStringExtra("rongChatroomId"));

        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.WRITE_STORAGE),
                    RC_CAMERA, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        }
    }

    /**
     * The generated binding routes clicks on both ids here. Back ends the screen with RESULT_OK,
     * matching the back key.
     */
    @OnClick({R.id.back, R.id.iv_begin})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.iv_begin:
                writeExternalStoreageTask();
                break;
        }
    }

    /**
     * 返回键：设置结果并关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Gives the same result as the back button, so the caller receives RESULT_OK however the
        // user leaves. Returning true consumes the event so the default back handling does not
        // also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles only a RESULT_OK reply to request 1002, the code used when LiveAty is started. Any
     * other result leaves this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1002:
                    if (data!=null){
                        // A non-empty flag from LiveAty is passed up as flag "1". In every other
                        // case, including no data at all, the caller gets a plain RESULT_OK, and
                        // this screen finishes either way.
                        if (StringUtils.isNotEmpty(data.getStringExtra("flag"))){
                            Intent intent = new Intent();
                            intent.putExtra("flag","1");
                            setResult(RESULT_OK,intent);
                            finish();
                        }else {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }else {
                        setResult(RESULT_OK);
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * Builds a fresh client and Retrofit instance for each download. The URL plus a trailing slash
     * serves as base URL, because Retrofit requires the base URL to end in '/', and the full URL
     * is also passed to the request.
     */
    private void downloadFile(final String url ,final String fileName) {
        L.e(url);
        OkHttpClient client = new OkHttpClient.Builder()
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(url+"/")
                .build();

        RetrofitService webInterface = retrofit.create(RetrofitService.class);

        retrofit2.Call<ResponseBody> call = webInterface.downloadFile(url);
        
        // Retrofit's body() is null for a non-success status, so such responses write nothing, and
        // failures are only logged. The disk write runs on a new thread so it does not block the
        // callback's thread.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                L.e(response.code()+"345");
                if (response.body()!=null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            DownLoadManager.writeResponseBodyToDisk2(LiveBeginAty.this, response.body(),url,fileName);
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


    /**
     * Asks the server whether a live session may start for the given room id, sending the saved
     * token and user id. Missing preferences are sent as empty strings.
     */
    public void findIsOnLine(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token",""));
        params.put("id", id);
        params.put("userId", SharedPreferencesUtils.getString("userId",""));
        // 不记录 access_token
        L.e("id=" + params.get("id") + ", userId=" + params.get("userId"));
        retrofit2.Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).findIsOnLine(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed on every reply and on failure, before any other
                // check.
                LoadingDialog.closeLoadDialog();
                // A null body, which Retrofit gives for a non-success status, ends the handler
                // without any message.
                if (response.body() == null) {
                    return;
                }
                String msg = "";
                try {
                    String jsonstr = response.body().string();
                    L.e(jsonstr);
                    //结果封装
                    JSONObject object = JSON.parseObject(jsonstr);
                    // Any code other than 200 shows the server's message. On 200 the live room
                    // opens, and this screen waits for its result under request code 1002.
                    if (object.getIntValue("code") != 200) {
                        msg = object.getString("message");
                    } else {
                        //状态码是200，跳转到直播间
                        Intent intent = new Intent(LiveBeginAty.this,LiveAty.class);
                        // The incoming url extra is forwarded under the key url_key, while the
                        // other extras keep their names. count comes from the response and is 0
                        // when absent, since getIntValue returns 0 for a missing key.
                        intent.putExtra("url_key",getIntent().getStringExtra("url"));
                        intent.putExtra("headImgUrl",getIntent().getStringExtra("headImgUrl"));
                        intent.putExtra("publishCnname",getIntent().getStringExtra("publishCnname"));
                        intent.putExtra("rongChatroomId",getIntent().getStringExtra("rongChatroomId"));
                        intent.putExtra("id",getIntent().getStringExtra("id"));
                        intent.putExtra("count",object.getIntValue("count"));
                        startActivityForResult(intent,1002);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Reading the body can fail even after a successful status, and in that case a
                    // fixed message is shown instead.
                    msg = "服务器返回数据失败!";
                }
                // A toast appears only when msg was set, so a successful start shows nothing.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(LiveBeginAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(LiveBeginAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
