/*
 * A button-like layout that shows a countdown in seconds and ignores clicks until the countdown
 * reaches zero. initView reads the enableCountDown and countDownTime attributes, inflates the
 * layout, installs a wrapper click listener, and starts a chain of one-second posted runnables
 * that lower remainingSeconds. setOnClickListener only stores the caller's listener inside the
 * wrapper, which forwards clicks once remainingSeconds ≤ 0.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonlibrary.R;
import com.sohu.uilib.util.DrawableUtils;

public class CountDownBtn extends FrameLayout {
    private static final int TICK_INTERVAL_MS = 1000;
    private TextView countText;
    private ImageView clearIcon;
    private boolean enableCountDown = true; // 是否支持倒计时
    /**
     * Also the gate read by OnClickListenerWrapper.
     */
    private int remainingSeconds = 3; // 剩余秒数
    private OnClickListenerWrapper clickWrapper;

    public CountDownBtn(@NonNull Context context) {
        this(context, null);
    }

    public CountDownBtn(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownBtn(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Each tick posts the next one while the count is above zero. Starting from 3, the text shows
     * "2s" after 1 s and "1s" after 2 s; after 3 s it is hidden and the icon takes the end tint.
     */
    private void startCountDown() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // 倒计时进行中
                remainingSeconds -= 1;
                // The new value is written before the test, so "0s" is set but hidden at once by
                // showCountDownEnd.
                countText.setText(remainingSeconds + "s");
                if (remainingSeconds > 0) {
                    countText.setVisibility(View.VISIBLE);
                    DrawableUtils.tintDrawable(clearIcon,
                            InfoNewsSkinManager.getSkinDrawable(R.drawable.ic_input_clear),
                            InfoNewsSkinManager.getSkinColor(R.color.cl_white3));
                    startCountDown();
                } else {
                    // 倒计时完成
                    showCountDownEnd();
                }
            }
        }, TICK_INTERVAL_MS);
    }

    private void showCountDownEnd() {
        countText.setVisibility(View.INVISIBLE);
        DrawableUtils.tintDrawable(clearIcon,
                InfoNewsSkinManager.getSkinDrawable(R.drawable.ic_input_clear),
                InfoNewsSkinManager.getSkinColor(R.color.cl_white2));
    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // 获取xml属性
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownBtn);
            enableCountDown = typedArray.getBoolean(R.styleable.CountDownBtn_enableCountDown, true);
            // A countDownTime of 0 allows clicks at once, but the first tick still runs and shows
            // "-1s" before it hides the text.
            remainingSeconds = typedArray.getInt(R.styleable.CountDownBtn_countDownTime, 3);
            typedArray.recycle();
        }
        inflate(context, R.layout.view_count_down_btn, this);
        countText = (TextView) findViewById(R.id.mCountDownTv);
        clearIcon = (ImageView) findViewById(R.id.mCountDownIv);

        // setOnClickListener creates the wrapper lazily too, so both paths share one wrapper.
        if (clickWrapper == null) {
            clickWrapper = new OnClickListenerWrapper();
        }
        // This calls View's own setOnClickListener, because the override here only stores the
        // listener in the wrapper.
        super.setOnClickListener(clickWrapper);

        if (enableCountDown) {
            countText.setText(remainingSeconds + "s");
            startCountDown();
        } else {
            // Zero seconds lets clicks through immediately.
            remainingSeconds = 0;
            showCountDownEnd();
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        if (clickWrapper == null) {
            clickWrapper = new OnClickListenerWrapper();
        }
        clickWrapper.setListener(l);
    }

    class OnClickListenerWrapper implements OnClickListener {
        private OnClickListener listener;

        public void setListener(OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (remainingSeconds <= 0 && listener != null) {
                listener.onClick(v);
            }
        }
    }
}
