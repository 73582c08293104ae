package com.sohu.quicknews.commonLib.widget.fragmentPager.listener;

/**
 * Told by a FragmentAdapterBase when its pages were added, removed or updated. All hooks are
 * empty, so subclasses override only the ones they need.
 */
public abstract class FragmentDataSetObserver {
    public void onChanged() {
    }

    public void onInvalidated() {
    }

    public void onRemoved() {
    }

    public void onUpdated() {
    }
}
