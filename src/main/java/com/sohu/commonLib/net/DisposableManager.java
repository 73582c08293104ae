package com.sohu.commonLib.net;

import io.reactivex.disposables.a_2;
import io.reactivex.disposables.b_2;

public class DisposableManager {
    private a_2 disposables;

    public synchronized void add(b_2 disposable) {
        if (disposable == null) {
            return;
        }
        if (disposables == null) {
            disposables = new a_2();
        }
        disposables.a(disposable);
    }

    public synchronized void clear() {
        if (disposables != null) {
            disposables.a();
        }
    }
}
