/*
 * Gathers RxJava disposables so they can all be cancelled with one call. The composite is created
 * on the first add, and clear disposes its members while leaving it usable for later adds.
 */
package com.sohu.commonLib.net;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RXCallController {

    private CompositeDisposable disposables;

    public synchronized void addRxCall(Disposable disposable) {
        if (disposable == null) return;

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public synchronized void disposeAll() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    public void cleanRxCalls() {
        disposeAll();
    }
}
