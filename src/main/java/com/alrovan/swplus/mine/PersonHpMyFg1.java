/*
 * Shows a user's experience list and, in a list footer, a video thumbnail and up to three
 * photo-wall images, all filled from one profile request. The host activity must implement
 * UpdateInfo1, and each successful load hands it summary JSON, certifications, chance list and
 * week rank. personalPage sorts the returned experiences by experienceCode into jlList as three
 * sections, each starting with a header row. Click handlers read myvideo, myvideoUrl, imgList and
 * jlList as set by the last response. The first load runs once through lazyLoad, and the data
 * reloads whenever an editor opened with request 1001 returns RESULT_OK.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Jladapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.ImageshowActivity;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonHpMyFg1 extends BaseFragment {

    /**
     * Set in onAttach from the host activity; personalPage calls it without a null check after
     * every response with code 200.
     */
    private UpdateInfo1 listterner;


    Activity activity;
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Adapter rows in display order: header rows carrying only itemType, followed by raw
     * experience maps carrying experienceCode; the positions passed to the child-click listener
     * index straight into this list, which is also the list handed to setNewData.
     */
    List<Map<String, String>> jlList = new ArrayList<>();
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    Jladapter adapter;

    LinearLayout ll_empty_pic;
    TextView tv_bianji;
    RelativeLayout rl_video;
    RoundedImageView iv_video;
    LinearLayout ll_photo;
    RoundedImageView iv1, iv2, iv3;

    /**
     * Both stay empty until a response has a non-empty myVideo; myvideo goes to PersonVideoAty and
     * Photo2Aty as "url", myvideoUrl goes to Photo2Aty as "url1" and is also loaded as the
     * thumbnail image.
     */
    String myvideo = "";
    String myvideoUrl = "";

    /**
     * isPrepared becomes true once the view and its listeners exist, and mHasLoadedOnce makes
     * lazyLoad fetch at most once.
     */
    private boolean isPrepared;
    private boolean mHasLoadedOnce;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        if (!(activity instanceof UpdateInfo1)) {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
        listterner = (UpdateInfo1) activity;

    }

    /**
     * info is a JSON object string with isFriend, videoCount, goodsCount, personalInfo and
     * wordCloudList; certifyList and chanceList are passed as raw JSON strings; weekRank comes
     * from getInteger, so it is null when the field is absent; anim is passed through unchanged
     * from personalPage.
     */
    public interface UpdateInfo1 {
        public void update1(String info, String certifyList, String chanceList, Integer weekRank, boolean anim);
    }

    private View mFragmentView;


    /**
     * Argument key under which newInstance stores the profile user id.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";

    /**
     * param1 becomes profileUserId, which is sent as toUserId and passed to Photo2Aty as "id".
     */
    public static PersonHpMyFg1 newInstance(String param1) {
        PersonHpMyFg1 fragment = new PersonHpMyFg1();
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stays null when no arguments were set, and is then sent as a null toUserId.
     */
    String profileUserId;

    /**
     * Full photo-wall URL list from the last load, so the viewer can page past the three
     * thumbnails; the ArrayList casts in the click handlers hold because this field is created as
     * an ArrayList and never reassigned.
     */
    List<String> imgList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            profileUserId = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated and bound only once per fragment instance, but the adapter,
        // footer and listeners below are rebuilt on each call.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.hpmyfg1_layout, container, false);
            ButterKnife.bind(this, mFragmentView);
        }

        adapter = new Jladapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(adapter);
        // The parent is used only for layout params (attachToRoot is false); the adapter attaches
        // the footer.
        View viewFoot = getLayoutInflater().inflate(R.layout.person_hpmy_foot, (ViewGroup) recycler_view.getParent(), false);

        adapter.addFooterView(viewFoot);
        // tv_2 handles headers with itemType "1", "2" or "3" and tv_4 handles "11", "22" or "33";
        // both open the matching editor with no extras. tv_edit matches experienceCode, which only
        // entry rows carry, and sends the row as JSON under "res". A click whose row lacks the
        // checked key does nothing. Every editor uses request 1001 so a saved change triggers a
        // reload.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_2://添加
                    if ("1".equals(jlList.get(position).get("itemType"))) {
                        startActivityForResult(new Intent(activity, EditcyjlAty.class), 1001);
                    } else if ("2".equals(jlList.get(position).get("itemType"))) {
                        startActivityForResult(new Intent(activity, EditgzAty.class), 1001);
                    } else if ("3".equals(jlList.get(position).get("itemType"))) {
                        startActivityForResult(new Intent(activity, EditjyAty.class), 1001);
                    }
                    break;

                case R.id.tv_4:
                    if ("11".equals(jlList.get(position).get("itemType"))) {
                        startActivityForResult(new Intent(activity, EditcyjlAty.class), 1001);
                    } else if ("22".equals(jlList.get(position).get("itemType"))) {
                        startActivityForResult(new Intent(activity, EditgzAty.class), 1001);
                    } else if ("33".equals(jlList.get(position).get("itemType"))) {
                        startActivityForResult(new Intent(activity, EditjyAty.class), 1001);
                    }
                    break;

                case R.id.tv_edit:

                    if ("1".equals(jlList.get(position).get("experienceCode"))) {
                        startActivityForResult(new Intent(activity, EditcyjlAty.class).putExtra("res", JSONObject.toJSONString(jlList.get(position))), 1001);
                    } else if ("2".equals(jlList.get(position).get("experienceCode"))) {
                        startActivityForResult(new Intent(activity, EditgzAty.class).putExtra("res", JSONObject.toJSONString(jlList.get(position))), 1001);
                    } else if ("3".equals(jlList.get(position).get("experienceCode"))) {
                        startActivityForResult(new Intent(activity, EditjyAty.class).putExtra("res", JSONObject.toJSONString(jlList.get(position))), 1001);
                    }
                    break;
            }
        });

        ll_empty_pic = viewFoot.findViewById(R.id.ll_empty_pic);
        tv_bianji = viewFoot.findViewById(R.id.tv_bianji);
        // Opens Photo2Aty with the current video strings and profileUserId under request 1001, so
        // returning RESULT_OK reloads the profile.
        tv_bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(activity, Photo2Aty.class).putExtra("url", myvideo).
                        putExtra("url1", myvideoUrl).putExtra("id", profileUserId), 1001);
            }
        });
        rl_video = viewFoot.findViewById(R.id.rl_video);
        iv_video = viewFoot.findViewById(R.id.iv_video);

        ll_photo = viewFoot.findViewById(R.id.ll_photo);
        iv1 = viewFoot.findViewById(R.id.iv1);
        iv2 = viewFoot.findViewById(R.id.iv2);
        iv3 = viewFoot.findViewById(R.id.iv3);

        // Video box is the screen width minus 30dp at 16:9; for a 1080px screen at density 3,
        // width = 1080 − 90 = 990 and height = 990 * 9 / 16 = 556 after integer division.
        LinearLayout.LayoutParams layoutParams_video = (LinearLayout.LayoutParams) rl_video.getLayoutParams();
        layoutParams_video.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(30);
        layoutParams_video.height = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(30)) * 9 / 16;
        rl_video.setLayoutParams(layoutParams_video);

        // Photo row is as wide as the video box, but its height is (screen width − 50dp) / 3; for
        // the same screen, (1080 − 150) / 3 = 310px.
        LinearLayout.LayoutParams layoutParams_photo = (LinearLayout.LayoutParams) ll_photo.getLayoutParams();
        layoutParams_photo.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(30);
        layoutParams_photo.height = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(50)) / 3;
        ll_photo.setLayoutParams(layoutParams_photo);

        rl_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without a result code, so returning from playback does not reload.
                startActivity(new Intent(activity, PersonVideoAty.class).putExtra("url", myvideo));
            }
        });
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each thumbnail opens the viewer on the whole imgList, starting at that
                // thumbnail's index (0, 1 or 2), with no transition animation.
                Intent intent = new Intent(activity, ImageshowActivity.class);
                intent.putStringArrayListExtra("pic", (ArrayList<String>) imgList);
                intent.putExtra("position", 0);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
            }
        });
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ImageshowActivity.class);
                intent.putStringArrayListExtra("pic", (ArrayList<String>) imgList);
                intent.putExtra("position", 1);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
            }
        });
        iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ImageshowActivity.class);
                intent.putStringArrayListExtra("pic", (ArrayList<String>) imgList);
                intent.putExtra("position", 2);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
            }
        });
        // isPrepared is set before lazyLoad so its guard can pass; if the fragment is not visible
        // yet, nothing loads here.
        isPrepared = true;
        lazyLoad();
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        personalPage(false);
    }


    /**
     * Fetches the profile of profileUserId as seen by the stored user. anim is only forwarded to the
     * host.
     */
    public void personalPage(boolean anim) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
        map.put("toUserId", profileUserId);
        map.put("dataType", "0");

        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).personalPageV2(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is dismissed on both the response and the failure path, so a loading
                // dialog shown before the request is closed either way.
                LoadingDialog.closeLoadDialog();
                // Retrofit gives a null body for unsuccessful HTTP responses; the method then
                // returns with no toast and no UI change.
                if (response.body() == null) {
                    return;
                }
                String toastStr = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    // A code other than 200 leaves the list and footer untouched and shows the
                    // server's message instead.
                    if (jsonObject.getInteger("code") != 200) {
                        toastStr = jsonObject.getString("message");
                    } else {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("personalInfo");


                        // Missing counts become 0 through getIntValue, and personalInfo and
                        // wordCloudList are copied as strings.
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put("isFriend", jsonObject.getIntValue("isFriend"));
                        jsonObject2.put("videoCount", jsonObject.getIntValue("videoCount"));
                        jsonObject2.put("goodsCount", jsonObject.getIntValue("goodsCount"));
                        jsonObject2.put("personalInfo", jsonObject.getString("personalInfo"));
                        jsonObject2.put("wordCloudList", jsonObject.getString("wordCloudList"));
                        if (StringUtils.isNotEmpty(jsonObject2.toJSONString())) {
                            listterner.update1(jsonObject2.toJSONString(), jsonObject.getString("certifyList"), jsonObject.getString("chanceList"), jsonObject.getInteger("weekRank"), anim);
                        } else {
                            listterner.update1("", jsonObject.getString("certifyList"), jsonObject.getString("chanceList"), jsonObject.getInteger("weekRank"), anim);
                        }
                        // Null when experienceList is absent, which falls into the branch that
                        // adds three empty-section headers.
                        List<Map<String, String>> expList = JSON.parseObject(jsonObject.getString("experienceList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // Cleared before rebuilding so a reload does not append duplicate rows.
                        jlList.clear();
                        if (expList != null && expList.size() > 0) {
                            List<Map<String, String>> expListCy = new ArrayList<>();
                            List<Map<String, String>> expListGz = new ArrayList<>();
                            List<Map<String, String>> expListJy = new ArrayList<>();
                            expListCy.clear();
                            expListGz.clear();
                            expListJy.clear();
                            // Entries whose experienceCode is not "1", "2" or "3" are dropped.
                            for (int j = 0; j < expList.size(); j++) {
                                if ("1".equals(expList.get(j).get("experienceCode"))) {
                                    expListCy.add(expList.get(j));
                                } else if ("2".equals(expList.get(j).get("experienceCode"))) {
                                    expListGz.add(expList.get(j));
                                } else if ("3".equals(expList.get(j).get("experienceCode"))) {
                                    expListJy.add(expList.get(j));
                                }
                            }

                            // Sections are always added in the order 1, 2, 3, with an "11", "22"
                            // or "33" header for an empty section. For example, two code-"2"
                            // entries and nothing else give [11], [2], entry, entry, [33], five
                            // rows.
                            if (expListCy.isEmpty()) {
                                Map<String, String> headerRow = new HashMap<>();
                                headerRow.put("itemType", "11");
                                jlList.add(headerRow);
                            } else {
                                Map<String, String> headerRow = new HashMap<>();
                                headerRow.put("itemType", "1");
                                jlList.add(headerRow);
                                jlList.addAll(expListCy);
                            }
                            if (expListGz.isEmpty()) {
                                Map<String, String> headerRow = new HashMap<>();
                                headerRow.put("itemType", "22");
                                jlList.add(headerRow);
                            } else {
                                Map<String, String> headerRow = new HashMap<>();
                                headerRow.put("itemType", "2");
                                jlList.add(headerRow);
                                jlList.addAll(expListGz);
                            }
                            if (expListJy.isEmpty()) {
                                Map<String, String> headerRow = new HashMap<>();
                                headerRow.put("itemType", "33");
                                jlList.add(headerRow);
                            } else {
                                Map<String, String> headerRow = new HashMap<>();
                                headerRow.put("itemType", "3");
                                jlList.add(headerRow);
                                jlList.addAll(expListJy);
                            }
                        } else {
                            // With no experiences the list is the three empty headers, the same
                            // result as three empty sections above.
                            Map<String, String> headerRow = new HashMap<>();
                            headerRow.put("itemType", "11");
                            jlList.add(headerRow);
                            Map<String, String> headerRow2 = new HashMap<>();
                            headerRow2.put("itemType", "22");
                            jlList.add(headerRow2);
                            Map<String, String> headerRow3 = new HashMap<>();
                            headerRow3.put("itemType", "33");
                            jlList.add(headerRow3);
                        }

                        adapter.setNewData(jlList);
                        // jsonObject1 is the personalInfo object read earlier; its
                        // userImgsWallArray drives both the placeholder choice and the thumbnail
                        // grid below.
                        List<String> userImgsWallList = JSON.parseObject(jsonObject1.getString("userImgsWallArray"), new TypeReference<List<String>>() {
                        });
                        // A video hides the empty placeholder whether or not photos exist; without
                        // one, the placeholder shows only when the photo wall is also empty.
                        if (StringUtils.isNotEmpty(jsonObject1.getString("myVideo"))) {
                            myvideo = jsonObject1.getString("myVideo");
                            myvideoUrl = jsonObject1.getString("myVideoUrl");
                            ll_empty_pic.setVisibility(View.GONE);
                            rl_video.setVisibility(View.VISIBLE);
                            GlideUtils.into169Course(jsonObject1.getString("myVideoUrl"), iv_video);
                        } else {
                            rl_video.setVisibility(View.GONE);
                            if (userImgsWallList != null && !userImgsWallList.isEmpty()) {
                                ll_empty_pic.setVisibility(View.GONE);
                            } else {
                                ll_empty_pic.setVisibility(View.VISIBLE);
                            }
                        }

                        // drop images from an earlier load so a refresh does not keep stale entries
                        imgList.clear();
                        if (userImgsWallList != null && userImgsWallList.size() > 0) {
                            imgList.addAll(userImgsWallList);
                            ll_photo.setVisibility(View.VISIBLE);
                            int imgCount = userImgsWallList.size();
                            // One image shows iv1 only, two show iv1 and iv2, and three or more
                            // fill all three with the first three URLs. For example, five images
                            // show indices 0 to 2 while imgList keeps all five for the viewer.
                            switch (imgCount) {
                                case 1:
                                    GlideUtils.into(userImgsWallList.get(0), iv1);
                                    iv2.setVisibility(View.INVISIBLE);
                                    iv3.setVisibility(View.INVISIBLE);
                                    break;

                                case 2:
                                    GlideUtils.into(userImgsWallList.get(0), iv1);
                                    GlideUtils.into(userImgsWallList.get(1), iv2);
                                    iv2.setVisibility(View.VISIBLE);
                                    iv3.setVisibility(View.INVISIBLE);
                                    break;

                                case 3:
                                default:
                                    GlideUtils.into(userImgsWallList.get(0), iv1);
                                    GlideUtils.into(userImgsWallList.get(1), iv2);
                                    GlideUtils.into(userImgsWallList.get(2), iv3);
                                    iv2.setVisibility(View.VISIBLE);
                                    iv3.setVisibility(View.VISIBLE);
                                    break;
                            }
                        } else {
                            ll_photo.setVisibility(View.GONE);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    toastStr = "服务器返回数据失败!";
                }
                // At most one toast per response, and none on success.
                if (StringUtils.isNotEmpty(toastStr)) {
                    UIHelper.showToast(activity, toastStr);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    personalPage(false);
                    break;
            }
        }
    }

}
