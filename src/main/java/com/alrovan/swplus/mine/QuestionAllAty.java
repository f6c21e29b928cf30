/*
 * Shows a paged list of questions between the signed-in user and the user named by the intent's
 * "toUserId", and plays a question's voice reply inline. questionList fetches 20 rows per page
 * into the shared list that the adapter displays. Pull-to-refresh restarts at page 1 and load-more
 * advances pageNum, and a failed load moves pageNum back. Every play tap goes through playMusic on
 * the MediaPlayer that initMediaplayer sets up in initDate; its prepared and completion listeners
 * switch the row icon and drive the seek bar. onPause pauses playback, and onDestroy releases the
 * player and stops the progress loop.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.QuestionallAdapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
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

public class QuestionAllAty extends BaseActivity {
    Activity activity;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    QuestionallAdapter adapter;
    /**
     * The same list object is handed to the adapter with setNewData, so row positions in click
     * callbacks index straight into it.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Page index sent to the server; the refresh and load-more listeners change it before each
     * request.
     */
    int pageNum = 1;
    String toUserId;
    private MediaPlayer mediaPlayer;
    /**
     * URL currently loaded into mediaPlayer; it is reset to "" on completion so the next tap on
     * that row loads it again.
     */
    private String currentUrl = "";
    private Handler handler;
    /**
     * Play icon and seek bar of the row whose audio is loaded; callbacks update these, not the
     * tapped view.
     */
    private ImageView iv;
    private SeekBar sb;
    /**
     * True only after asynchronous preparation of currentUrl has finished; a tap on the same row
     * while preparing therefore does nothing.
     */
    private boolean prepared;
    @Override
    protected void initDate() {
        activity= this;
        toUserId=getIntent().getStringExtra("toUserId");
        title.setText("全部问题");
        // Runs before the adapter and listeners are set up, so the player listeners and the
        // handler exist before any play tap.
        initMediaplayer();
        // The adapter gets 1 when the listed user is the signed-in user and 0 otherwise.
        if (toUserId.equals(SharedPreferencesUtils.getString("userId", ""))){
            adapter=new QuestionallAdapter(1);
        }else {
            adapter=new QuestionallAdapter(0);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen receives the question id, the asker's id as its "toUserId",
                // and a "flag" of "1".
                startActivity(new Intent(activity, QuestionDetailAty.class).putExtra("id", list.get(position).get("id"))
                        .putExtra("toUserId",list.get(position).get("fromUserId")).putExtra("flag","1"));
            }});

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_head:
                        startActivity(new Intent(activity, PersonHomepageAty.class).putExtra("id", list.get(position).get("fromUserId")));
                        break;
                    case R.id.iv_play:
                        // The row's "replys" value is itself a JSON object string; its
                        // "replyContent" is used as the audio URL.
                        JSONObject obj = JSON.parseObject(list.get(position).get("replys"));
                        // The seek bar is looked up through the play icon's parent LinearLayout,
                        // so the row layout must keep both views inside that parent.
                        LinearLayout ll=(LinearLayout)view.getParent();
                        playMusic(obj.getString("replyContent"),(ImageView)view.findViewById(R.id.iv_play),(SeekBar)ll.findViewById(R.id.seekBar1));
                        break;
                }
            }
        });
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            //下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always starts again from page 1 and replaces the list (tag 1).
                pageNum = 1;
                questionList(1);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            //上拉加载
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNum is advanced before the request; questionList moves it back if this load
                // (tag 2) fails.
                pageNum++;
                questionList(2);
            }
        });
        pageNum=1;
        questionList(1);
    }
    @Override
    public void setView() {
        setContentView(R.layout.question_all_aty);
    }
    @OnClick({R.id.back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;default:
        }}
