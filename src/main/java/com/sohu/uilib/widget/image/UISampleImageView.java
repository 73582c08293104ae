package com.sohu.uilib.widget.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import com.sohu.commonLib.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * 可缩放的图片浏览控件
 * type 1(TYPE_NORMAL)：普通图片，由 Glide 等设置 drawable，整图居中适配控件；
 * type 2(TYPE_LARGE)：超大图，setImage 先解码一张缩小的整图并铺满宽度，停止拖动或缩放后，
 * 再把可见区域按当前缩放以合适的采样率用 BitmapRegionDecoder 解码，盖在缩小图上(分块加载)。
 * 两种都可双指缩放、拖动；双击缩放由 setIsSupportDoubleClick 打开；单击照常触发 OnClickListener。
 */
public class UISampleImageView extends AppCompatImageView {

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_LARGE = 2;

    /** 超大图先解码的缩小整图，长边不超过这个像素数 */
    private static final int MAX_PREVIEW_SIZE = 2048;
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private int type = TYPE_NORMAL;
    private boolean supportDoubleClick;
    private boolean needHandleSlideEvent;

    private final Matrix drawMatrix = new Matrix();
    /** 适配控件时 drawable 到控件的缩放 */
    private float baseScale = 1f;
    /** 相对 baseScale 的缩放倍数，1 为适配 */
    private float scale = 1f;
    private float transX;
    private float transY;
    private ImageViewState pendingState;

    private BitmapRegionDecoder regionDecoder;
    private int sourceWidth;
    private int sourceHeight;
    private int previewSample = 1;
    private Bitmap tile;
    /** tile 在原图中的区域 */
    private final Rect tileRect = new Rect();
    private final Paint tilePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean settingLargeImage;

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    public UISampleImageView(Context context) {
        super(context);
        init(context);
    }

