/*
 * Collects a business post on one screen and publishes it. The user picks a direction (optType 1
 * or 2), up to three tags from a fixed list of fifteen, a title and content, an industry pair from
 * a two-level picker built from the industry_new.json asset, an optional province and city from
 * city.json, and up to nine images. initDate fills every list and builds both pickers before the
 * user can open them. The click handler checks the form and asks for confirmation. With no images,
 * publishChance posts the form at once. Otherwise fileUpload sends the images first, stores the
 * returned URLs in severImgs and then calls publishChance. All selection state sits in fields
 * shared by the click handlers, the picker callbacks and the request builders.
 */
package com.alrovan.swplus.learn;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.ChooseTagAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.homepage.BusinessAty;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.MyEditText;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.FullyGridLayoutManager;
import com.alrovan.swplus.widget.GridImageAdapter;
import com.alrovan.swplus.widget.GridSpacingItem1Decoration;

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

/**
 * Activity whose fields hold the whole form state between user actions. The submit path reads them
 * back when it builds the request.
 */
public class ChooseFabuAty extends BaseActivity {
     @BindView(R.id.tv_hangye)
     TextView tv_hangye;
     @BindView(R.id.et_title)
     EditText et_title;
     @BindView(R.id.tv_title_num)
     TextView tv_title_num;
     @BindView(R.id.et_content)
     MyEditText et_content;
     @BindView(R.id.et_dj)
     MyEditText et_dj;
     @BindView(R.id.ll_gong)
     LinearLayout ll_gong;
     @BindView(R.id.ll_xu)
     LinearLayout ll_xu;
    @BindView(R.id.tv_leixing)
    TextView tv_leixing;
    @BindView(R.id.iv_gong)
     ImageView iv_gong;
    @BindView(R.id.iv_xu)
     ImageView iv_xu;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.recycler_view_img)
     RecyclerView recycler_view_img;
    @BindView(R.id.et_jf)
     MyEditText et_jf;
    /**
     * Adapter for the tag grid. Its items are the labels in list, and a tapped item's styling is
     * changed directly on its view.
     */
    ChooseTagAdapter adapter1;
    /**
     * Tag labels, index-aligned with booleanList, so position i in the grid, list and booleanList
     * all refer to the same tag.
     */
    List<String> list = new ArrayList<>();
    List<Boolean> booleanList = new ArrayList<>();
    /**
     * Selected tag labels in the order they were tapped. Toggles keep it in step with the true
     * flags in booleanList, and publishChance sends it as a JSON string.
     */
    List<String> chooseList = new ArrayList<>();
    /**
     * Images picked in the gallery. onActivityResult replaces the whole list object, which is why
     * the adapter has to be handed the new list again there.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * URLs returned by the image upload. fileUpload fills it just before it calls publishChance,
     * which sends it as pictureUrl when it is not empty.
     */
    private List<String> severImgs = new ArrayList<>();
    private static final int RC_CAMERA = 124;
    /**
     * Files for the current upload, rebuilt from selectList on every fileUpload call.
     */
    private List<File> files1 = new ArrayList<>();

    /********行业*******/
    private List<String> hangyeList = new ArrayList<>();
    /**
     * First-level industry codes, index-aligned with the names in hangyeList.
     */
    private List<String> hangyeCList = new ArrayList<>();
    /**
     * Second-level industry names, one inner list per first-level index. hangyeCodeList holds the
     * matching codes at the same two indices.
     */
    private List<List<String>> hangyeList1 = new ArrayList<>();
    private List<List<String>> hangyeCodeList = new ArrayList<>();
    OptionsPickerView optionsPickerViewHangye;
    /**
     * Set by the industry picker and empty until a choice is made. industry and industry1 get the
     * same second-level code, and only industry1 and primaryIndustry are sent.
     */
    String industry="";
    String primaryIndustry="";
    String industry1="";
    GridImageAdapter adapter;
    /********城市********/
    private List<String> provinceList = new ArrayList<>();
    /**
     * Province codes aligned with provinceList. cityList and cityCodeList hold one inner list per
     * province at the same index.
     */
    private List<String> provinceCodeList = new ArrayList<>();
    private List<List<String>> cityList = new ArrayList<>();
    private List<List<String>> cityCodeList = new ArrayList<>();
    OptionsPickerView optionsPickerViewCity;
    /**
     * Set together by the city picker and null until a city is chosen. They are sent only when the
     * area label differs from the default text.
     */
    String hcityCode;
    String hcityName;
    String hprovinceCode;
    String hprovinceName;
    /**
     * Direction of the post: 0 means none chosen, 1 comes from ll_gong and 2 from ll_xu.
     * Publishing is refused while it is 0.
     */
    int optType=0;

    @Override
    public void setView() {
        setContentView(R.layout.choose_fabu_aty);
    }

    @Override
    protected void initDate() {
         adapter1=new ChooseTagAdapter();
        // Four-column vertical grid for the tag labels, with spacing supplied by
        // GridSpacingItem1Decoration(4, 15, false).
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycler_view.addItemDecoration(new GridSpacingItem1Decoration(4, 15, false));
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setAdapter(adapter1);
        list.add("新产品");
        list.add("新技术");
        list.add("销售渠道");
        list.add("资金");
        list.add("招商加盟");
        list.add("媒体传播");
        list.add("ToB服务");
        list.add("ToG服务");
        list.add("土地场地");
        list.add("企业资源");
        list.add("政府资源");
        list.add("国际资源");
        list.add("孵化加速");
        list.add("学习成长");
        list.add("其他");
        // Adds one false flag per label so booleanList has exactly as many entries as list. It
        // must run after all labels are added, or taps on later positions would index past the
        // end.
        for(int i=0;i<list.size();i++){
            booleanList.add(false);
        }
        adapter1.setNewData(list);
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a selected tag clears its flag and removes the label by value. The
                // labels are distinct, so the right entry leaves chooseList.
                if(booleanList.get(position)){
                    booleanList.set(position,false);
                    chooseList.remove(list.get(position));
                    view.setBackgroundResource(R.drawable.ll_f4f5f6_15dp);
                    TextView tv=view.findViewById(R.id.tv);
                    tv.setTextColor(Color.parseColor("#ff666666"));
                }else{
                    // With three flags already true, a fourth tap shows a toast and returns before
                    // any state changes. For example, after selecting positions 0, 3 and 5,
                    // tapping 7 does nothing, while tapping 3 again first frees a slot.
                    if(gettrueLength()>=3) {
                        UIHelper.showToast("最多只能选择3个类型");
                        return;
                    }
                    booleanList.set(position,true);
                    chooseList.add(list.get(position));
                    view.setBackgroundResource(R.drawable.ll_alphe10blue_15dp);
                    TextView tv=(TextView)view.findViewById(R.id.tv);
                    tv.setTextColor(Color.parseColor("#FF226CFF"));
                }
            }
        });

        // The "type" extra presets the direction with the same styling as the ll_gong and ll_xu
        // clicks. "1" gives optType 1, any other non-empty value gives 2, and a missing or empty
        // extra leaves 0.
        if(StringUtils.isNotEmpty(getIntent().getStringExtra("type"))){
            if("1".equals(getIntent().getStringExtra("type"))){
                ll_gong.setBackgroundResource(R.drawable.ll_blue5dp_bg);
                ll_xu.setBackgroundResource(R.drawable.ll_qianblueline_5dp);
                tv_leixing.setText("我拥有 生意类型");
                iv_gong.setImageResource(R.mipmap.icon_choose_gong1);
                iv_xu.setImageResource(R.mipmap.icon_choose_xu);
                optType=1;
            }else{
                ll_xu.setBackgroundResource(R.drawable.ll_blue5dp_bg);
                ll_gong.setBackgroundResource(R.drawable.ll_qianblueline_5dp);
                tv_leixing.setText("我想找 生意类型");
                iv_gong.setImageResource(R.mipmap.icon_choose_gong);
                iv_xu.setImageResource(R.mipmap.icon_choose_xu1);
                optType=2;
            }
        }
        /***图片选择***/
        recycler_view_img.setNestedScrollingEnabled(false);
        recycler_view_img.setHasFixedSize(true);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recycler_view_img.setLayoutManager(manager);
        // The adapter is given the current selectList and a cap of nine, which matches
        // maxSelectNum(9) in camera(). Tapping the add cell calls onAddPicClickListener.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(9);
        recycler_view_img.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Preview opens only when images exist. The position passed is the tapped cell's
                // index into selectList.
                if (selectList.size() > 0) {
                    PictureSelector.create(ChooseFabuAty.this).externalPicturePreview(position, selectList);
                }
            }
        });

        try {
            // Expects a JSON array of objects with name, code and a children array of name/code
            // objects. On an IOException the trace is printed and the lists keep whatever was
            // already added.
            JSONArray jsonArray = JSON.parseArray(UIHelper.toString(getAssets().open("industry_new.json"), "utf-8"));
            for (int i1 = 0; i1 < jsonArray.size(); i1++) {
                hangyeList.add(jsonArray.getJSONObject(i1).getString("name"));
                hangyeCList.add(jsonArray.getJSONObject(i1).getString("code"));
                List<String> list1 = new ArrayList<>();
                List<String> codeList = new ArrayList<>();
                for (int j = 0; j < jsonArray.getJSONObject(i1).getJSONArray("children").size(); j++) {
                    list1.add(jsonArray.getJSONObject(i1).getJSONArray("children").getJSONObject(j).getString("name"));
                    codeList.add(jsonArray.getJSONObject(i1).getJSONArray("children").getJSONObject(j).getString("code"));
                }
                // add(i1, …) inserts at the current size, the same as appending. It keeps each
                // inner list at the same index as its first-level name in hangyeList.
                hangyeList1.add(i1, list1);
                hangyeCodeList.add(i1, codeList);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        initPickerHangye();

        /******城市******/
        try {
            // Expects a JSON array of province objects with name, code and a childList array of
            // city name/code objects.
            JSONArray jsonArray = JSON.parseArray(UIHelper.toString(getAssets().open("city.json"),"utf-8"));
            for(int i=0;i<jsonArray.size();i++){
                provinceList.add(jsonArray.getJSONObject(i).getString("name"));
                provinceCodeList.add(jsonArray.getJSONObject(i).getString("code"));
                List<String> cityChildList = new ArrayList();
                List<List<String>> distrctChildList = new ArrayList();
                List<List<String>> townChildList = new ArrayList();
                List<String> cityChildList1 = new ArrayList();
                for(int c=0;c<jsonArray.getJSONObject(i).getJSONArray("childList").size();c++){
                    cityChildList.add(jsonArray.getJSONObject(i).getJSONArray("childList").getJSONObject(c).getString("name"));
                    cityChildList1.add(jsonArray.getJSONObject(i).getJSONArray("childList").getJSONObject(c).getString("code"));
                    List<String> dList = new ArrayList();
                    List<String> dList1 = new ArrayList();
                    distrctChildList.add(dList);
                    townChildList.add(dList1);
                }
                // City codes and names are stored at the province's index, so picker positions
                // (options1, option2) map straight to codes.
                cityCodeList.add(cityChildList1);
                cityList.add(cityChildList);

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        initPickerCity();
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows how many characters remain out of 30. For example, a 12-character title
                // displays 18.
                String sub=(30-s.toString().length())+"";
                tv_title_num.setText(""+sub);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Builds the two-level industry picker over hangyeList and hangyeList1. A confirmed selection
     * writes the label and the codes into the industry fields.
     */
    private void initPickerHangye() {
        optionsPickerViewHangye = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv_hangye.setText(hangyeList.get(options1)+hangyeList1.get(options1).get(option2));
                tv_hangye.setTextColor(Color.parseColor("#333333"));
                industry = hangyeCodeList.get(options1).get(option2);
                primaryIndustry=hangyeCList.get(options1);
                industry1=hangyeCodeList.get(options1).get(option2);
            }
        }).setLayoutRes(R.layout.pickerview1, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tv_quxiao = v.findViewById(R.id.quxiao);
                final TextView tv_sure = v.findViewById(R.id.sure);
                final TextView tv_message = v.findViewById(R.id.tv_message);
                tv_message.setText("选择行业");
                tv_quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerViewHangye.dismiss();
                    }
                });
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerViewHangye.returnData();
                        optionsPickerViewHangye.dismiss();
                    }
                });
            }
        }).build();
        // The picker data must already be parsed, which is why initDate calls this method only
        // after reading the asset.
        optionsPickerViewHangye.setPicker(hangyeList, hangyeList1);
    }
    /**
     * Builds the province/city picker in the same way as the industry picker. A confirmed
     * selection sets the area label and all four location fields from the same indices.
     */
    private void initPickerCity() {
        optionsPickerViewCity = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv_area.setText(provinceList.get(options1)+cityList.get(options1).get(option2));
                tv_area.setTextColor(Color.parseColor("#333333"));
                hcityCode = cityCodeList.get(options1).get(option2);
                hprovinceCode=provinceCodeList.get(options1);
                hcityName=cityList.get(options1).get(option2);
                hprovinceName=provinceList.get(options1);
            }
        }).setLayoutRes(R.layout.pickerview1, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tv_quxiao = v.findViewById(R.id.quxiao);
                final TextView tv_sure = v.findViewById(R.id.sure);
                final TextView tv_message = v.findViewById(R.id.tv_message);
                tv_message.setText("选择城市");
                tv_quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerViewCity.dismiss();
                    }
                });
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerViewCity.returnData();
                        optionsPickerViewCity.dismiss();
                    }
                });
            }
        }).build();
        optionsPickerViewCity.setPicker(provinceList, cityList);
    }
    /**
     * The grid's add cell routes to camera(), which checks the permission before it opens the
     * gallery.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            camera();
        }
    };
    /**
     * With the camera permission granted, opens a multi-select gallery (one to nine images, camera
     * button, compression above 100 KB) preloaded with selectList. The result returns to
     * onActivityResult under CHOOSE_REQUEST. Without the permission, a dialog explains the need,
     * and confirming requests it with RC_CAMERA.
     */
    @AfterPermissionGranted(RC_CAMERA)
    public void camera() {
        if (EasyPermissions.hasPermissions(ChooseFabuAty.this, Manifest.permission.CAMERA)) {
            PictureSelector.create(ChooseFabuAty.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(9)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        } else {
            // Do not have permissions, request them now
            new AlertDialog.Builder(ChooseFabuAty.this)
                    .setMessage("因需要上传图片，需调用相机进行拍照功能或相册中选取图片，需要访问相机权限或文件存储权限")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EasyPermissions.requestPermissions(ChooseFabuAty.this, "需要访问相机权限", RC_CAMERA, Manifest.permission.CAMERA);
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
    /**
     * Counts the true flags by a linear scan. Because toggles update both lists together, the
     * count equals chooseList.size().
     */
    private int gettrueLength(){
        int size=0;
        for(int i=0;i<booleanList.size();i++){
            if(booleanList.get(i)){
                size++;
            }
        }
        return size;
    }
    /**
     * One handler for every clickable view on the form. Each case is chosen by view id.
     */
    @OnClick({R.id.tv_finish, R.id.tv_hangye, R.id.ll_gong, R.id.ll_xu, R.id.tv_fabu, R.id.tv_area})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish:
                finish();
                break;
            case R.id.tv_hangye:
                // The null check guards the case where the picker has not been built yet.
                if (optionsPickerViewHangye != null) {
                    optionsPickerViewHangye.show();
                }
                break;
            // Marks the first direction and sets optType to 1. The styling mirrors the "type"
            // extra handling in initDate.
            case R.id.ll_gong:
                ll_gong.setBackgroundResource(R.drawable.ll_blue5dp_bg);
                ll_xu.setBackgroundResource(R.drawable.ll_qianblueline_5dp);
                tv_leixing.setText("我拥有 生意类型");
                iv_gong.setImageResource(R.mipmap.icon_choose_gong1);
                iv_xu.setImageResource(R.mipmap.icon_choose_xu);
                optType=1;
                break;
            case R.id.ll_xu:
                ll_xu.setBackgroundResource(R.drawable.ll_blue5dp_bg);
                ll_gong.setBackgroundResource(R.drawable.ll_qianblueline_5dp);
                tv_leixing.setText("我想找 生意类型");
                iv_gong.setImageResource(R.mipmap.icon_choose_gong);
                iv_xu.setImageResource(R.mipmap.icon_choose_xu1);
                optType=2;
                break;
            case R.id.tv_area:
                // Opens a sheet with two choices. The first opens the city picker, and the second
                // sets the default-area label. Tapping the sheet's root dismisses it.
                DialogFactory.showAllDialog1(ChooseFabuAty.this, R.layout.bottom_sheet_dialog, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, (float) 0.0, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, final Dialog dialog) {
                       TextView  mTvCamera = view.findViewById(R.id.tv_xuanze1);
                       final TextView  mTvLoacl = view.findViewById(R.id.tv_xuanze2);
                        // A later setOnClickListener on the same view replaces this listener. As a
                        // result, tapping tv_xuanze2 sets the default label as well as dismissing
                        // the sheet.
                        view.findViewById(R.id.tv_xuanze2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        mTvCamera.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //选择省市
                                if (optionsPickerViewCity != null)
                                    optionsPickerViewCity.show();
                                dialog.dismiss();
                            }
                        });
                        mTvLoacl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // publishChance compares the area label with this exact text to
                                // decide whether to send location fields, so the two strings must
                                // stay identical.
                                tv_area.setText("默认地区不限");
                                dialog.dismiss();
                            }
                        });
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
                break;
            case R.id.tv_fabu:
                // Checks run in a fixed order: direction, tags, title, content, industry. The
                // first failure shows a toast and stops the submit.
                if(optType==0){
                    UIHelper.showToast("请选择方向");
                    return;
                }
                if(gettrueLength()==0){
                    UIHelper.showToast("请选择生意类型");
                    return;
                }
                if(!StringUtils.isNotEmpty(et_title.getText().toString())){
                    UIHelper.showToast("请输入标题");
                    return;
                }
                if(!StringUtils.isNotEmpty(et_content.getText().toString())){
                    UIHelper.showToast("请输入内容");
                    return;
                }
                // Checks the displayed industry text rather than the code fields.
                if(!StringUtils.isNotEmpty(tv_hangye.getText().toString())){
                    UIHelper.showToast("请选择行业");
                    return;
                }
                //确认发布生意
                DialogFactory.showAllDialog1(ChooseFabuAty.this, R.layout.shuoming_dialog, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, (float) 0.0, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, final Dialog dialog) {
                        view.findViewById(R.id.tv_shuoming).setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                if (selectList.isEmpty()) {
                                    LoadingDialog.getInstance(ChooseFabuAty.this).showLoadDialog("");
                                    publishChance();
                                } else {
                                    LoadingDialog.getInstance(ChooseFabuAty.this).showLoadDialog("");
                                    fileUpload();
                                }
                                dialog.dismiss();
                            }
                        });
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                });

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://图片回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
    /**********发布机会*************/
    private void publishChance() {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId",""));
        jsonObject.put("optType",optType);
        // chances is a JSON-encoded string, not a nested array. For example, picking two tags
        // sends a string holding a two-element array.
        jsonObject.put("chances", JSONObject.toJSONString(chooseList));
        jsonObject.put("title",et_title.getText().toString());
        jsonObject.put("content",et_content.getText().toString());
        // request, pluses and pictureUrl are left out of the body when their source is empty.
        if(StringUtils.isNotEmpty(et_dj.getText().toString())){
            jsonObject.put("request",et_dj.getText().toString());
        }
        if(StringUtils.isNotEmpty(et_jf.getText().toString())){
            jsonObject.put("pluses",et_jf.getText().toString());
        }
        if(!severImgs.isEmpty()){
            jsonObject.put("pictureUrl", JSONObject.toJSONString(severImgs));
        }
        // Location is sent unless the label still shows the default-area text.
        if(!tv_area.getText().toString().equals("默认地区不限")){
            jsonObject.put("provinceCode",hprovinceCode);
            jsonObject.put("provinceName",hprovinceName);
            jsonObject.put("cityCode",hcityCode);
            jsonObject.put("cityName",hcityName);
        }
        jsonObject.put("primaryIndustry",primaryIndustry);
        jsonObject.put("industry",industry1);
        // The form goes as a UTF-8 JSON body. The token is passed to publishChance separately.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).publishChance(requestBody,SharedPreferencesUtils.getString("token",""));
        L.e(jsonObject.toJSONString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                String msg = "";
                // Retrofit returns a null body for non-success HTTP status codes, so that case
                // ends here after a toast.
                if (response.body() == null) {
                    UIHelper.showToast(ChooseFabuAty.this, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String s = response.body().string();
                    L.e(s);
                    JSONObject jsonObject = JSON.parseObject(s);
                    // The JSON "code" field decides the outcome. Any value other than 200 shows
                    // the server's message, while 200 opens BusinessAty and finishes this screen.
                    if (jsonObject.getInteger("code") != 200) {
                        msg = jsonObject.getString("message");
                    } else {
                        UIHelper.showToast("发布成功");
                        startActivity(new Intent(ChooseFabuAty.this,BusinessAty.class));
                        finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                // A toast appears only when an error message was set.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(ChooseFabuAty.this, msg);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(ChooseFabuAty.this, "无法连接服务器,请检查网络连接!");
            }
        });


    }

    /**
     * Builds one multipart part named "files" per selected image, with the token in the map.
     */
    private void fileUpload() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Cleared first, so a repeated publish does not resend files from an earlier attempt.
        files1.clear();
        for (LocalMedia m : selectList) {
            // Uses the compressed file when the picker produced one and the original path
            // otherwise.
            if (m.isCompressed()) {
                files1.add(new File(m.getCompressPath()));
            } else {
                files1.add(new File(m.getPath()));
            }
        }
        for (int i = 0; i < files1.size(); i++) {
            RequestBody filepart = RequestBody.create(MediaType.parse("application/otcet-stream"), files1.get(i));
            MultipartBody.Part file = MultipartBody.Part.createFormData("files", files1.get(i).getName(), filepart);
            L.e(files1.get(i).getName());
            parts.add(file);
        }
        // only the keys are logged, the map holds the access token
        L.e(map.keySet().toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).fileUpload(map, parts).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                String msg = "";
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(ChooseFabuAty.this, "请求失败,请重试!");
                    return;
                }
                try {
                    String s = response.body().string();
                    L.e(s);
                    JSONObject jsonObject = JSON.parseObject(s);
                    if (jsonObject.getInteger("code") != 200) {
                        LoadingDialog.closeLoadDialog();
                        msg = jsonObject.getString("message");
                    } else {
                        // "list" is read as a string and parsed as a string array of uploaded
                        // image URLs.
                        List<String> list = JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<String>>() {
                        });
                        if (list != null && list.size() > 0) {
                            // Replaces rather than appends, so a retried publish sends only the
                            // latest URLs.
                            severImgs.clear();
                            severImgs.addAll(list);
                            // The loading dialog stays open here, and publishChance's callbacks
                            // close it when the post finishes.
                            publishChance();
                        }
                    }
                } catch (IOException e) {
                    LoadingDialog.closeLoadDialog();
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(ChooseFabuAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failure closes the loading dialog and reports a connection error. No
                // post is sent.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(ChooseFabuAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
