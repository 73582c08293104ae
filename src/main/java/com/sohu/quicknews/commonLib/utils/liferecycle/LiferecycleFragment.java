/*
 * Headless platform fragment that LifecycleUtil adds to a plain Activity. It mirrors its own
 * create, pause, resume and destroy callbacks into a BehaviorSubject for Rx subscribers and into a
 * LifeRecycle for registered observers, always in that order.
 */
package com.sohu.quicknews.commonLib.utils.liferecycle;

import android.app.Fragment;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.sohu.commonLib.constant.Constants;

import io.reactivex.subjects.BehaviorSubject;

public class LiferecycleFragment extends Fragment {

    LifeRecycle lifeRecycle = new LifeRecycle();

    /**
     * Starts empty, and each new subscriber first receives the most recent event.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleSubject.onNext(Constants.ActivityEvent.DESTORY);
        lifeRecycle.notifyDestroy();
        // Clearing after notifyDestroy lets every observer see DESTORY before the list is emptied.
        // The subject itself is never completed.
        lifeRecycle.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleSubject.onNext(Constants.ActivityEvent.PAUSE);
        lifeRecycle.notifyPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(Constants.ActivityEvent.RESUME);
        lifeRecycle.notifyResume();
    }
}