    public UISampleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (needHandleSlideEvent && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                transX -= distanceX;
                transY -= distanceY;
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!supportDoubleClick) {
                    return false;
                }
                zoomTo(scale > 1f ? 1f : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                refreshTile();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIsSupportDoubleClick(boolean isSupportDoubleClick) {
        this.supportDoubleClick = isSupportDoubleClick;
    }

    /**
     * true 时本控件消费所有左右滑动(父控件不再拦截)；false 时只在放大后还能往该方向拖动时消费
     */
    public void setIsNeedHandleSlideEvent(boolean isNeedHandleSlideEvent) {
        this.needHandleSlideEvent = isNeedHandleSlideEvent;
    }

    /**
     * 图片出来之前显示的占位图
     */
    public void setPlaceHolder(int resId) {
        setImageResource(resId);
    }

    /**
     * 以 type 2 显示 source 指向的超大图。needResetScale 为 true 或之前没有图时按 state 定位，
     * 否则保持当前的缩放和位置。打不开的图片只记日志，控件保持原样。
     */
    public void setImage(ImageSource source, ImageViewState state, boolean needResetScale) {
        type = TYPE_LARGE;
        boolean hadImage = getDrawable() != null && regionDecoder != null;
        InputStream in = null;
        Bitmap preview;
        BitmapRegionDecoder decoder;
        try {
            in = getContext().getContentResolver().openInputStream(source.getUri());
            decoder = BitmapRegionDecoder.newInstance(in, false);
            int sample = 1;
            while (Math.max(decoder.getWidth(), decoder.getHeight()) / sample > MAX_PREVIEW_SIZE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            preview = decoder.decodeRegion(new Rect(0, 0, decoder.getWidth(), decoder.getHeight()), options);
            previewSample = sample;
        } catch (Exception e) {
            LogUtil.error(e);
            return;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        releaseLargeImage();
        regionDecoder = decoder;
        sourceWidth = decoder.getWidth();
        sourceHeight = decoder.getHeight();
        float keepScale = scale;
        float keepX = transX;
        float keepY = transY;
        settingLargeImage = true;
        setImageDrawable(new BitmapDrawable(getResources(), preview));
        settingLargeImage = false;
        if (needResetScale || !hadImage) {
            pendingState = state;
            resetMatrix();
        } else {
            scale = keepScale;
            transX = keepX;
            transY = keepY;
            applyMatrix();
        }
        refreshTile();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (!settingLargeImage) {
            // Glide、占位图或清空：不再是超大图
            releaseLargeImage();
            pendingState = null;
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
        refreshTile();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            refreshTile();
        }
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        Drawable d = getDrawable();
        if (d == null) {
            return false;
        }
        float width = d.getIntrinsicWidth() * baseScale * scale;
        // direction < 0：手指右滑，看左边的内容
        return direction < 0 ? transX < -0.5f : transX + width > getWidth() + 0.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable d = getDrawable();
        if (tile != null && d != null) {
            float sourcePerDrawable = sourceWidth / (float) d.getIntrinsicWidth();
            RectF dst = new RectF(tileRect.left / sourcePerDrawable, tileRect.top / sourcePerDrawable,
                    tileRect.right / sourcePerDrawable, tileRect.bottom / sourcePerDrawable);
            drawMatrix.mapRect(dst);
            canvas.drawBitmap(tile, null, dst, tilePaint);
        }
    }

    /**
     * 回到适配状态；有待用的 ImageViewState 且控件已有大小时按它定位
     */
    private void resetMatrix() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float fitWidth = getWidth() / (float) d.getIntrinsicWidth();
        float fitHeight = getHeight() / (float) d.getIntrinsicHeight();
        // 超大图多为长图，铺满宽度从上往下看；普通图整图可见
        baseScale = type == TYPE_LARGE ? fitWidth : Math.min(fitWidth, fitHeight);
        scale = 1f;
        transX = 0;
        transY = 0;
        if (pendingState != null && regionDecoder != null) {
            scale = Math.max(1f, Math.min(MAX_SCALE, pendingState.getScale()));
            float s = baseScale * scale;
            float sourcePerDrawable = sourceWidth / (float) d.getIntrinsicWidth();
            transX = getWidth() / 2f - pendingState.getCenter().x / sourcePerDrawable * s;
            transY = getHeight() / 2f - pendingState.getCenter().y / sourcePerDrawable * s;
            pendingState = null;
        } else {
            float s = baseScale;
            transX = (getWidth() - d.getIntrinsicWidth() * s) / 2f;
            transY = type == TYPE_LARGE ? 0 : (getHeight() - d.getIntrinsicHeight() * s) / 2f;
        }
        applyMatrix();
    }

    private void zoomTo(float newScale, float focusX, float focusY) {
        newScale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        float factor = newScale / scale;
        transX = focusX - (focusX - transX) * factor;
        transY = focusY - (focusY - transY) * factor;
        scale = newScale;
        applyMatrix();
    }

    /**
     * 把位置拉回边界内：比控件小的方向居中，比控件大的方向不留空白
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        float s = baseScale * scale;
        float width = d.getIntrinsicWidth() * s;
        float height = d.getIntrinsicHeight() * s;
        transX = width <= getWidth() ? (getWidth() - width) / 2f : Math.max(getWidth() - width, Math.min(0f, transX));
        transY = height <= getHeight() ? (getHeight() - height) / 2f : Math.max(getHeight() - height, Math.min(0f, transY));
        drawMatrix.setScale(s, s);
        drawMatrix.postTranslate(transX, transY);
        setImageMatrix(drawMatrix);
    }

    /**
     * 缩小图已够清楚时去掉 tile，否则按当前缩放解码可见区域
     */
    private void refreshTile() {
        Drawable d = getDrawable();
        if (regionDecoder == null || d == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float sourcePerDrawable = sourceWidth / (float) d.getIntrinsicWidth();
        float s = baseScale * scale;
        float sourcePerViewPixel = sourcePerDrawable / s;
        int sample = 1;
        while (sample * 2 <= sourcePerViewPixel) {
            sample *= 2;
        }
        if (tile != null) {
            tile.recycle();
            tile = null;
        }
        if (sample >= previewSample) {
            invalidate();
            return;
        }
        Rect visible = new Rect((int) (-transX / s * sourcePerDrawable), (int) (-transY / s * sourcePerDrawable),
                (int) Math.ceil((getWidth() - transX) / s * sourcePerDrawable),
                (int) Math.ceil((getHeight() - transY) / s * sourcePerDrawable));
        if (!visible.intersect(0, 0, sourceWidth, sourceHeight)) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        tile = regionDecoder.decodeRegion(visible, options);
        if (tile != null) {
            tileRect.set(visible);
        }
        invalidate();
    }

    private void releaseLargeImage() {
        if (tile != null) {
            tile.recycle();
            tile = null;
        }
        if (regionDecoder != null) {
            regionDecoder.recycle();
            regionDecoder = null;
        }
    }
}
