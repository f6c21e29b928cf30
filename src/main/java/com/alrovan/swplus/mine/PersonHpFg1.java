/*
 * Shows the first tab of a user's profile: a header view with the match score area, an experience
 * list, a video and photo preview, and below it a list of recommended users. onAttach requires the
 * host activity to implement UpdateInfo, and newInstance and onCreate carry the profile owner's
 * id. onCreateView builds the header, wires every click handler and then calls lazyLoad, which
 * sends personalPageV2 once when the fragment is prepared and visible. The response fills the
 * shared fields list, jlList, imgList, myvideo and myvideoUrl, which the click handlers read
 * later, and passes a summary up to the activity through UpdateInfo.update.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Jl1adapter;
import com.alrovan.swplus.adapter.TuijianPersonAdapter;
import com.alrovan.swplus.bean.RadarViewBean;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.ImageshowActivity;
import com.alrovan.swplus.homepage.PipeiAty;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host activity serves as the Context for every Intent and toast and also as the UpdateInfo
 * listener. Both are set in onAttach, so every handler and callback below assumes the fragment is
 * still attached.
 */
public class PersonHpFg1 extends BaseFragment {
    Activity activity;
    private View mFragmentView;
    /**
     * Set only at the end of onCreateView, after all header views are found, so lazyLoad can never
     * reach personalPage while those fields are still null.
     */
    private boolean isPrepared;//标志位，标志已经初始化完成。
    /**
     * Set before the request is sent, so a failed or empty response is not fetched again by a
     * later lazyLoad.
     */
    private boolean mHasLoadedOnce;//判断数据是否已经加载过,为防止重复加载数据
    /**
     * Bundle key under which newInstance stores the profile user id and onCreate reads it back.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";
    /**
     * Set in onAttach. Each successful response with code 200 calls its update exactly once.
     */
    private UpdateInfo listterner;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Recreated on every onCreateView call, together with a fresh header view, and bound to the
     * same list field through setNewData.
     */
    TuijianPersonAdapter adapter;

    RelativeLayout rl_web;
    ImageView iv_wenhao;
    TextView tv_guanxifen, tv_num, tv_time, tv_shuoming;
    TextView tv_alltip;
    LinearLayout ll_empty_jl;
    TextView tv_jl_xx;
    MyListView listView;
    Jl1adapter jl1adapter;

    LinearLayout ll_empty_pic;
    RelativeLayout rl_video;
    RoundedImageView iv_video;
    LinearLayout ll_photo;
    RoundedImageView iv1, iv2, iv3;
    TextView tv_chakan_pic;
    TextView tv_paiming;

