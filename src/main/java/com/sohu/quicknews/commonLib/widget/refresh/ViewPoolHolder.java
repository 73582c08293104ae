/*
 * Lazily creates one static RecyclerView.RecycledViewPool on first request and hands back that
 * same instance on every later call, so lists can share recycled views.
 */
package com.sohu.quicknews.commonLib.widget.refresh;

import androidx.recyclerview.widget.RecyclerView;

public class ViewPoolHolder {
    private static RecyclerView.RecycledViewPool sharedPool;

    public static RecyclerView.RecycledViewPool getSharedPool() {
        if (sharedPool == null) {
            sharedPool = new RecyclerView.RecycledViewPool();
        }
        return sharedPool;
    }
}
