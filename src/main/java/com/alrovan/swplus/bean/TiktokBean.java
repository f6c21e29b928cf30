/*
 * Maps one video entry of the feed's JSON onto public fields for the video list.
 */
package com.alrovan.swplus.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * One video of the short-video feed as listed in the tiktok_data asset.
 */
public class TiktokBean {

    public String videoUrl;
    public String videoIcon;
    public String videoTitle;
    public String authorName;

    /** Reads a JSON array of videos. */
    public static List<TiktokBean> arrayTiktokBeanFromData(String str) {
        // fastjson fills the public fields by matching JSON keys to the field names.
        return JSON.parseArray(str, TiktokBean.class);
    }
}
