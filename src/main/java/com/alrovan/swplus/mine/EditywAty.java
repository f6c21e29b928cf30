/*
 * Text-entry screen that hands the typed text back to whichever activity started it. The title
 * comes from the "flag" extra. Saving puts the text under the "name" extra with RESULT_OK, and
 * back finishes with no result.
 */
package com.alrovan.swplus.mine;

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

public class EditywAty extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et)
    EditText et;
    @Override
    protected void initDate() {

        // A non-empty flag other than "1", such as "2", leaves the layout's own title text in
        // place.
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("flag"))){
            if ("1".equals(getIntent().getStringExtra("flag"))){
                title.setText("经历描述");
            }
        }else {
            title.setText("编辑主营业务描述");
        }

    }

    @Override
    public void setView() {
        setContentView(R.layout.edityw_aty);
    }
    @OnClick({R.id.back, R.id.tv_bc})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
               finish();
                break;
            case R.id.tv_bc:
                // Empty input only shows a toast; the screen stays open and no result is set.
                if (!StringUtils.isNotEmpty(et.getText().toString())){
                    UIHelper.showToast("请输入内容");
                    return;
                }
                Intent intent=new Intent();
                intent.putExtra("name",et.getText().toString());
                // The caller reads the text from the "name" extra in its activity result.
                setResult(RESULT_OK,intent);
                finish();


                break;
        }
    }
}
