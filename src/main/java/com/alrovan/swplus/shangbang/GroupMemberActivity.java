/*
 * Lists group members decoded from a JSON array cached in shared preferences under
 * "GroupMemberList". The title shows the member count, and tapping any member other than the
 * current user opens PersonHomepageAty with that member's id.
 */
package com.alrovan.swplus.shangbang;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.GroupMemberAdapter;
import com.alrovan.swplus.bean.GroupMember;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listview)
    ListView listView;
    GroupMemberAdapter adapter;
    List<GroupMember> list = new ArrayList<>();
    String res = "";

    @Override
    protected void initDate() {
        // Returns an empty string when nothing is cached, which takes the title-only branch below.
        res = SharedPreferencesUtils.getString("GroupMemberList", "");
        if (StringUtils.isNotEmpty(res)) {
            List<GroupMember> newList = JSON.parseArray(res, GroupMember.class);
            if (null != newList && !newList.isEmpty()) {
                list.addAll(newList);
            }
            // For example, a cached array of 4 members gives a title with "(4)"; a non-empty
            // string that parses to an empty array gives "(0)".
            title.setText("群组成员(" + list.size() + ")");
        }else{
            title.setText("群组成员");
        }
        adapter = new GroupMemberAdapter(this, list);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The member id is turned into a string and compared with the stored userId, so
                // tapping your own entry does nothing. No header is added, so position indexes
                // `list` directly.
                if (!(""+list.get(position).getId()).equals(SharedPreferencesUtils.getString("userId", "")))
                startActivity(new Intent(GroupMemberActivity.this, PersonHomepageAty.class).putExtra("id", list.get(position).getId()+""));
            }
        });
    }

    @OnClick({R.id.back})
    public void Onclick(View view) {
        if (view.getId() == R.id.back)
            finish();
    }


    @Override
    public void setView() {
        setContentView(R.layout.group_member);
    }



}
