/*
 * Base class for SDK wrappers gated by a configuration switch. init stores the application, reads
 * isEnabled, and calls the subclass's initSdk only when the switch is enabled. initialized becomes
 * true only after initSdk returns without throwing. A disabled switch, or any Exception or Error
 * thrown by initSdk, leaves it false.
 */
package com.sohu.businesslibrary.commonLib.switchproxy;

import android.app.Application;

import com.sohu.commonLib.utils.LogUtil;

public abstract class BaseSwitchProxy<T extends Application> implements SwitchProxy {

    private static final String tag = BaseSwitchProxy.class.getName();

    protected boolean enabled = false;
    protected boolean initialized = false;
    protected Application application;

    protected BaseSwitchProxy() {

    }

    public void init(T context) {
        this.application = context;
        // The switch is read once per init call, so a later change takes effect only if init runs
        // again.
        this.enabled = isEnabled();
        LogUtil.logInfoWithTag(tag, getClass().getSimpleName() + ":configurationSwitch:" + enabled);
        if (enabled) {
            try {
                initSdk(context);
                initialized = true;
                LogUtil.logInfoWithTag(tag, getClass().getSimpleName() + ":initialized:" + initialized);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error error) {
                error.printStackTrace();
            }
        }
        initialized = false;
    }

    protected abstract void initSdk(T t);

    public boolean isInitialized() {
        return this.initialized;
    }

}
