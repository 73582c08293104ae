/*
 * Hosts a paged stack of fragments in a FragmentSlidePager, built from PageItem parcelables.
 * onCreate takes either the saved page list from the state bundle or a single page from the
 * launching intent. initView feeds whichever was found into a PageFragmentAdapter and picks the
 * swipe mode from the page count. Back presses step to the previous page until the first one.
 * Finishing the activity, by back or by the pager's swipe callback, first tells the current
 * PageFragment it is being removed. The page list is written back on save so a recreated activity
 * rebuilds its pages.
 */
package com.sohu.quicknews.commonLib.widget.fragmentPager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import butterknife.BindView;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.utils.SearchUtil;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.widget.fragmentPager.adapter.PagerAdapterBase;
import com.sohu.quicknews.commonLib.widget.fragmentPager.adapter.PageFragmentAdapter;
import com.sohu.quicknews.commonLib.widget.fragmentPager.bean.PageItem;
import com.sohu.quicknews.commonLib.widget.fragmentPager.fragment.PageFragment;
import com.sohu.quicknews.commonLib.widget.fragmentPager.view.FragmentSlidePager;

import java.util.ArrayList;

public class PageFragmentActivity extends BaseActivity {

    /**
     * Intent extra key holding one PageItem for a fresh launch.
     */
    public static final String PAGE_ITEM_KEY = "pageItem";

    /**
     * Saved-state key holding the page list; onCreate reads it only when restoring.
     */
    public static final String PAGE_ITEMS_KEY = "pageItems";

    @BindView(R.id.fragment_pager)
    protected FragmentSlidePager fragmentPager;

    private Handler handler;

    protected PageItem pageItem;

    protected ArrayList<PageItem> pageItems;

    protected PageFragmentAdapter adapter;

    public boolean swipeEnabled;
    @Override
    protected com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_article;
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        Intent intent = getIntent();
        // A non-null bundle means the activity is being recreated, so the saved list is used and
        // the launch extra is ignored; the null checks keep values already assigned.
        if (bundle != null) {
            if (pageItems == null){
                pageItems = bundle.getParcelableArrayList(PAGE_ITEMS_KEY);
            }
        } else if (intent != null && intent.getExtras() != null) {
            if (pageItem == null){
                pageItem = intent.getExtras().getParcelable(PAGE_ITEM_KEY);
            }
        }
        handler = new Handler();
        // Page data is read before the base onCreate, which matters if the base class builds the
        // views there, since initView reads pageItems and pageItem.
        super.onCreate(bundle);
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {

        adapter = new PageFragmentAdapter(getSupportFragmentManager());
        // A non-empty restored list takes precedence; an empty or null list falls back to the
        // single launch item, and with neither the adapter starts with no pages.
        if (pageItems != null && pageItems.size() > 0) {
            adapter.addPageItems(pageItems);
        } else if (pageItem != null) {
            adapter.addPageItem(pageItem);
        }

        fragmentPager.setAdapter(adapter);
        updateSwipeState();
    }

    /**
     * With zero or one page, the pager is told no swipe is needed and the activity's swipe flags
     * are switched on. With two or more, activity swipe is switched off and the pager takes the
     * gesture. It must run again whenever the page count changes, as addPage does.
     */
    public void updateSwipeState(){
        if (adapter.getPageCount() <= 1) {
            setSwipeEnabled(true);
            setSwipeAnyWhere(true);
            fragmentPager.setIsNeedSwipe(false);
        } else {
            setSwipeEnabled(false);
            fragmentPager.setIsNeedSwipe(true);
        }
    }

    @Override
    protected void setListener() {
        // The pager's onSwipeFinished closes the activity through finish; the card-exit callbacks
        // only log.
        fragmentPager.setFlingListener(new FragmentSlidePager.FlingListener() {

            @Override
            public void onSwipeFinished() {
                finish();
            }

            @Override
            public void onLeftCardExit(Object dataObject) {
                LogUtil.debug("wrl", "onLeftCardExit");
            }

            @Override
            public void onRightCardExit(Object dataObject) {
                LogUtil.debug("wrl", "onRightCardExit");
            }

            @Override
            public void onScroll(float progress, float slideRatio) {
            }
        });
    }

    /**
     * Notifying the adapter refreshes the pager, and swipe mode is re-evaluated because going from
     * one page to two switches it.
     */
    public final void addPage(PageItem pageItem) {
        adapter.addPageItem(pageItem);
        adapter.notifyPagesChanged();
        updateSwipeState();
    }

    /**
     * Calls refreshPage on every adapter entry holding a PageFragment; entries with other fragment
     * types are skipped.
     */
    private void pauseAllFragments() {
        for (PagerAdapterBase.PageEntry pageEntry : adapter.getPageEntries()) {
            if (pageEntry.fragment instanceof PageFragment) {
                ((PageFragment) pageEntry.fragment).refreshPage();
            }
        }
    }

    /**
     * The cast requires the active fragment to be a PageFragment; when there is no active fragment
     * the bundle is dropped.
     */
    public final void sendBundleToFragment(Bundle bundle) {
        PageFragment pageFragment = (PageFragment) adapter.getActiveFragment();
        if (pageFragment != null) {
            pageFragment.onBundleReceived(bundle);
        }
    }

    @Override
    public void onActivityBackPressed() {
        // Back steps one page left while past the first page; on page 0 it closes the activity.
        if (fragmentPager.getCurrentPage() > 0) {
            fragmentPager.showPreviousPage();
        } else {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // adapter is still null if initView has not run, and then only the base state is saved.
        if (adapter == null) {
            return;
        }
        ArrayList<PageItem> copyPageItems;
        int size = this.adapter.getPageItems().size();
        // Caps the saved list: with 12 pages, items 0, 1, 2 and 11 are saved, so a restore
        // rebuilds 4 pages; lists of 10 or fewer are saved whole.
        if (size > 10) {
            // Only the first three items and the last one are saved
            copyPageItems = new ArrayList<>();
            copyPageItems.add(this.adapter.getPageItem(0));
            copyPageItems.add(this.adapter.getPageItem(1));
            copyPageItems.add(this.adapter.getPageItem(2));
            copyPageItems.add(this.adapter.getPageItem(size - 1));
        } else {
            copyPageItems = this.adapter.getPageItems();
        }
        bundle.putParcelableArrayList(PAGE_ITEMS_KEY, copyPageItems);
    }

    @Override
    public void finish() {
        // Notify the current fragment that it is being removed
        if (adapter.getCurrentFragment()!= null){

            // The cast requires the current fragment to be a PageFragment.
            PageFragment fragment =  (PageFragment) adapter.getCurrentFragment();
            fragment.onFragmentRemove();
        }
        super.finish();
    }



    @Override
    public void onDestroy() {
        // Search ids are keyed by this activity's toString, so they are dropped with it.
        SearchUtil.getInstance().deleteSearchIds(toString());
        handler.removeMessages(0);
        super.onDestroy();
    }
}
