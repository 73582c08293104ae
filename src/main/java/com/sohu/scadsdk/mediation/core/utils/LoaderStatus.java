/*
 * Keeps a loading flag for each loader index. initStatus must run first to size the list, since
 * the other methods index into it and an index outside that size throws IndexOutOfBoundsException.
 */
package com.sohu.scadsdk.mediation.core.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * loader请求状态
 *
 */
public class LoaderStatus {

    private List<Boolean> mLoadingStatus = new ArrayList<>();

    public LoaderStatus() {
    }

    public void initStatus(int size) {
        mLoadingStatus.clear();
        for (int i = 0; i < size; i++) {
            mLoadingStatus.add(false);
        }
    }

    public void beginLoading(int index) {
        mLoadingStatus.set(index, true);
    }

    public boolean isLoading(int index) {
        return mLoadingStatus.get(index);
    }

    public void endLoading(int index) {
        mLoadingStatus.set(index, false);
    }
}
