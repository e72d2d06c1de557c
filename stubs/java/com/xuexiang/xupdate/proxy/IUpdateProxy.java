/* Stand-in for XUpdate (com.xuexiang.xupdate.proxy.IUpdateProxy): one update run, as the checker sees it. */
package com.xuexiang.xupdate.proxy;

import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateEntity;

public interface IUpdateProxy {
    Context getContext();

    IUpdateHttpService getIUpdateHttpService();

    UpdateEntity parseJson(String json) throws Exception;

    void findNewVersion(UpdateEntity updateEntity, IUpdateProxy updateProxy);

    void startDownload(UpdateEntity updateEntity);
}
