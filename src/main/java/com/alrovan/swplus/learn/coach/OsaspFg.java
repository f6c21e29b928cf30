/*
 * A screen for one coaching order that shows three texts (mission, purpose and target) fetched
 * from the server for step 13, and lets the user attach a trimmed local video that plays inline on
 * a loop. newInstance puts the order id into the arguments, onCreate reads it back, and
 * onCreateView inflates the layout, sends the step request, sizes the video box and wires the pick
 * and delete buttons. A picked video comes back through onActivityResult, which stores its path
 * and starts playback, and getPath hands that path to callers. The player follows the fragment's
 * pause, resume and destroy events.
 */
package com.alrovan.swplus.learn.coach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.EmptyControlVideo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OsaspFg extends BaseFragment {

    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.player)
    EmptyControlVideo player;
    @BindView(R.id.iv_tip)
    ImageView iv_tip;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    Activity activity;

    /**
     * The order id is passed in the arguments Bundle under "fragment_index" so that it survives
     * re-creation of the fragment; onCreate copies it into osaOrderId.
     */
    public static OsaspFg newInstance(String index) {
        Bundle args = new Bundle();
        args.putString("fragment_index", index);
        OsaspFg fragment = new OsaspFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept as an Activity because it is used to start the trim screen and to
        // show toasts from network callbacks.
        activity = (Activity) context;
    }

    String osaOrderId;

    // 隐式调用 Fragment Arguments 传递参数
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments osaOrderId stays null, and that null still goes into the request map
        // as orderId.
        if (getArguments() != null) osaOrderId = getArguments().getString("fragment_index");
    }

    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    private View mFragmentView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached, so a later onCreateView call reuses it and binds only once,
        // while every line after this block runs on each call.
        if(mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.osa_sp_fg, container,false);
            ButterKnife.bind(this, mFragmentView);
        }

        isPrepared = true;
        lazyLoad();
        osaStartPage();

        // This cast requires rl's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl.getLayoutParams();
        // The width is the device width minus 30dp and the height keeps 16:9 with integer
        // division. For example, a 1080px screen at 3x density gives 1080 - 90 = 990 wide, and 990
        // * 9 / 16 = 556 high.
        layoutParams.width = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(30));
        layoutParams.height = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(30)) * 9 / 16;
        rl.setLayoutParams(layoutParams);

        iv_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2021 is matched in onActivityResult to pick up the trimmed video's
                // path.
                startActivityForResult(new Intent(activity, TrimVideo2Aty.class), 2021);
            }
        });

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty path tells getPath callers that no video is attached. The callback is
                // removed before release so that the player sends no further events.
                path = "";
                iv_tip.setVisibility(View.VISIBLE);
                iv_delete.setVisibility(View.GONE);
                player.setVisibility(View.GONE);
                player.setVideoAllCallBack(null);
                player.release();
            }
        });


        return mFragmentView;
    }

    /**
     * Local file path of the chosen video: null until a video is picked, empty after delete.
     */
    String path;

    public String getPath(){
        return path;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onPause() {
        super.onPause();
        player.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        player.onVideoResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.setVideoAllCallBack(null);
        player.release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2021:
                    // A result with no Intent leaves the path and the views unchanged.
                    if (null == data) return;
                    path = data.getStringExtra("url");
                    iv_tip.setVisibility(View.GONE);
                    player.setVisibility(View.VISIBLE);
                    iv_delete.setVisibility(View.VISIBLE);
                    player.setUp("file://" + path, false, "");
                    player.setLooping(true);
                    player.startPlayLogic();
                    break;
            }
        }
    }


    /**
     * Sends the token, user id, order id and step "13". A code of 200 fills the three texts from
     * stepsInfo, any other code shows the server's message, and a failed body read shows a fixed
     * error.
     */
    private void osaStartPage() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("orderId", osaOrderId);
        map.put("steps", "13"); //步骤
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).osaPageStepsInfo(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The shared loading dialog is closed on both the response path and the failure
                // path.
                LoadingDialog.closeLoadDialog();
                L.e(response.code() + "qqq");

                if (response.body() == null) {
                    UIHelper.showToast("加载失败，请重试！");
                    return;
                }

                String errorMsg = "";
                try {
                    String result = response.body().string();
                    L.e(result);

                    JSONObject jsonobject = JSON.parseObject(result);
                    int logCode = jsonobject.getInteger("code");
                    if (logCode != 200) {
                        errorMsg = jsonobject.getString("message");
                    } else {
                        JSONObject data = jsonobject.getJSONObject("stepsInfo");
                        // A missing stepsInfo leaves the texts as they were and shows no error.
                        if (data != null) {
                            tv_1.setText("我们的使命是" + data.getString("contentMissionStep"));
                            tv_2.setText("我们(今年)的目的是" + data.getString("contentObjStep"));
                            tv_3.setText("我们(今年)的目标是" + data.getString("contentTargetStep"));
                        }
                    }
                } catch (IOException e) {
                    errorMsg = "服务器返回数据失败!";
                    e.printStackTrace();
                }

                // errorMsg stays empty on success, so a toast appears only for a non-200 code or a
                // read failure.
                if (StringUtils.isNotEmpty(errorMsg)) {
                    UIHelper.showToast(activity, errorMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                // onFailure covers transport errors such as no connection, and shows a
                // network-check message.
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

}
