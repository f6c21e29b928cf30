/*
 * Connects a PersonHomepage's view fields to views found by id under a source view, and sends
 * clicks on nine of those views to the target's single Onclick method. The constructor looks up
 * each id in a fixed order, stores the typed view in the target and, for clickable ids, also keeps
 * the raw View in a private field. unbind() reverses this: it nulls every target field, then
 * detaches each stored click listener. The instance is one-shot, because a second unbind() call
 * fails on the cleared target.
 */
package com.alrovan.swplus.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;

public class PersonHomepage_ViewBinding implements Unbinder {
    /**
     * Holds the bound PersonHomepage until unbind() runs; null afterwards, and unbind() uses that
     * null as its "already cleared" guard.
     */
    private PersonHomepage target;

    /**
     * Each view* field keeps a view that received a click listener, so unbind() can detach it
     * after the target's fields are nulled; viewLlGuanzhu and viewLlFensi are the only references
     * to those two views, since the target has no fields for them.
     */
    private View viewHead;
    private View viewIvParallax;
    private View viewTvJianjie;
    private View viewTvHaibao;
    private View viewLlGuanzhu;
    private View viewLlFensi;
    private View viewBack;
    private View viewGuanzhu;
    private View viewChat;

    /**
     * Searches the activity's whole window by using its decor view as the root for every id
     * lookup.
     */
    public PersonHomepage_ViewBinding(PersonHomepage target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The lookups run in the order written, so if a required id is missing or has the wrong type,
     * the exception stops binding before any later field or listener is set; target is final so
     * the anonymous listeners below can capture it.
     */
    public PersonHomepage_ViewBinding(final PersonHomepage target, View source) {
        this.target = target;

        target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewpager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view;
        // Looks up and casts in two steps so the same View instance can be stored typed in the
        // target and kept untyped in viewIvParallax for listener removal.
        view = Utils.findRequiredView(source, R.id.iv_parallax, "field 'iv_parallax' and method 'Onclick'");
        target.iv_parallax = Utils.castView(view, R.id.iv_parallax, "field 'iv_parallax'", ImageView.class);
        viewIvParallax = view;
        // The debouncing listener base class filters rapid repeat clicks before doClick runs, and
        // doClick then forwards to the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view itself, so the one Onclick handler serves every
                // clickable view bound here.
                target.Onclick(v);
            }
        });
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.tv_guanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
        target.tv_fensi = Utils.findRequiredViewAsType(source, R.id.tv_fensi, "field 'tv_fensi'", TextView.class);
        target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'Onclick'");
        target.head = Utils.castView(view, R.id.head, "field 'head'", RoundedImageView.class);
        viewHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_xuehao = Utils.findRequiredViewAsType(source, R.id.tv_xuehao, "field 'tv_xuehao'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_jianjie, "field 'tv_jianjie' and method 'Onclick'");
        target.tv_jianjie = Utils.castView(view, R.id.tv_jianjie, "field 'tv_jianjie'", TextView.class);
        viewTvJianjie = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_haibao, "field 'tv_haibao' and method 'Onclick'");
        target.tv_haibao = Utils.castView(view, R.id.tv_haibao, "field 'tv_haibao'", TextView.class);
        viewTvHaibao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.iv_hengtiao = Utils.findRequiredViewAsType(source, R.id.iv_hengtiao, "field 'iv_hengtiao'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'Onclick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.guanzhu, "field 'guanzhu' and method 'Onclick'");
        target.guanzhu = Utils.castView(view, R.id.guanzhu, "field 'guanzhu'", TextView.class);
        viewGuanzhu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chat, "field 'chat' and method 'Onclick'");
        target.chat = Utils.castView(view, R.id.chat, "field 'chat'", TextView.class);
        viewChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.iv_headcover = Utils.findRequiredViewAsType(source, R.id.iv_headcover, "field 'iv_headcover'", ImageView.class);
        target.iv_oval = Utils.findRequiredViewAsType(source, R.id.iv_oval, "field 'iv_oval'", ImageView.class);
        // ll_guanzhu is bound only for its click, with no matching target field, so its lookup
        // description names just the method.
        view = Utils.findRequiredView(source, R.id.ll_guanzhu, "method 'Onclick'");
        viewLlGuanzhu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fensi, "method 'Onclick'");
        viewLlFensi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local and cleared before anything else, so a repeated call
        // reaches the guard and throws instead of nulling twice.
        PersonHomepage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each bound field lets the target stop holding views from the layout it was bound
        // to.
        target.viewpager = null;
        target.tabLayout = null;
        target.title = null;
        target.iv_parallax = null;
        target.ll_top = null;
        target.ll_bottom = null;
        target.tv_guanzhu = null;
        target.tv_fensi = null;
        target.iv_vip = null;
        target.head = null;
        target.tv_name = null;
        target.tv_xuehao = null;
        target.tv_jianjie = null;
        target.tv_haibao = null;
        target.iv_hengtiao = null;
        target.toolbar = null;
        target.back = null;
        target.guanzhu = null;
        target.chat = null;
        target.iv_headcover = null;
        target.iv_oval = null;

        // Listeners are removed before the references are dropped, because each listener captures
        // the target and would otherwise keep it reachable from the views.
        viewIvParallax.setOnClickListener(null);
        viewIvParallax = null;
        viewHead.setOnClickListener(null);
        viewHead = null;
        viewTvJianjie.setOnClickListener(null);
        viewTvJianjie = null;
        viewTvHaibao.setOnClickListener(null);
        viewTvHaibao = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewGuanzhu.setOnClickListener(null);
        viewGuanzhu = null;
        viewChat.setOnClickListener(null);
        viewChat = null;
        viewLlGuanzhu.setOnClickListener(null);
        viewLlGuanzhu = null;
        viewLlFensi.setOnClickListener(null);
        viewLlFensi = null;
    }
}
