/*
 * Connects a PersonHomepageAty screen to its layout. The constructor looks up each view by id
 * under a root view, casts it to the declared widget type and stores it in the matching field of
 * the target. For sixteen of those views it also installs a click listener that forwards to the
 * target's single Onclick(View) method. Every view that gets a listener is kept in this object's
 * own fields too, since six of them have no field on the target. unbind() may run only once after
 * binding; it nulls every target field it set, removes each listener it installed and drops the
 * target reference.
 */
package com.alrovan.swplus.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.ExpandableTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the target only between construction and unbind(); a null target is how this object
 * records that its bindings were cleared.
 */
public class PersonHomepageAty_ViewBinding implements Unbinder {
    private PersonHomepageAty target;

    /**
     * Each of these sixteen fields keeps one view that received a click listener, so unbind() can
     * detach that listener later; for six of them this is the only reference held anywhere in this
     * class.
     */
    private View view2131297537;
    private View view2131297583;
    private View view2131297764;
    private View view2131297773;
    private View view2131297630;
    private View view2131297770;
    private View view2131297774;
    private View view2131297771;
    private View view2131297495;
    private View view2131297496;
    private View view2131297356;
    private View view2131297569;
    private View view2131297166;
    private View view2131297579;
    private View view2131297189;
    private View view2131296390;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set;
     * otherwise the required lookups below find nothing and throw.
     */
    public PersonHomepageAty_ViewBinding(PersonHomepageAty target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Performs every lookup eagerly in one pass. The first id that is missing under source, or
     * whose view is not of the requested class, stops binding with an exception that quotes the
     * description string, and fields and listeners set before that point stay in place.
     */
    public PersonHomepageAty_ViewBinding(final PersonHomepageAty target, View source) {
        this.target = target;

        // Scratch holder reused for each view that needs both a field and a listener, so one
        // lookup serves the cast, the stored reference and the listener registration.
        View view;
        // findRequiredViewAsType does lookup and cast together for views that only need a field;
        // the quoted text appears only in the error message when the lookup or cast fails.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        // Views that also get a listener are fetched untyped first, because the listener and this
        // class's stored reference use the plain View while the target field needs the cast type.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'Onclick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        // unbind() nulls target.back before detaching listeners, so the listener can only be
        // removed through this separate reference.
        view2131297537 = view;
        // The anonymous listener captures target, so this view keeps the activity reachable until
        // unbind() removes the listener; DebouncingOnClickListener filters rapid repeated clicks
        // and calls doClick only for the ones it lets through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All sixteen listeners call this same method with the clicked view, so telling
                // the click sources apart is left entirely to Onclick.
                target.Onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'Onclick'");
        target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
        view2131297583 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        // From here plain lookups and click bindings alternate. No lookup depends on another, so
        // their order only decides which missing view is reported first.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.ll_ylbq = Utils.findRequiredViewAsType(source, R.id.ll_ylbq, "field 'll_ylbq'", LinearLayout.class);
        target.iv_parallax = Utils.findRequiredViewAsType(source, R.id.iv_parallax, "field 'iv_parallax'", ImageView.class);
        target.tv_fen = Utils.findRequiredViewAsType(source, R.id.tv_fen, "field 'tv_fen'", TextView.class);
        // tv_fen_content is bound as a TextView yet is clickable; any view type can take a click
        // listener, so the cast type and the listener are independent of each other.
        view = Utils.findRequiredView(source, R.id.tv_fen_content, "field 'tv_fen_content' and method 'Onclick'");
        target.tv_fen_content = Utils.castView(view, R.id.tv_fen_content, "field 'tv_fen_content'", TextView.class);
        view2131297764 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        target.ll_channel = Utils.findRequiredViewAsType(source, R.id.ll_channel, "field 'll_channel'", LinearLayout.class);
        target.iv_channel = Utils.findRequiredViewAsType(source, R.id.iv_channel, "field 'iv_channel'", ImageView.class);
        target.tv_channel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tv_channel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_channel_main, "field 'tv_channel_main' and method 'Onclick'");
        target.tv_channel_main = Utils.castView(view, R.id.tv_channel_main, "field 'tv_channel_main'", TextView.class);
        view2131297773 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_cym = Utils.findRequiredViewAsType(source, R.id.tv_cym, "field 'tv_cym'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'Onclick'");
        // Cast to RoundedImageView from the roundedimageview library, so the layout must declare
        // that widget; a plain ImageView at this id would make the cast fail.
        target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
        view2131297630 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bjlabel, "field 'tv_bjlabel' and method 'Onclick'");
        target.tv_bjlabel = Utils.castView(view, R.id.tv_bjlabel, "field 'tv_bjlabel'", TextView.class);
        view2131297770 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        // labelwall is bound as a WebView, but nothing is loaded here; only the reference is
        // stored.
        target.labelwall = Utils.findRequiredViewAsType(source, R.id.labelwall, "field 'labelwall'", WebView.class);
        target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
        target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
        target.iv_huizhang = Utils.findRequiredViewAsType(source, R.id.iv_huizhang, "field 'iv_huizhang'", ImageView.class);
        target.tv_title_remark = Utils.findRequiredViewAsType(source, R.id.tv_title_remark, "field 'tv_title_remark'", TextView.class);
        // TagFlowLayout comes from the flowlayout library and, like the RecyclerViews and
        // ViewPager further down, is stored without an adapter; filling it is left to the target.
        target.id_flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flowlayout'", TagFlowLayout.class);
        target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        // ExpandableTextView is the app's own widget class, so the layout must declare exactly
        // that class for the cast to succeed.
        target.tv_jieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao, "field 'tv_jieshao'", ExpandableTextView.class);
        target.ll_kaopu = Utils.findRequiredViewAsType(source, R.id.ll_kaopu, "field 'll_kaopu'", LinearLayout.class);
        target.tv_kaopu_fen = Utils.findRequiredViewAsType(source, R.id.tv_kaopu_fen, "field 'tv_kaopu_fen'", TextView.class);
        target.tv_kp_time = Utils.findRequiredViewAsType(source, R.id.tv_kp_time, "field 'tv_kp_time'", TextView.class);
        target.pb_jiaoyi = Utils.findRequiredViewAsType(source, R.id.pb_jiaoyi, "field 'pb_jiaoyi'", ProgressBar.class);
        target.pb_renzhi = Utils.findRequiredViewAsType(source, R.id.pb_renzhi, "field 'pb_renzhi'", ProgressBar.class);
        target.pb_lita = Utils.findRequiredViewAsType(source, R.id.pb_lita, "field 'pb_lita'", ProgressBar.class);
        target.pb_yinxiang = Utils.findRequiredViewAsType(source, R.id.pb_yinxiang, "field 'pb_yinxiang'", ProgressBar.class);
        target.tv_jiaoyi = Utils.findRequiredViewAsType(source, R.id.tv_jiaoyi, "field 'tv_jiaoyi'", TextView.class);
        target.tv_renzhi = Utils.findRequiredViewAsType(source, R.id.tv_renzhi, "field 'tv_renzhi'", TextView.class);
        target.tv_lita = Utils.findRequiredViewAsType(source, R.id.tv_lita, "field 'tv_lita'", TextView.class);
        target.tv_yinxiang = Utils.findRequiredViewAsType(source, R.id.tv_yinxiang, "field 'tv_yinxiang'", TextView.class);
        target.ll_paiming = Utils.findRequiredViewAsType(source, R.id.ll_paiming, "field 'll_paiming'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_paiming, "field 'tv_paiming' and method 'Onclick'");
        target.tv_paiming = Utils.castView(view, R.id.tv_paiming, "field 'tv_paiming'", TextView.class);
        view2131297774 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        target.ll_shengyi = Utils.findRequiredViewAsType(source, R.id.ll_shengyi, "field 'll_shengyi'", LinearLayout.class);
        target.recycler_view_shengyi = Utils.findRequiredViewAsType(source, R.id.recycler_view_shengyi, "field 'recycler_view_shengyi'", RecyclerView.class);
        target.ll_myshengyi = Utils.findRequiredViewAsType(source, R.id.ll_myshengyi, "field 'll_myshengyi'", LinearLayout.class);
        target.recycler_view_shengyi1 = Utils.findRequiredViewAsType(source, R.id.recycler_view_shengyi1, "field 'recycler_view_shengyi1'", RecyclerView.class);
        target.iv_hz_hz = Utils.findRequiredViewAsType(source, R.id.iv_hz_hz, "field 'iv_hz_hz'", ImageView.class);
        // The field is named viewpager while the id is view_pager; only the id drives the lookup,
        // and the quoted name just labels errors.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewpager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.guanzhu, "field 'guanzhu' and method 'Onclick'");
        target.guanzhu = Utils.castView(view, R.id.guanzhu, "field 'guanzhu'", TextView.class);
        view2131297495 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.chat, "field 'chat' and method 'Onclick'");
        target.chat = Utils.castView(view, R.id.chat, "field 'chat'", TextView.class);
        view2131297496 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_yjlx, "field 'll_yjlx' and method 'Onclick'");
        target.ll_yjlx = Utils.castView(view, R.id.ll_yjlx, "field 'll_yjlx'", LinearLayout.class);
        view2131297356 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
        target.tv_live_name = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tv_live_name'", TextView.class);
        target.tv_shop_count = Utils.findRequiredViewAsType(source, R.id.tv_shop_count, "field 'tv_shop_count'", TextView.class);
        target.tv_live_count = Utils.findRequiredViewAsType(source, R.id.tv_live_count, "field 'tv_live_count'", TextView.class);
        target.ll_xz = Utils.findRequiredViewAsType(source, R.id.ll_xz, "field 'll_xz'", LinearLayout.class);
        target.recycler_view_xz = Utils.findRequiredViewAsType(source, R.id.recycler_view_xz, "field 'recycler_view_xz'", RecyclerView.class);
        target.tv_xz_count = Utils.findRequiredViewAsType(source, R.id.tv_xz_count, "field 'tv_xz_count'", TextView.class);
        // From here on, the six views get a listener but no target field: the description names
        // only the method, and this class's field is the sole holder of each view.
        view = Utils.findRequiredView(source, R.id.ll_shop, "method 'Onclick'");
        view2131297569 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_shengyi, "method 'Onclick'");
        view2131297771 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wenhao, "method 'Onclick'");
        view2131297166 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_live, "method 'Onclick'");
        view2131297579 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_busi_fabu1, "method 'Onclick'");
        view2131297189 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        // Last binding in the constructor; any view added after it also needs a matching listener
        // removal in unbind(), or its listener keeps the target reachable.
        view = Utils.findRequiredView(source, R.id.iv_busi_fabu2, "method 'Onclick'");
        view2131296390 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
    }

    /**
     * Breaks the links this object created, so the activity no longer holds views and no view
     * holds the activity. Target fields are nulled first, then each listener is removed through
     * this class's own view fields.
     */
    @Override
    public void unbind() {
        PersonHomepageAty target = this.target;
        // A second call throws instead of returning quietly, because the first call already nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared up front; the local copy taken above keeps the remaining steps working on the
        // same activity.
        this.target = null;

        // Each target field the constructor assigned is nulled here in the same order; the six
        // click-only views never had a target field, so there is nothing of theirs to clear.
        target.toolbar = null;
        target.rl = null;
        target.back = null;
        target.iv_share = null;
        target.title = null;
        target.ll_ylbq = null;
        target.iv_parallax = null;
        target.tv_fen = null;
        target.tv_fen_content = null;
        target.ll_channel = null;
        target.iv_channel = null;
        target.tv_channel = null;
        target.tv_channel_main = null;
        target.tv_name = null;
        target.tv_cym = null;
        target.iv_head = null;
        target.tv_bjlabel = null;
        target.labelwall = null;
        target.iv_sex = null;
        target.iv_vip = null;
        target.iv_huizhang = null;
        target.tv_title_remark = null;
        target.id_flowlayout = null;
        target.tv_city = null;
        target.tv_phone = null;
        target.tv_jieshao = null;
        target.ll_kaopu = null;
        target.tv_kaopu_fen = null;
        target.tv_kp_time = null;
        target.pb_jiaoyi = null;
        target.pb_renzhi = null;
        target.pb_lita = null;
        target.pb_yinxiang = null;
        target.tv_jiaoyi = null;
        target.tv_renzhi = null;
        target.tv_lita = null;
        target.tv_yinxiang = null;
        target.ll_paiming = null;
        target.tv_paiming = null;
        target.ll_shengyi = null;
        target.recycler_view_shengyi = null;
        target.ll_myshengyi = null;
        target.recycler_view_shengyi1 = null;
        target.iv_hz_hz = null;
        target.viewpager = null;
        target.tabLayout = null;
        target.ll_bottom = null;
        target.guanzhu = null;
        target.chat = null;
        target.ll_yjlx = null;
        target.tv_shop_name = null;
        target.tv_live_name = null;
        target.tv_shop_count = null;
        target.tv_live_count = null;
        target.ll_xz = null;
        target.recycler_view_xz = null;
        target.tv_xz_count = null;

        // Each listener is detached through this class's own view field, which still works after
        // the target fields above were nulled; removing it drops the anonymous listener and, with
        // it, the captured target.
        view2131297537.setOnClickListener(null);
        view2131297537 = null;
        view2131297583.setOnClickListener(null);
        view2131297583 = null;
        view2131297764.setOnClickListener(null);
        view2131297764 = null;
        view2131297773.setOnClickListener(null);
        view2131297773 = null;
        view2131297630.setOnClickListener(null);
        view2131297630 = null;
        view2131297770.setOnClickListener(null);
        view2131297770 = null;
        view2131297774.setOnClickListener(null);
        view2131297774 = null;
        view2131297495.setOnClickListener(null);
        view2131297495 = null;
        view2131297496.setOnClickListener(null);
        view2131297496 = null;
        view2131297356.setOnClickListener(null);
        view2131297356 = null;
        view2131297569.setOnClickListener(null);
        view2131297569 = null;
        view2131297771.setOnClickListener(null);
        view2131297771 = null;
        view2131297166.setOnClickListener(null);
        view2131297166 = null;
        view2131297579.setOnClickListener(null);
        view2131297579 = null;
        view2131297189.setOnClickListener(null);
        view2131297189 = null;
        // Last of the sixteen pairs. Each field cleared here matches one listener set in the
        // constructor, so a new click binding needs both a field and this cleanup step.
        view2131296390.setOnClickListener(null);
        view2131296390 = null;
    }
}
