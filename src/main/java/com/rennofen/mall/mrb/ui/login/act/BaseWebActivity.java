/*
 * Builds the picker address from fixed query parameters plus a key read from the manifest, and
 * loads it into the WebView in obtainData. Navigation to the callback is caught by the
 * WebViewClient, which hands the URI to onLocationSelected; that method fills the model from query
 * parameters before posting. Back presses walk the web history before leaving, and onDestroy stops
 * and destroys the WebView before the base cleanup.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.LocationModel;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hwangjr.rxbus.RxBus;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 地图选点网页（腾讯地图位置选点组件）。用户在网页里选定位置后，组件跳转到回调地址，
 * 这里拦截回调地址，解析出名称、地址、城市和经纬度，以 "BUS_TAG_SELECT_LOCATION" 发出 LocationModel 后关闭。
 */
public class BaseWebActivity extends BaseTopActivity {

    /**
     * 选点组件选定后跳转的地址，只用来拦截，不会真正打开
     */
    public static final String BACK_URL = "http://callback";
    /**
     * Base address only; the query is added in getPickerUrl.
     */
    private static final String PICKER_URL = "https://apis.map.qq.com/tools/locpicker";
    /**
     * AndroidManifest 中腾讯地图的 key（meta-data）
     */
    private static final String MAP_KEY_META = "TencentMapSDK";

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.web_view)
    WebView webView;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_web;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleBar.getCenterTextView().setText(R.string.ui_select_location);

        WebSettings settings = webView.getSettings();
        // JavaScript, DOM storage and geolocation are turned on for the picker page; location
        // prompts are answered by the chrome client below.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This is a prefix match, so any URL beginning with BACK_URL, including its query
                // string, is handled here. Returning true keeps the WebView from loading the
                // callback address, and returning false lets every other URL load normally.
                if (url != null && url.startsWith(BACK_URL)) {
                    onLocationSelected(Uri.parse(url));
                    return true;
                }
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // 选点组件需要定位当前位置
                callback.invoke(origin, true, false);
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {
        // Nothing is shown in the WebView until this load is started.
        webView.loadUrl(getPickerUrl());
    }

    /**
     * 选点组件地址：search=1 显示周边，type=0 选定后跳转到 backurl
     */
    private String getPickerUrl() {
        // Uri.Builder encodes each value, so the colon and slashes in backurl and any characters
        // in the app name are escaped, e.g. backurl=http%3A%2F%2Fcallback.
        return Uri.parse(PICKER_URL).buildUpon()
                .appendQueryParameter("search", "1")
                .appendQueryParameter("type", "0")
                .appendQueryParameter("backurl", BACK_URL)
                .appendQueryParameter("key", getMapKey())
                .appendQueryParameter("referer", getString(R.string.app_name))
                .build().toString();
    }

    /**
     * Reads the key from application meta-data. It returns an empty string when the meta-data is
     * absent or the package lookup fails, so the URL still builds.
     */
    private String getMapKey() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString(MAP_KEY_META) != null) {
                return info.metaData.getString(MAP_KEY_META);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 回调地址的参数：name 地点名称，addr 地址，city 城市，latng "纬度,经度"
     */
    private void onLocationSelected(Uri uri) {
        // A missing name, addr or city parameter comes back null from getQueryParameter and is
        // stored as null.
        LocationModel model = new LocationModel();
        model.setName(uri.getQueryParameter("name"));
        model.setAddr(uri.getQueryParameter("addr"));
        model.setCity(uri.getQueryParameter("city"));
        String latng = uri.getQueryParameter("latng");
        // Example: latng "31.23, 121.47" splits and trims into latitude 31.23 and longitude
        // 121.47. Without a comma, neither coordinate setter is called.
        if (latng != null && latng.contains(",")) {
            String[] latLng = latng.split(",");
            try {
                model.setLatitude(Double.parseDouble(latLng[0].trim()));
                model.setLongitude(Double.parseDouble(latLng[1].trim()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // The model is posted whether or not the coordinates were parsed, so subscribers cannot
        // assume latitude and longitude are set.
        RxBus.get().post("BUS_TAG_SELECT_LOCATION", model);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Steps back through pages loaded in the WebView before the activity itself is left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and the WebView destroyed before super.onDestroy; the null check
        // covers the case where the bound field was never set.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
