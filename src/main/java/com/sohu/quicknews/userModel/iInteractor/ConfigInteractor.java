/*
 * Asks the config service, through the ConfigManager singleton, for a DidAllowedBean. It uses the
 * BaseRequestBean and BaseResponse from the commonLib bean package, not the bean.base and
 * bean.request types the other interactors use.
 */
package com.sohu.quicknews.userModel.iInteractor;

import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.quicknews.userModel.bean.DidAllowedBean;
import com.sohu.quicknews.userModel.net.ConfigManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ConfigInteractor extends BaseInteractor {

    public ConfigInteractor(RXCallController rxCallController) {
        super(rxCallController);
    }


    /**
     * A fresh BaseRequestBean is built on each call; the request runs on io, the result comes back
     * on the main thread, and disposal also happens on io.
     */
    public Observable<BaseResponse<DidAllowedBean>> didAllowed() {
        return ConfigManager.getConfigManager().didAllowed(new BaseRequestBean())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }
}
