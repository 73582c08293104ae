/*
 * Builds every screen from a shared container layout. onCreate optionally makes the window full
 * screen, stores the context fields, assembles the view tree in getRootView and only then calls
 * the subclass's init. When a subclass returns a ShowTabBarListener, a top bar is inflated from a
 * ViewStub, coloured from HDBaseDataStorage or getTopBarColor, and filled through the listener;
 * the subclass layout is then added into the fl_root frame. initHeadBar and onScrollView fade that
 * bar in as a list or scroll view moves. A lazily created LoadDialogFragment backs the progress
 * methods, and onDestroy closes it.
 */
package com.yd.base.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.base.dialog.LoadDialogFragment;
import com.yd.base.helper.HDBaseDataStorage;
import com.yd.base.util.log.LogUtil;
import com.yd.base.widget.slide.YdSlideRecyclerView;
import com.yd.base.widget.slide.YdSlideScrollView;

public abstract class BaseActivity extends CustomActivity {
   protected Context mContext;
   protected Activity mActivity;
   protected Context mApplication;

    /**
     * 加载弹窗
     */
    private LoadDialogFragment hdLoadDialog;
    /**
     * Set only by initTopBar, so it stays null when getShowTabBarListener returns null;
     * getTopicRootLinearLayout and the fading methods read it.
     */
    private LinearLayout topicRootLinearLayout;

    /**
     * Final, so subclasses hook in through init and the configuration methods. The fullscreen flag
     * is set before setContentView, and mContext is assigned before getRootView because the
     * layouts are inflated with it.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        mContext = this;
        mActivity = this;
        mApplication = getApplicationContext();

        View view = getRootView();
        setContentView(view);
        init();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog while the activity is going away; when none is showing this
        // only logs an error.
        hideProgressBar();
        mActivity = null;
        mContext = null;
        mApplication = null;

        try {
            Class.forName("com.bumptech.glide.Glide");
        } catch (Exception e) {

        }
    }

    /**
     * 拼接页面xml
     *
     * @param rootView
     */
    private void setContentViewToRootView(View rootView) {
        FrameLayout linearLayout = rootView.findViewById(R.id.fl_root);

        // A subclass returning 0 gets the yd_base_error layout in place of its own page.
        // getRootLayoutId is called once for the test and again for the value.
        int layoutId = getRootLayoutId() == 0 ? R.layout.yd_base_error : getRootLayoutId();
        //内容视图
        View topView = View.inflate(mContext, layoutId, null);

        linearLayout.addView(topView);
    }

    private View getRootView() {
        //头部View
        View headerView = View.inflate(mContext, R.layout.yd_base_root_container, null);

        FrameLayout coordinatorLayout = headerView.findViewById(R.id.coordinatorLayout);

        ShowTabBarListener showTabBarListener = getShowTabBarListener();

        if (showTabBarListener != null) {
            inflateTopBar(headerView);
            initTopBar(showTabBarListener, headerView);

            // Without overlap the content frame is pushed down by the status bar height plus the
            // bar height; for example, a 24 px status bar and a 48 px bar give 72 px of top
            // padding. With isOverlapTopic true, the content runs under the bar.
            float topBarHeight = getResources().getDimension(R.dimen.hd_base_topic_content_height);

            //自定义标题栏设置错位属性
            if (!isOverlapTopic()) coordinatorLayout.setPadding(0, getStatusBarHeight() + (int) topBarHeight, 0, 0);
        }

        // The page layout is added on every path, whether or not a top bar was inflated.
        setContentViewToRootView(headerView);

        return headerView;
    }

