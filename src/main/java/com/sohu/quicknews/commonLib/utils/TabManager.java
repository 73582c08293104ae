/*
 * Switches tab fragments in one container by hiding and showing them instead of replacing them, so
 * each fragment is created once and then kept. addTab registers tabs by tag and hides any fragment
 * already restored under that tag. showTab hides the current tab, shows the new one or creates it,
 * and commits at once. Tabs must be added before showTab can find them.
 */
package com.sohu.quicknews.commonLib.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

/**
 * 直接隐藏不需要显示的Fragment，这种方法需要Fragment控制生命周期
 * 只是供切换各个Tab Fragment使用，其他普通的Fragment没有关系
 * 每次显示Tab都不会触发新的onCreate/onDestory，只有当Activity重新创建时会重新创建
 */ 

public class TabManager {
    private FragmentActivity activity;
    private int containerId;

    /**
     * Keyed by tag; adding the same tag again replaces the earlier entry.
     */
    public final HashMap<String, TabInfo> tabs = new HashMap<>();
    /**
     * Null until showTab first switches, and null again after switching to an unregistered tag.
     */
    public TabInfo currentTab;


    public TabManager(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    public class TabInfo {
        public final String tag;
        public final Class<?> clazz;
        public final Bundle args;
        public Fragment fragment;

        TabInfo(String _tag, Class<?> _class, Bundle _args) {
            tag = _tag;
            clazz = _class;
            args = _args;
        }
    }

    public void addTab(String tag, Class<?> clazz, Bundle args) {
        if (activity.isFinishing()) {
            return;
        }
        TabInfo info = new TabInfo(tag, clazz, args);

        // Check to see if we already have a fragment for this tab, probably
        // from a previously saved state.  If so, deactivate it, because our
        // initial state is that a tab isn't shown.
        info.fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment found under this tag, e.g. after the activity is recreated, is kept in the
        // TabInfo so showTab reuses it instead of creating another.
        if (info.fragment != null && !info.fragment.isDetached()) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.hide(info.fragment);
            ft.commitAllowingStateLoss();
        }
        tabs.put(tag, info);
    }

    public Fragment showTab(String tag) {
        if (activity.isFinishing()) {
            return null;
        }
        TabInfo newTab = tabs.get(tag);
        // Showing the current tab again does nothing and just returns its fragment.
        if (currentTab != newTab) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            if (currentTab != null && currentTab.fragment != null) {
                ft.hide(currentTab.fragment);
            }
            if (newTab != null) {
                if (newTab.fragment == null) {
                    // Created on first show with the stored args, and added under the tag so
                    // addTab can find it after the activity is recreated.
                    newTab.fragment = Fragment.instantiate(activity, newTab.clazz.getName(), newTab.args);
                    ft.add(containerId, newTab.fragment, newTab.tag);
                } else {
                    ft.show(newTab.fragment);
                }
            }

            currentTab = newTab;
            // commitAllowingStateLoss allows switching after onSaveInstanceState without an
            // exception, and executePendingTransactions applies it immediately so the returned
            // fragment is already added.
            ft.commitAllowingStateLoss();
            activity.getSupportFragmentManager().executePendingTransactions();
        }
        // Returns null when the activity is finishing or the tag was never added.
        return newTab != null ? newTab.fragment : null;
    }

}
