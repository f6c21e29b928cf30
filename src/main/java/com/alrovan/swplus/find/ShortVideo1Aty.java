/*
 * Hosts two fragments in fl_content: the feed is added in onCreate, while the mine page is created
 * lazily the first time its tab is tapped. Tab taps hide one fragment and show the other in a
 * single transaction and recolor the two tab labels. Counts for the mine page's header arrive
 * through update() from Svmine1Fg.UpdateInfo and are passed on only if that page exists.
 */
package com.alrovan.swplus.find;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.SharedPreferencesUtils;

/**
 * The short-video screen: the video feed (ShortVideoFg) and the user's own short-video page
 * (ShortVideoMineFg), switched by the bottom bar. The pages are shown and hidden, not replaced,
 * so each keeps its state and follows onHiddenChanged.
 */
public class ShortVideo1Aty extends AppCompatActivity implements Svmine1Fg.UpdateInfo, View.OnClickListener {

    /** Set when a like changed the user's liked videos; the mine page then reloads that tab. */
    public static boolean likeFlag;
    /** Set when the user published a video; the mine page then reloads the works tab. */
    public static boolean zuopinFlag;

    /**
     * Either may be null until created or restored; mineFg stays null until the user opens the
     * mine tab.
     */
    ShortVideoFg videoFg;
    ShortVideoMineFg mineFg;
    TextView tv_home;
    TextView tv_mine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        ActivityCollector.addActivity(this, getClass());
        setContentView(R.layout.shortvideo1_aty);
        tv_home = findViewById(R.id.tv_home);
        tv_mine = findViewById(R.id.tv_mine);
        tv_home.setOnClickListener(this);
        tv_mine.setOnClickListener(this);
        // After recreation the fragment manager has already restored the fragments, so they are
        // found by their tags instead of being added again; without this the feed would be stacked
        // twice in fl_content.
        if (savedInstanceState != null) {
            videoFg = (ShortVideoFg) getSupportFragmentManager().findFragmentByTag("video");
            mineFg = (ShortVideoMineFg) getSupportFragmentManager().findFragmentByTag("mine");
        }
        if (videoFg == null) {
            videoFg = ShortVideoFg.newInstance(null, 0);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, videoFg, "video").commit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_home:
                show(videoFg, mineFg);
                tv_home.setTextColor(Color.WHITE);
                // 0x80FFFFFF is white at half opacity, marking the inactive tab.
                tv_mine.setTextColor(0x80FFFFFF);
                break;
            case R.id.tv_mine:
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (mineFg == null) {
                    // The user id comes from preferences, with an empty string when none is
                    // stored.
                    mineFg = ShortVideoMineFg.newInstance(SharedPreferencesUtils.getString("userId", ""));
                    transaction.add(R.id.fl_content, mineFg, "mine");
                }
                // Adding and showing in the same transaction makes the first open a single commit.
                transaction.hide(videoFg).show(mineFg).commit();
                tv_mine.setTextColor(Color.WHITE);
                tv_home.setTextColor(0x80FFFFFF);
                break;
        }
    }

    private void show(Fragment shown, Fragment hidden) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // hidden is null when the home tab is tapped before the mine page exists.
        if (hidden != null) {
            transaction.hide(hidden);
        }
        transaction.show(shown).commit();
    }

    /** The works tab's first page carries the profile counts for the mine page's header. */
    @Override
    public void update(String json) {
        // Ignored while the mine page has not been created.
        if (mineFg != null) {
            mineFg.update(json);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
