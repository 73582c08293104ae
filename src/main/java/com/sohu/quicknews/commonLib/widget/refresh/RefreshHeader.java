/*
 * A concrete refresh header built on Lottie. While dragging, the progress of the drag animation
 * tracks how far the header is pulled. Refreshing plays a looping animation, and after completion
 * a message can slide in. init fixes the bottom area height from a dimension and measures the
 * header to get mMeasuredHeight. stateChange maps each header state to its visuals.
 */
package com.sohu.quicknews.commonLib.widget.refresh;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.quicknews.R;
import com.sohu.uilib.widget.CommonImageView;

public class RefreshHeader extends AbstractRefreshHeader {

    private CommonImageView refreshLoading;
    private TextView tvMessage;
    private int height;
    private View bottomLay;
    private MAnimationDrawable fullAnimation;
    private MAnimationDrawable animationDrawable;
    private static final String DRAG_LOTTIE_JSON = "lottie/loading_drag_lottie.json";
    private static final String RELEASE_LOTTIE_JSON = "lottie/loading_auto_lottie.json";

    public RefreshHeader(Context context) {
        super(context);
    }

    public RefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override    
    protected void init(){
        // Because init runs from the parent constructor, this value persists only because the
        // message field has no initializer.
        message = StringUtil.getString(R.string.listview_header_refreshing_done);
        refreshLoading = findViewById(R.id.refresh_loading);
        tvMessage = findViewById(R.id.tv_message);
        bottomLay = findViewById(R.id.bottom_lay);
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The bottom area height is also the base for the message slide offsets in
        // showMessageAnimation.
        height = (int) getResources().getDimension(R.dimen.top_refresh_height);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        bottomLay.setLayoutParams(params);
        // Measuring happens before initView collapses the container to 0, so mMeasuredHeight holds
        // the full resting height.
        measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mMeasuredHeight = getMeasuredHeight();
    }

    @Override
    public int getlayoutRes(){
        return R.layout.refresh_listview_header;
    }

    @Override
    public void updateCurrentHeight(int visibleHeight, int refreshHeight) {
        // At 100 percent or more, the animation is pinned to its end. Otherwise, the drag
        // animation is loaded if needed and its progress is set to percentage / 100, so 50 maps to
        // 0.5.
        int percentage=DisplayUtil.getPercentage(visibleHeight,refreshHeight);
        if(percentage>= 100){
            refreshLoading.setLottieProgress(1);
        }else {
            if(refreshLoading.getImageType()!=1){
                refreshLoading.setNetLottieImage(DRAG_LOTTIE_JSON);
            }
            refreshLoading.setLottieProgress(percentage * 1.0f / 100);
        }

    }

    @Override
    public void setMessage(int resID) {
        super.setMessage(resID);
        message =StringUtil.getString(resID);
        // This records the message view's last measured height, which scrollback animates the
        // header to.
        setMessageHeight(tvMessage.getMeasuredHeight());
    }

    @Override
    public void setMessage(String message) {
        super.setMessage(message);
        this.message = message;
        setMessageHeight(tvMessage.getMeasuredHeight());
    }


    String message;

    @Override
    protected void stateChange(int newState) {
        // The loader view is made visible on every transition.
        refreshLoading.setVisibility(VISIBLE);
        switch (newState){
            case STATE_NORMAL
                    :
                refreshLoading.cancelAnimation();
                refreshLoading.setNetLottieImage(DRAG_LOTTIE_JSON);
                tvMessage.setVisibility(INVISIBLE);
                break;
            case STATE_RELEASE_TO_REFRESH
                    :
                if (newState != STATE_RELEASE_TO_REFRESH) {
                    tvMessage.setVisibility(INVISIBLE);
                }
                break;
            case STATE_REFRESHING
                    :
                refreshLoading.cancelAnimation();
                refreshLoading.setNetLottieImage(RELEASE_LOTTIE_JSON);
                refreshLoading.playAnimation();
                refreshLoading.setLottieLoop(true);
                animationState = ANIMATION_START;
                tvMessage.setVisibility(INVISIBLE);
                break;
            case STATE_DONE
                    :
                tvMessage.setVisibility(INVISIBLE);
                break;
            case STATE_SHOWMESSAGE
                    :
                if (isMessageShow) {
                    tvMessage.setVisibility(VISIBLE);
                    tvMessage.setText(message);
                    showMessageAnimation();
                    isMessageShow = false;
                }
                break;
        }
    }

    public void showMessageAnimation() {
        // The text slides down by one message height, ending at the bottom area. For example,
        // height 150 and message 40 move it from 70 to 110 over 200 ms, speeding up as it goes.
        int startY = height - getMessageHeight() * 2;
        int endY = height - getMessageHeight();
        ObjectAnimator animator = ObjectAnimator.ofFloat(tvMessage, "translationY", startY, endY);
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

}
