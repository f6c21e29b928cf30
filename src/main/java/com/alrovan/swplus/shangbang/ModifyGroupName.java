/*
 * Group rename screen that sets the right-hand text to a save label, closes on back, and checks
 * the entered name when save is tapped.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

public class ModifyGroupName extends BaseActivity {

    @BindView(R.id.et_name)
    EditText et_name;

    @Override
    protected void initDate() {
        right_text.setText("保存");
    }

    @Override
    public void setView() {

        setContentView(R.layout.modify_groupname);
    }

    @OnClick({R.id.back,R.id.right_text})
    public void Onclick(View view) {

        switch (view.getId()) {

            case R.id.back:
                finish();
                break;

            case R.id.right_text:


                // An empty name shows a prompt toast and stops here.
                if(!StringUtils.isNotEmpty(et_name.getText().toString())){
                    UIHelper.showToast(this,"请输入名称");
                    return;
                }
                break;

        }
    }

    /**
     * Bound both as a field and as a click target in ModifyGroupName_ViewBinding.
     */
    @BindView(R.id.right_text)
    TextView right_text;
}
