/*
 * Shows a user's question-and-answer list with an optional coach-service footer on a profile page,
 * and plays audio replies inline. onCreateView builds the adapter, a header with a title and a
 * "more" link, and a hidden footer, then lazyLoad calls questionList once. The response fills
 * list, sets the footer rows from coachVo, and calls initMediaplayer. A tap on a row's play button
 * goes to playMusic, which shares one MediaPlayer, currentUrl, mPlayerPrepared and the current
 * play button and seek bar (iv, sb) with the prepared and completion listeners, mPublishRunnable,
 * onPause and onDestroy. Labels and the adapter flag depend on whether profileUserId equals the
 * stored userId.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.QuestionallAdapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.CoachDetailAty;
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

public class PersonHpFg4 extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private View mFragmentView;

    private static final String FRAGMENT_INDEX = "fragment_index";

    /**
     * Set at the end of onCreateView so lazyLoad does not send the request before the adapter,
     * header and footer exist.
     */
    private boolean isPrepared;
    /**
     * 标志位，标志已经加载过数据。
     */
    private boolean mHasLoadedOnce;
    /**
     * Built again in each onCreateView, with 1 for the signed-in user's own profile and 0 for
     * anyone else; it renders list.
     */
    QuestionallAdapter adapter;
    String profileUserId;
    TextView tv_jl_title,tv_jl_yuyue,tv_wenda_title,tv_wenda_more;
    LinearLayout ll_wenda_empty;
    /**
     * Rows from the last successful response, each a string map with keys such as id, fromUserId
     * and replys; the click handlers index into it by adapter position, so it must stay in step
     * with the adapter data.
     */
    List<Map<String,String>> list=new ArrayList<>();
    /**
     * Footer rows whose visibility questionList decides from custType and isOsaCoach.
     */
    LinearLayout ll_1,ll_2,ll_3,ll_4,ll_5;
    View footview;
    /**
     * Host captured in onAttach; used as the context for intents, the layout manager and toasts.
     */
    Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }
    /**
     * Stores the profile's user id under FRAGMENT_INDEX; onCreate reads it back into
     * profileUserId.
     */
    public static PersonHpFg4 newInstance(String index) {
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_INDEX, index);
        PersonHpFg4 fragment = new PersonHpFg4();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
             profileUserId=getArguments().getString("fragment_index");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated and bound only once per fragment instance; later calls reuse the same view,
        // while the adapter, header and footer below are built again.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.homepager2_layout, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        // profileUserId must be non-null here. It is only set when the fragment was created with
        // arguments, such as through newInstance.
        if (profileUserId.equals(((SharedPreferencesUtils.getString("userId", ""))))){
            adapter =new QuestionallAdapter(1);
        }else{
            adapter =new QuestionallAdapter(0);
        }
        LinearLayoutManager layoutManager=new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        //加入头布局
        View view=getLayoutInflater().inflate(R.layout.person_hp4_head,(ViewGroup) recyclerView.getParent(),false);
        // The header is inflated against the RecyclerView's parent only for its layout params and
        // is not attached, because addHeaderView inserts it as the adapter's first item.
        adapter.addHeaderView(view);
        tv_wenda_title=view.findViewById(R.id.tv_wenda_title);
        tv_wenda_more=view.findViewById(R.id.tv_wenda_more);
        ll_wenda_empty=view.findViewById(R.id.ll_wenda_empty);
        tv_wenda_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//全部回答
                // Opens the full answer list for the profile being viewed, passing profileUserId
                // as toUserId.
                startActivity(new Intent(activity,QuestionAllAty.class).putExtra("toUserId",profileUserId));
            }
        });
        footview=getLayoutInflater().inflate(R.layout.person_hp4_foot,(ViewGroup) recyclerView.getParent(),false);
        adapter.addFooterView(footview);
        // Stays hidden until questionList finds a non-empty coachVo in the response.
        footview.setVisibility(View.GONE);

        // A tap on a row opens the detail screen for that row's id, with flag 1.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转问答详情
                startActivity(new Intent(activity, QuestionDetailAty.class).putExtra("id",list.get(position).get("id")).putExtra("flag","1"));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.iv_play:
                        // The row's replys value is itself a JSON string; its replyContent field
                        // is the audio URL handed to playMusic.
                        JSONObject json = JSON.parseObject(list.get(position).get("replys"));
                        // The seek bar is looked up in the play button's parent layout, so the two
                        // must share one LinearLayout in the row layout.
                        LinearLayout layout = (LinearLayout) view.getParent();
                        // view is the tapped iv_play itself, so findViewById on it returns the
                        // same view.
                        playMusic(json.getString("replyContent"), view.findViewById(R.id.iv_play), layout.findViewById(R.id.seekBar1));
                        break;
                    case R.id.iv_head://个人主页
                        startActivity(new Intent(activity,PersonHomepageAty.class).putExtra("id",list.get(position).get("fromUserId")));
                        break;
                }
            }
        });


        tv_jl_title=footview.findViewById(R.id.tv_jl_title);
        tv_jl_yuyue=footview.findViewById(R.id.tv_jl_yuyue);
        ll_1= footview.findViewById(R.id.ll_1);
        ll_2= footview.findViewById(R.id.ll_2);
        ll_3= footview.findViewById(R.id.ll_3);
        ll_4= footview.findViewById(R.id.ll_4);
        ll_5= footview.findViewById(R.id.ll_5);
        tv_jl_yuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, CoachDetailAty.class).putExtra("id",profileUserId));
            }
        });


        // Same own-profile test as the adapter choice: a stored userId equal to profileUserId
        // picks the first-person labels.
        if (profileUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {
            tv_wenda_title.setText("我的问答");
            tv_jl_title.setText("我认证的教练服务");
            tv_jl_yuyue.setText("查看我的教练主页");
        }else {
            tv_wenda_title.setText("TA的问答");
            tv_jl_title.setText("TA认证的教练服务");
            tv_jl_yuyue.setText("立即去预约");
        }

        // lazyLoad also checks isVisible from BaseFragment, so if the page is not visible yet, the
        // request is skipped here.
        isPrepared = true;
        lazyLoad();
        return mFragmentView;
    }


    /**
     * Main-thread handler created in initMediaplayer; it drives mPublishRunnable and is cleared in
     * onDestroy.
     */
    Handler handler;
    @Override
    protected void lazyLoad() {
        // Loads at most once per fragment instance, and only after the view is ready and the page
        // is visible.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        questionList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses, but currentUrl and mPlayerPrepared are kept, so tapping the same play
        // button again resumes from where it stopped.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {  //暂停
            mediaPlayer.pause();
            if (iv != null) {
                iv.setImageResource(R.mipmap.icon_qt_play);
            }
        }
    }

    public void questionList(){
        // Asks for page 1 with length 3 for the profile (toUserId) as seen by the signed-in user
        // (fromUserId), using the stored token.
        Map<String,String> map1=new HashMap<>();
        map1.put("access_token",SharedPreferencesUtils.getString("token", ""));
        map1.put("fromUserId",SharedPreferencesUtils.getString("userId", ""));
        map1.put("toUserId",profileUserId);
        map1.put("length","3");
        map1.put("page","1");
        HttpUtil.getInstance().createReq(RetrofitService.class).questionList(map1).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any loading dialog is closed on both the success and the failure path.
                LoadingDialog.closeLoadDialog();
                // An empty body leaves the screen unchanged and shows no message.
                if (response.body() == null) {
                    return;
                }
                try {
                    String res = response.body().string();
                    // Stays empty on code 200, so only a non-200 response that carries a message
                    // shows a toast.
                    String messg = "";
                    L.e(res);
                    JSONObject json = JSON.parseObject(res);
                    if (json.getInteger("code") == 200) {
                        if (StringUtils.isNotEmpty(json.getString("coachVo"))){
                            footview.setVisibility(View.VISIBLE);
                            //教练的信息
                            JSONObject json_coach = json.getJSONObject("coachVo");
                            // getIntValue gives 0 for a missing field, so a coachVo without
                            // custType takes the default branch.
                            int isOsaCoach=json_coach.getIntValue("isOsaCoach");
                            int custType=json_coach.getIntValue("custType");
                            // Example: custType 1 with isOsaCoach 0 shows ll_2, ll_4 and ll_5 and
                            // hides ll_1 and ll_3; custType 3 with isOsaCoach 1 shows only ll_1,
                            // ll_2 and ll_3.
                            switch(custType){
                                case 1:
                                    ll_2.setVisibility(View.VISIBLE);
                                    ll_3.setVisibility(View.GONE);
                                    if (isOsaCoach==1){
                                        ll_1.setVisibility(View.VISIBLE);
                                        ll_4.setVisibility(View.VISIBLE);
                                        ll_5.setVisibility(View.GONE);
                                    }else{
                                        ll_1.setVisibility(View.GONE);
                                        ll_4.setVisibility(View.VISIBLE);
                                        ll_5.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case 2:
                                    ll_2.setVisibility(View.GONE);
                                    ll_3.setVisibility(View.VISIBLE);
                                    if (isOsaCoach==1){
                                        ll_1.setVisibility(View.VISIBLE);
                                        ll_4.setVisibility(View.VISIBLE);
                                        ll_5.setVisibility(View.GONE);
                                    }else{
                                        ll_1.setVisibility(View.GONE);
                                        ll_4.setVisibility(View.VISIBLE);
                                        ll_5.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case 3:
                                    ll_2.setVisibility(View.VISIBLE);
                                    ll_3.setVisibility(View.VISIBLE);
                                    if (isOsaCoach==1){
                                        ll_1.setVisibility(View.VISIBLE);
                                        ll_4.setVisibility(View.GONE);
                                        ll_5.setVisibility(View.GONE);
                                    }else{
                                        ll_1.setVisibility(View.GONE);
                                        ll_4.setVisibility(View.VISIBLE);
                                        ll_5.setVisibility(View.GONE);
                                    }
                                    break;
                                // Any other custType hides ll_2 and ll_3; isOsaCoach 1 then shows
                                // ll_1, ll_4 and ll_5, otherwise all five rows are hidden while
                                // the footer itself stays visible.
                                default:
                                    ll_3.setVisibility(View.GONE);
                                    ll_2.setVisibility(View.GONE);
                                    if (isOsaCoach==1){
                                        ll_1.setVisibility(View.VISIBLE);
                                        ll_4.setVisibility(View.VISIBLE);
                                        ll_5.setVisibility(View.VISIBLE);
                                    }else{
                                        ll_1.setVisibility(View.GONE);
                                        ll_4.setVisibility(View.GONE);
                                        ll_5.setVisibility(View.GONE);
                                    }
                                    break;
                            }


                        }else{
                            footview.setVisibility(View.GONE);
                        }
                        List<Map<String,String>> listTemp = JSON.parseObject(json.getString("list"),
                                new TypeReference<List<Map<String,String>>>(){});
                        // An empty or missing list shows the placeholder and hides the more link,
                        // but leaves any rows loaded earlier in list and the adapter.
                        if(listTemp==null || listTemp.isEmpty()){
                            ll_wenda_empty.setVisibility(View.VISIBLE);
                            tv_wenda_more.setVisibility(View.GONE);
                        }else{
                            // Cleared and refilled in place rather than replaced, because the
                            // click listeners read this same list object.
                            list.clear();
                            list.addAll(listTemp);
                            adapter.setNewData(list);
                            tv_wenda_more.setVisibility(View.VISIBLE);
                            ll_wenda_empty.setVisibility(View.GONE);
                            // The player listeners and handler are set up only once rows exist,
                            // since play buttons only come from rows.
                            initMediaplayer();
                        }
                    } else {//回调非200
                        messg = json.getString("message");
                    }
                    if (StringUtils.isNotEmpty(messg)) {
                        UIHelper.showToast(activity, messg);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    UIHelper.showToast(activity, "服务器返回数据失败!");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * One player shared by every row, so only one reply plays at a time.
     */
    private MediaPlayer mediaPlayer;
    /**
     * URL last handed to the player without error; playMusic compares against it to choose between
     * toggling and loading anew, and completion resets it to empty.
     */
    private String currentUrl = "";
    /**
     * True from onPrepared until the next reset; resuming needs it, so taps on the same row during
     * async preparation do nothing.
     */
    private boolean mPlayerPrepared;
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null)
            mediaPlayer.release();
        if (handler != null) {
            handler.removeCallbacks(mPublishRunnable);
            handler = null;
        }
    }

    /**
     * Play button and seek bar of the row currently loaded in the player; playMusic updates them,
     * and the listeners, the progress runnable and onPause read them.
     */
    private ImageView iv;
    private SeekBar sb;

    private void playMusic(String url, ImageView iv, SeekBar sb) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // Detaches the listener from the previously bound seek bar, so dragging an old row's bar
        // no longer seeks the player.
        if (this.sb != null) {
            this.sb.setOnSeekBarChangeListener(null);
        }
        // The same row was tapped again, so playback toggles between pause and resume.
        if (currentUrl.equals(url)) {
            this.iv = iv;
            this.sb = sb;
            if (mediaPlayer.isPlaying()) {  //暂停
                mediaPlayer.pause();
                iv.setImageResource(R.mipmap.icon_qt_play);
            } else if (mPlayerPrepared) {  //继续播放
                mediaPlayer.start();
                iv.setImageResource(R.mipmap.icon_qt_pause);
            }
        } else {  //播放
            // A different URL: the old row's icon and bar are reset before the new row becomes
            // current.
            if (this.iv != null) {  //重置上一次的播放按钮和seekBar
                this.iv.setImageResource(R.mipmap.icon_qt_play);
            }
            if (this.sb != null) {
                this.sb.setProgress(0);
            }
            this.iv = iv;
            this.sb = sb;
            mPlayerPrepared = false;
            // reset returns the player to the idle state, which setDataSource requires before a
            // new source can be set.
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(url);
                // Preparation finishes in the prepared listener from initMediaplayer, which starts
                // playback; currentUrl changes only if setDataSource did not throw, so a URL that
                // failed is not treated as current.
                mediaPlayer.prepareAsync();
                currentUrl = url;
            } catch (IOException e) {
                UIHelper.showToast("加载音频失败，请重试");
                e.printStackTrace();
            }
        }
        if (this.sb != null) {
            this.sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (mediaPlayer != null) {
                        // The bar's max is the duration in milliseconds (set in onPrepared), so
                        // its position maps straight to a seek target.
                        mediaPlayer.seekTo(seekBar.getProgress());
                    }
                }
            });
        }
    }

    private void initMediaplayer() {
        // Runs on every successful list load, and each run replaces the handler with a new one on
        // the main looper.
        handler = new Handler(Looper.getMainLooper());
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Marks the player ready, starts playback and switches the current row's icon to
                // pause.
                mPlayerPrepared = true;
                mp.start();
                iv.setImageResource(R.mipmap.icon_qt_pause);
                if (sb != null) {
                    // The max is the duration in milliseconds; mPublishRunnable then moves the bar
                    // by getCurrentPosition in the same unit.
                    sb.setMax(mp.getDuration());
                }
                // Starts the periodic progress updates.
                handler.post(mPublishRunnable);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (iv != null) {  //重置上一次的播放状态
                    iv.setImageResource(R.mipmap.icon_qt_play);
                }
                if (sb != null) {
                    sb.setProgress(0);
                }
                // Clearing currentUrl makes the next tap on the same row load and prepare the
                // audio from the start instead of resuming.
                currentUrl = "";
            }
        });
    }

    /**
     * Every 300 ms, copies the playback position to the current seek bar while playing; it reposts
     * itself even when paused, so the loop runs until onDestroy removes it.
     */
    private Runnable mPublishRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                sb.setProgress(mediaPlayer.getCurrentPosition());
            }
            handler.postDelayed(this, 300);
        }
    };

}
