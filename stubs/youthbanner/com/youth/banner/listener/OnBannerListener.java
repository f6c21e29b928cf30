// Replacement for youth Banner 1.4's listener.OnBannerListener (not served by any registry here):
// told the position of the tapped image.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
