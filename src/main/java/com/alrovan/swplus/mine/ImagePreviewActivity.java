/*
 * Activity that only runs the base onCreate and sets no content view.
 */
package com.alrovan.swplus.mine;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ImagePreviewActivity extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }
}
