/*
 * Full-screen ad landing page. The activity reads a URL and an advertiser name from its Intent
 * extras, builds a LandingPageView and loads the URL into it. LandingPageView stacks a 49dp grey
 * top bar, holding the page title and a close icon, above a Browser. It polls the Browser every
 * 200 ms until a page title can replace the placeholder text. The activity forwards pause, resume
 * and key events to the Browser, finishes when the close icon is tapped, and calls release() in
 * onDestroy to stop title polling and destroy the Browser.
 */
package com.sohu.mptv.ad.sdk.module.activity;

import app.ad.util.ActivityUtils;
import ad.utils.ResourceUtils;
import app.ad.util.Logger2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sohu.mptv.ad.sdk.module.tool.browser.Browser;

/**
 * 广告落地页面
 */
public class LandingActivity extends Activity {

    /**
     * Intent extra keys read in onCreate. RewardVideoActivity sets both when it opens this page.
     */
    public static final String PARAM_URL = "LANDING_PARAM_URL";
    public static final String PARAM_ADVERTISER = "LANDING_PARAM_ADVERTISER";

    /**
     * Vertical LinearLayout. initBrowser adds the top bar first, then creates the Browser with
     * this view and MATCH_PARENT params, so the bar sits above the page.
     */
    public static class LandingPageView extends LinearLayout {

        public final Activity activity;
        /**
         * Stays null if anything in initBrowser threw. Every later use in this file either
         * null-checks it or runs inside a try block.
         */
        public Browser browser;

        public TextView titleView;
        /**
         * Set after construction. Taps on the close icon before a listener is set are ignored.
         */
        public CloseListener closeListener;
        public final String advertiser;

        public interface CloseListener {

            void onClose();
        }

        /**
         * Delegates with an empty advertiser name.
         */
        public LandingPageView(Activity context) {
            this(context, "");
        }

        public LandingPageView(Activity context, String advertiser) {
            super(context);
            activity = context;
            this.advertiser = advertiser;
            setOrientation(VERTICAL);
            initBrowser();
        }

        // 初始化顶部bar角标
        private void initTopBar() {
            // Sizes and margins are converted from dp so the bar keeps the same physical size on
            // screens of different density.
            RelativeLayout topBar = new RelativeLayout(activity);
            topBar.setBackgroundColor(Color.parseColor("#e8ebee"));
            LayoutParams layoutParams =
                new LayoutParams(LayoutParams.MATCH_PARENT, ActivityUtils.dp2px(activity, 49.0F));
            topBar.setLayoutParams(layoutParams);
            addView(topBar);
            titleView = new TextView(activity);
            titleView.setTextSize(18);
            titleView.setSingleLine(true);
            // Together with single-line mode and END ellipsizing, limits the title to about 14
            // ems. Longer titles end in an ellipsis.
            titleView.setMaxEms(14);
            // Placeholder text, shown until titleUpdater reads a non-empty page title.
            titleView.setText("网页加载中...");
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTextColor(Color.parseColor("#333334"));
            RelativeLayout.LayoutParams titleViewParams =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            titleViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
            titleViewParams.leftMargin = ActivityUtils.dp2px(activity, 15.0F);
            titleView.setLayoutParams(titleViewParams);
            topBar.addView(titleView);
            ImageView closeView = new ImageView(activity);
            closeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (closeListener != null) {
                        closeListener.onClose();
                    }
                }
            });
            // The close drawable is looked up by name at runtime through ResourceUtils, not
            // through an R constant.
            closeView
                .setImageResource(ResourceUtils.getDrawableId(activity, "sh_landing_page_close"));
            RelativeLayout.LayoutParams closeViewParams =
                new RelativeLayout.LayoutParams(ActivityUtils.dp2px(activity, 22.0F),
                    ActivityUtils.dp2px(activity, 22.0F));
            closeViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            closeViewParams.rightMargin = ActivityUtils.dp2px(activity, 20.0F);
            closeViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
            closeView.setLayoutParams(closeViewParams);
            // Padding is in raw pixels, not dp, and shrinks the icon inside its 22dp square.
            closeView.setPadding(6, 6, 6, 6);
            topBar.addView(closeView);
        }

        /**
         * Any exception is logged and swallowed. This can leave browser null, or titleView unset
         * if the top bar failed. The null checks and try blocks elsewhere allow for both cases.
         */
        private void initBrowser() {
            try {
                initTopBar();
                setBackgroundColor(Color.WHITE);
                LayoutParams layoutParams =
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                browser = new Browser(activity, this, layoutParams).init();
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }

        public Browser getBrowser() {
            return browser;
        }

        public void setCloseListener(CloseListener listener) {
            closeListener = listener;
        }

        /**
         * A null or empty URL skips loading, but title polling still starts. Exceptions, such as
         * from a null browser, are logged rather than thrown.
         */
        public void loadUrl(String url) {
            try {
                if (!TextUtils.isEmpty(url)) {
                    browser.loadUrl(url);
                }
                titleView.post(titleUpdater);
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }

        // 页面标题可用前每200ms重试一次
        public final Runnable titleUpdater = new Runnable() {
            @Override
            public void run() {
                // Stops without rescheduling if either view is missing. Once a non-empty title is
                // read, it is set once and the loop ends, so a title that changes later is not
                // picked up.
                if (titleView != null
                    && browser != null) {
                    if (!TextUtils.isEmpty(browser.getTitle())) {
                        titleView.setText(browser.getTitle());
                    } else {
                        titleView.postDelayed(this, 200);
                    }
                }
            }
        };

        /**
         * Removing pending titleUpdater callbacks keeps the polling loop from reaching the Browser
         * after its lifecycle is destroyed. onDestroy calls this.
         */
        public void release() {
            if (titleView != null) {
                titleView.removeCallbacks(titleUpdater);
            }
            if (browser != null) {
                browser.getLifeCycle().destroy();
            }
        }
    }

    /**
     * Null until onCreate builds it. It stays null when onCreate finishes early because no Intent
     * was found, which is why every lifecycle method checks it.
     */
    public LandingPageView pageView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        String url = intent.getStringExtra(PARAM_URL);
        String advertiser = intent.getStringExtra(PARAM_ADVERTISER);

        // Missing extras arrive as null: a null URL skips loading in loadUrl, and a null
        // advertiser is stored as is.
        pageView = new LandingPageView(this, advertiser);
        setContentView(pageView);

        pageView.loadUrl(url);

        // Tapping close finishes the activity, and onDestroy then releases the page.
        pageView.setCloseListener(new LandingPageView.CloseListener() {
            @Override
            public void onClose() {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {

        // 确保资源释放
        if (pageView != null) {
            pageView.release();
        }

        super.onDestroy();
    }

    /**
     * Gives the Browser the first chance at every key and consumes the key when it reports it
     * handled. Other keys get the default Activity handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (pageView != null
            && pageView.getBrowser() != null
            && pageView.getBrowser().handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The Browser lifecycle is paused before the activity's own onPause. onResume likewise resumes
     * it before calling super.
     */
    @Override
    public void onPause() {
        if (pageView != null
            && pageView.getBrowser() != null
            && pageView.getBrowser().getLifeCycle() != null) {
            pageView.getBrowser().getLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (pageView != null
            && pageView.getBrowser() != null) {
            pageView.getBrowser().getLifeCycle().onResume();
        }
        super.onResume();
    }

}
