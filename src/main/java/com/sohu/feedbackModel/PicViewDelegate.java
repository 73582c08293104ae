/*
 * Binds a picture row. It shows the thumbnail from CustomThreadActivity.bitmapCache, or decodes
 * one on an AsyncTask, caches it and applies it later. The path is stored as the row view's tag,
 * so a recycled row can tell a stale decode from a current one.
 */
package com.sohu.feedbackModel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.leancloud.leancloudfeedback.R;
import com.sohu.widget.recyclerview.base.ItemViewDelegate;
import com.sohu.widget.recyclerview.base.ViewHolder;

import java.lang.ref.SoftReference;

public class PicViewDelegate implements ItemViewDelegate<PicItem> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pic;
    }

    @Override
    public boolean isForViewType(PicItem item, int position) {
        // Claims only items with a non-empty path.
        return item != null && item.getPath() != null && item.getPath().length() > 0;
    }

    @Override
    public void convert(final ViewHolder holder, PicItem item, int position) {
        // The tag is set before any async work so applyBitmap can compare against it.
        holder.getConvertView().setTag(R.id.feedback_image, item.getPath());
        SoftReference<Bitmap> pic = CustomThreadActivity.bitmapCache.get(item.getPath());
        // A soft reference may already be cleared; then the image is decoded again.
        if (pic != null && pic.get() != null) {
            holder.setImageBitmap(R.id.feedback_image, pic.get());
            return;
        }

        // Target thumbnail size in pixels, taken from the image_height dimension.
        final int size =
                (int)
                        holder.getConvertView()
                                .getContext()
                                .getResources()
                                .getDimension(R.dimen.image_height);

        new AsyncTask<String, Void, String>() {

            @Override
            protected String doInBackground(String... params) {
                return decodeThumbnail(params);
            }

            @Override
            protected void onPostExecute(String s) {
                applyBitmap(s);
            }

            protected String decodeThumbnail(String... resources) {
                // Decode image size
                BitmapFactory.Options options = new BitmapFactory.Options();
                // First pass reads only the image dimensions without allocating pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(resources[0], options);

                int width = options.outWidth;
                int height = options.outHeight;

                options.inDither = false;
                options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                options.inSampleSize = 1;
                options.inJustDecodeBounds = false;

                // Calculate inSampleSize
                if (width != 0 && height != 0 && size != 0 && size != 0) {
                    // Averages the two side ratios. For example, 1200x800 with size 200 gives
                    // (6+4)/2 = 5.
                    options.inSampleSize = (width / size + height / size) / 2;
                }
                // A null result from a failed decode is not cached, so applyBitmap then returns
                // without setting anything.
                Bitmap bmp = BitmapFactory.decodeFile(resources[0], options);
                if (null != bmp) {
                    SoftReference<Bitmap> p = new SoftReference<>(bmp);
                    CustomThreadActivity.bitmapCache.put(resources[0], p);
                }
                // Returns the path so onPostExecute can look the bitmap up in the cache.
                return resources[0];
            }

            protected void applyBitmap(String val) {
                SoftReference<Bitmap> p = CustomThreadActivity.bitmapCache.get(val);
                if (p == null || p.get() == null) {
                    return;
                }
                // Skips the row if it has been rebound to another path since the decode started.
                if (!val.equals(holder.getConvertView().getTag(R.id.feedback_image))) {
                    return;
                }
                holder.setImageBitmap(R.id.feedback_image, p.get());
            }

        }.execute(item.getPath());
    }
}
