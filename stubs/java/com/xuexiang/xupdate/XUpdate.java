/* Stand-in for XUpdate (com.xuexiang.xupdate.XUpdate): the global settings (http service, GET or POST, WiFi only) and the start of an update run. */
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

public class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();

    Application context;
    IUpdateHttpService httpService;
    boolean isGet;
    boolean isWifiOnly = true;

    public static XUpdate get() {
        return INSTANCE;
    }

    public XUpdate isWifiOnly(boolean wifiOnly) {
        isWifiOnly = wifiOnly;
        return this;
    }

    public XUpdate isGet(boolean get) {
        isGet = get;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService service) {
        httpService = service;
        return this;
    }

    public void init(Application application) {
        context = application;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }
}
