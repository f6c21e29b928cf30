/*
 * Loads the school names from the asset once, then shows a copy in the adapter. Every text change
 * rebuilds the shown list by substring match against the full list. A tap returns the adapter's
 * item at that position, so it always refers to the list currently shown.
 */
package com.alrovan.swplus.guide;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.SchoolAdapter;
import com.alrovan.swplus.util.UIHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Picking a university from the list in the asset school.json, narrowed by what is typed. The
 * picked name goes back to the caller as the "name" extra of a RESULT_OK.
 */
public class EditSchoolAty1 extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initDate. The click listener reads from it, not from schools.
     */
    SchoolAdapter adapter;
    /**
     * The full list is never changed after loading. Each filter builds a new list from it.
     */
    private List<String> schools = new ArrayList<>();

    @Override
    public void setView() {
        setContentView(R.layout.edit_school_aty1);
    }

    @Override
    protected void initDate() {
        title.setText("学校");
        try {
            // On IOException the empty initial list stays, so nothing is shown and every search
            // finds nothing.
            schools = JSON.parseArray(UIHelper.toString(getAssets().open("school.json"), "utf-8"), String.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        adapter = new SchoolAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // A copy is passed so that the adapter's changes never touch schools.
        adapter.setNewData(new ArrayList<>(schools));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The position indexes the filtered data. After filtering to three matches,
                // position 0 is the first match, not schools.get(0).
                setResult(RESULT_OK, new Intent().putExtra("name", adapter.getItem(position)));
                finish();
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                List<String> found = new ArrayList<>();
                for (String school : schools) {
                    // The query is trimmed on every check. An empty query matches every school, so
                    // clearing the field shows the full list again. The match is case-sensitive.
                    if (school.contains(s.toString().trim())) {
                        found.add(school);
                    }
                }
                adapter.setNewData(found);
            }
        });
    }

    @OnClick({R.id.back})
    public void Onclick(View v) {
        finish();
    }
}
