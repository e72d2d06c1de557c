/*
 * Adds headers to each outgoing request and handles forced re-login.
 */
package com.rennofen.mall.core.http;

import okhttp3.Request;

public interface ApiTokenCallback {
    Request addHead(Request originalRequest);
    void toLogin();
}
