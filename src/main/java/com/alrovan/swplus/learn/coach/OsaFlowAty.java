/*
 * Runs a twenty-step workshop for one order. Each step shows a fragment in the fr_contain
 * container, collects text, images or a video, uploads the files, then posts the step's content as
 * JSON and moves to the next step. The current step lives in index, which starts one past the
 * "steps" intent extra and goes up only after a server reply with code 200; index also keys the
 * draft text saved in preferences as "osaFlow" plus the step number. Plain steps go through
 * fileUpload and then osaStepSubmit, while steps 7, 11, 13, 19 and 20 go through fileUpload and
 * then osaStepSubmit1 with field names chosen per step. Step 14 grabs a cover frame, re-encodes
 * large videos with FFmpeg, and uploads through shortVideoUpload before osaStepSubmit1. When step
 * 20 succeeds, index reaches 21 and the flow hands over to OsaSummaryAty.
 */
package com.alrovan.swplus.learn.coach;

import android.Manifest;
import android.animation.Animator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.MyProgressDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.HttpUtil2;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.FullyGridLayoutManager;
import com.alrovan.swplus.widget.GridImageAdapter;
import com.alrovan.swplus.widget.NumberProgressBar;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OsaFlowAty extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_bc)
    TextView tv_bc;
    @BindView(R.id.tv_jl)
    TextView tv_jl;
    @BindView(R.id.ll_record)
    LinearLayout ll_record;
    /**
     * Image grid for plain steps. selectList is the list the adapter shows; onActivityResult
     * replaces it wholesale, so the adapter must be handed each new list.
     */
    GridImageAdapter adapter;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Intent extras read once in initDate. orderId goes into every submit body, while isUser and
     * toUserId are only passed on to OsaSummaryAty after the last step.
     */
    String orderId;
    String steps;
    String isUser;
    String toUserId;

    MyProgressDialog dialog;
    NumberProgressBar.OnProgressBarListener listener;


    /**
     * Video file that shortVideoUpload sends. It is set to the picked file when no re-encode is
     * needed, or by createFile to the FFmpeg output path, which MyRxFFmpegSubscriber.onFinish
     * uploads once the run ends.
     */
    File outFile;

    //==========  时间计算  ===========
    private long startTime;
    /**
     * System.nanoTime readings taken when the transcode progress dialog opens and when the result
     * dialog shows; their difference is the elapsed time shown to the user.
     */
    private long endTime;
    /**
     * Progress dialog of the running transcode; it is null until the first openProgressDialog
     * call, which is why the setters check for null.
     */
    private ProgressDialog mProgressDialog;


    @Override
    protected void initDate() {
        title.setText("OSA工作坊流程系统");
        orderId = getIntent().getStringExtra("orderId");
        steps = getIntent().getStringExtra("steps");
        isUser = getIntent().getStringExtra("isUser");
        toUserId = getIntent().getStringExtra("toUserId");
        // steps is read as the count of finished steps, so index is the step to show now; for
        // example, steps "6" gives index 7 and the signing fragment. The extra must be a decimal
        // string, since Integer.parseInt throws NumberFormatException otherwise.
        index = Integer.parseInt(steps) + 1;
        android.support.v4.app.FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();

        // Every step from 1 to 20 has a case here. Steps with their own input fragment hide tv_jl,
        // which opens the ll_record panel, and get a fixed tag, because the btn handler looks each
        // fragment up again by that tag. The other listed steps use OasflowFg with tv_jl visible.
        // An index outside 1 to 20 adds no fragment.
        switch (index) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 15:
            case 16:
            case 17:
            case 18:
                tv_jl.setVisibility(View.VISIBLE);
                transaction.add(R.id.fr_contain, OasflowFg.newInstance(index), "first");
                break;
            case 7:
                tv_jl.setVisibility(View.GONE);
                transaction.add(R.id.fr_contain, OsaSignFg.newInstance(index), "osasign");
                break;
            case 11:
                tv_jl.setVisibility(View.GONE);
                transaction.add(R.id.fr_contain, OsaObjetiveFg.newInstance(index), "osaObjetive");
                break;
            case 13:
                tv_jl.setVisibility(View.GONE);
                transaction.add(R.id.fr_contain, OsaTargetFg.newInstance(index), "osaTarget");
                break;
            case 14:
                tv_jl.setVisibility(View.GONE);
                // Step 14 is the only fragment built from orderId instead of the step number.
                transaction.add(R.id.fr_contain, OsaspFg.newInstance(orderId), "osasp");
                break;
            case 19:
                tv_jl.setVisibility(View.GONE);
                transaction.add(R.id.fr_contain, OsaStrategyFg.newInstance(index), "osaStrategy");
                break;
            case 20:
                tv_jl.setVisibility(View.GONE);
                transaction.add(R.id.fr_contain, OsaAdvanceFg.newInstance(index), "osaAdvance");
                break;

        }


        transaction.commit();
        // Four columns; setSelectMax(9) matches maxSelectNum(9) in camera, so the grid and the
        // picker agree on the limit.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, FullyGridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(9);
        recyclerView.setAdapter(adapter);
        // Restores the draft saved under this step's key by onPause, the back key or the back
        // view, then puts the cursor after the last character.
        et_content.setText(SharedPreferencesUtils.getString("osaFlow" + index, ""));
        et_content.setSelection(et_content.getText().toString().length());
    }

    /**
     * Opens the multi-image picker when CAMERA is granted; otherwise it asks for the permission
     * with RC_CAMERA. The AfterPermissionGranted annotation marks this method for EasyPermissions
     * to run again once that request code is granted.
     */
    @AfterPermissionGranted(RC_CAMERA)
    public void camera() {
        //先判断照相机权限
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // selectionMedia(selectList) opens the picker with the current images already checked.
            // Request code CHOOSE_REQUEST is the one onActivityResult checks.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(9)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    .selectionMedia(selectList)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
//申请打开照相机权限
            EasyPermissions.requestPermissions(this, "需要访问相机权限", OsaFlowAty.RC_CAMERA, Manifest.permission.CAMERA);
        }


    }

    @Override
    public void setView() {
        setContentView(R.layout.osa_flow_aty);

    }

    /**
     * Request code shared by the permission request and the AfterPermissionGranted annotation;
     * both must carry the same value for the retry to find this method.
     */
    private static final int RC_CAMERA = 124;
    //回调监听
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Tapping the grid's add tile goes through camera, so the permission check runs on
            // every tap.
            camera();

        }
    };

    /**
     * Rebuilt by fileUpload on each call from the chosen images' best available paths.
     */
    List<File> files1 = new ArrayList<>();
    /**
     * URLs returned by the most recent image upload. fileUpload fills it, osaStepSubmit sends it
     * as contentUrlSteps, and it is cleared before a text-only submit so URLs from an earlier step
     * are not sent again.
     */
    private List<String> severImgs = new ArrayList<>();//服务器图片


    @Override
    protected void onPause() {
        super.onPause();
        // Saves the draft on every pause, so switching apps or opening the picker keeps this
        // step's text.
        SharedPreferencesUtils.commitString("osaFlow" + index, et_content.getText().toString());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first closes the ll_record panel if it is open and only finishes on the next press.
        // The draft is saved in both cases, and the event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPreferencesUtils.commitString("osaFlow" + index, et_content.getText().toString());
            if (ll_record.getVisibility() == View.VISIBLE) {
                ll_record.setVisibility(View.GONE);
            } else {
                finish();
            }
            return true;
        } else
            return super.onKeyDown(keyCode, event);

    }

    /**
     * Current step number. The default 1 is overwritten in initDate, and both submit callbacks
     * raise it by one after success.
     */
    int index = 1;

    @OnClick({R.id.back, R.id.btn, R.id.tv_bc, R.id.iv_close, R.id.view_record, R.id.tv_jl})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Same handling as the hardware back key in onKeyDown: save the draft, then close
                // the panel or finish.
                SharedPreferencesUtils.commitString("osaFlow" + index, et_content.getText().toString());
                if (ll_record.getVisibility() == View.VISIBLE) {
                    ll_record.setVisibility(View.GONE);
                } else {
                    finish();
                }

                break;
            case R.id.tv_jl:
                // The panel is made visible before the slide-in starts; an animation on a GONE
                // view would not be seen.
                ll_record.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.SlideInUp).duration(400)
                        .withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {


                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }
                        })
                        .playOn(findViewById(R.id.ll_record));
                break;
            // Checks the current step's fragment and starts its upload. Each early return happens
            // before the loading dialog opens, so the dialog only appears right before a request.
            case R.id.btn:
                if (index == 7) {
                    // If no fragment carries this tag, fg is null and the click does nothing.
                    OsaSignFg fg = (OsaSignFg) this.getSupportFragmentManager().findFragmentByTag("osasign");
                    if (fg != null) {
                        if (StringUtils.isNotEmpty(fg.getEditText())) {

                        } else {
                            UIHelper.showToast("请输入目标");
                            return;
                        }
                        if (!fg.selectList.isEmpty()) {

                        } else {
                            UIHelper.showToast("请上传图片");
                            return;
                        }
                        LoadingDialog.getInstance(this).showLoadDialog("");
                        // fileUpload hands content[0] on as the text for step 7, so the text must
                        // be the first vararg.
                        fileUpload(fg.selectList, 7, fg.getEditText());

                    }

                } else if (index == 11) {
                    OsaObjetiveFg fg = (OsaObjetiveFg) this.getSupportFragmentManager().findFragmentByTag("osaObjetive");
                    if (fg != null) {
                        if (StringUtils.isNotEmpty(fg.getEditText())) {

                        } else {
                            UIHelper.showToast("请输入目的");
                            return;
                        }
                        if (!fg.selectList.isEmpty()) {

                        } else {
                            UIHelper.showToast("请上传图片");
                            return;
                        }
                        LoadingDialog.getInstance(this).showLoadDialog("");
                        fileUpload(fg.selectList, 11, fg.getEditText());

                    }
                } else if (index == 13) {//本周行动计划
                    OsaTargetFg fg = (OsaTargetFg) this.getSupportFragmentManager().findFragmentByTag("osaTarget");

                    if (fg != null) {
                        if (StringUtils.isNotEmpty(fg.getEditText1())) {
                        } else {
                            UIHelper.showToast("请输入目标");
                            return;
                        }
                        if (StringUtils.isNotEmpty(fg.getEditText2())) {
                        } else {
                            UIHelper.showToast("请输入目的");
                            return;
                        }
                        if (StringUtils.isNotEmpty(fg.getEditText3())) {
                        } else {
                            UIHelper.showToast("请输入使命");
                            return;
                        }
                        if (!fg.selectList.isEmpty()) {

                        } else {
                            UIHelper.showToast("请上传图片");
                            return;
                        }
                        LoadingDialog.getInstance(this).showLoadDialog("");
                        // The three texts go in target, objective, mission order, matching the
                        // keys osaStepSubmit1 assigns for step "13".
                        fileUpload(fg.selectList, 13, fg.getEditText1(), fg.getEditText2(), fg.getEditText3());


                    }

                } else if (index == 14) {
                    OsaspFg fg = (OsaspFg) this.getSupportFragmentManager().findFragmentByTag("osasp");
                    if (fg != null) {


                        if (StringUtils.isNotEmpty(fg.getPath())) {

                        } else {
                            UIHelper.showToast("请上传视频");
                            return;
                        }
                        if (StringUtils.isNotEmpty(fg.getPath())) {
                            // path keeps the source file for the -i argument of runFFmpegRxJava.
                            path = fg.getPath();
                            File file = new File(fg.getPath());
                            MediaMetadataRetriever media = new MediaMetadataRetriever();
                            media.setDataSource(fg.getPath());
                            // getFrameAtTime with no argument returns a representative frame of
                            // the clip, which becomes the cover image.
                            Bitmap bitmap = media.getFrameAtTime();
                            File videofile = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "十万个创始人" + File.separator + "videotemp");
                            if (!videofile.exists()) {
                                videofile.mkdirs();

                            }
                            try {
                                // cover1 is the JPEG that shortVideoUpload sends after the video;
                                // if saving it fails, the step stops with a toast before any
                                // upload.
                                cover1 = UIHelper.saveFile(bitmap, videofile.getAbsolutePath(), "cover" + ".jpeg");
                            } catch (IOException e) {
                                UIHelper.showToast(this, "发布失败,请重试");
                                e.printStackTrace();
                                return;
                            }
                            width = bitmap.getWidth();
                            height = bitmap.getHeight();
                            // Files above 50 MB (52,428,800 bytes) are re-encoded first. An 80 MB
                            // 3840x2160 clip has width 3840 ≥ 3800 and takes flag 1. A 60 MB
                            // 2160x3840 portrait clip takes flag 2. A 60 MB 1920x1080 clip takes
                            // flag 3, which keeps its size.
                            if (file.length() > 50 * 1024 * 1024) {
                                L.e("1111111", width + " * " + height);
                                if (width >= 3800) {//4k
                                    runFFmpegRxJava(1);
                                } else {
                                    if (height >= 3800) {
                                        runFFmpegRxJava(2);
                                    } else {
                                        runFFmpegRxJava(3);
                                    }

                                }
                            } else {
                                // Small files are uploaded as picked; outFile has to point at them
                                // because shortVideoUpload is given outFile here and from
                                // onFinish.
                                outFile = new File(path);
                                LoadingDialog.getInstance(this).showLoadDialog("");
                                shortVideoUpload(outFile);

                            }


                        }
                    }

                } else if (index == 19) {
                    OsaStrategyFg fg = (OsaStrategyFg) this.getSupportFragmentManager().findFragmentByTag("osaStrategy");
                    if (fg != null) {


                        if (StringUtils.isNotEmpty(fg.getEditText())) {

                        } else {
                            UIHelper.showToast("请输入策略");
                            return;
                        }
                        if (!fg.selectList.isEmpty()) {

                        } else {
                            UIHelper.showToast("请上传图片");
                            return;
                        }
                        LoadingDialog.getInstance(this).showLoadDialog("");
                        fileUpload(fg.selectList, 19, fg.getEditText());

                    }

                } else if (index == 20) {
                    OsaAdvanceFg fg = (OsaAdvanceFg) this.getSupportFragmentManager().findFragmentByTag("osaAdvance");
                    if (fg != null) {


                        if (StringUtils.isNotEmpty(fg.getName())) {

                        } else {
                            UIHelper.showToast("请输入名字");
                            return;
                        }
                        // getParams is the action-plan list; an empty list blocks the step just as
                        // missing text or photos do.
                        if (!fg.getParams().isEmpty()) {

                        } else {
                            UIHelper.showToast("请制定行动计划");
                            return;
                        }
                        if (!fg.selectList.isEmpty()) {

                        } else {
                            UIHelper.showToast("请上传照片");
                            return;
                        }
                        LoadingDialog.getInstance(this).showLoadDialog("");
                        // The action plan travels as a JSON string through the String varargs, and
                        // osaStepSubmit1 parses it back into a list of maps.
                        fileUpload(fg.selectList, 20, fg.getName(), JSONObject.toJSONString(fg.getParams()));

                    }

                } else {
                    // Plain steps use the activity's own grid and text box. With images, the
                    // upload comes first and its callback submits. Without images, severImgs is
                    // cleared so no URLs from an earlier upload are attached.
                    if (!selectList.isEmpty()) {
                        LoadingDialog.getInstance(this).showLoadDialog("");
                        fileUpload(selectList, 1);
                    } else {
                        LoadingDialog.getInstance(this).showLoadDialog("");
                        severImgs.clear();
                        osaStepSubmit();

                    }
                }


                break;
            // view_record has no statements of its own, so it falls through and closes the panel
            // like tv_bc and iv_close.
            case R.id.view_record:

            case R.id.tv_bc:
            case R.id.iv_close:
                YoYo.with(Techniques.SlideOutDown).duration(400)
                        .withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // The panel is hidden only when the slide-out ends, so the
                                // animation stays visible until it finishes.
                                ll_record.setVisibility(View.GONE);

                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }
                        })
                        .playOn(findViewById(R.id.ll_record));
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker was opened with selectList preselected, so its result is the whole new
        // selection; it replaces the list, and the adapter is pointed at the new object.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectList = PictureSelector.obtainMultipleResult(data);
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * Video and cover files for shortVideoUpload, rebuilt on each call.
     */
    List<File> files = new ArrayList<>();


    /**
     * Uploads the images as multipart parts named "files", with the token as a form field. On code
     * 200 it stores the returned URLs in severImgs and submits the step: flag 7, 11, 13, 19 or 20
     * goes to osaStepSubmit1 with only the first URL, and any other flag goes to osaStepSubmit
     * with all URLs. content holds the step's texts in the order osaStepSubmit1 expects after the
     * step code.
     */
    private void fileUpload(List<LocalMedia> list, int flag, String... content) {
        Map<String, String> params = new HashMap<>();

        params.put("access_token", SharedPreferencesUtils.getString("token", ""));

        List<MultipartBody.Part> parts = new ArrayList<>();
        files1.clear();
        for (LocalMedia bean : list) {
            // Takes the compressed file first, then the cropped one, then the original path.
            if (bean.isCompressed()) {
                //优先使用压缩后的图片
                files1.add(new File(bean.getCompressPath()));

            } else {

                if (bean.isCut()) {
                    files1.add(new File(bean.getCutPath()));
                } else {
                    files1.add(new File(bean.getPath()));
                }
            }
        }
        for (int i = 0; i < files1.size(); i++) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), files1.get(i));
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", files1.get(i).getName(), requestBody);
            L.e(files1.get(i).getName());
            parts.add(part);
        }


        L.e(params.keySet().toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).fileUpload(params, parts).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                // Retrofit leaves body() null for a non-2xx reply, so the loading dialog is closed
                // here before the retry toast.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(OsaFlowAty.this, "请求失败,请重试!");
                    return;
                }
                String data;
                String Message = "";
                try {
                    data = response.body().string();
                    L.e(data);
                    JSONObject json = JSON.parseObject(data);
                    // On a code other than 200 the server message is shown. On success the loading
                    // dialog stays open for the submit request, whose callback closes it.
                    if (json.getInteger("code") != 200) {
                        LoadingDialog.closeLoadDialog();
                        Message = json.getString("message");
                    } else {
                        List<String> list = JSON.parseObject(json.getString("list"), new TypeReference<List<String>>() {
                        });
                        if (list != null) {
                            if (list.size() > 0) {
                                // severImgs is replaced, not added to, so each submit carries only
                                // this upload's URLs.
                                severImgs.clear();
                                severImgs.addAll(list);

                                // The step code string picks the JSON field names in
                                // osaStepSubmit1. For example, flag 13 passes "13", target,
                                // objective, mission and the first URL, five values in all, and
                                // content[3] is never read.
                                if (flag == 7) {
                                    osaStepSubmit1("7", content[0], severImgs.get(0));
                                } else if (flag == 11) {
                                    osaStepSubmit1("11", content[0], severImgs.get(0));
                                } else if (flag == 13) {
                                    osaStepSubmit1("13", content[0], content[1], content[2], severImgs.get(0));
                                } else if (flag == 19) {
                                    osaStepSubmit1("19", content[0], severImgs.get(0));
                                } else if (flag == 20) {
                                    osaStepSubmit1("20", content[0], content[1], severImgs.get(0));
                                } else {
                                    osaStepSubmit();
                                }

                            }

                        }
                    }
                } catch (IOException e) {
                    LoadingDialog.closeLoadDialog();
                    e.printStackTrace();
                    Message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(Message)) {
                    UIHelper.showToast(OsaFlowAty.this, Message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(OsaFlowAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Posts the plain-step body: orderId, userId and the current index as steps, plus contentStep
     * and contentUrlSteps only when they are non-empty. On code 200 it clears the text, images and
     * saved draft, raises index and swaps in the next step's fragment with a slide animation. For
     * example, after step 6 succeeds, index becomes 7 and OsaSignFg is shown under the tag
     * "osasign".
     */
    private void osaStepSubmit() {

        JSONObject js = new JSONObject();
        js.put("orderId", orderId);
        js.put("userId", SharedPreferencesUtils.getString("userId", ""));
        js.put("steps", index);
        if (StringUtils.isNotEmpty(et_content.getText().toString())) {
            js.put("contentStep", et_content.getText().toString());

        }
        if (!severImgs.isEmpty()) {
            js.put("contentUrlSteps", severImgs);
        }
        L.e(js.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), js.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).osaStepSubmit(body, SharedPreferencesUtils.getString("token", ""));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast("请求失败,请重试!");
                    return;
                }
                String data;
                String Message = "";
                try {
                    data = response.body().string();
                    L.e(data);
                    JSONObject json = JSON.parseObject(data);
                    // Only code 200 counts as success; any other code leaves index and the entered
                    // content as they were, so the user can resend.
                    if (json.getInteger("code") != 200) {
                        Message = json.getString("message");
                    } else {
                        et_content.setText("");
                        severImgs.clear();
                        selectList.clear();
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                        // The draft key is removed before index changes, so it still names the
                        // step just finished.
                        SharedPreferencesUtils.removeKey("osaFlow" + index);
                        index++;
                        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.animator.fragment_slide_left_enter,
                                R.animator.fragment_slide_left_exit);
                        // Next steps with their own fragment get the same tags initDate uses, so
                        // the btn handler can find them; all other steps fall back to OasflowFg
                        // with tv_jl shown.
                        if (index == 7) {
                            tv_jl.setVisibility(View.GONE);
                            transaction.replace(R.id.fr_contain, OsaSignFg.newInstance(index), "osasign");
                        } else if (index == 11) {
                            tv_jl.setVisibility(View.GONE);
                            transaction.replace(R.id.fr_contain, OsaObjetiveFg.newInstance(index), "osaObjetive");
                        } else if (index == 13) {
                            tv_jl.setVisibility(View.GONE);
                            transaction.replace(R.id.fr_contain, OsaTargetFg.newInstance(index), "osaTarget");
                        } else if (index == 14) {
                            tv_jl.setVisibility(View.GONE);
                            transaction.replace(R.id.fr_contain, OsaspFg.newInstance(orderId), "osasp");
                        } else if (index == 19) {
                            tv_jl.setVisibility(View.GONE);
                            transaction.replace(R.id.fr_contain, OsaStrategyFg.newInstance(index), "osaStrategy");
                        } else if (index == 20) {
                            tv_jl.setVisibility(View.GONE);
                            transaction.replace(R.id.fr_contain, OsaAdvanceFg.newInstance(index), "osaAdvance");
                        } else {
                            tv_jl.setVisibility(View.VISIBLE);
                            transaction.replace(R.id.fr_contain, OasflowFg.newInstance(index));
                        }
                        transaction.commit();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(Message)) {
                    UIHelper.showToast(Message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(OsaFlowAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    /**
     * content[0] is the step code and picks the field names; the remaining values follow in the
     * order the callers pass them. Unlike osaStepSubmit, it leaves et_content, the draft and
     * severImgs alone. On code 200, index rises by one to 8, 12, 14, 15, 20 or 21. Steps 14 and 20
     * get their own fragments, 21 opens OsaSummaryAty with the order and user extras, and the rest
     * use OasflowFg.
     */
    private void osaStepSubmit1(String... content) {

        JSONObject js = new JSONObject();
        js.put("orderId", orderId);
        js.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // steps is still the current index here; index only rises in the success callback.
        js.put("steps", index);
        if (content[0].equals("7")) {
            js.put("contentTargetStep", content[1]);
            js.put("contentSignUrlStep", content[2]);
        } else if (content[0].equals("11")) {
            js.put("contentObjStep", content[1]);
            js.put("contentSignUrlStep", content[2]);
        } else if (content[0].equals("13")) {
            js.put("contentTargetStep", content[1]);
            js.put("contentObjStep", content[2]);
            js.put("contentMissionStep", content[3]);
            js.put("contentSignUrlStep", content[4]);

        } else if (content[0].equals("14")) {
            js.put("contentVideoUrlStep", content[1]);
            js.put("contentPictureUrlStep", content[2]);

        } else if (content[0].equals("19")) {
            js.put("contentPolicyStep", content[1]);
            js.put("contentSignUrlStep", content[2]);

        } else if (content[0].equals("20")) {
            js.put("osaName", content[1]);
            // params arrives as JSON text and is parsed back, so the body carries it as a JSON
            // array instead of a quoted string.
            js.put("params", JSON.parseObject(content[2], new TypeReference<List<Map<String, String>>>() {
            }));
            js.put("contentSignUrlStep", content[3]);
        }
        L.e(js.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), js.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).osaStepSubmit(body, SharedPreferencesUtils.getString("token", ""));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast("请求失败,请重试!");
                    return;
                }
                String data;
                String Message = "";
                try {
                    data = response.body().string();
                    L.e(data);
                    JSONObject json = JSON.parseObject(data);
                    if (json.getInteger("code") != 200) {
                        Message = json.getString("message");
                    } else {

                        index++;
                        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.animator.fragment_slide_left_enter,
                                R.animator.fragment_slide_left_exit);
                        // Only 14 and 20 need their own fragment here, since the steps reached
                        // from this method are 8, 12, 14, 15, 20 and 21.
                        if (index == 14) {
                            tv_jl.setVisibility(View.GONE);
                            transaction.replace(R.id.fr_contain, OsaspFg.newInstance(orderId), "osasp");
                        } else if (index == 20) {
                            tv_jl.setVisibility(View.GONE);
                            transaction.replace(R.id.fr_contain, OsaAdvanceFg.newInstance(index), "osaAdvance");
                        } else if (index == 21) {//大总结
                            tv_jl.setVisibility(View.GONE);
                            startActivity(new Intent(OsaFlowAty.this, OsaSummaryAty.class).putExtra("orderId", orderId).putExtra("isUser", isUser).putExtra("toUserId", toUserId));
                            finish();
                        } else {
                            tv_jl.setVisibility(View.VISIBLE);
                            transaction.replace(R.id.fr_contain, OasflowFg.newInstance(index));
                        }
                        transaction.commit();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(Message)) {
                    UIHelper.showToast(Message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(OsaFlowAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    String path;

    /**
     * Size of the cover frame, used to choose the FFmpeg scaling flag.
     */
    int width;
    int height;

    /**
     * Builds an FFmpeg command that re-encodes path with libx264 at 2097k bitrate, 30 fps and the
     * superfast preset. It writes to a new timestamp-named .mp4 that createFile also stores in
     * outFile. Flag 1 sets the width to 1280 and flag 2 sets the height to 1280; -2 lets FFmpeg
     * pick the other side to keep the aspect ratio at an even value, so 3840x2160 becomes
     * 1280x720. Flag 3 adds no scale filter.
     */
    private void runFFmpegRxJava(int flag) {
        openProgressDialog();
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i");
        cmdlist.append(path);

        cmdlist.append("-b");
        cmdlist.append("2097k");
        cmdlist.append("-r");
        cmdlist.append("30");
        cmdlist.append("-vcodec");
        cmdlist.append("libx264");
        if (flag == 1) {
            cmdlist.append("-vf");
            cmdlist.append("scale=1280:-2");


        }
        else if (flag == 2) {
            cmdlist.append("-vf");
            cmdlist.append("scale=-2:1280");

        }
        cmdlist.append("-preset");
        cmdlist.append("superfast");
        // Milliseconds since the epoch as the file name, so successive runs write to different
        // files.
        String file = "" + Calendar.getInstance().getTimeInMillis();
        String outpath = createFile(file);
        cmdlist.append(outpath);
        // Kept in a field so onDestroy can dispose it.
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(this);
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmdlist.build()).subscribe(myRxFFmpegSubscriber);
    }

    private MyRxFFmpegSubscriber myRxFFmpegSubscriber;

    private void openProgressDialog() {
        // startTime is taken as the dialog opens, so the elapsed time shown later covers the whole
        // transcode.
        startTime = System.nanoTime();
        mProgressDialog = openProgressDialog(this);
    }

    /**
     * An empty msg only closes the progress dialog; a non-empty one also shows the result with the
     * elapsed time.
     */
    private void cancelProgressDialog(String msg) {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
        if (!TextUtils.isEmpty(msg)) {
            showDialog(msg);
        }
    }

    private void setProgressDialog(int progress, long time) {
        if (mProgressDialog != null) {
            mProgressDialog.setProgress(progress);
            // progressTime is divided by 1,000,000 for the seconds shown; for example, 2,500,000
            // shows as 2.5.
            mProgressDialog.setMessage("压缩中，已处理 " + time / 1000000.0 + "秒");
        }
    }

    private void showDialog(String msg) {
        endTime = System.nanoTime();
        // The nanosecond difference divided by 1000 gives microseconds for convertUsToTime; for
        // example, 3,000,000,000 ns passes 3,000,000.
        showDialog1(this, msg, UIHelper.convertUsToTime((endTime - startTime) / 1000, false));
    }


    /**
     * Creates the videotemp folder if needed and deletes any file already at name.mp4, so FFmpeg
     * writes a fresh output. As a side effect it points outFile at the returned path.
     */
    public String createFile(String name) {
        File file = new File(Environment.getExternalStorageDirectory()
                .getPath() + File.separator + "十万个创始人" + File.separator + "videotemp");
        if (!file.exists()) {
            file.mkdirs();
        }
        outFile = new File(file, name + ".mp4");
        if (outFile.exists()) {
            outFile.delete();
        }
        return outFile.getAbsolutePath();
    }

    /**
     * Result dialog with the message and elapsed time; the close button's empty listener relies on
     * AlertDialog dismissing itself after a button click.
     */
    public static void showDialog1(Context context, String msg, String time) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(msg + "\n\n耗时时间：" + time);
        builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    /**
     * Horizontal 0 to 100 bar that the back key cannot dismiss; its only button asks
     * RxFFmpegInvoke to stop the running command.
     */
    public static ProgressDialog openProgressDialog(
            Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在转换视频，请稍后...");
        progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RxFFmpegInvoke.getInstance().exit();
            }
        });
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置风格为水平进度条
        // An empty number format hides the "x/100" counter, leaving only the bar and the message.
        progressDialog.setProgressNumberFormat("");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Non-static inner class that reaches the activity through a WeakReference for dialog updates;
     * onFinish also uses the enclosing instance directly to start the upload.
     */
    public class MyRxFFmpegSubscriber extends RxFFmpegSubscriber {
        private WeakReference<OsaFlowAty> mWeakReference;

        public MyRxFFmpegSubscriber(OsaFlowAty activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onFinish() {
            OsaFlowAty activity = mWeakReference.get();
            if (activity != null) {
                activity.cancelProgressDialog("");
            }
            // The upload reads outFile, which createFile pointed at this run's output.
            LoadingDialog.getInstance(OsaFlowAty.this).showLoadDialog("");
            shortVideoUpload(outFile);
        }

        @Override
        public void onProgress(int progress, long progressTime) {
            OsaFlowAty activity = mWeakReference.get();
            if (activity != null) {
                activity.setProgressDialog(progress, progressTime);
            }
        }

        @Override
        public void onCancel() {
            // Cancel and error only show a message with the elapsed time; neither starts an
            // upload.
            OsaFlowAty activity = mWeakReference.get();
            if (activity != null) {
                activity.cancelProgressDialog("已取消");
            }
        }

        @Override
        public void onError(String message) {
            OsaFlowAty activity = mWeakReference.get();
            if (activity != null) {
                activity.cancelProgressDialog("出错了 onError：" + message);
            }
        }
    }

    /**
     * Cover JPEG written in the step 14 branch; shortVideoUpload adds it after the video when it
     * is set.
     */
    File cover1 = null;


    /**
     * Sends the video and then the cover as parts named "files" through HttpUtil2. On code 200 it
     * submits step 14 with list[0] as the video URL and list[1] as the picture URL, or an empty
     * string when only one URL comes back. The loading dialog stays open on success for
     * osaStepSubmit1 to close.
     */
    private void shortVideoUpload(File file) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        files.clear();
        //视频文件
        if (file != null) {
            files.add(file);
        }

        //封面文件
        if (cover1 != null) {
            files.add(cover1);
        }


        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), files.get(i));
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", files.get(i).getName(), requestBody);
            L.e(files.get(i).getName());
            parts.add(part);
        }
        HttpUtil2.getInstance().createReq(RetrofitService.class).fileUpload(params, parts).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(OsaFlowAty.this, "上传失败,请重新加载~");
                    return;
                }
                String data;
                String Message = "";
                try {
                    data = response.body().string();
                    L.e(data);
                    JSONObject json = JSON.parseObject(data);
                    if (json.getInteger("code") != 200) {
                        LoadingDialog.closeLoadDialog();
                        Message = json.getString("message");
                    } else {
                        List<String> list = JSON.parseObject(json.getString("list"), new TypeReference<List<String>>() {
                        });
                        if (list != null) {
                            if (list.size() > 0) {
                                // Two or more URLs count as video plus cover; a single URL is sent
                                // with an empty picture field.
                                if (list.size() > 1) {//有封面 有视频
                                    osaStepSubmit1("14", list.get(0), list.get(1));
                                } else {
                                    osaStepSubmit1("14", list.get(0), "");
                                }


                            }
                        }
                    }
                } catch (IOException e) {
                    LoadingDialog.closeLoadDialog();
                    e.printStackTrace();
                    Message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(Message)) {
                    UIHelper.showToast(OsaFlowAty.this, Message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(OsaFlowAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the subscriber detaches it, so later progress or finish events are not
        // delivered to this finished activity.
        if (myRxFFmpegSubscriber != null) {
            myRxFFmpegSubscriber.dispose();

        }
    }


}
