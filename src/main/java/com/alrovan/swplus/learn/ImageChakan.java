/*
 * Opens one image full screen: Glide loads the "url" extra into a zoomable PhotoView, and a tap on
 * that view finishes the screen.
 */
package com.alrovan.swplus.learn;

import android.view.View;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import butterknife.BindView;

/**
 * Shows one picture, the "url" extra, full screen and zoomable; a tap closes it.
 */
public class ImageChakan extends BaseActivity {
    /**
     * Filled by Butter Knife from photo_view; initDate dereferences it, so binding has to have run
     * before initDate.
     */
    @BindView(R.id.photo_view)
    PhotoView photoView;

    @Override
    public void setView() {
        setContentView(R.layout.image_chakan);
    }

    @Override
    protected void initDate() {
        Glide.with(this).load(getIntent().getStringExtra("url")).into(photoView);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
