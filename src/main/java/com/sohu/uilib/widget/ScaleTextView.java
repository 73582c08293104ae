/*
 * A text view whose size follows a stored font-scale setting, updates live through bus events, and
 * can reapply theme-based text colour and appearance. The constructors read a content type and
 * theme attributes. initFontScale then subscribes to BaseEvent and applies the stored scale. An
 * EVENT_TAG_FIRST event resizes the text, and an EVENT_TAG_SECOND event carrying the hash of this
 * view's context disposes the subscription. applyTheme and the setAttr methods resolve the
 * recorded attributes against a theme.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonlibrary.R;
import com.sohu.uilib.base.EventTag;
import com.sohu.uilib.theme.ThemeCallback;
import com.sohu.uilib.theme.ViewAttributeUtil;
import com.sohu.uilib.util.UIFontUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ScaleTextView extends AppCompatTextView implements ThemeCallback {
    /**
     * Selects the scale curve passed to UIFontUtil. It defaults to 2 from attributes, but stays 0
     * with the one-argument constructor.
     */
    private int contentType;
    private Paint.FontMetricsInt fontMetrics;
    /**
     * -1 means no such attribute was found, so applyTheme skips that step.
     */
    private int textColorAttr = -1;
    private int textAppearanceAttr = -1;
    /**
     * Kept to compare against the hash in close events and to supply the theme; set to null when
     * the matching close event arrives.
     */
    private Context context;
    private Disposable subscription;

    public ScaleTextView(Context context) {
        super(context);
        this.context = context;
        initFontScale();
    }

    public ScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleType);
        contentType = a.getInt(R.styleable.ScaleType_contentType, 2);
        a.recycle();

        textColorAttr = ViewAttributeUtil.getTextColorAttr(attrs);
        textAppearanceAttr = ViewAttributeUtil.getTextAppearanceAttr(attrs);

        initFontScale();
    }

    /**
     * The base size is 16 dp in pixels, multiplied by the scale for the content type. Passing
     * COMPLEX_UNIT_PX stops setTextSize from scaling the value again.
     */
    private void applyFontScale(int fontScale) {
        float fontSize = 16;
        float scale = UIFontUtil.computeFontScale(contentType, fontScale);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dp2px(fontSize) * scale);
    }

    private void initFontScale() {
        // Subscribing in the constructor means each instance listens until its close event or
        // disposeSubscription. contentType must be set before this call, which the two-argument
        // constructor does first.
        subscription = RxBus.getInstance().observeEvent(BaseEvent.class).subscribe(new Consumer<BaseEvent>() {
            @Override
            public void accept(BaseEvent baseEvent) throws Exception {
                try {
                    if (baseEvent.requestTag == EventTag.EVENT_TAG_FIRST) {
                        int fontScale = baseEvent.what;
                        applyFontScale(fontScale);
                    } else if (baseEvent.requestTag == EventTag.EVENT_TAG_SECOND) {
                        // The cast expects an Integer in data. Any other type throws, and the
                        // catch logs it, so the subscriber keeps running.
                        int desPageHashCode = (int) baseEvent.data;
                        if (desPageHashCode == context.hashCode()) {
                            context = null;
                            if (subscription != null) {
                                subscription.dispose();
                            }
                        }
                    }
                } catch (Exception t) {
                    LogUtil.logThrowable(t);
                }
            }
        });

        // Same calculation as applyFontScale, using the saved scale or 2 when nothing is saved.
        int fontScale = SPUtil.INSTANCE.getInt("fontScaleKey", 2);
        float fontSize = 16;
        float scale = UIFontUtil.computeFontScale(contentType, fontScale);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dp2px(fontSize) * scale);
    }

    @Override
    public void applyTheme(Resources.Theme theme) {
        if (textColorAttr != -1) {
            ViewAttributeUtil.setTextColorFromTheme(this, theme, textColorAttr);
        }

        if (textAppearanceAttr != -1) {
            ViewAttributeUtil.setTextAppearanceFromTheme(this, theme, textAppearanceAttr);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Lets callers release the bus subscription without waiting for the close event.
     */
    public void disposeSubscription() {
        if (subscription != null) {
            subscription.dispose();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Metrics are measured once, from the paint as it stands at the first draw, and reused
        // afterwards.
        if (null == fontMetrics) {
            fontMetrics = new Paint.FontMetricsInt();
            getPaint().getFontMetricsInt(fontMetrics);
        }

        // top lies at or above ascent, and both are negative, so this shifts the text up by the
        // gap between them: top -20 and ascent -17 give a shift of -3.
        canvas.translate(0, fontMetrics.top - fontMetrics.ascent);
        super.onDraw(canvas);
    }

    /**
     * Records the attribute so applyTheme applies it again on later theme changes, and applies it
     * now from the context's theme.
     */
    public void setAttrTextAppearance(int attr) {
        textAppearanceAttr = attr;
        ViewAttributeUtil.setTextAppearanceFromTheme(this, context.getTheme(), attr);
    }

    /**
     * Records the attribute for later applyTheme calls and applies the colour immediately from the
     * context's theme.
     */
    public void setAttrTextColor(int attr) {
        textColorAttr = attr;
        ViewAttributeUtil.setTextColorFromTheme(this, context.getTheme(), attr);
    }
}
