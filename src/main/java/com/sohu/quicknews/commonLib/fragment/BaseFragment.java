/*
 * Base for screens built as fragments: it inflates and caches one root view, creates a presenter
 * once, runs the subclass init steps, and keeps its own visible flag in step with activity resume
 * and pause, hide and show, and user-visible hints. Each visibility change calls onFragmentResume
 * or onFragmentPause. A pause also pauses visible nested BaseFragment children and remembers them,
 * so the matching resume restores only those. Each pause reports page duration and a page event
 * built from startTime, endTime and buryPoint, and each resume restarts the timer and resets the
 * source ids. A handler tied to the activity routes messages to onHandleMessage.
 */
package com.sohu.quicknews.commonLib.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.sohu.uilib.style.lifecycle.ActivityBoundHandler;
import com.sohu.uilib.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {
    /**
     * 活跃的子fragment
     */
    private List<BaseFragment> pausedChildren;
    /**
     * Set in onCreateView from hashCode plus the current time in milliseconds, so it is set once
     * per root view.
     */
    public String uniqueId;
    /**
     * Set when onCreateView hands back the cached root view; onActivityCreated then skips the
     * fresh init steps.
     */
    public boolean viewRecreated;
    /**
     * False until the first onResume completes; before that, visibility callbacks only record
     * state.
     */
    protected boolean hasResumed = false;
    public boolean visible;
    /**
     * True when onPause hid a visible fragment, so the next onResume resumes it even though
     * visible is false.
     */
    protected boolean visibleBeforePause;
    /**
     * Whether setUserVisibleHint or onHiddenChanged has set visible; if so, the first onResume
     * keeps that value instead of reading isHidden. Saved and restored with instance state.
     */
    private boolean visibleHint;
    protected ViewGroup rootView;
    protected Context context;
    protected String userId;
    public T presenter;
    protected ActivityBoundHandler handler;
    /**
     * An empty name turns off page reporting in reportBuryPoint.
     */
    protected String pageName = "";
    /**
     * Both ids start as "0", are set by setFromInfo and are put back to "0" by resetPageState.
     */
    public String lastPageId = "0";
    private String previousId = "0";
    public String channel = "";
    /**
     * Server-time stamps: startTime is set on each resume and endTime on each pause, and
     * reportBuryPoint sends both.
     */
    protected long startTime;
    protected long endTime;

    /**
     * Replaced in onActivityCreated and on every resume; a null or flagged bean stops reporting.
     */
    protected BuryPointBean buryPoint = new BuryPointBean();
    protected PageInfoBean pageInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for toasts; the toast methods do nothing while it is null.
        context = getActivity();

        // Messages go to the overridable onHandleMessage; onDestroyView clears anything still
        // queued.
        handler = new ActivityBoundHandler(getActivity()) {
            @Override
            public void handleMessage(Message msg) {
                BaseFragment.this.onHandleMessage(msg);
            }
        };
        userId = DeviceUtil.getInstance().generateRandomSuffix();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // The int hashCode is added to the long time before conversion; example: hashCode 100
            // and time 1000 give "1100".
            uniqueId = String.valueOf(this.hashCode() + System.currentTimeMillis());
            rootView = createContentView(inflater, container);
            if (rootView != null) {
                // Binding runs only for a freshly inflated view, so bound fields keep pointing
                // into the cached view.
                ButterKnife.bind(this, rootView);
            }
        } else {
            // The cached view may still be attached to the old container; it is detached first
            // because a view can have only one parent.
            viewRecreated = true;
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * Subclasses may override to build the view in code; returning null leaves rootView null,
     * which skips binding and the onPageShown post.
     */
    protected ViewGroup createContentView(LayoutInflater inflater, ViewGroup container) {
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            return null;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return (ViewGroup) inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created once and kept when the view is recreated.
        if (presenter == null) {
            presenter = createPresenter();
        }
        // On restore the stored hint flag is read back, and initFragment runs the init steps
        // whether or not the view was recreated.
        if (savedInstanceState != null) {
            visibleHint = savedInstanceState.getBoolean("VISIBLEHINT", false);
            initFragment(savedInstanceState);
            if (rootView != null) {
                // onPageShown waits behind the view's queued work and then goes through handler,
                // whose pending callbacks onDestroyView removes.
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                onPageShown();
                            }
                        });
                    }
                });
            }
            // This return skips the default bury point assignment at the end of the method.
            return;
        } else {
            // With a cached view, the init steps and the onPageShown post are both skipped.
            if (!viewRecreated) {
                initViews();
                initParams();
                initData();
                initListeners();
                if (rootView != null) {
                    rootView.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    onPageShown();
                                }
                            });
                        }
                    });
                }
            }
        }
        //设置默认参数
        buryPoint = createDefaultBuryPoint();
    }

    /**
     * Passes "0" in both id positions together with the current channel.
     */
    protected BuryPointBean createDefaultBuryPoint() {
        return DataAnalysisUtil.createBuryPoint(pageName, "0", "0", channel, userId);
    }

    protected BuryPointBean createBuryPoint(String fromId, String gwd) {
        return DataAnalysisUtil.createBuryPoint(pageName, fromId, gwd, channel, userId);
    }

    /**
     * Same as createBuryPoint, except that sourceId takes the place of channel.
     */
    protected BuryPointBean createBuryPointWithSource(String fromId, String gwd, String sourceId) {
        return DataAnalysisUtil.createBuryPoint(pageName, fromId, gwd, sourceId, userId);
    }

    /**
     * Ids shift forward: the caller's last page id becomes previousId and pageId becomes
     * lastPageId. The next report sends them, and resetPageState sets them back to "0".
     */
    public void setFromInfo(String lastPageId, String pageId, String sourceId) {
        this.previousId = lastPageId;
        this.lastPageId = pageId;
        this.channel = sourceId;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Zero means no animation; an entering fragment gets onFragmentAnimationEnd at once, so
        // subclasses see it with or without an animation.
        if (nextAnim == 0) {
            if (enter) {
                onFragmentAnimationEnd();
            }
            return null;
        }
        Animation animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        // Only entering transitions trigger the start and end hooks; exits call neither.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (enter) {
                    BaseFragment.this.onFragmentAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (enter) {
                    BaseFragment.this.onFragmentAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return animation;
    }

    @Override
    public void onDestroyView() {
        // Drops queued messages and callbacks, including a pending onPageShown, so they do not run
        // against a destroyed view.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter lives until onDestroy rather than onDestroyView, which matches its
            // one-time creation in onActivityCreated.
            presenter.onDestroy();
        }
    }

    protected void onHandleMessage(Message msg) {

    }


    @CallSuper
    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtil.d("kami_fragment", "onHiddenChanged,fragment = " + getClass().getCanonicalName()
                + ",visible = " + !hidden + ",hasResume = " + hasResumed);
        super.onHiddenChanged(hidden);
        // Marks visibility as set explicitly, so the first onResume does not overwrite visible
        // from isHidden.
        visibleHint = true;
        visible = !hidden;
        // Before the first resume only the flags are recorded; onResume acts on them later.
        if (!hasResumed) {
            return;
        }
        // An explicit change overrides pause-time state: visibleBeforePause is cleared and the
        // parent drops this child, so neither the next onResume nor the parent's resume resumes it
        // a second time.
        visibleBeforePause = false;
        if (getParentFragment() != null && getParentFragment() instanceof BaseFragment) {
            ((BaseFragment) getParentFragment()).removePausedChild(this);
        }
        if (!hidden) {
            onFragmentResume(false);
        } else {
            onFragmentPause(false);
        }
    }

    @CallSuper
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtil.d("kami_fragment", "setUserVisibleHint,fragment = " + getClass().getCanonicalName()
                + ",visible = " + isVisibleToUser + ",hasResume = " + hasResumed);
        super.setUserVisibleHint(isVisibleToUser);
        // Same steps as onHiddenChanged, with isVisibleToUser in place of !hidden.
        visibleHint = true;
        visible = isVisibleToUser;
        if (!hasResumed) {
            return;
        }
        visibleBeforePause = false;
        if (getParentFragment() != null && getParentFragment() instanceof BaseFragment) {
            ((BaseFragment) getParentFragment()).removePausedChild(this);
        }
        if (visible) {
            onFragmentResume(false);
        } else {
            onFragmentPause(false);
        }
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("kami_fragment", "onResume,fragment = " + getClass().getCanonicalName()
                + ",visible = " + visible + ",hasResume = " + hasResumed + ",hiddenVisible =" + !isHidden());
        // Only on the first resume, and only without an explicit hint, does isHidden decide
        // visibility.
        if (!hasResumed && !visibleHint) {
            visible = !isHidden();
        }
        // After its first resume, a child of a BaseFragment leaves activity resumes to its parent,
        // which resumes it from pausedChildren.
        if (hasResumed && (getParentFragment() != null && getParentFragment() instanceof BaseFragment)) {
            return;
        }
        // visibleBeforePause covers a fragment that onPause hid; it is shown and resumed again.
        if (visible || visibleBeforePause) {
            visible = true;
            onFragmentResume(true);
        }
        hasResumed = true;
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("kami_fragment", "onPause,fragment = " + getClass().getCanonicalName()
                + ",visible = " + visible + ",hasResume = " + hasResumed);
        // After their first resume, nested children are paused by their parent's onFragmentPause
        // instead.
        if (hasResumed && (getParentFragment() != null && getParentFragment() instanceof BaseFragment)) {
            return;
        }
        if (visible) {
            visible = false;
            // Remembered so that the next onResume resumes this fragment.
            visibleBeforePause = true;
            onFragmentPause(true);
        }
    }

    public void onFragmentPause(boolean isActivity) {
        LogUtil.d("kami_fragment", "onFragmentPause,fragment = " + getClass().getCanonicalName()
                + ",isActivity = " + isActivity);
        // Nothing is paused or reported while the fragment is not added.
        if (!this.isAdded()) {
            return;
        }
        List<Fragment> childFragments = getChildFragmentManager().getFragments();
        if (childFragments != null) {
            if (pausedChildren == null) {
                pausedChildren = new ArrayList<>();
            }
            for (Fragment fragment : childFragments) {
                if (fragment != null && fragment instanceof BaseFragment) {
                    BaseFragment baseFragment = (BaseFragment) fragment;
                    // Only children that have resumed and are visible get paused and recorded.
                    // Example: with A visible and B hidden, only A is added, so the later resume
                    // restores only A.
                    if (!baseFragment.hasResumed || !baseFragment.visible) {
                        continue;
                    }
                    baseFragment.visible = false;
                    baseFragment.onFragmentPause(isActivity);
                    pausedChildren.add(baseFragment);
                }
            }
        }
        //收集埋点数据
        endTime = DateUtils.getCurrentServerTime();
        // Reports the span from the last resume's startTime to this endTime.
        reportBuryPoint();
    }

    public void onFragmentResume(boolean isActivity) {
        LogUtil.d("kami_fragment", "onFragmentResume,fragment = " + getClass().getCanonicalName()
                + ",isActivity = " + isActivity);
        if (!this.isAdded()) {
            return;
        }
        if (pausedChildren != null) {
            for (BaseFragment fragment : pausedChildren) {
                // Children resume with the same isActivity flag, and the list is then dropped so a
                // second resume does nothing for them.
                if (!fragment.hasResumed) {
                    continue;
                }
                fragment.visible = true;
                fragment.onFragmentResume(isActivity);
            }
            pausedChildren = null;
        }
        // Starts a new reporting span and clears the source ids set by setFromInfo.
        resetPageState();
    }

    public void resetPageState() {
        startTime = DateUtils.getCurrentServerTime();
        previousId = "0";
        lastPageId = "0";
        buryPoint = createDefaultBuryPoint();
    }

    public void reportBuryPoint() {
        //上报页面埋点
        if (!TextUtils.isEmpty(pageName)) {
            // A null or flagged bean skips both the duration report and the event report.
            if(buryPoint == null || buryPoint.flagged){
                return;
            }


            DataAnalysisUtil.reportPageDuration(String.valueOf(startTime),
                    String.valueOf(endTime),
                    pageInfo,
                    buryPoint);

            //上报重要事件埋点
            BuryPointBean bean = DataAnalysisUtil.buildPageEvent(
                    buryPoint,
                    previousId,
                    lastPageId,
                    channel,
                    pageInfo);
            DataAnalysisUtil.report(bean);

        }
    }

    /**
     * Called for a child whose visibility changed explicitly, so the parent's next resume skips
     * it.
     */
    public void removePausedChild(BaseFragment baseFragment) {
        if (pausedChildren != null) {
            pausedChildren.remove(baseFragment);
        }
    }

    /**
     * Recursive: returns true if any visible BaseFragment child reports visible content further
     * down, otherwise returns this fragment's own isContentVisible. Example: a visible child whose
     * isContentVisible returns true makes its parent return true.
     */
    public boolean hasVisibleFragment() {
        List<Fragment> childFragments = getChildFragmentManager().getFragments();
        if (childFragments != null) {
            for (Fragment fragment : childFragments) {
                if (fragment == null || !(fragment instanceof BaseFragment)) {
                    continue;
                }
                BaseFragment baseFragment = (BaseFragment) fragment;
                if (baseFragment.visible && baseFragment.hasVisibleFragment()) {
                    return true;
                }
            }
        }
        return isContentVisible();
    }

    /**
     * Defaults to no content; subclasses override it to report what they show.
     */
    public boolean isContentVisible() {
        return false;
    }


    /**
     * 由子类提供布局id，为0时不创建视图
     *
     * @return 布局id
     */
    protected abstract int getLayoutId();


    protected void initParams() {
    }

    protected void onPageShown() {

    }

    protected abstract void initViews();

    protected abstract void initData();

    /**
     * 设置view上监听器
     */
    protected abstract void initListeners();

    /**
     * 创建Presenter
     */
    protected abstract T createPresenter();

    /**
     * Used on restore instead of the fresh path; runs the same four init steps in the same order.
     */
    protected void initFragment(Bundle savedInstanceState) {
        initViews();
        initParams();
        initData();
        initListeners();
    }

    protected void onFragmentAnimationStart() {

    }

    protected void onFragmentAnimationEnd() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves visibleHint so a restored fragment still knows whether visibility was set
        // explicitly.
        outState.putBoolean("VISIBLEHINT", visibleHint);
        super.onSaveInstanceState(outState);
    }

    public void showToast(@NonNull String toast) {
        if (context != null) {
            ToastUtils.makeToast(context, toast, 2000.0F).display();
        }
    }

    public void showToastResId(int toast) {
        if (context != null) {
            ToastUtils.makeToast(context, toast, 2000.0F).display();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
