/*
 * Renders text into square QR code bitmaps with ZXing, optionally with a logo drawn over the
 * center. Each variant encodes the content into a BitMatrix of the requested pixel size. It maps
 * set modules to opaque black and the rest to opaque white in a row-major pixel array, then copies
 * that array into an ARGB_8888 bitmap. An encoding failure is printed and yields null.
 */
package com.rennofen.mall.core.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.blankj.utilcode.util.SizeUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

/**
 * 二维码工具类
 */
public class QrcodeUtil {
    /**
     * Half the logo's side in pixels; each logo call overwrites it with size / 10, so it is state
     * shared across calls.
     */
    private static int logoHalfSize = 50;

    /**
     * 生成二维码
     */
    public static Bitmap createQrcode(String contentStr) {
        // The default side is 500 dp converted to pixels for the current screen density.
        return createQrcode(contentStr, SizeUtils.dp2px(500));
    }

    /**
     * 生成二维码
     */
    public static Bitmap createQrcode(String contentStr, int size) {
        Bitmap bitmap = null;
        try {
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // The UTF-8 hint lets non-ASCII content, such as Chinese text, be encoded.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 生成二维码

            BitMatrix bitMatrix = new QRCodeWriter().encode(contentStr, BarcodeFormat.QR_CODE, size, size, hst);
            int[] pixels = new int[size * size];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Row-major index: pixel (x, y) sits at y * size + x, matching the stride
                        // passed to setPixels.
                        pixels[y * size + x] = 0xff000000;
                    } else {
                        pixels[y * size + x] = 0xffffffff;
                    }
                }
            }

            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // 返回二维码图片
        return bitmap;
    }

    /**
     * 生成二维码 要转换的地址或字符串 可以是中文
     */
    public static Bitmap createQRCodeWithLogo(String contentStr, Bitmap logo) {
        return createQRCodeWithLogo(contentStr, SizeUtils.dp2px(500), logo);
    }

    /**
     * 生成二维码 要转换的地址或字符串 可以是中文
     */
    public static Bitmap createQRCodeWithLogo(String contentStr, int size, Bitmap logo) {

        Bitmap bitmap = null;

        try {

            // The logo spans one fifth of the side. For size 1000 it is scaled to 200x200 and
            // covers x and y from 401 to 599, about 4 percent of the area, within what level H
            // correction recovers.
            logoHalfSize = size / 10;

            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

            // 设置二维码扫出后地址的容错性，可以被遮掩部分达到30%，扫出后还能清晰辨认，
            // ErrorCorrectionLevel.L为7% ErrorCorrectionLevel.M为15%
            // ErrorCorrectionLevel.Q为25% ErrorCorrectionLevel.H为30%
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            // 生成二维码
            BitMatrix bitMatrix = new QRCodeWriter().encode(contentStr, BarcodeFormat.QR_CODE, size, size, hst);

            // 此处也可以直接return bitMatrix
            // 下面的代码是为了在生成后的二维码中间放图片
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();

            // Scales the logo to 2 * logoHalfSize on each side regardless of its aspect ratio;
            // logo must be non-null, since its size is read here.
            Matrix logoMatrix = new Matrix();
            // 设置logo的图片大小
            logoMatrix.setScale(logoHalfSize * 2 / (float) logo.getWidth(), logoHalfSize * 2 / (float) logo.getHeight());
            Bitmap bp = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), logoMatrix, false);

            int[] pixels = new int[size * size];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Strict bounds keep lookups inside the scaled logo: x - width / 2 +
                    // logoHalfSize runs from 1 up to 2 * logoHalfSize - 1, and logo pixels are
                    // copied with their own alpha.
                    if (x > width / 2 - logoHalfSize && x < width / 2 + logoHalfSize && y > height / 2 - logoHalfSize && y < height / 2 + logoHalfSize) {
                        pixels[y * width + x] = bp.getPixel(x - width / 2 + logoHalfSize, y - height / 2 + logoHalfSize);
                    } else if (bitMatrix.get(x, y)) {
                        pixels[y * size + x] = 0xff000000;
                    } else {
                        pixels[y * size + x] = 0xffffffff;
                    }
                }
            }

            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);

        } catch (WriterException e) {
            // The error is only printed, and the caller gets null.
            e.printStackTrace();
        }
        // 返回二维码图片
        return bitmap;
    }
}
