/*
 * Shows a planet's introduction as a web page. initDate builds the address from the planet "id"
 * extra and the stored userId, puts it in the "url" extra, and then lets WebActivity continue.
 */
package com.alrovan.swplus.homemessage;

import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.util.SharedPreferencesUtils;

/**
 * 星球介绍: the planet's introduction page (planet "id" extra), where the user joins or buys it
 * through the page's bridge; a paid join ends with RESULT_OK, on which the opener reloads.
 */
public class PlanetIntroAty extends WebActivity {

    /**
     * The planet id is appended directly after the trailing planetId= parameter.
     */
    static final String INTRO_PAGE = "https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/EPlanetIntroduction?planetId=";

    @Override
    protected void initDate() {
        getIntent().putExtra("url", INTRO_PAGE + getIntent().getStringExtra("id")
                + "&fromUserId=" + SharedPreferencesUtils.getString("userId", ""));
        // Runs after the url extra is set, so the parent setup finds the full address.
        super.initDate();
    }
}
