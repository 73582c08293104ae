/*
 * Renders text as QR-code bitmaps with the zxing QRCodeWriter and UTF-8 encoding, turning each
 * BitMatrix cell into an opaque black or white ARGB pixel. One variant crops the encoder's white
 * border (trimMatrix). Another crops and then re-pads with a chosen margin (addMargin). A third
 * paints a scaled logo over the center at the highest error-correction level. Each public method
 * returns null when encoding throws WriterException. The logo variant writes the static logoSize
 * field, so concurrent calls share that value.
 */
package com.sohu.commonLib.utils;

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
	 * 去除原有白边后添加指定宽度的白边
	 */
	private static BitMatrix addMargin(BitMatrix origin, int margin) {
		// Adds the margin to both sides. For example, a 400-wide enclosing rectangle with margin
		// 20 gives a width of 440.
		int tempM = margin * 2;
		// 获取位矩阵的高宽数组，0、1分别存储的是矩阵中左上角非全白区域（即含黑块的区域）的坐标；2、3分别存储的是该区域的宽和高
		int[] rec = origin.getEnclosingRectangle();
		int resWidth = rec[2] + tempM;
		int resHeight = rec[3] + tempM;
		BitMatrix ans = new BitMatrix(resWidth, resHeight);
		ans.clear();
		// Only the inner area is copied. Cell (i,j) reads the source shifted back by the margin
		// and forward by the rectangle's origin, which leaves white bands of margin width on all
		// sides.
		for (int i = margin; i < resWidth - margin; i++) {
			for (int j = margin; j < resHeight - margin; j++) {
				if (origin.get(i - margin + rec[0], j - margin + rec[1])) {
					ans.set(i, j);
				}
			}
		}
		return ans;
	}
    /**
     * 以利用参数生成二维码图片
     * @param content 二维码内容
     */
    public static Bitmap createQRBitmap(String content){
		// Uses a default size of 500 pixels, measured before trimming.
		return createQRBitmapWithSize(content, 500);
	}


	/**
	 * 以利用参数生成二维码图片
	 * @param content 二维码内容
	 */
	public static Bitmap createQRBitmapWithSize(String content, int size){
		try {
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);

			// Cropping away the encoder's white border leaves a bitmap smaller than the requested
			// size.
			matrix = trimMatrix(matrix);

			final int WIDTH = matrix.getWidth();
			// Height is taken from width, treating the trimmed code as square.
			final int HEIGHT = WIDTH;
			int[] pixels = new int[WIDTH * HEIGHT];
			for (int i=0; i<HEIGHT; i++){
				for (int j=0; j<WIDTH; j++){
					if(matrix.get(j, i)){
						// Pixels are row-major: index i*WIDTH+j holds column j of row i.
						pixels[i*WIDTH+j] = 0xff000000;
					}else{
						pixels[i*WIDTH+j] = 0xffffffff;
					}
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, WIDTH, 0, 0, WIDTH, HEIGHT);
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Half the logo's edge length. Every createQRBitmapWithLogo call overwrites it.
	 */
	private static int logoSize = 50;

	/**
	 * 用代码生成带logo的二维码图片
	 */
	public static Bitmap createQRBitmapWithLogo(String content, int expectedSize, Bitmap mBitmap){
		try {
			// For example, an expectedSize of 500 gives a logoSize of 50, so the logo is scaled to
			// 100x100.
			logoSize = expectedSize / 10;
			// 需要存放二维码信息的矩阵
			BitMatrix matrix = null;

			Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
			hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
			hst.put(EncodeHintType.ERROR_CORRECTION,
					ErrorCorrectionLevel.H);// 设置QR二维码的纠错级别——这里选择最高H级别
			matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE,
					expectedSize,expectedSize, hst);

			int halfW = matrix.getWidth() / 2;
			int halfH = matrix.getHeight() / 2;
			// 生成logo图片的压缩图片
			int headerWidth = matrix.getWidth();
			Matrix m = new Matrix();
			// Scales any logo to exactly 2*logoSize on each side, whatever its aspect ratio.
			float sx = (float) 2 * logoSize / mBitmap.getWidth();
			float sy = (float) 2 * logoSize / mBitmap.getHeight();
			m.setScale(sx, sy);// 设置缩放比例
			Bitmap scaleBitmap = Bitmap.createBitmap(mBitmap, 0, 0,
					mBitmap.getWidth(), mBitmap.getHeight(), m, false);// 建立一个压缩后的logo图片
			final int matrixWidth = matrix.getWidth();
			final int matrixHeight = matrixWidth;
			// 创建图片的像素点数组
			int pixels[] = new int[matrixWidth * matrixHeight];
			// 为所有像素点赋值
			for (int y = 0; y < matrixHeight; y++) {// 纵向遍历每一个像素点
				for (int x = 0; x < matrixWidth; x++) {// 横向遍历每一个像素点
					// The center window excludes its own edges. With halfW 250 and logoSize 50, x
					// runs from 201 to 299 and reads logo pixels 1 to 99.
					if ((x > halfW - logoSize) && (x < halfW + logoSize)
							&& (y > halfH - logoSize) && (y < halfH + logoSize)) {
						// 该位置用于存放图片信息
						// 记录图片每个像素信息
						pixels[y * headerWidth + x] = scaleBitmap.getPixel(x
								- halfW + logoSize, y - halfH + logoSize);
					} else {
						// 如果有二维码信息则添加之
						if (matrix.get(x, y)) {
							pixels[y * matrixWidth + x] = 0xff000000;
						} else {
							pixels[y * matrixWidth + x] = 0xffffffff;
						}
					}
				}
			}
			// 设置图片的像素
			Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return null;
	}
    
    /**
     * 用代码利用内置logo生成带logo的二维码图片
     */
    public static Bitmap createQRBitmapWithDefaultLogo(String content, Bitmap mBitmap){
    	// Uses a fixed size of 500 pixels, while the logo still comes from the caller.
    	return createQRBitmapWithLogo(content, 500, mBitmap);
    }
    
    /**
     * 用代码生成带白边的二维码图片
     */
    public static Bitmap createQRBitmapWithPadding(String str, int expectedSize, int whiteMargin){
		try {
			BitMatrix matrix = null;
			String content = str;
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, expectedSize, expectedSize, hints);
			
			// Unlike createQRBitmapWithSize, the encoder's border is replaced by exactly
			// whiteMargin cells on each side.
			matrix = addMargin(matrix, whiteMargin);
			
			final int WIDTH = matrix.getWidth();
			final int HEIGHT = WIDTH;
			int[] pixels = new int[WIDTH * HEIGHT];
			for (int i=0; i<HEIGHT; i++){
				for (int j=0; j<WIDTH; j++){
					if(matrix.get(j, i)){
						pixels[i*WIDTH+j] = 0xff000000;
					}else{
						pixels[i*WIDTH+j] = 0xffffffff;
					}
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, WIDTH, 0, 0, WIDTH, HEIGHT);
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return null;
    }

	/**
	 * 去除白边
	 */
	private static BitMatrix trimMatrix(BitMatrix mx) {
		// 获取位矩阵的高宽数组，0、1分别存储的是矩阵中左上角非全白区域（即含黑块的区域）的坐标；2、3分别存储的是该区域的宽和高
		int[] rec = mx.getEnclosingRectangle();
		// The copy starts at the enclosing rectangle's top-left corner and spans its reported
		// width and height plus one.
		int resWidth = rec[2] + 1;
		int resHeight = rec[3] + 1;
		BitMatrix ans = new BitMatrix(resWidth, resHeight);
		ans.clear();
		for (int i = 0; i < resWidth; i++) {
			for (int j = 0; j < resHeight; j++) {
				if (mx.get(i + rec[0], j + rec[1])) {
					ans.set(i, j);
				}
			}
		}
		return ans;
	}
}
