/*
 * A pull-to-refresh header that turns pull distance into a loading-progress value and, after a
 * refresh, slides a result message into view. The base class drives it through updateCurrentHeight
 * while the user pulls and through stateChange on each state transition. setMessage stores the
 * text and height that state 5 later shows and animates.
 */
package com.sohu.quicknews.guessModel.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.RefreshLoadingView;
import com.sohu.quicknews.commonLib.widget.refresh.AbstractRefreshHeader;

public class GuessRefreshHeader extends AbstractRefreshHeader {

    /**
     * 加载动画
     **/
    public RefreshLoadingView mProgressBar;
    private TextView tvMessage;
    private String message;

    public GuessRefreshHeader(Context context) {
        super(context);
    }

    @Override
    protected void init() {

        mProgressBar = (RefreshLoadingView) findViewById(R.id.refresh_progress);
        tvMessage = (TextView) findViewById(R.id.tv_message);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        setLayoutParams(lp);
        measure(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mMeasuredHeight = getMeasuredHeight();
    }


    public GuessRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateCurrentHeight(int currentHeight, int limitHeight) {
        // Past the limit, progress is pinned at 100. Otherwise DisplayUtil.getPercentage converts
        // the pull into a share of the limit; a pull of 60 against a limit of 120 is half of the
        // way.
        int progress = (currentHeight > limitHeight) ? 100 : DisplayUtil.getPercentage(currentHeight, limitHeight);
        mProgressBar.setProgress(progress);
    }

    @Override
    public void setMessage(int id) {
        super.setMessage(id);
        message = StringUtil.getString(id);
        // The message view's current measured height is handed to the base class.
        // showMessageAnimation later uses it as the slide-in offset.
        setMessageHeight(tvMessage.getMeasuredHeight());
    }


    @Override
    public void setMessage(String message) {
        super.setMessage(message);
        this.message = message;
        setMessageHeight(tvMessage.getMeasuredHeight());
    }

    @Override
    protected void stateChange(int refreshState) {
        // Every state first restores the spinner and hides the message, so text from an earlier
        // result does not linger.
        mProgressBar.setVisibility(View.VISIBLE);
        tvMessage.setVisibility(View.INVISIBLE);
        switch (refreshState) {
            case 3:   //正在加载
                mProgressBar.startLoading();
                break;
            case 4:  //加载成功
                mProgressBar.endLoading();
                break;
            case 5:     //提示结果
                if (isMessageShow) {
                    tvMessage.setVisibility(View.VISIBLE);
                    tvMessage.setText(message);
                    showMessageAnimation();
                    isMessageShow = false;//动画开始时置为false
                }
                break;
        }
    }


    public void showMessageAnimation() {
        // Slides the message from one message-height above its place down to its resting position
        // over 200 ms, speeding up as it goes.
        ObjectAnimator animator = ObjectAnimator.ofFloat(tvMessage, "translationY",
                new float[]{(-getMessageHeight()), 0});
        animator.setDuration(200L);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    @Override
    public int getlayoutRes() {
        return R.layout.guess_refresh_header;
    }
}