//    我向谁提问列表接口
    private void questionList(final int tag) {
        // Asks for 20 rows of page pageNum between the signed-in user (fromUserId) and toUserId.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("length", "20");
        map.put("page", pageNum + "");
        map.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
        map.put("toUserId",toUserId);

        // log the parameters without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).questionList(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are finished whichever gesture started the request.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                // With no body, as for a non-2xx reply, a failed load-more gives its page number
                // back and no toast is shown.
                if (response.body() == null) {
                    if (tag == 2) {
                        pageNum--;
                    }
                    return;
                }
                String message = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject obj = JSON.parseObject(result);
                    int code = obj.getInteger("code");
                    if (code != 200) {
                        message = obj.getString("message");
                        if (tag == 2) {
                            pageNum--;
                        }
                    } else {
                        // Each row comes back as a string-to-string map, so nested values such as
                        // "replys" stay JSON text.
                        List<Map<String, String>> l = JSON.parseObject(obj.getString("list"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (l != null && !l.isEmpty()) {
                            refreshlayout.setEnableLoadMore(true);
                            switch (tag) {
                                case 1:
                                    // A refresh replaces the list. Fewer than 20 rows means this
                                    // was the last page, for example 13 rows turns load-more off.
                                    list.clear();
                                    list.addAll(l);
                                    adapter.setNewData(list);
                                    if (list.size()<20){
                                        refreshlayout.setEnableLoadMore(false);
                                    }else{
                                        refreshlayout.setEnableLoadMore(true);
                                    }
                                    break;
                                case 2:
                                    if (l.size()==0) {
                                        refreshlayout.setEnableLoadMore(false);
                                        return;
                                    }else {
                                        // A load-more appends its rows. Only an empty page,
                                        // handled in the outer else, turns load-more off.
                                        list.addAll(l);
                                        adapter.setNewData(list);
                                    }
                                    break;
                            }
                        } else {
                            // An empty first page clears rows left from earlier loads; an empty
                            // page on either path turns load-more off.
                            if (tag == 1) {
                                list.clear();
                                adapter.setNewData(list);
                            }
                            refreshlayout.setEnableLoadMore(false);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Reading the body failed, so the load-more page number is given back and a
                    // generic message is shown.
                    if (tag == 2) {
                        pageNum--;
                    }
                    message = "服务器返回数据失败!";
                }
                // A toast is shown only when a non-200 code or a read failure set a message.
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(activity, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure gives back a load-more page, stops both indicators and reports
                // the connection problem.
                if (tag == 2) {
                    pageNum--;
                }
                refreshlayout.finishLoadMore();
                refreshlayout.finishRefresh();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Tapping the loaded URL again pauses it, or resumes it if it is prepared. A different URL
     * resets the previous row's icon and bar, reloads the player and prepares it asynchronously;
     * playback then starts in the prepared listener.
     */
    private void playMusic(String voiceUrl,ImageView iv,SeekBar sb) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        if (currentUrl.equals(voiceUrl)) {
            this.iv=iv;
            this.sb=sb;
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                iv.setImageResource(R.mipmap.icon_qt_play);
            } else if (prepared) {
                mediaPlayer.start();
                iv.setImageResource(R.mipmap.icon_qt_pause);
            }
        } else {
            if (this.iv!=null) {
                this.iv.setImageResource(R.mipmap.icon_qt_play);
            }
            if (this.sb!=null) {
                this.sb.setProgress(0);
            }
            this.iv=iv;
            this.sb=sb;
            prepared = false;
            // The player must be reset before setDataSource can take a new source.
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(voiceUrl);
                mediaPlayer.prepareAsync();
                // currentUrl changes only after setDataSource and prepareAsync return without an
                // exception.
                currentUrl = voiceUrl;
            } catch (IOException e) {
                UIHelper.showToast("加载音频失败，请重试");
                e.printStackTrace();
            }
        }
    }
    /**
     * The handler is bound to the main looper so the progress runnable can touch views. The
     * listeners read the iv and sb fields, so they follow whichever row playMusic set last.
     */
    private void initMediaplayer() {
        handler = new Handler(Looper.getMainLooper());
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.start();
                iv.setImageResource(R.mipmap.icon_qt_pause);
                if (sb!=null) {
                    // Seek bar range equals the duration in milliseconds, matching the positions
                    // the progress runnable writes.
                    sb.setMax(mp.getDuration());
                }
                handler.post(mPublishRunnable);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (iv!=null) {
                    iv.setImageResource(R.mipmap.icon_qt_play);
                }
                if (sb!=null) {
                    sb.setProgress(0);
                }
                // Clearing currentUrl makes a later tap on the finished row take the loading path
                // instead of the pause/resume path.
                currentUrl = "";
            }
        });
    }


    /**
     * Copies the playback position into the seek bar while audio plays and reposts itself every
     * 300 ms, so it keeps running until onDestroy removes it.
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

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused and the icon reset when the screen leaves the foreground; nothing
        // resumes it automatically.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (iv!=null) {
                iv.setImageResource(R.mipmap.icon_qt_play);
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (handler != null) {
            // Removing the callbacks stops the self-reposting progress loop, which would otherwise
            // keep posting after the player is released.
            handler.removeCallbacks(mPublishRunnable);
            handler = null;
        }
    }
}
