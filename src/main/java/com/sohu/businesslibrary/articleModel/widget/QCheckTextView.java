/*
 * Selectable option label that switches between a normal look and a selected look, each made of a
 * background drawable and a text style. A click calls toggle. toggle either swaps the look at once
 * or starts a 3D flip and swaps it at the animation's midpoint through onInterpolatedTime. The
 * view also listens on the app event bus. A selection event for its objectId sets the state
 * without notifying the listener. A page-destroyed event matching its context's hash clears the
 * context and ends the subscription.
 */
package com.sohu.businesslibrary.articleModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.widget.uiLib.Rotate3dAnimation;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.lib_skin.inflaters.views.SkinCompatTextView2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 勾选文本控件
 */
public class QCheckTextView extends SkinCompatTextView2 implements Rotate3dAnimation.InterpolatedTimeListener {
    // 是否选中
    private boolean checked;
    // 颠倒动画
    private Rotate3dAnimation selectFlipAnimation;
    // 颠倒回来的动画
    private Rotate3dAnimation deselectFlipAnimation;
    // 是否启动翻转动画
    private boolean needFlipAnimation;
    /**
     * True from the start of a flip until its midpoint swap, so the swap happens once per flip
     * even though the time callback runs on every frame.
     */
    private boolean animating;

    /**
     * Custom drawables for the two states; a value of 0 or less falls back to the built-in report
     * option drawables.
     */
    private int normalBackgroundResId;
    private int selectedBackgroundResId;

    // 监听的采集点类型
    private int objectId = -1;

    private OnCheckedChangeListener checkedChangeListener;

    /**
     * Used for setTextAppearance; set to null once the page-destroyed event for this context
     * arrives.
     */
    private Context context;
    // 监听订阅
    private Disposable eventSubscription;

    public QCheckTextView(Context context) {
        super(context);
        init(context);
    }

    public QCheckTextView(Context context, boolean needFlipAnimation) {
        super(context);
        this.needFlipAnimation = needFlipAnimation;
        init(context);
    }

