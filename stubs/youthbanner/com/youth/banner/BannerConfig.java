// Replacement for youth Banner 1.4's BannerConfig (not served by any registry here): the banner
// style that shows a row of dots, one per image, the current one highlighted.
package com.youth.banner;

public class BannerConfig {

    /**
     * Only this style is defined, where youth Banner's BannerConfig has several more.
     */
    public static final int CIRCLE_INDICATOR = 1;
}
