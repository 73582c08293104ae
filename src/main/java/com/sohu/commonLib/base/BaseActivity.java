/*
 * Provides a base screen that wraps each subclass layout in a shared frame, draws its own status
 * bar strip, and logs page views and taps for analytics. In onCreate the base layout is inflated,
 * the subclass content is added to it with or without data binding, and the status bar strip and
 * content padding are set from the layout type. Then the presenter is created and the subclass
 * hooks run in order: initView, applySkin, initData, setListener, with initDataAfterDrawView
 * deferred until after drawing. onResume and onPause bracket the visit with timestamps that
 * reportDataAnalysisPv sends along with the bury fields.
 */
package com.sohu.commonLib.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.sohu.action_core.Actions;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.base.mvp.BaseView;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.NumberUtils;
import com.sohu.commonLib.utils.RomUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.commonlibrary.R;
import com.sohu.commonlibrary.databinding.ActivityBaseBinding;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.sohu.uilib.util.UIFontUtil;
import com.sohu.uilib.widget.dialog.DialogUtil;
import com.sohu.uilib.widget.toast.UINormalToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * T is the presenter type returned by createPresenter and stored in mPresenter.
 */
public abstract class BaseActivity<T extends BasePresenter> extends BaseSlideActivity implements BaseView {
    /**
     * Holds this activity once onCreate has run, and is null before that.
     */
    protected Context mContext;

    /**
     * Layout types: LAYOUT_TOP lets content run up under the status bar with no top padding, while
     * LAYOUT_NORMAL pads content down by the status bar height.
     */
    protected static final int LAYOUT_TOP = 1;
    protected static final int LAYOUT_NORMAL = 2;

