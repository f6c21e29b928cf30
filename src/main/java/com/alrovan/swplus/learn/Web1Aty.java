/*
 * Keeps all of WebActivity's setup and swaps only the layout, so web_activity needs the same
 * webview, myProgressBar, title and back ids.
 */
package com.alrovan.swplus.learn;

import com.alrovan.swplus.R;

/**
 * A plain web page, such as a notice or an agreement: loads the "url" extra inside this screen and
 * shows the page's own title, as WebActivity does, in its own layout.
 */
public class Web1Aty extends WebActivity {

    @Override
    public void setView() {
        setContentView(R.layout.web_activity);
    }
}
