/*
 * A RelativeLayout that inflates the splash ad layout into itself, binds an image and a countdown
 * widget, and passes user and countdown events on to one Listener. A click on the whole view
 * becomes onClick, a click on the countdown becomes onSkipClick, and the countdown's finish
 * becomes onFinish. Each of these does nothing while no listener is set. Callers set the image and
 * listener with chained setters, call start() to begin the countdown, and call release() to pass
 * cleanup to the countdown widget.
 */
package com.sohu.businesslibrary.adModel.adview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.adModel.widget.CountDownCircle;
import com.sohu.commonLib.utils.SingleClickHelper;

public class SplashAdView extends RelativeLayout {

    private Context mContext;

    @BindView(R2.id.imageView)
    ImageView mImageView;

    @BindView(R2.id.countDownCircle)
    CountDownCircle mCountDownCircle;

    private Listener mListener;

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

    /**
     * All three constructors share this. The layout is inflated straight into this view with
     * attachToRoot true before ButterKnife.bind, because the bound ids are looked up among this
     * view's children.
     */
    private void init(Context context) {
        mContext = context;

        LayoutInflater.from(mContext).inflate(R.layout.layout_splash_ad, this, true);
        ButterKnife.bind(this, this);

        // mListener is read when a click happens, not captured here, so a listener set after
        // construction still gets the events. The 3000 ms value is the interval handed to
        // SingleClickHelper.
        SingleClickHelper.setSingleClickListener(this, 3000L, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick();
                }
            }
        });

        // Every countdown callback is checked for null in the same way, so the countdown can run
        // with no listener attached.
        mCountDownCircle.setListener(new CountDownCircle.Listener() {
            @Override
            public void onClick() {
                if (mListener != null) {
                    mListener.onSkipClick();
                }
            }

            @Override
            public void onFinish() {
                if (mListener != null) {
                    mListener.onFinish();
                }
            }
        });
    }

    public void release() {
        mCountDownCircle.release();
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

    public interface Listener {
        void onClick();
        void onFinish();
        void onSkipClick();
    }
}
