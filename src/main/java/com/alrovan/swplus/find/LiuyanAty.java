/*
 * Edits a message of up to a counted length, starting from the "name" extra when one is given,
 * with a live character counter. Confirming returns the text to the caller under "name" with
 * RESULT_OK.
 */
package com.alrovan.swplus.find;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

public class LiuyanAty extends BaseActivity {

    @BindView(R.id.et_liuyan)
    EditText et_liuyan;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.tv_num)
    TextView tv_num;

    @Override
    public void setView() {
        setContentView(R.layout.liuyan_aty);
    }

    @Override
    protected void initDate() {
        title.setText("留言");
        right_text.setText("确定");

        if (StringUtils.isNotEmpty(getIntent().getStringExtra("name"))) {
            et_liuyan.setText(getIntent().getStringExtra("name"));
        }
        et_liuyan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current character count against 200, for example "37/200"; it is
                // recomputed on every text change.
                tv_num.setText(s.toString().length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.back, R.id.right_text})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back closes without calling setResult, so the caller receives the default
                // cancelled result and no text.
                finish();
                break;
            case R.id.right_text:
                // Text that StringUtils.isNotEmpty rejects keeps the screen open with a prompt.
                // Otherwise the text goes back under the same "name" key it was prefilled from.
                if (!StringUtils.isNotEmpty(et_liuyan.getText().toString())) {
                    UIHelper.showToast(LiuyanAty.this, "请输入留言");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("name", et_liuyan.getText().toString());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
