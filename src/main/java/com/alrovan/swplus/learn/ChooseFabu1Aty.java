/*
 * Edits an existing supply-or-demand post whose id arrives as the "id" intent extra, then
 * republishes it. initDate builds the tag grid, two image grids and two two-level pickers fed from
 * asset JSON, then calls dockingFeedback to fetch the post and prefill every control. Image state
 * is split: selectList1 holds image URLs already on the server, selectList holds newly picked
 * local images, and together they are capped at nine. Publishing checks the form and asks for
 * confirmation. If there are no local picks it calls publishChance directly; otherwise fileUpload
 * runs first and calls publishChance with the new URLs merged into severImgs.
 */
package com.alrovan.swplus.learn;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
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
import com.alrovan.swplus.dialog.LoadingActivityDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.homepage.BusinessDetail;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.FullyGridLayoutManager;
import com.alrovan.swplus.widget.GridImage1Adapter;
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

public class ChooseFabu1Aty extends BaseActivity {
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Adapter for the four-column tag grid; its clicks toggle entries in booleanList and
     * chooseList.
     */
    ChooseTagAdapter adapter1;
    @BindView(R.id.recycler_view_img)
    RecyclerView recycler_view_img;
    @BindView(R.id.recycler_view_img1)
    RecyclerView recycler_view_img1;
    /**
     * Shows selectList1, the server image URLs kept from the loaded post; tapping an item removes
     * it rather than previewing it.
     */
    GridImage1Adapter adapterImg1;
    /**
     * Shows selectList, the local images picked this session; its add tile calls camera() through
     * onAddPicClickListener.
     */
    GridImageAdapter adapter;
    /**
     * Fixed tag labels; booleanList index i says whether list index i is selected, so the two
     * lists must stay the same length.
     */
    List<String> list = new ArrayList<>();
    List<Boolean> booleanList = new ArrayList<>();
    /**
     * Selected labels in the order they were chosen; serialized as the "chances" field, and
     * entries are removed by value, which works because the labels are distinct.
     */
    List<String> chooseList = new ArrayList<>();
    /**
     * Replaced as a whole by onActivityResult, since the picker is seeded with the current picks
     * and returns the full new selection.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    private static final int RC_CAMERA = 124;

    /**
     * Final image URLs sent as pictureUrl: URLs from a fresh upload come first, followed by the
     * kept server URLs.
     */
    private List<String> severImgs = new ArrayList<>();
    /**
     * Rebuilt on each fileUpload call from selectList, so earlier attempts leave nothing behind.
     */
    private List<File> files1 = new ArrayList<>();
    /**
     * URL strings of images already stored for the post, filled by dockingFeedback and trimmed by
     * taps in adapterImg1.
     */
    private List<String> selectList1 = new ArrayList<>();

    @BindView(R.id.tv_hangye)
    TextView tv_hangye;
    /**
     * Two-level industry picker, built once in initPickerHangye after the industry lists are
     * filled.
     */
    OptionsPickerView optionsPickerViewHangye;
    /**
     * First-level industry names; hangyeCList holds their codes at the same indices.
     */
    private List<String> hangyeList = new ArrayList<>();
    private List<String> hangyeCList = new ArrayList<>();
    /**
     * hangyeList1 index i holds the second-level names under first-level entry i, and
     * hangyeCodeList index i holds the matching codes.
     */
    private List<List<String>> hangyeList1 = new ArrayList<>();
    private List<List<String>> hangyeCodeList = new ArrayList<>();
    /**
     * Set to the second-level code on a pick but not sent; publishChance sends industry1, which
     * holds the same code and is also restored by dockingFeedback.
     */
    String industry = "";
    /**
     * First-level industry code sent as primaryIndustry, from a pick or from the loaded post.
     */
    String primaryIndustry = "";
    String industry1 = "";

