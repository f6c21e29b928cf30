/*
 * Shows an order confirmation screen built from a JSON string and price texts passed in the
 * starting Intent, lets the buyer attach up to four images, and submits the confirmation to the
 * server. Confirming takes one of three paths: with a coupon id it posts checkPay at once; with a
 * zero cash price images are optional; otherwise at least one image is required and fileUpload
 * runs first. fileUpload stores the image paths the server returns in serverImg and then calls
 * checkPay, which sends them joined by commas. selectList, files1 and serverImg carry state from
 * the picker result to the upload and then to the final request. Leaving by the back button or the
 * back key opens MyjiaoyiAty and finishes this screen.
 */
package com.alrovan.swplus.find;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.JifenDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.MyjiaoyiAty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.FullyGridLayoutManager;
import com.alrovan.swplus.widget.GridImageAdapter;

import io.rong.imkit.RongIM;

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

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopOrderConfim extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.tv_maijia)
    TextView tv_maijia;
    @BindView(R.id.tv_fenlei)
    TextView tv_fenlei;
    @BindView(R.id.tv_jiancheng)
    TextView tv_jiancheng;
    @BindView(R.id.tv_fangshi)
    TextView tv_fangshi;
    @BindView(R.id.tv_money1)
    TextView tv_money1;
    @BindView(R.id.tv_huidou1)
    TextView tv_huidou1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_shuliang)
    TextView tv_shuliang;
    @BindView(R.id.tv_kuaidi)
    TextView tv_kuaidi;//快递费用
    @BindView(R.id.ll_alipay)
    LinearLayout ll_alipay;//支付宝View
    @BindView(R.id.tv_alipay)
    TextView tv_alipay;//支付宝账号
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.ll_kuaidi)
    LinearLayout ll_kuaidi;
    @BindView(R.id.ll_yh)
    LinearLayout ll_yh;
    /**
     * Media chosen in the picker; it is passed back to the picker as the preselection, shown by
     * the adapter, and its emptiness decides whether confirming needs an upload.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Files to upload, rebuilt in selectList order after each pick, using the compressed path when
     * the picker compressed that image.
     */
    private List<File> files1 = new ArrayList<>();
    /**
     * Image paths returned by the upload; checkPay joins them into the img parameter, so it stays
     * empty when no upload ran.
     */
    private List<String> serverImg = new ArrayList<>();
    GridImageAdapter adapter;
    private static final int RC_CAMERA = 124;
    /**
     * Raw order JSON from the "res" extra, parsed once in initDate.
     */
    String res1;
    /**
     * Chat partner id and name passed to RongIM when right_text is tapped.
     */
    String rongId;
    /**
     * Sent as the id parameter of checkPay and attached to the analytics event on success.
     */
    String goodsOrderId;
    String orderNo;
    String name;
    /**
     * Both are display strings: the confirm handler strips a ¥ sign from price and checkPay strips
     * the 慧豆 suffix from price1 before parsing, so "¥12.5" is read as 12.5.
     */
    String price;//金额
    String price1;//慧豆
    /**
     * Coupon id; when non-empty the shown amounts are forced to zero and confirming skips the
     * image rule and the upload.
     */
    String presentAcceptId;

    @Override
    protected void initDate() {
        title.setText("确认支付");
        res1 = getIntent().getStringExtra("res");
        goodsOrderId = getIntent().getStringExtra("goodsOrderId");
        orderNo = getIntent().getStringExtra("orderNo");
        price = getIntent().getStringExtra("price");
        price1 = getIntent().getStringExtra("price1");
        tv_money1.setText(price);
        tv_huidou1.setText(price1);
        // fastjson getString returns null for an absent key, so each missing field below falls
        // into the else branch or shows empty text.
        JSONObject jsonObject = JSON.parseObject(res1);
        rongId = jsonObject.getString("rongUserId");
        //订单号
        tv_order.setText(orderNo);
        //卖家
        if ("1".equals(getIntent().getStringExtra("flag"))) {
            tv_maijia.setText(jsonObject.getString("sellNickname"));
            name = jsonObject.getString("sellNickname");
        } else {
            tv_maijia.setText(jsonObject.getString("nickname"));
            name = jsonObject.getString("nickname");
        }
        //数量
        tv_shuliang.setText(getIntent().getStringExtra("count"));
        //商品标签
        tv_fenlei.setText(jsonObject.getString("categoryLabel"));
        //简称
        tv_jiancheng.setText(jsonObject.getString("goodsName"));
        //支付方式
        if ("0".equals(jsonObject.getString("payType"))) {
            tv_fangshi.setText("慧豆");
        } else if ("1".equals(jsonObject.getString("payType"))) {
            tv_fangshi.setText("现金");
        } else {
            tv_fangshi.setText("现金+慧豆");
        }
        // The Alipay row is shown only for a non-empty alipayName; tv_pay later copies this text.
        if (StringUtils.isNotEmpty(jsonObject.getString("alipayName"))) {
            ll_alipay.setVisibility(View.VISIBLE);
            tv_alipay.setText(jsonObject.getString("alipayName"));
        } else {
            ll_alipay.setVisibility(View.GONE);
        }
        // Only pickupMethod "0" shows the express row, e.g. expressFee "8" displays "8元"; "1" and
        // every other value hide the row with "0元".
        if ("1".equals(jsonObject.getString("pickupMethod"))) {
            tv_kuaidi.setText("0元");
            ll_kuaidi.setVisibility(View.GONE);
        } else if ("0".equals(jsonObject.getString("pickupMethod"))) {
            tv_kuaidi.setText(jsonObject.getString("expressFee") + "元");//邮费
            ll_kuaidi.setVisibility(View.VISIBLE);
        } else {
            tv_kuaidi.setText("0元");
            ll_kuaidi.setVisibility(View.GONE);
        }
        //优惠券
        if(StringUtils.isNotEmpty(jsonObject.getString("presentAcceptId"))){
            presentAcceptId = jsonObject.getString("presentAcceptId");
            ll_yh.setVisibility(View.VISIBLE);
            tv_money1.setText("\u00a50");
            tv_huidou1.setText("0慧豆");
        }else {
            ll_yh.setVisibility(View.GONE);
        }
        // Four-column image grid; setSelectMax(4) matches maxSelectNum(4) in the picker so the add
        // tile and the picker agree on the limit.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(4);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setView() {
        setContentView(R.layout.shop_orderconfim);
    }

    /**
     * Created in a field initializer so it already exists when initDate builds the adapter.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            camera();
        }
    };

    /**
     * The annotation marks this method for EasyPermissions to run again once RC_CAMERA is granted.
     */
    @AfterPermissionGranted(RC_CAMERA)
    public void camera() {
        String[] perms = {Manifest.permission.CAMERA};
        // Only CAMERA is checked; with it granted, the picker opens with selectList preselected
        // and returns its result to onActivityResult under CHOOSE_REQUEST.
        if (EasyPermissions.hasPermissions(this, perms)) {
            PictureSelector.create(ShopOrderConfim.this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(4)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            // Without the permission an explanation is shown first; the request is made only on
            // confirm, and cancel just closes the dialog.
            new AlertDialog.Builder(this)
                    .setMessage("因需要上传图片，需调用相机进行拍照功能或相册中选取图片，需要访问相机权限或文件存储权限")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EasyPermissions.requestPermissions(ShopOrderConfim.this, "需要访问相机权限", RC_CAMERA, Manifest.permission.CAMERA);
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    @OnClick({R.id.back, R.id.tv_pay, R.id.tv_queren, R.id.right_text})
    public void Onclick(View view) {
        switch (view.getId()) {
            // Opens MyjiaoyiAty explicitly instead of returning to the previous screen, matching
            // onKeyDown.
            case R.id.back:
                startActivity(new Intent(this, MyjiaoyiAty.class));
                finish();
                break;
            case R.id.right_text://聊天
                RongIM.getInstance().startPrivateChat(this, rongId, name);
                break;
            case R.id.tv_pay:
                // copy returns false only when the clipboard call throws, in which case nothing
                // else happens; on success the alipayqr URI is opened with ACTION_VIEW.
                if (copy(tv_alipay.getText().toString())) {
                    UIHelper.showToast(this,"卖家支付宝账号已复制到剪切板");
                    Uri uri = Uri.parse("alipayqr://platformapi/startapp");
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                break;
            case R.id.tv_queren://确认支付
                // Coupon path: no price check and no images, checkPay runs with an empty img
                // value.
                if(StringUtils.isNotEmpty(presentAcceptId)){
                    LoadingDialog.getInstance(this).showLoadDialog("");
                    checkPay();
                    return;
                }
                // Example: "¥0" parses to 0, so images are optional and checkPay runs directly
                // when none are picked; "¥15" requires at least one image or only a toast is
                // shown.
                if (Float.parseFloat(price.replace("\u00a5", "")) == 0) {
                    if (selectList.isEmpty()) {
                        LoadingDialog.getInstance(this).showLoadDialog("");
                        checkPay();
                    } else {
                        LoadingDialog.getInstance(this).showLoadDialog("");
                        fileUpload();
                    }
                } else {
                    if (selectList.isEmpty()) {
                        UIHelper.showToast(this,"请上传图片");
                    } else {
                        LoadingDialog.getInstance(this).showLoadDialog("");
                        fileUpload();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled pick is ignored and the previous selection stays.
        if (resultCode == -1) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The field is replaced by a new list, so the adapter must be given the new
                    // reference through setList, and files1 is rebuilt to match it.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    files1.clear();
                    for (LocalMedia localMedia : selectList) {
                        if (localMedia.isCompressed()) {
                            files1.add(new File(localMedia.getCompressPath()));
                        } else {
                            files1.add(new File(localMedia.getPath()));
                        }
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same route as the back button and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, MyjiaoyiAty.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 文件上传
     */
    private void fileUpload() {
        // Token read from shared preferences, empty when none is stored.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        List<MultipartBody.Part> files = new ArrayList<>();
        // Each file becomes a multipart part named "files" carrying the file's own name.
        for (int x = 0; x < files1.size(); x++) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), files1.get(x));
            MultipartBody.Part body = MultipartBody.Part.createFormData("files", files1.get(x).getName(), requestFile);
            L.e(files1.get(x).getName());
            files.add(body);
        }
        HttpUtil.getInstance().createReq(RetrofitService.class).fileUpload(map, files).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                String tip = "";
                // Retrofit leaves body() null for non-2xx responses, which are reported as a
                // generic failure.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(ShopOrderConfim.this, "请求失败,请重试!");
                } else {
                    try {
                        String ss = response.body().string();
                        L.e(ss);
                        JSONObject object = JSON.parseObject(ss);
                        // Any code other than 200 shows the server message; on 200 the "list"
                        // field is parsed as a string list.
                        int code = object.getInteger("code");
                        if (code != 200) {
                            LoadingDialog.closeLoadDialog();
                            tip = object.getString("message");
                        } else {
                            List<String> list = JSON.parseObject(object.getString("list"), new TypeReference<List<String>>() {
                            });
                            // Only a non-empty list replaces serverImg and continues to checkPay,
                            // which keeps the loading dialog open until its own response arrives.
                            if (list != null && list.size() > 0) {
                                serverImg.clear();
                                serverImg.addAll(list);
                                checkPay();
                            }
                        }
                    } catch (IOException e) {
                        // A failure while reading the body closes the dialog and shows a
                        // read-error message.
                        e.printStackTrace();
                        LoadingDialog.closeLoadDialog();
                        tip = "服务器返回数据失败!";
                    }
                    // Each branch only sets tip, and it is shown once here.
                    if (StringUtils.isNotEmpty(tip)) {
                        UIHelper.showToast(ShopOrderConfim.this,tip);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(ShopOrderConfim.this,"无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Posts the confirmation with token, order id, userId, the coupon id when present, and the
     * uploaded image paths.
     */
    private void checkPay() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("id", goodsOrderId);
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        if(StringUtils.isNotEmpty(presentAcceptId)){
            map.put("presentAcceptId",presentAcceptId);
        }
        // Joins with a trailing comma, e.g. ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg,"; with no
        // uploads img is sent as "".
        String img = "";
        for (int x = 0; x < serverImg.size(); x++) {
            img += serverImg.get(x) + ",";
        }
        map.put("img", img);
        HttpUtil.getInstance().createReq(RetrofitService.class).checkPay(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closed first for any response, so the branches below do not depend on it.
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                String tip = "";
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(ShopOrderConfim.this, "请求失败,请重试!");
                } else {
                    try {
                        String ss = response.body().string();
                        L.e(ss);
                        JSONObject object = JSON.parseObject(ss);
                        int code = object.getInteger("code");
                        if (code != 200) {
                            tip = object.getString("message");
                        } else {
                            // Success logs the confirm event with goodsOrderId before the toast
                            // and navigation.
                            UIHelper.collectEventLog(ShopOrderConfim.this , AnalyticsEvent.ConfirmPayClick ,
                                    AnalyticsEvent.ConfirmPayClickRemark , goodsOrderId);
                            UIHelper.showToast(ShopOrderConfim.this,"支付成功");
                            // A coupon order returns to MyjiaoyiAty at once, without the points
                            // dialog.
                            if(StringUtils.isNotEmpty(presentAcceptId)){

                                startActivity(new Intent(ShopOrderConfim.this,MyjiaoyiAty.class));
                                ShopOrderConfim.this.finish();
                                return;
                            }
                            // Example: price1 "30慧豆" parses to 30, so "慧豆-30" is shown for 1000 ms
                            // before navigating; a value of 0 navigates immediately.
                            if (Float.parseFloat(price1.replace("慧豆","")) > 0) {
                                JifenDialog.getInstance(ShopOrderConfim.this).showLoadDialog("慧豆-"+price1.replace("慧豆",""),"完成交易");
                                // The Handler posts to the looper of the thread running this
                                // callback and delays the navigation so the dialog stays visible.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        JifenDialog.closeLoadDialog();
                                        startActivity(new Intent(ShopOrderConfim.this, MyjiaoyiAty.class));
                                        finish();
                                    }
                                }, 1000);

                            }else{
                                startActivity(new Intent(ShopOrderConfim.this, MyjiaoyiAty.class));
                                finish();
                            }
                        }
                    } catch (IOException e) {
                        // A failure while reading the body sets a read-error message, shown below.
                        e.printStackTrace();
                        tip = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(tip)) {
                        UIHelper.showToast(ShopOrderConfim.this,tip);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(ShopOrderConfim.this,"无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * 自带剪切板的复制
     *
     * @param dataStr 要复制的数据
     * @return 是否复制成功
     */
    private boolean copy(String dataStr) {
        // Any exception, for example from a missing clipboard service, turns into false instead of
        // reaching the click handler.
        try {
            //获取ClipboardManager系统服务
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            //新建一个ClipData，按照传入的数据设置复制的数据
            ClipData clipData = ClipData.newPlainText("Label", dataStr);
            //把clip对象放在ClipboardManager中
            cmb.setPrimaryClip(clipData);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
