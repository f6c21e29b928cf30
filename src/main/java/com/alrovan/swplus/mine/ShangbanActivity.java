/*
 * Shows a member's level. initDate reads the avatar URL and the level from the launching Intent,
 * loads the avatar, writes the level text and makes the first level icons visible. The thirteen
 * icons are collected into list in order iv_1 to iv_13, and display indexes that list, so the list
 * must be filled before display runs.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商邦形象：按会员等级显示图标
 */
public class ShangbanActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.iv_touxiang)
    ImageView iv_touxiang;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.iv_4)
    ImageView iv_4;
    @BindView(R.id.iv_5)
    ImageView iv_5;
    @BindView(R.id.iv_6)
    ImageView iv_6;
    @BindView(R.id.iv_7)
    ImageView iv_7;
    @BindView(R.id.iv_8)
    ImageView iv_8;
    @BindView(R.id.iv_9)
    ImageView iv_9;
    @BindView(R.id.iv_10)
    ImageView iv_10;
    @BindView(R.id.iv_11)
    ImageView iv_11;
    @BindView(R.id.iv_12)
    ImageView iv_12;
    @BindView(R.id.iv_13)
    ImageView iv_13;
    /**
     * Icons in display order; index i is the icon for level i+1.
     */
    List<ImageView> list = new ArrayList<>();
    int useLevel;
    String head;
    @Override
    protected void initDate() {
        title.setText("商邦形象");
        head = getIntent().getStringExtra("head");
        // The key is "userLevel"; when it is absent the level is 0, which gives the text "0级会员"
        // and shows no icons.
        useLevel = getIntent().getIntExtra("userLevel", 0);
        list.add(iv_1);
        list.add(iv_2);
        list.add(iv_3);
        list.add(iv_4);
        list.add(iv_5);
        list.add(iv_6);
        list.add(iv_7);
        list.add(iv_8);
        list.add(iv_9);
        list.add(iv_10);
        list.add(iv_11);
        list.add(iv_12);
        list.add(iv_13);

        // The avatar is loaded only for a non-empty value; otherwise iv_touxiang keeps whatever
        // the layout shows.
        if (StringUtils.isNotEmpty(head)) {
            GlideUtils.into(head, iv_touxiang);
        }

        tv_content.setText(useLevel + "级会员");

        display(useLevel);
    }

    @Override
    public void setView() {
        setContentView(R.layout.shangbang_activity);
    }

    @OnClick({R.id.back})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Makes icons 0 to level-1 visible; for example, level 3 shows iv_1, iv_2 and iv_3. It never
     * hides an icon, and level must not exceed the 13 entries in list, or get throws.
     */
    private void display(int level) {
        for (int i = 0; i < level; i++) {
            list.get(i).setVisibility(View.VISIBLE);
        }
    }
}
