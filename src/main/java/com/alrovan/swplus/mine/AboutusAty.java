/*
 * The about page: setView sets the aboutus_aty layout and initDate sets the title. Onclick closes
 * the page for any tap, while Onclick1 decides what to do from the tapped view's id.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;

/**
 * 关于我们: the contact numbers (a tap on one opens the dialer with it) and the way to customer
 * service (KefuAty).
 */
public class AboutusAty extends BaseActivity {

    TextView title;
    TextView tv_num1;
    TextView tv_num2;
    TextView tv_num3;
    TextView tv_num4;
    TextView tv_num5;
    TextView tv_num6;
    TextView tv_kefu;

    @Override
    public void setView() {
        setContentView(R.layout.aboutus_aty);
    }

    @Override
    protected void initDate() {
        title.setText("关于我们");
    }

    public void Onclick(View view) {
        finish();
    }

    public void Onclick1(View view) {
        if (view.getId() == R.id.tv_kefu) {
            startActivity(new Intent(this, KefuAty.class));
        } else {
            // Any other view passed here must be a TextView. Its shown text becomes the tel: URI,
            // and ACTION_DIAL only opens the dialer with the number; it does not place the call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ((TextView) view).getText())));
        }
    }
}
