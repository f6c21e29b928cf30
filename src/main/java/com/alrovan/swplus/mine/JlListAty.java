/*
 * Lists experience entries passed in as JSON under the extra res. initDate binds an empty list to
 * Jl2Adapter, then parses the extra into string maps and adds them. An absent or empty extra, or
 * an empty JSON array, leaves the list empty.
 */
package com.alrovan.swplus.mine;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Jl2Adapter;
import com.alrovan.swplus.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 经历列表
 */
public class JlListAty extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listview)
    ListView listView;
    Jl2Adapter adapter;
    List<Map<String, String>> list = new ArrayList<>();
    String res;

    @Override
    protected void initDate() {
        title.setText("TA的经历");
        // The adapter holds this same list instance, so adding to it and calling
        // notifyDataSetChanged is enough to refresh the view.
        adapter = new Jl2Adapter(this, list);
        listView.setAdapter(adapter);

        res = getIntent().getStringExtra("res");
        if (StringUtils.isNotEmpty(res)) {
            List<Map<String, String>> maps = JSON.parseObject(res, new TypeReference<List<Map<String, String>>>() {
            });
            if (maps != null && maps.size() > 0) {
                list.addAll(maps);
                adapter.notifyDataSetChanged();
            }
        }


    }

    @Override
    public void setView() {
        setContentView(R.layout.jl_list);

    }


    @OnClick(R.id.back)
    public void Onclick() {
        finish();
    }


}
