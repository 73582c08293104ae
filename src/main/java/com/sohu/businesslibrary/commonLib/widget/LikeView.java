/*
 * A full-size overlay that turns every touch into single- or double-tap gestures and shows a
 * centered 188dp Lottie like animation. A double tap from a logged-out user opens the login route;
 * a logged-in user who has not yet liked the bound item sees the animation and the listener is
 * told. A confirmed single tap always goes to the listener. The bean is never changed here, so its
 * liked flag stays as the caller last set it.
 */
package com.sohu.businesslibrary.commonLib.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.commonLib.bean.LikeCommentBean;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DisplayUtil;

public class LikeView extends FrameLayout {
    private LottieAnimationView lottieView;
    private LikeCommentBean likeCommentBean;

    private static final String LIKE_ANIMATION_PATH = "lottie/video_lottie/lottie_video_like_big.json";
    private OnTapListener tapListener;

    private static final int LIKE_SIZE_DP = 188;

    /**
     * A field initializer that runs after the FrameLayout constructor, so getContext() already
     * returns the context passed in.
     */
    private final GestureDetector gestureDetector = new GestureDetector(getContext(),
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (!UserInfoManager.isLoggedIn()) {
                        Actions.build("infonews://sohu.com/native/login").withContext(getContext()).navigationWithoutResult();
                        return true;
                    }
                    // With no bean bound, or with an item already liked, the double tap is
                    // consumed with no animation and no callback.
                    if (likeCommentBean != null && !likeCommentBean.isLiked()) {
                        lottieView.setAnimation(LIKE_ANIMATION_PATH);
                        lottieView.w();
                        lottieView.e(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Clearing the drawable when the animation ends leaves the overlay
                                // empty until the next like.
                                lottieView.setImageDrawable(null);
                                super.onAnimationEnd(animation);
                            }
                        });
                        if (tapListener != null) {
                            tapListener.onDoubleTap();
                        }
                    }
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (tapListener != null) {
                        tapListener.onSingleTap();
                    }
                    // Fires only after the double-tap timeout has passed without a second tap, so
                    // it never fires for the first tap of a double tap.
                    return super.onSingleTapConfirmed(e);
                }
            });

    public LikeView(Context context) {
        this(context, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    public void setLikeCommentBean(LikeCommentBean likeCommentBean) {
        this.likeCommentBean = likeCommentBean;
    }

    public LikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        lottieView = new LottieAnimationView(context);
        // A square of LIKE_SIZE_DP converted to pixels, added as the only child and centered.
        LayoutParams animLayoutParams = new LayoutParams(
                DisplayUtil.dp2px(LIKE_SIZE_DP),
                DisplayUtil.dp2px(LIKE_SIZE_DP)
        );

        animLayoutParams.gravity = Gravity.CENTER;
        addView(lottieView, animLayoutParams);
    }

    public void setOnTapListener(OnTapListener tapListener) {
        this.tapListener = tapListener;
    }

    public interface OnTapListener {
        void onSingleTap();
        void onDoubleTap();
    }
}
