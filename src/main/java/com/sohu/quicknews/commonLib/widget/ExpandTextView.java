/*
 * Shows a title above a content text whose height animates between collapsed and full. The
 * constructor reads styled attributes, then init() inflates the two text views and sets the
 * content height to getMinMeasureHeight(), so the content starts folded. Each expand() call flips
 * flag and tells the optional listener. It then measures the full height through
 * getMaxMeasureHeight() and runs a ValueAnimator that writes each frame's value into the content
 * view's layout height.
 */
package com.sohu.quicknews.commonLib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.quicknews.R;

/**
 *
 *  自定义展开文本
 */
public class ExpandTextView extends LinearLayout {

    public static final String TAG = "ExpandTextView";

    /**
     * Kept so init() can inflate the layout with the same context the view was created with.
     */
    private Context mContext;

    //动画时长
    private int animationDuration;

    //标题和内容
    private String title;
    private String content;

    //标题和内容的颜色
    private int titleTextColor;
    private int contentTextColor;

    //标题和内容的大小
    private float titleTextSize;
    private float contentTextSize;

    private TextView mTitleView;
    private TextView mContentView;

    //默认动画时长
    public static final int DEFAULT_ANIMATION_DURATION = 100;
    //默认的标题颜色
    public static final int DEFAULT_TITLE_TEXT_COLOR = 0x8A000000;
    //默认的内容颜色
    public static final int DEFAULT_CONTENT_TEXT_COLOR = 0xDE000000;
    //默认标题大小
    public static final int DEFAULT_TITLE_TEXT_SIZE = 16;
    //默认内容大小
    public static final int DEFAULT_CONTENT_TEXT_SIZE = 14;

    //展开、折叠标志
    private boolean flag;

    public ExpandTextView(Context context) {
        this(context,null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        setOrientation(VERTICAL);

        // Attributes absent from the XML fall back to the default passed to each getter below.
        // getString has no default and gives null, which setText then shows as empty text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandTextView);

        // 属性下标与 R.styleable.ExpandTextView 中的顺序对应
        title = typedArray.getString(11);
        content = typedArray.getString(1);
        titleTextColor = typedArray.getColor(10, DEFAULT_TITLE_TEXT_COLOR);
        contentTextColor = typedArray.getColor(8, DEFAULT_CONTENT_TEXT_COLOR);
        titleTextSize = typedArray.getDimension(12, DisplayUtil.sp2px(DEFAULT_TITLE_TEXT_SIZE));
        contentTextSize = typedArray.getDimension(2, DisplayUtil.sp2px(DEFAULT_CONTENT_TEXT_SIZE));
        animationDuration = typedArray.getInt(0, DEFAULT_ANIMATION_DURATION);
        typedArray.recycle();

        init();
    }

    private void init() {
        // Passing this as root attaches the inflated title and content views directly to this
        // vertical layout.
        inflate(mContext, R.layout.expand_text_view,this);
        mTitleView = findViewById(R.id.tv_title);
        mContentView = findViewById(R.id.tv_content);

        mTitleView.setText(title);
        mContentView.setText(content);

        ViewGroup.LayoutParams params = mContentView.getLayoutParams();
        params.height = getMinMeasureHeight();
        mContentView.setLayoutParams(params);
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only the text changes here. The content view keeps its current layout height until the next
     * expand() measures it again.
     */
    public void setTitle(String title) {
        this.title = title;
        mTitleView.setText(title);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        mContentView.setText(content);
    }

    private OnReadMoreClickListener mListener;

    public void setOnReadMoreListener(OnReadMoreClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Both callbacks fire from expand() as soon as the toggle starts, before any animation frame
     * runs.
     */
    public interface OnReadMoreClickListener {
        void onExpand();
        void onFold();
    }

    /**
     * 设置TextView的最大展开高度为3000，可自行设置
     */
    public int getMaxMeasureHeight() {
        // The width comes from the content view's last measurement, so text wraps at its laid-out
        // width. The AT_MOST bound caps the result: text needing 3200px reports 3000.
        int width = MeasureSpec.makeMeasureSpec(mContentView.getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(3000, MeasureSpec.AT_MOST);
        mContentView.measure(width, height);
        return mContentView.getMeasuredHeight();
    }

    /**
     * 设置TextView的最小折叠高度为0，可自行设置
     */
    public int getMinMeasureHeight() {
        return 0;
    }

    /**
     * 展开或折叠TextView
     */
    public void expand() {
        // Toggles on flag, where false means collapsed. From folded it animates 0 up to the full
        // height, for example 0 to 480px over the default 100 ms. From expanded it animates back
        // down to 0.
        int start;
        int end;

        if (!(flag)) {
            flag = true;

            start = getMinMeasureHeight();
            end = getMaxMeasureHeight();
            if (end < start) {
                end = start;
            }

            if (mListener != null) {
                mListener.onExpand();
            }
        } else {
            flag = false;

            start = getMaxMeasureHeight();
            end = getMinMeasureHeight();

            if (start < end) {
                start = end;
            }

            if (mListener != null) {
                mListener.onFold();
            }
        }

        // ValueAnimator.setDuration throws on a negative value, so a negative attribute is reset
        // to the default, and the reset value stays for later toggles.
        if (animationDuration < 0) {
            animationDuration = DEFAULT_ANIMATION_DURATION;
        }

        // One params object is changed on every frame. Reapplying it with setLayoutParams requests
        // the relayout that makes the new height visible.
        final ViewGroup.LayoutParams params = mContentView.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(animationDuration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                params.height = (Integer) valueAnimator.getAnimatedValue();
                mContentView.setLayoutParams(params);
            }
        });

        animator.start();
    }



}