    /**
     * Recommended users, backing the RecyclerView adapter. The item-child click handler indexes
     * into this list by position, so it has to hold the same entries the adapter shows.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Experience entries shared with Jl1adapter, which was built on this same list. It is changed
     * in place (clear plus addAll) so the adapter sees the new rows on notifyDataSetChanged.
     */
    List<Map<String, String>> jlList = new ArrayList<>();
    /**
     * Photo URLs from userImgsWallArray, passed as a whole to ImageshowActivity by the three
     * thumbnail handlers.
     */
    List<String> imgList = new ArrayList<>();
    /**
     * Both stay empty until a response carries myVideo. The video click passes myvideo, and the
     * photo link passes both values plus the profile id.
     */
    String myvideo = "";
    String myvideoUrl = "";
    /**
     * Checking the listener at attach time makes a host without UpdateInfo fail at once, instead
     * of failing later inside the network callback.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        if (activity instanceof UpdateInfo) {
            listterner = (UpdateInfo) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    /**
     * The target user id travels in the fragment arguments, so it is still there when the fragment
     * is recreated; onCreate copies it into profileUserId.
     */
    public static PersonHpFg1 newInstance(String profileUserId) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, profileUserId);
        PersonHpFg1 fragment = new PersonHpFg1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments (the fragment was built without newInstance), profileUserId stays null
        // and is sent that way as toUserId.
        if (getArguments() != null) {
            profileUserId = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    /**
     * profileUserId is the profile owner's id. It is sent as toUserId and passed on to the match and
     * photo screens.
     */
    String profileUserId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view and the ButterKnife binding are kept across view recreation.
        // Everything after this block runs on every call, so each new view gets a new adapter,
        // header and set of listeners.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.homepager1_layout, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        adapter = new TuijianPersonAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Send button: when isFriend is "1", a private chat opens with the row's
                // rongUserId and nickname, and nothing happens if that id is empty. For any other
                // value, AddfriendAty opens for the row's id with an empty "from" extra.
                if (view.getId() == R.id.tv_send) {
                    if ("1".equals(list.get(position).get("isFriend"))) {
                        if(StringUtils.isNotEmpty(list.get(position).get("rongUserId"))){
                            RongIM.getInstance().startPrivateChat(activity, list.get(position).get("rongUserId"), list.get(position).get("nickname"));
                        }
                    } else {
                        startActivity(new Intent(activity, AddfriendAty.class).putExtra("from", "").putExtra("ortheruserId", list.get(position).get("id")));
                    }
                } else if (view.getId() == R.id.iv_head) {
                    startActivity(new Intent(activity, PersonHomepageAty.class).putExtra("id", list.get(position).get("id")));
                }
            }
        });
        // A number font from the app assets, applied to tv_guanxifen here and to tv_num at the end
        // of this method.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/numberziti.ttf");
        // The RecyclerView's parent is passed only so the header gets correct layout params.
        // attachToRoot is false because addHeaderView is what places the header in the list.
        View headPhoneView = getLayoutInflater().inflate(R.layout.person_hp1_head, (ViewGroup) recycler_view.getParent(), false);
        adapter.addHeaderView(headPhoneView);
        rl_web = headPhoneView.findViewById(R.id.rl_web);
        tv_guanxifen = headPhoneView.findViewById(R.id.tv_guanxifen);
        tv_num = headPhoneView.findViewById(R.id.tv_num);
        tv_time = headPhoneView.findViewById(R.id.tv_time);
        tv_shuoming = headPhoneView.findViewById(R.id.tv_shuoming);
        tv_guanxifen.setTypeface(typeface);

        tv_alltip = headPhoneView.findViewById(R.id.tv_alltip);
        iv_wenhao = headPhoneView.findViewById(R.id.iv_wenhao);
        iv_wenhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The question-mark icon opens a fixed help page in WebActivity.
                startActivity(new Intent(activity,WebActivity.class).putExtra("url","https://app.example/hls/www/freemarker/static/20210629153502165.html"));
            }
        });
        tv_alltip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The score tip opens PipeiAty for the profile owner, not for the viewing user.
                startActivity(new Intent(activity,PipeiAty.class).putExtra("id",profileUserId));
            }
        });

        ll_empty_jl = headPhoneView.findViewById(R.id.ll_empty_jl);
        tv_jl_xx = headPhoneView.findViewById(R.id.tv_jl_xx);
        listView = headPhoneView.findViewById(R.id.mylistview);
        jl1adapter = new Jl1adapter(activity, jlList);
        listView.setAdapter(jl1adapter);

        ll_empty_pic = headPhoneView.findViewById(R.id.ll_empty_pic);
        rl_video = headPhoneView.findViewById(R.id.rl_video);
        iv_video = headPhoneView.findViewById(R.id.iv_video);
        ll_photo = headPhoneView.findViewById(R.id.ll_photo);
        iv1 = headPhoneView.findViewById(R.id.iv1);
        iv2 = headPhoneView.findViewById(R.id.iv2);
        iv3 = headPhoneView.findViewById(R.id.iv3);
        tv_chakan_pic = headPhoneView.findViewById(R.id.tv_chakan_pic);
        tv_paiming = headPhoneView.findViewById(R.id.tv_paiming);
        tv_paiming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, KaopuAty.class));
            }
        });
        // Sets the video box to the screen width minus 30dp, at a 16:9 ratio. For example, a
        // 1080px screen at 3x density gives a width of 1080 - 90 = 990 and a height of 990 * 9 /
        // 16 = 556 after integer division.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) rl_video.getLayoutParams();
        layoutParams1.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(30);
        layoutParams1.height = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(30)) * 9 / 16;
        rl_video.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams photoParams = (LinearLayout.LayoutParams) ll_photo.getLayoutParams();
        photoParams.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(30);
        // The photo row is as wide as the video box, but its height is a third of the screen width
        // minus 50dp. On the same 1080px, 3x screen that is (1080 - 150) / 3 = 310px.
        photoParams.height = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(50)) / 3;
        ll_photo.setLayoutParams(photoParams);
        rl_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes myvideo as it stands, which is an empty string if no response has set it
                // yet.
                startActivity(new Intent(activity, PersonVideoAty.class).putExtra("url", myvideo));
            }
        });
        tv_chakan_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, Photo1Activity.class).putExtra("url", myvideo).putExtra("url1", myvideoUrl).putExtra("id", profileUserId));
            }
        });
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ImageshowActivity.class);
                // The cast holds because imgList is created as an ArrayList. Each thumbnail passes
                // the whole list and only changes the start position (0, 1 or 2).
                // overridePendingTransition(0, 0) turns off the transition animation.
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

        // Any row opens the full list. The position is ignored, and all of jlList is serialized
        // with fastjson into the "res" extra.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(activity, JlListAty.class).putExtra("res", JSONObject.toJSONString(jlList)));
            }
        });
        tv_jl_xx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, JlListAty.class).putExtra("res", JSONObject.toJSONString(jlList)));
            }
        });
        //设置雷达图
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_web.getLayoutParams();
        // The radar area takes the full screen width and is 100dp shorter than it is wide.
        layoutParams.width = UIHelper.getDeviceWidth();
        layoutParams.height = UIHelper.getDeviceWidth() - UIHelper.dpToPx(100);
        rl_web.setLayoutParams(layoutParams);
        tv_num.setTypeface(typeface);
        // The flag is set last so that lazyLoad, called right after, can start loading at once if
        // the fragment is already visible.
        isPrepared = true;
        lazyLoad();
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // Loads only when all three conditions hold: the views are built, the isVisible flag from
        // BaseFragment is true, and no load has happened yet. Otherwise a later lazyLoad call has
        // to retry.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        personalPage();
    }

    //设置webview
    private void webSet(WebView web) {
        WebSettings ws = web.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setAllowFileAccess(true);
        ws.setSupportZoom(false);
        ws.setUseWideViewPort(false);
        //不显示webview缩放按钮
        ws.setBuiltInZoomControls(false);
        ws.setPluginState(WebSettings.PluginState.ON);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setLoadWithOverviewMode(true);
        ws.setDomStorageEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setAppCacheEnabled(false);
        ws.setAllowUniversalAccessFromFileURLs(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.supportMultipleWindows();
        ws.setSupportMultipleWindows(true);
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        ws.setMediaPlaybackRequiresUserGesture(false);
        ws.setAllowFileAccess(true);
        ws.setAllowFileAccessFromFileURLs(true);
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        web.loadUrl("file:///android_asset/www/radar_view.html");
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                L.e("zzz1");
                flag = true;
            }
        });
    }

    boolean flag = false;

    /**
     * Requests the profile page data. The token and the viewer's own userId come from
     * SharedPreferences, defaulting to "". toUserId is the profile owner, and dataType is fixed at
     * "0".
     */
    public void personalPage() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
        params.put("toUserId", profileUserId);
        params.put("dataType", "0");
        // 日志中不输出 access_token
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("access_token");
        L.e(logParams.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).personalPageV2(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both callbacks close the loading dialog before anything else, so it is dismissed
                // on every path, including the early return below.
                LoadingDialog.closeLoadDialog();
                // Retrofit gives a null body for non-2xx responses. In that case the method
                // returns without showing a toast.
                if (response.body() == null) {
                    return;
                }
                String res = "";
                try {
                    res = response.body().string();
                    L.e(res);
                    JSONObject jsonObject = JSONObject.parseObject(res);
                    int code = jsonObject.getInteger("code");
                    // res is reused as the message to toast. It is cleared after parsing, then
                    // holds the server message when code is not 200, the fixed error text on
                    // IOException, or stays empty on success so that no toast appears.
                    res = "";
                    if (code != 200) {
                        res = jsonObject.getString("message");
                    } else {
                        // The nested personalInfo object supplies the video, the photo wall and
                        // the chat cache fields used further down.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("personalInfo");
                        // Bundles top-level fields for the host activity. getIntValue gives 0 for
                        // a missing number, and getString gives null for a missing key.
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put("isFriend", jsonObject.getIntValue("isFriend"));
                        jsonObject2.put("videoCount", jsonObject.getIntValue("videoCount"));
                        jsonObject2.put("goodsCount", jsonObject.getIntValue("goodsCount"));
                        jsonObject2.put("personalInfo", jsonObject.getString("personalInfo"));
                        jsonObject2.put("reliableIndex", jsonObject.getString("reliableIndex"));
                        jsonObject2.put("myRank", jsonObject.getString("myRank"));
                        jsonObject2.put("medal", jsonObject.getString("medal"));
                        jsonObject2.put("wordCloudList", jsonObject.getString("wordCloudList"));
                        // When experienceList is missing or empty, the empty state is shown, the
                        // list is hidden, and jlList keeps whatever an earlier load put there.
                        List<Map<String, String>> jlres = JSONObject.parseObject(jsonObject.getString("experienceList"), new TypeReference<List<Map<String, String>>>() {
                        });

                        if (jlres != null && jlres.size() > 0) {
                            jlList.clear();
                            jlList.addAll(jlres);
                            tv_jl_xx.setVisibility(View.VISIBLE);
                            ll_empty_jl.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            jl1adapter.notifyDataSetChanged();
                        } else {
                            ll_empty_jl.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                            tv_jl_xx.setVisibility(View.GONE);
                        }

                        if(StringUtils.isNotEmpty(jsonObject2.toJSONString())){
                            // certifyList and chanceList go up as raw JSON strings. weekRank is
                            // passed as an Integer, so it is null when the key is absent.
                            listterner.update(jsonObject2.toJSONString(), jsonObject.getString("certifyList"), jsonObject.getString("chanceList"), jsonObject.getInteger("weekRank"));
                        }else {
                            listterner.update("", jsonObject.getString("certifyList"), jsonObject.getString("chanceList"), jsonObject.getInteger("weekRank"));
                        }

                        // The photo wall is parsed before the video branch, because that branch
                        // needs the image count to choose between the empty hint and the view-all
                        // link.
                        List<String> imageList = JSONObject.parseObject(jsonObject1.getString("userImgsWallArray"), new TypeReference<List<String>>() {});
                        // With a video, the video cover is shown and the empty hint hidden.
                        // Without one, the video box is hidden and the empty hint appears only
                        // when there are no photos either; otherwise the view-all link stays
                        // visible.
                        if (StringUtils.isNotEmpty(jsonObject1.getString("myVideo"))) {
                            myvideo = jsonObject1.getString("myVideo");
                            myvideoUrl = jsonObject1.getString("myVideoUrl");
                            ll_empty_pic.setVisibility(View.GONE);
                            tv_chakan_pic.setVisibility(View.VISIBLE);
                            rl_video.setVisibility(View.VISIBLE);
                            GlideUtils.into169Course(jsonObject1.getString("myVideoUrl"), iv_video);
                        } else {
                            rl_video.setVisibility(View.GONE);
                            if (imageList == null || imageList.isEmpty()) {
                                ll_empty_pic.setVisibility(View.VISIBLE);
                                tv_chakan_pic.setVisibility(View.GONE);
                            } else {
                                ll_empty_pic.setVisibility(View.GONE);
                                tv_chakan_pic.setVisibility(View.VISIBLE);
                            }
                        }

                        // At most three thumbnails are loaded, and the default case covers three
                        // or more. With five URLs, iv1 to iv3 show the first three, while imgList
                        // gets all five for the full viewer.
                        if (imageList != null && imageList.size() > 0) {
                            imgList.addAll(imageList);
                            ll_photo.setVisibility(View.VISIBLE);
                            switch (imageList.size()) {
                                case 1:
                                    GlideUtils.into(imageList.get(0), iv1);
                                    break;
                                case 2:
                                    GlideUtils.into(imageList.get(0), iv1);
                                    GlideUtils.into(imageList.get(1), iv2);
                                    break;
                                default:
                                    GlideUtils.into(imageList.get(0), iv1);
                                    GlideUtils.into(imageList.get(1), iv2);
                                    GlideUtils.into(imageList.get(2), iv3);
                                    break;
                            }
                        } else {
                            ll_photo.setVisibility(View.GONE);
                        }

                        // The recommended list is replaced only when the server sends at least one
                        // user. An empty or missing list leaves the earlier rows in place.
                        List<Map<String, String>> tlist = JSONObject.parseObject(jsonObject.getString("myRecommendUserVoList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (tlist != null && tlist.size() > 0) {
                            list.clear();
                            list.addAll(tlist);
                            adapter.setNewData(list);
                        }

                        // Refreshes the chat library's cached profile for the owner's rongUserId,
                        // so chat screens show the current nickname and avatar. The avatar Uri is
                        // null when headImgUrl is empty.
                        if (RongIM.getInstance() != null && StringUtils.isNotEmpty(jsonObject1.getString("rongUserId"))) {
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(jsonObject1.getString("rongUserId"), jsonObject1.getString("nickname"), StringUtils.isNotEmpty(jsonObject1.getString("headImgUrl")) ? Uri.parse(jsonObject1.getString("headImgUrl")) : null));
                        }
                    }
                } catch (IOException e) {
                    // Reached when reading the response body fails. res then carries the fixed
                    // error text to the toast below.
                    e.printStackTrace();
                    res = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(res)) {
                    // A single toast covers both the server's error message and the read failure.
                    UIHelper.showToast(activity, res);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                // Network-level failure: the loading dialog is closed and a fixed connection-error
                // toast is shown.
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    /**
     * Implemented by the host activity. personalPageBean is the jsonObject2 summary as a JSON
     * string, and the two lists are raw JSON strings from the response.
     */
    public interface UpdateInfo {
        void update(String personalPageBean, String certifyList, String chanceList, Integer weekRank);
    }

    //雷达图数据
    private RadarViewBean initRadarviewdata(float dong, float zhong, float gao, float kai) {
        RadarViewBean radarviewBean = new RadarViewBean();
        //colorsBean
        List<String> list_colors = new ArrayList<>();
        list_colors.add("#548BF9");
        radarviewBean.setColor(list_colors);
        //title
        RadarViewBean.TitleBean title = new RadarViewBean.TitleBean();
        title.setShow(false);
        radarviewBean.setTitle(title);
        //radar
        RadarViewBean.RadarBean radar_bean = new RadarViewBean.RadarBean();
        radar_bean.setRadius("100%");
        List<RadarViewBean.RadarBean.IndicatorBean> list_indicator = new ArrayList<>();
        list_indicator.add(new RadarViewBean.RadarBean.IndicatorBean(150, -50));
        list_indicator.add(new RadarViewBean.RadarBean.IndicatorBean(350, -116));
        list_indicator.add(new RadarViewBean.RadarBean.IndicatorBean(350, -116));
        list_indicator.add(new RadarViewBean.RadarBean.IndicatorBean(350, -116));
        radar_bean.setIndicator(list_indicator);
        //splitArea背景分隔
        RadarViewBean.RadarBean.SplitAreaBean splitArea_bean = new RadarViewBean.RadarBean.SplitAreaBean();
        splitArea_bean.setShow(true);
        List<String> list_color = new ArrayList<>();
        list_color.add("rgba(96, 149, 255, 0.23)");
        list_color.add("rgba(204, 221, 255, 1)");
        list_color.add("rgba(219, 231, 255,1)");
        list_color.add("rgba(235, 241, 255, 1)");
        list_color.add("rgba(245, 249, 255, 1))");
        splitArea_bean.setAreaStyle(new RadarViewBean.RadarBean.SplitAreaBean.AreaStyleBean(list_color));

        radar_bean.setSplitArea(splitArea_bean);
        radarviewBean.setRadar(radar_bean);
        //series数据集合
        List<RadarViewBean.SeriesBean> series = new ArrayList<>();
        RadarViewBean.SeriesBean bean = new RadarViewBean.SeriesBean();
        bean.setType("radar");
        bean.setSymbol("none");
        bean.setAreaStyle(new RadarViewBean.SeriesBean.AreaStyle());
        List<RadarViewBean.SeriesBean.DataBean> data = new ArrayList<>();
        List<Float> value = new ArrayList<>();
        value.add(dong);
        value.add(zhong);
        value.add(gao);
        value.add(kai);
        data.add(new RadarViewBean.SeriesBean.DataBean(value));
        bean.setData(data);
        series.add(bean);
        radarviewBean.setSeries(series);
        return radarviewBean;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Deletes the two WebView cache databases by name, ignoring any exception they throw, and then
     * removes the webviewCache folder under the app cache directory.
     */
    public void clearWebViewCache1() {
        //清理Webview缓存数据库
        try {
            activity.deleteDatabase("webview.db");
            activity.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        File file = new File(activity.getCacheDir().getAbsolutePath() + "/webviewCache");
        if (file.exists()) {
            deleteFile(file);
        }
    }

    /**
     * Deletes depth-first: a directory's children are removed first, and only then the directory
     * itself, because File.delete only removes an empty directory. A plain file is deleted once by
     * the inner branch and once more by the outer delete call.
     */
    public void deleteFile(File file) {
        // 若file参数是一个文件，直接删除
        if (file.exists()) { // 判断文件是否存在
            if (file.isFile()) { // 判断是否是文件
                file.delete(); // 删除文件
            } else if (file.isDirectory()) { // 否则如果它是一个目录
                File[] files = file.listFiles(); // 声明目录下所有的文件 files[];
                for (int i = 0; i < files.length; i++) { // 遍历目录下所有的文件
                    this.deleteFile(files[i]); // 把每个文件 用这个方法进行迭代
                }
            }
            file.delete(); // 删除文件夹
        }
    }

}
