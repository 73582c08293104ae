/*
 * Lazily creates one static RecycledViewPool on the first call and returns that same instance
 * afterwards, so lists can share recycled holders.
 */
package com.sohu.businesslibrary.commonLib.widget.refresh;

import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewPoolUtil {
    private static RecyclerView.RecycledViewPool sharedPool;

    public static RecyclerView.RecycledViewPool getSharedPool() {
        if (sharedPool == null) {
            sharedPool = new RecyclerView.RecycledViewPool();
        }
        return sharedPool;
    }
}
