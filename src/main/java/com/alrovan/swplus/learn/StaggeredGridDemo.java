/*
 * Demo screen that fills a two-column staggered grid with twenty empty item maps and shows the
 * tapped item's position as a toast. initDate first sets up the layout manager, the spacing
 * decoration and the adapter, then supplies the data in one setNewData call.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.HdpjAdapter;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.GridSpacingItem1Decoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StaggeredGridDemo extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    HdpjAdapter adapter;
    @Override
    protected void initDate() {
        StaggeredGridLayoutManager ms=new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        // Repeats the vertical orientation already passed to the constructor.
        ms.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(ms);
        // Spacing decoration sized for the same two spans as the layout manager, with a spacing
        // value of 15.
        recycler_view.addItemDecoration(new GridSpacingItem1Decoration(2,15,false));
        adapter=new HdpjAdapter();
        recycler_view.setAdapter(adapter);

        List<Map<String, String>> list = new ArrayList<>();
        // The maps are empty; they only give the adapter 20 rows to draw.
        for (int i=0;i<20;i++){
            Map<String, String> map = new HashMap<>();
            list.add(map);
        }
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // position is zero-based, so tapping the first item shows 0.
            UIHelper.showToast(position+"");
            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.stagger_demo);
    }
}
