/*
 * Encodes strings into square QR code Bitmaps with ZXing's QRCodeWriter, using UTF-8 as the
 * character set. The three public builders differ in post-processing: the plain one trims the
 * white border, the padded one rebuilds it with a chosen margin, and the logo one paints a scaled
 * logo over the centre at the highest error-correction level. Each flattens the BitMatrix into a
 * row-major ARGB array, where set modules are opaque black and the rest opaque white, then copies
 * it into an ARGB_8888 Bitmap. On WriterException they print the trace and return null. logoSize
 * is a static field overwritten by every logo call.
 */
package com.sohu.businesslibrary.commonLib.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QRCodeUtil {
    /**
     * logo 的半边长，生成带logo的二维码时按二维码大小的1/10设置
     */
    private static int logoSize = 50;

    /**
     * 添加白边
     *
     * @param matrix 原始矩阵
     * @param margin 边距
     * @return 加上白边后的矩阵
     */
    private static BitMatrix addMargin(BitMatrix matrix, int margin) {
        // getEnclosingRectangle returns {left, top, width, height} of the set modules. The new
        // matrix is that box plus margin on each side. For example, a 450×450 box at (25,25) with
        // margin 10 gives 470×470, and source (25,25) lands at (10,10).
        int m = margin * 2;
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2] + m;
        int resHeight = rec[3] + m;
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight); // 资源位图
        resMatrix.clear();
        // Loop bounds skip the margin band, which stays clear from the clear() call, giving the
        // white border.
        for (int i = margin; i < resWidth - margin; i++) {
            for (int j = margin; j < resHeight - margin; j++) {
                if (matrix.get(i - margin + rec[0], j - margin + rec[1])) {
                    resMatrix.set(i, j);
                }
            }
        }
        return resMatrix;
    }

    /**
     * 生成默认大小(500)的简单二维码
     *
     * @param content 字符串内容
     * @return 位图
     */
    public static Bitmap createQRCode(String content) {
        // Delegates with a 500-pixel request; the final size is smaller because trimMatrix removes
        // the quiet zone.
        return createQRCodeBitmap(content, 500);
    }

    /**
     * 生成简单二维码
     *
     * @param content 字符串内容
     * @param size    二维码大小
     * @return 生成二维码
     * 这里自己设置宽高，暂时生成的二维码是正方形。
     */
    public static Bitmap createQRCodeBitmap(String content, int size) {
        // 编码转换
        String contentEncoding = "utf-8";
        // 编码参数
        Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
        hst.put(EncodeHintType.CHARACTER_SET, contentEncoding);
        try {
            QRCodeWriter writer = new QRCodeWriter();
            // 生成二维矩阵,并去除四边的白边
            BitMatrix bitMatrix = writer.encode(content,
                    BarcodeFormat.QR_CODE, size, size, hst);
            // After trimming, the width is the code's own extent plus one, not the requested size.
            bitMatrix = trimMatrix(bitMatrix);
            int width = bitMatrix.getWidth();
            // The encoded matrix is square, so the height is taken from the width.
            int height = width;

            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Row-major index: pixel (x=3, y=2) in a 450-wide image goes to 2*450+3 =
                        // 903.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);

            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * 生成默认大小(500)的带logo的二维码
     *
     * @param content 字符串内容
     * @param logo    logo bitmap对象
     * @return 位图
     */
    public static Bitmap createDefaultQRCodeWithLogo(String content, Bitmap logo) {
        return createQRCodeWithLogo(content, 500, logo);
    }

    /**
     * 生成带logo的二维码
     *
     * @param content 字符串内容
     * @param size    二维码大小
     * @param logo    logo bitmap对象
     * @return 位图
     * 这里自己设置宽高，暂时生成的二维码是正方形。
     */
    public static Bitmap createQRCodeWithLogo(String content, int size, Bitmap logo) {
        try {
            QRCodeWriter writer = new QRCodeWriter();

            // logo半边长为二维码大小的1/10
            logoSize = size / 10;

            // 把输入的文本转为二维码
            // 编码转换
            String contentEncoding = "utf-8";
            // 编码参数
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            hst.put(EncodeHintType.CHARACTER_SET, contentEncoding);
            // 设置为最高纠错级别
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            BitMatrix matrix = writer.encode(content,
                    BarcodeFormat.QR_CODE, size, size, hst);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // 二维码中心点
            int halfW = width / 2;
            int halfH = height / 2;


            int width1 = matrix.getWidth();
            int height1 = width1;

            Matrix m = new Matrix();
            // Scale factors make the logo exactly 2*logoSize on each side. For example, a 200×200
            // logo with logoSize 50 gets sx = sy = 0.5 and becomes 100×100.
            float sx = (float) 2 * logoSize / logo.getWidth();
            float sy = (float) 2 * logoSize / logo.getHeight();
            m.setScale(sx, sy);// 设置缩放信息
            // 将logo图片按martix设置的信息缩放
            Bitmap logoScale = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(),
                    logo.getHeight(), m, false);

            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width1 * height1];
            for (int y = 0; y < height1; y++) {
                for (int x = 0; x < width1; x++) {
                    // The bounds are strict, so the covered square spans 2*logoSize-1 pixels per
                    // side. With halfW 250 and logoSize 50, x runs 201..299 and maps to logo
                    // columns 1..99, always inside the 100-pixel scaled logo.
                    if (x > halfW - logoSize && x < halfW + logoSize
                            && y > halfH - logoSize && y < halfH + logoSize) {
                        pixels[y * width + x] = logoScale.getPixel(x - halfW
                                + logoSize, y - halfH + logoSize);
                    } else {
                        // Outside the logo square, modules are drawn as in the plain builder, but
                        // without trimming, so the quiet zone from encode is kept.
                        if (matrix.get(x, y)) {
                            pixels[y * width1 + x] = 0xff000000;
                        } else {
                            pixels[y * width1 + x] = 0xffffffff;
                        }
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width1, height1,
                    Bitmap.Config.ARGB_8888);

            bitmap.setPixels(pixels, 0, width1, 0, 0, width1, height1);
            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 生成带边距值的二维码
     *
     * @param content 字符串内容
     * @param size    二维码大小
     * @param margin  边距
     * @return 位图
     * 这里自己设置宽高，暂时生成的二维码是正方形。
     */
    public static Bitmap createQRCodeWithPadding(String content, int size, int margin) {
        // 编码转换
        String contentEncoding = "utf-8";
        // 编码参数
        Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
        hst.put(EncodeHintType.CHARACTER_SET, contentEncoding);
        try {
            QRCodeWriter writer = new QRCodeWriter();
            // 生成二维矩阵,再添加边距
            BitMatrix bitMatrix = writer.encode(content,
                    BarcodeFormat.QR_CODE, size, size, hst);
            // The border from encode is replaced by exactly margin pixels per side, so the output
            // side is enclosing width + 2*margin rather than size.
            bitMatrix = addMargin(bitMatrix, margin);
            int width = bitMatrix.getWidth();
            int height = width;

            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {

                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);

            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();

        }
        return null;
    }


    /**
     * 将矩阵四边的白边去除
     *
     * @param matrix 原始矩阵
     * @return 去除白边后的矩阵
     */
    private static BitMatrix trimMatrix(BitMatrix matrix) {
        int[] rec = matrix.getEnclosingRectangle();
        // Copies the enclosing box plus one more column and row from the source, starting at its
        // left/top corner.
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }
}
