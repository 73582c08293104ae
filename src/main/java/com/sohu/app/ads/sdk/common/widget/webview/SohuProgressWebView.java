/*
 * A vertical layout with a thin horizontal progress bar above a SohuWebView. The chrome client
 * drives the bar from page progress and hides it at 100. At that point it also writes the page
 * title into a TextView supplied by the caller, but only when no fixed title was given. destory
 * releases the WebView and clears the reference.
 */
package com.sohu.app.ads.sdk.common.widget.webview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sohu.mptv.ad.sdk.module.util.LogUtil;

public class SohuProgressWebView extends LinearLayout {


    private SohuWebView mWebView;
    private Context mContext;
    private ProgressBar mProgressBar;
    private TextView titleTextView;
    private String mTitleTxt;

    /**
     * initView runs before initData because initData uses mWebView. The mChromeClient field
     * initializer has already run before this constructor body, so it is not null.
     */
    public SohuProgressWebView(Context context) {
        super(context);
        mContext = context;
        initView();
        initData();
    }

    public void setTitleTextView(TextView titleTextView, String titleTxt) {
        this.titleTextView = titleTextView;
        this.mTitleTxt = titleTxt;
        // The same TextView and title are passed on to the SohuWebView.
        mWebView.setTitle(titleTextView, titleTxt);
    }

    private void initView() {

        this.setOrientation(LinearLayout.VERTICAL);
        mProgressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
        // The height is 5 raw pixels, not dp.
        mProgressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5));
        // The drawable is clipped from the left in proportion to its level, so the bar fills as
        // progress rises.
        ClipDrawable d = new ClipDrawable(new ColorDrawable(Color.parseColor("#ee2f10")),Gravity.LEFT, ClipDrawable.HORIZONTAL);
        mProgressBar.setProgressDrawable(d);

        this.addView(mProgressBar);

        mWebView = new SohuWebView(mContext);

        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.addView(mWebView);
    }
    private void initData() {
        mWebView.setWebChromeClient(mChromeClient);
    }

    public SohuWebView getWebView() {
        return mWebView;
    }

    public SohuWebChromeClient getChromeClient() {
        return mChromeClient;
    }

    private SohuWebChromeClient mChromeClient = new SohuWebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mProgressBar != null) {
                // At 100 the bar is hidden. A title text of null or "" means the page's own title
                // is shown.
                if (newProgress == 100) {
                    if (titleTextView != null) {
                        if (TextUtils.isEmpty(mTitleTxt)) {
                            titleTextView.setText(view.getTitle());
                        }
                    }
                    mProgressBar.setVisibility(GONE);
                } else {
                    // A new load after an earlier one finished makes the hidden bar visible again.
                    if (mProgressBar.getVisibility() == GONE)
                        mProgressBar.setVisibility(VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    };

    /**
     * After this, mWebView is null, getWebView returns null, and a second call does nothing.
     */
    public void destory() {
        try {
            if (mWebView != null) {
                mWebView.loadUrl("about:black");
                mWebView.destroy();
                this.removeView(mWebView);
                mWebView = null;
            }
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
    }
}
