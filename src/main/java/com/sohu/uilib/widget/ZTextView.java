/*
 * Keeps its text size in step with the fontScale preference. init records baseTextSize, the
 * current size divided by the stored scale, and subscribes to AppEvent on the event bus; each
 * FONT_SCALE_CHANGED event then sets the size to baseTextSize times the current scale. Attaching
 * resubscribes and reapplies the scale if the subscription has ended, unless the context was
 * already cleared by CONTEXT_DESTROYED.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.sohu.commonLib.event.AppEvent;
import com.sohu.commonLib.event.EventBus;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.Prefs;
import com.sohu.uilib.event.EventType;
import com.sohu.uilib.theme.ThemeAttrs;
import com.sohu.uilib.theme.ThemeView;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Text view that rescales its text on FONT_SCALE_CHANGED events. It stops listening while detached
 * from its window and for good once its own context is destroyed.
 */
public class ZTextView extends AppCompatTextView implements ThemeView {

    private Context context;
    private int attrTextColor = -1;
    private int attrTextAppearance = -1;
    /**
     * The text size at a scale of 1.0. For example, 30 px with a stored fontScale of 1.5 gives 20,
     * and a later scale of 1.2 sets 24 px.
     */
    private float baseTextSize;

    private Subscription subscription;

    public ZTextView(Context context) {
        super(context);
        this.context = context;

        init();
    }

    public ZTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        attrTextColor = ThemeAttrs.getTextColorAttr(attrs);
        attrTextAppearance = ThemeAttrs.getTextAppearanceAttr(attrs);

        init();
    }

    private void init() {
        subscribeEvents();
        float fontScale = Prefs.getInstance().getFloat("fontScale", 1.0f);
        // The size read here is assumed to already include the stored scale, which is why it is
        // divided by that scale.
        baseTextSize = getTextSize() / fontScale;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A null context means CONTEXT_DESTROYED has been received for this view's context, so the
        // view does not listen again.
        if (context != null && (subscription == null || subscription.isUnsubscribed())) {
            subscribeEvents();
            // A scale change sent while detached was missed, so the current scale is applied now.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize * Prefs.getInstance().getFloat("fontScale", 1.0f));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Events are not handled while the view is detached; onAttachedToWindow subscribes again.
        if (subscription != null) subscription.unsubscribe();
        super.onDetachedFromWindow();
    }

    private void subscribeEvents() {
        subscription = EventBus.getInstance().toObservable(AppEvent.class).subscribe(new Action1<AppEvent>() {
            @Override
            public void call(AppEvent event) {
                // Errors from one event are logged here, so an exception does not end the Rx
                // subscription.
                try {
                    if (event.type == EventType.FONT_SCALE_CHANGED) {
                        applyFontScale();
                    } else if (event.type == EventType.CONTEXT_DESTROYED && event.context == context) {
                        context = null;
                        if (subscription != null) subscription.unsubscribe();
                    }
                } catch (Exception e) {
                    LogUtil.logException(e);
                }
            }
        });
    }

    private void applyFontScale() {
        // The text is read before the size change and set again afterwards. The size always comes
        // from baseTextSize, not the current size, so repeated events do not compound.
        String originalText = getText().toString();
        setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize * Prefs.getInstance().getFloat("fontScale", 1.0f));
        setText(originalText);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Requires that CONTEXT_DESTROYED has not been received, because context is set to null at
     * that point.
     */
    public void setAttrTextAppearance(int attrTextAppearance) {
        this.attrTextAppearance = attrTextAppearance;
        ThemeAttrs.applyTextAppearance(this, context.getTheme(), attrTextAppearance);
    }

    /**
     * Same precondition as above: context must still be set to resolve the theme.
     */
    public void setAttrTextColor(int attrTextColor) {
        this.attrTextColor = attrTextColor;
        ThemeAttrs.applyTextColor(this, context.getTheme(), attrTextColor);
    }

}
