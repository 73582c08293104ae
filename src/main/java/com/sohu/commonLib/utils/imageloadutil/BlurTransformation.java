package com.sohu.commonLib.utils.imageloadutil;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.e;
import com.bumptech.glide.load.resource.bitmap.h;
import com.sohu.commonLib.utils.BitmapUtils;

import java.security.MessageDigest;

public class BlurTransformation extends h {

    private Context context;
    private float radius;//模糊半径

    public BlurTransformation(Context context, float radius){
        this.context = context;
        this.radius = radius;
    }
    @Override
    protected Bitmap a(e pool, Bitmap toTransform, int outWidth, int outHeight) {
        return BitmapUtils.blurBitmap(toTransform, context, radius);
    }

    @Override
    public void a(MessageDigest messageDigest) {

    }
}
