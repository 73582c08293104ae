package com.sohu.quicknews.commonLib.widget.fragmentPager.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.sohu.quicknews.commonLib.widget.fragmentPager.listener.FragmentDataSetObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds a FragmentSlidePager: each item gets a view in the pager, and the observers hear when
 * items are added, removed or updated. View changes are made between startUpdate and finishUpdate.
 */
public abstract class FragmentAdapterBase {

    private final List<FragmentDataSetObserver> observers = new ArrayList<>();

    public void registerObserver(FragmentDataSetObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregisterObserver(FragmentDataSetObserver observer) {
        observers.remove(observer);
    }

    public void notifyChanged() {
        for (FragmentDataSetObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }

    public void notifyRemoved() {
        for (FragmentDataSetObserver observer : new ArrayList<>(observers)) {
            observer.onRemoved();
        }
    }

    public void notifyUpdated() {
        for (FragmentDataSetObserver observer : new ArrayList<>(observers)) {
            observer.onUpdated();
        }
    }

    public abstract int getCount();

    public abstract Object getItem(int position);

    /**
     * Position of the item shown by view, or -1.
     */
    public abstract int getItemPosition(View view);

    public abstract void startUpdate(ViewGroup container);

    public abstract void finishUpdate();

    /**
     * Adds views for the items from startIndex to the end that have none yet.
     */
    public abstract void addVisibleViews(ViewGroup container, int startIndex);

    public abstract void removeAll();

    public abstract void resetItems();

    public abstract void reloadViews(ViewGroup container);

    public abstract void updateViews(ViewGroup container);

    public abstract void refreshItems();

    /**
     * The top item's card has left the pager: the item is dropped.
     */
    public abstract void onTopCardExited();
}
