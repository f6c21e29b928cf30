/*
 * A one-field form. The save button refuses a trimmed empty name with a toast and otherwise
 * returns it. Back finishes with no result set, so the caller gets RESULT_CANCELED.
 */
package com.alrovan.swplus.guide;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

/**
 * Entering the name of a school below university level. The name goes back to the caller as the
 * "name" extra of a RESULT_OK.
 */
public class EditSchoolAty extends BaseActivity {

    /**
     * Filled by EditSchoolAty_ViewBinding. These fields are null before binding and after unbind.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_name)
    EditText et_name;

    @Override
    public void setView() {
        setContentView(R.layout.edit_school_aty);
    }

    @Override
    protected void initDate() {
        title.setText("学校");
    }

    @OnClick({R.id.back, R.id.tv_bc})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_bc:
                // The name is trimmed, so whitespace-only input is refused and the screen stays
                // open.
                String name = et_name.getText().toString().trim();
                if (!StringUtils.isNotEmpty(name)) {
                    UIHelper.showToast(this, "请输入学校名称");
                    return;
                }
                // The trimmed text is returned, not the raw field.
                setResult(RESULT_OK, new Intent().putExtra("name", name));
                finish();
                break;
        }
    }
}
