/*
 * Fetches the boot configuration from the config API and keeps it both in memory and in SpUtil
 * under "boot_configuration". A persisted flag records a successful fetch, so fetchBootConfig
 * makes no request once the flag is set, even on later launches. The request runs on the io
 * scheduler and delivers to the main thread. Only a response with errorCode 0 and non-null data
 * sets the flag and saves the config. getBootConfig returns the in-memory copy, or loads the
 * stored copy on first use.
 */
package com.sohu.quicknews.userModel.util;

import com.sohu.commonLib.utils.SpUtil;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.config2.ConfigApiFactory;
import com.sohu.quicknews.userModel.bean.BootConfigResponseBean;
import com.sohu.quicknews.userModel.bean.BootConfigurationRequestBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 全局配置项
 */
public class BootConfigManager {

    private static BootConfigResponseBean bootConfig;

    static void markBootConfigLoaded(){
        setLoadedFlag();
    }

    /**
     * 请求启动配置
     */
    private static void requestBootConfig(Observer<BaseResponse<BootConfigResponseBean>> observer){
        BootConfigurationRequestBean requestBean = new BootConfigurationRequestBean();
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // delivers onNext there.
        ConfigApiFactory.getConfigApi().getBootConfig(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * 未加载过启动配置时请求并缓存
     */
    public static void fetchBootConfig(){
        // Only setLoadedFlag writes this flag, and nothing here clears it, so after one success
        // this class never requests again.
        if (isBootConfigLoaded()) {
            return;
        }
        requestBootConfig(new Observer<BaseResponse<BootConfigResponseBean>>(){

            @Override
            public void onSubscribe(Disposable d) {

            }

            public void handleResponse(BaseResponse<BootConfigResponseBean> response){
                // Errors, non-zero codes and empty data leave the flag unset, so the next
                // fetchBootConfig call tries again.
                if (response.errorCode == 0 && response.data != null){
                    BootConfigManager.markBootConfigLoaded();
                    BootConfigManager.saveBootConfig(response.data);
                }
            }

            @Override
            public void onNext(BaseResponse<BootConfigResponseBean> value) {
                handleResponse(value);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 缓存启动配置信息
     */
    private static void saveBootConfig(BootConfigResponseBean config){
        // Uses the same class lock as getBootConfig, so a save and a lazy load cannot interleave
        // their writes to bootConfig.
        synchronized(BootConfigManager.class) {
            if (config != null) {
                bootConfig = config;
                SpUtil.getInstance().putObject("boot_configuration", config);
            }
        }
    }

    /**
     * 获取缓存启动配置信息，做懒加载
     */
    public static BootConfigResponseBean getBootConfig(){
        // Double-checked lazy load: if nothing was saved in this process, the copy stored in
        // SpUtil is read once, with a new empty bean passed as the default.
        if (bootConfig == null) {
            synchronized (BootConfigManager.class) {
                if (bootConfig == null) {
                    bootConfig = SpUtil.getInstance().getObject("boot_configuration",
                            BootConfigResponseBean.class, new BootConfigResponseBean());
                }
            }
        }
        return bootConfig;
    }


    private static boolean isBootConfigLoaded() {
        return SpUtil.getInstance().getBooleanWithDefault("has_load_boot_configuration", false);
    }

    private static void setLoadedFlag () {
        SpUtil.getInstance().putBoolean("has_load_boot_configuration", true);
    }
}