    public QCheckTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QCheckTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width comes from normal measuring, but height is fixed at DisplayUtil.dp2px(38) whatever
        // the spec or text size.
        int measuredWidth = getMeasuredWidth();
        setMeasuredDimension(measuredWidth, DisplayUtil.dp2px(38.0F));
    }


    @Override
    public void onInterpolatedTime(float interpolatedTime) {
        // With a 0 to 180 degree turn, a time of 0.5 is the edge-on 90 degree point, so the look
        // changes where it can't be seen. Clearing animating stops later frames from swapping
        // again.
        if (interpolatedTime > 0.5F && this.animating) {
            this.applyCheckedState();
            this.animating = false;
        }

    }

    public void setObjectId(int id) {
        this.objectId = id;
    }


    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }


    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean checked);
    }


    public void setNormalBackgroundResId(int resId) {
        // Ids of 0 or less are ignored, so both the stored id and the current background stay as
        // they were.
        if (resId > 0) {
            this.normalBackgroundResId = resId;
            setBackgroundResource(resId);
        }

    }


    private void applyCheckedState() {

        // The assignment inside the condition flips checked first, and the branch follows the new
        // value: false becomes true and takes the selected look. Only this method notifies the
        // listener, so toggle reports changes but setChecked and bus events do not.
        if (checked = !checked) {
            if (this.selectedBackgroundResId > 0) {
                setBackgroundResource(this.selectedBackgroundResId);
            } else {
                setBackgroundResource(R.drawable.report_option_selected_bg);
            }

            setTextAppearance(this.context, R.style.H5);
        } else {
            if (this.normalBackgroundResId > 0) {
                setBackgroundResource(this.normalBackgroundResId);
            } else {
                setBackgroundResource(R.drawable.report_option_normal_bg);
            }

            setTextAppearance(this.context, R.style.T4);
        }

        if (this.checkedChangeListener != null) {
            this.checkedChangeListener.onCheckedChanged(this.checked);
        }

    }


    /**
     * 切换状态
     */
    public void toggle() {
        if (this.needFlipAnimation) {
            // The direction follows the current state: a checked view turns 0 to 180 degrees and
            // an unchecked one 0 to -180. Each animation is built only on first use, with its
            // pivot at the centre measured then, so a later size change keeps the old pivot.
            if (this.checked) {
                if (this.selectFlipAnimation == null) {
                    int halfWidth = this.getWidth() / 2;
                    int halfHeight = this.getHeight() / 2;
                    this.selectFlipAnimation = new Rotate3dAnimation(0.0F, 180.0F, (float) halfWidth, (float) halfHeight, 0.0F, false);
                    this.selectFlipAnimation.setDuration(400L);
                    this.selectFlipAnimation.setFillAfter(true);
                    this.selectFlipAnimation.setInterpolatedTimeListener(this);
                }

                this.animating = true;
                this.startAnimation(this.selectFlipAnimation);
            } else {
                if (this.deselectFlipAnimation == null) {
                    int halfWidth = this.getWidth() / 2;
                    int halfHeight = this.getHeight() / 2;
                    this.deselectFlipAnimation = new Rotate3dAnimation(0.0F, -180.0F, (float) halfWidth, (float) halfHeight, 0.0F, false);
                    this.deselectFlipAnimation.setDuration(400L);
                    this.deselectFlipAnimation.setFillAfter(true);
                    this.deselectFlipAnimation.setInterpolatedTimeListener(this);
                }

                this.animating = true;
                this.startAnimation(this.deselectFlipAnimation);
            }
        } else {
            this.applyCheckedState();
        }

    }

    /**
     * 判断是否选中
     */
    public boolean isChecked() {
        return this.checked;
    }

    /**
     * 设置选中状态
     *
     * @param checked 是否选中
     */
    public void setChecked(boolean checked) {
        // Sets the look and the flag directly, with no animation and no listener call. Passing the
        // current value still reapplies the drawable and text style.
        if (checked) {
            if (this.selectedBackgroundResId > 0) {
                setBackgroundResource(this.selectedBackgroundResId);
            } else {
                setBackgroundResource(R.drawable.report_option_selected_bg);
            }

            setTextAppearance(this.context, R.style.H5);
            this.checked = true;
        } else {
            if (this.normalBackgroundResId > 0) {
                setBackgroundResource(this.normalBackgroundResId);
            } else {
                setBackgroundResource(R.drawable.report_option_normal_bg);
            }

            setTextAppearance(this.context, R.style.T4);
            this.checked = false;
        }

    }

    public void setSelectedBackgroundResId(int selectedBackgroundResId) {
        this.selectedBackgroundResId = selectedBackgroundResId;
    }

    private void init(Context context) {
        this.context = context;
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        setBackgroundResource(R.drawable.report_option_normal_bg);
        setTextAppearance(this.context, R.style.T4);
        setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
        this.setGravity(Gravity.CENTER);
        // 订阅消息
        this.eventSubscription = RxBus.getInstance().observeEvent(BaseEvent.class).subscribe(new Consumer<BaseEvent>() {
            @Override
            public void accept(BaseEvent baseEvent) throws Exception {
                try {
                    // 52: selection state event, 33: page destroyed event
                    if (baseEvent.eventType == 52) {
                        // A selection event must carry a Boolean state, then an Integer object id,
                        // in items; a wrong type or a short list ends in the catch.
                        onCheckedEvent((Boolean) baseEvent.items.get(0), (Integer) baseEvent.items.get(1));
                    } else if (baseEvent.eventType == 33 && ((Integer) baseEvent.payload).intValue() == context.hashCode()) {
                        QCheckTextView.this.context = null;
                        if (eventSubscription != null) {
                            eventSubscription.dispose();
                        }
                    }
                } catch (Exception e) {
                    LogUtil.logThrowable(e);
                }

            }
        });
        // 监听点击事件
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /**
     * 选中事件
     */
    private void onCheckedEvent(boolean checked, int objId) {
        // Events for other object ids, or ones matching the current state, are ignored. objectId
        // starts at -1, so a view that never had setObjectId called reacts only to events carrying
        // -1.
        if (objId == this.objectId && checked != this.checked) {
            this.checked = checked;
            setChecked(checked);
        }

    }
}
