/*
 * Decodes a whole image, located by a Uri, into a Bitmap, and throws on any failure.
 */
package com.sohu.uilib.widget.image.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public interface ImageDecoder {

    Bitmap decode(Context context, Uri uri) throws Exception;

}
