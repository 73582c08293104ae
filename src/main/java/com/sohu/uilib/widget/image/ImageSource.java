package com.sohu.uilib.widget.image;

import android.net.Uri;

/**
 * UISampleImageView 要显示的图片来源：一个可由 ContentResolver 打开的 uri(file:// 或 content://)
 */
public final class ImageSource {

    private final Uri uri;

    private ImageSource(Uri uri) {
        this.uri = uri;
    }

    public static ImageSource uri(Uri uri) {
        return new ImageSource(uri);
    }

    public Uri getUri() {
        return uri;
    }
}
