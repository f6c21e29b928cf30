/*
 * Exposes methods that a WebView page can call from JavaScript, acting on the given Activity:
 * goBack finishes it, and getUserId opens UserDetail.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.alrovan.swplus.pipei.UserDetail;
import com.alrovan.swplus.util.StringUtils;

public class AndroidtoJs {
    private Activity context;


    public AndroidtoJs(Activity context) {
        this.context = context;
    }

    @JavascriptInterface
    public void goBack() {
        context.finish();
    }

    @JavascriptInterface
    public void getUserId(String id) {

        // Opens nothing for an empty id or the literal text "undefined".
        if (StringUtils.isNotEmpty(id) && !id.equals("undefined"))
            context.startActivity(new Intent(context, UserDetail.class)
                    .putExtra("id", id));
    }
}
