/*
 * Base class for presenter-backed screens. onCreate inflates a shared FrameLayout root and adds
 * the subclass layout to it. It then sets up the window, a custom status-bar view and the layout
 * type, binds views, creates the presenter and runs the subclass hooks. initDataAfterDrawView is
 * deferred until after the first draw. onResume and onPause bracket each page view with server
 * timestamps and report it through BuryPointHelper. The class also routes back presses through
 * visible BaseFragments, applies a stored font scale in getResources and adjusts status-bar alpha
 * and icon mode.
 */
package com.sohu.quicknews.commonLib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.sohu.commonLib.account2.BuryPointHelper;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.KeyboardUtils;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.commonLib.utils.RomUtils;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.fragment.BaseFragment;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;
import com.sohu.quicknews.commonLib.widget.uiLib.ThemeUtil;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.sohu.uilib.style2.TextScale;
import com.sohu.uilib.widget.toast.ToastUtils;

import java.util.List;

/**
 * T is the presenter type returned by createPresenter; mPresenter holds it and receives onDestroy
 * when the activity is destroyed.
 */
public abstract class BaseActivity<T extends BasePresenter> extends
        BaseSlideActivity implements BaseView {

    static {
        // Runs once when the class is loaded, before any instance is created, so vector drawables
        // can be used from resources in every subclass.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    protected View mContentView;
    protected Handler mHandler;
    protected T mPresenter;
    /**
     * timestamp is taken on resume and logTime on pause; both are server times and are reported as
     * the page-view start and end strings.
     */
    protected long timestamp, logTime;
    /**
     * Generated anew in each onCreate and passed into every bury bean built by this activity.
     */
    protected String pvId;
    /**
     * Not set in this class; it is passed as-is, possibly null, to trackPage and
     * appendBuryPointWithPage.
     */
    protected PageInfoBean pageInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mHandler = new Handler();

        // hashCode() (int) and currentTimeMillis() (long) are added as numbers, not joined as
        // text; for example, a hash of 100 at time 1000 gives "1100".
        mEventProducerTag = String.valueOf(this.hashCode() + System.currentTimeMillis());

        // content layout
        mRoot = LayoutInflater.from(mContext).inflate(R.layout.activity_base, null, false);

        // Inflated with a null parent and added to mRoot, so the cast requires activity_base to
        // have a FrameLayout root.
        mContentView = LayoutInflater.from(mContext).inflate(getContentViewResId(), null);
        ((FrameLayout) mRoot).addView(mContentView);
        // Added after the content, so when a skin is loaded a translucent black layer is drawn
        // over the whole page.
        if (SkinResources.isLoaded()) {
            View maskContainer = new View(this);
            maskContainer.setBackgroundColor(Color.parseColor("#26000000"));
            ((FrameLayout) mRoot).addView(maskContainer);
        }

        // Must be read before setCustomStatusBarColor, which returns early for LAYOUT_TOP on M and
        // above.
        mLayoutType = getLayoutType();
        // Sets the window flags before setContentView and records whether light status-bar mode is
        // supported, which setCustomStatusBarColor reads.
        setSystemStatusBarColor(Color.TRANSPARENT);
        setContentView(mRoot);

        pvId = DeviceUtil.getInstance().generateRandomSuffix();
        // Must come after setContentView, because it adds the status-bar view to
        // android.R.id.content. It also precedes setLayoutType, which shows or hides that view.
        setCustomStatusBarColor(this.getStatusBarColorId());
        setLayoutType(mLayoutType);

        // Binding happens after setContentView so the annotated views exist.
        ButterKnife.bind(this);

        // Created before the hooks run, so initView and initData can use mPresenter.
        mPresenter = createPresenter();

        // On recreation, onCustomRestoreInstanceState replaces the four-hook sequence below; the
        // early return keeps the hooks from running twice.
        if (null != savedInstanceState) {
            onCustomRestoreInstanceState(savedInstanceState);
            // View.post waits until the view is attached, and the nested mHandler.post defers one
            // more message-queue turn. The inner post goes through mHandler, so onDestroy clears
            // it if it is still pending.
            mContentView.post(new Runnable() {
                @Override
                public void run() {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            initDataAfterDrawView();
                        }
                    });
                }
            });
            return;
        }

        initView();
        applySkin();
        initData();
        setListener();

        mContentView.post(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        initDataAfterDrawView();
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume with spmC and spmD set to "0", so each visible period gets a
        // fresh bean carrying the current spmB and pvId.
        currentBury = getCurrentBuryBean();
        timestamp = DateUtils.getCurrentServerTime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // logTime must be set before reporting, because reportDataAnalysisPv sends it as the end
        // time.
        logTime = DateUtils.getCurrentServerTime();
        reportDataAnalysisPv();
    }

    /**
     * 获取spmb 及默认的spmc=0，spmd=0
     */
    public BuryPointBean getCurrentBuryBean() {
        return BuryPointHelper.buildBuryPoint(spmB, "0", "0", pvId);
    }

    /**
     * 获取spmb 及 传入的spmc，spmd
     */
    public BuryPointBean getBuryWithCD(String spmC, String spmD) {
        return BuryPointHelper.buildBuryPoint(spmB, spmC, spmD, pvId);
    }

    /**
     * 获取spmb 及 传入的spmc，spmd,scm
     */
    protected BuryPointBean getBuryWithCDAndScm(String spmC, String spmD, String scm) {
        return BuryPointHelper.buildBuryPointWithExtra(spmB, spmC, spmD, scm, pvId);
    }

    /**
     * 子页面可调用此方法设置spmc,spmd,scm值
     */
    public void setBuryParams(String spmC, String spmD, String scm) {
        // These values take effect only in updateGlobalBury; currentBury keeps the "0" values from
        // getCurrentBuryBean.
        this.spmC = spmC;
        this.spmD = spmD;
        this.scm = scm;
    }

    protected BuryPointBean currentBury = new BuryPointBean();
    /**
     * Empty by default, which turns off page reporting until a subclass assigns spmB.
     */
    protected String spmB = "";
    private String spmC = "0";
    private String spmD = "0";
    protected String scm = "";

    /**
     * 当前页面基础数据上报
     */
    protected void reportDataAnalysisPv() {
        // Reports only when spmB is set and currentBury exists and is not flagged. It then tracks
        // the page with start and end times and sends the updated global point.
        if (!TextUtils.isEmpty(spmB)) {
            if (null != currentBury && !currentBury.flagged) {
                BuryPointHelper.trackPage(String.valueOf(timestamp), String.valueOf(logTime), pageInfoBean, currentBury);
                updateGlobalBury();
            }

        }
    }

    /**
     * 更新全局变量
     */
    public void updateGlobalBury() {
        // Combines currentBury with the current spmC, spmD, scm and page info, then sends the
        // result.
        BuryPointHelper.sendBuryPoint(BuryPointHelper.appendBuryPointWithPage(currentBury, spmC, spmD, scm, pageInfoBean));
    }

    public void setSystemStatusBarColor(int color) {
        // Does nothing below KitKat. EMUI on Lollipop before M and plain KitKat get a translucent
        // status bar. Otherwise the layout is drawn behind the status bar and the bar is colored,
        // then light mode is requested and its result stored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (RomUtils.isEmui() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager
                        .LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mIsSupportLightMode = SystemUtil.setStatusBarLightMode(mContext, this.getWindow(), true);
    }

    protected int getLayoutType() {
        return LAYOUT_NORMAL;
    }

    protected int getStatusBarColorId() {
        return R.color.cl_bg_normal;
    }


    /**
     * The argument is treated as a color resource id and resolved through SkinResources. It
     * returns early below KitKat, for full-screen windows, or for LAYOUT_TOP on M and above.
     */
    public void setCustomStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (isFullScreen((Activity) mContext)) {
            return;
        }
        if (mLayoutType == LAYOUT_TOP && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return;
        }
        mHasStatusShadowLayer = false;
        // The bar view is created once and appended after mRoot in android.R.id.content with the
        // system status-bar height, so it overlays the top of the page.
        if (mStatusBar == null) {
            ViewGroup contentView = (ViewGroup) this.findViewById(android.R.id.content);
            mStatusBar = new View(mContext);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(mContext));
            contentView.addView(mStatusBar, lp);
            mStatusBar.setFitsSystemWindows(false);
        }
        // Before M, when the color equals Color.WHITE and light mode is unsupported, the bar uses
        // g11 and is marked as a shadow layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && color == Color.WHITE && !mIsSupportLightMode) {
            mStatusBar.setBackgroundColor(SkinResources.getColor(R.color.g11));
            mHasStatusShadowLayer = true;
        } else {
            if (mLayoutType == LAYOUT_TOP) {
                mStatusBar.setBackgroundColor(Color.TRANSPARENT);
            } else {
                // A zero argument falls back to cl_bg_normal.
                if (0 == color) {
                    color = R.color.cl_bg_normal;
                }
                mStatusBar.setBackgroundColor(SkinResources.getColor(color));
            }
        }
    }

    /**
     * LAYOUT_TOP lets content run under the status bar with no padding. LAYOUT_NORMAL pads the
     * content down by the status-bar height.
     */
    protected static final int LAYOUT_TOP = 1;

    protected static final int LAYOUT_NORMAL = 2;

    private int mLayoutType = LAYOUT_NORMAL;

    /**
     * The type is stored even below KitKat, where no view is changed.
     */
    public void setLayoutType(int type) {
        mLayoutType = type;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        if (type == LAYOUT_TOP) {
            // For LAYOUT_TOP, the bar stays visible only when the pre-M shadow layer was applied
            // without light-mode support; in every other case it is hidden.
            if (mStatusBar != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || mIsSupportLightMode || !mHasStatusShadowLayer)) {
                mStatusBar.setVisibility(View.GONE);
            }
            mContentView.setPadding(0, 0, 0, 0);
        } else if (type == LAYOUT_NORMAL) {
            if (mStatusBar != null) {
                mStatusBar.setVisibility(View.VISIBLE);
            }
            // Top padding equals the status-bar height, so content starts just below the custom
            // bar.
            mContentView.setPadding(0, getStatusBarHeight(mContext), 0, 0);
        }
    }

    private View mStatusBar;
    private boolean mHasStatusShadowLayer;
    private boolean mIsSupportLightMode;

    public static int getStatusBarHeight(Context context) {
        int sbresult = 0;
        // Looks up the platform's status_bar_height dimension by name in the "android" package.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        sbresult = context.getResources().getDimensionPixelSize(resourceId);
        return sbresult;
    }

    public Context mContext;
    public String mEventProducerTag;
    protected View mRoot;

    protected abstract void initView();

    protected abstract void setListener();

    protected abstract void initData();

    protected abstract int getContentViewResId();

    protected abstract T createPresenter();

    protected void initDataAfterDrawView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending callbacks posted via mHandler, including a deferred
        // initDataAfterDrawView.
        mHandler.removeCallbacksAndMessages(null);
        EventItem event = new EventItem();
        // Broadcasts event type 33, carrying this instance's hashCode, so listeners can match the
        // destroyed activity.
        event.type = 33;
        event.data = this.hashCode();
        RxBus.getInstance().post(event);
        hideProgress();
        if (null != mPresenter) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public Resources getResources() {
        // Each call builds a new Configuration that sets only fontScale, taken from TextScale and
        // the stored "fontScaleKey" (default 2). Any exception is printed and the resources are
        // returned as they are.
        Resources resources = super.getResources();
        try {
            Configuration config = new Configuration();
            config.fontScale = TextScale.getFontScale(1,
                    SpUtil.getInstance().getIntWithDefault("fontScaleKey", 2));
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resources;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * True only when FLAG_FULLSCREEN is set among the window attribute flags.
     */
    private boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams
                .FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    /**
     * By default it runs the same four hooks in the same order as a fresh create; subclasses
     * override it to handle restored state.
     */
    protected void onCustomRestoreInstanceState(Bundle savedInstanceState) {
        initView();
        applySkin();
        initData();
        setListener();
    }

    public void changeTheme() {
        // Child 0 of the content container is mRoot, added by setContentView before the status-bar
        // view, so the theme is applied to the page tree.
        View view = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        ThemeUtil.applyTheme(view, this.getTheme());
    }

    @Override
    public void onBackPressed() {
        // The back press is consumed if any visible BaseFragment reports a visible child fragment.
        // With no fragments, or none reporting one, the activity handles it.
        List<Fragment> list = getSupportFragmentManager().getFragments();
        if (null == list || list.size() == 0) {
            onActivityBackPressed();
            return;
        } else {
            for (Fragment fragment : list) {
                if (fragment != null && fragment instanceof BaseFragment) {
                    if (((BaseFragment) fragment).visible) {
                        if (((BaseFragment) fragment).hasVisibleFragment()) {
                            return;
                        }
                    }
                }
            }
        }
        onActivityBackPressed();
    }

    public void onActivityBackPressed() {
        // Ignores back presses once the activity is already finishing.
        if (isFinishing()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 设置自定义的状态栏alpha值
     *
     * @param alpha 透明值
     */
    public void setCustomStatusBarAlpha(int alpha) {
        // The bar is painted white and its drawable alpha set. An alpha of 0 turns light mode off,
        // while any other value up to 255, negatives included, turns it on. isLightMode skips
        // repeat calls.
        if (null != mStatusBar) {
            mStatusBar.setVisibility(View.VISIBLE);
            mStatusBar.setBackgroundColor(Color.WHITE);
            mStatusBar.getBackground().setAlpha(alpha);
        }
        if (alpha == 0) {
            if (isLightMode) {
                KeyboardUtils.setStatusBarLightMode(mContext, this.getWindow(), false);
                isLightMode = false;
            }
        } else if (alpha <= 255) {
            if (!isLightMode) {
                KeyboardUtils.setStatusBarLightMode(mContext, this.getWindow(), true);
                isLightMode = true;
            }
        }
    }

    /**
     * Starts as true, so the first nonzero alpha makes no light-mode call.
     */
    private boolean isLightMode = true;

    /**
     * 显示toast
     */
    public void showToast(String content) {
        // Shows the toast with a fixed 2000.0F passed to ToastUtils; the int overload below does
        // the same with a string resource.
        ToastUtils.makeToast(this, content, 2000.0F).display();
    }

    /**
     * 显示toast
     */
    public void showToast(int resId) {
        ToastUtils.makeToast(this, resId, 2000.0F).display();
    }
}
