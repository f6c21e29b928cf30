/*
 * Loads remote images into ImageViews through Glide, one static method per kind of picture, each
 * pairing a URL with one of the RequestOptions held in static fields. Two patterns exist: most
 * methods check the URL with StringUtils.isNotEmpty and, when it is rejected, clear any Glide
 * request on the view and set a default image directly; the rest only turn a null URL into an
 * empty string and always start a Glide request. The option sets are built once at class load and
 * shared by every call, so editing one changes every method that applies it.
 */
package com.alrovan.swplus.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.alrovan.swplus.MainApplication;
import com.alrovan.swplus.R;

/**
 * Glide 加载图片封装
 */

public class GlideUtils {

    /**
     * centerCrop scales the image to fill the view and crops the overflow.
     * DiskCacheStrategy.RESOURCE stores only the decoded, transformed image on disk, so a later
     * load of the same URL at another size or transformation downloads it again. Shared by into
     * and intoGroup.
     */
    static RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.touxiang)//加载前默认显示的图片
            .error(R.mipmap.touxiang)//加载失败的默认显示的图片
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .fallback(R.mipmap.touxiang);//url为空的时候,显示的图片

    /**
     * Same settings as options, with icon_morenhead as the default image; applied by intoHead.
     */
    static RequestOptions optionsHead = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.icon_morenhead)
            .error(R.mipmap.icon_morenhead)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .fallback(R.mipmap.icon_morenhead);

    /**
     * Same settings as options, with icon_gpthead as the default image; applied by intoPlanetHead.
     */
    static RequestOptions optionsplHead = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.icon_gpthead)
            .error(R.mipmap.icon_gpthead)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .fallback(R.mipmap.icon_gpthead);

    static RequestOptions optionsTop = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.icon_dt_hyhf)
            .error(R.mipmap.icon_dt_hyhf)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .fallback(R.mipmap.icon_dt_hyhf);

    static RequestOptions optionsButton = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.icon_button_tip)
            .error(R.mipmap.icon_button_tip)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .fallback(R.mipmap.icon_button_tip);

    /**
     * DiskCacheStrategy.ALL keeps both the downloaded source data and the transformed result, so
     * the same URL at another size can be decoded from disk without fetching again. Applied by
     * into1.
     */
    static RequestOptions options1 = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.moren)
            .error(R.mipmap.moren)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .fallback(R.mipmap.moren);

    /**
     * Caches with DiskCacheStrategy.ALL like options1, with icon_course_like_tip as the default
     * image; applied by intoCourseLike.
     */
    static RequestOptions optionslike = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.icon_course_like_tip)
            .error(R.mipmap.icon_course_like_tip)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .fallback(R.mipmap.icon_course_like_tip);

    /**
     * fitCenter scales the whole image inside the view without cropping, unlike most other sets
     * here. No fallback is set; intoDt sets moren itself when StringUtils.isNotEmpty rejects the
     * URL.
     */
    static RequestOptions optionsdt = new RequestOptions()
            .fitCenter()
            .placeholder(R.mipmap.moren)
            .error(R.mipmap.moren)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    static RequestOptions optionsblack = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.icon_hui_moren_bg)
            .error(R.mipmap.icon_hui_moren_bg)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .fallback(R.mipmap.icon_hui_moren_bg);

    /**
     * Settings are identical to options1ah, but intoYx and intoAh each keep their own instance, so
     * changing one does not affect the other method.
     */
    static RequestOptions options1yx = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.zwt_icon1)
            .error(R.mipmap.zwt_icon1)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .fallback(R.mipmap.zwt_icon1);

    /**
     * Default image for banner loads; applied by intoBanner.
     */
    static RequestOptions options1Banner = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.icon_banner_tip)
            .error(R.mipmap.icon_banner_tip)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .fallback(R.mipmap.icon_banner_tip);

    static RequestOptions options1ah = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.zwt_icon1)
            .error(R.mipmap.zwt_icon1)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .fallback(R.mipmap.zwt_icon1);

    /**
     * Default image zwt_icon, distinct from zwt_icon1 in options1yx; applied by intoCourse.
     */
    static RequestOptions options1course = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.zwt_icon)
            .error(R.mipmap.zwt_icon)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .fallback(R.mipmap.zwt_icon);

    static RequestOptions options169course = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.icon_course_sort_tip)
            .error(R.mipmap.icon_course_sort_tip)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .fallback(R.mipmap.icon_course_sort_tip);

    static RequestOptions optionsAd = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.icon_guanggao_tip)
            .error(R.mipmap.icon_guanggao_tip)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .fallback(R.mipmap.icon_guanggao_tip);

    static RequestOptions optionsSyscourse = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.icon_sys_course_tip)
            .error(R.mipmap.icon_sys_course_tip)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .fallback(R.mipmap.icon_sys_course_tip);

    static RequestOptions optionsbg = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.mmbg)//加载前默认显示的图片
            .error(R.mipmap.mmbg)//加载失败的默认显示的图片
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .fallback(R.mipmap.mmbg);//url为空的时候,显示的图片

    static RequestOptions optionsewm = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.erweima01)//加载前默认显示的图片
            .error(R.mipmap.erweima01)//加载失败的默认显示的图片
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .fallback(R.mipmap.erweima01);//url为空的时候,显示的图片

    /**
     * Supplies no placeholder, error or fallback image, so these options give no default picture
     * while loading, after a failure or for a null model. Applied by intoCommen.
     */
    static RequestOptions commenOption = new RequestOptions()
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    /**
     * No transformation is set, so into(ImageView) picks one from the view's own scale type.
     * dontAnimate makes Glide decode animated sources such as GIFs as a still image.
     */
    static RequestOptions options43 = new RequestOptions()
            .placeholder(R.mipmap.icon_tip_43)//加载前默认显示的图片
            .error(R.mipmap.icon_tip_43)//加载失败的默认显示的图片
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .fallback(R.mipmap.icon_tip_43);//url为空的时候,显示的图片

    /**
     * Same shape as options43, with icon_gptxq_bg as the default image; applied by intoPlanetImg.
     */
    static RequestOptions optionsPlanet = new RequestOptions()
            .placeholder(R.mipmap.icon_gptxq_bg)//加载前默认显示的图片
            .error(R.mipmap.icon_gptxq_bg)//加载失败的默认显示的图片
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .fallback(R.mipmap.icon_gptxq_bg);//url为空的时候,显示的图片

    /**
     * Same shape as options43, with icon_tip_34 as the default image; applied by into34Img.
     */
    static RequestOptions options34 = new RequestOptions()
            .placeholder(R.mipmap.icon_tip_34)//加载前默认显示的图片
            .error(R.mipmap.icon_tip_34)//加载失败的默认显示的图片
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .fallback(R.mipmap.icon_tip_34);//url为空的时候,显示的图片

    /**
     * Shares icon_tip_43 with options43 but adds centerCrop and keeps animated decoding; applied
     * by into43Aty.
     */
    static RequestOptions optionsAty = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.icon_tip_43)//加载前默认显示的图片
            .error(R.mipmap.icon_tip_43)//加载失败的默认显示的图片
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .fallback(R.mipmap.icon_tip_43);//url为空的时候,显示的图片

    static RequestOptions optionsTeachbg = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.icon_headpg)//加载前默认显示的图片
            .error(R.mipmap.icon_headpg)//加载失败的默认显示的图片
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .fallback(R.mipmap.icon_headpg);//url为空的时候,显示的图片

    /**
     * Default image icon_mpmr_male, also set directly by intoMp when the URL is rejected.
     */
    static RequestOptions optionsMpmo = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.icon_mpmr_male)//加载前默认显示的图片
            .error(R.mipmap.icon_mpmr_male)//加载失败的默认显示的图片
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .fallback(R.mipmap.icon_mpmr_male);//url为空的时候,显示的图片

    /**
     * A null url becomes an empty string, so Glide always gets a non-null model and a request
     * always starts; the fallback image, which Glide ties to a null model, plays no part on this
     * path.
     */
    public static void intoCommen(String url, ImageView imgView) {

        if (url == null) {

            url = "";

        }

        // Glide.with(MainApplication.context) ties the request's lifetime to that context rather
        // than to the screen holding imgView; into replaces any request Glide already tracks on
        // imgView.
        Glide.with(MainApplication.context).load(url).apply(commenOption).into(imgView);
    }

    /**
     * When StringUtils.isNotEmpty rejects url, a pending load is cleared and the default image is
     * set directly. No request is started, so the placeholder and fallback in options never apply
     * on that path.
     */
    public static void into(String url, ImageView imgView) {

        if (!StringUtils.isNotEmpty(url)) {

            // Clearing first cancels an earlier request still running for this view, for example
            // in a reused list row; without it that load could finish later and overwrite the
            // default image set next.
            Glide.with(MainApplication.context).clear(imgView);

            imgView.setImageResource(R.mipmap.touxiang);

            return;

        }

        Glide.with(MainApplication.context)
                .load(url)
                .apply(options)
                .into(imgView);
    }

    /**
     * Same check-then-load flow as into, with icon_morenhead used both as the empty-URL image and
     * as Glide's placeholder, error and fallback image.
     */
    public static void intoHead(String url, ImageView imgView) {

        if (!StringUtils.isNotEmpty(url)) {

            Glide.with(MainApplication.context).clear(imgView);
            imgView.setImageResource(R.mipmap.icon_morenhead);

            return;

        }

        Glide.with(MainApplication.context)
                .load(url)
                .apply(optionsHead)
                .into(imgView);
    }

    /**
     * Same flow as into, with icon_gpthead as the empty-URL image and the image from
     * optionsplHead.
     */
    public static void intoPlanetHead(String url, ImageView imgView) {

        if (!StringUtils.isNotEmpty(url)) {

            Glide.with(MainApplication.context).clear(imgView);
            imgView.setImageResource(R.mipmap.icon_gpthead);

            return;

        }

        Glide.with(MainApplication.context)
                .load(url)
                .apply(optionsplHead)
                .into(imgView);
    }
    /**
     * Same flow as into, with icon_button_tip from optionsButton.
     */
    public static void intoButton(String url, ImageView imgView) {

        if (!StringUtils.isNotEmpty(url)) {

            Glide.with(MainApplication.context).clear(imgView);
            imgView.setImageResource(R.mipmap.icon_button_tip);

            return;

        }

        Glide.with(MainApplication.context)
                .load(url)
                .apply(optionsButton)
                .into(imgView);
    }

    /**
     * On a rejected URL the view gets icon_hm_sys, but a started load applies options, so its
     * placeholder and error image is touxiang instead.
     */
    public static void intoGroup(String url, ImageView imgView) {

        if (!StringUtils.isNotEmpty(url)) {

            Glide.with(MainApplication.context).clear(imgView);
            imgView.setImageResource(R.mipmap.icon_hm_sys);

            return;

        }

        Glide.with(MainApplication.context)
                .load(url)
                .apply(options)
                .into(imgView);
    }

    /**
     * Applies options1, so successful loads also keep the source data on disk.
     */
    public static void into1(String url, ImageView imgView) {

        if (!StringUtils.isNotEmpty(url)) {

            Glide.with(MainApplication.context).clear(imgView);
            imgView.setImageResource(R.mipmap.moren);

            return;

        }

        Glide.with(MainApplication.context)
                .load(url)
                .apply(options1)
                .into(imgView);
    }

    /**
     * Applies optionslike, which caches with DiskCacheStrategy.ALL.
     */
    public static void intoCourseLike(String url, ImageView imgView) {

        if (!StringUtils.isNotEmpty(url)) {

            Glide.with(MainApplication.context).clear(imgView);
            imgView.setImageResource(R.mipmap.icon_course_like_tip);

            return;

        }

        Glide.with(MainApplication.context)
                .load(url)
                .apply(optionslike)
                .into(imgView);
    }

    /**
     * Same flow with icon_hui_moren_bg; optionsblack caches with DiskCacheStrategy.ALL.
     */
    public static void intoBlack(String url, ImageView imgView) {

        if (!StringUtils.isNotEmpty(url)) {

            Glide.with(MainApplication.context).clear(imgView);
            imgView.setImageResource(R.mipmap.icon_hui_moren_bg);

            return;

        }

        Glide.with(MainApplication.context)
                .load(url)
                .apply(optionsblack)
                .into(imgView);
    }

    /**
     * A loaded image is fitted uncropped by optionsdt, while the empty-URL image moren is set
     * through setImageResource and so follows the view's own scale type.
     */
    public static void intoDt(String url, ImageView imgView) {

        if (!StringUtils.isNotEmpty(url)) {

            Glide.with(MainApplication.context).clear(imgView);
            imgView.setImageResource(R.mipmap.moren);

            return;

        }

        Glide.with(MainApplication.context)
                .load(url)
                .apply(optionsdt)
                .into(imgView);
    }

    /**
     * Same flow as into, with mmbg as the default image.
     */
    public static void intoBg(String url, ImageView imgView) {

        if (!StringUtils.isNotEmpty(url)) {

            Glide.with(MainApplication.context).clear(imgView);
            imgView.setImageResource(R.mipmap.mmbg);

            return;

        }

        Glide.with(MainApplication.context).load(url).apply(optionsbg).into(imgView);
    }

    /**
     * Same flow as into, with erweima01 as the default image.
     */
    public static void intoEwm(String url, ImageView imgView) {

        if (!StringUtils.isNotEmpty(url)) {

            Glide.with(MainApplication.context).clear(imgView);
            imgView.setImageResource(R.mipmap.erweima01);

            return;

        }

        Glide.with(MainApplication.context).load(url).apply(optionsewm).into(imgView);
    }

    /**
     * Same flow as into, with zwt_icon1 from options1yx.
     */
    public static void intoYx(String url, ImageView imgView) {

        if (!StringUtils.isNotEmpty(url)) {

            Glide.with(MainApplication.context).clear(imgView);
            imgView.setImageResource(R.mipmap.zwt_icon1);

            return;

        }

        Glide.with(MainApplication.context).load(url).apply(options1yx).into(imgView);
    }

    /**
     * Same flow as into, with icon_banner_tip from options1Banner.
     */
    public static void intoBanner(String url, ImageView imgView) {

        if (!StringUtils.isNotEmpty(url)) {

            Glide.with(MainApplication.context).clear(imgView);
            imgView.setImageResource(R.mipmap.icon_banner_tip);

            return;

        }

        Glide.with(MainApplication.context).load(url).apply(options1Banner).into(imgView);
    }

    /**
     * Same flow and same default image as intoYx, but through options1ah.
     */
    public static void intoAh(String url, ImageView imgView) {

        if (!StringUtils.isNotEmpty(url)) {

            Glide.with(MainApplication.context).clear(imgView);
            imgView.setImageResource(R.mipmap.zwt_icon1);

            return;

        }

        Glide.with(MainApplication.context).load(url).apply(options1ah).into(imgView);
    }

    /**
     * Same flow as into, with icon_dt_hyhf from optionsTop.
     */
    public static void intoTop(String url, ImageView imgView) {

        if (!StringUtils.isNotEmpty(url)) {

            Glide.with(MainApplication.context).clear(imgView);
            imgView.setImageResource(R.mipmap.icon_dt_hyhf);

            return;

        }

        Glide.with(MainApplication.context).load(url).apply(optionsTop).into(imgView);
    }

    /**
     * Same null-to-empty flow as intoCommen, but options1course supplies zwt_icon as placeholder
     * and error image.
     */
    public static void intoCourse(String url, ImageView imgView) {

        if (url == null) {

            url = "";

        }

        Glide.with(MainApplication.context).load(url).apply(options1course).into(imgView);
    }

    /**
     * Same null-to-empty flow as intoCommen, with icon_course_sort_tip from options169course.
     */
    public static void into169Course(String url, ImageView imgView) {

        if (url == null) {

            url = "";

        }

        Glide.with(MainApplication.context).load(url).apply(options169course).into(imgView);
    }

    /**
     * Same null-to-empty flow as intoCommen, with icon_guanggao_tip from optionsAd.
     */
    public static void intoAd(String url, ImageView imgView) {

        if (url == null) {

            url = "";

        }

        Glide.with(MainApplication.context).load(url).apply(optionsAd).into(imgView);
    }

    /**
     * Same null-to-empty flow as intoCommen, with icon_sys_course_tip from optionsSyscourse.
     */
    public static void intoSyscourse(String url, ImageView imgView) {

        if (url == null) {

            url = "";

        }

        Glide.with(MainApplication.context).load(url).apply(optionsSyscourse).into(imgView);
    }

    /**
     * Same null-to-empty flow as intoCommen; optionsAty centre-crops the result and shows
     * icon_tip_43 while loading or on failure.
     */
    public static void into43Aty(String url, ImageView imgView) {
        if (url == null) {

            url = "";

        }

        Glide.with(MainApplication.context).load(url).apply(optionsAty).into(imgView);
    }

    /**
     * Same null-to-empty flow as intoCommen, with icon_headpg from optionsTeachbg.
     */
    public static void intoTeachbgAty(String url, ImageView imgView) {
        if (url == null) {

            url = "";

        }

        Glide.with(MainApplication.context).load(url).apply(optionsTeachbg).into(imgView);
    }

    /**
     * Same null-to-empty flow as intoCommen; since options43 sets no transformation, cropping
     * follows imgView's scale type and animated sources come out still.
     */
    public static void into43Img(String url, ImageView imgView) {

        if (url == null) {

            url = "";

        }

        Glide.with(MainApplication.context).load(url).apply(options43).into(imgView);
    }

    /**
     * Same as into43Img but through optionsPlanet, with icon_gptxq_bg as the default image.
     */
    public static void intoPlanetImg(String url, ImageView imgView) {

        if (url == null) {

            url = "";

        }

        Glide.with(MainApplication.context).load(url).apply(optionsPlanet).into(imgView);
    }

    /**
     * Same as into43Img but through options34, with icon_tip_34 as the default image.
     */
    public static void into34Img(String url, ImageView imgView) {

        if (url == null) {

            url = "";

        }

        Glide.with(MainApplication.context).load(url).apply(options34).into(imgView);
    }

    /**
     * Same check-then-load flow as into, with icon_mpmr_male as both the empty-URL image and the
     * Glide default from optionsMpmo.
     */
    public static void intoMp(String url,ImageView imgView){

        if (!StringUtils.isNotEmpty(url)) {

            Glide.with(MainApplication.context).clear(imgView);
            imgView.setImageResource(R.mipmap.icon_mpmr_male);

            return;

        }

        Glide.with(MainApplication.context).load(url).apply(optionsMpmo).into(imgView);

    }
}
