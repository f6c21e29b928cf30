/*
 * Shows a static page. Back closes it, the title is set, the QR image is loaded from the remark1
 * extra through GlideUtils.into1, and remark2 becomes the note text. Nothing is fetched or
 * refreshed after initDate.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;

/**
 * A camp day's flip class (from CampDetail1Aty): the QR code image given as "remark1" and its note
 * given as "remark2".
 */
public class CmapfanzhuanAty extends BaseActivity {

    @Override
    public void setView() {
        setContentView(R.layout.cmapfanzhuan_aty);
    }

    @Override
    protected void initDate() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title)).setText("翻转课堂");
        // The extras are used as given; a missing remark2 leaves the note blank.
        GlideUtils.into1(getIntent().getStringExtra("remark1"), (ImageView) findViewById(R.id.iv_qrcode));
        ((TextView) findViewById(R.id.tv_remark)).setText(getIntent().getStringExtra("remark2"));
    }
}