    @BindView(R.id.tv_area)
    TextView tv_area;
    OptionsPickerView optionsPickerViewCity;
    /**
     * Province names and codes share indices; cityList and cityCodeList hold one list of city
     * names and codes per province.
     */
    private List<String> provinceList = new ArrayList<>();
    private List<String> provinceCodeList = new ArrayList<>();
    private List<List<String>> cityList = new ArrayList<>();
    private List<List<String>> cityCodeList = new ArrayList<>();
    /**
     * 添加图片
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            camera();
        }
    };
    @BindView(R.id.tv_title_num)
    TextView tv_title_num;
    @BindView(R.id.et_dj)
    EditText et_dj;
    @BindView(R.id.et_jf)
    EditText et_jf;
    String id;
    @BindView(R.id.tv_leixing)
    TextView tv_leixing;
    /**
     * Must be 1 or 2 before publishing; set by tapping ll_gong or ll_xu, or restored from the
     * loaded post.
     */
    int optType = 0;//0没选中，1供，2需
    @BindView(R.id.iv_gong)
    ImageView iv_gong;
    @BindView(R.id.iv_xu)
    ImageView iv_xu;
    @BindView(R.id.ll_gong)
    LinearLayout ll_gong;
    @BindView(R.id.ll_xu)
    LinearLayout ll_xu;
    /**
     * Area fields set by the city picker or by dockingFeedback; publishChance sends them only when
     * tv_area does not show the 默认地区不限 text.
     */
    String hprovinceName;
    String hprovinceCode;
    String hcityName;
    String hcityCode;

    @Override
    public void setView() {
        setContentView(R.layout.choose_fabu1_aty);
    }