    static {
        // Runs once when the class loads, so AppCompat can load vector drawables from resources
        // for every subclass.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Created in onCreate on the main thread's looper; onDestroy clears everything still queued on
     * it.
     */
    protected Handler mHandler;

    /**
     * Non-null only when enableDataBinding returns true.
     */
    protected @Nullable
    ViewDataBinding contentUi;
    private ActivityBaseBinding baseUi;

    protected View mRoot;
    protected View mContentView;

    /**
     * The strip view drawn over the status bar area; setCustomStatusBarColor creates it only once
     * and sizes it to the status bar height.
     */
    private View mStatusBar;//状态栏图

    /**
     * Sum of the hash code and the current millis, not a concatenation: hash 100 and time 1000
     * give "1100".
     */
    public String mEventProducerTag;

    /**
     * Raw screen coordinates from the last ACTION_DOWN and ACTION_UP, reported by
     * dispatchTouchEvent.
     */
    private float downX = 0.0f;
    private float upX = 0.0f;
    private float downY = 0.0f;
    private float upY = 0.0f;

    /**
     * Count of ACTION_MOVE events since the last ACTION_DOWN.
     */
    private int moveTimes = 0;

    /**
     * True only when the grey g11 color was used for the strip on an API below M; setLayoutType
     * then keeps the strip visible in LAYOUT_TOP.
     */
    private boolean mHasStatusShadowLayer; // 手动加了一层灰色的阴影
    /**
     * False until setSystemStatusBarColor stores the result of SystemUtil.setStatusBarDarkMode.
     */
    private boolean mIsSupportLightMode;
    private int mLayoutType = LAYOUT_NORMAL;
    protected PageInfoBean pageInfoBean;//页面埋点数据


    /*****************START-变量用于传给数据打点   *********************/
    protected String pvId;
    /**
     * Set on every onResume, and logTime on every onPause; both are sent as strings in the pv
     * report.
     */
    protected long timestamp;
    protected long logTime;
    /*****************END-数据打点   *********************/


    /*****************START-埋点数据 对自己埋点   *********************/
    protected String spmB = "0";
    private String spmC = "0";
    private String spmD = "0";
    protected String scm = "";
    /**
     * Rebuilt on each onResume from spmB and pvId with "0" for C and D.
     */
    protected BuryPointBean currentBury = new BuryPointBean();
    /*****************END-埋点数据 对自己埋点   *********************/


    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度的像素值
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the system dimension by name; the pixel size depends on the device density.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * @param activity the activity
     * @return true if the activity window has the fullscreen flag set.
     */
    private boolean isFullScreen(Activity activity) {
        // Masks the window flags and compares with FLAG_FULLSCREEN, so other flags set on the
        // window do not change the result.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }


    /**
     * 通过反射判断当前窗口样式是否为透明或浮动
     *
     * @return 透明或浮动时为 true
     */
    private boolean isTranslucentOrFloating() {
        // Stays false when any reflective step throws, so the orientation change in onCreate is
        // skipped in that case.
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    TypedArray.class);
            //noinspection ConstantConditions
            m.setAccessible(true);
            // The method is static, so it is invoked with a null receiver and the window
            // attributes read above.
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            //noinspection ConstantConditions
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Android 8.0 上透明或浮动的 Activity 固定方向会崩溃，将方向重置为未指定
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
            // This runs before super.onCreate, so the orientation in mActivityInfo is changed
            // before the superclass sees it.
            if (isTranslucentOrFloating()) {
                try {
                    Field field = Activity.class.getDeclaredField("mActivityInfo");
                    field.setAccessible(true);
                    ActivityInfo o = (ActivityInfo) field.get(this);
                    o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                    field.setAccessible(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        super.onCreate(savedInstanceState);
        Actions.inject(this);
        // In debug builds only, disk reads, disk writes and network use on this thread are logged,
        // not thrown.
        if (CommonLibrary.getInstance().isDebug()) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectNetwork()        // or .detectAll() for all detectable problems
                    .penaltyLog()
                    .build());
        }
        mContext = this;
        mHandler = new Handler();
        // Computed once per instance, after the handler exists, and never changed afterwards.
        mEventProducerTag = String.valueOf(this.hashCode() + System.currentTimeMillis());

        //获取base
        baseUi = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.activity_base, null, false);

        // mRoot is cast to FrameLayout below, so the root of activity_base must be a FrameLayout
        // or the cast throws.
        mRoot = baseUi.getRoot();
        //支持数据绑定
        if (enableDataBinding()) {
            contentUi = DataBindingUtil.inflate(LayoutInflater.from(mContext), getContentViewResId(), null, false);
            mContentView = contentUi.getRoot();
        } else {
            //如果不支持数据绑定，走普通流程
            mContentView = LayoutInflater.from(mContext).inflate(getContentViewResId(), null);
        }
        ((FrameLayout) mRoot).addView(mContentView);

        // 夜间模式下，添加半透遮罩层
        if (InfoNewsSkinManager.isDarkMode()) {
            // Added after the content, so it sits above the content in the frame's drawing order.
            View view = new View(this);
            view.setBackgroundColor(Color.parseColor("#26000000"));
            ((FrameLayout) mRoot).addView(view);
        }


        // mLayoutType must be set before setCustomStatusBarColor, which returns early for
        // LAYOUT_TOP on M and above and picks a transparent strip for it.
        mLayoutType = getLayoutType();
        // The strip is added to android.R.id.content after this root, so it draws above the
        // content.
        setContentView(baseUi.getRoot());
        pvId = DeviceUtil.getInstance().generateRandomId();

        setCustomStatusBarColor(getStatusBarColorId());
        // Runs after setCustomStatusBarColor because it shows or hides mStatusBar, which that call
        // creates.
        setLayoutType(mLayoutType);

        if (!enableDataBinding()) {
            // ButterKnife and data binding are not combined: views are bound this way only when
            // data binding is off.
            ButterKnife.bind(this);
        }

        // Created before any init hook runs, so initView and initData can already use mPresenter.
        mPresenter = createPresenter();

        // On a restore, only the hooks in onCustomRestoreInstanceState run and ImmersionBar is not
        // set up; a fresh start does both.
        if (savedInstanceState != null) {
            onCustomRestoreInstanceState(savedInstanceState);
            // View.post waits until the content view is attached, and the inner mHandler.post
            // defers the call by one more main-looper message.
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
        } else {
            final boolean isDark = InfoNewsSkinManager.isDarkMode();
            // Dark font is used only when dark mode is off, so the icons contrast with the skinned
            // background.
            ImmersionBar.with(this).statusBarColorInt(InfoNewsSkinManager.getSkinColor(R.color.cl_bg_normal)).statusBarDarkFont(!isDark).init();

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
    }

    /**
     * 恢复状态时默认会调用 initView, applySkin, initData, setListener 方法
     *
     * @param savedInstanceState the bundle for restore the data
     */
    protected void onCustomRestoreInstanceState(Bundle savedInstanceState) {
        // A subclass that overrides this without calling super skips all four init hooks on
        // restore.
        initView();
        applySkin();
        initData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any runnable still queued, including a pending initDataAfterDrawView, so it does
        // not run after destroy.
        mHandler.removeCallbacksAndMessages(null);

        BaseEvent baseEvent = new BaseEvent();
        // Posts this instance's hash code with request tag 33 to RxBus subscribers.
        baseEvent.requestTag = 33;
        baseEvent.data = hashCode();

        RxBus.getInstance().post(baseEvent);
        // hideProgress is empty here, so an override runs as part of teardown.
        hideProgress();
        if (null != mPresenter)
            mPresenter.destroy();
        DialogUtil.getInstance().dismissDialog();
    }

    /**
     * 设置系统状态栏颜色，4.4及以上才生效
     *
     * @param color 状态栏颜色值
     */
    public void setSystemStatusBarColor(int color) {

        // Below KitKat nothing changes, and mIsSupportLightMode stays as it was.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        // Lollipop and above can color the status bar directly, except EMUI below M, which gets
        // the translucent flag instead.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android 6.0 以下的 EMUI 使用透明状态栏
            if (RomUtil.isEmui() && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams
                        .FLAG_TRANSLUCENT_NAVIGATION);
                // Layout-fullscreen with stable insets lets the content draw behind the status bar
                // while the bar keeps its own color.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
            }

        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置灰色的阴影层
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Reached on KitKat and above; the return value says whether dark status bar mode could be
        // applied, and setCustomStatusBarColor and setLayoutType read it.
        mIsSupportLightMode = SystemUtil.setStatusBarDarkMode(mContext, getWindow(), true);
    }


    /**
     * 需要使用沉浸背景的Activity,请在Oncreate方法中的setContentView方法之前调用此方法传入颜色值
     */
    public void setCustomStatusBarColor(final int colorRescId) {
        // Returns without a strip when the window is fullscreen, or for LAYOUT_TOP on M and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isFullScreen((Activity) mContext)) {
                return;
            }

            if (mLayoutType == LAYOUT_TOP) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
            }
            mHasStatusShadowLayer = false;

