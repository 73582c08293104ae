/*
 * Builds a vertical layout with a title text and a content text whose height is animated between a
 * collapsed height and the content's measured height. The constructor reads the title, content,
 * colours, sizes and animation duration from XML attributes, then inflates the child views and
 * starts the content collapsed. Each call to toggle flips the expanded flag and notifies the
 * optional listener. It then drives a ValueAnimator that rewrites the content view's layout height
 * on every frame. The setters update both the stored strings and the inflated views, so they only
 * work after construction has inflated them.
 */
package com.sohu.businesslibrary.commonLib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.utils.DisplayUtil;

/**
 * 可展开的TextView
 */
public class ExpandTextView extends LinearLayout {
    public static final String TAG = "ExpandTextView";

    private Context context;

    public static final int DEFAULT_TITLE_COLOR = 0x8A000000;
    public static final int DEFAULT_CONTENT_COLOR = 0xDE000000;
    public static final int DEFAULT_TITLE_TEXT_SIZE = 16;
    public static final int DEFAULT_CONTENT_TEXT_SIZE = 14;
    public static final int DEFAULT_ANIMATION_DURATION = 100;

    private int titleColor;    // 标题颜色
    private int contentColor;  // 内容颜色
    private float titleTextSize; // 标题大小
    private float contentTextSize; // 内容大小
    private int animationDuration; // 动画时长
    private String title;
    private String content;
    private TextView titleView;
    private TextView contentView;
    private OnReadMoreClickListener onReadMoreListener;

    /**
     * Starts false, so the first toggle expands; toggle flips it before the listener is called and
     * before the animation starts.
     */
    private boolean expanded;//是否已展开


    /**
     * Callbacks fired synchronously from toggle before the animation starts: onExpand when
     * opening, onCollapse when closing.
     */
    public interface OnReadMoreClickListener {
        void onCollapse();

        void onExpand();
    }

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here with null attributes or style 0; any attribute not set
     * falls back to the matching DEFAULT_ constant.
     */
    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandTextView);
        title = a.getString(R.styleable.ExpandTextView_titleText);
        content = a.getString(R.styleable.ExpandTextView_contentText);
        titleColor = a.getColor(R.styleable.ExpandTextView_textTitleColor, DEFAULT_TITLE_COLOR);
        contentColor = a.getColor(R.styleable.ExpandTextView_textContentColor, DEFAULT_CONTENT_COLOR);
        titleTextSize = a.getDimension(R.styleable.ExpandTextView_titleTextSize,
                DisplayUtil.F(DEFAULT_TITLE_TEXT_SIZE));
        contentTextSize = a.getDimension(R.styleable.ExpandTextView_contentTextSize,
                DisplayUtil.F(DEFAULT_CONTENT_TEXT_SIZE));
        animationDuration = a.getInt(R.styleable.ExpandTextView_animationDuration, DEFAULT_ANIMATION_DURATION);
        // Recycled before inflating, since every value needed later has already been copied into a
        // field.
        a.recycle();
        initView();
    }

    private void initView() {
        View.inflate(context, R.layout.expand_text_view, this);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        titleView.setText(title);
        contentView.setText(content);
        // The inflated content view's own layout params are reused and only their height is
        // changed, so the width from the layout file is kept.
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.height = getMinMeasureHeight();//初始为收起时的高度
        contentView.setLayoutParams(params);
    }

    /**
     * 点击能控制文字的展开
     */
    public void toggle() {
        int startValue = 0;
        int endValue = 0;
        if (!expanded) {
            //未展开时，点击要展开，此时最小为收起高度，最大为控件计算得到的高度
            expanded = true;
            startValue = getMinMeasureHeight();
            endValue = getMaxMeasureHeight();
            if (endValue < startValue) {//实际文本高度小于收起高度时，保持收起高度
                endValue = startValue;
            }
            if (onReadMoreListener != null) {
                onReadMoreListener.onExpand();//回调展开
            }
        } else {
            //展开时，点击要变成收起，此时从控件计算得到的高度变为收起高度
            expanded = false;
            // The collapse path mirrors the expand clamp. If the measured text is shorter than the
            // collapsed height, the animation starts at the collapsed height; with both at 0 it
            // animates from 0 to 0.
            startValue = getMaxMeasureHeight();
            endValue = getMinMeasureHeight();
            if (startValue < endValue) {
                startValue = endValue;
            }
            if (onReadMoreListener != null) {
                onReadMoreListener.onCollapse();//回调收起
            }
        }

        // A negative duration is replaced with 100 ms and written back to the field, so later
        // toggles reuse it.
        if (animationDuration < 0) {
            animationDuration = DEFAULT_ANIMATION_DURATION;
        }
        // The same params object is mutated on each frame, and setting it again each time is what
        // requests a new layout at the new height.
        final ViewGroup.LayoutParams params = contentView.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(startValue, endValue);
        animator.setDuration(animationDuration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());//先加速后减速
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.height = (Integer) animation.getAnimatedValue();
                contentView.setLayoutParams(params);
            }
        });
        animator.start();
    }

    /**
     * 实际文本内容的高度，最多测量到3000px
     * @return px
     */
    public int getMaxMeasureHeight() {
        // Uses the content view's last measured width as an exact width and lets height grow up to
        // 3000 px. The result is the wrapped text height at that width, capped at 3000.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(contentView.getMeasuredWidth(), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(3000, MeasureSpec.AT_MOST);
        contentView.measure(childWidthSpec, childHeightSpec);
        return contentView.getMeasuredHeight();
    }

    /**
     * 收起时的高度，默认为0
     */
    public int getMinMeasureHeight() {
        // Returning 0 means the collapsed content takes no space; initView and both branches of
        // toggle read this value.
        return 0;
    }


    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only the text changes. The content view keeps whatever height initView or toggle last set,
     * so a height matching the new text appears only after the next toggle.
     */
    public void setContent(String content) {
        this.content = content;
        contentView.setText(content);
    }

    public void setOnReadMoreListener(OnReadMoreClickListener mListener) {
        this.onReadMoreListener = mListener;
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }
}
