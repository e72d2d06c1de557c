/*
 * Wraps the Umeng share SDK in static helpers that each share one kind of content: an emoji, an
 * image from a bitmap, file, resource or URL, a mini program card, music, text, a link or a video.
 * Every method follows the same path. It swaps a null listener for the shared no-op listener,
 * builds a media object with a thumbnail, and hands it to a new ShareAction. The thumbnail usually
 * comes from the same source as the content, or else from the share_icon mipmap. All methods but
 * one open the SDK's share board, so the user picks a platform from a list. The overload that
 * takes a SHARE_MEDIA skips the board and shares straight to that platform. The static platform
 * list, board config and listener are read by every call.
 */
package com.cydavo.umeng;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.File;

public final class BaseShareUtil {

    /**
     * WEIXIN chat and WEIXIN_CIRCLE, the board list for most image, music, link and video shares;
     * the array is shared and static, so writing an element changes the board for every later call
     * that reads it.
     */
    private static SHARE_MEDIA[] defaultPlatforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE};
    /**
     * White board background, built once when the class loads; open() receives it only from the
     * two shareUrl overloads and shareVideoUrl, and the other board-opening methods call open()
     * without it.
     */
    private static ShareBoardConfig boardConfig = new ShareBoardConfig().setShareboardBackgroundColor(Color.parseColor("#ffffff"));
    // 未传入监听时使用的空监听
    private static UMShareListener defaultListener = new UMShareListener() {
        // All four callbacks are empty, so a caller that passes null hears nothing of start,
        // success, cancel or failure, and any Throwable given to onError is dropped.
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * emoji表情分享
     * @param emojiPath
     *          表情图片地址
     * @param listener
     *          分享监听
     */
    public static void shareEmoji(Activity act, String emojiPath, UMShareListener listener) {
        // The same fallback opens every method, so setCallback never receives null even when the
        // caller passes none.
        UMShareListener myListener = listener == null ? defaultListener : listener;

        // The emoji and its thumbnail are built from the same path, so the preview is the emoji
        // image itself; the path reaches the SDK unchecked.
        UMEmoji emoji = new UMEmoji(act, emojiPath);
        emoji.setThumb(new UMImage(act, emojiPath));

        // Emoji shares offer only WEIXIN on the board, not the two-entry defaultPlatforms list.
        new ShareAction(act).withMedia(emoji)
                .setDisplayList(SHARE_MEDIA.WEIXIN)
                .setCallback(myListener).open();
    }

    /**
     * 分享一个图片
     * @param bm
     *          图片bitmap
     * @param listener
     *          分享监听
     */
    public static void shareImageBitmap(Activity act, Bitmap bm, UMShareListener listener) {
        UMShareListener myListener = listener == null ? defaultListener : listener;
        //图片分享
        UMImage uMimage = new UMImage(act, bm);
        //缩略图
        uMimage.setThumb(new UMImage(act, bm));
        // The image and its thumbnail are two UMImage objects over the same bitmap; the board
        // offers defaultPlatforms and is opened without boardConfig.
        new ShareAction(act).withMedia(uMimage)
                .setDisplayList(defaultPlatforms)
                .setCallback(myListener).open();
    }

    /**
     * 分享一个图片
     * @param f
     *          图片文件
     * @param listener
     *          分享监听
     */
    public static void shareImageFile(Activity act, File f, UMShareListener listener) {
        UMShareListener myListener = listener == null ? defaultListener : listener;
        //图片分享
        UMImage uMimage = new UMImage(act, f);
        //缩略图
        uMimage.setThumb(new UMImage(act, f));
        // Same flow as the bitmap variant, with both UMImage objects built from the given File,
        // which is passed on without an existence check.
        new ShareAction(act).withMedia(uMimage)
                .setDisplayList(defaultPlatforms)
                .setCallback(myListener).open();
    }

    /**
     * 分享一个图片
     * @param resID
     *          图片资源id
     * @param listener
     *          分享监听
     */
    public static void shareImageLocal(Activity act, int resID, UMShareListener listener) {
        UMShareListener myListener = listener == null ? defaultListener : listener;
        //图片分享
        UMImage uMimage = new UMImage(act, resID);
        //缩略图
        uMimage.setThumb(new UMImage(act, resID));
        // resID is passed on unchecked, so 0 or an id that is not an image reaches the SDK as is.
        new ShareAction(act).withMedia(uMimage)
                .setDisplayList(defaultPlatforms)
                .setCallback(myListener).open();
    }

    /**
     * 分享一个图片
     * @param imgUrl
     *          图片链接
     * @param listener
     *          分享监听
     */
    public static void shareImageNet(Activity act, String imgUrl, UMShareListener listener) {
        UMShareListener myListener = listener == null ? defaultListener : listener;
        //图片分享
        UMImage uMimage = new UMImage(act, imgUrl);
        //缩略图
        uMimage.setThumb(new UMImage(act, imgUrl));
        // The same URL string backs both the image and its thumbnail; a null or empty imgUrl is
        // not rejected here.
        new ShareAction(act).withMedia(uMimage)
                .setDisplayList(defaultPlatforms)
                .setCallback(myListener).open();
    }

    /**
     * 分享小程序
     * @param appPageUrl
     *          兼容低版本的网页链接
     * @param title
     *          小程序消息的标题
     * @param description
     *          小程序消息的描述
     * @param path
     *          小程序页面路径
     * @param userName
     *          小程序原始ID
     * @param listener
     *          分享监听
     */
    public static void shareMINApp(Activity act, String appPageUrl, String title, String description, String path, String userName, UMShareListener listener) {
        UMShareListener myListener = listener == null ? defaultListener : listener;

        UMMin umMin = new UMMin(appPageUrl);
        // The thumbnail always comes from the bundled share_icon mipmap, not from the caller, so
        // every mini program card carries the same image.
        umMin.setThumb(new UMImage(act, R.mipmap.share_icon));//分享缩略图
        umMin.setTitle(title);
        umMin.setDescription(description);
        umMin.setPath(path);
        umMin.setUserName(userName);

        // Mini program cards are offered only on WEIXIN.
        new ShareAction(act).withMedia(umMin)
                .setDisplayList(SHARE_MEDIA.WEIXIN)
                .setCallback(myListener).open();
    }

    /**
     * 分享多张图片和文字
     * @param images
     *          图片链接
     * @param msg
     *          分享内容
     * @param listener
     *          分享监听
     */
    public static void shareMulImage(Activity act, String[] images, String msg, UMShareListener listener) {
        UMShareListener myListener = listener == null ? defaultListener : listener;
        // One slot per URL; a null images array throws NullPointerException here, and an empty one
        // leaves an empty media array, so only msg is passed on.
        UMImage[] imageArray = new UMImage[images.length];

        //图片分享
        for (int i = 0; i < images.length; i++) {
            UMImage uMimage = new UMImage(act, images[i]);
            // Each image serves as its own thumbnail; for example, images = {a, b} gives two
            // UMImage objects, and each one's thumbnail is built from its own URL.
            uMimage.setThumb(new UMImage(act, images[i]));
            imageArray[i] = uMimage;
        }

        // The text and all the images go into one action, offered only on QZONE and SINA rather
        // than defaultPlatforms.
        new ShareAction(act).withText(msg).withMedias(imageArray)
                .setDisplayList(SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.SINA)
                .setCallback(myListener).open();
    }

    /**
     * 分享音乐
     * @param musicUrl
     *          音乐链接
     * @param musicTitle
     *          音乐的标题
     * @param musicDesc
     *          音乐的描述
     * @param targetUrl 跳转链接
     * @param listener
     *          分享监听
     */
    public static void shareMusic(Activity act, String musicUrl, String musicTitle, String musicDesc, String targetUrl, UMShareListener listener) {
        UMShareListener myListener = listener == null ? defaultListener : listener;
        //音乐分享
        UMusic uMusic = new UMusic(musicUrl);
        uMusic.setTitle(musicTitle);// 音乐的标题
        // The thumbnail is the fixed share_icon mipmap whatever the music is, as it is for the
        // mini program, shareUrl with a title only, and shareVideo.
        uMusic.setThumb(new UMImage(act, R.mipmap.share_icon));// 音乐的缩略图
        uMusic.setDescription(musicDesc);//音乐的描述
        uMusic.setmTargetUrl(targetUrl);// 跳转链接

        // Music is offered on defaultPlatforms and the board is opened without boardConfig.
        new ShareAction(act).withMedia(uMusic)
                .setDisplayList(defaultPlatforms)
                .setCallback(myListener).open();
    }

    /**
     * 分享文字
     * @param msg   分享内容
     * @param listener
     *          分享监听
     */
    public static void shareText(Activity act, String msg, UMShareListener listener) {
        UMShareListener myListener = listener == null ? defaultListener : listener;

        // This is the only method that offers four platforms: both WEIXIN entries, QZONE and SINA.
        new ShareAction(act).withText(msg)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(myListener).open();
    }

    /**
     * 分享一个图片和文字
     * @param imgUrl
     *          图片链接
     * @param msg   分享内容
     * @param listener
     *          分享监听
     */
    public static void shareTextAndImage(Activity act, String imgUrl, String msg, UMShareListener listener) {
        UMShareListener myListener = listener == null ? defaultListener : listener;
        //图片分享
        UMImage uMimage = new UMImage(act, imgUrl);
        //缩略图
        uMimage.setThumb(new UMImage(act, imgUrl));

        // Text with one image is offered only on SINA.
        new ShareAction(act).withText(msg).withMedia(uMimage)
                .setDisplayList(SHARE_MEDIA.SINA)
                .setCallback(myListener).open();
    }

    /**
     * 分享一个链接
     * @param url
     *          分享链接
     * @param title
     *          链接标题
     * @param description
     *          链接描述
     * @param listener
     *          分享监听
     */
    public static void shareUrl(Activity act, String url, String title, String description, UMShareListener listener) {
        UMShareListener myListener = listener == null ? defaultListener : listener;
        //网页分享
        UMWeb web = new UMWeb(url);
        //链接的标题
        web.setTitle(title);
        //链接的缩略图
        web.setThumb(new UMImage(act, R.mipmap.share_icon));//图片
        //链接的简短描述
        web.setDescription(description);

        // Link cards from this overload always show share_icon and open the board styled by the
        // white boardConfig.
        new ShareAction(act).withMedia(web)
                .setDisplayList(defaultPlatforms)
                .setCallback(myListener).open(boardConfig);
    }

    /**
     * 分享视频
     * @param vedioUrl
     *          视频链接
     * @param title
     *          视频标题
     * @param desc
     *          视频描述
     * @param listener
     *          分享监听
     */
    public static void shareVideo(Activity act, String vedioUrl, String title, String desc, UMShareListener listener) {
        UMShareListener myListener = listener == null ? defaultListener : listener;
        //视频分享
        UMVideo umVideo = new UMVideo(vedioUrl);
        //视频的缩略图
        umVideo.setThumb(new UMImage(act, R.mipmap.share_icon));//图片
        //视频的标题
        umVideo.setTitle(title);
        //视频的描述
        umVideo.setDescription(desc);

        // The video is sent as a UMVideo with the fixed icon and the plain board, while
        // shareVideoUrl sends its link as a UMWeb page with the caller's thumbnail URL and
        // boardConfig.
        new ShareAction(act).withMedia(umVideo)
                .setDisplayList(defaultPlatforms)
                .setCallback(myListener).open();
    }

    /**
     * 分享视频链接
     * @param vedioUrl
     *          分享链接
     * @param title
     *          分享标题
     * @param desc
     *          分享描述
     * @param thumb
     *          分享的图标链接
     * @param listener
     *          分享监听
     */
    public static void shareVideoUrl(Activity act, String vedioUrl, String title, String desc, String thumb, UMShareListener listener) {
        UMShareListener myListener = listener == null ? defaultListener : listener;
        //网页分享
        UMWeb web = new UMWeb(vedioUrl);
        //链接的标题
        web.setTitle(title);
        //链接的缩略图
        web.setThumb(new UMImage(act, thumb));//图片
        //链接的简短描述
        web.setDescription(desc);

        // thumb is an image URL string, so the card's preview comes from the caller's link, not
        // from the bundled icon.
        new ShareAction(act).withMedia(web)
                .setDisplayList(defaultPlatforms)
                .setCallback(myListener).open(boardConfig);
    }

    /**
     * 分享一个bitmap图片到指定平台
     * @param bm
     *          图片bitmap
     * @param share_media
     *          分享平台
     * @param listener
     *          分享监听
     */
    public static void shareImageBitmap(Activity act, Bitmap bm, SHARE_MEDIA share_media, UMShareListener listener) {
        UMShareListener myListener = listener == null ? defaultListener : listener;
        //图片分享
        UMImage uMimage = new UMImage(act, bm);
        //缩略图
        uMimage.setThumb(new UMImage(act, bm));

        // setPlatform with share() sends straight to share_media without showing a board, so no
        // display list is set; a null share_media reaches the SDK unchecked.
        new ShareAction(act).withMedia(uMimage)
                .setPlatform(share_media)
                .setCallback(myListener).share();
    }

    /**
     * 分享一个链接
     * @param url
     *          分享链接
     * @param title
     *          链接标题
     * @param description
     *          链接描述
     * @param bitmapThumb
     *          缩略图bitmap
     * @param listener
     *          分享监听
     */
    public static void shareUrl(Activity act, String url, String title, String description, Bitmap bitmapThumb, UMShareListener listener) {
        UMShareListener myListener = listener == null ? defaultListener : listener;
        //网页分享
        UMWeb web = new UMWeb(url);
        //链接的标题
        web.setTitle(title);
        //链接的缩略图
        web.setThumb(new UMImage(act, bitmapThumb));//图片
        //链接的简短描述
        web.setDescription(description);

        // Same as the other shareUrl except that the thumbnail wraps the caller's bitmap; a null
        // bitmapThumb goes into UMImage unchecked.
        new ShareAction(act).withMedia(web)
                .setDisplayList(defaultPlatforms)
                .setCallback(myListener).open(boardConfig);
    }

    /**
     * 分享一个图片
     * @param bm
     *          图片bitmap
     * @param config
     *          分享面板配置
     * @param listener
     *          分享监听
     */
    public static void shareImageBitmap(Activity act, Bitmap bm, ShareBoardConfig config, UMShareListener listener) {
        UMShareListener myListener = listener == null ? defaultListener : listener;
        //图片分享
        UMImage uMimage = new UMImage(act, bm);
        //缩略图
        uMimage.setThumb(new UMImage(act, bm));

        // The caller's config takes the place of boardConfig and is passed to open() as is, null
        // included.
        new ShareAction(act).withMedia(uMimage)
                .setDisplayList(defaultPlatforms)
                .setCallback(myListener).open(config);
    }
}
