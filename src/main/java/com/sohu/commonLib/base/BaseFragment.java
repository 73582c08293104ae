/*
 * Builds or reuses a root view, runs a fixed init sequence, and turns platform lifecycle and
 * visibility signals into onFragmentResume and onFragmentPause callbacks. setUserVisibleHint,
 * onHiddenChanged, onResume and onPause all update isVisible, and dispatch only after the first
 * onResume. onFragmentPause pauses resumed, visible BaseFragment children and records them in
 * pausedChildFragments, and onFragmentResume resumes exactly those. After its first resume, a
 * nested child leaves activity-driven resume and pause to its BaseFragment parent. Each resume
 * starts a tracking window, and each pause closes it and reports duration and a page event through
 * DataAnalysisUtil when spmB is set.
 */
package com.sohu.commonLib.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.base.mvp.BaseView;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.sohu.uilib.widget.toast.UINormalToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：fragment基类
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements
        BaseView {
    /**
     * Children this fragment paused in onFragmentPause, so that onFragmentResume can
     * resume exactly those. It is created lazily and set back to null after each resume.
     */
    private List<BaseFragment> pausedChildFragments;
    /**
     * Created in onCreate and forwards messages to handleMessage2. onDestroyView removes all its
     * callbacks and messages, including deferred initDataAfterDrawView posts.
     */
    protected Handler mHandler;
    /**
     * boolean，标识fragment是否已经创建过一次View，为了防止多次创建View，可通过此字段进行判断
     */
    public boolean viewReused;
    /**
     * Created in onActivityCreated only while null, and destroyed in onDestroy.
     */
    public T mPresenter;
    /**
     * Set at the end of the first onResume. Until then, visibility changes only record isVisible
     * and dispatch nothing.
     */
    protected boolean hasResumed = false;
    /**
     * Kept after the view is destroyed, so onCreateView returns the same instance and marks
     * viewReused.
     */
    protected ViewGroup rootView;
    /**
     * 用于标识fragment当前是否可见
     */
    public boolean isVisible;
    /**
     * Once setUserVisibleHint or onHiddenChanged has set isVisible, onResume stops deriving it from
     * isHidden(). It is saved under "VISIBLEHINT" so this survives recreation.
     */
    private boolean visibleHintSet;
    /**
     * Set when onPause hides a visible fragment. onPause also clears isVisible, so this flag lets
     * the next onResume dispatch a resume anyway.
     */
    protected boolean resumePending;
    /**
     * The host activity captured in onCreate. It is used for data-binding inflation and toasts.
     */
    protected Context mContext;
    @Nullable
    protected ViewDataBinding binding;
    /**
     * A random id made once per onCreate and passed into every bury point built here.
     */
    protected String pvId;
    /**
     * 分析埋点用到的一级spmC
     */
    protected String spmB = "0";
    /**
     * 数据分析数据用到，当前spmD字段
     */
    public String spmD = "0";
    /**
     * 数据分析数据用到，当前spmC字段
     */
    private String currentSpmC = "0";
    /**
     * 数据分析数据用到，当前scm字段
     */
    public String currentScm = "";
    /**
     * 本次页面唯一标识，由hashcode + 刷入时间戳组成
     */
    public String mEventProducerTag;
    /**
     * 埋点信息类
     */
    protected BuryPointBean currentBury = new BuryPointBean();
    /**
     * 页面信息类
     */
    protected PageInfoBean pageInfoBean;
    /**
     * startTime is set by resetTracking on each resume, and endTime by onFragmentPause. Both are
     * sent as strings to reportPageDuration.
     */
    protected long startTime;
    protected long endTime;

    /**
     * Inflates with attachToRoot false, so the fragment manager attaches the view. The cast
     * requires the layout's root to be a ViewGroup.
     */
    protected ViewGroup createContentView(LayoutInflater inflater, ViewGroup container) {
        int layoutRes = getRootViewResource();
        // A layout id of 0 means no view, and initDataAfterDrawView will not run.
        if (layoutRes == 0) return null;
        return (ViewGroup) inflater.inflate(layoutRes, container, false);
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // The no-argument Handler binds to the current thread's looper, which here is the thread
        // running onCreate.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                handleMessage2(msg);
            }
        };
        // In debug builds, disk and network access on this thread is logged. The policy stays on
        // the thread after this fragment is gone.
        if (CommonLibrary.getInstance().isDebug()) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectNetwork()
                    .penaltyLog()
                    .build());
        }
        pvId = DeviceUtil.getInstance().generateRandomId();
    }

    /**
     * 根View布局完成后调用，根View为空时不执行
     */
    protected void initDataAfterDrawView() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 加载fragment之后的初始化，包括初始化参数，View和Listener
     */
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        initArguments();
        initView();
        setListener();
        initData();
    }

    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {
        // A nextAnim of 0 means no transition. An entering fragment then gets onShowAnimationEnd
        // at once, and null leaves the transition to the framework.
        if (nextAnim == 0) {
            if (enter) {
                onShowAnimationEnd();
            }
            return null;
        }
        Animation animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        // Only enter animations report start and end; exit animations trigger nothing.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (enter) {
                    onShowAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (enter) {
                    onShowAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return animation;
    }

    /**
     * 当fragment动画显示开始时执行。
     *
     * @see #onCreateAnimation
     */
    protected void onShowAnimationStart() {
    }

    /**
     * 当fragment动画显示结束时执行。
     *
     * @see #onCreateAnimation
     */
    protected void onShowAnimationEnd() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // The long sum of hashCode and current millis, as text. For example, a hashCode of 12
            // at time 1000 gives "1012".
            mEventProducerTag = String.valueOf(hashCode() + System.currentTimeMillis());
            // The data-binding path inflates through mContext rather than the given inflater. With
            // a layout id of 0 it returns null and leaves rootView null, so the next call tries
            // again.
            if (useDataBinding()) {
                int layoutId = getRootViewResource();
                if (layoutId == 0)
                    return null;
                binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), layoutId, container, false);
                rootView = (ViewGroup) binding.getRoot();
            } else {
                rootView = createContentView(inflater, container);
                View view = rootView;
                if (view != null) {
                    ButterKnife.bind(this, view);
                }
            }
        } else {
            // The kept view may still sit in its old parent. Detaching it lets the framework add
            // it again without failing because the child already has a parent.
            viewReused = true;
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * Subclasses return true to inflate through DataBindingUtil and fill binding. That path skips
     * ButterKnife binding.
     */
    protected boolean useDataBinding() {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created once and kept when the view is reused.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        // On a restored instance, initialisation runs even if viewReused is set. The early return
        // skips createDefaultBuryPoint, so currentBury keeps its current value.
        if (savedInstanceState != null) {
            visibleHintSet = savedInstanceState.getBoolean("VISIBLEHINT", false);
            onRestoreInstanceState(savedInstanceState);
            if (rootView != null) {
                // The first post waits until the attached root view is processed. The second
                // defers one more main-loop turn before initDataAfterDrawView.
                rootView.post(new Runnable() {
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
            return;
        } else {
            // A reused view was already initialised, so init and initDataAfterDrawView are skipped to avoid
            // binding listeners or loading data twice.
            if (!viewReused) {
                initArguments();
                initView();
                setListener();
                initData();
                if (rootView != null) {
                    rootView.post(new Runnable() {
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
        }
        // Reached only on the fresh path. It builds the bury point with spmC and spmD "0" and the
        // current scm.
        currentBury = createDefaultBuryPoint();
    }

    /**
     * Passes null, so pageInfoBean keeps its previous value.
     */
    public void setBuryParams(String spmC, String spmD, String scm) {
        setBuryParams(spmC, spmD, scm, null);
    }

    /**
     * 设置当前的spmC、spmD和scm
     *
     * @param pageInfoBean 不为null时才进行赋值
     */
    public void setBuryParams(String spmC, String spmD, String scm, PageInfoBean pageInfoBean) {
        // These values feed the page event built at the next pause. The next resume sets spmC and
        // spmD back to "0".
        currentSpmC = spmC;
        this.spmD = spmD;
        currentScm = scm;
        if (pageInfoBean != null) {
            this.pageInfoBean = pageInfoBean;
        }
    }

    /**
     * Each visible BaseFragment child, in fragment manager order, gets the back press first,
     * recursively. The first child that returns true stops the search, and this fragment's
     * handleBackPressed runs only if none consumed it.
     */
    public boolean onBackPressed() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment instanceof BaseFragment) {
                    BaseFragment baseFragment = (BaseFragment) fragment;
                    if (baseFragment.isVisible && baseFragment.onBackPressed()) {
                        return true;
                    }
                }
            }
        }
        return handleBackPressed();
    }

    /**
     * Default for subclasses: return false so the back press is not consumed.
     */
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtil.b("kami_fragment", "onHiddenChanged,fragment = " + this.getClass().getCanonicalName() + ",isVisible = " + !hidden + ",hasResume = " + hasResumed);
        super.onHiddenChanged(hidden);
        visibleHintSet = true;
        isVisible = !hidden;
        if (!hasResumed) {
            return;
        }
        // An explicit visibility change replaces any resume left pending by onPause.
        resumePending = false;
        // 从父fragment记录的暂停子fragment中移除自身，改由自身分发生命周期
        if (getParentFragment() != null &&
                getParentFragment() instanceof BaseFragment) {
            ((BaseFragment) getParentFragment()).removePausedChild(this);
        }
        // false marks a visibility-driven change, as opposed to true from the activity lifecycle.
        if (!hidden) {
            onFragmentResume(false);
        } else {
            onFragmentPause(false);
        }
    }

    /**
     * A child calls this when it changes its own visibility, so that this parent's next
     * onFragmentResume does not resume it too.
     */
    public void removePausedChild(BaseFragment fragment) {
        if (pausedChildFragments != null) {
            pausedChildFragments.remove(fragment);
        }
    }

    /**
     * 构建Presenter
     */
    protected abstract T createPresenter();

    /**
     * 设置fragment加载View的布局id
     */
    protected abstract int getRootViewResource();

    /**
     * 用于初始化参数，通过getArguments获取Bundle对象
     */
    protected void initArguments() {
    }

    /**
     * 用于初始化View，得到布局后直接生成的View
     */
    protected void initView() {
    }

    /**
     * 用于初始化Listener监听器
     */
    protected abstract void setListener();

    /**
     * 用于加载数据
     */
    protected abstract void initData();

    /**
     * 当fragment不再使用是，释放所有资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        // Pending posts are dropped before the view is torn down, so a deferred
        // initDataAfterDrawView cannot run afterwards.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.b("kami_fragment", "onResume,fragment = " + this.getClass().getCanonicalName() + ",isVisible = " + isVisible + ",hasResume = " + hasResumed + ",hiddenVisible =" + !isHidden());
        // On the first resume without an explicit hint, visibility comes from isHidden().
        if (!hasResumed && !visibleHintSet) {
            isVisible = !isHidden();
        }
        // A nested child's first resume still dispatches by itself. Every later resume is left to
        // the parent.
        if (hasResumed && getParentFragment() != null &&
                getParentFragment() instanceof BaseFragment) {
            // 让父fragment dispatch给下了
            return;
        }
        // Example: a visible fragment is paused by the activity, so onPause clears isVisible and
        // sets resumePending. On onResume, resumePending is true, so isVisible becomes true again
        // and a resume is dispatched.
        if (isVisible || resumePending) {
            isVisible = true;
            onFragmentResume(true);
        }
        hasResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.b("kami_fragment", "onPause,fragment = " + this.getClass().getCanonicalName() + ",isVisible = " + isVisible + ",hasResume = " + hasResumed);
        if (hasResumed && getParentFragment() != null &&
                getParentFragment() instanceof BaseFragment) {
            // 让父fragment dispatch给下了
            return;
        }
        // Only a fragment that is currently visible dispatches a pause. An invisible one has no
        // open tracking window.
        if (isVisible) {
            isVisible = false;
            resumePending = true;
            onFragmentPause(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtil.b("kami_fragment", "setUserVisibleHint,fragment = " + this.getClass().getCanonicalName() + ",isVisible = " + isVisibleToUser + ",hasResume = " + hasResumed);
        super.setUserVisibleHint(isVisibleToUser);
        visibleHintSet = true;
        // Before the first resume, this only records visibility. onResume then uses it instead of
        // isHidden().
        isVisible = isVisibleToUser;
        if (!hasResumed) {
            return;
        }
        resumePending = false;
        // 从父fragment记录的暂停子fragment中移除自身，改由自身分发生命周期
        if (getParentFragment() != null &&
                getParentFragment() instanceof BaseFragment) {
            ((BaseFragment) getParentFragment()).removePausedChild(this);
        }
        if (isVisibleToUser) {
            onFragmentResume(false);
        } else {
            onFragmentPause(false);
        }
    }

    @CallSuper
    public void onFragmentPause(boolean isActivity) {
        LogUtil.b("kami_fragment", "onFragmentPause,fragment = " + this.getClass().getCanonicalName() + ",isActivity = " + isActivity);
        // A detached fragment cannot use its child fragment manager, so nothing is dispatched or
        // reported.
        if (!isAdded()) {
            return;
        }
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            // The list is created even when no child qualifies, and stays non-null until the next
            // onFragmentResume.
            if (pausedChildFragments == null) {
                pausedChildFragments = new ArrayList<>();
            }
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment instanceof BaseFragment) {
                    BaseFragment baseFragment = (BaseFragment) fragment;
                    // A child's isVisible is cleared before its own pause runs, so its nested
                    // children are handled by that child's recursive call.
                    if (baseFragment.hasResumed && baseFragment.isVisible) {
                        baseFragment.isVisible = false;
                        baseFragment.onFragmentPause(isActivity);
                        pausedChildFragments.add(baseFragment);
                    }
                }
            }
        }
        // Closes the tracking window before reporting, so the duration spans from the last
        // resetTracking to now.
        endTime = TimeUtil.now();
        onShowAnimationEnd2();
    }

    @CallSuper
    public void onFragmentResume(boolean isActivity) {
        LogUtil.b("kami_fragment", "onFragmentResume,fragment = " + this.getClass().getCanonicalName() + ",isActivity = " + isActivity);
        if (!isAdded()) {
            return;
        }
        // Only children recorded at pause are resumed, and any child without hasResumed is
        // skipped. Setting the list to null stops a later resume from resuming them again.
        if (pausedChildFragments != null) {
            for (BaseFragment baseFragment : pausedChildFragments) {
                if (baseFragment.hasResumed) {
                    baseFragment.isVisible = true;
                    baseFragment.onFragmentResume(isActivity);
                }
            }
            pausedChildFragments = null;
        }
        // Opens a new tracking window after the children have resumed.
        resetTracking();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Read back in onActivityCreated, so a recreated fragment keeps using its explicit
        // visibility.
        outState.putBoolean("VISIBLEHINT", visibleHintSet);
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs from onFragmentPause. A currentBury with flagged set is not reported.
     */
    public void onShowAnimationEnd2() {
        // Nothing is reported while spmB is empty or "0", which is its default. A subclass
        // must set it to get page events.
        if (!TextUtils.isEmpty(spmB) && !"0".equals(spmB) && currentBury != null && !currentBury.flagged) {
            DataAnalysisUtil.reportPageDuration(String.valueOf(startTime), String.valueOf(endTime), pageInfoBean, currentBury);
            DataAnalysisUtil.report(DataAnalysisUtil.buildPageEvent(currentBury, currentSpmC, spmD, currentScm, pageInfoBean));
        }
    }

    public void resetTracking() {
        startTime = TimeUtil.now();
        // currentScm is kept while spmC and spmD return to "0". The rebuilt currentBury reuses that
        // scm.
        currentSpmC = "0";
        spmD = "0";
        currentBury = createDefaultBuryPoint();
    }

    /**
     * 生成默认的埋点信息
     */
    protected BuryPointBean createDefaultBuryPoint() {
        return DataAnalysisUtil.createBuryPoint(spmB, "0", "0", currentScm, pvId);
    }

    /**
     * Like the default bury point, but with the given spmC and spmD.
     */
    protected BuryPointBean getBuryWithCD(String spmC, String spmD) {
        return DataAnalysisUtil.createBuryPoint(spmB, spmC, spmD, currentScm, pvId);
    }

    /**
     * Uses the given scm instead of currentScm.
     */
    protected BuryPointBean buildBuryPointWithScm(String spmC, String spmD, String scm) {
        return DataAnalysisUtil.createBuryPoint(spmB, spmC, spmD,
                scm, pvId);
    }

    /**
     * 方便handlerMessage的子类方法覆盖
     */
    protected void handleMessage2(Message message) {
    }

    /**
     * Both overloads pass 2000.0F as the display duration to UINormalToast.
     */
    public void showToast(@IdRes int resId) {
        // mContext is only set in onCreate, so before that the toast is skipped.
        if (mContext != null) {
            UINormalToast.makeText(mContext, resId, 2000.0F).show();
        }
    }

    public void showToast(String content) {
        if (mContext != null) {
            UINormalToast.makeText(mContext, content, 2000.0F).show();
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
}
