/*
 * Shows a vertically paged feed of short videos and moves one shared VideoView into whichever page
 * is selected. Items from the argument JSON go into addList, and a first load puts them ahead of
 * the server's first page in list, which the adapter reads directly. getList fills or extends
 * list, and onPageSelected asks for the next page when the user reaches the third-from-last item.
 * startPlay finds the attached page whose holder position matches, moves the player there and
 * starts it. The lifecycle and hide/show callbacks pause, resume and release that one player.
 */
package com.alrovan.swplus.find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Tiktok2Adapter;
import com.alrovan.swplus.bean.TiktokBean;
import com.alrovan.swplus.dk.player.VideoView;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.shortvideo.TrimVideo1Activity;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.CommentDialog;
import com.alrovan.swplus.widget.DYLoadingView;
import com.alrovan.swplus.widget.VerticalViewPager;
import com.alrovan.swplus.widget.shortvideo.TikTokController;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShortVideoFg extends Fragment {
    /**
     * Argument keys: the JSON of items to show first and the page index to open after the first
     * load.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";
    private static final String FRAGMENT_INDEX1 = "fragment_index1";
    private View mFragmentView;

    @BindView(R.id.vvp)
    VerticalViewPager mViewPager;

    private VideoView mVideoView;

    private TikTokController mController;
    private Tiktok2Adapter mTiktok2Adapter;
    Activity activity;
    /**
     * Static cache, so it is shared by every instance; getTiktokDataFromAssets fills it once and
     * returns the same list on later calls.
     */
    public static List<TiktokBean> tiktokData;
    String videoListJson;
    @BindView(R.id.dy_loading)
    DYLoadingView loadingView;
    /**
     * Items from the argument JSON; a first load places them before the server items, so position
     * counts them too.
     */
    List<Map<String, String>> addList = new ArrayList<>();
    /**
     * Index selected after the first load, taken from the arguments; it indexes the combined list
     * of addList followed by server items.
     */
    int position;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    public static ShortVideoFg newInstance(String res, int position) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, res);
        args.putInt(FRAGMENT_INDEX1, position);
        ShortVideoFg fragment = new ShortVideoFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            videoListJson = getArguments().getString(FRAGMENT_INDEX);
            position = getArguments().getInt(FRAGMENT_INDEX1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across onCreateView calls, so inflating and binding happen once,
        // while the setup below runs again every time.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.video_shortvideo_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        initViewPager();
        initVideoView();
        if (StringUtils.isNotEmpty(videoListJson)) {
            // Cleared before refilling so that creating the view again does not add the argument
            // items twice.
            addList.clear();
            List<Map<String, String>> mapList = JSON.parseObject(videoListJson, new TypeReference<List<Map<String, String>>>() {
            });
            if (mapList != null && mapList.size() > 0) {
                addList.addAll(mapList);
            }
        }
        // Both callbacks of getList hide this indicator again, whatever the outcome.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
        getList(1);
        return mFragmentView;
    }

    private void initViewPager() {
        // A wide offscreen limit keeps neighbouring pages attached as children of the pager, which
        // is where startPlay looks for the selected page's item view.
        mViewPager.setOffscreenPageLimit(10);
        // The adapter gets the same list instance, so getList changes it in place and only has to
        // call notifyDataSetChanged.
        mTiktok2Adapter = new Tiktok2Adapter(list);
        mViewPager.setAdapter(mTiktok2Adapter);
        mTiktok2Adapter.setOnItemClickListener(new Tiktok2Adapter.OnItemClickListener() {
            @Override
            public void commentClick(View view, int position, TextView textView) {
                // The dialog is keyed by the item's "id" value, and the tapped TextView is handed
                // to it after it is shown.
                CommentDialog bottomDialog = CommentDialog.newInstance(list.get(position).get("id"));
                bottomDialog.show(getChildFragmentManager(), "");
                bottomDialog.setTextView(textView);
            }

            @Override
            public void zhuanfaClick(View view, int position) {
                // Opens the trim screen with the item's cover and collect ids under request code
                // 2020; onActivityResult only calls super.
                startActivityForResult(new Intent(activity, TrimVideo1Activity.class)
                        .putExtra("coverId", list.get(position).get("coverId"))
                        .putExtra("collectId", list.get(position).get("collectId")), 2020);
            }
        });
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            private boolean mIsReverseScroll;
            private int mCurItem;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Records whether the current drag is moving toward a lower page index than the
                // page the drag began on.
                if (position == mCurItem) {
                    return;
                }
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selecting the page that is already playing does not restart it.
                if (position == mCurPos)
                    return;
                L.e("position" + position);
                // Prefetch is triggered by an exact distance: with 20 items, selecting index 17
                // gives 20 - 17 = 3 and requests the next page. loadingMore blocks a second
                // request until a callback clears it, and allData stops requests after an empty
                // page.
                if (!allData && !loadingMore && list.size() - position == 3) {
                    loadingMore = true;
                    getList(2);
                }
                startPlay(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // The page at the start of a drag is the reference for the direction check.
                if (state == ViewPager.SCROLL_STATE_DRAGGING)
                    mCurItem = mViewPager.getCurrentItem();
            }
        });
    }


    private void initVideoView() {
        // One player serves the whole pager; it loops the current clip until another page takes
        // it.
        mVideoView = new VideoView<>(activity);
        mVideoView.setLooping(true);
        mVideoView.setScreenScaleType(0);
        mController = new TikTokController(activity);
        mVideoView.setVideoController(mController);
    }

    private int mCurPos = 0;

    /**
     * 开始播放
     *
     * @param position 列表位置
     */
    private void startPlay(int position) {
        // 获取需要开始播放视频的itemView
        int count = mViewPager.getChildCount();
        // Only pages currently attached are searched; if none has the wanted position, nothing
        // plays and mCurPos keeps its old value.
        for (int i = 0; i < count; i++) {
            View itemView = mViewPager.getChildAt(i);
            Tiktok2Adapter.ViewHolder viewHolder = (Tiktok2Adapter.ViewHolder) itemView.getTag();
            // The cast relies on the adapter storing its ViewHolder as each item view's tag.
            if (viewHolder.mPosition != position) continue;
            // 释放之前的VideoView
            mVideoView.release();
            // A view can have only one parent, so the player must leave the previous page's
            // container before addView below, or that call throws IllegalStateException.
            removeViewFormParent(mVideoView);
            mVideoView.setUrl(list.get(position).get("videoUrl"));
            //把视频状态视图添加到TikTokView
            mController.addControlComponent(viewHolder.mTikTokView, true);
            //将mVideoView添加到一个放了封面的FrameLayout中
            viewHolder.mPlayerContainer.addView(mVideoView, 0);
            mVideoView.start();
            // Updated only after a page was found and started; onPageSelected compares against it
            // to skip reselection.
            mCurPos = position;
            break;
        }
    }

    @Override
    public void onResume() {
        // Resumes the shared player when the host comes back; hide and show through a fragment
        // transaction go through onHiddenChanged instead.
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        // The player is released with the fragment itself, not when its view is destroyed.
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (activity != null && mVideoView != null) {
                mVideoView.pause();
            }
        } else {
            if (activity != null && mVideoView != null) {
                mVideoView.resume();
            }
        }
    }


    public static void removeViewFormParent(View v) {
        // A null view or a parent other than a FrameLayout leaves the view where it is.
        if (v == null) return;
        ViewParent parent = v.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(v);
        }
    }

    /**
     * 从assets目录下读取tiktok_data解析成实体类
     */
    public static List<TiktokBean> getTiktokDataFromAssets(Context context) {
        // Reads the whole asset into one buffer sized by available() and decodes it as UTF-8. On
        // IOException it returns a new empty list and leaves the cache null, so the next call
        // tries again.
        try {
            if (tiktokData == null) {
                InputStream is = context.getAssets().open("tiktok_data");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                String json = new String(buffer, Charset.forName("UTF-8"));
                tiktokData = TiktokBean.arrayTiktokBeanFromData(json);
                return tiktokData;
            }
            return tiktokData;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * The items shown, shared with the adapter. pageNum is the last server page loaded.
     * allData becomes true once a page comes back empty.
     */
    List<Map<String, String>> list = new ArrayList<>();
    int pageNum = 1;
    boolean allData = false;
    /**
     * Set before an append request and cleared in both callbacks; it keeps onPageSelected from
     * sending overlapping appends.
     */
    boolean loadingMore = false;

    /**
     * Requests 20 items of page pageNum, or of the page after it when appending. result selects
     * how the response is applied: 1 replaces the list, 2 appends to it.
     */
    public void getList(int result) {
        Map<String, String> parm = new HashMap<>();
        parm.put("length", "20");
        // With pageNum 1, an append asks for page 2 and a replace asks for page 1 again; pageNum
        // only moves after an append returns items.
        parm.put("page", (result == 2 ? pageNum + 1 : pageNum) + "");
        // The user id and token come from shared preferences, with an empty string when either is
        // absent.
        parm.put("userId", SharedPreferencesUtils.getString("userId", ""));
        parm.put("access_token", SharedPreferencesUtils.getString("token", ""));
        L.e(parm.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).shortVideoHomepage(parm).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The indicator is stopped and loadingMore is cleared before the body is read, so
                // a failed parse still lets later appends run.
                loadingView.stop();
                loadingView.setVisibility(View.GONE);
                loadingMore = false;
                String errorStr;
                // Retrofit gives no body for a non-2xx status. In that case a first load empties
                // the list, an append keeps it, and a reload hint is shown.
                if (response.body() == null) {
                    if (result == 1) {
                        list.clear();
                        mTiktok2Adapter.notifyDataSetChanged();
                    }
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                } else {
                    try {
                        String string = response.body().string();
                        L.e(string);
                        JSONObject jsonObject = JSON.parseObject(string);
                        if (jsonObject.getInteger("code") == 200) {
                            List<Map<String, String>> videoList = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                            });
                            // An empty page sets allData for both modes, and in that case a
                            // replace leaves the existing list as it is.
                            if (videoList != null && !videoList.isEmpty()) {
                                switch (result) {
                                    case 1:
                                        list.clear();
                                        list.addAll(addList);
                                        list.addAll(videoList);
                                        mTiktok2Adapter.notifyDataSetChanged();
                                        // Playback is posted so it runs after the pager has laid
                                        // out the new pages. For index 0 the selection fires no
                                        // page change while mCurPos is still 0, so this post is
                                        // what starts the first video.
                                        mViewPager.setCurrentItem(position);
                                        mViewPager.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                startPlay(position);
                                            }
                                        });
                                        break;
                                    case 2:
                                        list.addAll(videoList);
                                        // pageNum advances only here, after a non-empty append, so
                                        // a failed append asks for the same page again.
                                        pageNum++;
                                        mTiktok2Adapter.notifyDataSetChanged();
                                        break;
                                }
                            } else {
                                UIHelper.showToast("没有更多数据了");
                                allData = true;
                            }
                            // An empty errorStr means success and suppresses the toast below;
                            // otherwise the server's message or the read error is shown.
                            errorStr = "";
                        } else {
                            errorStr = jsonObject.getString("message");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        errorStr = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(errorStr)) {
                        UIHelper.showToast(activity, errorStr);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The call failed before any response arrived; the list is left unchanged and the
                // pending flag is cleared so a later append can retry.
                loadingView.stop();
                loadingView.setVisibility(View.GONE);
                loadingMore = false;
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
