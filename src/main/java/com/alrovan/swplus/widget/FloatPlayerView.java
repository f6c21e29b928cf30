package com.alrovan.swplus.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alrovan.swplus.model.CourseplayModel;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.floatwindow.FloatWindow;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.List;
import java.util.Map;

/**
 * The small floating player of a course's lessons, shown in a FloatWindow when the user leaves the
 * course screen for the small window. It plays the lesson at position from where it was left
 * (the saved "videodur" + course id), goes on to the next lesson at the end, and has two buttons:
 * close, and back to the course (CourseLearn1Aty, or CampLearnAty when a camp time is given).
 */
public class FloatPlayerView extends FrameLayout {
    private final List<Map<String, String>> lessons;
    private final List<CourseplayModel> urls;
    private final String id;
    private final String time;
    private final EmptyControlVideo player;
    private int position;

    /**
     * lessons are the course's lessons (their "courseId" or "id" keys the saved position), urls
     * their videos (each with its lesson's index in lessons), position the place in urls to play,
     * id the course (or camp) and time the camp's live time or "". jieList, the course's chapters,
     * are not shown in the small window.
     */
    public FloatPlayerView(Context context, List<Map<String, String>> lessons, List<CourseplayModel> urls,
                           int position, String id, String time, List<Map<String, String>> jieList) {
        super(context);
        this.lessons = lessons;
        this.urls = urls;
        this.position = position;
        this.id = id;
        this.time = time;
        setBackgroundColor(Color.BLACK);
        player = new EmptyControlVideo(context);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView close = button(context, "关闭", Gravity.TOP | Gravity.END);
        TextView back = button(context, "返回", Gravity.TOP | Gravity.START);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GSYVideoManager.instance().releaseMediaPlayer();
                FloatWindow.destroy();
            }
        });
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GSYVideoManager.instance().releaseMediaPlayer();
                UIHelper.bringFront(getContext(), 1, FloatPlayerView.this.id, FloatPlayerView.this.time, null);
            }
        });
        player.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                if (FloatPlayerView.this.urls != null && FloatPlayerView.this.position + 1 < FloatPlayerView.this.urls.size()) {
                    FloatPlayerView.this.position++;
                    play();
                }
            }
        });
        play();
    }

    private TextView button(Context context, String word, int gravity) {
        TextView tv = new TextView(context);
        tv.setText(word);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(0x66000000);
        int pad = UIHelper.dip2px(context, 6);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return tv;
    }

    private void play() {
        if (urls == null || position < 0 || position >= urls.size()) {
            return;
        }
        CourseplayModel model = urls.get(position);
        player.setUp(model.getUrl(), true, model.getTitle());
        player.setSeekOnStart(SharedPreferencesUtils.getLong("videodur" + lessonId(), 0));
        player.startPlayLogic();
    }

    private String lessonId() {
        int index = urls.get(position).getIndex();
        if (lessons == null || index >= lessons.size()) {
            return "";
        }
        Map<String, String> lesson = lessons.get(index);
        return lesson.get("courseId") != null ? lesson.get("courseId") : lesson.get("id");
    }
}
