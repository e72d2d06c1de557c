/*
 * Wraps Glide loading for the app's image views. Each load method builds RequestOptions from the
 * target view's placeholder, error, crop and blur settings, falling back to the defaults stored by
 * initialize, and then starts a request into the view. Download helpers fetch a Bitmap or File,
 * either through a listener or by blocking the calling thread. Memory-cache clearing and trimming
 * run only on the main thread, while disk-cache clearing is moved off it. It also builds an
 * OkHttpClient whose certificate and hostname checks defer to the platform defaults.
 */
package com.rennofen.mall.core.image;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.Patterns;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;

import java.io.File;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class ImageHelper {

    private static final String TAG = "ImageHelper";

    /**
     * Default placeholder and error drawables set by initialize; null means no default, and a
     * view's own setting wins over these.
     */
    private static Integer loadingImageResId;
    private static Integer failureImageResId;
    private static Integer retryImageResId;

    /**
     * Glide初始化
     *
     * @param loadingImageDrawableId 默认加载时的预览图资源ID
     * @param failureImageDrawableId 默认加载失败时的预览图资源ID
     */
    public static void initialize(Integer loadingImageDrawableId, Integer
            failureImageDrawableId) {
        // Only requests built after this call pick up the new defaults, since getRequestOptions
        // reads these fields when it builds each request.
        loadingImageResId = loadingImageDrawableId;
        failureImageResId = failureImageDrawableId;
    }

    public static void onTrimMemory(Context context, int level) {
        // The user interface has moved to the background.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            // Hiding the UI drops the whole memory cache, and the trim below still runs for the
            // same level.
            clearImageMemoryCache(context);
        }

        trimImageMemoryCache(context, level);
    }

    public static void onLowMemory(Context context) {
        // Does nothing when called off the main thread, as clearImageMemoryCache checks.
        clearImageMemoryCache(context);
    }

    public static void obtainImage(Context context, String url, TTImageView imageView) {
        // Passing 0 for width and height leaves the size unset, so Glide sizes the image to the
        // view.
        obtainImage(context, url, imageView, 0, 0);
    }

    public static void obtainImageOss(Context context, String url, TTImageView imageView) {
        String imgUrl = url;
        // The OSS processing suffix is added only to non-empty strings that match a web URL
        // pattern, so a local path or an empty string is passed on unchanged.
        if (!StringUtils.isEmpty(imgUrl) && Patterns.WEB_URL.matcher(imgUrl).matches()) {
            imgUrl += "?x-oss-process=image/resize,p_40/quality,q_80";
        }

        obtainImage(context, imgUrl, imageView, 0, 0);
    }

    public static void obtainResourceImage(Context context, @DrawableRes int resId, TTImageView imageView) {
        RequestOptions requestOptions = getRequestOptions(context, imageView);
        // A 200 ms cross-fade; enabling cross-fade lets the placeholder fade out while the image
        // fades in.
        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder(200).setCrossFadeEnabled(true).build();

        // thumbnail(0.4f) also loads a copy at 0.4 times the target size and shows it until the
        // full image is ready.
        GlideApp.with(context).load(resId).thumbnail(0.4f)
                .transition(DrawableTransitionOptions.with(factory))
                .set(GifOptions.DECODE_FORMAT, DecodeFormat.DEFAULT)
                .apply(requestOptions).into(imageView);
    }

    public static void obtainImageFromLocal(Context context, String fileName, TTImageView imageView) {
        // An empty or null name is logged and ignored, so the view keeps whatever it showed
        // before.
        if (TextUtils.isEmpty(fileName)) {
            LogUtils.e("obtainImageFromLocal method:", "fileName is null");
            return;
        }

        // The name is prefixed with the file scheme, so it must be an absolute path for the URI to
        // point at the file.
        Uri imgUri = Uri.parse("file://" + fileName);
        RequestOptions requestOptions = getRequestOptions(context, imageView);
        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder(200).setCrossFadeEnabled(true).build();

        GlideApp.with(context).load(imgUri).thumbnail(0.4f)
                .transition(DrawableTransitionOptions.with(factory))
                .set(GifOptions.DECODE_FORMAT, DecodeFormat.DEFAULT)
                .apply(requestOptions).into(imageView);
    }

    public static void obtainImage(Context context, String url, TTImageView imageView, int width,
                                   int height) {
        RequestOptions requestOptions = getRequestOptions(context, imageView, width, height);
        // Unlike the resource and local-file loaders, this path sets no cross-fade transition.
        GlideApp.with(context).load(url).thumbnail(0.4f)
                .set(GifOptions.DECODE_FORMAT, DecodeFormat.DEFAULT)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Each option call returns the options to use next, which is why the result is reassigned at
     * every step.
     */
    @SuppressLint("CheckResult")
    private static RequestOptions getRequestOptions(Context context, TTImageView imageView, int
            imageWidth, int imageHeight) {
        RequestOptions requestOptions = new RequestOptions();
        // A null view gets plain options, without even the stored default placeholder or error
        // image.
        if (imageView == null) {
            return requestOptions;
        }

        if (imageView.getLoadingImageResId() != null) {
            requestOptions = requestOptions.placeholder(imageView.getLoadingImageResId());
        } else if (loadingImageResId != null) {
            requestOptions = requestOptions.placeholder(loadingImageResId);
        }

        if (imageView.getFailureImageResId() != null) {
            requestOptions = requestOptions.error(imageView.getFailureImageResId());
        } else if (failureImageResId != null) {
            requestOptions = requestOptions.error(failureImageResId);
        }

        // Without blur: a circle crop, or a center crop plus rounded corners converted from dp to
        // px, or no transform. Circle wins when both circle and corners are set.
        if (imageView.getBlurRadius() == null) {
            if (imageView.isRoundAsCircle()) {
                requestOptions = requestOptions.transform(new CircleCrop());
            } else if (imageView.getRoundCorners() != null) {
                requestOptions = requestOptions.transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px
                        (imageView.getRoundCorners())));
            }
        } else {
            // With blur, transforms run in the order given, so the crop is applied first and the
            // blur last. Blur is applied alone when neither circle nor corners is set.
            if (imageView.isRoundAsCircle()) {
                requestOptions = requestOptions.transforms(new CircleCrop(), new BlurTransformation
                        (imageView.getBlurRadius()));
            } else if (imageView.getRoundCorners() != null) {
                requestOptions = requestOptions.transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px
                        (imageView.getRoundCorners())), new BlurTransformation(imageView.getBlurRadius()));
            } else {
                requestOptions = requestOptions.transform(new BlurTransformation(imageView.getBlurRadius()));
            }
        }

        // The size is forced only when both sides are positive; for example 300 by 0 leaves Glide
        // to size from the view.
        if (imageWidth > 0 && imageHeight > 0) {
            requestOptions = requestOptions.override(imageWidth, imageHeight);
        }

        return requestOptions;
    }

    private static RequestOptions getRequestOptions(Context context, TTImageView imageView) {
        return getRequestOptions(context, imageView, 0, 0);
    }

    @MainThread
    public static void downloadImage(Context context, String url, final ImageRequestListener<Bitmap> listener) {
        // The listener is called only on success, because only onResourceReady is overridden; a
        // failed load gives no callback.
        GlideApp.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap>
                    transition) {
                if (listener != null) {
                    listener.onImageRequestFinish(resource);
                }
            }
        });
    }

    @WorkerThread
    public static File downloadImageByCurrentThread(Context context, String url) throws ExecutionException,
            InterruptedException {
        // submit() starts the load without a view target, and get() blocks until it ends, throwing
        // ExecutionException if it fails, so this must not run on the main thread.
        return GlideApp.with(context).asFile().load(url).submit().get();
    }

    public static void downloadFile(Context context, String url, final ImageRequestListener<File> listener) {
        // As in downloadImage, the listener hears only of success, and gets the file Glide
        // downloaded.
        Glide.with(context).asFile().load(url).into(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, Transition<? super File> transition) {
                if (listener != null) {
                    listener.onImageRequestFinish(resource);
                }
            }
        });
    }

    public static void clearImageMemoryCache(Context context) {
        try {
            //只能在主线程执行
            if (Util.isOnMainThread()) {
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trimImageMemoryCache(Context context, int level) {
        try {
            //只能在主线程执行
            if (Util.isOnMainThread()) {
                // Called from a background thread, this does nothing at all.
                Glide.get(context).trimMemory(level);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearCache(Context context) {
        // Disk clearing may run on a new thread and still be in progress when this returns, while
        // memory clearing happens at once, but only on the main thread.
        clearImageDiskCache(context);
        clearImageMemoryCache(context);
    }

    public void clearImageDiskCache(final Context context) {
        try {
            // Glide's disk cache must be cleared off the main thread, so a main-thread call hands
            // the work to a new thread, and other threads clear it in place.
            if (Util.isOnMainThread()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a client whose TLS socket factory uses a wrapping trust manager, with 20 second
     * connect and read timeouts.
     */
    public static OkHttpClient  getUnsafeOkHttpClient() {
        try {
            // 创建一个使用系统默认证书校验的证书信任管理器。
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            // Initializing with a null KeyStore makes the factory use the system's trusted
            // certificates. The first manager is cast to X509TrustManager, and if the cast fails
            // the error is rethrown below.
            final X509TrustManager defaultTrustManager =
                    (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            final TrustManager[] trustAllCerts = new TrustManager[] {
                    new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(java.security.cert.X509Certificate[] chain,
                                                       String authType) throws CertificateException {
                        }

                        @Override
                        public void checkServerTrusted(java.security.cert.X509Certificate[] chain,
                                                       String authType) throws CertificateException {
                            // Server chains are checked by the system default manager, which
                            // throws CertificateException if the chain is not trusted.
                            defaultTrustManager.checkServerTrusted(chain, authType);
                        }

                        @Override
                        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                            return defaultTrustManager.getAcceptedIssuers();
                        }
                    }
            };

            // 安装信任管理器
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new java.security.SecureRandom());

            // 用上面得到的信任管理器创建一个ssl套接字工厂
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            //创建一个HostnameVerifier
            HostnameVerifier  hostnameVerifier = new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // Hostnames are checked by the platform's default HTTPS verifier.
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            };

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp needs the same trust manager that backs the socket factory, so the wrapper in
            // slot 0 is passed.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustAllCerts[0]);
            builder.hostnameVerifier(hostnameVerifier);

            builder.connectTimeout(20, TimeUnit.SECONDS);//设置连接超时时间
            builder.readTimeout(20, TimeUnit.SECONDS);//设置读取超时时间
            return builder.build();
        } catch (Exception e) {
            // Checked exceptions from the factory and context setup are wrapped, so callers get a
            // RuntimeException instead of a client.
            throw new RuntimeException(e);
        }
    }


}