            // Built once; later calls only recolor the same view.
            if (mStatusBar == null) {
                ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
                mStatusBar = new View(mContext);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup
                        .LayoutParams.MATCH_PARENT, getStatusBarHeight(mContext));
                viewGroup.addView(mStatusBar, params);

                mStatusBar.setFitsSystemWindows(false);

            }

            // A value of -1 asks for the grey g11 strip, but only below M and without light mode;
            // otherwise -1 falls to the branch below.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && colorRescId == -1 && !mIsSupportLightMode) {
                mStatusBar.setBackgroundColor(InfoNewsSkinManager.getSkinColor(R.color.g11));
                mHasStatusShadowLayer = true;
            } else {

                if (mLayoutType != LAYOUT_TOP) {
                    // Zero falls back to the default background, so 0 gives cl_bg_normal, while
                    // any other value, such as R.color.g11, is passed to getSkinColor.
                    int colorId = (colorRescId != 0) ? colorRescId : R.color.cl_bg_normal;
                    mStatusBar.setBackgroundColor(InfoNewsSkinManager.getSkinColor(colorId));
                } else {
                    mStatusBar.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }

    }

    /**
     * Shows the strip as white with the given alpha and switches the dark status bar mode only
     * when the level crosses zero.
     */
    public void setCustomStatusBarAlpha(@IntRange(from = 0, to = 255) int alpha) {
        if (mStatusBar != null) {
            mStatusBar.setVisibility(View.VISIBLE);
            mStatusBar.setBackgroundColor(Color.WHITE);
            mStatusBar.getBackground().setAlpha(alpha);
        }
        // isLightMode avoids repeat calls: alpha 0 while light switches once, and a second call
        // with alpha 0 does nothing.
        if (alpha == 0) { // 全透明
            if (isLightMode) {
                SystemUtil.setStatusBarDarkMode(mContext, getWindow(), false);
                isLightMode = false;
            }
        } else if (alpha <= 255) {
            if (!isLightMode) {
                SystemUtil.setStatusBarDarkMode(mContext, getWindow(), true);
                isLightMode = true;
            }
        }
    }

    /**
     * Starts true, which matches the dark-mode call made by setSystemStatusBarColor.
     */
    private boolean isLightMode = true;// 当前状态栏是否为高亮样式

    /**
     * 当继承自这个Activity时,如果想要自定义状态栏颜色的，请在子类中重写此方法并返回颜色资源ID
     *
     * @return 状态栏颜色资源ID
     */
    @ColorRes
    protected int getStatusBarColorId() {
        // A subclass can return 0 for the default color or -1 for the grey strip described in
        // setCustomStatusBarColor.
        return R.color.cl_bg_normal;
    }

    /**
     * 设置布局是全屏的还是非全屏的，如果自定义了状态栏，布局则自动配置非全屏
     * 被覆盖setLayoutType(int layoutType)
     *
     * @return 非全屏布局
     */
    protected int getLayoutType() {
        return LAYOUT_NORMAL;
    }

    /**
     * Values other than LAYOUT_TOP and LAYOUT_NORMAL are stored but change no view.
     */
    public void setLayoutType(int layoutType) {
        this.mLayoutType = layoutType;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (layoutType == LAYOUT_TOP) {
                if (mStatusBar != null) {
                    // The strip is hidden unless all three hold: API below M, no light mode, and a
                    // shadow layer. It is kept only when the grey shadow is shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || mIsSupportLightMode || !mHasStatusShadowLayer) {
                        mStatusBar.setVisibility(View.GONE);
                    }
                }
                // mContentView must already exist, so this call is valid only after onCreate has
                // inflated the content.
                mContentView.setPadding(0, 0, 0, 0);
            } else if (layoutType == LAYOUT_NORMAL) {
                if (mStatusBar != null) {
                    mStatusBar.setVisibility(View.VISIBLE);
                }
                Context context = mContext;
                // Pushes the content below the strip so the two do not overlap.
                mContentView.setPadding(0, getStatusBarHeight(context), 0, 0);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The C and D of this bean are "0"; setBuryParams values are only added when
        // updateGlobalBury builds its own bean.
        currentBury = getCurrentBuryBean();
        timestamp = TimeUtil.now();//埋点数据，记录时间戳
    }

    @Override
    protected void onPause() {
        super.onPause();
        logTime = TimeUtil.now();//埋点数据，记录时间戳
        // Each pause sends a pv covering the span from the last onResume to now.
        reportDataAnalysisPv();
    }

    /*****************START-数据打点   *********************/

    /**
     * 数据打点: pv
     */
    protected void reportDataAnalysisPv() {
        if (TextUtils.isEmpty(spmB) || "0".equals(spmB)) {
            return;
        }
        // A flagged bean, or a null one from an override of getCurrentBuryBean, suppresses both
        // the pv log and the global bury report.
        if (currentBury != null && !currentBury.flagged) {
            DataAnalysisUtil.sendLogEvent(String.valueOf(timestamp), String.valueOf(logTime), pageInfoBean, currentBury);
            updateGlobalBury();
        }
    }

    public BuryPointBean getCurrentBuryBean() {
        // Shares pvId with every other bury point of this instance, since pvId is generated only
        // once, in onCreate.
        return DataAnalysisUtil.createBuryPoint(spmB, "0", "0", pvId);
    }

    /**
     * 返回传入的 cd 和 pvId
     */
    public BuryPointBean getBuryWithCD(String c, String d) {
        return DataAnalysisUtil.createBuryPoint(spmB, c, d, pvId);
    }

    /**
     * 返回传入的 cd、scm 和 pvId
     */
    protected BuryPointBean getBuryWithCDAndScm(String c, String d, String scm) {
        return DataAnalysisUtil.createBuryPointPvId(spmB, c, d, scm, pvId);
    }

    /**
     * 事件上报
     */
    public void setBuryParams(String spmC, String spmD, String scm) {
        setBuryParams(spmC, spmD, scm, null);
    }

    /**
     * 事件上报
     */
    public void setBuryParams(String spmC, String spmD, String scm, PageInfoBean pageInfoBean) {
        // Empty or null values are stored as given, but a null pageInfoBean keeps the previous
        // one.
        this.spmC = spmC;
        this.spmD = spmD;
        this.scm = scm;
        if (pageInfoBean != null) {
            this.pageInfoBean = pageInfoBean;
        }
    }

    /**
     * 具有逻辑意义的数据打点
     */
    public void updateGlobalBury() {
        // Combines the current page bean with the latest C, D, scm and page info set through
        // setBuryParams.
        DataAnalysisUtil.reportBury(DataAnalysisUtil.buildBuryPointWithScm(currentBury, spmC, spmD, scm, pageInfoBean));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs again with the new intent, because a reused instance does not pass through
        // onCreate.
        Actions.inject(this, intent);
    }

    /**
     * Returning true inflates the content through DataBindingUtil and skips ButterKnife.
     */
    protected boolean enableDataBinding() {
        return false;
    }

    @Override
    public Resources getResources() {
        // Runs on every resource lookup while variableFont returns true, so the font scale set in
        // preferences takes effect without restarting.
        if (variableFont()) {
            Resources resources = super.getResources();
            try {
                Configuration configuration = new Configuration();
                // The stored level defaults to 2 when the key is missing, and computeFontScale
                // turns it into the scale value.
                configuration.fontScale = UIFontUtil.computeFontScale(1, SPUtil.INSTANCE.getInt("fontScaleKey", 2));//系数越大字体越大
                // Any failure here is only printed, and the resources are returned unscaled.
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return resources;
        }
        return super.getResources();
    }

    protected boolean variableFont() {
        return false;
    }

    protected abstract int getContentViewResId();

    protected abstract void initView();

    /**
     * Called once after the first post-attach message, on both fresh and restored starts.
     */
    protected void initDataAfterDrawView() {

    }

    protected abstract void initData();

    protected abstract void setListener();

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Called once per onCreate; a null result is allowed, since onDestroy checks for null before
     * destroying.
     */
    protected abstract T createPresenter();

    protected T mPresenter;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only DOWN, MOVE and UP are tracked; other actions such as CANCEL leave the stored values
        // alone.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moveTimes = 0;
                downX = (ev.getRawX());
                downY = (ev.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                moveTimes++;
                break;
            case MotionEvent.ACTION_UP:
                upX = (ev.getRawX());
                upY = (ev.getRawY());

                JsonObject dataLogObj = new JsonObject();
                // Coordinates are reported as text with two decimals, so a raw x of 12.345 shows
                // as about "12.35", depending on the pattern's rounding.
                dataLogObj.addProperty("down_x", NumberUtils.formatWithPattern(downX, "0.00"));
                dataLogObj.addProperty("down_y", NumberUtils.formatWithPattern(downY, "0.00"));
                dataLogObj.addProperty("up_x", NumberUtils.formatWithPattern(upX, "0.00"));
                dataLogObj.addProperty("up_y", NumberUtils.formatWithPattern(upY, "0.00"));
                dataLogObj.addProperty("screen_width", String.valueOf(DisplayUtil.getScreenWidth()));
                dataLogObj.addProperty("screen_height", String.valueOf(DisplayUtil.getScreenHeight()));
                dataLogObj.addProperty("move_times", String.valueOf(moveTimes));
                String clickEventString = dataLogObj.toString();

                // Each tap gets its own random id, not this page's pvId, and is sent with event id
                // "9437".
                DataAnalysisUtil.sendEventExt("9437", DataAnalysisUtil.createBuryPoint("0", "0", "0", DeviceUtil.getInstance().generateRandomId()),clickEventString);

                break;
        }
        // Tracking never consumes the event; dispatch always continues normally.
        return super.dispatchTouchEvent(ev);
    }

    public void onActivityBackPressed() {
        // Guards against a second back press while the activity is already finishing.
        if (isFinishing()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    public void onBackPressed() {

        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment == null) {
                    continue;
                }
                // Only visible BaseFragment instances are asked, in fragment-manager order, and
                // the first that returns true consumes the press.
                if (fragment instanceof BaseFragment && ((BaseFragment) fragment).isVisible) {
                    if (((BaseFragment) fragment).onBackPressed()) {
                        return;
                    }
                }
            }
        }
        onActivityBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any dialog from DialogUtil is closed once the permission result arrives, whatever the
        // outcome.
        DialogUtil.getInstance().dismissDialog();
    }

    public void showToast(@StringRes int stringId) {
        // Both overloads pass the same 2000.0F duration to UINormalToast.
        UINormalToast.makeText(this, stringId, 2000.0F).show();
    }

    public void showToast(String text) {
        UINormalToast.makeText(this, text, 2000.0F).show();
    }
}
