package com.sohu.quicknews.commonLib.widget.fragmentPager.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sohu.quicknews.commonLib.widget.fragmentPager.bean.PageItem;
import com.sohu.quicknews.commonLib.widget.fragmentPager.fragment.PageFragment;
import com.sohu.quicknews.commonLib.widget.fragmentPager.view.FragmentRelativeLayout;
import com.sohu.quicknews.commonLib.widget.fragmentPager.view.FragmentSlidePager;

import java.util.ArrayList;

/**
 * Keeps one PageEntry per page: the page item, its fragment and the container view that holds the
 * fragment in the pager. Only the last FragmentSlidePager.maxVisible pages have a container; the
 * last page is the current one, shown on top.
 */
public abstract class PagerAdapterBase extends FragmentAdapterBase {

    public static class PageEntry {
        public PageItem pageItem;
        public Fragment fragment;
        public View container;

        PageEntry(PageItem pageItem) {
            this.pageItem = pageItem;
        }
    }

    private final FragmentManager fragmentManager;
    private final ArrayList<PageEntry> pageEntries = new ArrayList<>();
    private FragmentTransaction transaction;

    public PagerAdapterBase(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * The fragment that shows pageItem.
     */
    protected abstract Fragment createFragment(PageItem pageItem);

    public void addPageItem(PageItem pageItem) {
        pageItem.pagePosition = pageEntries.size();
        pageEntries.add(new PageEntry(pageItem));
    }

    public void addPageItems(ArrayList<PageItem> pageItems) {
        for (PageItem pageItem : pageItems) {
            addPageItem(pageItem);
        }
    }

    /**
     * Shows the pages added since the last call.
     */
    public void notifyPagesChanged() {
        notifyChanged();
    }

    public int getPageCount() {
        return pageEntries.size();
    }

    public ArrayList<PageEntry> getPageEntries() {
        return pageEntries;
    }

    public PageItem getPageItem(int position) {
        return pageEntries.get(position).pageItem;
    }

    public ArrayList<PageItem> getPageItems() {
        ArrayList<PageItem> pageItems = new ArrayList<>();
        for (PageEntry entry : pageEntries) {
            pageItems.add(entry.pageItem);
        }
        return pageItems;
    }

    /**
     * The fragment of the page on top, or null without pages.
     */
    public Fragment getCurrentFragment() {
        return pageEntries.isEmpty() ? null : pageEntries.get(pageEntries.size() - 1).fragment;
    }

    public Fragment getActiveFragment() {
        return getCurrentFragment();
    }

    @Override
    public int getCount() {
        return pageEntries.size();
    }

    @Override
    public Object getItem(int position) {
        return pageEntries.get(position).pageItem;
    }

    @Override
    public int getItemPosition(View view) {
        for (int i = 0; i < pageEntries.size(); i++) {
            if (pageEntries.get(i).container == view) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
    }

    @Override
    public void finishUpdate() {
        if (transaction != null) {
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public void addVisibleViews(ViewGroup container, int startIndex) {
        startUpdate(container);
        for (int i = 0; i < pageEntries.size(); i++) {
            PageEntry entry = pageEntries.get(i);
            if (i < startIndex) {
                removeEntryView(container, entry);
            } else if (entry.container == null) {
                FragmentRelativeLayout pageView = new FragmentRelativeLayout(container.getContext());
                pageView.setId(View.generateViewId());
                entry.container = pageView;
                int index = -1;
                for (int j = i + 1; j < pageEntries.size() && index < 0; j++) {
                    View later = pageEntries.get(j).container;
                    if (later != null) {
                        index = container.indexOfChild(later);
                    }
                }
                container.addView(pageView, index);
                if (entry.fragment == null) {
                    entry.fragment = createFragment(entry.pageItem);
                    if (entry.fragment instanceof PageFragment) {
                        ((PageFragment) entry.fragment).setPageItem(entry.pageItem);
                    }
                }
                transaction.add(pageView.getId(), entry.fragment);
            }
        }
    }

    private void removeEntryView(ViewGroup container, PageEntry entry) {
        if (entry.container != null) {
            if (entry.fragment != null) {
                transaction.remove(entry.fragment);
                entry.fragment = null;
            }
            container.removeView(entry.container);
            entry.container = null;
        }
    }

    @Override
    public void removeAll() {
        for (PageEntry entry : pageEntries) {
            if (entry.container != null && entry.container.getParent() instanceof ViewGroup) {
                removeEntryView((ViewGroup) entry.container.getParent(), entry);
            }
        }
    }

    @Override
    public void resetItems() {
        for (int i = 0; i < pageEntries.size(); i++) {
            pageEntries.get(i).pageItem.pagePosition = i;
        }
    }

    @Override
    public void reloadViews(ViewGroup container) {
        int count = pageEntries.size();
        addVisibleViews(container, Math.max(count - FragmentSlidePager.maxVisible, 0));
    }

    @Override
    public void updateViews(ViewGroup container) {
        reloadViews(container);
    }

    @Override
    public void refreshItems() {
        resetItems();
    }

    @Override
    public void onTopCardExited() {
        if (pageEntries.isEmpty()) {
            return;
        }
        PageEntry top = pageEntries.remove(pageEntries.size() - 1);
        if (top.fragment instanceof PageFragment) {
            ((PageFragment) top.fragment).onFragmentRemove();
        }
        if (top.container != null && top.container.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) top.container.getParent();
            startUpdate(parent);
            removeEntryView(parent, top);
            finishUpdate();
        }
        notifyRemoved();
    }
}
