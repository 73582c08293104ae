/*
 * A full-screen splash ad: a RelativeLayout that inflates layout_splash_ad into itself, binds an
 * ImageView and a CountDownCircle, and turns their events into calls on one Listener. A click
 * anywhere on the view becomes onClick, a click on the countdown circle becomes onSkipClick, and
 * the circle finishing becomes onFinish. Callers chain setImage and setListener, then call start;
 * release hands release on to the circle.
 */
package com.sohu.quicknews.adModel.adview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.widget.CountDownCircle;
import com.sohu.commonLib.utils.SingleClickHelper;

public class SplashAdView extends RelativeLayout {

    @BindView(R.id.imageView)
    ImageView mImageView;
    @BindView(R.id.countDownCircle)
    CountDownCircle mCountDownCircle;

    private Listener mListener;
    private Context mContext;

    public SplashAdView(Context context) {
        super(context);
        init(context);
    }

    public SplashAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SplashAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SplashAdView setImage(Bitmap bitmap) {
        mImageView.setImageBitmap(bitmap);
        return this;
    }

    public SplashAdView setListener(Listener listener) {
        mListener = listener;
        return this;
    }

    public void start() {
        mCountDownCircle.start();
    }

    public void release() {
        mCountDownCircle.release();
    }

    /**
     * Each constructor ends here. The bind must come before setListener on mCountDownCircle,
     * because until ButterKnife fills the fields that reference is null and the call would throw.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_splash_ad, this, true);
        ButterKnife.bind(this, this);
        // Clicks on the whole view go through SingleClickHelper with 3000L rather than a plain
        // OnClickListener.
        SingleClickHelper.click(this, 3000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be set after construction or never; events arriving while it is
                // null are dropped.
                if (null != mListener) {
                    mListener.onClick();
                }
            }
        });

        mCountDownCircle.setListener(new CountDownCircle.Listener() {
            @Override
            public void onClick() {
                if (null != mListener) {
                    mListener.onSkipClick();
                }
            }

            @Override
            public void onFinish() {
                if (null != mListener) {
                    mListener.onFinish();
                }
            }
        });
    }

    public interface Listener {

        void onClick();

        void onSkipClick();

        void onFinish();
    }
}
