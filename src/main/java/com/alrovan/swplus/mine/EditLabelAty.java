/*
 * Lets the user edit a list of text tags that arrives as one string joined by "、" in the "res"
 * extra and goes back joined the same way in the "name" extra. initDate splits the input into
 * tagList, sets the labels that match the "type" extra, and installs three handlers on the shared
 * list: the done-key listener that appends, the tag adapter that draws each entry, and the
 * tag-click listener that deletes after confirmation. After each add or delete the counter tv_num,
 * the visibility of et1 and the flow layout are updated together, and flag is set. flag is later
 * read by the back key and the back button to decide whether to confirm before finishing.
 */
package com.alrovan.swplus.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.ConfimDialog;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑主营业务、想链接资源、可共享的资源标签
 */

public class EditLabelAty extends BaseActivity {

    @BindView(R.id.et1)
    EditText et1;

    @BindView(R.id.tagflow)
    com.zhy.view.flowlayout.TagFlowLayout tagflow;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.tv_num)
    TextView tv_num;

    @BindView(R.id.tv_num_jieshao)
    TextView tv_num_jieshao;

    /**
     * Raw incoming tag string, kept only for the split in initDate.
     */
    String res;
    /**
     * Chooses one of three label sets in initDate; a value other than 0, 1 or 2 leaves title,
     * tv_num_jieshao and the hint unset by this code.
     */
    int type=0;

    @Override
    protected void initDate() {
        // Falls back to 0 when the caller sent no "type" extra.
        type=getIntent().getIntExtra("type",0);
        res=getIntent().getStringExtra("res");
        // Only a non-empty string is split; otherwise tagList starts empty and tv_num is not set
        // here.
        if (StringUtils.isNotEmpty(res)){
            // Example: "a、b、c" yields three tags, so the counter shows 7 and the input stays
            // visible.
            String[] tags=res.split("、");
            for (int i = 0; i < tags.length; i++) {
                tagList.add(tags[i]);
            }
            tv_num.setText(10-tagList.size()+"");
            // Hides the input when the incoming list already has ten or more tags, so nothing more
            // can be typed in.
            if (tagList.size()>=10){
                et1.setVisibility(View.GONE);
            }
        }
        if (type==0){
            title.setText("编辑主营业务");
            tv_num_jieshao.setText("个主营业务介绍");
            et1.setHint("添加主营业务");
        }else if (type==1){
            title.setText("编辑想链接资源");
            tv_num_jieshao.setText("个想链接资源");
            et1.setHint("添加想链接资源");
        }else if (type==2) {
            title.setText("编辑可共享资源");
            tv_num_jieshao.setText("个可共享资源");
            et1.setHint("添加可共享资源");
        }

        et1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the IME done action is handled; returning true consumes it, and any other
                // action returns false so the default handling still runs.
                if (actionId== EditorInfo.IME_ACTION_DONE){//完成键
                    // Empty input shows a toast and leaves the list, the counter and flag
                    // unchanged.
                    if (!StringUtils.isNotEmpty(et1.getText().toString())){
                        UIHelper.showToast("请输入内容");
                    }else {
                        flag=true;
                        tagList.add(et1.getText().toString());
                        et1.setText("");
                        // Example: with 9 tags, adding one gives 10, so the input disappears and
                        // the counter shows 0.
                        if (tagList.size()==10){
                            et1.setVisibility(View.GONE);
                        }
                        tv_num.setText(10-tagList.size()+"");
                        // The adapter reads tagList directly, so the list change only appears on
                        // screen after this call rebuilds the tag views.
                        tagflow.onChanged();
                    }
                    return true;
                }
                return false;
            }
        });

        // The adapter is built on the same tagList instance that the handlers modify. Each tag
        // view is inflated from tv_label with tagflow as the parent but not attached, so its
        // layout params apply while the flow layout itself adds the view.
        tagflow.setAdapter(new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String name) {
                TextView textView = (TextView) LayoutInflater.from(EditLabelAty.this)
                        .inflate(R.layout.tv_label, tagflow, false);
                textView.setText(name);
                return textView;
            }
        });

        // position is final so that the dialog callback, which runs later, still removes the tag
        // that was tapped.
        tagflow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, final int position, FlowLayout parent) {
                new ConfimDialog(EditLabelAty.this).builder().setMessage("是否删除此标签")
                        .setPosText("确定").setNeg("取消")
                        .setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Removes by index. Example: deleting one of 10 tags leaves 9,
                                // shows the input again and sets the counter to 1.
                                tagList.remove(position);
                                if (tagList.size()!=10){
                                    et1.setVisibility(View.VISIBLE);
                                }
                                tv_num.setText(10-tagList.size()+"");
                                flag=true;
                                tagflow.onChanged();
                                dialog.dismiss();
                            }
                        }).setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                return false;
            }
        });
    }

    /**
     * The field initializer runs at construction, so the list exists before initDate fills it and
     * hands it to the adapter.
     */
    List<String> tagList = new ArrayList<>();

    @Override
    public void setView() {
        setContentView(R.layout.edit_label_aty);
    }

    /**
     * Set to true by any add or delete and never reset to false.
     */
    boolean flag=false;

    /**
     * Back key: with edits, the user confirms before finishing; without edits, the screen finishes
     * at once. The back key is consumed here; other keys are passed to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (flag){
                new ConfimDialog(EditLabelAty.this).builder().setMessage("取消此次编辑")
                        .setPosText("确定").setNeg("取消")
                        .setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        }).setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The back branch repeats the confirm-or-finish logic of onKeyDown, and right_text returns the
     * edited tags to the caller.
     */
    @OnClick({R.id.back, R.id.right_text})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (flag){
                    new ConfimDialog(EditLabelAty.this).builder().setMessage("取消此次编辑")
                            .setPosText("确定").setNeg("取消")
                            .setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }else {
                    finish();
                }
                break;
            case R.id.right_text:
                Intent intent=new Intent();
                // Joins the tags with "、" between them and none after the last one. Example:
                // ["a","b"] becomes "a、b", and an empty list becomes "".
                StringBuilder sb=new StringBuilder();
                for (int i = 0; i < tagList.size(); i++) {
                    if(i!=tagList.size()-1){
                        sb.append(tagList.get(i));
                        sb.append("、");
                    }else {
                        sb.append(tagList.get(i));
                    }
                }
                intent.putExtra("name",sb.toString());
                // The caller receives RESULT_OK and the joined string under "name" in its
                // onActivityResult.
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }


}
