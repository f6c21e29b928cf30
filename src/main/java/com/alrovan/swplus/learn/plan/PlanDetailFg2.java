/*
 * Fragment that shows a plan detail screen as a vertical expandable list built from locally
 * generated entries: one top-level item with three sub-items, followed by a footer holding a
 * three-column grid of three empty entries. onCreate only reads the index argument, and
 * onCreateView does the rest of the setup each time it runs, reusing the inflated root after the
 * first call. lazyLoad is called from onCreateView right after the view is marked prepared.
 */
package com.alrovan.swplus.learn.plan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PlanDetailFg2 extends BaseFragment {
    private View mFragmentView;
    private boolean isPrepared;
    private boolean mHasLoadedOnce; // 防止多次加载
    int res123;
    String content = "";

    //上方列表控件
    private ArrayList<MultiItemEntity> list;
    private PlanDetailAdapter adapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    //下方列表控件
    RecyclerView recyclerView1;
    List<Map<String, String>> list2 = new ArrayList<>();
    Xybuy1Adapter adapter2;

    Activity activity;
    /**
     * Stores the index under "fragment_index" in the arguments, which onCreate reads back into
     * res123; arguments are restored when the system re-creates the fragment, unlike constructor
     * parameters.
     */
    public static PlanDetailFg2 newInstance(int fragmentIndex) {
        Bundle args = new Bundle();
        args.putInt("fragment_index", fragmentIndex);
        PlanDetailFg2 fragment = new PlanDetailFg2();
        fragment.setArguments(args);
        return fragment;
    }

    int currentPosition = 0;



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building layout managers and the grid adapter; the cast assumes the host
        // context is an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            res123 = getArguments().getInt("fragment_index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated and bound only once per fragment instance, so later calls return
        // the same view; everything below still reruns each time and rebuilds both adapters.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.plandetail_fg2, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        isPrepared = true;
        lazyLoad();
        list = generateData();
        adapter = new PlanDetailAdapter(list);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);



        // Inflated against the list's parent only to get fitting layout parameters (attachToRoot
        // is false); the adapter then shows it after the generated items.
        View view = getLayoutInflater().inflate(R.layout.plan_headview, (ViewGroup) recyclerView.getParent(), false);
        adapter.addFooterView(view);
        recyclerView1 = (RecyclerView) view.findViewById(R.id.recyclerView2);
        // Cleared first so a repeated onCreateView does not grow the grid past its three
        // placeholder entries.
        list2.clear();
        list2.add(new HashMap<String, String>());
        list2.add(new HashMap<String, String>());
        list2.add(new HashMap<String, String>());
        adapter2 = new Xybuy1Adapter(activity, list2);
        // Three columns, so the three entries fill exactly one row.
        GridLayoutManager manager1 = new GridLayoutManager(activity, 3);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView1.setLayoutManager(manager1);
        recyclerView1.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        recyclerView1.setAdapter(adapter2);
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {//懒加载
        // Goes on only once the view exists, the inherited isVisible flag is set and no earlier
        // load has run; every later call returns at once.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
    }


    /**
     * Builds lenth1 top-level items, each with three sub-items; with lenth1 = 1 the result is one
     * item titled with index 0 that contains sub-items 0, 1 and 2.
     */
    private ArrayList<MultiItemEntity> generateData() {
        int lenth1 = 1;
        String[] name = {"Bob", "Andy", "Lily", "Brown", "Bruce"};
        Random random = new Random();
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < lenth1; i++) {
            Level0Item lv0 = new Level0Item("This is " + i + "th item in Level 0", "subtitle of " + i);
            for (int j = 0; j < 3; j++) {
                lv0.addSubItem(new Level1Item("Level 1 item: " + j, "(no animation)"));
            }
            res.add(lv0);
        }
        return res;
    }
}
