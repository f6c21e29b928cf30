/*
 * Shows the options from two JSON arrays in a two-column grid. Each non-empty group starts with a
 * header row that spans both columns. The arguments carry both arrays and a selected position, and
 * onCreateView parses them into one flat list that it hands to GptsetAdapter. A tap marks that
 * position as selected and sends the chosen entry, serialized back to JSON, to the host activity
 * through UpdateInfo1.
 */
package com.alrovan.swplus.homemessage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.GptsetAdapter;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.widget.GridSpacingItem1Decoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Gptset2Fg extends BaseFragment {
    /**
     * Created in onCreateView, so changeSelect has to check it for null when called before the
     * view exists.
     */
    GptsetAdapter adapter;
    /**
     * 标志位，标志已经初始化完成
     */
    private boolean isPrepared;
    /**
     * 是否已被加载过一次，第二次就不再去请求数据了
     */
    boolean mHasLoadedOnce;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private UpdateInfo1 listterner ;
    private static final String FRAGMENT_INDEX = "fragment_index";
    String listJson1 ;
    String listJson2 ;
    Activity activity;
    private View mFragmentView;
    /**
     * Position in the combined list, header rows included; -1 when no argument was given.
     */
    int select = -1;
    int pageNum=1;
    /**
     * 接口定义
     */
    public interface UpdateInfo1 {
        /**
         * Receives the JSON text of the map for the tapped entry.
         */
        public void update1(String update1);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        if (activity instanceof UpdateInfo1) {
            listterner = (UpdateInfo1)activity;
        } else {
            throw new IllegalArgumentException(
                    "activity must implements FragmentInteraction");
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // The three values come back under the same keys that newInstance used, and a missing
            // index falls back to -1.
            listJson1 = bundle.getString(FRAGMENT_INDEX);
            listJson2 = bundle.getString("res456");
            select = bundle.getInt("index",-1);

        }
    }
    /**
     * 此方法用于配置Fragment
     *
     * @param listJson1 参数
     * @return 返回配置的Fragment实例
     */
    public static Gptset2Fg newInstance( String listJson1,String listJson2,int select) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, listJson1);
        args.putString("res456", listJson2);
        args.putInt("index", select);

        Gptset2Fg fragment = new Gptset2Fg();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.gpt_set2, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        // Two columns: normal entries take one cell, and header entries take the full row through
        // the span lookup below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.addItemDecoration(new GridSpacingItem1Decoration(2, 15, false));
        adapter = new GptsetAdapter(activity, list);
        recycler_view.setAdapter(adapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Only header maps built below carry a non-empty multitemType, so they span both
                // columns; every parsed option spans one.
                if(StringUtils.isNotEmpty(list.get(position).get("multitemType"))){
                    return 2;
                }
                return 1;
            }
        });

        // Each non-empty array adds a header map, multitemType "1" for the first array and "2" for
        // the second, followed by its items, while list1 and list2 keep copies of each group
        // without headers.
        if (StringUtils.isNotEmpty(listJson1)) {
            List<Map<String, String>> listJson1s =  JSON.parseObject(listJson1, new TypeReference<List<Map<String, String>>>() {
            });
            // Example: 3 items in the first array and 2 in the second give a list of 7, with
            // headers at positions 0 and 4 and the second group's items at 5 and 6; an empty array
            // adds nothing, header included.
            if (listJson1s!=null&&listJson1s.size()>0){
                Map<String,String> map = new HashMap<>();
                map.put("multitemType","1");
                list.add(map);
                list.addAll(listJson1s);
                list1.clear();
                list1.addAll(listJson1s);
            }
        }
        if (StringUtils.isNotEmpty(listJson2)) {
            List<Map<String, String>> listJson2s =  JSON.parseObject(listJson2, new TypeReference<List<Map<String, String>>>() {
            });
            if (listJson2s!=null&&listJson2s.size()>0){
                Map<String,String> map6 = new HashMap<>();
                map6.put("multitemType","2");
                list.add(map6);
                list.addAll(listJson2s);
                list2.clear();
                list2.addAll(listJson2s);
            }
        }
        // The stored position is applied only after both groups are added, so it indexes the
        // finished list.
        adapter.changeSelected(select);
        adapter.notifyDataSetChanged();
        isPrepared = true;
        //初始化的时候去加载数据
        lazyLoad();
        adapter.setOnItemclickListener(new GptsetAdapter.OnItemclickListener() {
            @Override
            public void onItemClickListener(View view, int index) {
                select = index;
                adapter.changeSelected(index);
                // index is a position in the combined list, and that entry's map is what gets
                // serialized and sent.
                listterner.update1(JSONObject.toJSONString(list.get(index)));

            }
        });
        return mFragmentView;
    }
    /**
     * The adapter gets this same list object, so entries appended to it show up after
     * notifyDataSetChanged.
     */
    List<Map<String, String>> list= new ArrayList<>();
    List<Map<String, String>> list1= new ArrayList<>();
    List<Map<String, String>> list2= new ArrayList<>();
    /**
     * Safe to call before the view exists: select is kept and applied once onCreateView runs.
     */
    public void changeSelect(int index) {
        select = index;
        if (adapter!=null)
            adapter.changeSelected(select);

    }
    @Override
    protected void lazyLoad() {
        // Runs only once the view is prepared and visible and has not loaded before; its single
        // effect is to set the loaded flag.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;

    }
}
