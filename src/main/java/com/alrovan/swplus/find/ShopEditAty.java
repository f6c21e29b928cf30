/*
 * Lets the user edit an existing goods listing, starting from the JSON object passed in the intent
 * extra "res". initDate fills the form from that JSON. It turns the numeric pickupMethod and
 * payType codes back into picker labels and shows the matching input sections. From then on the
 * label text in tv_fangshi and tv_quhuo is the state that drives validation, which sections are
 * visible, and which codes go out in the request. Images live in two lists: selectList1 holds URLs
 * already stored on the listing and selectList holds newly picked local media. On submit, Onclick
 * validates the form and then either calls addGoods directly or runs fileUpload first, which sends
 * the new files and then calls addGoods with the combined URL list. getCategory loads the category
 * list that feeds the first picker and sets the label for the listing's current category.
 */
package com.alrovan.swplus.find;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.Category;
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
import com.alrovan.swplus.widget.GridImage1Adapter;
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

public class ShopEditAty extends Base1Activity {

    private static final int RC_CAMERA = 124;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recycler1)
    RecyclerView recyclerView1;

    @BindView(R.id.tv_fenlei)
    TextView tv_fenlei;
    @BindView(R.id.tv_fangshi)
    TextView tv_fangshi;
    @BindView(R.id.tv_quhuo)
    TextView tv_quhuo;
    @BindView(R.id.ll_kuaidi)
    LinearLayout ll_kuaidi;
    @BindView(R.id.ll_ziti)
    LinearLayout ll_ziti;
    @BindView(R.id.ll_online)
    LinearLayout ll_lianxi;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.rl_add)
    RelativeLayout rl_add;
    @BindView(R.id.tv_shouhuoren)
    TextView tv_shouhuoren;
    @BindView(R.id.tv_shouhuophone)
    TextView tv_shouhuophone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.et_kuaidi)
    EditText et_kuaidi;
    @BindView(R.id.et_lianxi)
    EditText et_lianxi;
    @BindView(R.id.ll_huidou)
    LinearLayout ll_huidou;
    @BindView(R.id.et_huidou)
    EditText et_huidou;
    @BindView(R.id.ll_xianjian)
    LinearLayout ll_xianjin;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.ll_ali)
    LinearLayout ll_ali;
    @BindView(R.id.et_alipay)
    EditText et_alipay;

    @BindView(R.id.et_xiaoshou)
    EditText et_xiaoshou;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.et_jiancheng)
    EditText et_jiancheng;
    @BindView(R.id.et_xinghao)
    EditText et_xinghao;
    @BindView(R.id.et_yuanprice)
    EditText et_yuanprice;
    /**
     * Category code as a string. It starts as the listing's value, is replaced when the user picks
     * in optionsPickerView1, is used by getCategory to choose the initial label, and is sent
     * unchanged by addGoods.
     */
    String goodsCategory = "";
    /**
     * Category objects from the server. list1 holds their display values at the same indexes, so a
     * picker index selects the matching entry in both lists.
     */
    private List<Category> list = new ArrayList<>();
    private List<String> list1 = new ArrayList<>();
    /**
     * Payment labels in code order 0, 1, 2. The rest of the class compares these exact strings
     * against tv_fangshi, so changing one label means changing every comparison with it.
     */
    private List<String> list2 = new ArrayList<>();
    /**
     * Pickup labels in code order 0, 1, 2. Like the payment labels, they are matched by exact text
     * against tv_quhuo in validation and in addGoods.
     */
    private List<String> list3 = new ArrayList<>();
    /**
     * Stays null until getCategory has received a non-empty category list and called initPicker1,
     * which is why the click handlers check it for null before showing it.
     */
    OptionsPickerView optionsPickerView1;
    OptionsPickerView optionsPickerView2;
    OptionsPickerView optionsPickerView3;
    Activity activity = this;

    @Override
    protected void initDate() {
        title.setText("修改商品");
        res = getIntent().getStringExtra("res");
        JSONObject object = JSON.parseObject(res);
        et_content.setOnTouchListener(new SolveEditTextScrollClash(et_content));
        // The goods id is kept so that addGoods sends it back and the update targets this listing.
        id1 = object.getString("goodsId");
        goodsCategory = object.getString("goodsCategory");
        et_jiancheng.setText(object.getString("goodsName"));
        et_content.setText(object.getString("goodsDesc"));
        //规格型号

        if (StringUtils.isNotEmpty(object.getString("specifications"))) {
            et_xinghao.setText(object.getString("specifications"));
        }
        et_xiaoshou.setText(object.getString("goodsAvailableCount"));

        // goodsImgs is a comma-separated URL list. Java's split drops trailing empty strings, so a
        // value such as "a.jpg,b.jpg," (the form addGoods writes) gives two entries, not three.
        String qrCode = object.getString("goodsImgs");

        String[] strings = qrCode.split(",");

        selectList1.clear();
        for (String imageUrl : strings) {
            selectList1.add(imageUrl);
        }

        // Maps the pickup code to a branch: "0", "1" and "2" give 0, 1 and 2. Any other non-empty
        // value leaves i at -1, no case matches, and the layout's default visibility stays as it
        // is.
        if (StringUtils.isNotEmpty(object.getString("pickupMethod"))) {
            String pickupMethod = object.getString("pickupMethod");
            int i = -1;
            switch (pickupMethod) {
                case "0":
                    i = 0;
                    break;
                case "1":
                    i = 1;
                    break;
                case "2":
                    i = 2;
                    break;
            }
            switch (i) {
                case 0:
                    tv_quhuo.setText("快递");
                    et_kuaidi.setText(object.getString("expressFee"));
                    ll_kuaidi.setVisibility(View.VISIBLE);
                    ll_ziti.setVisibility(View.GONE);
                    ll_lianxi.setVisibility(View.GONE);
                    ll_address.setVisibility(View.GONE);
                    rl_add.setVisibility(View.GONE);
                    break;
                // For "自提" the saved seller name, phone and address are written into the address
                // block that onActivityResult and addGoods also use.
                case 1:
                    tv_quhuo.setText("自提");
                    ll_kuaidi.setVisibility(View.GONE);
                    ll_ziti.setVisibility(View.VISIBLE);
                    ll_lianxi.setVisibility(View.GONE);
                    tv_shouhuoren.setText(object.getString("sellerName"));
                    tv_shouhuophone.setText(object.getString("sellerPhone"));
                    tv_address.setText(object.getString("sellerAddress"));
                    break;
                case 2:
                    tv_quhuo.setText("线上服务");
                    ll_kuaidi.setVisibility(View.GONE);
                    ll_ziti.setVisibility(View.GONE);
                    ll_lianxi.setVisibility(View.VISIBLE);
                    et_lianxi.setText(object.getString("onLinePhone"));
                    break;
            }
        }
        // Same code mapping as for pickup: "0" shows only the huidou input, "1" shows cash and
        // et_alipay, and "2" shows all three. An unknown code leaves j at -1 and changes nothing.
        String payType = object.getString("payType");
        int j = -1;
        switch (payType) {
            case "0":
                j = 0;
                break;
            case "1":
                j = 1;
                break;
            case "2":
                j = 2;
                break;
        }
        switch (j) {
            case 0:
                tv_fangshi.setText("慧豆");
                ll_huidou.setVisibility(View.VISIBLE);
                ll_xianjin.setVisibility(View.GONE);
                ll_ali.setVisibility(View.GONE);
                et_huidou.setText(object.getString("huidouCount"));
                break;
            case 1:
                tv_fangshi.setText("现金");
                ll_huidou.setVisibility(View.GONE);
                ll_xianjin.setVisibility(View.VISIBLE);
                ll_ali.setVisibility(View.VISIBLE);
                et_money.setText(object.getString("cashAmount"));
                et_alipay.setText(object.getString("alipayName"));
                break;
            case 2:
                tv_fangshi.setText("慧豆+现金");
                ll_huidou.setVisibility(View.VISIBLE);
                ll_xianjin.setVisibility(View.VISIBLE);
                ll_ali.setVisibility(View.VISIBLE);
                et_money.setText(object.getString("cashAmount"));
                et_alipay.setText(object.getString("alipayName"));
                et_huidou.setText(object.getString("huidouCount"));
                break;
        }

        //recyclerView1
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setHasFixedSize(true);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false);
        recyclerView1.setLayoutManager(manager);
        adapter1 = new GridImage1Adapter(activity);
        adapter1.setList(selectList1);
        recyclerView1.setAdapter(adapter1);
        // Tapping a stored image removes it and widens the new-image allowance. For example, with
        // 4 stored URLs, removing one leaves 3, so adapter.setSelectMax(6). adapter is assigned a
        // few lines below, and it exists by the time any tap can arrive.
        adapter1.setOnItemClickListener(new GridImage1Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                selectList1.remove(position);
                adapter1.notifyDataSetChanged();
                adapter.setSelectMax(9 - selectList1.size());
            }
        });
        //recyclerView
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager1);
        adapter = new GridImageAdapter(activity, onAddPicClickListener);
        adapter.setList(selectList);
        recyclerView.setAdapter(adapter);


        // Flag "0" loads categories only to set the label and build the picker, without opening
        // it.
        getCategory("0");

        // The labels are added before initPicker2 and initPicker3 run, because each picker is
        // built from its list at that moment.
        list2.add("慧豆");
        list2.add("现金");
        list2.add("慧豆+现金");
        initPicker2();

        list3.add("快递");
        list3.add("自提");
        list3.add("线上服务");
        initPicker3();
    }

    String id1;
    String res;

    @Override
    public void setView() {
        setContentView(R.layout.shop_edit);
    }

    /**
     * adapter shows the new local picks; adapter1 shows the stored URLs.
     */
    GridImageAdapter adapter;
    GridImage1Adapter adapter1;
    /**
     * Media chosen in PictureSelector. It is replaced as a whole by each CHOOSE_REQUEST result,
     * because camera() preselects the current list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Files to upload, in the same order as selectList. Each uses the compressed path when the
     * selector compressed the image, otherwise the original path.
     */
    private List<File> files1 = new ArrayList<>();
    /**
     * URLs returned by the upload call for the files in files1.
     */
    private List<String> serverImg = new ArrayList<>();
    /**
     * Final ordered URL list sent by addGoods: stored URLs first, then uploaded ones. Index 0
     * becomes goodsPoster.
     */
    private List<String> serverALLImg = new ArrayList<>();
    /**
     * URLs already stored on the listing, parsed from goodsImgs in initDate and shrunk by taps in
     * recyclerView1.
     */
    private List<String> selectList1 = new ArrayList<>();

    /**
     * ll_address and rl_add both open the address screen with flag "1" and request code 1002.
     * onActivityResult handles the reply.
     */
    @OnClick({R.id.back, R.id.tv_fabu, R.id.ll_fangshi, R.id.ll_quhuo, R.id.ll_feilei, R.id.ll_address, R.id.rl_add})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_feilei:
                // Categories load lazily here if the startup fetch failed or came back empty. Flag
                // "1" makes getCategory open the picker once the data arrives.
                if (list.isEmpty()) {
                    getCategory("1");
                } else {
                    // UIHelper.displaykeyboard is called with the form's edit texts before each
                    // picker is shown, here and in the two cases below.
                    UIHelper.displaykeyboard(ShopEditAty.this, et_content, et_huidou, et_jiancheng, et_kuaidi, et_money, et_xiaoshou);
                    if (optionsPickerView1 != null) {
                        optionsPickerView1.show();
                    }
                }
                break;
            case R.id.ll_fangshi:
                UIHelper.displaykeyboard(ShopEditAty.this, et_content, et_huidou, et_jiancheng, et_kuaidi, et_money, et_xiaoshou);
                if (optionsPickerView2 != null) {
                    optionsPickerView2.show();
                }
                break;
            case R.id.ll_quhuo:
                UIHelper.displaykeyboard(ShopEditAty.this, et_content, et_huidou, et_jiancheng, et_kuaidi, et_money, et_xiaoshou);
                if (optionsPickerView3 != null) {
                    optionsPickerView3.show();
                }
                break;
            case R.id.rl_add:
                startActivityForResult(new Intent(ShopEditAty.this, MydizhiAty.class).putExtra("flag", "1"), 1002);
                break;
            case R.id.ll_address:
                startActivityForResult(new Intent(ShopEditAty.this, MydizhiAty.class).putExtra("flag", "1"), 1002);
                break;
            case R.id.tv_fabu:
                // Validation runs in order and stops at the first failure with a toast. "选择物品类别"
                // is the unselected placeholder. Once getCategory has set a label, this check
                // passes.
                if ("选择物品类别".equals(tv_fenlei.getText().toString())) {
                    UIHelper.showToast(activity, "请选择物品类别");
                    return;
                }
                if (!StringUtils.isNotEmpty(et_jiancheng.getText().toString())) {
                    UIHelper.showToast(activity, "请输入物品简称");
                    return;
                }
                if (!StringUtils.isNotEmpty(et_content.getText().toString())) {
                    UIHelper.showToast(activity, "请输入具体物品内容");
                    return;
                }

                if (!StringUtils.isNotEmpty(et_yuanprice.getText().toString())) {
                    UIHelper.showToast(activity, "请输入商品外部销售价");
                    return;
                }
                // At least one image is required, either a stored URL still kept or a new pick.
                if (selectList1.isEmpty() && selectList.isEmpty()) {
                    UIHelper.showToast(activity, "请上传图片");
                    return;
                }
                // The branch follows the payment label text, and the final else covers "慧豆+现金".
                // Only the inputs shown for that payment type are required.
                if ("慧豆".equals(tv_fangshi.getText().toString())) {
                    if (!StringUtils.isNotEmpty(et_huidou.getText().toString())) {
                        UIHelper.showToast(activity, "请输入慧豆");
                        return;
                    }
                } else if ("现金".equals(tv_fangshi.getText().toString())) {
                    if (!StringUtils.isNotEmpty(et_money.getText().toString())) {
                        UIHelper.showToast(activity, "请输入金钱");
                        return;
                    }
                    // The amount is rejected when UIHelper.getSubCount_2 returns more than 1 for
                    // ".". The same test is used for the combined payment type and for the express
                    // fee.
                    if (UIHelper.getSubCount_2(et_money.getText().toString(), ".") > 1) {
                        UIHelper.showToast(activity, "金钱输入格式不正确");
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_alipay.getText().toString())) {
                        UIHelper.showToast(activity, "请输入支付宝账号");
                        return;
                    }
                } else {
                    if (!StringUtils.isNotEmpty(et_money.getText().toString())) {
                        UIHelper.showToast(activity, "请输入金钱");
                        return;
                    }
                    if (UIHelper.getSubCount_2(et_money.getText().toString(), ".") > 1) {
                        UIHelper.showToast(activity, "金钱输入格式不正确");
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_huidou.getText().toString())) {
                        UIHelper.showToast(activity, "请输入慧豆");
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_alipay.getText().toString())) {
                        UIHelper.showToast(activity, "请输入支付宝账号");
                        return;
                    }
                }
                if (!StringUtils.isNotEmpty(et_xiaoshou.getText().toString())) {
                    UIHelper.showToast(activity, "请输入可销售数");
                    return;
                }
                // The pickup check also follows the label text. For "自提" only the address text is
                // required, and the final else covers "线上服务".
                if ("快递".equals(tv_quhuo.getText().toString())) {
                    if (!StringUtils.isNotEmpty(et_kuaidi.getText().toString())) {
                        UIHelper.showToast(activity, "请输入快递费");
                        return;
                    }
                    if (UIHelper.getSubCount_2(et_kuaidi.getText().toString(), ".") > 1) {
                        UIHelper.showToast(activity, "快递费输入格式不正确");
                        return;
                    }
                } else if ("自提".equals(tv_quhuo.getText().toString())) {
                    if (!StringUtils.isNotEmpty(tv_address.getText().toString())) {
                        UIHelper.showToast(activity, "请输入自提地址");
                        return;
                    }
                } else {
                    if (!StringUtils.isNotEmpty(et_lianxi.getText().toString())) {
                        UIHelper.showToast(activity, "请输入联系方式");
                        return;
                    }
                }
                if (!StringUtils.isNotEmpty(et_xiaoshou.getText().toString())) {
                    UIHelper.showToast(activity, "请输入可销售数");
                    return;
                }
                // With no new picks, the stored URLs are copied into serverALLImg and the update
                // goes out directly. Otherwise fileUpload builds serverALLImg and then calls
                // addGoods itself. In both paths the loading dialog shown here is closed by the
                // request callbacks.
                if (selectList.isEmpty()) {
                    serverALLImg.clear();
                    for (int i = 0; i < selectList1.size(); i++) {
                        serverALLImg.add(selectList1.get(i));
                    }
                    LoadingDialog.getInstance(this).showLoadDialog("");
                    addGoods();
                } else {
                    LoadingDialog.getInstance(this).showLoadDialog("");
                    fileUpload();
                }

                break;
        }
    }

    /**
     * Bridges the adapter's add button to camera(), which checks the permission before opening the
     * gallery.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            camera();
        }
    };

    /**
     * Opens the picker only when CAMERA is already granted. maxSelectNum counts the stored images:
     * with 3 stored URLs, up to 6 new ones can be picked. selectionMedia(selectList) preselects
     * earlier picks, so the result is the full new selection rather than an addition to it.
     */
    @AfterPermissionGranted(RC_CAMERA)
    public void camera() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())// 只选图片
                    .maxSelectNum(9 - selectList1.size())// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// int glide 加载宽高
                    .selectionMedia(selectList)// 传入已选图片 List<LocalMedia> list
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调code
        } else {
            // Without the permission, a dialog explains the need. Confirming asks EasyPermissions
            // for CAMERA with RC_CAMERA, and the annotation brings the flow back to camera() after
            // a grant.
            new android.support.v7.app.AlertDialog.Builder(this).setMessage("因需要上传图片，需调用相机进行拍照功能或相册中选取图片，需要访问相机权限或文件存储权限").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    EasyPermissions.requestPermissions(ShopEditAty.this, "需要访问相机权限", RC_CAMERA, Manifest.permission.CAMERA);
                    dialogInterface.dismiss();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).show();
        }
    }


    //物品分类
    private void initPicker1() {
        // The selected index reads from list, while the picker was filled from list1 at the same
        // indexes. This is why getCategory fills both lists before calling this method.
        optionsPickerView1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv_fenlei.setText(list.get(options1).getBaseValue());
                goodsCategory = "" + list.get(options1).getBaseCode();
            }
        }).setLayoutRes(R.layout.pickerview1, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvCancel = (TextView) v.findViewById(R.id.quxiao);
                final TextView tvSubmit = (TextView) v.findViewById(R.id.sure);
                TextView tvCa = (TextView) v.findViewById(R.id.tv_message);
                tvCa.setText("物品分类");
                tvCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //关闭
                        optionsPickerView1.dismiss();
                    }
                });
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData delivers the current wheel position to onOptionsSelect before
                        // the picker is dismissed. Cancel only dismisses, so the label and
                        // goodsCategory stay unchanged.
                        optionsPickerView1.returnData();
                        optionsPickerView1.dismiss();
                    }
                });
            }
        }).build();
        optionsPickerView1.setPicker(list1);//一级选择器
    }


    //支付方式
    private void initPicker2() {
        // Setting the label here matters beyond display: Onclick validation and addGoods read
        // tv_fangshi to choose fields and payType. The visibility rules are the same as in
        // initDate.
        optionsPickerView2 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv_fangshi.setText(list2.get(options1));
                if ("慧豆".equals(list2.get(options1))) {
                    ll_huidou.setVisibility(View.VISIBLE);
                    ll_xianjin.setVisibility(View.GONE);
                    ll_ali.setVisibility(View.GONE);
                } else if ("现金".equals(list2.get(options1))) {
                    ll_huidou.setVisibility(View.GONE);
                    ll_xianjin.setVisibility(View.VISIBLE);
                    ll_ali.setVisibility(View.VISIBLE);
                } else {
                    ll_huidou.setVisibility(View.VISIBLE);
                    ll_xianjin.setVisibility(View.VISIBLE);
                    ll_ali.setVisibility(View.VISIBLE);
                }
            }
        }).setLayoutRes(R.layout.pickerview1, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvCancel = (TextView) v.findViewById(R.id.quxiao);
                final TextView tvSubmit = (TextView) v.findViewById(R.id.sure);
                TextView tvCa = (TextView) v.findViewById(R.id.tv_message);
                tvCa.setText("支付方式");
                tvCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //关闭
                        optionsPickerView2.dismiss();
                    }
                });
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerView2.returnData();
                        optionsPickerView2.dismiss();
                    }
                });
            }
        }).build();
        optionsPickerView2.setPicker(list2);//一级选择器
    }


    //取货方式
    private void initPicker3() {
        // The label drives validation and the pickupMethod code. For "自提" the filled address block
        // is shown if tv_address already has text; otherwise the rl_add row is shown so an address
        // can be chosen.
        optionsPickerView3 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv_quhuo.setText(list3.get(options1));
                if ("快递".equals(list3.get(options1))) {
                    ll_kuaidi.setVisibility(View.VISIBLE);
                    ll_ziti.setVisibility(View.GONE);
                    ll_lianxi.setVisibility(View.GONE);
                    ll_address.setVisibility(View.GONE);
                    rl_add.setVisibility(View.GONE);
                } else if ("自提".equals(list3.get(options1))) {
                    ll_kuaidi.setVisibility(View.GONE);
                    ll_ziti.setVisibility(View.VISIBLE);
                    ll_lianxi.setVisibility(View.GONE);
                    if (StringUtils.isNotEmpty(tv_address.getText().toString())) {
                        ll_address.setVisibility(View.VISIBLE);
                        rl_add.setVisibility(View.GONE);
                    } else {
                        ll_address.setVisibility(View.GONE);
                        rl_add.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_kuaidi.setVisibility(View.GONE);
                    ll_ziti.setVisibility(View.GONE);
                    ll_lianxi.setVisibility(View.VISIBLE);
                }
            }
        }).setLayoutRes(R.layout.pickerview1, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvCancel = (TextView) v.findViewById(R.id.quxiao);
                final TextView tvSubmit = (TextView) v.findViewById(R.id.sure);
                TextView tvCa = (TextView) v.findViewById(R.id.tv_message);
                tvCa.setText("取货方式");
                tvCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //关闭
                        optionsPickerView3.dismiss();
                    }
                });
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerView3.returnData();
                        optionsPickerView3.dismiss();
                    }
                });
            }
        }).build();
        optionsPickerView3.setPicker(list3);//一级选择器
    }

    /**
     * Fetches categories with the stored token. On code 200 with a non-empty data array, it
     * replaces list and list1, sets the label for the current goodsCategory, and rebuilds
     * optionsPickerView1. An empty array changes nothing. Any other code shows the server's
     * "message" as a toast.
     */
    private void getCategory(String flag) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));

        HttpUtil.getInstance().createReq(RetrofitService.class).getCategory(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(ShopEditAty.this, "请求失败,请重试!");
                    return;
                }

                String errMsg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    if (jsonObject.getInteger("code") != 200) {
                        errMsg = jsonObject.getString("message");
                    } else {
                        List<Category> list2 = JSON.parseArray(jsonObject.getString("data"), Category.class);
                        if (list2 != null && list2.size() > 0) {
                            list.clear();
                            list.addAll(list2);
                            list1.clear();
                            // Finds the index whose base code matches goodsCategory. For example,
                            // codes 3, 5, 7 with goodsCategory "5" give a = 1. With no match, a
                            // stays 0 and the first category's label is shown.
                            int a = 0;
                            for (int i = 0; i < list.size(); i++) {
                                list1.add(list.get(i).getBaseValue());
                                if (goodsCategory.equals("" + list.get(i).getBaseCode())) {
                                    a = i;
                                }
                            }
                            tv_fenlei.setText(list1.get(a));
                            // The picker is rebuilt on every successful load, so it always
                            // reflects the current list1.
                            initPicker1();
                            // Only a request made from the category row's click opens the picker
                            // afterwards.
                            if (flag.equals("1")) {
                                UIHelper.displaykeyboard(ShopEditAty.this, et_content, et_huidou, et_jiancheng, et_kuaidi, et_money, et_xiaoshou);
                                if (optionsPickerView1 != null) {
                                    optionsPickerView1.show();
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errMsg = "服务器返回数据失败!";
                }

                if (StringUtils.isNotEmpty(errMsg)) {
                    UIHelper.showToast(ShopEditAty.this, errMsg);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(ShopEditAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Sends the edited listing as a JSON body. It requires serverALLImg to be non-empty, because
     * index 0 becomes the poster, and both submit paths fill it before calling this method. On
     * code 200 it shows a success toast, sets RESULT_OK and finishes.
     */
    private void addGoods() {
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", id1);
        map.put("goodsName", et_jiancheng.getText().toString());
        map.put("goodsDesc", et_content.getText().toString());
        map.put("originalPrice", et_yuanprice.getText().toString());
        //物品分类编码
        map.put("goodsCategory", goodsCategory);
        //封面图
        map.put("goodsPoster", serverALLImg.get(0));
        // Joins the URLs with a trailing comma. For example, "a" and "b" give "a,b,", which
        // initDate's split reads back as two URLs.
        String image = "";
        for (int i = 0; i < serverALLImg.size(); i++) {
            image = image + serverALLImg.get(i) + ",";
        }
        //物品图片列表
        map.put("goodsImgs", image);
        // The pickup label maps back to the codes read in initDate: "快递" is 0, "自提" is 1, and any
        // other label is 2. onLinePhone is sent empty for the first two.
        if ("快递".equals(tv_quhuo.getText().toString())) {
            //0快递
            map.put("pickupMethod", "0");
            //快递费
            map.put("expressFee", et_kuaidi.getText().toString());
            map.put("onLinePhone", "");
        } else if ("自提".equals(tv_quhuo.getText().toString())) {
            //1自提
            map.put("pickupMethod", "1");
            map.put("sellerName", tv_shouhuoren.getText().toString());
            map.put("sellerPhone", tv_shouhuophone.getText().toString());
            map.put("sellerAddress", tv_address.getText().toString());
            map.put("onLinePhone", "");
        } else {
            //2线上服务
            map.put("pickupMethod", "2");
            //联系方式
            map.put("onLinePhone", et_lianxi.getText().toString());
        }

        // The payment label maps to payType: "现金" is 1 and sends the cash fields, "慧豆" is 0 and
        // sends the huidou count, and any other label is 2 and sends both.
        if ("现金".equals(tv_fangshi.getText().toString())) {
            //支付方式
            map.put("payType", "1");
            map.put("cashAmount", et_money.getText().toString());
            map.put("alipayName", et_alipay.getText().toString());
        } else if ("慧豆".equals(tv_fangshi.getText().toString())) {
            map.put("payType", "0");
            map.put("huidouCount", et_huidou.getText().toString());
        } else {
            map.put("payType", "2");
            map.put("huidouCount", et_huidou.getText().toString());
            map.put("cashAmount", et_money.getText().toString());
            map.put("alipayName", et_alipay.getText().toString());
        }
        // specifications is only included when et_xinghao has text.
        if (StringUtils.isNotEmpty(et_xinghao.getText().toString())) {
            //规格型号描述
            map.put("specifications", et_xinghao.getText().toString());
        }
        //剩余可销售数
        map.put("goodsAvailableCount", et_xiaoshou.getText().toString());
        //创建人
        map.put("createBy", SharedPreferencesUtils.getString("userId", ""));

        // The map round-trips through fastjson to give a flat JSON object whose values are all
        // strings. It is then wrapped as a UTF-8 JSON request body.
        JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(map));
        L.e(map.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());

        // The token is passed as its own argument to updateGoods rather than placed in the body
        // map.
        HttpUtil.getInstance().createReq(RetrofitService.class).updateGoods(body, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(ShopEditAty.this, "请求失败,请重试!");
                    return;
                }

                String errMsg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    if (jsonObject.getInteger("code") != 200) {
                        errMsg = jsonObject.getString("message");
                    } else {
                        UIHelper.showToast(ShopEditAty.this, "修改成功");
                        // RESULT_OK tells the opener that the item changed.
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errMsg = "服务器返回数据失败!";
                }

                if (StringUtils.isNotEmpty(errMsg)) {
                    UIHelper.showToast(ShopEditAty.this, errMsg);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(ShopEditAty.this, "无法连接服务器,请检查网络连接!");
            }
        });

    }


    /**
     * Uploads every file in files1 as a multipart part named "files", with the token in the map.
     * On code 200 the "list" array of URLs is stored in serverImg. serverALLImg is then rebuilt as
     * the stored URLs followed by the uploaded ones, and addGoods is called.
     */
    private void fileUpload() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < files1.size(); i++) {
            RequestBody imageBody = RequestBody.create(MediaType.parse("application/otcet-stream"), files1.get(i));
            MultipartBody.Part imageBodyPart = MultipartBody.Part.createFormData("files", files1.get(i).getName(), imageBody);
            L.e(files1.get(i).getName());
            parts.add(imageBodyPart);
        }

        // The loading dialog stays open on success so it covers both requests. addGoods's callback
        // closes it, and the error branches here close it themselves.
        HttpUtil.getInstance().createReq(RetrofitService.class).fileUpload(map, parts).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(ShopEditAty.this, "请求失败,请重试!");
                    return;
                }

                String errMsg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    if (jsonObject.getInteger("code") != 200) {
                        LoadingDialog.closeLoadDialog();
                        errMsg = jsonObject.getString("message");
                    } else {
                        String data = jsonObject.getString("list");
                        List<String> list2 = JSON.parseObject(data, new TypeReference<List<String>>() {
                        });
                        if (list2 != null && list2.size() > 0) {
                            serverImg.clear();
                            serverImg.addAll(list2);
                            serverALLImg.clear();
                            // Order matters: stored URLs come first, so a kept stored image stays
                            // the poster. The first upload becomes the poster only when no stored
                            // URLs remain.
                            for (int i = 0; i < selectList1.size(); i++) {
                                serverALLImg.add(selectList1.get(i));
                            }
                            for (int j = 0; j < serverImg.size(); j++) {
                                serverALLImg.add(serverImg.get(j));
                            }
                            addGoods();
                        }
                    }
                } catch (IOException e) {
                    LoadingDialog.closeLoadDialog();
                    e.printStackTrace();
                    errMsg = "服务器返回数据失败!";
                }

                if (StringUtils.isNotEmpty(errMsg)) {
                    UIHelper.showToast(ShopEditAty.this, errMsg);
                }
            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(ShopEditAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Only RESULT_OK replies are handled. For 1002, the address screen returns the "name", "phone"
     * and "detailAddress" extras, which fill the pickup block and replace the add row with it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1002) {
                ll_address.setVisibility(View.VISIBLE);
                rl_add.setVisibility(View.GONE);
                tv_shouhuoren.setText(data.getStringExtra("name"));
                tv_shouhuophone.setText(data.getStringExtra("phone"));
                tv_address.setText(data.getStringExtra("detailAddress"));
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                //选择结果
                selectList = PictureSelector.obtainMultipleResult(data);
                files1.clear();
                for (LocalMedia media : selectList) {
                    if (media.isCompressed()) {
                        files1.add(new File(media.getCompressPath()));
                    } else {
                        files1.add(new File(media.getPath()));
                    }
                }
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
