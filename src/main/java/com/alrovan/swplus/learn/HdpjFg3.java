/*
 * Shows a page where the user picks people through HdpjPeopleATY, lists them with per-row text
 * fields, and turns those rows into HdpjMate records. Picks come back through onActivityResult and
 * are added to two parallel lists: list feeds the adapter, and list1 is sent back to the picker as
 * JSON on the next add. A row delete removes the same index from both lists. isAllComment and
 * getParams read each row's views through findView, so they need onCreateView to have bound the
 * list and set its adapter first.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.HdpjPeopleAdapter;
import com.alrovan.swplus.bean.HdpjMate;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.MyEditText;
import com.alrovan.swplus.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HdpjFg3 extends BaseFragment {

    private View mFragmentView;
    /**
     * Together with isPrepared, this lets lazyLoad run its body at most once per fragment
     * instance, and only after the view exists.
     */
    private boolean mHasLoadedOnce;
    private boolean isPrepared;
    HdpjPeopleAdapter adapter;
    Activity activity;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.tv_add)
    TextView tv_add;

    List<Map<String, String>> list = new ArrayList<>();
    List<Map<String, String>> list1 = new ArrayList<>();
    String activityId;
    List<HdpjMate> hdpjMates = new ArrayList<>();

    /**
     * The index string becomes activityId in onCreate and is passed to the picker as the id extra.
     */
    public static HdpjFg3 newInstance(String index) {
        Bundle args = new Bundle();
        args.putString("fragment_index", index);
        HdpjFg3 fragment = new HdpjFg3();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            activityId = getArguments().getString("fragment_index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached across calls, so binding happens once, but every call sets a
        // new adapter over the same list.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.hdpj_fg3, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        isPrepared = true;
        lazyLoad();
        adapter = new HdpjPeopleAdapter(activity, list);
        listView.setAdapter(adapter);
        adapter.setOnItemclickListener(new HdpjPeopleAdapter.OnItemclickListener() {
            @Override
            public void onItemDeleteclick(View v, int postion) {
                // list and list1 hold the same maps in the same order, so removing one index from
                // each keeps them aligned with the rows.
                list.remove(postion);
                list1.remove(postion);
                adapter.notifyDataSetChanged();
            }
        });

        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        L.e("zzzzzzz");
    }

    public List<Map<String, String>> getList() {
        return list;
    }

    /**
     * Returns false as soon as any row has empty text in either tv_tip or tv_tip1, and returns
     * true for an empty list because the loop never runs.
     */
    public boolean isAllComment() {
        boolean res = true;
        for (int i = 0; i < listView.getCount(); i++) {
            View view = findView(i);
            TextView tv1 = (TextView) view.findViewById(R.id.tv_tip);
            TextView tv2 = (TextView) view.findViewById(R.id.tv_tip1);
            if (tv1.getText().toString().equals("")) {
                res = false;
                break;
            }
            if (tv2.getText().toString().equals("")) {
                res = false;
                break;
            }
        }
        return res;
    }

    public List<HdpjMate> getParams() {
        // The same list object is cleared and refilled on each call, so a list returned earlier
        // changes when this runs again.
        hdpjMates.clear();
        for (int i = 0; i < listView.getCount(); i++) {
            View view = findView(i);
            TextView tv1 = (TextView) view.findViewById(R.id.tv_tip);
            TextView tv2 = (TextView) view.findViewById(R.id.tv_tip1);
            MyEditText et1 = (MyEditText) view.findViewById(R.id.et);
            HdpjMate hdpjMate = new HdpjMate();
            // Row i's userId comes from list, which is also the adapter's data, so list order
            // matches row order.
            hdpjMate.setUserId(list.get(i).get("userId"));
            // The five fixed labels map to 1 through 5 in the order listed; empty or unknown text
            // falls back to 1, the same value as the first label.
            if (tv1.getText().toString().equals("一无所获"))
                hdpjMate.setCognitionNum(1);
            else if (tv1.getText().toString().equals("有所吸收"))
                hdpjMate.setCognitionNum(2);
            else if (tv1.getText().toString().equals("充分理解"))
                hdpjMate.setCognitionNum(3);
            else if (tv1.getText().toString().equals("灵活运用"))
                hdpjMate.setCognitionNum(4);
            else if (tv1.getText().toString().equals("融会贯通"))
                hdpjMate.setCognitionNum(5);
            else
                hdpjMate.setCognitionNum(1);

            // The help label uses the same 1 to 5 scheme with the same fallback to 1.
            if (tv2.getText().toString().equals("拒绝帮助"))
                hdpjMate.setHelpNum(1);
            else if (tv2.getText().toString().equals("勉强帮助"))
                hdpjMate.setHelpNum(2);
            else if (tv2.getText().toString().equals("有所帮助"))
                hdpjMate.setHelpNum(3);
            else if (tv2.getText().toString().equals("热情帮助"))
                hdpjMate.setHelpNum(4);
            else if (tv2.getText().toString().equals("倾囊相助"))
                hdpjMate.setHelpNum(5);
            else
                hdpjMate.setHelpNum(1);

            hdpjMate.setContent(et1.getText().toString());
            hdpjMates.add(hdpjMate);
        }
        return hdpjMates;
    }

    private View findView(int pos) {
        //得到第一个可以显示的view的position
        int visiblePosition = listView.getFirstVisiblePosition();
        //判断所需要的position是否在显示的范围中，-1表示显示的列表的第一个，不是item里第一个view
        // listView.getChildCount()得到的是存在的item的个数，比如项目里只有8个item，即使item有滚动，也只有8
        int itemCount = listView.getChildCount();
        // For example, if the first visible row is 3 and there are 5 children, rows 3 to 7 are on
        // screen: pos 5 returns child 2, while pos 9 gets a new view built by the adapter with no
        // recycled view.
        int lastPosition = visiblePosition + itemCount - 1;
        if (pos >= visiblePosition && pos <= lastPosition) {
            return listView.getChildAt(pos - visiblePosition);
        } else {
            return listView.getAdapter().getView(pos, null, listView);
        }
    }

    @OnClick({R.id.tv_add})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // With no picks yet, the picker gets an empty res extra; otherwise it gets list1
                // as a JSON array of maps. Request code 1001 is the only one onActivityResult
                // accepts.
                if (list1.isEmpty()) {
                    startActivityForResult(new Intent(activity, HdpjPeopleATY.class).putExtra("res", "").putExtra("id", activityId), 1001);
                } else {
                    startActivityForResult(new Intent(activity, HdpjPeopleATY.class).putExtra("res", JSONObject.toJSONString(list1)).putExtra("id", activityId), 1001);
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            if (StringUtils.isNotEmpty(data.getStringExtra("data"))) {
                // The picker returns one person as a JSON object of string fields. The same map
                // instance goes into both lists, and the empty-state tip is swapped for the list.
                Map<String, String> dataa = JSON.parseObject(data.getStringExtra("data"), new TypeReference<Map<String, String>>() {
                });
                list.add(dataa);
                list1.add(dataa);
                tv_tip.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
