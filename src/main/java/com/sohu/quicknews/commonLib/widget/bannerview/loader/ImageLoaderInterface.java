/*
 * Contract for creating a banner item view and filling it from an untyped path; implementations
 * must be serializable.
 */
package com.sohu.quicknews.commonLib.widget.bannerview.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
