/*
 * A form page with a 16:9 picture slot, a name field and a growing list of time and content rows.
 * onCreateView sizes the picture container, seeds the list with one empty row, and wires the add
 * button and the picture tap. Tapping the picture goes through camera(), which checks the camera
 * permission before opening a single-image picker with a 16:9 crop. onActivityResult then shows
 * the chosen file in the picture slot. Callers read the form through getName and getParams, and
 * getParams walks each list row's views to collect the filled-in rows.
 */
package com.alrovan.swplus.learn.coach;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.OsaadvanceAdapter;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class OsaAdvanceFg extends BaseFragment {
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_sign)
    RoundedImageView iv_sign;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.mylistview)
    MyListView listView;
    private static final int RC_CAMERA = 124;
    Activity activity;
    int res123;
    private View mFragmentView;
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    /**
     * Backing list shared with the adapter; each map is one row, and rows are added only by
     * appending empty maps.
     */
    List<Map<String,String>> list = new ArrayList<>();
    OsaadvanceAdapter adapter;
    /**
     * Reused output of getParams. It is cleared on every call, so a list returned earlier changes
     * when getParams runs again.
     */
    List<Map<String,String>> listParams = new ArrayList<>();
    //选择的图片
    List<LocalMedia> selectList=new ArrayList<>();
    public static OsaAdvanceFg newInstance(int i) {
        Bundle args = new Bundle();
        args.putInt("fragment_index", i);
        OsaAdvanceFg fragment = new OsaAdvanceFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity)context;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            res123 = getArguments().getInt("fragment_index");
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and binding run only once; later onCreateView calls reuse the cached view and
        // its bound fields.
        if(mFragmentView == null){
            mFragmentView = inflater.inflate(R.layout.osa_advance_fg, container, false);
            ButterKnife.bind(this,mFragmentView);
        }
        isPrepared = true;
        lazyLoad();
        // The container is sized to screen width minus 30dp, at a 16:9 ratio. Example: 1080px at
        // density 3 gives a width of 990 and a height of 990*9/16 = 556. The cast requires rl's
        // parent to be a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rl.getLayoutParams();
        linearParams.width = UIHelper.getDeviceWidth()- UIHelper.dpToPx(30);
        linearParams.height = (UIHelper.getDeviceWidth()- UIHelper.dpToPx(30))*9/16;
        rl.setLayoutParams(linearParams);
        // The adapter holds this same list instance, so appending to it and then calling
        // notifyDataSetChanged is enough to show a new row.
        list.add(new HashMap<String, String>());
        adapter = new OsaadvanceAdapter(activity,list);
        listView.setAdapter(adapter);
        ll_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list.add(new HashMap<String, String>());
                adapter.notifyDataSetChanged();
            }
        });
        iv_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                camera();
            }
        });
        return mFragmentView;
    }

    @AfterPermissionGranted(RC_CAMERA)
    public void camera(){
        String[] perms = {Manifest.permission.CAMERA};
        // With the permission granted, the picker opens at once. Otherwise a request is made under
        // RC_CAMERA, and the annotation lets camera() run again after the grant.
        if (EasyPermissions.hasPermissions(activity, perms)) {
            // The settings force exactly one image, cropped at 16:9 to match the container, and
            // compressed. The result comes back to onActivityResult under CHOOSE_REQUEST.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(1)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)//图片列表点击 缩放效果
                    .enableCrop(true)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160,160)// glide 加载宽高
                    .withAspectRatio(16,9)// 裁剪比例
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        } else {
            EasyPermissions.requestPermissions(this, "需要访问相机权限", RC_CAMERA, perms);
        }
    }
    /**
     * Reads et_name directly, so this must be called only after onCreateView has bound the views.
     */
    public String getName(){
        return et_name.getText().toString();
    }
    /**
     * adapter中某个item对应的view
     * @param i
     * @return
     */
    private View findView(int i) {
        // ListView keeps child views only for visible rows. Positions inside the visible range map
        // to a child index, and other positions get a freshly built view from the adapter with no
        // convertView. Example: with first visible position 3 and 4 children, the last visible
        // position is 6. Position 5 returns child 2, while position 8 is built by the adapter.
        int firstPosition = listView.getFirstVisiblePosition();
        int lastPosition = firstPosition + listView.getChildCount() - 1;
        if(i < firstPosition || i > lastPosition) {
            return listView.getAdapter().getView(i, null, listView);
        } else {
            return listView.getChildAt(i - firstPosition);
        }
    }

    public List<Map<String,String>> getParams() {
    listParams.clear();
        // getCount counts adapter items, so rows scrolled off screen are included through
        // findView.
        for (int i = 0; i < listView.getCount(); i++) {
            View view = findView(i);
            TextView textView = (TextView)view.findViewById(R.id.tv_time);
            EditText editText = (EditText)view.findViewById(R.id.et_content);
            // A row is kept only if its time text differs from the placeholder and its content is
            // non-empty. The row is stored under the keys planTime and planContent.
            if(!textView.getText().toString().equals("添加时间节点")&&StringUtils.isNotEmpty(editText.getText().toString())){
                Map<String,String> map = new HashMap<>();
                map.put("planTime",textView.getText().toString());
                map.put("planContent",editText.getText().toString());
                listParams.add(map);
            }
        }
        return listParams;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no result and leaves both selectList and the shown image
        // unchanged.
        if(resultCode==Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 优先压缩路径，其次裁剪路径，最后原图路径
                    if (selectList!=null&&selectList.size()>0){
                        // Only the first item is used, since the picker allows at most one.
                        if (selectList.get(0).isCompressed()){
                            Glide.with(activity).load(new File(selectList.get(0).getCompressPath())).into(iv_sign);
                        }else {
                            if(StringUtils.isNotEmpty(selectList.get(0).getCutPath())){
                                Glide.with(activity).load(new File(selectList.get(0).getCutPath())).into(iv_sign);
                            }else {
                                Glide.with(activity).load(new File(selectList.get(0).getPath())).into(iv_sign);
                            }
                        }
                    }
                    break;
            }
        }
    }
    /**
     * Nothing is deferred here; all setup happens in onCreateView.
     */
    @Override
    protected void lazyLoad() {
    }
}