    /**
     * 设置头部内容
     */
    private void initTopBar(ShowTabBarListener showTabBarListener, View childView) {
        LinearLayout ll_left = childView.findViewById(R.id.ll_left);
        LinearLayout ll_center = childView.findViewById(R.id.ll_center);
        LinearLayout ll_right = childView.findViewById(R.id.ll_right);

        topicRootLinearLayout = childView.findViewById(R.id.ll_root);
        try {
            // The bar root is padded by the status bar height so its children sit below the status
            // bar.
            topicRootLinearLayout.setPadding(0, getStatusBarHeight(), 0, 0);
            // The default colour is the master colour string from HDBaseDataStorage. If
            // Color.parseColor rejects it, the background is skipped and the error is logged
            // below, but the listener still receives its three slots.
            int color = Color.parseColor(HDBaseDataStorage.getInstance().getMasterColor());

            /*
            若代码内未设置color则使用HDBaseDataStorage内color
            */
            if (getTopBarColor() != TOP_BAR_COLOR_SETTING) {
                // A value other than TOP_BAR_COLOR_SETTING is first tried as a colour resource id.
                // When that lookup throws, as it does for a literal such as 0xFF3366CC, the value
                // itself is used as the ARGB colour.
                try {
                    color = getResources().getColor(getTopBarColor());
                } catch (Exception e) {
                    color = getTopBarColor();
                }
            }

            topicRootLinearLayout.setBackgroundColor(color);

        } catch (Exception e) {
            LogUtil.e(this.getClass().getName() + ": " + e.getMessage());
        }

        showTabBarListener.setTopBarViewContent(ll_left, ll_center, ll_right);
    }

    protected void inflateTopBar(final View maxView) {
        ViewStub hdBase_ViewStub = maxView.findViewById(R.id.vs_base_topic_bar);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hdBase_ViewStub.getLayoutParams();
        // The height is written into the stub's RelativeLayout params before inflate, which hands
        // those params to the inflated bar; the cast requires the stub's parent to be a
        // RelativeLayout.
        layoutParams.height = (int) getResources().getDimension(R.dimen.hd_base_topic_content_height);
        // In translucent mode, which is the default here, the bar grows by the status bar height
        // so it reaches behind the status bar.
        if (isTopBarTranslucent()) {
            hdBase_ViewStub.setPadding(0, getStatusBarHeight(), 0, 0);
            layoutParams.height += getStatusBarHeight();
        }
        hdBase_ViewStub.inflate();
    }

    /**
     * 头部有渐变效果
     *
     * @param scrollView
     * @param topTvTitle
     */
    public void initHeadBar(final View scrollView, final TextView topTvTitle) {
        if (scrollView == null || topTvTitle == null) {
            return;
        }
        // Needs a top bar to exist, because it clears topicRootLinearLayout to fully transparent.
        // The colour used while scrolling is the master colour from HDBaseDataStorage, not
        // getTopBarColor.
        getTopicRootLinearLayout().setBackgroundColor(Color.parseColor("#00000000"));

        /* 获取自定义颜色 */
        final int color = Color.parseColor(HDBaseDataStorage.getInstance().getMasterColor());
        // Only YdSlideScrollView and YdSlideRecyclerView are wired; any other view leaves the bar
        // transparent. Both reach the full fade at a scroll of 100.
        if (scrollView instanceof YdSlideScrollView) {
            ((YdSlideScrollView) scrollView).setOnScrollListener(new YdSlideScrollView.OnScrollListener() {
                @Override
                public void onScroll(int scrollY) {
                    onScrollView(scrollY, color, 100, topTvTitle);
                }
            });
        } else if (scrollView instanceof YdSlideRecyclerView) {
            ((YdSlideRecyclerView) scrollView).setOnScrollListener(new YdSlideRecyclerView.OnScrollListener() {
                @Override
                public void onScroll(int scrollY) {
                    onScrollView(scrollY, color, 100, topTvTitle);
                }
            });
        }
    }

