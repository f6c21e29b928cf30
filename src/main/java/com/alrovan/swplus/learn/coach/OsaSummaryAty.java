/*
 * Shows and edits the summary report of a five-section OSA flow for one order. initDate reads
 * orderId, isUser and toUserId from the launching intent, attaches the list adapter and calls
 * osaFinalReportSelect, which fills the text views, image URLs and parameter list from JSON
 * objects keyed "7", "11", "13", "14", "19" and "20". Each edit tap opens a sign screen through
 * startActivityForResult with request code 1001, 1002 or 1003, and onActivityResult writes the
 * returned values back into the same views and URL fields. Image and video taps therefore always
 * open whatever URL was loaded or edited last. Leaving asks for confirmation, and generating the
 * report opens WebOsaAty with the order identifiers and then finishes.
 */
package com.alrovan.swplus.learn.coach;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.OsaAdvance1Adapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.ImageshowActivity;
import com.alrovan.swplus.find.PlayActivity;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OsaSummaryAty extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_step1)
    TextView tv_step1;
    @BindView(R.id.tv_step2)
    TextView tv_step2;
    @BindView(R.id.tv_step3_1)
    TextView tv_step3_1;
    @BindView(R.id.tv_step3_2)
    TextView tv_step3_2;
    @BindView(R.id.tv_step3_3)
    TextView tv_step3_3;
    @BindView(R.id.tv_step4)
    TextView tv_step4;
    @BindView(R.id.tv_step5)
    TextView tv_step5;
    @BindView(R.id.listview)
    MyListView listView;
    /**
     * Single list instance shared with advance1Adapter; it is always changed in place with clear
     * and addAll, so the adapter keeps seeing the same object. It is also serialized to JSON when
     * section 5 is edited.
     */
    List<Map<String, String>> paramsList = new ArrayList<>();

    OsaAdvance1Adapter advance1Adapter;

    @BindView(R.id.iv_sign_step1)
    RoundedImageView iv_sign_step1;
    @BindView(R.id.iv_sign_step2)
    RoundedImageView iv_sign_step2;
    @BindView(R.id.iv_sign_step3_1)
    RoundedImageView iv_sign_step3_1;
    @BindView(R.id.iv_sign_step3_2)
    RoundedImageView iv_sign_step3_2;
    @BindView(R.id.iv_sign_step4)
    RoundedImageView iv_sign_step4;
    @BindView(R.id.iv_sign_step5)
    RoundedImageView iv_sign_step5;
    /**
     * Identifiers copied from the launching intent. They are passed on to the server request, the
     * edit screens and WebOsaAty, and are null if the extra is missing.
     */
    String orderId;
    String isUser;
    String toUserId;
    @Override
    protected void initDate() {
        title.setText("总结报告");
        orderId=getIntent().getStringExtra("orderId");
        isUser=getIntent().getStringExtra("isUser");
        toUserId=getIntent().getStringExtra("toUserId");
        // The adapter has to exist before osaFinalReportSelect runs, because the response callback
        // calls notifyDataSetChanged on it.
        advance1Adapter=new OsaAdvance1Adapter(this,paramsList);
        listView.setAdapter(advance1Adapter);
        // The request is asynchronous, so the URL fields below stay null and the views keep their
        // layout values until the response arrives.
        osaFinalReportSelect();
    }

    @Override
    public void setView() {
        setContentView(R.layout.osa_summary);

    }
    /**
     * Current URLs for each section's signature image, plus the step-3 video and its preview
     * picture. The server response sets them first, and onActivityResult replaces them; a tap
     * before either has run sends null to the opened screen.
     */
    String step1_img,step2_img,step3_img,step4_img,step5_img,contentVideoUrlStep,contentPictureUrlStep;

    /**
     * Section 1 edit opens OsaSignAty7 with step 7 and request code 1001. onActivityResult reads a
     * "step" extra from the result to choose the section, so the values 7, 11 and 19 used here
     * must match the branches there.
     */
    @OnClick({R.id.ll_edit_step1,R.id.iv_sign_step1})
    public void Onclick1(View view){
        switch (view.getId()){
            case R.id.ll_edit_step1:
                startActivityForResult(new Intent(this,OsaSignAty7.class)
                        .putExtra("orderId",orderId)
                        .putExtra("step",7)
                        .putExtra("pic",step1_img)
                        .putExtra("name",tv_step1.getText().toString())
                        ,1001);
                break;
            case R.id.iv_sign_step1:
                // Opens the full-screen viewer with a one-element list, starting at index 0.
                Intent intentImage = new Intent(OsaSummaryAty.this, ImageshowActivity.class);
                ArrayList<String> pics = new ArrayList<>();
                pics.add(step1_img);
                intentImage.putStringArrayListExtra("pic", pics);
                intentImage.putExtra("position", 0);
                startActivity(intentImage);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
        }
    }


    /**
     * Same pattern as section 1, but with step 11, so the 1001 result updates tv_step2 and
     * iv_sign_step2.
     */
    @OnClick({R.id.ll_edit_step2,R.id.iv_sign_step2})
    public void Onclick2(View view){
        switch (view.getId()){
            case R.id.ll_edit_step2:
                startActivityForResult(new Intent(OsaSummaryAty.this,OsaSignAty7.class)
                        .putExtra("orderId",orderId)
                        .putExtra("step",11)
                        .putExtra("pic",step2_img)
                        .putExtra("name",tv_step2.getText().toString())
                        ,1001);
                break;
            case R.id.iv_sign_step2:
                Intent intentImage = new Intent(OsaSummaryAty.this, ImageshowActivity.class);
                ArrayList<String> pics = new ArrayList<>();
                pics.add(step2_img);
                intentImage.putStringArrayListExtra("pic", pics);
                intentImage.putExtra("position", 0);
                startActivity(intentImage);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
        }
    }
    /**
     * Section 3 has two media views. iv_sign_step3_1 shows the preview picture from section "14"
     * and plays its video, while iv_sign_step3_2 shows the signature from section "13".
     */
    @OnClick({R.id.ll_edit_step3,R.id.iv_sign_step3_1,R.id.iv_sign_step3_2})
    public void Onclick3(View view){
        switch (view.getId()){
            case R.id.iv_sign_step3_1:
                // PlayActivity receives the video URL as "url" and its preview picture as "url1".
                Intent intentVideo = new Intent(OsaSummaryAty.this, PlayActivity.class);
                intentVideo.putExtra("url",contentVideoUrlStep);
                intentVideo.putExtra("url1",contentPictureUrlStep);
                 startActivity(intentVideo);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.iv_sign_step3_2:
                Intent intentImage = new Intent(OsaSummaryAty.this, ImageshowActivity.class);
                ArrayList<String> pics = new ArrayList<>();
                pics.add(step3_img);
                intentImage.putStringArrayListExtra("pic", pics);
                intentImage.putExtra("position", 0);
                startActivity(intentImage);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            // Editing section 3 uses its own screen and request code 1003. It sends all three
            // texts and all three URLs, which come back under the same extra names.
            case R.id.ll_edit_step3:
                startActivityForResult(new Intent(OsaSummaryAty.this,OsaSign13Aty.class)
                        .putExtra("orderId",orderId)
                        .putExtra("name1",tv_step3_1.getText().toString())
                        .putExtra("name2",tv_step3_2.getText().toString())
                        .putExtra("name3",tv_step3_3.getText().toString())
                        .putExtra("pic",step3_img)
                        .putExtra("pic1",contentVideoUrlStep)
                        .putExtra("pic2",contentPictureUrlStep)
                        ,1003);
                break;
        }
    }
    /**
     * Section 4 reuses OsaSignAty7 with step 19 and request code 1001.
     */
    @OnClick({R.id.ll_edit_step4,R.id.iv_sign_step4})
    public void Onclick4(View view){
        switch (view.getId()){
            case R.id.ll_edit_step4:
                startActivityForResult(new Intent(OsaSummaryAty.this,OsaSignAty7.class)
                        .putExtra("orderId",orderId)
                        .putExtra("step",19)
                        .putExtra("pic",step4_img)
                        .putExtra("name",tv_step4.getText().toString())
                        ,1001);
                break;
            case R.id.iv_sign_step4:
                Intent intentImage = new Intent(OsaSummaryAty.this, ImageshowActivity.class);
                ArrayList<String> pics = new ArrayList<>();
                pics.add(step4_img);
                intentImage.putStringArrayListExtra("pic", pics);
                intentImage.putExtra("position", 0);
                startActivity(intentImage);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
        }
    }
    /**
     * Section 5 opens OsaSign20Aty with request code 1002. It sends the parameter list as a JSON
     * string under "params", and onActivityResult parses a string of the same shape back into the
     * list.
     */
    @OnClick({R.id.ll_edit_step5,R.id.iv_sign_step5})
    public void Onclick5(View view){
        switch (view.getId()){
            case R.id.ll_edit_step5:
                startActivityForResult(new Intent(OsaSummaryAty.this,OsaSign20Aty.class)
                        .putExtra("orderId",orderId)
                        .putExtra("name",tv_step5.getText().toString())
                        .putExtra("pic",step5_img)
                        .putExtra("params", JSONObject.toJSONString(paramsList))
                        ,1002);
                break;
            case R.id.iv_sign_step5:
                Intent intentImage = new Intent(OsaSummaryAty.this, ImageshowActivity.class);
                ArrayList<String> pics = new ArrayList<>();
                pics.add(step5_img);
                intentImage.putStringArrayListExtra("pic", pics);
                intentImage.putExtra("position", 0);
                startActivity(intentImage);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
        }
    }

    /**
     * Intercepts only the back key. Returning true consumes the event, so the activity closes only
     * through the dialog's confirm button. Every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(OsaSummaryAty.this)
                    .setMessage("您确定要退出吗，退出后将不能修改此报告")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();

                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The on-screen back button shows the same exit confirmation as the back key. The btn button
     * asks for confirmation before generating the report.
     */
    @OnClick({R.id.back, R.id.btn})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                new AlertDialog.Builder(OsaSummaryAty.this)
                        .setMessage("您确定要退出吗，退出后将不能修改此报告")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.btn:
                new AlertDialog.Builder(OsaSummaryAty.this)
                        .setMessage("您确定要生成报告吗，生成后将不能修改此报告")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                // WebOsaAty is started before finish, so the user lands on it
                                // instead of the previous screen, and this summary cannot be
                                // returned to.
                                startActivity(new Intent(OsaSummaryAty.this, WebOsaAty.class)
                                .putExtra("orderId",orderId)
                                .putExtra("isUser",isUser)
                                .putExtra("toUserId",toUserId));
                                finish();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                break;
        }
    }



    /**
     * Builds the request parameters: the token and userId from SharedPreferences (defaulting to
     * empty strings), orderId, and osaType fixed at "1". It then enqueues the call. Retrofit on
     * Android delivers these callbacks on the main thread, which lets them update views directly.
     */
    private void osaFinalReportSelect(){
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("orderId", orderId);

        map.put("osaType", "1");
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .osaFinalReportSelect(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closes the shared loading dialog first, so it is dismissed on every response
                // path.
                LoadingDialog.closeLoadDialog();
                L.e(response.code() + "qqq");
                String message;
                // Retrofit returns a null body for unsuccessful HTTP responses. That case shows a
                // retry toast and returns early, skipping the message toast at the end.
                if (null != response.body()) {
                    try {
                        String body = response.body().string();
                        L.e(body);


                        JSONObject jsonObject = JSON.parseObject(body);
                        int code = jsonObject.getInteger("code");
                        // Any code other than 200 takes the server's "message" field, which is
                        // shown at the end; no view is touched.
                        if (code != 200) {
                            message = jsonObject.getString("message");
                        } else {
                            // An empty message suppresses the final toast, so a successful load
                            // shows nothing.
                            message="";
                            // report sections are keyed by step number
                            JSONObject content=jsonObject.getJSONObject("7");
                            // Every section is optional. A missing key leaves that section's views
                            // and URL field unchanged, and the later sections are still processed.
                            if(content!=null){
                                tv_step1.setText(content.getString("contentTargetStep"));
                                step1_img=content.getString("contentSignUrlStep");
                                GlideUtils.into169Course(content.getString("contentSignUrlStep"),iv_sign_step1);
                            }
                            JSONObject content2=jsonObject.getJSONObject("11");
                            if(content2!=null){
                                tv_step2.setText(content2.getString("contentObjStep"));
                                step2_img=content2.getString("contentSignUrlStep");
                                GlideUtils.into169Course(content2.getString("contentSignUrlStep"),iv_sign_step2);
                            }

                            // Section "13" fills all three step-3 texts and sets the signature
                            // into the second step-3 image.
                            JSONObject content3=jsonObject.getJSONObject("13");
                            if(content3!=null){
                                tv_step3_1.setText(content3.getString("contentTargetStep"));
                                tv_step3_2.setText(content3.getString("contentObjStep"));
                                tv_step3_3.setText(content3.getString("contentMissionStep"));
                                step3_img=content3.getString("contentSignUrlStep");
                                GlideUtils.into169Course(content3.getString("contentSignUrlStep"),iv_sign_step3_2);
                            }
                            // Section "14" only supplies the step-3 video and its preview picture;
                            // the preview is loaded into the first step-3 image.
                            JSONObject content13=jsonObject.getJSONObject("14");
                            if(content13!=null){
                                contentVideoUrlStep=content13.getString("contentVideoUrlStep");
                                contentPictureUrlStep=content13.getString("contentPictureUrlStep");
                                GlideUtils.into169Course(content13.getString("contentPictureUrlStep"),iv_sign_step3_1);
                            }
                            JSONObject content4=jsonObject.getJSONObject("19");
                            if(content4!=null){
                                tv_step4.setText(content4.getString("contentPolicyStep"));
                                step4_img=content4.getString("contentSignUrlStep");
                                GlideUtils.into169Course(content4.getString("contentSignUrlStep"),iv_sign_step4);
                            }
                            // Section "20" carries the name, the signature and a "param" field.
                            // That field is itself a JSON string, so it is parsed a second time
                            // into a list of string maps.
                            JSONObject content5=jsonObject.getJSONObject("20");
                            if(content5!=null){
                                tv_step5.setText(content5.getString("osaName"));
                                step5_img=content5.getString("contentSignUrlStep");
                                GlideUtils.into169Course(content5.getString("contentSignUrlStep"),iv_sign_step5);
                               List<Map<String,String>>paramsList2= JSON.parseObject(content5.getString("param"), new TypeReference<List<Map<String,String>>>(){});
                                // The list is replaced only when the parsed result is non-empty. A
                                // "param" of "[]", or a missing one, keeps the current rows.
                                if(paramsList2!=null&&paramsList2.size()>0){
                                    paramsList.clear();
                                    paramsList.addAll(paramsList2);
                                    advance1Adapter.notifyDataSetChanged();
                                }

                            }
                        }
                    } catch (IOException e) {
                        // Reading the body stream can throw. That sets a generic error message
                        // instead of leaving message unassigned.
                        e.printStackTrace();
                        message = "服务器返回数据失败!";
                    }
                } else {
                    UIHelper.showToast("加载失败，请重试！");
                    return;
                }
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(OsaSummaryAty.this, message);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure, such as no connection or a timeout, ends here instead of in
                // onResponse.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(OsaSummaryAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Only RESULT_OK results are applied; a cancelled edit leaves every view and field as it was.
     * Request code 1003 maps to section 3, 1002 to section 5, and 1001 to sections 1, 2 and 4,
     * told apart by the "step" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1003:
                    if(data!=null){
                        // All three step-3 texts are replaced together, but only the first text is
                        // checked for emptiness.
                        if(StringUtils.isNotEmpty(data.getStringExtra("name1"))){
                            tv_step3_1.setText(data.getStringExtra("name1"));
                            tv_step3_2.setText(data.getStringExtra("name2"));
                            tv_step3_3.setText(data.getStringExtra("name3"));
                        }
                        // Each URL is replaced only when the result carries a non-empty one, so a
                        // returned empty picture keeps the previous image.
                        if(StringUtils.isNotEmpty(data.getStringExtra("pic"))){
                            step3_img=data.getStringExtra("pic");
                            GlideUtils.into169Course(step3_img,iv_sign_step3_2);
                        }
                        // The video and preview URLs are replaced as a pair, checked only on the
                        // video extra "pic1".
                        if(StringUtils.isNotEmpty(data.getStringExtra("pic1"))){
                            contentVideoUrlStep=data.getStringExtra("pic1");
                            contentPictureUrlStep=data.getStringExtra("pic2");
                            GlideUtils.into169Course(contentPictureUrlStep,iv_sign_step3_1);
                        }
                    }
                    break;
                case 1002:
                    if(data!=null){
                        // Unlike the picture, the section-5 name is written without an emptiness
                        // check.
                        tv_step5.setText(data.getStringExtra("name"));
                        if(StringUtils.isNotEmpty(data.getStringExtra("pic"))){
                            step5_img=data.getStringExtra("pic");
                            GlideUtils.into169Course(step5_img,iv_sign_step5);
                        }
                        // Applies the same rule as the server load: an empty or missing list keeps
                        // the current rows, and a non-empty one replaces them in place.
                        if(StringUtils.isNotEmpty(data.getStringExtra("params"))){
                            List<Map<String,String>>paramsList2= JSON.parseObject(data.getStringExtra("params"), new TypeReference<List<Map<String,String>>>(){});
                            if(paramsList2!=null&&paramsList2.size()>0){
                                paramsList.clear();
                                paramsList.addAll(paramsList2);
                                advance1Adapter.notifyDataSetChanged();
                            }
                        }

                    }
                    break;
                case 1001:
                    if (data != null) {
                        // The default 0 matches no branch, so a 1001 result without a known step
                        // is ignored.
                        int step = data.getIntExtra("step", 0);
                        if(step==7){
                            tv_step1.setText(data.getStringExtra("name"));
                            if(StringUtils.isNotEmpty(data.getStringExtra("pic"))){
                                step1_img=data.getStringExtra("pic");
                                GlideUtils.into169Course(step1_img,iv_sign_step1);
                            }
                        }else  if(step==11){
                            tv_step2.setText(data.getStringExtra("name"));
                            if(StringUtils.isNotEmpty(data.getStringExtra("pic"))){
                                step2_img=data.getStringExtra("pic");
                                GlideUtils.into169Course(step2_img,iv_sign_step2);
                            }
                        }else  if(step==19){
                            tv_step4.setText(data.getStringExtra("name"));
                            if(StringUtils.isNotEmpty(data.getStringExtra("pic"))){
                                step4_img=data.getStringExtra("pic");
                                GlideUtils.into169Course(step4_img,iv_sign_step4);
                            }
                        }
                    }

                    break;

            }
        }
    }
}
