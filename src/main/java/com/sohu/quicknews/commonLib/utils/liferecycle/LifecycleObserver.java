/*
 * Callback that receives each event a LifeRecycle dispatches.
 */
package com.sohu.quicknews.commonLib.utils.liferecycle;

import com.sohu.commonLib.constant.Constants;

@Deprecated
public interface LifecycleObserver {

    void onLifecycleEvent(Constants.ActivityEvent event);
}
