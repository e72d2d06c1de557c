/* Stand-in for UMeng share (com.umeng.socialize.media.UMusic): a music link to share, with the page it opens. */
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {
    private final String url;
    private String targetUrl;

    public UMusic(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public void setmTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getmTargetUrl() {
        return targetUrl;
    }
}
