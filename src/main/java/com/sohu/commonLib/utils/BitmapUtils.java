/*
 * Static helpers decode, scale, compress, rotate, blur, round, frame and join Android bitmaps, and
 * write them to files or byte arrays. The sampled decoders work in two passes: a bounds-only
 * decode fills outWidth and outHeight, a sample size is chosen from them, and a second decode
 * reads the pixels. Byte limits are met by re-encoding JPEG at quality lowered in steps of 10
 * until the output fits. The three instance methods chain these static steps into decode-and-save
 * jobs, and several methods near the end only forward to the main ones under other names.
 */
package com.sohu.commonLib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Base64;
import android.view.View;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap处理类
 *
 */
public class BitmapUtils {

    /**
     * 采用自动计算采样值的方式
     *
     * @param sourcePath
     * @return
     */
    public static Bitmap decodeSampledFile(String sourcePath) {
        // The target is about 16384 pixels at most: the bounds pass reads the size,
        // calculatePowerOfTwoSampleSize picks the factor, and the pixel pass decodes in RGB_565,
        // two bytes per pixel.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 若明确inPurgeable为false,BitmapFactory.decodeFile，
        // opts则被忽略。设置为false可以提高回收器的频次但降低性能。
        options.inPurgeable = true;
        options.inInputShareable = true;
        // 解码图像尺寸并创建选项参数
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, options);
        // 根据屏幕的尺寸计算挑选参数
        final int minSideLength = -1;
        // With minSideLength -1 only the pixel cap counts. For 4000x3000, sqrt(12,000,000/16384)
        // is about 27.06, which rounds up to 28 and then to the multiple of 8 above it, 32, giving
        // about 125x93 pixels.
        final int maxNumOfPixels = 16384;
        options.inSampleSize = calculatePowerOfTwoSampleSize(options,
                minSideLength, maxNumOfPixels);
        // 设置inJustDecodeBounds为false，以使BitmapFactory能将位图数据解码到内存
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(sourcePath, options);
    }
    /**
     * 根据生成的系数判断系数是不是2的n次幂
     * 系数一直不为2的n次方，不会获得最佳降采样系数, 图片的压缩比例不同。
     * @param options
     * @param minSideLength
     * @param maxNumOfPixels
     * @return
     */
    public static int calculatePowerOfTwoSampleSize(
            BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        // The raw factor is rounded up: to a power of two when it is at most 8, otherwise to a
        // multiple of 8. So 3 becomes 4, 8 stays 8, 9 becomes 16, and a raw 0 gives 1.
        int initialSize = calculateRawSampleSize(options, minSideLength,
                maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }
    /**
     * 生成缩放系数
     * @param options
     * @param minSideLength
     * @param maxNumOfPixels
     * @return
     */
    private static int calculateRawSampleSize(BitmapFactory.Options options,
                                              int minSideLength, int maxNumOfPixels) {
        // lowerBound is the smallest factor that brings width*height down to maxNumOfPixels, and
        // upperBound is the largest that keeps both sides at least minSideLength. A value of -1
        // turns either limit off, and with no minSideLength the upper bound is 128.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math
                .ceil(Math.sqrt((double) width * height / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(
                Math.floor((double) width / minSideLength),
                Math.floor((double) height / minSideLength));
        // When the two limits conflict, the pixel cap wins. Otherwise a set minSideLength decides,
        // even when lowerBound is smaller.
        if (upperBound < lowerBound)
            return lowerBound;
        if ((maxNumOfPixels == -1) && (minSideLength == -1))
            return 1;
        else if (minSideLength == -1)
            return lowerBound;
        else
            return upperBound;
    }

    /**
     * 保存图片到指定文件
     *
     * @param bitmap 要保存的图片
     * @param destFile 要保存的文件
     * @throws FileNotFoundException
     */
    public static void saveBitmapToFile(Bitmap bitmap, String destFile) throws FileNotFoundException {
        // The stream is opened before the try, so a missing directory throws FileNotFoundException
        // to the caller. Compress and flush errors are only printed, and the stream is still
        // closed in finally. JPEG output keeps no alpha.
        FileOutputStream fOut = new FileOutputStream(destFile);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 采用指定宽度、高度的方式
     *
     * @param sourcePath
     * @param width
     * @param height
     * @return
     */
    public static Bitmap decodeFileScaled(String sourcePath, float width, float height) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        // This pass only fills outWidth and outHeight; bmp is replaced by the real decode below.
        Bitmap bmp = BitmapFactory.decodeFile(sourcePath, opts);
        opts.inJustDecodeBounds = false;
        int w = opts.outWidth;
        int h = opts.outHeight;

        int size = 0;
        // Only the longer side is compared, and the ratio is truncated. 4000x3000 with width 1000
        // gives 4, while 1900 wide gives 1. A square image is compared by its height.
        if (w > h && w > width) {
            size = (int) (opts.outWidth / width);
        } else if (w <= h && h > height) {
            size = (int) (opts.outHeight / height);
        }
        // When the longer side already fits, size stays 0 and becomes 1, so the image is decoded
        // at full size and never enlarged.
        if (size <= 0)
            size = 1;
        opts.inSampleSize = size;

        bmp = BitmapFactory.decodeFile(sourcePath, opts);
        return bmp;
    }

    /**
     * 压缩到指定宽、高
     *
     * @param bitmap
     * @return
     */
    public static Bitmap compressBitmapScaled(Bitmap bitmap, float width, float height) {
        // The bitmap is re-encoded as JPEG, and the quality drops once to 50 when the result is
        // over 1024 KB. Those bytes are then decoded with the same longest-side sampling as
        // decodeFileScaled, and the input bitmap is not recycled.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        // The division is integer: 1,049,600 bytes counts as 1025 KB and triggers quality 50,
        // while 1,049,599 bytes counts as 1024 and does not.
        if ((baos.toByteArray().length / 1024) > 1024) {// 判断如果图片大于1M,进行压缩
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);// 这里以50的质量压缩，把压缩后的数据存放到baos中
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(
                baos.toByteArray());
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        bitmap = BitmapFactory.decodeStream(isBm, null, opts);

        opts.inJustDecodeBounds = false;
        int w = opts.outWidth;
        int h = opts.outHeight;
        int size = 0;
        if (w > h && w > width) {
            size = (int) (opts.outWidth / width);
        } else if (w <= h && h > height) {
            size = (int) (opts.outHeight / height);
        }
        if (size <= 0)
            size = 1;
        opts.inSampleSize = size;
        // The bounds pass has already read from the first stream, so the pixel pass needs a new
        // stream over the same bytes.
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, opts);
        return bitmap;
    }

    /**
     * 压缩到指定大小并保存到文件
     *
     * @param bitmap
     * @param maxSize 单位kb
     */
    public static void saveBitmapCompressed(Bitmap bitmap, String destFile, int maxSize) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Quality steps through 100, 90 and so on down to 0 until the size in whole KB is at most
        // maxSize. At 0 the loop stops and writes what it has, so the file can exceed maxSize.
        // With maxSize 200, an encoding of 350 KB at 100 and 180 KB at 90 stops after one step.
        int size = 100;
        while ((baos.toByteArray().length / 1024) > maxSize && size > 0) {// 判断如果图片大于maxSize,继续压缩
            baos.reset();
            size -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, size, baos);// 每次降低10的质量，把压缩后的数据存放到baos中
        }
        // Errors while opening or writing destFile propagate as IOException.
        FileOutputStream outPut = new FileOutputStream(destFile);
        outPut.write(baos.toByteArray());
        outPut.flush();
        outPut.close();
    }

    /**
     * 压缩到指定大小
     *
     * @param bitmap
     * @param maxSize 单位kb
     * @return
     */
    public static byte[] compressBitmapToBytes(Bitmap bitmap, int maxSize) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // The quality loop is the same as in saveBitmapCompressed, returning the bytes instead of
        // writing a file. maxSize is in KB, so 0 or less keeps lowering quality until the output
        // is under 1024 bytes or quality reaches 0.
        int size = 100;
        while ((baos.toByteArray().length / 1024) > maxSize && size > 0) {// 判断如果图片大于maxSize,继续压缩
            baos.reset();
            size -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, size, baos);// 每次降低10的质量，把压缩后的数据存放到baos中
        }
        return baos.toByteArray();
    }

    /**
     * 压缩图片文件到相应大小
     *
     * @param sourcePath
     * @param destFile
     * @param maxSize
     * @param deleteSource
     * @throws IOException
     */
    public void compressImageFile(String sourcePath, String destFile, int maxSize, boolean deleteSource) throws IOException {
        // The sampled RGB_565 decode runs before the size loop, so the output is reduced in pixels
        // as well as bytes. The source is deleted only after saveBitmapCompressed returns; an
        // exception, including a null decode, leaves it in place.
        Bitmap bitmap = decodeSampledFile(sourcePath);
        saveBitmapCompressed(bitmap, destFile, maxSize);
        if (deleteSource) {
            File file = new File(sourcePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 压缩到指定宽、高
     *
     * @param bitmap
     */
    public void saveScaledBitmap(Bitmap bitmap, String destFile, float width, float height) throws FileNotFoundException {
        // Reassigning bitmap only changes the local reference; the caller's bitmap is not
        // recycled.
        bitmap = compressBitmapScaled(bitmap, width, height);
        saveBitmapToFile(bitmap, destFile);
    }

    /**
     * 缩放图片到指定宽、高
     *
     * @param sourcePath
     * @param destFile
     * @param width
     * @param height
     * @param deleteSource
     * @throws FileNotFoundException
     */
    public void scaleImageFile(String sourcePath, String destFile, float width, float height, boolean deleteSource) throws FileNotFoundException {
        // Deletion follows once saveBitmapToFile returns, and only a FileNotFoundException from
        // opening destFile stops it.
        Bitmap bitmap = decodeFileScaled(sourcePath, width, height);
        saveBitmapToFile(bitmap, destFile);
        if (deleteSource) {
            File file = new File(sourcePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 进行图片的缩放（支持任意长宽）
     *
     * @param bitmap
     * @param nWidth
     * @param nHeight
     * @return
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, double nWidth, double nHeight) {

        // 得到图片的宽，高
        float width = bitmap.getWidth();
        // Each axis is scaled on its own to nWidth by nHeight, so the aspect ratio changes when
        // the factors differ. For example, 200x100 scaled to 100x100 uses factors 0.5 and 1.0, and
        // the filter flag smooths the result.
        float height = bitmap.getHeight();

        Matrix matrix = new Matrix();
        // scaleWidht和scaleHeight为缩放系数
        float scaleWidht = (float) (nWidth) / width;
        float scaleHeight = (float) (nHeight) / height;
        matrix.postScale(scaleWidht, scaleHeight);
        // 创建新的图片
        Bitmap newBitMap = Bitmap.createBitmap(bitmap, 0, 0, (int) width,
                (int) height, matrix, true);
        return newBitMap;
    }

    public static Bitmap setBitmapAlpha(Bitmap bmp, int alphaPercent) {
        // Every pixel's alpha is replaced, not multiplied, so fully transparent pixels become
        // visible with their stored colour. alphaPercent 50 gives 50*255/100 = 127 in the top
        // byte. Values outside 0..100 are not clamped, and only the low 8 bits of the product
        // survive the shift. The result is a new ARGB_8888 bitmap.
        int[] argb = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(argb, 0, bmp.getWidth(), 0, 0, bmp.getWidth(),
                bmp.getHeight());// 获得图片的ARGB值
        alphaPercent = alphaPercent * 255 / 100;
        for (int i = 0; i < argb.length; i++) {
            argb[i] = (alphaPercent << 24) | (argb[i] & 0x00FFFFFF);// 修改最高8位(alpha)的值
        }
        bmp = Bitmap.createBitmap(argb, bmp.getWidth(), bmp.getHeight(),
                Bitmap.Config.ARGB_8888);
        return bmp;
    }

    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        // PNG is lossless, so the quality of 100 has no effect and alpha is kept.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }

    public static Bitmap bytesToBitmap(byte[] btyes) {
        // This returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(btyes, 0, btyes.length);
    }

    public static Drawable toCircleDrawable(Context context, Bitmap bitmap) {
        // The drawable clips to a circle when drawn; the bitmap itself is not changed.
        RoundedBitmapDrawable roundDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        roundDrawable.setCircular(true);
        return roundDrawable;
    }

    public static int readExifRotation(String filename) {
        // The result is 0, 90, 180 or 270. Unreadable files, and any orientation other than the
        // three plain rotations (including mirrored ones), give 0.
        int digree = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filename);
        } catch (IOException ex) {
            exif = null;
            ex.printStackTrace();
        }
        if (exif != null) {
            // 读取图片中相机方向信息
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    digree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    digree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    digree = 270;
                    break;
                default:
                    break;
            }
        }
        return digree;
    }

    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Bitmap returnBm = null;// 根据旋转角度生成旋转矩阵
        Matrix matrix = new Matrix();
        // createBitmap moves the rotated result back into view, so 90 degrees turns a 400x300
        // bitmap into 300x400; the input is kept.
        matrix.postRotate(angle);
        System.out.println("angle2=" + angle);
        returnBm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        return returnBm;
    }



    /**
     * 模糊图片
     *
     * @param bitmap
     * @param context
     * @param radius 模糊的程度，取值在 0-25 之间
     * @return
     */
    public static Bitmap blurBitmap(Bitmap bitmap, Context context, float radius) {
        // 创建一张渲染后的输出图片
        Bitmap scaleBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // 创建RenderScript内核对象
        RenderScript renderScript = RenderScript.create(context);
        // 创建一个模糊效果的RenderScript的工具对象
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        // 由于RenderScript并没有使用VM来分配内存,所以需要使用Allocation类来创建和分配内存空间
        Allocation source = Allocation.createFromBitmap(renderScript, bitmap);
        // blurInput receives the blurred pixels, which forEach writes into it.
        Allocation blurInput = Allocation.createFromBitmap(renderScript, scaleBitmap);
        // 设置渲染的模糊程度, 25f是最大模糊度
        scriptIntrinsicBlur.setRadius(radius);
        // 设置source为输入数据
        scriptIntrinsicBlur.setInput(source);
        // 将输出数据保存到输出内存中
        scriptIntrinsicBlur.forEach(blurInput);
        // 将输出数据复制到输出图片中
        blurInput.copyTo(scaleBitmap);
        // The input bitmap is recycled here and must not be used after this call. The result is a
        // new ARGB_8888 bitmap of the same size.
        bitmap.recycle();
        // 释放RenderScript对象
        renderScript.destroy();
        return scaleBitmap;
    }



    /**
     * 获取View的bitmap
     *
     * @param view
     * @return
     */
    public static Bitmap captureView(View view) {
        // The measured size is used, with the screen size taking its place on any axis that
        // measures 0, so an unmeasured view still draws into a screen-sized bitmap. The scroll
        // offset is undone so the scrolled-to content lands at 0,0.
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        Bitmap bitmap;

        bitmap = Bitmap.createBitmap(w > 0 ? w : DensityUtils.getScreenWidth(), h > 0 ? h : DensityUtils.getScreenHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 拼接两个Bitmap
     * @param bitmap1
     * @param bitmap2
     * @return
     */
    public static Bitmap concatBitmapsVertically(Bitmap bitmap1, Bitmap bitmap2) {
        // The result takes bitmap1's width, so a wider bitmap2 is cut at the right edge. For
        // example, 100x50 over 80x30 gives 100x80, with the space beside bitmap2 left transparent.
        Bitmap result = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight() + bitmap2.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap1, 0f, 0f, null);
        canvas.drawBitmap(bitmap2, 0f , bitmap1.getHeight(), null);
        return result;
    }



    /**
     * 圆角位图
     * @param bitmap
     * @param pixels 位图圆角的弧度
     * @param color 圆角的颜色
     * @return 圆角图片
     */
    public static Bitmap toRoundedCorners(Bitmap bitmap, float pixels, int color) {
        // A rounded rectangle is painted in color, and the bitmap is then drawn with SRC_IN so it
        // shows only inside that shape, leaving the corners transparent. SRC_IN replaces the
        // colour but scales by its alpha, so a transparent color hides the image.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int srcRectLeft = 0;
        final int srcRectTop = 0;
        final int srcRectRight = bitmap.getWidth();
        final int srcRectBottom = bitmap.getHeight();
        final int dstRectLeft = 0;
        final int dstRectTop = 0;
        final int dstRectRight = bitmap.getWidth();
        final int dstRectBottom = bitmap.getHeight();

        final Paint paint = new Paint();
        final Rect src = new Rect(srcRectLeft, srcRectTop, srcRectRight,
                srcRectBottom);//源始区域
        final Rect dst = new Rect(dstRectLeft, dstRectTop, dstRectRight,
                dstRectBottom);//目标区域
        final RectF rectF = new RectF(src);
        paint.setAntiAlias(true);
        paint.setColor(color);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    public static Bitmap decodeBase64(String base64String) {
        // A malformed Base64 string makes Base64.decode throw IllegalArgumentException, which is
        // caught. That case and undecodable bytes both return null.
        Bitmap bitmap = null;
        try {
            byte[] bytearray = Base64.decode(base64String, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytearray, 0, bytearray.length);
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    // 以下为调用方使用的其他叫法

    public static Drawable toCircle(Context context, Bitmap bitmap) {
        return toCircleDrawable(context, bitmap);
    }

    public static Drawable getCircularBitmap(Context context, Bitmap bitmap) {
        return toCircleDrawable(context, bitmap);
    }

    /**
     * A copy of bitmap inside a border of frameWidth pixels in color.
     */
    public static Bitmap addFrame(Bitmap bitmap, int frameWidth, int color) {
        // Each side grows by twice frameWidth, so 100x50 with frameWidth 4 gives 108x58. The
        // canvas is filled with color and the bitmap is drawn over it at (4,4).
        Bitmap framed = Bitmap.createBitmap(bitmap.getWidth() + 2 * frameWidth,
                bitmap.getHeight() + 2 * frameWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(framed);
        canvas.drawColor(color);
        canvas.drawBitmap(bitmap, frameWidth, frameWidth, null);
        return framed;
    }

    public static Bitmap addVerticalSplicing(Bitmap top, Bitmap bottom) {
        return concatBitmapsVertically(top, bottom);
    }

    public static Bitmap getCacheBitmapFromView(View view) {
        return captureView(view);
    }

    /**
     * maxBytes 为字节数
     */
    public static byte[] compressAndGenImage(Bitmap bitmap, int maxBytes) throws IOException {
        // Integer division turns the byte limit into whole KB: 150000 bytes becomes 146, and
        // anything under 1024 bytes becomes 0.
        return compressBitmapToBytes(bitmap, maxBytes / 1024);
    }

    /**
     * 按路径读出图片, 文件不存在或读不出时为 null
     */
    public static Bitmap getBitmap(String path) {
        return new File(path).exists() ? BitmapFactory.decodeFile(path) : null;
    }

    public static void storeImage(Bitmap bitmap, String path) throws FileNotFoundException {
        saveBitmapToFile(bitmap, path);
    }
}
