/*
 * Collects a goods listing form and publishes it in two network steps. On start it shows a policy
 * web page in a dialog, fetches the default address and the category list, and builds the payment
 * and pickup pickers and a four-column image grid. Each picker writes its label into a text view
 * and toggles which input rows are visible; those label texts later decide both what Onclick
 * validates and which fields addGoods sends. Publishing validates the form and opens a loading
 * dialog, then fileUpload sends files1, stores the returned paths in serverImg and calls addGoods,
 * which posts JSON and finishes with RESULT_OK on success. selectList and files1 are refreshed
 * together from the image picker's result in onActivityResult.
 */
package com.alrovan.swplus.find;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.Category;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.MydizhiAty;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.SolveEditTextScrollClash;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.FullyGridLayoutManager;
import com.alrovan.swplus.widget.GridImageAdapter;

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

public class ShopfabuAty extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.et_huidou)
    EditText et_huidou;
    @BindView(R.id.et_alipay)
    EditText et_alipay;
    @BindView(R.id.et_xiaoshou)
    EditText et_xiaoshou;
    @BindView(R.id.ll_huidou)
    LinearLayout ll_huidou;
    @BindView(R.id.ll_xianjian)
    LinearLayout ll_xianjin;
    @BindView(R.id.ll_ali)
    LinearLayout ll_ali;
    @BindView(R.id.et_kuaidi)
    EditText et_kuaidi;
    @BindView(R.id.ll_kuaidi)
    LinearLayout ll_kuaidi;
    @BindView(R.id.ll_online)
    LinearLayout ll_lianxi;
    @BindView(R.id.ll_ziti)
    LinearLayout ll_ziti;
    @BindView(R.id.et_lianxi)
    EditText et_lianxi;
    /**
     * Picker 1 is for categories, 2 for payment mode and 3 for pickup mode. Picker 1 is built only
     * after getCategory succeeds, so it stays null until then and every show() call checks for
     * null first.
     */
    OptionsPickerView optionsPickerView1;
    OptionsPickerView optionsPickerView2;
    OptionsPickerView optionsPickerView3;
    @BindView(R.id.tv_fangshi)
    TextView tv_fangshi;
    @BindView(R.id.tv_quhuo)
    TextView tv_quhuo;
    /**
     * list keeps the Category objects and list1 their display values in the same order, so the
     * index the category picker returns can be used directly in list to read the base code.
     */
    private List<Category> list = new ArrayList<>();
    private List<String> list1 = new ArrayList<>();
    private List<String> list2 = new ArrayList<>();
    private List<String> list3 = new ArrayList<>();
    /**
     * Stays empty until a category is picked; it then holds the picked Category's base code turned
     * into a string, and addGoods sends it unchanged.
     */
    String goodsCategory="";
    /**
     * Used as the Context for dialogs, toasts and the adapter, including inside anonymous
     * listeners where this would mean the listener.
     */
    Activity activity=this;
    @BindView(R.id.et_jiancheng)EditText et_jiancheng;
    @BindView(R.id.et_content)EditText et_content;
    @BindView(R.id.et_xinghao)EditText et_xinghao;
    @BindView(R.id.et_yuanprice)EditText et_yuanprice;
    @BindView(R.id.tv_fenlei)
    TextView tv_fenlei;
    @BindView(R.id.tv_shouhuoren)
    TextView tv_shouhuoren;
    @BindView(R.id.tv_shouhuophone)
    TextView tv_shouhuophone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ll_address)LinearLayout ll_address;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initDate. Its list is reset in onActivityResult each time new images are chosen.
     */
    GridImageAdapter adapter;
    @BindView(R.id.rl_add)RelativeLayout rl_add;
    @Override
    public void setView() {
        setContentView(R.layout.shop_fabu);
    }

    @Override
    protected void initDate() {
        // The same policy dialog also opens from the right_text button in Onclick, so a change to
        // its layout or page should be made in both places.
        title.setText("物品发布");
        DialogFactory.showAllDialog(activity, R.layout.invite_xieyi, R.style.CustomDialog, 0, Gravity.TOP,0.7f, 0.0f, new DialogFactory.DialogListener() {
            @Override
            public void OnInitViewListener(View v, final Dialog d) {
                ImageView iv_close=v.findViewById(R.id.iv_close);
                WebView webView=v.findViewById(R.id.webview10);
                ProgressBar myProgressBar = v.findViewById(R.id.myProgressBar);
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        d.dismiss();
                    }
                });
                webSet(webView,myProgressBar);
                webView.loadUrl("http://shop.example/hls/www/hdStatic/page/goodsPolicy.html");
            }
        });
        // Gives the multi-line description field a touch listener from SolveEditTextScrollClash.
        et_content.setOnTouchListener(new SolveEditTextScrollClash(et_content));
        // Both requests are asynchronous. Passing "0" to getCategory loads the categories without
        // opening the picker afterwards.
        findByIsDefault();
        getCategory("0");
        // The order of these labels sets the picker index, and the same strings are compared with
        // equals in Onclick, initPicker2 and addGoods. Renaming one label means changing every
        // comparison, or a choice falls into the combined-payment else branch.
        list2.add("慧豆");
        list2.add("现金");
        list2.add("慧豆+现金");
        initPicker2 ();
        // As with the payment labels, these strings are matched literally in initPicker3, Onclick
        // and addGoods; a label that matches neither of the first two is treated as online
        // service.
        list3.add("快递");
        list3.add("自提");
        list3.add("线上服务");
        initPicker3 ();
        // The grid shows up to 9 images in 4 columns. It is first given the same empty selectList,
        // which is ready here because field initializers run when the activity is constructed,
        // before initDate.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(activity, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(9);
        recyclerView.setAdapter(adapter);
    }
    private static final int RC_CAMERA = 124;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * With CAMERA granted, opens the gallery for 1 to 9 images with a camera entry and compression
     * turned on, and passes selectList so images already chosen start out selected. The result
     * arrives in onActivityResult under PictureConfig.CHOOSE_REQUEST. Without the permission, a
     * dialog first explains why it is needed.
     */
    @AfterPermissionGranted(RC_CAMERA)
    public void camera(){
            if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                PictureSelector.create(activity)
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
                new AlertDialog.Builder(this)
                        .setMessage("因需要上传图片，需调用相机进行拍照功能或相册中选取图片，需要访问相机权限或文件存储权限")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the confirm button asks for CAMERA. Cancel just closes the
                                // dialog, so no picker opens until the add button is tapped again.
                                EasyPermissions.requestPermissions(ShopfabuAty.this, "需要访问相机权限", RC_CAMERA, Manifest.permission.CAMERA);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
    }
    /**
     * The adapter calls this when its add tile is tapped, so every way of adding images goes
     * through the permission check in camera().
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            camera();
        }
    };
    /**
     * One handler for all bound click targets. The publish branch runs every validation in order
     * and stops at the first failure with a toast, so nothing is uploaded unless all checks pass.
     */
    @OnClick({R.id.back, R.id.ll_fangshi, R.id.tv_fabu,R.id.ll_feilei,R.id.right_text,R.id.ll_quhuo,R.id.ll_address,R.id.rl_add})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_add:
                // Request code 1002 is matched in onActivityResult, which reads name, phone and
                // detailAddress extras from the result. The add button and the address card both
                // open the same screen with flag "1".
                startActivityForResult(new Intent(this, MydizhiAty.class).putExtra("flag","1"),1002);
                break;
            case R.id.ll_address:
                startActivityForResult(new Intent(this, MydizhiAty.class).putExtra("flag","1"),1002);
                break;
            case R.id.right_text:
                DialogFactory.showAllDialog(activity, R.layout.invite_xieyi, R.style.CustomDialog, 0, Gravity.TOP,0.7f, 0.0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View v, final Dialog d) {
                        ImageView iv_close=v.findViewById(R.id.iv_close);
                        WebView webView=v.findViewById(R.id.webview10);
                        ProgressBar myProgressBar = v.findViewById(R.id.myProgressBar);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                d.dismiss();
                            }
                        });
                        webSet(webView,myProgressBar);
                        webView.loadUrl("http://shop.example/hls/www/hdStatic/page/goodsPolicy.html");

                    }
                });
                break;
            case R.id.ll_fangshi:
                // Every picker branch first passes all editable fields to UIHelper.displaykeyboard
                // before showing its picker.
                UIHelper.displaykeyboard(this,et_content,et_huidou,et_jiancheng,et_kuaidi,et_money,et_xiaoshou);
                if (optionsPickerView2!=null){
                    optionsPickerView2.show();
                }

                break;
            case R.id.ll_quhuo:
                UIHelper.displaykeyboard(this,et_content,et_huidou,et_jiancheng,et_kuaidi,et_money,et_xiaoshou);
                if (optionsPickerView3!=null){
                    optionsPickerView3.show();
                }
                break;
            case R.id.ll_feilei:
                // The categories may not have loaded yet. Fetching again with flag "1" makes
                // getCategory open the picker itself once the list arrives, so one tap is enough.
                if (list.isEmpty()){
                    getCategory("1");
                }else{
                    UIHelper.displaykeyboard(this,et_content,et_huidou,et_jiancheng,et_kuaidi,et_money,et_xiaoshou);
                    if (optionsPickerView1!=null){
                        optionsPickerView1.show();
                    }
                }
                break;
            case R.id.tv_fabu:
                // The category text view still showing its placeholder text means no category was
                // picked, since initPicker1's callback is the only code that changes it.
                if ("选择物品类别".equals(tv_fenlei.getText().toString())){
                    UIHelper.showToast(activity,"请选择物品类别");
                    return;
                }
                if (!StringUtils.isNotEmpty(et_jiancheng.getText().toString())){
                    UIHelper.showToast(activity,"请输入物品简称");
                    return;
                }
                if (!StringUtils.isNotEmpty(et_content.getText().toString())){
                    UIHelper.showToast(activity,"请输入具体物品内容");
                    return;
                }
                if (!StringUtils.isNotEmpty(et_yuanprice.getText().toString())){
                    UIHelper.showToast(activity,"请输入商品外部销售价");
                    return;
                }
                // selectList is only filled by onActivityResult, so this check needs at least one
                // image returned from the picker.
                if (selectList.isEmpty()){
                    UIHelper.showToast(activity,"请上传图片");
                    return;
                }
                // The text of tv_fangshi chooses the rules. The first label needs only huidou; the
                // second needs money, at most one '.', and an alipay account; any other text,
                // including an untouched view, needs all three as the combined mode.
                if ("慧豆".equals(tv_fangshi.getText().toString())){
                    if (!StringUtils.isNotEmpty(et_huidou.getText().toString())){
                        UIHelper.showToast(activity,"请输入慧豆");
                        return;
                    }
                } else if ("现金".equals(tv_fangshi.getText().toString())) {
                    if (!StringUtils.isNotEmpty(et_money.getText().toString())) {
                        UIHelper.showToast(activity, "请输入金钱");
                        return;
                    }
                    // Rejects the amount when UIHelper.getSubCount_2 returns more than 1 for the
                    // "." argument. The same check is applied below to the combined money and to
                    // the express fee.
                    if (UIHelper.getSubCount_2(et_money.getText().toString(), ".")>1) {
                        UIHelper.showToast(activity, "金钱输入格式不正确");
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_alipay.getText().toString())) {
                        UIHelper.showToast(activity, "请输入支付宝账号");
                        return;
                    }
                }else{
                    if (!StringUtils.isNotEmpty(et_money.getText().toString())){
                        UIHelper.showToast(activity,"请输入金钱");
                        return;
                    }
                    if (UIHelper.getSubCount_2(et_money.getText().toString(), ".")>1) {
                        UIHelper.showToast(activity, "金钱输入格式不正确");
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_huidou.getText().toString())){
                        UIHelper.showToast(activity,"请输入慧豆");
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_alipay.getText().toString())){
                        UIHelper.showToast(activity,"请输入支付宝账号");
                        return;
                    }
                }
                if (!StringUtils.isNotEmpty(et_xiaoshou.getText().toString())){
                    UIHelper.showToast(activity,"请输入可销售数");
                    return;
                }
                // The text of tv_quhuo chooses the rules. Express needs a fee with the same '.'
                // check plus an alipay account; self-pickup needs an address already in
                // tv_address; anything else needs a contact in et_lianxi.
                if ("快递".equals(tv_quhuo.getText().toString())){
                    if (!StringUtils.isNotEmpty(et_kuaidi.getText().toString())){
                        UIHelper.showToast(activity,"请输入快递费");
                        return;
                    }
                    if (UIHelper.getSubCount_2(et_kuaidi.getText().toString(), ".")>1) {
                        UIHelper.showToast(activity, "快递费输入格式不正确");
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_alipay.getText().toString())){
                        UIHelper.showToast(activity,"请输入支付宝账号");
                        return;
                    }
                } else if ("自提".equals(tv_quhuo.getText().toString())){
                    // tv_address is filled either by findByIsDefault or by the address screen's
                    // result, so self-pickup passes as soon as either one has supplied an address.
                    if (!StringUtils.isNotEmpty(tv_address.getText().toString())){
                        UIHelper.showToast(activity,"请输入自提地址");
                        return;
                    }
                }else{
                    if (!StringUtils.isNotEmpty(et_lianxi.getText().toString())){
                        UIHelper.showToast(activity,"请输入联系方式");
                        return;
                    }
                }

                if (!StringUtils.isNotEmpty(et_xiaoshou.getText().toString())){
                    UIHelper.showToast(activity,"请输入可销售数");
                    return;
                }
                // The loading dialog stays open through both requests. fileUpload closes it only
                // on its error paths, and addGoods' callback closes it when the chain ends.
                LoadingDialog.getInstance(this).showLoadDialog("");
                fileUpload();
                break;
            default:
        }
    }

    /**
     * Called from getCategory after every successful load, so a new picker replaces the old one
     * and uses the refreshed list1. On selection, the same index options1 reads the label and the
     * base code from the parallel list.
     */
    private void initPicker1() {
        optionsPickerView1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tv_fenlei.setText(list.get(options1).getBaseValue());
                goodsCategory=list.get(options1).getBaseCode()+"";
            }
        }).setLayoutRes(R.layout.pickerview1, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView cancelTv =  v.findViewById(R.id.quxiao);
                final TextView sureTv =  v.findViewById(R.id.sure);
                TextView tvMessage = (TextView) v.findViewById(R.id.tv_message);
                tvMessage.setText("物品分类");
                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        optionsPickerView1.dismiss();
                    }
                });
                sureTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData makes the picker pass its current selection to
                        // onOptionsSelect, and only then does the custom sure button close it;
                        // cancel closes it without changing anything.
                        optionsPickerView1.returnData();
                        optionsPickerView1.dismiss();
                    }
                });
            }
        }).build();
        optionsPickerView1.setPicker(list1);
    }
    /**
     * Besides setting the label, the choice shows only the huidou row, only the cash row, or both
     * rows for the combined mode. Hidden rows keep their text, but addGoods sends only the fields
     * that match the label.
     */
    private void initPicker2 () {
        optionsPickerView2 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tv_fangshi.setText(list2.get(options1));
                if ("慧豆".equals(list2.get(options1))){
                    ll_huidou.setVisibility(View.VISIBLE);
                    ll_xianjin.setVisibility(View.GONE);
                }else if ("现金".equals(list2.get(options1))){
                    ll_huidou.setVisibility(View.GONE);
                    ll_xianjin.setVisibility(View.VISIBLE);
                }else{
                    ll_huidou.setVisibility(View.VISIBLE);
                    ll_xianjin.setVisibility(View.VISIBLE);
                }

            }
        }).setLayoutRes(R.layout.pickerview1, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView cancelTv =  v.findViewById(R.id.quxiao);
                final TextView sureTv =  v.findViewById(R.id.sure);
                TextView tvMessage = (TextView) v.findViewById(R.id.tv_message);
                tvMessage.setText("支付方式");
                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        optionsPickerView2.dismiss();
                    }
                });
                sureTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        optionsPickerView2.returnData();
                        optionsPickerView2.dismiss();
                    }
                });
            }
        }).build();
        optionsPickerView2.setPicker(list2);
    }
    /**
     * Express shows only the fee row. Self-pickup shows the address card if tv_address already has
     * text, or else the add button that opens the address screen. Online service shows only the
     * contact row and leaves the address card and add button as they were.
     */
    private void initPicker3 () {
        optionsPickerView3 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tv_quhuo.setText(list3.get(options1));
                if ("快递".equals(list3.get(options1))){
                    ll_kuaidi.setVisibility(View.VISIBLE);
                    ll_ziti.setVisibility(View.GONE);
                    ll_lianxi.setVisibility(View.GONE);
                    ll_address.setVisibility(View.GONE);
                    rl_add.setVisibility(View.GONE);
                }else if ("自提".equals(list3.get(options1))){
                    ll_kuaidi.setVisibility(View.GONE);
                    ll_ziti.setVisibility(View.VISIBLE);
                    ll_lianxi.setVisibility(View.GONE);
                    if (StringUtils.isNotEmpty(tv_address.getText().toString())){
                        ll_address.setVisibility(View.VISIBLE);
                        rl_add.setVisibility(View.GONE);
                    }else{
                        ll_address.setVisibility(View.GONE);
                        rl_add.setVisibility(View.VISIBLE);
                    }
                }else{
                    ll_kuaidi.setVisibility(View.GONE);
                    ll_ziti.setVisibility(View.GONE);
                    ll_lianxi.setVisibility(View.VISIBLE);
                }

            }
        }).setLayoutRes(R.layout.pickerview1, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView cancelTv =  v.findViewById(R.id.quxiao);
                final TextView sureTv =  v.findViewById(R.id.sure);
                TextView tvMessage = (TextView) v.findViewById(R.id.tv_message);
                tvMessage.setText("取货方式");
                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        optionsPickerView3.dismiss();
                    }
                });
                sureTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        optionsPickerView3.returnData();
                        optionsPickerView3.dismiss();
                    }
                });
            }
        }).build();
        optionsPickerView3.setPicker(list3);
    }
    /**
     * Sends the stored token. On code 200 with a non-empty data array it refills list and list1
     * and rebuilds picker 1. With flag "1" it also opens the picker, which is the path used when
     * the category row is tapped before any data exists.
     */
    private void getCategory (final String flag) {
        Map<String, String> map=new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .getCategory(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        L.e(response.code());
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(ShopfabuAty.this, "请求失败,请重试!");
                            return;
                        }
                        String err_msg = "";
                        try {
                            String string = response.body().string();
                            L.e(string);
                            JSONObject parseObject = JSON.parseObject(string);
                            int err_code = parseObject.getInteger("code");
                            if (err_code != 200) {
                                err_msg = parseObject.getString("message");
                            } else {
                                List<Category>  data=JSON.parseArray(parseObject.getString("data"),Category.class);
                                // An empty or missing array leaves the earlier list and picker as
                                // they were and shows no message, because err_msg stays empty.
                                if (data != null && data.size() > 0) {
                                    list.clear();
                                    list.addAll(data);
                                    list1.clear();
                                    for (int i = 0; i <list.size() ; i++) {
                                        list1.add(list.get(i).getBaseValue());
                                    }
                                    initPicker1 ();
                                    if (flag.equals("1")){
                                        UIHelper.displaykeyboard(ShopfabuAty.this,et_content,et_huidou,et_jiancheng,et_kuaidi,et_money,et_xiaoshou);
                                        if (optionsPickerView1!=null){
                                            optionsPickerView1.show();
                                        }
                                    }
                                }

                            }
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            err_msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(err_msg)) {
                            UIHelper.showToast(ShopfabuAty.this, err_msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(ShopfabuAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Only RESULT_OK results are handled; a cancelled address or image pick leaves the form
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Shows the address card with the returned receiver, phone and detail address;
                // these are the values addGoods sends for self-pickup.
                case 1002:
                    ll_address.setVisibility(View.VISIBLE);
                    rl_add.setVisibility(View.GONE);
                    tv_shouhuoren.setText(data.getStringExtra("name"));
                    tv_shouhuophone.setText(data.getStringExtra("phone"));
                    tv_address.setText(data.getStringExtra("detailAddress"));
                    break;
                // selectList is replaced by the picker's full selection rather than added to, so
                // files1 is cleared and rebuilt to match it. The compressed path is used when one
                // exists, and the order stays the same so the first image becomes the poster.
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    files1.clear();
                    for (LocalMedia media : selectList) {
                        if (media.isCompressed()) {
                            files1.add(new File(media.getCompressPath()));
                        } else {
                            files1.add(new File(media.getPath()));
                        }
                    }
                    // The adapter gets the new list object, because the reference it was given in
                    // initDate is no longer the one held in selectList.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds the request from the current label texts and the uploaded paths. The poster is the
     * first uploaded path, and goodsImgs joins all paths with a trailing comma, so paths a and b
     * give "a,b,".
     */
    private void addGoods () {
        Map<String, Object> map=new HashMap<>();
        map.put("goodsName",et_jiancheng.getText().toString());
        map.put("goodsDesc",et_content.getText().toString());
        map.put("goodsCategory",goodsCategory);
        map.put("goodsPoster",serverImg.get(0));
        map.put("originalPrice",et_yuanprice.getText().toString());
        String goodsImgs="";
        for (int i = 0; i <serverImg.size() ; i++) {
            goodsImgs+=serverImg.get(i)+",";
        }
        map.put("goodsImgs",goodsImgs);
        // pickupMethod is "0" for express, "1" for self-pickup and "2" otherwise. onLinePhone is
        // sent empty for the first two and left out for online service when the contact is blank.
        if ("快递".equals(tv_quhuo.getText().toString())){
            map.put("pickupMethod","0");
            map.put("expressFee",et_kuaidi.getText().toString());
            map.put("onLinePhone","");
        }else if ("自提".equals(tv_quhuo.getText().toString())){
            map.put("pickupMethod","1");
            map.put("sellerName",tv_shouhuoren.getText().toString());
            map.put("sellerPhone",tv_shouhuophone.getText().toString());
            map.put("sellerAddress",tv_address.getText().toString());
            map.put("onLinePhone","");
        }else{
            map.put("pickupMethod","2");
            if (StringUtils.isNotEmpty(et_lianxi.getText().toString())){
                map.put("onLinePhone",et_lianxi.getText().toString());
            }
        }

        // payType is "1" for cash, "0" for huidou and "2" for the combined mode. Only the amounts
        // that mode needs are added, and alipayName is always sent.
        if ("现金".equals(tv_fangshi.getText().toString())){
            map.put("payType","1");
            map.put("cashAmount",et_money.getText().toString());
            map.put("alipayName",et_alipay.getText().toString());
        }else if ("慧豆".equals(tv_fangshi.getText().toString())){
            map.put("payType","0");
            map.put("huidouCount",et_huidou.getText().toString());
            map.put("alipayName",et_alipay.getText().toString());
        }else{
            map.put("payType","2");
            map.put("huidouCount",et_huidou.getText().toString());
            map.put("cashAmount",et_money.getText().toString());
            map.put("alipayName",et_alipay.getText().toString());
        }
        // The model field is optional and is only sent when filled in.
        if (StringUtils.isNotEmpty(et_xinghao.getText().toString())){
            map.put("specifications",et_xinghao.getText().toString());
        }
        map.put("goodsAvailableCount",et_xiaoshou.getText().toString());
        map.put("createBy",SharedPreferencesUtils.getString("userId",""));
        // The map is turned into a fastjson JSONObject and then into a JSON string, which is
        // posted as the body with the token passed as a separate argument.
        JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(map));
        L.e(map.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .addGoods(body,SharedPreferencesUtils.getString("token",""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        L.e(response.code());
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(ShopfabuAty.this, "请求失败,请重试!");
                            return;
                        }
                        String err_msg = "";
                        try {
                            String string = response.body().string();
                            L.e(string);
                            JSONObject parseObject = JSON.parseObject(string);
                            int err_code = parseObject.getInteger("code");
                            if (err_code != 200) {
                                err_msg = parseObject.getString("message");
                            } else {
                                // Success is the only path that ends the screen. RESULT_OK lets
                                // the caller see that a listing was published.
                                UIHelper.showToast(ShopfabuAty.this,"发布成功");
                                setResult(RESULT_OK);
                                ShopfabuAty.this.finish();
                            }
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            err_msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(err_msg)) {
                            UIHelper.showToast(ShopfabuAty.this, err_msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(ShopfabuAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
    /**
     * files1 holds the local files to upload, kept in step with selectList by onActivityResult.
     * serverImg holds the paths the server returns, which addGoods reads by index.
     */
    private List<File> files1 = new ArrayList<>();
    private List<String> serverImg = new ArrayList<>();
    /**
     * Sends each file in files1 as a multipart part named "files", keeping its file name, with the
     * token as a separate parameter. On code 200 it expects a "list" array of strings and passes
     * them on to addGoods.
     */
    private void fileUpload () {
        Map<String, String> params = new HashMap<>();
        params.put("access_token",SharedPreferencesUtils.getString("token",""));
        List<MultipartBody.Part> fileparts = new ArrayList<MultipartBody.Part>();// 封装file的的集合
        for (int i = 0; i < files1.size(); i++) {
            RequestBody registrioRequestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), files1.get(i));
            MultipartBody.Part fileResgistrion = MultipartBody.Part.createFormData("files", files1.get(i).getName(), registrioRequestBody);
            L.e(files1.get(i).getName());
            fileparts.add(fileResgistrion);
        }
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .fileUpload(params,fileparts)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The loading dialog is not closed on the success path because addGoods is
                        // still to run; only the error paths below close it.
                        L.e(response.code());
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(ShopfabuAty.this, "请求失败,请重试!");
                            return;
                        }
                        String err_msg = "";
                        try {
                            String string = response.body().string();
                            L.e(string);
                            JSONObject parseObject = JSON.parseObject(string);
                            int err_code = parseObject.getInteger("code");
                            if (err_code != 200) {
                                err_msg = parseObject.getString("message");
                            } else {
                                List<String>  data1=JSON.parseObject(parseObject.getString("list"),new TypeReference<List<String>>(){});
                                // serverImg is cleared before it is refilled, so a repeated
                                // publish never mixes old and new paths. addGoods runs only when
                                // at least one path came back.
                                if (data1 != null && data1.size() > 0) {
                                    serverImg.clear();
                                    serverImg.addAll(data1);
                                    addGoods();
                                }
                            }
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            err_msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(err_msg)) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(ShopfabuAty.this, err_msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(ShopfabuAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
    /**
     * Asks for the user's default address using the stored token and userId. When data is present
     * it fills the receiver, phone and address text views, which the self-pickup check and
     * addGoods read later; both address widgets are hidden either way until a pickup mode is
     * chosen.
     */
    public void findByIsDefault () {
        Map<String, String> map=new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("receiverUserId", SharedPreferencesUtils.getString("userId",""));
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findByIsDefault(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() == null) {
                            UIHelper.showToast(ShopfabuAty.this, "加载失败,请重新加载~");
                            return;
                        }
                        String err_msg = "";
                        try {
                            String string = response.body().string();
                            L.e(string);
                            JSONObject parseObject = JSON.parseObject(string);
                            int err_code = parseObject.getInteger("code");
                            if (err_code != 200) {
                                err_msg = parseObject.getString("message");
                            } else {
                                JSONObject jsonObject = parseObject.getJSONObject("data");
                                if (jsonObject!=null){
                                    ll_address.setVisibility(View.GONE);
                                    rl_add.setVisibility(View.GONE);
                                    tv_shouhuoren.setText(jsonObject.getString("consignor"));
                                    tv_shouhuophone.setText(jsonObject.getString("phone"));
                                    tv_address.setText(jsonObject.getString("detailAddress"));
                                }else{
                                    ll_address.setVisibility(View.GONE);
                                    rl_add.setVisibility(View.GONE);
                                }
                            }
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            err_msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(err_msg)) {
                            UIHelper.showToast(ShopfabuAty.this, err_msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        UIHelper.showToast(ShopfabuAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
    /**
     * Settings shared by both policy dialogs. JavaScript and DOM storage are on, caching is off,
     * and the page is fitted to the view's width.
     */
    private void webSet (WebView webView,ProgressBar myProgressBar) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);   //支持js
        webSettings.setAllowFileAccess(false);  //不允许访问本地文件
        webSettings.setSupportZoom(true);         //支持缩放方法
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0以上允许加载http和https混合的页面(5.0以下默认允许，5.0+默认禁止)
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                // At 100 the bar is hidden. Below that it is shown only if it is INVISIBLE, so a
                // bar already set to GONE stays hidden while later progress values are still
                // written to it.
                if (newProgress == 100) {
                    myProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (View.INVISIBLE == myProgressBar.getVisibility()) {
                        myProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    }
                    myProgressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // Geolocation is granted only when the origin's host, compared case-insensitively,
                // equals the fixed host literal; an origin without a host gives false. The last
                // argument false means the decision is not remembered, so the page is asked again
                // next time.
                callback.invoke(origin, "shop.example".equalsIgnoreCase(Uri.parse(origin).getHost()), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                StringUtils.isNotEmpty(title);
            }
        });
        // Returning false lets the WebView itself load every link it navigates to, inside the
        // dialog; each URL is only logged.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.e(url);
                return false;
            }
        });
    }
}
