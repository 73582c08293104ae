/*
 * Fills and clears SplashAdView's two view fields. The constructor looks up R.id.imageView and
 * R.id.countDownCircle in the source view and casts each to its field type. unbind nulls both
 * fields.
 */
package com.sohu.quicknews.adModel.adview;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.widget.CountDownCircle;

public class SplashAdView_ViewBinding implements Unbinder {
    private SplashAdView target;

    /**
     * The view itself is the root searched for both ids.
     */
    public SplashAdView_ViewBinding(SplashAdView target) {
        this(target, target);
    }

    public SplashAdView_ViewBinding(SplashAdView target, View source) {
        this.target = target;

        target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
        target.mCountDownCircle = Utils.findRequiredViewAsType(source, R.id.countDownCircle, "field 'mCountDownCircle'", CountDownCircle.class);
    }

    @Override
    public void unbind() {
        SplashAdView target = this.target;
        // Bindings can be cleared once; a second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mCountDownCircle = null;
    }
}
