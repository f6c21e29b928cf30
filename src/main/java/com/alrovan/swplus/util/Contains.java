/*
 * Static date formats and Glide request options shared across screens. Each SimpleDateFormat uses
 * the default locale and time zone. Several carry equal patterns under different names, so either
 * one gives the same text.
 */
package com.alrovan.swplus.util;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;

/**
 * 常量: the date formats and image-loading options the screens share.
 */
public class Contains {

    /**
     * dateFormat and dateFormat1 have the same pattern and format identically.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd");
    /**
     * MM and dd pad to two digits, so month 3, day 7 gives "03.07".
     */
    public static final SimpleDateFormat dateFormat3 = new SimpleDateFormat("MM.dd");
    public static final SimpleDateFormat dateFormat4 = new SimpleDateFormat("MM月");
    public static final SimpleDateFormat dateFormat6 = new SimpleDateFormat("yyyy");
    public static final SimpleDateFormat dateFormat7 = new SimpleDateFormat("yyyy年MM月");
    /**
     * Single M and d do not pad: month 3 gives "3" where MM gives "03".
     */
    public static final SimpleDateFormat dateFormat8 = new SimpleDateFormat("M");
    public static final SimpleDateFormat dateFormat9 = new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat dateFormat11 = new SimpleDateFormat("d");
    public static final SimpleDateFormat dateFormatcourese = new SimpleDateFormat("MM月dd日");
    public static final SimpleDateFormat dateFormathd = new SimpleDateFormat("yyyy.MM.dd");
    public static final SimpleDateFormat dateFormatn = new SimpleDateFormat("yyyy年");
    public static final SimpleDateFormat dateFormatnyr = new SimpleDateFormat("yyyy年MM月dd日");
    public static final SimpleDateFormat formatAllA1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Fourteen digits with no separators, year to second.
     */
    public static final SimpleDateFormat formatAllA2 = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * Same pattern as dateFormat9 and formatAll10.
     */
    public static final SimpleDateFormat formatAll9 = new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat formatAll10 = new SimpleDateFormat("HH:mm");

    /**
     * Centre-cropped and cached on disk both as the source and as the transformed result.
     */
    public static final RequestOptions options1 = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
    /**
     * Fits the whole image inside the view instead of cropping it.
     */
    public static final RequestOptions options2 = new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL);
    /**
     * No fade-in; caching is left at Glide's default.
     */
    public static final RequestOptions options3 = new RequestOptions().centerCrop().dontAnimate();
    /**
     * Caches only the transformed result, not the source.
     */
    public static final RequestOptions options4 = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    public static final RequestOptions options5 = new RequestOptions().centerCrop();
    public static final RequestOptions options6 = new RequestOptions().fitCenter().dontAnimate();
}
