package com.sohu.action_core;

/**
 * 跳转回调: 即将打开目标时调用 onArrival
 */
public interface NavigationCallback {

    void onArrival(Postcard postcard);
}
