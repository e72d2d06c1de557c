/*
 * Builds article page addresses by adding an integer type to a fixed prefix. For example,
 * getAgreementUrl(SERVICE_PROTOCOL) returns the prefix followed by "2". The other type constants
 * are used the same way.
 */
package com.rennofen.mall.mrb.constants;

public class WebUrlConstant {
    private static final String ARTICLE_URL_PREFIX = "https://doc.shop.example/article/";
    public static final String DOWNLOAD_URL = "https://www.shop.example";

    public static String getAgreementUrl(int type) {
        return ARTICLE_URL_PREFIX + type;
    }
    public static final int SERVICE_PROTOCOL = 2;
    public static final int SETTLED_IN_PROTOCOL = 1;
    public static final int REFUND_PROTOCOL = 5;

    public static final int PRIVACY_PROTOCOL = 15;

    // 在线客服
    public static final int CUSTOMER_SERVICE_LINK = 6;
}
