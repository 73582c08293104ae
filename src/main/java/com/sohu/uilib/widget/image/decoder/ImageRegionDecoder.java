/*
 * Contract for reading an image's dimensions from a Uri and decoding rectangular parts of it at a
 * chosen sample size, with a readiness check and a release step.
 */
package com.sohu.uilib.widget.image.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

public interface ImageRegionDecoder {

    Point getImageDimensions(Context context, Uri uri) throws Exception;

    boolean isReady();

    Bitmap decodeRegion(Rect rect, int sampleSize);

    void recycle();

}
