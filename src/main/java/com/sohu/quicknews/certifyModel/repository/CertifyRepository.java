/*
 * Submits a real-name authentication request through BankcardRepository and hands back the
 * response stream with its threads already chosen.
 */
package com.sohu.quicknews.certifyModel.repository;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.userModel.api2.BankcardRepository;
import com.sohu.quicknews.userModel.bean.UserAuthenticationBean;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class CertifyRepository extends BaseModel {
    public CertifyRepository(DisposableManager disposableManager) {
        super(disposableManager);
    }

    /**
     * 实名认证接口
     */
    public Observable<BaseResponse<String>> submitAuthentication(UserAuthenticationBean bean) {
        // Work and disposal run on the I/O scheduler, while observeOn delivers the response on the
        // Android main thread for UI code.
        return BankcardRepository.submitAuthentication(bean).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());
    }
}
