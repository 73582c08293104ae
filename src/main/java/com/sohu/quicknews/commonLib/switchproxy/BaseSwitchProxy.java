/*
 * Common base for feature switches: initialize stores the application, reads the subclass's
 * configuration switch, and runs the subclass's init only when that switch is on.
 */
package com.sohu.quicknews.commonLib.switchproxy;

import android.app.Application;

import com.sohu.commonLib.utils.LogUtil;

public abstract class BaseSwitchProxy<T extends Application> implements SwitchProxy {
    private static final String TAG = BaseSwitchProxy.class.getName();

    protected boolean mConfigurationSwitch = false;
    protected boolean mInitialized = false;
    protected Application mContext;

    protected BaseSwitchProxy() {
    }

    public void initialize(T application) {
        mContext = application;
        mConfigurationSwitch = getConfigurationSwitch();
        LogUtil.d(TAG, this.getClass().getSimpleName() + ":configurationSwitch:" + mConfigurationSwitch);
        // mInitialized ends up true only when the switch is on and init returns without throwing.
        // Errors are caught as well as Exceptions, so a failing SDK leaves the feature off instead
        // of escaping initialize.
        if (mConfigurationSwitch) {
            try {
                init(application);
                mInitialized = true;
                LogUtil.d(TAG, this.getClass().getSimpleName() + ":initialized:" + mInitialized);
            } catch (Exception e) {
                e.printStackTrace();
                mInitialized = false;
            } catch (Error e) {
                e.printStackTrace();
                mInitialized = false;
            }
        } else {
            mInitialized = false;
        }

    }

    public boolean initialized() {
        return mInitialized;
    }

    protected abstract void init(T application);
}