    /**
     * 判断滑动距离透明度
     *
     * @param scrollY         滑动高度
     * @param color           滑动条背景设置颜色
     * @param scrollThreshold 滑动高度限制
     * @param topTvTitle      顶部View 标题栏
     */
    private void onScrollView(int scrollY, int color, int scrollThreshold, TextView topTvTitle) {
        // The alpha byte of the master colour is dropped and only its RGB is reused; for example,
        // #FF8000 gives red 255, green 128 and blue 0.
        int red = (color & 0x00ff0000) >> 16;
        int green = (color & 0x0000ff00) >> 8;
        int blue = (color & 0x000000ff);

        int alpha = 0;
        // alpha is used as the grey level of the title text: 0 (black) when BaseTopBarView reports
        // a light colour, 255 (white) otherwise.
        if (BaseTopBarView.isLightColor()) alpha = 0;
        else alpha = 255;

        if (scrollY <= 0) {
            getTopicRootLinearLayout().setBackgroundColor(Color.argb(0, red, green, blue));
            topTvTitle.setTextColor(Color.argb(0, alpha, alpha, alpha));
        } else if (scrollY <= scrollThreshold) {
            // Between 0 and the threshold, bar and title fade linearly; for example, scrollY 50 of
            // 100 gives scale 0.5 and alpha 127. At or below 0 both are transparent, and beyond
            // the threshold both are opaque.
            float scale = (float) scrollY / scrollThreshold;

            int alpha1 = (int) (255 * scale);
            topTvTitle.setTextColor(Color.argb(alpha1, alpha, alpha, alpha));

            getTopicRootLinearLayout().setBackgroundColor(Color.argb(alpha1, red, green, blue));
        } else {
            topTvTitle.setTextColor(Color.argb(255, alpha, alpha, alpha));
            getTopicRootLinearLayout().setBackgroundColor(Color.argb(255, red, green, blue));
        }
    }

    /**
     * 检测当前加载弹窗是否在展示
     *
     * @return
     */
    public boolean isProgressBarShowing() {
        return hdLoadDialog != null && hdLoadDialog.isShowing();
    }

    /**
     * 关闭加载弹窗
     */
    public void hideProgressBar() {
        if (isProgressBarShowing()) {
            hdLoadDialog.dismiss();
        } else {
            LogUtil.printE("loading dialog close failed");
        }
    }

    /**
     * 显示加载弹窗
     *
     * @param cancelBool 弹窗后能否取消
     */
    public void showProgressBar(boolean... cancelBool) {
        if (hdLoadDialog == null)
            hdLoadDialog = new LoadDialogFragment(mContext);
        // With no argument the dialog cannot be cancelled; only a first argument of true makes it
        // cancelable. The same dialog instance is reused across calls.
        hdLoadDialog.setCancelable(cancelBool.length != 0 && cancelBool[0]);
        // Showing is skipped while the dialog is already visible or the activity is finishing.
        if (hdLoadDialog != null && !isProgressBarShowing() && !isFinishing())
            hdLoadDialog.show();
    }

    @Override
    public Resources getResources() {
        // Every call resets the resource configuration to Configuration defaults before returning,
        // so user settings such as the font scale are not applied to resources read here.
        // getStatusBarHeight and the top bar sizing both go through this method.
        Resources resources = super.getResources();
        //实例化系统配置
        Configuration config = new Configuration();
        //将配置文件设为系统默认
        config.setToDefaults();
        //将设置完成的配置文件依附于资源实体
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        //返回资源实体
        return resources;
    }

    /**
     * 获取状态栏高度
     *
     * @return
     */
    public int getStatusBarHeight() {
        Resources resources = getResources();
        // Looks up the platform's status_bar_height dimension by name and returns it in pixels.
        int resourceId = resources.getIdentifier(
                "status_bar_height",    //资源名
                "dimen",                //类型名
                "android"               //包名
        );
        return resources.getDimensionPixelSize(resourceId);
    }

    public LinearLayout getTopicRootLinearLayout() {
        return topicRootLinearLayout;
    }

    /**
     * 页面布置
     */
    protected abstract int getRootLayoutId();

    /**
     * 初始化配置内容
     */
    protected abstract void init();

    /**
     * 如果需要自定义头部则覆写该方法
     */
    protected ShowTabBarListener getShowTabBarListener() {

        // Null means no top bar is inflated, the content is not padded and topicRootLinearLayout
        // stays null.
        return null;
    }

    /**
     * 是否需要全屏
     */
    public boolean isFullScreen() {
        return false;
    }

    /*是否标题悬浮在view上方返回 true  等同于 沉浸式*/
    public boolean isOverlapTopic(){
        return false;
    };

    @Override
    public boolean isTopBarTranslucent() {
        return true;
    }

    //不设置接口的标题栏 默认使用 HDBaseDataStorage 配色
    int TOP_BAR_COLOR_SETTING=0xfffffe6c;

    /*标题栏颜色 重载该方法
    返回颜色值 或者 颜色资源id
    否则返回TOP_BAR_COLOR_SETTING
    */
    public int getTopBarColor(){
        return TOP_BAR_COLOR_SETTING;
    };
}
