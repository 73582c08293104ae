/*
 * Requests the DidAllowedBean config from the API that ConfigManager.getConfigApi() returns. It
 * uses com.sohu.commonLib.bean.BaseResponse and BaseRequestBean, not the commonLib.bean.base types
 * the other interactors use.
 */
package com.sohu.businesslibrary.userModel.iInteractor;

import com.sohu.businesslibrary.userModel.bean.DidAllowedBean;
import com.sohu.businesslibrary.userModel.net.ConfigManager;
import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.commonLib.net.RXCallController;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ConfigInteractor extends BaseInteractor {

    public ConfigInteractor(RXCallController controller) {
        super(controller);
    }


    /**
     * A new BaseRequestBean is built on each call, and the result is chained through Z3 with the
     * main-thread scheduler, then through H5 and l7 with Schedulers.d().
     */
    public Observable<BaseResponse<DidAllowedBean>> getDidAllowed() {
        return ConfigManager.getConfigApi()
                .getDidAllowed(new BaseRequestBean()).Z3(AndroidSchedulers.mainThread()).H5(Schedulers.d()).l7(Schedulers.d());
    }
}
