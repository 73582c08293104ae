/*
 * Stacks a ClipZoomImageView under a ClipImageBorderView, both filling the layout, so the circular
 * overlay sits above the zoomable image. The constructor converts the 20 dp padding to px and
 * hands it to both children. setImage loads a bitmap and scales it to a target width, and
 * getClippedBitmap delegates to the zoom view.
 */
package com.sohu.quicknews.userModel.widge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.sohu.commonLib.utils.BitmapUtils;

/**
 *
 * 修改头像裁剪图片布局
 *
 * Desc:    修改头像剪切布局
 *
 */
public class ClipImageLayout extends RelativeLayout
{

	private ClipZoomImageView zoomImageView;
	private ClipImageBorderView borderView;

	/**
	 * 这是图片距离边界的一个padding值;
	 * 单位是dp
	 */
	private int horizontalPadding = 20;

	public ClipImageLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		zoomImageView = new ClipZoomImageView(context);
		borderView = new ClipImageBorderView(context);

		android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		addView(zoomImageView, lp);
		// The border view is added second, so it draws on top of the image.
		addView(borderView, lp);

		// 计算padding的px
		horizontalPadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, getResources()
                        .getDisplayMetrics());
		zoomImageView.setHorizontalPadding(horizontalPadding);
		borderView.setHorizontalPadding(horizontalPadding);

	}
	
	public void setImage(Context mContext, int from, Uri imageUri, int limit){
		//根据图片的地址创建一个位图
		Bitmap bitmap;
		try {
			// When from is 0 the image comes through MediaStore; any other value decodes the Uri
			// path as a file and applies its EXIF rotation.
			if (from == 0)
				bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), imageUri);
			else {
				int rotation = BitmapUtils.readExifRotation(imageUri.getPath());
				BitmapFactory.Options options = new BitmapFactory.Options();
				// This halves each dimension, for example 4000x3000 decodes as 2000x1500.
				options.inSampleSize = 2;
				bitmap = BitmapUtils.rotateBitmap(rotation, BitmapFactory
						.decodeFile(imageUri.getPath(), options));
			}
			// The height keeps the aspect ratio, for example limit 720 and a 1440x1080 bitmap give
			// 540. Any failure here, such as a null decode, is caught below and leaves the current
			// image unchanged.
			bitmap = BitmapUtils.scaleBitmap(bitmap, limit, (double)limit/bitmap.getWidth()*bitmap.getHeight());//图片缩放
			zoomImageView.setImageBitmap(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setImage(Bitmap bitmap){
		zoomImageView.setImageBitmap(bitmap);
	}
	
	/**
	 * 对外公布setHorizontalPadding方法。
	 */
	public void setHorizontalPadding(int mHorizontalPadding)
	{
		this.horizontalPadding = mHorizontalPadding;
	}

	/**
	 * 裁切图片，返回bitmap
	 */
	public Bitmap getClippedBitmap()
	{
		return zoomImageView.getClippedBitmap();
	}


}
