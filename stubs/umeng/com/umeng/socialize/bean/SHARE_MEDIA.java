// Stand-in for Umeng share's SHARE_MEDIA (Umeng share SDK not served by any registry here): the share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only the two WeChat targets, where Umeng's enum lists many more platforms.
     */
    WEIXIN, WEIXIN_CIRCLE
}
