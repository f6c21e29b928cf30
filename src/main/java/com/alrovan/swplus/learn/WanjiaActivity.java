/*
 * Builds a titled screen whose back button finishes it and whose vertically scrolling RecyclerView
 * shows list through a WanplusAdapter.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.WanplusAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 玩家: the players' sessions (cover, topic, speaker, time, tags) in a WanplusAdapter list. No
 * request of the app's service returns these sessions, so the list shows its empty row.
 */
public class WanjiaActivity extends BaseActivity {

    List<Map<String, String>> list = new ArrayList<>();
    WanplusAdapter adapter;

    @Override
    public void setView() {
        // initDate's findViewById calls depend on this layout, which must contain title, back and
        // recycler_view.
        setContentView(R.layout.wanjia_activity);
    }

    @Override
    protected void initDate() {
        ((TextView) findViewById(R.id.title)).setText("玩家");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // A LinearLayoutManager made with just a context lays the rows out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WanplusAdapter(this, list);
        recyclerView.setAdapter(adapter);
        // setEmpty is called once, with the list's state at this moment. It is true here because
        // nothing has added to list, and nothing calls it again.
        adapter.setEmpty(list.isEmpty());
    }
}