    @Override
    protected void initDate() {
        // Post id, used as chanceId both when loading and when publishing, and passed on to
        // BusinessDetail after a successful save.
        id = getIntent().getStringExtra("id");
        adapter1 = new ChooseTagAdapter();
        int spanCount = 4;//需要显示的列数
        int spacing = 15;//每个item的间距
        boolean includeEdge = false;//左边是否需要间距
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        gridLayoutManager.setOrientation(gridLayoutManager.VERTICAL);
        // Spacing of 15 between the four columns, with none at the outer edges because includeEdge
        // is false.
        recycler_view.addItemDecoration(new GridSpacingItem1Decoration(spanCount, spacing, includeEdge));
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

        // One false per label so booleanList lines up with list before any click or before
        // dockingFeedback marks saved tags.
        for (int i = 0; i < list.size(); i++) {
            booleanList.add(false);
        }
        adapter1.setNewData(list);
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tapped tag. Deselecting clears its flag, removes its label and
                // restores the grey style on the tapped view itself.
                if (booleanList.get(position)) {
                    booleanList.set(position, false);
                    chooseList.remove(list.get(position));
                    view.setBackgroundResource(R.drawable.ll_f4f5f6_15dp);
                    TextView textView = view.findViewById(R.id.tv);
                    textView.setTextColor(Color.parseColor("#ff666666"));
                } else {
                    // Caps the selection at three. For example, with three flags already true, a
                    // fourth tap only toasts and changes nothing.
                    if (gettrueLength() >= 3) {
                        UIHelper.showToast("最多只能选择3个类型");
                        return;
                    }
                    booleanList.set(position, true);
                    chooseList.add(list.get(position));
                    view.setBackgroundResource(R.drawable.ll_alphe10blue_15dp);
                    TextView textView = view.findViewById(R.id.tv);
                    textView.setTextColor(Color.parseColor("#FF226CFF"));
                }
            }
        });


        // Grid for kept server images; nested scrolling is off so a full-height layout manager can
        // size it inside the outer scroll.
        recycler_view_img1.setNestedScrollingEnabled(false);
        recycler_view_img1.setHasFixedSize(true);
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recycler_view_img1.setLayoutManager(manager1);
        adapterImg1 = new GridImage1Adapter(ChooseFabu1Aty.this);
        adapterImg1.setList(selectList1);
        recycler_view_img1.setAdapter(adapterImg1);
        adapterImg1.setOnItemClickListener(new GridImage1Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Removing a kept image frees a slot for local picks. For example, 3 kept images
                // become 2, so the local cap rises from 6 to 7.
                selectList1.remove(position);
                adapterImg1.notifyDataSetChanged();
                adapter.setSelectMax(9 - selectList1.size());
            }
        });
        recycler_view_img.setNestedScrollingEnabled(false);
        recycler_view_img.setHasFixedSize(true);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recycler_view_img.setLayoutManager(manager);
        adapter = new GridImageAdapter(ChooseFabu1Aty.this, onAddPicClickListener);
        adapter.setList(selectList);
        recycler_view_img.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Previews the local picks starting at the tapped position; nothing happens while
                // selectList is empty.
                if (selectList.size() > 0) {
                    PictureSelector.create(ChooseFabu1Aty.this)
                            .externalPicturePreview(position, selectList);
                }
            }
        });


        try {
            // industry_new.json is read as an array of objects with name, code and children, each
            // child having its own name and code. Only IOException is caught, and it leaves the
            // lists holding whatever was read before the failure.
            JSONArray datas = JSON.parseArray(UIHelper.toString(getAssets().open("industry_new.json"), "utf-8"));
            for (int i = 0; i < datas.size(); i++) {
                hangyeList.add(datas.getJSONObject(i).getString("name"));
                hangyeCList.add(datas.getJSONObject(i).getString("code"));
                List<String> list1 = new ArrayList<>();
                List<String> list2 = new ArrayList<>();
                for (int j = 0; j < datas.getJSONObject(i).getJSONArray("children").size(); j++) {
                    list1.add(datas.getJSONObject(i).getJSONArray("children").getJSONObject(j).getString("name"));
                    list2.add(datas.getJSONObject(i).getJSONArray("children").getJSONObject(j).getString("code"));
                }
                // Inserting at index i here is the same as appending, since exactly one entry is
                // added per outer pass; it keeps the name and code lists aligned with hangyeList.
                hangyeList1.add(i, list1);
                hangyeCodeList.add(i, list2);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Built only after the industry lists are filled, because setPicker receives these lists.
        initPickerHangye();
        try {
            // city.json follows the same shape, except that each province's cities sit under
            // childList.
            JSONArray datas = JSON.parseArray(UIHelper.toString(getAssets().open("city.json"), "utf-8"));
            for (int i = 0; i < datas.size(); i++) {
                provinceList.add(datas.getJSONObject(i).getString("name"));
                provinceCodeList.add(datas.getJSONObject(i).getString("code"));
                List<String> list1 = new ArrayList<>();
                List<List<String>> list2 = new ArrayList<>();
                List<List<String>> list3 = new ArrayList<>();
                List<String> list4 = new ArrayList<>();
                for (int j = 0; j < datas.getJSONObject(i).getJSONArray("childList").size(); j++) {
                    list1.add(datas.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getString("name"));
                    list4.add(datas.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getString("code"));
                    List<String> list5 = new ArrayList<>();
                    List<String> list6 = new ArrayList<>();
                    list2.add(list5);
                    list3.add(list6);
                }
                // One city-code list and one city-name list per province, in province order, so
                // picker indices map straight to codes.
                cityCodeList.add(list4);
                cityList.add(list1);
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
                // Shows how many of 30 characters remain. For example, a 12-character title shows
                // "18".
                tv_title_num.setText((30 - s.toString().length()) + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Closed in both callbacks of dockingFeedback, so it covers only the load of the post.
        LoadingActivityDialog.getInstance(this).showLoadDialog();
        // Runs last because its callback writes into the adapters, tag flags and fields prepared
        // above.
        dockingFeedback();


    }

    /**
     * The picker reports indices only. Names and codes are looked up from the parallel lists with
     * those same indices.
     */
    private void initPickerHangye() {
        optionsPickerViewHangye = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv_hangye.setText(hangyeList.get(options1) + hangyeList1.get(options1).get(option2));
                // For example, options1 = 2 and option2 = 0 give hangyeList1[2][0] in the label,
                // hangyeCodeList[2][0] as the industry code and hangyeCList[2] as primaryIndustry.
                tv_hangye.setTextColor(Color.parseColor("#333333"));
                industry = hangyeCodeList.get(options1).get(option2);
                primaryIndustry = hangyeCList.get(options1);
                industry1 = hangyeCodeList.get(options1).get(option2);
            }
        })
                .setLayoutRes(R.layout.pickerview1, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tv_qu = (TextView) v.findViewById(R.id.quxiao);
                        final TextView tv_sure = (TextView) v.findViewById(R.id.sure);
                        final TextView tv_message = (TextView) v.findViewById(R.id.tv_message);
                        tv_message.setText("选择行业");
                        tv_qu.setOnClickListener(new View.OnClickListener() {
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
                })
                .build();

        // Only names go to the picker; codes are fetched by index in onOptionsSelect, so the name
        // and code lists must stay aligned.
        optionsPickerViewHangye.setPicker(hangyeList, hangyeList1);//二级选择器


    }

    /**
     * Mirrors initPickerHangye for province and city, storing both names and codes for
     * publishChance.
     */
    private void initPickerCity() {
        optionsPickerViewCity = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv_area.setText(provinceList.get(options1) + cityList.get(options1).get(option2));
                // For example, options1 = 0 and option2 = 3 take the name and code from
                // cityList[0][3] and cityCodeList[0][3], and the province from index 0.
                tv_area.setTextColor(Color.parseColor("#333333"));
                hcityCode = cityCodeList.get(options1).get(option2);
                hprovinceCode = provinceCodeList.get(options1);
                hcityName = cityList.get(options1).get(option2);
                hprovinceName = provinceList.get(options1);
            }
        })
                .setLayoutRes(R.layout.pickerview1, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tv_qu = (TextView) v.findViewById(R.id.quxiao);
                        final TextView tv_sure = (TextView) v.findViewById(R.id.sure);
                        final TextView tv_message = (TextView) v.findViewById(R.id.tv_message);
                        tv_message.setText("选择城市");
                        tv_qu.setOnClickListener(new View.OnClickListener() {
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
                })
                .build();

        // Two levels only: province, then city. The empty per-city lists built while parsing are
        // never handed to the picker.
        optionsPickerViewCity.setPicker(provinceList, cityList);//二级选择器


    }

    /**
     * 启动相机功能
     */
    @AfterPermissionGranted(RC_CAMERA)
    public void camera() {
        // 申请相机权限
        if (EasyPermissions.hasPermissions(ChooseFabu1Aty.this, Manifest.permission.CAMERA)) {
            // Request code CHOOSE_REQUEST is the one handled in onActivityResult. Passing selectList
            // preselects the earlier picks, so the result is the full new selection.
            PictureSelector.create(ChooseFabu1Aty.this)
                    .openGallery(PictureMimeType.ofImage())// 仅图片
                    .maxSelectNum(9 - selectList1.size())// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选MULTIPLE or SINGLE
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            // 没有权限时先说明，再申请权限
            new AlertDialog.Builder(this).setMessage("因需要上传图片，需调用相机进行拍照功能或相册中选取图片，需要访问相机权限或文件存储权限")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        // When permission is missing, an explanation comes first and the request
                        // follows only on confirm; if the permission is granted, the RC_CAMERA
                        // annotation reruns camera(). Otherwise the gallery opens with a cap of 9
                        // minus the kept server images, so 4 kept images allow 5 picks.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EasyPermissions.requestPermissions(ChooseFabu1Aty.this, "需要访问相机权限", RC_CAMERA, Manifest.permission.CAMERA);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Counts the true flags by scanning all 15 entries; used both for the three-tag cap and for
     * the "at least one tag" check.
     */
    private int gettrueLength() {
        int num = 0;
        for (int i = 0; i < booleanList.size(); i++) {
            if (booleanList.get(i)) {
                num++;
            }
        }
        return num;
    }

    @OnClick({R.id.tv_fabu, R.id.tv_finish, R.id.tv_hangye, R.id.ll_gong, R.id.ll_xu, R.id.tv_area})
    public void Onclick(View v) {
        // One handler for the direction cards, the area and industry fields, the back button and
        // the publish button.
        switch (v.getId()) {
            // Selecting a direction swaps the highlight and icons between the two cards and sets
            // optType; dockingFeedback repeats the same styling when it restores a saved
            // direction.
            case R.id.ll_gong:
                ll_gong.setBackgroundResource(R.drawable.ll_blue5dp_bg);
                ll_xu.setBackgroundResource(R.drawable.ll_qianblueline_5dp);
                tv_leixing.setText("我拥有 生意类型");
                iv_gong.setImageResource(R.mipmap.icon_choose_gong1);
                iv_xu.setImageResource(R.mipmap.icon_choose_xu);
                optType = 1;
                break;
            case R.id.ll_xu:
                ll_xu.setBackgroundResource(R.drawable.ll_blue5dp_bg);
                ll_gong.setBackgroundResource(R.drawable.ll_qianblueline_5dp);
                tv_leixing.setText("我想找 生意类型");
                iv_gong.setImageResource(R.mipmap.icon_choose_gong);
                iv_xu.setImageResource(R.mipmap.icon_choose_xu1);
                optType = 2;
                break;
            // Opens a sheet with two choices: tv_xuanze1 opens the city picker, and tv_xuanze2
            // writes the 默认地区不限 text, which makes publishChance omit every area field.
            case R.id.tv_area:
                DialogFactory.showAllDialog1(this,
                        R.layout.bottom_sheet_dialog,
                        R.style.CustomDialog,
                        0,
                        Gravity.TOP,
                        0.7f,
                        0.f,
                        new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, final Dialog dialog) {
                                TextView tv_xuanze1 = view.findViewById(R.id.tv_xuanze1);
                                final TextView tv_xuanze2 = view.findViewById(R.id.tv_xuanze2);
                                TextView tv_xuanzequanbu = view.findViewById(R.id.tv_xuanze2);
                                tv_xuanzequanbu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                tv_xuanze1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (optionsPickerViewCity != null) {
                                            optionsPickerViewCity.show();
                                        }
                                        dialog.dismiss();
                                    }
                                });
                                tv_xuanze2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The stored codes and names are kept, but they are not
                                        // sent while this text is shown.
                                        tv_area.setText("默认地区不限");
                                        dialog.dismiss();
                                    }
                                });
                                // A tap on the sheet's root view closes it without changing
                                // anything.
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });

                break;
            case R.id.tv_hangye:
                // Guarded because the picker is created in initDate and may be null if a tap comes
                // first.
                if (optionsPickerViewHangye != null) {
                    optionsPickerViewHangye.show();
                }
                break;
            case R.id.tv_finish:
                finish();
                break;
            case R.id.tv_fabu:
                // Checks run in this order and the first failure toasts and stops: direction, at
                // least one tag, title, content, industry label.
                if (optType == 0) {
                    UIHelper.showToast("请选择方向");
                    return;
                }
                if (gettrueLength() == 0) {
                    UIHelper.showToast("请选择生意类型");
                    return;
                }
                if (!StringUtils.isNotEmpty(et_title.getText().toString())) {
                    UIHelper.showToast("请输入标题");
                    return;
                }
                if (!StringUtils.isNotEmpty(et_content.getText().toString())) {
                    UIHelper.showToast("请输入内容");
                    return;
                }
                // Only the industry label text is checked, so an industry restored by
                // dockingFeedback passes without a new pick.
                if (!StringUtils.isNotEmpty(tv_hangye.getText().toString())) {
                    UIHelper.showToast("请选择行业");
                    return;
                }
                // The confirmation sheet must be accepted through tv_shuoming before anything is
                // sent; a tap on its root view cancels.
                DialogFactory.showAllDialog1(this,
                        R.layout.shuoming_dialog,
                        R.style.CustomDialog,
                        0,
                        Gravity.TOP,
                        0.7f,
                        0.f,
                        new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, final Dialog dialog) {
                                TextView tv_shuoming = view.findViewById(R.id.tv_shuoming);
                                tv_shuoming.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // With no local picks, severImgs becomes a copy of the
                                        // kept URLs and the post is sent at once. With local
                                        // picks, fileUpload sends publishChance after the upload,
                                        // and the loading dialog is closed by whichever callback
                                        // ends the chain.
                                        if (selectList.isEmpty()) {
                                            severImgs.clear();
                                            for (int i = 0; i < selectList1.size(); i++) {
                                                severImgs.add(selectList1.get(i));
                                            }
                                            LoadingDialog.getInstance(ChooseFabu1Aty.this).showLoadDialog("");
                                            publishChance();
                                        } else {
                                            LoadingDialog.getInstance(ChooseFabu1Aty.this).showLoadDialog("");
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

    /**
     * Only a successful result for the picker request is handled; anything else leaves selectList
     * as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                // The picker returns a new list, so the adapter must get this new reference
                // through setList before it is refreshed.
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 发布接口
     */
    private void publishChance() {
        // chances and pictureUrl go in as JSON strings inside the JSON body. For example, picking
        // 资金 then 其他 sends chances as the string ["资金","其他"], not as a nested array.
        JSONObject map = new JSONObject();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("optType", optType);
        map.put("chances", JSONObject.toJSONString(chooseList));
        map.put("title", et_title.getText().toString());
        map.put("content", et_content.getText().toString());
        map.put("chanceId", id);

        // Optional fields are added only when non-empty, so a blank entry leaves the key out
        // instead of sending an empty string.
        if (StringUtils.isNotEmpty(et_dj.getText().toString())) {
            map.put("request", et_dj.getText().toString());
        }
        if (StringUtils.isNotEmpty(et_jf.getText().toString())) {
            map.put("pluses", et_jf.getText().toString());
        }
        if (!severImgs.isEmpty()) {
            map.put("pictureUrl", JSONObject.toJSONString(severImgs));
        }
        // Compares against the exact marker text that the area sheet writes; any other text sends
        // the four stored area fields.
        if (!tv_area.getText().toString().equals("默认地区不限")) {
            map.put("provinceCode", hprovinceCode);
            map.put("provinceName", hprovinceName);
            map.put("cityCode", hcityCode);
            map.put("cityName", hcityName);
        }
        // Both industry codes are sent every time: from a pick, from the loaded post, or as empty
        // strings if neither happened.
        map.put("primaryIndustry", primaryIndustry);
        map.put("industry", industry1);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                map.toJSONString());
        // The token goes as a separate argument here, while fileUpload and dockingFeedback put it
        // in a map under access_token.
        Call<ResponseBody> call = HttpUtil.getInstance()
                .createReq(RetrofitService.class)
                .publishChance(jsonBody, SharedPreferencesUtils.getString("token", ""));
        L.e(map.toJSONString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog opened before publishing, or before the upload, is closed
                // here on every response path.
                LoadingDialog.closeLoadDialog();
                String msg = "";
                if (null == response.body()) {
                    UIHelper.showToast(ChooseFabu1Aty.this, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String content = response.body().string();
                    L.e(content);
                    JSONObject jsonObject = JSON.parseObject(content);
                    // Code 200 counts as success: the detail screen opens for the same id and this
                    // screen finishes. Any other code shows the server's message.
                    if (jsonObject.getInteger("code") == 200) {
                        UIHelper.showToast("修改成功");
                        startActivity(new Intent(ChooseFabu1Aty.this, BusinessDetail.class)
                                .putExtra("id", id));
                        finish();
                    } else {
                        msg = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(ChooseFabu1Aty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(ChooseFabu1Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });

    }

    /**
     * 上传图片接口
     */
    private void fileUpload() {
        // Builds one multipart part per local image, named "files", with the file name taken from
        // the path that is used.
        Map<String, String> query = new HashMap<>();
        query.put("access_token", SharedPreferencesUtils.getString("token", ""));
        List<MultipartBody.Part> list = new ArrayList<>();
        files1.clear();
        // Uses the compressed path when the picker produced one, otherwise the original path, so
        // each pick uploads exactly one file.
        for (LocalMedia media : selectList) {
            if (media.isCompressed()) {
                files1.add(new File(media.getCompressPath()));
            } else {
                files1.add(new File(media.getPath()));
            }
        }
        for (int i = 0; i < files1.size(); i++) {
            RequestBody body = RequestBody.create(MediaType.parse("application/otcet-stream"), files1.get(i));
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", files1.get(i).getName(), body);
            L.e(files1.get(i).getName());
            list.add(part);
        }
        // 只记录参数名，不记录令牌
        L.e(query.keySet().toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).fileUpload(query, list)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        L.e(response.code());
                        String msg = "";
                        // Here the loading dialog is closed only on failure paths; on success it
                        // stays open until publishChance's callback closes it.
                        if (null == response.body()) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(ChooseFabu1Aty.this, "请求失败,请重试!");
                            return;
                        }
                        try {
                            String content = response.body().string();
                            L.e(content);
                            JSONObject jsonObject = JSON.parseObject(content);
                            // On code 200 the "list" field holds a JSON string array of uploaded
                            // URLs. publishChance is called only when it has at least one entry.
                            if (jsonObject.getInteger("code") == 200) {
                                String s = jsonObject.getString("list");
                                List<String> list1 = JSON.parseObject(s, new TypeReference<List<String>>() {
                                });
                                if (list1 != null && list1.size() > 0) {
                                    // New URLs come first, then the kept server URLs. For example,
                                    // 2 uploaded and 3 kept give 5 entries in severImgs.
                                    severImgs.clear();
                                    severImgs.addAll(list1);
                                    for (int i = 0; i < selectList1.size(); i++) {
                                        severImgs.add(selectList1.get(i));
                                    }
                                    publishChance();
                                }
                            } else {
                                LoadingDialog.closeLoadDialog();
                                msg = jsonObject.getString("message");
                            }
                        } catch (IOException e) {
                            LoadingDialog.closeLoadDialog();
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(ChooseFabu1Aty.this, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(ChooseFabu1Aty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Fetches the post by chanceId and fills the form, so that unchanged fields are resent as they
     * were when publishing.
     */
    private void dockingFeedback() {
        Map<String, String> map = new HashMap();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("chanceId", id);
        // 只记录参数名，不记录令牌
        L.e("Map", map.keySet().toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).dockingFeedback(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closes the dialog opened in initDate, whatever the outcome.
                LoadingActivityDialog.closeLoadDialog();
                L.e(response.code() + "zzzz");
                String msg = "";
                if (null == response.body()) {
                    UIHelper.showToast(ChooseFabu1Aty.this, "加载失败，请重试");
                    return;
                }
                try {
                    String content = response.body().string();
                    L.e(content);
                    JSONObject jsonObject = JSON.parseObject(content);
                    if (jsonObject.getInteger("code") == 200) {
                        JSONObject object = jsonObject.getJSONObject("chanceDetail");

                        //图片加载
                        if (StringUtils.isNotEmpty(object.getString("pictureUrl"))) {
                            // pictureUrl is itself a JSON string array; a non-empty result
                            // replaces selectList1 and lowers the local cap to 9 minus its size.
                            List<String> list = JSON.parseObject(object.getString("pictureUrl"),
                                    new TypeReference<List<String>>() {
                                    });
                            if (list != null && list.size() > 0) {
                                selectList1.clear();
                                selectList1.addAll(list);
                                adapterImg1.notifyDataSetChanged();
                                adapter.setSelectMax(9 - selectList1.size());
                            }
                        }
                        et_title.setText(object.getString("title"));
                        // Values other than 1 and 2 leave optType at 0, so publishing is blocked
                        // until a direction is tapped.
                        if (1 == object.getIntValue("optType")) {
                            ll_gong.setBackgroundResource(R.drawable.ll_blue5dp_bg);
                            ll_xu.setBackgroundResource(R.drawable.ll_qianblueline_5dp);
                            tv_leixing.setText("我拥有 生意类型");
                            iv_gong.setImageResource(R.mipmap.icon_choose_gong1);
                            iv_xu.setImageResource(R.mipmap.icon_choose_xu);
                            optType = 1;
                        } else if (2 == object.getIntValue("optType")) {
                            ll_xu.setBackgroundResource(R.drawable.ll_blue5dp_bg);
                            ll_gong.setBackgroundResource(R.drawable.ll_qianblueline_5dp);
                            tv_leixing.setText("我想找 生意类型");
                            iv_gong.setImageResource(R.mipmap.icon_choose_gong);
                            iv_xu.setImageResource(R.mipmap.icon_choose_xu1);
                            optType = 2;
                        }
                        et_content.setText(object.getString("content"));
                        // The optional fields are filled only when present, so a missing value
                        // leaves the empty box rather than putting "null" text in it.
                        if (StringUtils.isNotEmpty(object.getString("request"))) {
                            et_dj.setText(object.getString("request"));
                        }
                        if (StringUtils.isNotEmpty(object.getString("pluses"))) {
                            et_jf.setText(object.getString("pluses"));
                        }
                        // Each saved label is matched to its index in the fixed label list; labels
                        // not in that list are ignored. For example, a saved ["资金"] marks index 3.
                        List<String> list = JSON.parseObject(object.getString("chances"),
                                new TypeReference<List<String>>() {
                                });
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                for (int i1 = 0; i1 < ChooseFabu1Aty.this.list.size(); i1++) {
                                    if (list.get(i).equals(ChooseFabu1Aty.this.list.get(i1))) {
                                        // Restoring tags updates booleanList, chooseList and the
                                        // item views together, so later toggles and the three-tag
                                        // cap see the saved selection.
                                        booleanList.set(i1, true);
                                        chooseList.add(ChooseFabu1Aty.this.list.get(i1));
                                        // Styles the views already bound in the grid directly,
                                        // using the same selected look that a click applies.
                                        adapter1.getViewByPosition(recycler_view, i1, R.id.ll_content)
                                                .setBackgroundResource(R.drawable.ll_alphe10blue_15dp);
                                        TextView textView = (TextView) adapter1.getViewByPosition(recycler_view, i1, R.id.tv);
                                        textView.setTextColor(Color.parseColor("#FF226CFF"));
                                    }
                                }
                            }
                        }
                        // The area is restored only when cityName is present; otherwise tv_area
                        // keeps its layout text and no area codes are set.
                        if (StringUtils.isNotEmpty(object.getString("cityName"))) {
                            tv_area.setText(object.getString("provinceName") + object.getString("cityName"));
                            tv_area.setTextColor(Color.parseColor("#333333"));
                            hcityCode = object.getString("cityCode");
                            hprovinceCode = object.getString("provinceCode");
                            hcityName = object.getString("cityName");
                            hprovinceName = object.getString("provinceName");
                        }
                        // The industry is restored as one combined label with both codes, so
                        // publishing can resend them without opening the picker.
                        if (StringUtils.isNotEmpty(object.getString("industryName"))) {
                            tv_hangye.setText(object.getString("industryName"));
                            industry1 = object.getString("industry");

                            primaryIndustry = object.getString("primaryIndustry");
                        }
                    } else {
                        // A non-200 code shows the server's message and leaves the form as
                        // initDate set it up.
                        msg = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(ChooseFabu1Aty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Closes the load dialog on a network failure, so the form stays usable but empty.
                LoadingActivityDialog.closeLoadDialog();
                UIHelper.showToast(ChooseFabu1Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
