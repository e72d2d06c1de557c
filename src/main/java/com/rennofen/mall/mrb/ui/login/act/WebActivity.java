/*
 * Shows a web page inside the app, such as a service agreement or privacy policy. startWebActivity
 * routes to this screen through ARouter and passes a title and url as route extras whose names
 * match the two @Autowired fields. initView sets up the title bar and the WebView, and obtainData
 * loads the url. While the page is open, the WebView clients keep link clicks in this screen and
 * can fill an empty title. onBackPressed walks back through the page history before closing, and
 * onDestroy stops and destroys the WebView before the base teardown.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 网页展示页（服务协议、隐私政策、客服流程等），标题和地址由路由参数 "title"、"url" 传入。
 */
@Route(path = "/login/web_activity")
public class WebActivity extends BaseTopActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.web_view)
    WebView webView;

    @Autowired(name = "title")
    String title;
    @Autowired(name = "url")
    String url;

    /**
     * 打开网页，不需要 Context，由 ARouter 启动
     */
    public static void startWebActivity(String title, String url) {
        // The path string must equal the @Route value on this class, and the extra keys must equal
        // the @Autowired names, or the fields stay null.
        ARouter.getInstance().build("/login/web_activity")
                .withString("title", title)
                .withString("url", url)
                .navigation();
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // A null title shows an empty bar. onReceivedTitle below then replaces a null or empty
        // title with the page's own title.
        titleBar.getCenterTextView().setText(title == null ? "" : title);

        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on for pages that need scripts and local storage.
        // The wide viewport with overview mode zooms out so the page width fits the screen.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 页面内的跳转仍在本页打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this same WebView and returning true keeps navigation inside
                // the screen. Each page loaded this way adds to the history that onBackPressed
                // walks back through.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // 没有传标题时使用网页标题
                if ((title == null || title.length() == 0) && pageTitle != null) {
                    titleBar.getCenterTextView().setText(pageTitle);
                }
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {
        // With a null or empty url nothing is loaded and the WebView stays blank.
        if (url != null && url.length() > 0) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // 网页能后退时先后退
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        // Only when there is no page history left does the activity close in the usual way.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is stopped and destroyed before super.onDestroy so its loading ends
            // while the activity still holds it. The null check covers a screen torn down before
            // the field was bound.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
