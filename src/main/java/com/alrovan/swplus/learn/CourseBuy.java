/*
 * Shows the course purchase screen, underlining the agreement text view and closing when back is
 * tapped.
 */
package com.alrovan.swplus.learn;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;

public class CourseBuy extends Base1Activity {


    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;

    @Override
    protected void initDate() {
        // setFlags replaces all paint flags with underline alone, so antialiasing is turned back
        // on in the next line.
        tv_xieyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_xieyi.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    public void setView() {
        setContentView(R.layout.course_buy);
    }

    @OnClick({R.id.back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
