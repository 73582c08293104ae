package com.sohu.quicknews.commonLib.widget.refresh;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lazily creates one shared RecycledViewPool, so every RecyclerView given this pool shares
 * recycled view holders.
 */
public class RecycleViewPoolUtil {

    private static RecyclerView.RecycledViewPool pool;
    public static RecyclerView.RecycledViewPool getPool(){
        if (pool == null)
            pool = new RecyclerView.RecycledViewPool();
        return pool;
    }
}
