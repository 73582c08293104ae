/*
 * Draws its image scaled to the view's width, often taller than the view, and slides it vertically
 * as the host scrolls, so that only a window of the image shows. setTranslate turns a scroll
 * offset into transY, and onDraw applies it. The scroll range is shortened by 80dp scaled by the
 * user's font setting. That scale is read from preferences and then updated from RxBus events
 * until an event carrying this context's hash code disposes the subscription.
 */
package com.sohu.quicknews.adModel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.uilib.base.EventTag;
import com.sohu.uilib.util.UIFontUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

/**
 * 随滚动平移图片的广告视图
 */
public class FloatWindowImageView extends AppCompatImageView {
    private static final String TAG = "FloatWindowImageView";
    //透视相对位置
    public static final int SCROLL_ABSLUTE = 0;

    private int showHeight;
    private int showWidth;

    private int scrollMode = SCROLL_ABSLUTE;

    private int suitedHeight;

    private float transY;

    private float transPercent;

    public static final int ORITATION_UP = 0;

    public static final int ORITATION_DOWN = 1;

    private int oritation = ORITATION_UP;

    private Disposable disposable;

    private int offSetY;

    private float fontScale = 1.0f;

    public FloatWindowImageView(Context context) {
        super(context);
    }

    /**
     * Only this constructor subscribes to font events. A view built with the one-argument
     * constructor keeps fontScale at 1.
     */
    public FloatWindowImageView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        fontScale = UIFontUtil.computeFontScale(1, SPUtil.INSTANCE.getInt("fontScaleKey", 1));
        disposable = RxBus.getDefault().toObservable(BaseEvent.class).subscribe(new Consumer<BaseEvent>() {
            @Override
            public void accept(BaseEvent baseEvent) {
                try {
                    // FIRST events carry the new font level in what. A SECOND event whose data
                    // equals the context hash code ends this view's subscription. A non-Integer
                    // data value throws, and the catch logs it.
                    if (baseEvent.requestTag == EventTag.EVENT_TAG_FIRST) {
                        fontScale = UIFontUtil.computeFontScale(1, baseEvent.what);
                    } else if (baseEvent.requestTag == EventTag.EVENT_TAG_SECOND && (Integer) baseEvent.data == context.hashCode()
                            && disposable != null) {
                        disposable.dispose();
                    }
                } catch (Exception e) {
                    LogUtil.printException(e);
                }
            }
        });
    }

    public void setScrollMode(int scrollMode) {
        this.scrollMode = scrollMode;
    }

    public void setOritation(int oritation) {
        this.oritation = oritation;
    }

    public void setOFFSETY(int offSetY) {
        this.offSetY = offSetY;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        showWidth = w;
        showHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable dr = getDrawable();

        if (null == dr) {
            return;
        }

        // suitedHeight is the image height at view width. For example, width 1080 and a 540x1920
        // drawable give 3840. setTranslate reads it, so before the first draw it is 0.
        int height = suitedHeight = (int) (1.0f * getWidth() / dr.getIntrinsicWidth() * dr
                .getIntrinsicHeight());
        (dr).setBounds(0, 0, showWidth, height);

        canvas.save();
        // The canvas moves by transY, which is at most 0, before drawing, so a lower part of the
        // tall image shows inside the view.
        canvas.translate(0, transY);
        super.onDraw(canvas);

        canvas.restore();
    }

    /**
     * 设置图片偏移
     *
     * @param scrollY
     * @param scrollRangeHeight
     */
    public void setTranslate(int scrollY, int scrollRangeHeight) {

        if (null == getDrawable()) {
            return;
        }

        // offSetY shifts where this view's scroll starts, so several views can share one scroll
        // value.
        int sroll = scrollY + offSetY;
        // With scrollRangeHeight 1740, 80dp as 240px and fontScale 1, rangeHeight is 1500.
        int rangeHeight = (int) (scrollRangeHeight - (DisplayUtil.dip2px(80.0f)) * fontScale);

        if (scrollMode == SCROLL_ABSLUTE) {
            if (oritation == ORITATION_UP) {
                // UP runs 0 to 1 as scroll grows. With rangeHeight 1500, showHeight 500 and scroll
                // 500, the percent is 0.5, and with suitedHeight 3840 transY = -(3340 × 0.5) =
                // -1670.
                transPercent = 1.0f * sroll / (rangeHeight - showHeight);
            } else {
                // DOWN is the reverse: scroll 0 gives 1 (bottom of the image) and scroll of
                // rangeHeight minus showHeight gives 0.
                transPercent = (1.0f * (rangeHeight - sroll - showHeight) / (rangeHeight - showHeight));
            }

            if (transPercent <= 0) {
                transPercent = 0;
            }

            if (transPercent >= 1) {
                transPercent = 1;
            }
            transY = -(suitedHeight - showHeight) * transPercent;
        } else {
            float space = 0;

            if (rangeHeight - suitedHeight > 0) {
                // When the image is shorter than the range, half the leftover space centres it.
                // For example, 1500 - 1000 leaves 500, so space is 250.
                space = (rangeHeight - suitedHeight) / 2;
            }
            if (rangeHeight - showHeight - space < sroll) {
                transY = showHeight - suitedHeight;
            } else if (sroll < 0) {
                transY = 0;
            } else {
                if (oritation == ORITATION_UP) {
                    transY = (rangeHeight - sroll - suitedHeight - space);
                } else {
                    transY = (rangeHeight - sroll - suitedHeight - space);
                }
            }
            // transY is capped at 0, so the image top never moves below the view top and leaves a
            // gap.
            if (transY > 0) {
                transY = 0;
            }
        }
        // Requests a redraw so onDraw applies the new transY.
        invalidate();
    }

}
