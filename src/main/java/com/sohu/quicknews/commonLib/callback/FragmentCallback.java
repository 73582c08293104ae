package com.sohu.quicknews.commonLib.callback;

import com.sohu.quicknews.commonLib.fragment.BaseFragment;

/**
 * @desp activty所有fragment回调
 */
public interface FragmentCallback {

    /**
     * 设置当前的fragment回调到activity中
     */
    void onFragment(BaseFragment fragment);
}
