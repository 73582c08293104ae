/*
 * Stacks a ClipZoomImageView under a ClipImageBorderView, both filling the layout, so the mask and
 * ring are drawn over the image. setImage loads a bitmap from a Uri, either through MediaStore
 * with its orientation column or by decoding the file path at half size with EXIF rotation. It
 * then scales the bitmap to the given width, keeping the aspect ratio, and hands it to the zoom
 * view. getClippedBitmap delegates the crop to that zoom view.
 */
package com.sohu.businesslibrary.userModel.widge;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.sohu.commonLib.utils.BitmapUtils;

public class ClipImageLayout extends RelativeLayout {
    private ClipZoomImageView zoomImageView;
    private ClipImageBorderView borderView;

    /**
     * 水平方向的边距，默认20dp
     */
    private int horizontalPadding = 20;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoomImageView = new ClipZoomImageView(context);
        borderView = new ClipImageBorderView(context);

        android.widget.RelativeLayout.LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(zoomImageView, lp);
        // Added second so the border view is drawn on top of the image.
        this.addView(borderView, lp);

        // 计算padding的px
        horizontalPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, getResources()
                        .getDisplayMetrics());
        // Both children get the pixel value only here, at construction.
        zoomImageView.setHorizontalPadding(horizontalPadding);
        borderView.setHorizontalPadding(horizontalPadding);
    }


    /**
     * 裁切图片
     */
    public Bitmap getClippedBitmap() {
        return zoomImageView.clip();
    }

    /**
     * 设置水平方向的padding
     *
     * @param mHorizontalPadding
     */
    public void setHorizontalPadding(int mHorizontalPadding) {
        // Only stores the field; the children keep the value they were given in the constructor.
        this.horizontalPadding = mHorizontalPadding;
    }

    public void setImage(Context context, int flagAvatar, Uri mUri, int screen){
        try {
            Bitmap bitmap ;
            // 0 treats mUri as a MediaStore content Uri; any other value treats mUri.getPath() as
            // a file path.
            if (flagAvatar == 0) {
                bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), mUri);
                Cursor cursor = context.getContentResolver().query(mUri, null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    String val = cursor.getString(
                            cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION));
                    int existingOrientation = 0;
                    // A null or empty orientation leaves the rotation at 0.
                    if (!TextUtils.isEmpty(val)) {
                        existingOrientation = Integer.parseInt(val);
                    }

                    bitmap = BitmapUtils.rotate(existingOrientation, bitmap);
                }
            } else {
                int existingOrientation = BitmapUtils.getExifRotation(mUri.getPath());
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at half width and height, a quarter of the pixels.
                options.inSampleSize = 2;
                Bitmap photoBitmap = BitmapFactory.decodeFile(mUri.getPath(), options);
                bitmap = BitmapUtils.rotate(existingOrientation, photoBitmap);
            }
            double width = screen;
            // Height keeps the aspect ratio at the target width, e.g. screen 1080 and a 2000x1500
            // bitmap give 1080 / 2000 * 1500 = 810.
            double height = width / ((double) (float) bitmap.getWidth()) * bitmap.getHeight();
            Bitmap finalBitmap = BitmapUtils.scale(bitmap, width, height);
            zoomImageView.setImageBitmap(finalBitmap);
        } catch (Exception e){
            e.printStackTrace();
        }

    }
}
