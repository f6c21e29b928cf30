/*
 * Collects identity documents in up to three single-image slots, previews each pick, and submits
 * them in two chained requests. The intent extras give the record id, a display name and a type,
 * and type "1" switches the screen to its company layout. Each slot owns a LocalMedia list, a
 * picker request code (188, 189 or 190), a preview ImageView and a delete button, and Onclick and
 * onActivityResult keep them in step. Submitting opens a loading dialog, fileUpload posts the
 * files as multipart, and a 200 reply's "list" goes to entrepreneursCheck. A 200 from that call
 * opens AuthResult1Aty and finishes this screen.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.alrovan.swplus.BaseActivity;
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

public class AuthcyzRgAty extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_leixing)
    TextView tv_leixing;
    @BindView(R.id.tv_gongsi)
    TextView tv_gongsi;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_del1)
    ImageView iv_del1;
    @BindView(R.id.iv_del2)
    ImageView iv_del2;
    @BindView(R.id.iv_del3)
    ImageView iv_del3;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.ll_gongsi)
    LinearLayout ll_gongsi;
    @BindView(R.id.rl_1)
    RelativeLayout rl_1;
    @BindView(R.id.rl_2)
    RelativeLayout rl_2;
    @BindView(R.id.rl_3)
    RelativeLayout rl_3;
    /**
     * Intent extra "type". Only the exact value "1" selects the company layout in initDate, and
     * any other value gets the second label.
     */
    String type;
    /**
     * Intent extra "id". It is sent as experienceId in entrepreneursCheck and passed on to
     * AuthResult1Aty.
     */
    String id;
    /**
     * Intent extra "name". It is displayed only in the company row, so it is used only when type
     * is "1".
     */
    String name;
    /**
     * Slot 1's current pick, holding at most one item because the picker is single-select.
     * onActivityResult replaces the list, the delete button clears it, and the picker receives it
     * back as the preselected media.
     */
    List<LocalMedia> selectList1 = new ArrayList<>();
    List<LocalMedia> selectList2 = new ArrayList<>();
    List<LocalMedia> selectList3 = new ArrayList<>();
    /**
     * Files gathered for the multipart upload. fileUpload clears and refills it on every submit,
     * so a second submit after a failure does not send duplicates.
     */
    private List<File> files1 = new ArrayList<>();

    @Override
    public void setView() {
        setContentView(R.layout.auth_cyzrg_aty);
    }

    @Override
    protected void initDate() {
        this.id = getIntent().getStringExtra("id");
        this.name = getIntent().getStringExtra("name");
        this.type = getIntent().getStringExtra("type");
        // The name row comes from the stored "realName" preference, not from the intent.
        this.tv_name.setText(SharedPreferencesUtils.getString("realName", ""));
        // For any type other than "1", ll_gongsi and view1 keep the visibility set in the layout.
        if (this.type.equals("1")) {
            this.ll_gongsi.setVisibility(View.VISIBLE);
            this.view1.setVisibility(View.VISIBLE);
            this.tv_gongsi.setText(this.name);
            this.tv_leixing.setText("公司");
        } else {
            this.tv_leixing.setText("个体经营");
        }
        // Each of the three tiles is made square with side (device width − 60dp) / 3, using
        // integer division. For example, a 1080px-wide screen at density 3 gives 60dp = 180px and
        // a side of (1080 − 180) / 3 = 300px. The casts require each tile's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) this.rl_1.getLayoutParams();
        linearParams.width = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(60.0f)) / 3;
        linearParams.height = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(60.0f)) / 3;
        this.rl_1.setLayoutParams(linearParams);
        linearParams = (LinearLayout.LayoutParams) this.rl_2.getLayoutParams();
        linearParams.width = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(60.0f)) / 3;
        linearParams.height = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(60.0f)) / 3;
        this.rl_2.setLayoutParams(linearParams);
        linearParams = (LinearLayout.LayoutParams) this.rl_3.getLayoutParams();
        linearParams.width = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(60.0f)) / 3;
        linearParams.height = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(60.0f)) / 3;
        this.rl_3.setLayoutParams(linearParams);
    }

    @OnClick({R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_del1, R.id.iv_del2, R.id.iv_del3, R.id.tv_yanzheng})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_1:
                // Opens a single-image picker with the camera option and compression on, under
                // request code 188. onActivityResult matches that code back to slot 1, and passing
                // selectList1 shows the current pick as already selected.
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1).minSelectNum(1).imageSpanCount(4).selectionMode(PictureConfig.SINGLE).isCamera(true).isZoomAnim(true).enableCrop(false).compress(true).synOrAsy(true).glideOverride(160, 160).withAspectRatio(16, 9).freeStyleCropEnabled(true).selectionMedia(this.selectList1).minimumCompressSize(100).forResult(188);
                return;
            case R.id.iv_2:
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1).minSelectNum(1).imageSpanCount(4).selectionMode(PictureConfig.SINGLE).isCamera(true).isZoomAnim(true).enableCrop(false).compress(true).synOrAsy(true).glideOverride(160, 160).withAspectRatio(16, 9).freeStyleCropEnabled(true).selectionMedia(this.selectList2).minimumCompressSize(100).forResult(189);
                return;
            case R.id.iv_3:
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1).minSelectNum(1).imageSpanCount(4).selectionMode(PictureConfig.SINGLE).isCamera(true).isZoomAnim(true).enableCrop(false).compress(true).synOrAsy(true).glideOverride(160, 160).withAspectRatio(16, 9).freeStyleCropEnabled(true).selectionMedia(this.selectList3).minimumCompressSize(100).forResult(190);
                return;
            // Deleting empties the slot's list, so fileUpload skips it, and restores the
            // placeholder icon. It also hides the delete button until a new pick arrives.
            case R.id.iv_del1:
                this.selectList1.clear();
                this.iv_1.setImageResource(R.mipmap.icon_auth_pic1);
                this.iv_del1.setVisibility(View.GONE);
                return;
            case R.id.iv_del2:
                this.selectList2.clear();
                this.iv_2.setImageResource(R.mipmap.icon_auth_pic2);
                this.iv_del2.setVisibility(View.GONE);
                return;
            case R.id.iv_del3:
                this.selectList3.clear();
                this.iv_3.setImageResource(R.mipmap.icon_auth_pic3);
                this.iv_del3.setVisibility(View.GONE);
                return;
            case R.id.tv_yanzheng:
                // One filled slot is enough to submit. For example, with only slot 2 filled,
                // exactly one file is uploaded.
                if (this.selectList1.isEmpty() && this.selectList2.isEmpty() && this.selectList3.isEmpty()) {
                    UIHelper.showToast("请上传认证资料");
                    return;
                } else {
                    // The dialog opened here stays up through both requests. Whichever callback
                    // ends the chain closes it.
                    LoadingDialog.getInstance(this).showLoadDialog("");
                    fileUpload();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelling the picker leaves the slot's list and preview unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the slot's list and preview
        // unchanged.
        if (resultCode == RESULT_OK) {
            // These codes mirror the forResult values in Onclick, so each result lands in its own
            // slot.
            if (requestCode == 188) {
                // The returned selection replaces the slot's list instead of being added to it.
                this.selectList1 = PictureSelector.obtainMultipleResult(data);
                if (this.selectList1 != null && this.selectList1.size() > 0) {
                    this.iv_del1.setVisibility(View.VISIBLE);
                    // The preview tries the compressed file first, then a non-empty crop path,
                    // then the original path. Cropping is disabled in the picker, so normally only
                    // the first or last branch applies.
                    if (this.selectList1.get(0).isCompressed()) {
                        Glide.with(this).load(new File(this.selectList1.get(0).getCompressPath())).into(this.iv_1);
                    } else if (StringUtils.isNotEmpty(this.selectList1.get(0).getCutPath())) {
                        Glide.with(this).load(new File(this.selectList1.get(0).getCutPath())).into(this.iv_1);
                    } else {
                        Glide.with(this).load(new File(this.selectList1.get(0).getPath())).into(this.iv_1);
                    }
                }
            } else if (requestCode == 189) {
                this.selectList2 = PictureSelector.obtainMultipleResult(data);
                if (this.selectList2 != null && this.selectList2.size() > 0) {
                    this.iv_del2.setVisibility(View.VISIBLE);
                    if (this.selectList2.get(0).isCompressed()) {
                        Glide.with(this).load(new File(this.selectList2.get(0).getCompressPath())).into(this.iv_2);
                    } else if (StringUtils.isNotEmpty(this.selectList2.get(0).getCutPath())) {
                        Glide.with(this).load(new File(this.selectList2.get(0).getCutPath())).into(this.iv_2);
                    } else {
                        Glide.with(this).load(new File(this.selectList2.get(0).getPath())).into(this.iv_2);
                    }
                }
            } else if (requestCode == 190) {
                this.selectList3 = PictureSelector.obtainMultipleResult(data);
                if (this.selectList3 != null && this.selectList3.size() > 0) {
                    this.iv_del3.setVisibility(View.VISIBLE);
                    if (this.selectList3.get(0).isCompressed()) {
                        Glide.with(this).load(new File(this.selectList3.get(0).getCompressPath())).into(this.iv_3);
                    } else if (StringUtils.isNotEmpty(this.selectList3.get(0).getCutPath())) {
                        Glide.with(this).load(new File(this.selectList3.get(0).getCutPath())).into(this.iv_3);
                    } else {
                        Glide.with(this).load(new File(this.selectList3.get(0).getPath())).into(this.iv_3);
                    }
                }
            }
        }
    }

    /**
     * Posts a JSON body with the stored userId, this screen's id as experienceId, and checkPic as
     * relevantInformation. checkPic is the JSON array text built from the upload reply. The stored
     * token is passed as a separate argument to the service method.
     */
    private void entrepreneursCheck(String checkPic) {
        JSONObject loginJson = new JSONObject();
        loginJson.put("userId", SharedPreferencesUtils.getString("userId", ""));
        loginJson.put("experienceId", this.id);
        loginJson.put("relevantInformation", checkPic);
        RequestBody loginBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), loginJson.toJSONString());
        Call<ResponseBody> loginCall = HttpUtil.getInstance().createReq(RetrofitService.class).entrepreneursCheck(loginBody, SharedPreferencesUtils.getString("token", ""));
        L.e(loginJson.toJSONString());
        loginCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The chain ends in this request, so the dialog is closed before the result is
                // examined.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast(AuthcyzRgAty.this, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject loginObj = JSON.parseObject(result);
                    // A code other than 200 turns the server's "message" into a toast. On 200 the
                    // result screen opens with the same id, this activity finishes, and result is
                    // blanked so no toast appears.
                    if (loginObj.getInteger("code").intValue() != 200) {
                        result = loginObj.getString("message");
                    } else {
                        AuthcyzRgAty.this.startActivity(new Intent(AuthcyzRgAty.this, AuthResult1Aty.class).putExtra("id", AuthcyzRgAty.this.id));
                        AuthcyzRgAty.this.finish();
                        result = "";
                    }
                    if (StringUtils.isNotEmpty(result)) {
                        UIHelper.showToast(AuthcyzRgAty.this, result);
                    }
                } catch (IOException e) {
                    UIHelper.showToast(AuthcyzRgAty.this, "服务器返回数据失败!");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(AuthcyzRgAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Reads files from all three slots, sends them as one multipart request, and on success passes
     * the returned list to entrepreneursCheck. The token is sent in an access_token header map,
     * not in the body.
     */
    private void fileUpload() {
        Map<String, String> headers = new HashMap<>();
        headers.put("access_token", SharedPreferencesUtils.getString("token", ""));
        List<MultipartBody.Part> parts = new ArrayList<>();
        // The list is rebuilt on every submit, so files from an earlier attempt never carry over.
        this.files1.clear();
        // Slots are read in order 1, 2, 3, so the parts follow that order among the non-empty
        // slots. Each slot uses its compressed file when there is one and its original path
        // otherwise.
        for (LocalMedia localMedia : this.selectList1) {
            if (localMedia.isCompressed()) {
                this.files1.add(new File(localMedia.getCompressPath()));
            } else {
                this.files1.add(new File(localMedia.getPath()));
            }
        }
        for (LocalMedia localMedia2 : this.selectList2) {
            if (localMedia2.isCompressed()) {
                this.files1.add(new File(localMedia2.getCompressPath()));
            } else {
                this.files1.add(new File(localMedia2.getPath()));
            }
        }
        for (LocalMedia localMedia3 : this.selectList3) {
            if (localMedia3.isCompressed()) {
                this.files1.add(new File(localMedia3.getCompressPath()));
            } else {
                this.files1.add(new File(localMedia3.getPath()));
            }
        }
        for (int i = 0; i < this.files1.size(); i++) {
            // Each file becomes a part under the same form name "files", carrying the file's own
            // name.
            parts.add(MultipartBody.Part.createFormData("files", this.files1.get(i).getName(), RequestBody.create(MediaType.parse("application/otcet-stream"), this.files1.get(i))));
            L.e(this.files1.get(i).getName());
        }
        HttpUtil.getInstance().createReq(RetrofitService.class).fileUpload(headers, parts).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(Integer.valueOf(response.code()));
                // Every early exit here closes the dialog itself, because no second request will
                // run to close it.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(AuthcyzRgAty.this, "请求失败,请重试!");
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject loginObj = JSON.parseObject(result);
                    // A code other than 200 closes the dialog and shows the server's message as a
                    // toast.
                    if (loginObj.getInteger("code").intValue() != 200) {
                        LoadingDialog.closeLoadDialog();
                        result = loginObj.getString("message");
                    } else {
                        // The "list" field is parsed as a JSON array of strings. When it has
                        // entries, the dialog stays open and entrepreneursCheck takes over the
                        // chain.
                        List<String> list = JSON.parseObject(loginObj.getString("list"), new TypeReference<List<String>>() {
                        });
                        if (list != null && list.size() > 0) {
                            // The list is serialized again as JSON array text, for example
                            // ["a.jpg","b.jpg"], before it is sent as relevantInformation.
                            AuthcyzRgAty.this.entrepreneursCheck(JSONObject.toJSONString(list));
                        }
                        result = "";
                    }
                    if (StringUtils.isNotEmpty(result)) {
                        UIHelper.showToast(AuthcyzRgAty.this, result);
                    }
                } catch (IOException e) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(AuthcyzRgAty.this, "服务器返回数据失败!");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(AuthcyzRgAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
