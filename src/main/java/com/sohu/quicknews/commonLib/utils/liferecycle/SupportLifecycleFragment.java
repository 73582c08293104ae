/*
 * AndroidX counterpart of the platform tracker, built on BaseFragment. LifecycleUtil adds it to a
 * FragmentActivity's support manager or to a Fragment's child manager. CREATE and DESTORY come
 * from onCreate and onDestroy. Each event goes first to the BehaviorSubject and then to the
 * LifeRecycle observers.
 */
package com.sohu.quicknews.commonLib.utils.liferecycle;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.sohu.commonLib.constant.Constants;
import com.sohu.quicknews.commonLib.fragment.BaseFragment;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;

import io.reactivex.subjects.BehaviorSubject;

public class SupportLifecycleFragment extends BaseFragment {

    LifeRecycle lifeRecycle = new LifeRecycle();

    /**
     * Holds the latest event and replays it to each new subscriber, such as the takeUntil trigger
     * built in LifecycleUtil.
     */
    BehaviorSubject<Constants.ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    public void addObserver(LifecycleObserver observer) {
        lifeRecycle.addObserver(observer);
    }

    public BehaviorSubject<Constants.ActivityEvent> getLifecycleSubject() {
        return lifecycleSubject;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(Constants.ActivityEvent.CREATE);
        lifeRecycle.notifyCreate();
    }


    /**
     * PAUSE and RESUME come from BaseFragment's onFragmentPause/onFragmentResume, not from onPause
     * or onResume, so their timing follows BaseFragment. isActivity is passed on but not checked
     * here.
     */
    @Override
    public void onFragmentPause(boolean isActivity) {
        super.onFragmentPause(isActivity);
        lifecycleSubject.onNext(Constants.ActivityEvent.PAUSE);
        lifeRecycle.notifyPause();
    }

    @Override
    public void onFragmentResume(boolean isActivity) {
        super.onFragmentResume(isActivity);
        lifecycleSubject.onNext(Constants.ActivityEvent.RESUME);
        lifeRecycle.notifyResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleSubject.onNext(Constants.ActivityEvent.DESTORY);
        lifeRecycle.notifyDestroy();
        // Clearing only after notifyDestroy ensures every observer receives DESTORY before the
        // list is emptied.
        lifeRecycle.clear();
    }

    /**
     * The BaseFragment hooks supply no presenter, layout 0 and empty init steps. LifecycleUtil
     * adds this fragment without a container, so it has no views.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }
}
