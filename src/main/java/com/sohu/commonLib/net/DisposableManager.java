/*
 * Collects RxJava Disposables in one CompositeDisposable, created on the first non-null add; null
 * is ignored. clear disposes everything added so far and leaves the manager usable for further
 * adds. Both methods share the instance lock.
 */
package com.sohu.commonLib.net;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class DisposableManager {
    private CompositeDisposable disposables;

    public synchronized void add(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public synchronized void clear() {
        if (disposables != null) {
            disposables.clear();
        }
    }
}
