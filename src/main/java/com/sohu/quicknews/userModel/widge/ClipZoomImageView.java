/*
 * Shows an image that the user can pinch, double-tap and drag inside a fixed square crop box, then
 * renders that box as a bitmap. Every gesture acts on the one shared imageMatrix. onTouch feeds
 * the double-tap detector first, then the scale detector, then its own drag handling. Each change
 * passes through updateMatrixBounds before setImageMatrix, so the image keeps covering the box on
 * any side where it is large enough. The first global layout that has a drawable sets the box's
 * vertical padding and the scale limits, so setHorizontalPadding must be called before that
 * layout.
 */
package com.sohu.quicknews.userModel.widge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.sohu.commonLib.utils.LogUtil;

/**
 * 可缩放的ImageView
 *
 */
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener, View
        .OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
    private static final String TAG = ClipZoomImageView.class.getSimpleName();
    // 上次是几个手指触摸屏幕
    private int lastPointerCount;
    // 是否能拖动移动图片
    private boolean dragging;
    /**
     * Centroid of the pointers at the previous event; it is reset whenever the pointer count
     * changes.
     */
    private float lastX;
    private float lastY;
    // 是否是第一次
    private boolean firstLayout = true;

    /**
     * Scratch buffer reused by getScale to read the matrix.
     */
    private final float[] matrixValues = new float[9];
    private ScaleGestureDetector scaleDetector = null;
    /**
     * Single transform for the drawable; every gesture posts onto it rather than rebuilding it.
     */
    private final Matrix imageMatrix;
    private int touchSlop;

    private GestureDetector gestureDetector;
    /**
     * Set while a ZoomRunnable runs, so a second double tap is ignored until the animation ends.
     */
    private boolean animating;
    /**
     * Both limits are static, so all instances share them and the latest first layout of any
     * instance overwrites them; 4 and 2 hold only until then.
     */
    public static float maxScale = 4;
    private static float midScale = 2;

    // 裁剪区域的水平和垂直边距
    private int horizontalPadding;
    /**
     * Computed in onGlobalLayout so the crop box is as tall as it is wide.
     */
    private int verticalPadding;


    // 初始缩放比例
    private float minScale = 1;


    public ClipZoomImageView(Context context) {
        this(context, null);
    }

    public ClipZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageMatrix = new Matrix();
        setScaleType(ImageView.ScaleType.MATRIX);
        // Below midScale a double tap animates up to midScale, otherwise back down to minScale,
        // zooming around the tap point.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                if (animating) {
                    return true;
                }
                float x = event.getX();
                float y = event.getY();
                if (getScale() < midScale) {
                    postDelayed(new ZoomRunnable(midScale, x, y), 16);
                    animating = true;
                } else {
                    postDelayed(new ZoomRunnable(minScale, x, y), 16);
                    animating = true;
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(this);
    }


    /**
     * Animates a zoom by multiplying the scale by a fixed step every 16 ms, re-posting itself
     * until it passes the target and then snapping exactly onto it.
     */
    private class ZoomRunnable implements Runnable {

        static final float ZOOM_IN_STEP = 1.07f;
        static final float ZOOM_OUT_STEP = 0.93f;

        /**
         * 缩放目标的中心点
         */
        private float focusX;
        private float focusY;
        /**
         * 缩放目标值
         */
        private float targetScale;
        /**
         * 放大或者缩小的梯度
         */
        private float stepFactor;

        public ZoomRunnable(float targetScale, float focusX, float focusY) {
            this.targetScale = targetScale;
            this.focusX = focusX;
            this.focusY = focusY;
            // Direction is fixed at construction; if the scale already equals the target it steps
            // down by 0.93 and the final correction brings it back.
            if (getScale() < this.targetScale) {
                stepFactor = ZOOM_IN_STEP;
            } else {
                stepFactor = ZOOM_OUT_STEP;
            }
        }

        @Override
        public void run() {
            // 缩放
            imageMatrix.postScale(stepFactor, stepFactor, focusX, focusY);

            updateMatrixBounds();
            setImageMatrix(imageMatrix);
            float currentScale = getScale();
            // Keep stepping while the target is not yet reached. Going from 1 to 2, 1.07 to the
            // tenth is about 1.967, so an eleventh step reaches about 2.105 and ends the loop.
            if (stepFactor > 1f && currentScale < targetScale || stepFactor < 1f && targetScale < currentScale) {
                postDelayed(this, 16);
            } else {
                // 已经放大到最大倍数或者缩小到最小倍数
                float scale = targetScale / currentScale;
                imageMatrix.postScale(scale, scale, focusX, focusY);

                updateMatrixBounds();
                setImageMatrix(imageMatrix);
                animating = false;
            }
        }
    }


    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = getScale();
        float scaleFactor = detector.getScaleFactor();
        if (getDrawable() == null) {
            return true;
        }
        // Scales only when there is room in the gesture's direction, then clips the factor so
        // scale times factor stays within minScale and maxScale. At scale 3.5 with maxScale 4, a
        // factor of 1.2 would give 4.2, so it becomes 4 / 3.5 ≈ 1.14.
        if ((scale < maxScale && scaleFactor > 1f) || (scale > minScale && scaleFactor < 1f)) {
            // 限制在最小和最大缩放比例之间
            if (scaleFactor * scale < minScale) {
                scaleFactor = minScale / scale;
            }
            if (scaleFactor * scale > maxScale) {
                scaleFactor = maxScale / scale;
            }

            // 核心缩放方法
            imageMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());// 缩放的重心点为两个手指的重心点
            updateMatrixBounds();
            setImageMatrix(imageMatrix);
        }
        return true;
    }

    /**
     * 获取Matrix中保存的L T R B四个点组成的RectF对象
     *
     * @return RectF 对象
     */
    private RectF getMatrixRectF() {
        // 新建一个用于存储Matrix转换之后的坐标的矩形对象

        Matrix matrix = imageMatrix;

        // Without a drawable the returned rectangle stays all zeros.
        RectF rectF = new RectF();
        Drawable d = getDrawable();
        if (d != null) {
            // 给矩形对象设置宽高，也就是图片真实的大小
            rectF.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // 通过mMatrix将rectf的四个点（0,0），(width,0),(0,height),(width,height)映射到另一个点
            // rectf的状态是之前设置的，这个转换主要是将之前的几个点构建的矩形进行缩放和偏移
            matrix.mapRect(rectF);
        }
        return rectF;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A double tap returns true here and ends the event, so the same touches do not also drag
        // or pinch.
        if (gestureDetector.onTouchEvent(event)) {
            // 双击事件，拦截touch事件，防止平移
            return true;
        }

        // 缩放监听事件
        scaleDetector.onTouchEvent(event);
        // 获取中心点坐标
        float x = 0, y = 0;
        // 通过event判断是几个手指触摸屏幕
        final int pointerCount = event.getPointerCount();
        // Averaging the pointer positions lets one finger and a pinch both drag by their centroid.
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        // 计算中心点坐标
        x /= pointerCount;
        y /= pointerCount;

        // Adding or lifting a finger makes the centroid jump, so the anchor is reset and the drag
        // must pass the slop test again.
        if (pointerCount != lastPointerCount) {
            dragging = false;
            lastX = x;
            lastY = y;
        }
        lastPointerCount = pointerCount;

        /*
         * 移动处理
         */
        int action = event.getAction();
        // getAction is not masked, so pointer-down and pointer-up events carry an index and match
        // no case; only the pointer-count check above reacts to them.
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // 计算中心点移动的坐标的X Y 方向的平移距离
                float dx = x - lastX;
                float dy = y - lastY;
                // 如果不是相对移动,判断是否可以相对(大于touchSlop)
                if (!dragging) {
                    dragging = isDragBeyondSlop(dx, dy);
                }
                // 相对移动
                if (dragging && getDrawable() != null) {
                    RectF rectF = getMatrixRectF();
                    // 允许缩小的范围
                    if (rectF.width() <= getWidth() - horizontalPadding * 2) {
                        dx = 0;
                    }
                    if (rectF.height() <= getHeight() - verticalPadding * 2) {
                        dy = 0;
                    }
                    // 移动
                    imageMatrix.postTranslate(dx, dy);
                    updateMatrixBounds();
                    // 改变后重新去设置
                    setImageMatrix(imageMatrix);
                }
                // The anchor moves even when no drag happened, so the slop test compares each
                // event's step rather than the distance from where the touch began.
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zero makes the next touch differ from the last count, which resets the anchor.
                lastPointerCount = 0;
                break;
        }
        return true;
    }

    /**
     * 获得当前的缩放比例
     *
     * @return 缩放比例
     */
    public final float getScale() {
        // Reads only the x scale; every transform posted here scales uniformly without rotation,
        // so this value stands for the whole scale.
        imageMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        /**
         * 监听视图树变化
         */
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        /**
         * 移除视图树监听
         */
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // Runs once, on the first layout that has a drawable; earlier layouts return and the next
        // one tries again.
        if (firstLayout) {
            Drawable drawable = getDrawable();
            if (drawable == null) {
                return;
            }
            // 修改上下相等padding
            verticalPadding = (getHeight() - (getWidth() - horizontalPadding * 2)) / 2;
            /**
             * 1.初始化缩放比例
             * 2.初始化平移比例
             */
            int width = getWidth();
            int height = getHeight();
            // 图片的宽高 以及view的宽高
            int dw = drawable.getIntrinsicWidth();
            int dh = drawable.getIntrinsicHeight();
            // 初始默认缩放比例
            float scale = 1.0f;
            // The three cases cannot overlap. An 800 × 1200 image in that 1000 box is narrower but
            // taller, so scale = 1000 / 800 = 1.25 and it fills the width.
            if (dw < getWidth() - horizontalPadding * 2 && dh > getHeight() - verticalPadding * 2) {
                //如果图片的宽度小于通常截图区域的宽度，且高度大于截图区域的高度，缩放至填满宽度；
                scale = (getWidth() * 1.0f - horizontalPadding * 2) / dw;
            }

            // A 2000 × 500 image gets 1000 / 500 = 2 and fills the height.
            if (dh < getHeight() - verticalPadding * 2 && dw > getWidth() - horizontalPadding * 2) {
                //如果图片的高度小于通常截图区域的高度，且宽度大于截图区域的宽度，缩放至填满高度；
                scale = (getHeight() * 1.0f - verticalPadding * 2) / dh;
            }

            // A 500 × 400 image gets max(2, 2.5) = 2.5 so the box is covered. An image larger on
            // both sides, or exactly matching a side, keeps scale 1.
            if (dw < getWidth() - horizontalPadding * 2 && dh < getHeight() - verticalPadding * 2) {
                //如果图片的宽度、高度小于通常截图区域的宽度、高度，则放大宽高比较大的至于截图区域同宽或同高；
                float scaleW = (getWidth() * 1.0f - horizontalPadding * 2) / dw;
                float scaleH = (getHeight() * 1.0f - verticalPadding * 2) / dh;
                scale = Math.max(scaleW, scaleH);
            }
            // The fitted scale becomes the lower limit; double tap goes to twice it and pinch is
            // capped at four times it.
            minScale = scale;
            midScale = minScale * 2;
            maxScale = minScale * 4;
            // 将图片移动至屏幕中央
            imageMatrix.postTranslate((width - dw) / 2, (height - dh) / 2);
            imageMatrix.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
            setImageMatrix(imageMatrix);
            firstLayout = false;
        }

    }

    public Bitmap getClippedBitmap() {
        // Draws the whole view, padding areas included, into a bitmap and cuts out the crop box;
        // the cut height is taken from the width, which matches the box because verticalPadding
        // made it square.
        Bitmap sourceBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(sourceBitmap));
        return Bitmap.createBitmap(sourceBitmap, horizontalPadding, verticalPadding, getWidth() - 2 *
                horizontalPadding, getWidth() - 2 * horizontalPadding);
    }


    /**
     * 在缩放时，进行图片显示范围的控制
     */
    private void updateMatrixBounds() {
        // Computes one corrective translation. When the image is at least as wide as the box (0.01
        // absorbs float error), its left edge may not sit right of the box's left nor its right
        // edge left of the box's right. A left edge at 60 with padding 40 gives deltaX = −20. A
        // smaller dimension is left uncorrected.
        float deltaX = 0, deltaY = 0;
        RectF rect = getMatrixRectF();
        int width = getWidth();
        int height = getHeight();
        LogUtil.error(TAG,"rect.width() =  " + rect.width() + " , width - 2 * mHorizontalPadding =" + (width - 2 *
                horizontalPadding));
        // 如果宽或高大于屏幕，则控制范围
        if (rect.width() + 0.01 >= width - 2 * horizontalPadding) {
            if (rect.left > horizontalPadding) {
                deltaX = -rect.left + horizontalPadding;
            }
            if (rect.right < width - horizontalPadding) {
                deltaX = width - horizontalPadding - rect.right;
            }
        }
        // Same rule vertically, against verticalPadding.
        if (rect.height() + 0.01 >= height - 2 * verticalPadding) {
            if (rect.top > verticalPadding) {
                deltaY = -rect.top + verticalPadding;
            }
            if (rect.bottom < height - verticalPadding) {
                deltaY = height - verticalPadding - rect.bottom;
            }
        }
        // 图片移动
        imageMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * 根据移动距离是否不小于touchSlop判断是否可以进行移动
     *
     * @param dx 相对于上次点的x距离
     * @param dy 相对于上次点的y距离
     * @return 是否可以拖动
     */
    private boolean isDragBeyondSlop(float dx, float dy) {
        return Math.sqrt(dx * dx + dy * dy) >= touchSlop;
    }


    /**
     * Must be set before the first layout, since verticalPadding, the scale limits and the crop
     * are all derived from it.
     */
    public void setHorizontalPadding(int mHorizontalPadding) {
        this.horizontalPadding = mHorizontalPadding;
    }

}
