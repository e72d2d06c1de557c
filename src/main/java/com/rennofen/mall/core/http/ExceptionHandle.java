/*
 * Maps any throwable from a request to a ResponeThrowable with a numeric code and a message from
 * the app's string resources. Retrofit HTTP failures, ServerException, JSON or parse errors,
 * refused connections, SSL handshake failures and timeouts each get their own branch. Anything
 * else becomes UNKNOWN and has its stack trace printed. ApiObserver also builds ResponeThrowable
 * directly from a response's business code, so the code field can hold either an ERROR constant or
 * a server-supplied number.
 */
package com.rennofen.mall.core.http;

import android.net.ParseException;

import com.rennofen.mall.core.R;
import com.blankj.utilcode.util.Utils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandle {

    /**
     * Local error codes that handleException places in ResponeThrowable.code. The number 1004 is
     * not assigned.
     */
    class ERROR{
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORD_ERROR = 1002;
        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;

        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;

        /**
         * 连接超时
         */
        public static final int TIMEOUT_ERROR = 1006;
    }

    private static final int HTTP_UNAUTHORIZED = 401;

    /**
     * 403 服务器拒绝访问
     */
    private static final int HTTP_FORBIDDEN = 403;

    /**
     * 404 请求地址错误
     */
    private static final int HTTP_NOT_FOUND = 404;

    /**
     * 408 请求超时
     */
    private static final int HTTP_TIMEOUT = 408;

    /**
     * 500 服务端错误
     */
    private static final int HTTP_SERVER_ERROR = 500;

    /**
     * 502 错误网关
     */
    private static final int HTTP_BAD_GATEWAY = 502;
    /**
     * 503 服务不可用
     */
    private static final int HTTP_UNAVAILABLE = 503;
    /**
     * 504 网关超时
     */
    private static final int HTTP_GATEWAY_TIMEOUT = 504;


    /**
     * 根据异常返回异常信息
     */
    public static ResponeThrowable handleException(Throwable e) {

        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ResponeThrowable ex = new ResponeThrowable(e, ERROR.HTTP_ERROR);
            // Every status, listed or not, reaches the same branch. The code stays HTTP_ERROR
            // (1003) and the message is the network-error string, so a 404 and a 503 give
            // identical results.
            switch (httpException.code()) {
                case HTTP_UNAUTHORIZED:
                case HTTP_FORBIDDEN:
                case HTTP_NOT_FOUND:
                case HTTP_TIMEOUT:
                case HTTP_SERVER_ERROR:
                case HTTP_BAD_GATEWAY:
                case HTTP_UNAVAILABLE:
                case HTTP_GATEWAY_TIMEOUT:
                default:
                    ex.message = Utils.getApp().getString(R.string.http_error_net);
                    break;
            }
            return ex;
        } else if (e instanceof ServerException) {
            ServerException resultException = (ServerException) e;
            // Code and message are copied from the fields set by whoever threw the exception.
            ResponeThrowable ex = new ResponeThrowable(resultException, resultException.code);
            ex.message = resultException.message;
            return ex;
        } else if (e instanceof JSONException
                || e instanceof ParseException) {
            ResponeThrowable ex = new ResponeThrowable(e, ERROR.PARSE_ERROR);
            ex.message = Utils.getApp().getString(R.string.http_error_parse);
            return ex;
        } else if (e instanceof ConnectException) {
            ResponeThrowable ex = new ResponeThrowable(e, ERROR.NETWORD_ERROR);
            ex.message = Utils.getApp().getString(R.string.http_error_connect);
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            ResponeThrowable ex = new ResponeThrowable(e, ERROR.SSL_ERROR);
            ex.message = Utils.getApp().getString(R.string.http_error_ssl);
            return ex;
        } else if (e instanceof ConnectTimeoutException) {
            ResponeThrowable ex = new ResponeThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.message = Utils.getApp().getString(R.string.http_error_timeout);
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            ResponeThrowable ex = new ResponeThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.message = Utils.getApp().getString(R.string.http_error_timeout);
            return ex;
        } else {
            // The fallback for any other throwable is UNKNOWN (1000).
            ResponeThrowable ex = new ResponeThrowable(e, ERROR.UNKNOWN);
            ex.message = Utils.getApp().getString(R.string.http_error_unknow);
            ex.printStackTrace();
            return ex;
        }
    }


    /**
     * 约定异常
     */
    public class ServerException extends RuntimeException {
        /**
         * As an inner non-static class, ServerException needs an enclosing ExceptionHandle
         * instance to be created.
         */
        public int code;
        public String message;
    }

    /**
     * The public message field is separate from Exception.getMessage. The (Throwable, code)
     * constructor leaves it null until handleException assigns it.
     */
    public static class ResponeThrowable extends Exception {
        public int code;
        public String message;

        /**
         * getMessage here comes from the wrapped cause, and message must be set afterwards.
         */
        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
        /**
         * Leaves code at 0.
         */
        public ResponeThrowable(String message) {
            super(message);
            this.message = message;
        }
        /**
         * Sets both getMessage and the message field to the same text, as ApiObserver relies on
         * for business errors.
         */
        public ResponeThrowable(int code, String message) {
            super(message);
            this.code = code;
            this.message=message;
        }
    }
}
