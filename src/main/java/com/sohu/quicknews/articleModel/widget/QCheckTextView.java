/*
 * A text option that switches between a checked and an unchecked background and text style, either
 * at once on click or halfway through a 400 ms flip animation. It also keeps in step with bus
 * events: type 52 carries a checked flag and an object id and updates the view whose objectId
 * matches, and type 33 carrying this view's context hash code ends the subscription. The listener
 * hears only click-driven switches, not bus or setChecked changes.
 */
package com.sohu.quicknews.articleModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.skin.inflaters.views.SkinCompatTextView2;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.uiLib.FlipAnimation;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class QCheckTextView extends SkinCompatTextView2 implements FlipAnimation.ProgressListener{

    private int normalBackgroundResId;
    private int selectedBackgroundResId;

    public void setNormalBackgroundResId(int normalBackgroundResId) {
        // Ids of 0 or below are ignored and leave the default background; a valid id is applied at
        // once, whatever the checked state.
        if (normalBackgroundResId > 0) {
            this.normalBackgroundResId = normalBackgroundResId;
            setBackgroundResource(normalBackgroundResId);
        }
    }

    public void setSelectedBackgroundResId(int selectedBackgroundResId) {
        // Stored without checks; the selected background is used only when above 0, otherwise the
        // built-in one.
        this.selectedBackgroundResId = selectedBackgroundResId;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    private Context context;
    private boolean checked;
    private OnCheckedChangeListener checkedChangeListener;
    /**
     * -1 until setObjectId is called; a type 52 event with id -1 also matches such a view.
     */
    private int objectId = -1;
    /**
     * True from the start of a flip until onProgress has switched the state, so the switch happens
     * once per flip.
     */
    private boolean animating;
    private FlipAnimation flipInAnimation;
    private FlipAnimation flipOutAnimation;
    /**
     * Set only by the boolean constructor; the other constructors leave clicks switching at once.
     */
    private boolean flipEnabled;
    private Disposable eventDisposable;

    public QCheckTextView(Context context) {
        super(context);
        initView(context);
    }

    public QCheckTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QCheckTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public QCheckTextView(Context context, boolean flip) {
        super(context);
        this.flipEnabled = flip;
        initView(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is always 38 dp, whatever the text needs; the measured width is kept.
        setMeasuredDimension(getMeasuredWidth(), DensityUtils.dip2px(38.0F));
    }

    private void initView(Context context) {
        this.context = context;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setBackgroundResource(R.drawable.report_option_normal_bg);
        setTextAppearance(this.context, R.style.T4);
        setTextColor(SkinResources.getColor(R.color.cl_text_level1));
        setGravity(Gravity.CENTER);

        eventDisposable = RxBus.getInstance().toObservableDeprecated(EventItem.class)
                .subscribe(new Consumer<EventItem>() {
                    @Override
                    public void accept(EventItem eventItem) throws Exception {
                        handleEvent(eventItem);
                    }

                    private void handleEvent(EventItem eventItem) {
                        try {
                            if (eventItem.type == 52) {
                                // children must hold a Boolean at index 0 and an Integer at index
                                // 1; a bad cast or a short list is caught and logged below.
                                boolean ischecked = (boolean) eventItem.children
                                        .get(0);
                                int objectid = (int) eventItem.children
                                        .get(1);
                                handleCheckedEvent(ischecked, objectid);
                            } else if (eventItem.type == 33) {
                                // data must be an Integer; on a match this view's context is
                                // cleared and the subscription disposed, so no more events arrive.
                                int thisContextHashCode = (int) eventItem.data;
                                if (thisContextHashCode == QCheckTextView.this.context.hashCode()) {
                                    QCheckTextView.this.context = null;
                                    if (eventDisposable != null) {
                                        eventDisposable.dispose();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            LogUtil.error(e);
                        }
                    }
                });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked();
            }
        });
    }

    public void onViewClicked() {
        if (flipEnabled) {
            // Unchecked rotates to -180 degrees and checked to 180, so the two states flip in
            // opposite directions.
            if (!checked) {
                if (flipOutAnimation == null) {
                    // The division is integer before the float conversion: a width of 101 gives a
                    // center of 50.0. The center is fixed when the animation is first built, and
                    // later size changes do not move it.
                    float centerX = getWidth() / 2;
                    float centerY = getHeight() / 2;
                    flipOutAnimation = new FlipAnimation(0, -180, centerX, centerY, 0f, false);
                    flipOutAnimation.setDuration(400);
                    // fillAfter keeps the end transform after the 400 ms run.
                    flipOutAnimation.setFillAfter(true);
                    flipOutAnimation.setListener(this);
                }
                animating = true;
                startAnimation(flipOutAnimation);
            } else {
                if (flipInAnimation == null) {
                    float centerX = getWidth() / 2;
                    float centerY = getHeight() / 2;
                    flipInAnimation = new FlipAnimation(0, 180, centerX, centerY, 0f, false);
                    flipInAnimation.setDuration(400);
                    flipInAnimation.setFillAfter(true);
                    flipInAnimation.setListener(this);
                }
                animating = true;
                startAnimation(flipInAnimation);
            }
        } else {
            // Without flip, the state switches and the listener is told at once.
            switchCheckedState();
        }
    }

    private void switchCheckedState() {
        checked = !checked;
        // Checked uses the custom selected background or the default one, with style H5; unchecked
        // uses the custom normal background or the default, with style T4.
        if (checked) {
            if (selectedBackgroundResId > 0) {
                setBackgroundResource(selectedBackgroundResId);
            } else {
                setBackgroundResource(R.drawable.report_option_selected_bg);
            }
            setTextAppearance(context, R.style.H5);
        } else {
            if (normalBackgroundResId > 0) {
                setBackgroundResource(normalBackgroundResId);
            } else {
                setBackgroundResource(R.drawable.report_option_normal_bg);
            }
            setTextAppearance(context, R.style.T4);
        }
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Applies the same styles as switchCheckedState but does not notify the listener, so
     * bus-driven and programmatic changes stay silent.
     */
    public void setChecked(boolean c) {
        if (c) {
            if (selectedBackgroundResId > 0) {
                setBackgroundResource(selectedBackgroundResId);
            } else {
                setBackgroundResource(R.drawable.report_option_selected_bg);
            }
            setTextAppearance(context, R.style.H5);
            checked = true;
        } else {
            if (normalBackgroundResId > 0) {
                setBackgroundResource(normalBackgroundResId);
            } else {
                setBackgroundResource(R.drawable.report_option_normal_bg);
            }
            setTextAppearance(context, R.style.T4);
            checked = false;
        }
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    private void handleCheckedEvent(boolean ischecked, int objectid) {
        if (objectid == objectId) {
            // Acts only when the state differs, so a repeated event with the same value does
            // nothing.
            if (ischecked != checked){
                checked = ischecked;
                setChecked(checked);
            }
        }
    }

    @Override
    public void onProgress(float progress) {
        // With animating true, a progress of 0.3 does nothing, 0.55 switches the state and clears
        // the flag, and a later 0.8 then does nothing.
        if (progress > 0.5f && animating) {
            switchCheckedState();
            animating = false;
        }
    }
}
