/*
 * Lets the user attach one video, either recorded (result flag "2", kept as a file path) or chosen
 * in a picker (flag "3", kept as a LocalMedia list), optionally pick a topic and type text, then
 * publish it. On attach, onActivityResult grabs a frame from the video, saves it as a cover file,
 * stores its size as "W*H" in widthz and sizes the preview player from it. Publishing is two
 * chained requests: fileUpload sends the video and cover as multipart parts, and on code 200 the
 * returned URL list is passed to addInfo, which posts the JSON record and finishes with RESULT_OK.
 * The loading dialog opened in Onclick is closed inside these callbacks, not by Onclick itself.
 */
package com.alrovan.swplus.find;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.entity.LocalMedia;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.video.VideoRecorderActivity;
import com.alrovan.swplus.widget.EmptyControlVideo;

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

public class Sendpost1Aty extends Base1Activity {

    /**
     * Picker result, filled only by flag "3" in onActivityResult, where the reference is replaced
     * by the intent extra; together with path it decides whether publishing is allowed.
     */
    private ArrayList<LocalMedia> selectListz = new ArrayList<>();

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.player)
    EmptyControlVideo videoPlayer;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.rl_tag)
    RelativeLayout rl_tag;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    @BindView(R.id.iv_shanchu)
    ImageView iv_shanchu;
    @BindView(R.id.iv_camera)
    ImageView iv_camera;
    @BindView(R.id.ll_tag)
    LinearLayout ll_tag;

    /**
     * File path of a recorded video (flag "2"); set to "" by the delete button, and fileUpload
     * prefers it over selectListz when it is non-empty.
     */
    String path;
    /**
     * Topic id returned by TopicListAty under request 1002; set to "" when the tag is cleared, and
     * addInfo only sends it when it is non-empty.
     */
    String topid;
    /**
     * First-frame size as "width*height", e.g. "1080*1920", sent unchanged as videoSize in
     * addInfo.
     */
    String widthz;
    /**
     * Sets the header texts and a character counter; the counter only displays the length and
     * nothing here stops input past 1500.
     */
    @Override
    protected void initDate() {
        title.setText("发布内容");
        right_text.setText("发布");

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A 42-character text shows "42/1500".
                tv_num.setText(s.toString().length()+"/1500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.sendpost1_aty);
    }

    /**
     * Keeps the preview player's playback in step with the activity's pause and resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    /**
     * Single click handler for every bound view; Sendpost1Aty_ViewBinding routes each click here,
     * and the view id selects the branch.
     */
    @OnClick({R.id.back,R.id.ll_tag,R.id.iv_shanchu,R.id.rl_tag,R.id.iv_clear,R.id.right_text,R.id.iv_camera})
    public void Onclick(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.ll_tag:
                Intent intent2 = new Intent(this, TopicListAty.class);
                // Request code 1002 is handled in onActivityResult, which shows the chosen topic
                // name and stores its id.
                startActivityForResult(intent2,1002);
                break;
            case R.id.rl_tag:
                Intent intent4 = new Intent(this, TopicDetail.class).putExtra("id",topid);
                startActivity(intent4);
                break;
            // Removes the attached video by emptying both sources, so the publish check below
            // fails until a new video is attached; cover1 and widthz keep their values until the
            // next attach overwrites them.
            case R.id.iv_shanchu:
                path = "";
                selectListz.clear();
                iv_camera.setVisibility(View.VISIBLE);
                rl_video.setVisibility(View.GONE);
                // The callback is cleared before release, the same order used in onDestroy.
                videoPlayer.setVideoAllCallBack(null);
                videoPlayer.release();
                break;
            case R.id.iv_camera:
                Intent intent = new Intent(Sendpost1Aty.this, VideoRecorderActivity.class);
                // Request code 1001; the returned "flag" extra tells onActivityResult whether a
                // recording or a picked video came back.
                startActivityForResult(intent,1001);
                break;
            case R.id.iv_clear:
                topid = "";
                ll_tag.setVisibility(View.VISIBLE);
                rl_tag.setVisibility(View.GONE);
                tv_tag.setText("");
                break;
            case R.id.right_text:
                // A video is required from either source; the text may be empty because addInfo
                // substitutes a default caption.
                if (selectListz.isEmpty() && !StringUtils.isNotEmpty(path)){
                    UIHelper.showToast(this,"请上传视频");
                }else {
                    // The dialog stays open across both requests and is closed by the callbacks in
                    // fileUpload or addInfo.
                    LoadingDialog.getInstance(this).showLoadDialog("");
                    fileUpload();
                }
                break;
        }
    }

    /**
     * Second step of publishing: builds the post record from the text, optional topic, uploaded
     * video URL, cover URL (or "") and frame size, then posts it with the token passed as a
     * separate argument. Code 200 shows a toast, returns RESULT_OK and closes the screen; any
     * other code shows the server's "message".
     */
    private void addInfo(String videoUrl,String videoImage,String size){

        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        if (StringUtils.isNotEmpty(et.getText().toString())){
            object.put("infoContent",et.getText().toString());
        }else {
            // Empty text is replaced by a fixed default caption so the record always has content.
            object.put("infoContent","分享视频");
        }
        // Type is always 2 here, whichever way the video was attached.
        object.put("infoType",2);
        if (StringUtils.isNotEmpty(topid)){
            object.put("topicId",topid);
        }
        object.put("infoImg1",videoUrl);
        object.put("infoImg2",videoImage);
        object.put("videoSize",size);
        object.put("userId",SharedPreferencesUtils.getString("userId",""));

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),object.toJSONString());

        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).addInfo(body,SharedPreferencesUtils.getString("token",""));
        L.e(object.toJSONString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                String msg = "";
                // Retrofit leaves body() null for non-2xx HTTP responses, so server errors land
                // here rather than in the JSON parsing.
                if (response.body() == null) {
                    UIHelper.showToast(Sendpost1Aty.this, "加载失败,请重新加载~");
                } else {
                    try {
                        String result = response.body().string();
                        L.e(result);
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                        int code = jsonObject.getInteger("code");
                        switch (code) {
                            case 200:
                                UIHelper.showToast(Sendpost1Aty.this, "发布成功");
                                setResult(RESULT_OK);
                                finish();
                                break;
                            default:
                                msg = jsonObject.getString("message");
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }
                    // msg is filled only on the error paths, so a success shows a single toast.
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(Sendpost1Aty.this, msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(Sendpost1Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });

    }

    /**
     * 文件上传
     */
    private void fileUpload() {
        // First step of publishing: collects the video file and, when present, the cover image,
        // uploads them as multipart parts named "files" with the token as a parameter, and on code
        // 200 hands the returned URLs to addInfo.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("access_token", SharedPreferencesUtils.getString("token",""));

        List<MultipartBody.Part> newparts = new ArrayList<>();

        // files is a field reused by every upload, so it is emptied first; without this a second
        // publish would also resend the previous files.
        files.clear();
        // The video is always added before the cover, which is why the response list is read as
        // index 0 = video URL and index 1 = cover URL.
        if (StringUtils.isNotEmpty(path)){
            files.add(new File(path));
            if (cover1 != null){
                files.add(cover1);
            }
        }else if (!selectListz.isEmpty()){
            // When the picker produced a compressed copy, that file is uploaded instead of the
            // original, matching the file the preview plays.
            if (selectListz.get(0).isCompressed()){
                files.add(new File(selectListz.get(0).getCompressPath()));
            }else {
                files.add(new File(selectListz.get(0).getPath()));
            }
            if (cover1 != null){
                files.add(cover1);
            }
        }

        RequestBody requestBody;
        for (int i = 0; i < files.size(); i++) {
            // Each file becomes one part whose file name is taken from the File object.
            requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), files.get(i));
            MultipartBody.Part body = MultipartBody.Part.createFormData("files", files.get(i).getName(), requestBody);
            L.e(files.get(i).getName());
            newparts.add(body);
        }
        // only the parameter names are logged, the access token stays out of the log
        L.e(paramsMap.keySet().toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).fileUpload(paramsMap, newparts);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                String msg = "";
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(Sendpost1Aty.this, "请求失败,请重试!");
                } else {
                    try {
                        String result = response.body().string();
                        L.e(result);
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                        int code = jsonObject.getInteger("code");
                        switch (code) {
                            case 200:
                                List<String> list = JSON.parseObject(jsonObject.getString("list"),new TypeReference<List<String>>(){});
                                if (list != null && list.size() > 0) {
                                    // A one-element list means no cover URL came back, so addInfo
                                    // gets "" for the image.
                                    if (list.size() > 1){
                                        addInfo(list.get(0),list.get(1),widthz);
                                    }else {
                                        addInfo(list.get(0),"",widthz);
                                    }
                                }

                                // The dialog is deliberately left open on this path; addInfo's
                                // callbacks close it when the second request ends.
                                break;
                            default:
                                // Non-200 code: the dialog is closed here and the server message
                                // is shown after the switch.
                                LoadingDialog.closeLoadDialog();
                                msg = jsonObject.getString("message");
                        }
                    } catch (IOException e) {
                        LoadingDialog.closeLoadDialog();
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(Sendpost1Aty.this, msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(Sendpost1Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });

    }

    /**
     * Releases the player when the screen goes away, detaching its callback first as the delete
     * button does.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoPlayer.setVideoAllCallBack(null);
        videoPlayer.release();
    }

    /**
     * Files for the current upload, rebuilt by fileUpload on each publish.
     */
    List<File> files = new ArrayList<>();
    /**
     * Cover image saved from the latest attached video; stays null if no video was attached yet or
     * saving the frame failed.
     */
    File cover1 = null;

    /**
     * Request 1001 attaches a video: flag "2" is a recording given as a path, flag "3" a picker
     * list, and any other flag closes this screen. Request 1002 stores the chosen topic. Results
     * other than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1001){
            String type = data.getStringExtra("flag");
            if ("2".equals(type)){
                iv_camera.setVisibility(View.GONE);
                rl_video.setVisibility(View.VISIBLE);
                path = data.getStringExtra("path");

                MediaMetadataRetriever media = new MediaMetadataRetriever();
                // A frame is taken from the recorded file to serve both as cover image and as the
                // size source for the preview.
                media.setDataSource(path);
                Bitmap bitmap = media.getFrameAtTime();

                try {
                    // The cover always goes to the same file name in external storage, so each new
                    // attach overwrites the previous cover.
                    cover1 = UIHelper.saveFile(bitmap,Environment.getExternalStorageDirectory()+ "","coer.jpeg");
                } catch (IOException e) {
                    UIHelper.showToast(Sendpost1Aty.this,"生成图片失败");
                    e.printStackTrace();
                }

                // A 1080x1920 frame gives "1080*1920".
                widthz = bitmap.getWidth()+"*"+bitmap.getHeight();

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
                int w;
                int h;

                // Integer division: 1920/1080 is 1, so ordinary portrait video takes the else
                // branch; only a frame at least four times taller than wide, e.g. 400x1600 giving
                // 4, gets the fixed tall box of 150 by 75 (in dip2px units).
                if (bitmap.getHeight()/bitmap.getWidth()>3){
                    h = UIHelper.dip2px(Sendpost1Aty.this,150);
                    w = UIHelper.dip2px(Sendpost1Aty.this,150)/2;
                }else {
                    //获取宽固定值110，更具高比宽动态设置高的值
                    w = UIHelper.dip2px(this,110);
                    // Width is fixed and height follows the aspect ratio. With dip2px returning
                    // 110 and 150: a 1920x1080 frame gives h = 110*1080/1920 = 61, kept as is; a
                    // 1080x1920 frame gives h = 195, over 150, so the box becomes 150 high and
                    // 150*1080/1920 = 84 wide.
                    h = UIHelper.dip2px(this,110)*bitmap.getHeight()/bitmap.getWidth();

                    if (h > UIHelper.dip2px(this,150)){
                        h = UIHelper.dip2px(this,150);
                        w = UIHelper.dip2px(this,150)*bitmap.getWidth()/bitmap.getHeight();
                    }
                }

                layoutParams.width = w;
                layoutParams.height = h;
                videoPlayer.setLayoutParams(layoutParams);
                // The recorded file is played as a looping preview.
                videoPlayer.setUp("file://" + path,false,"");
                videoPlayer.setLooping(true);
                videoPlayer.startPlayLogic();
            }else if ("3".equals(type)){
                iv_camera.setVisibility(View.GONE);
                rl_video.setVisibility(View.VISIBLE);
                selectListz.clear();
                // The intent's list replaces the field, so the clear() above only empties the old
                // list object.
                selectListz = data.getParcelableArrayListExtra("video");
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                // The frame is read from the original path even when a compressed copy exists.
                media.setDataSource(selectListz.get(0).getPath());
                Bitmap bitmap = media.getFrameAtTime() ;
                widthz = bitmap.getWidth()+"*"+bitmap.getHeight();
                try {
                    cover1 = UIHelper.saveFile(bitmap,Environment.getExternalStorageDirectory()+ "","coer.jpeg");
                } catch (IOException e) {
                    UIHelper.showToast(Sendpost1Aty.this,"生成图片失败");
                    e.printStackTrace();
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
                int w;
                int h;

                if (bitmap.getHeight()/bitmap.getWidth()>3){
                    h = UIHelper.dip2px(Sendpost1Aty.this,150);
                    w = UIHelper.dip2px(Sendpost1Aty.this,150)/2;
                }else {
                    //获取宽固定值110，更具高比宽动态设置高的值
                    w = UIHelper.dip2px(this,110);
                    h = UIHelper.dip2px(this,110)*bitmap.getHeight()/bitmap.getWidth();

                    if (h > UIHelper.dip2px(this,150)){
                        h = UIHelper.dip2px(this,150);
                        w = UIHelper.dip2px(this,150)*bitmap.getWidth()/bitmap.getHeight();
                    }
                }

                layoutParams.width = w;
                layoutParams.height = h;
                videoPlayer.setLayoutParams(layoutParams);
                L.e(selectListz.get(0).getPath());
                // Plays the compressed copy when available, the same choice fileUpload makes for
                // the upload.
                if (selectListz.get(0).isCompressed()){
                    videoPlayer.setUp("file://"+selectListz.get(0).getCompressPath(),false,"");
                    videoPlayer.setLooping(true);
                    videoPlayer.startPlayLogic();
                }else {
                    videoPlayer.setUp("file://"+selectListz.get(0).getPath(),false,"");
                    videoPlayer.setLooping(true);
                    videoPlayer.startPlayLogic();
                }
            }else {
                // Any flag other than "2" or "3" closes the posting screen.
                finish();
            }
        }else if (resultCode == RESULT_OK && requestCode == 1002){
            // Swaps the "choose topic" row for the tag row showing the topic name; the id kept in
            // topid is sent by addInfo.
            ll_tag.setVisibility(View.GONE);
            rl_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(data.getStringExtra("name"));
            topid = data.getStringExtra("id");
        }
    }


}
