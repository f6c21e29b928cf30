/*
 * Hosts a WebView that loads the URL passed to newInstance. newInstance stores the URL in the
 * fragment's arguments. onCreateView binds the view, turns on JavaScript and DOM storage, fits the
 * page to the screen width, installs the bridge tied to the hosting activity, and loads the page.
 */
package com.alrovan.swplus.learn;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.MJavascriptInterface;

/**
 * One tab of Camp1Activity: the camp list web page at the given URL. The page opens a camp
 * through the "androidshare" bridge (startCamp).
 */
public class Camp1Fragment extends Fragment {
    @BindView(R.id.webview)
    WebView webview;

    public static Camp1Fragment newInstance(String url) {
        Bundle args = new Bundle();
        // Stored in the arguments because the system recreates fragments with the empty
        // constructor and restores only the arguments.
        args.putString("url", url);
        Camp1Fragment fragment = new Camp1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.camp1_fragment, container, false);
        ButterKnife.bind(this, view);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Appended to the default agent string, with the same marker WebnewsAty uses.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "$Android_HD");
        // getActivity() is read at this point, so the bridge belongs to the activity present when
        // the view is created.
        webview.addJavascriptInterface(new MJavascriptInterface(getActivity(), webview), "androidshare");
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getArguments().getString("url"));
        return view;
    }
}
