package com.sohu.quicknews.userModel.api;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.userModel.api2.BankcardRepository;
import com.sohu.quicknews.userModel.bean.BindBankcardBean;

import io.reactivex.android.b.a_2;
import io.reactivex.e.b_2;
import io.reactivex.z;

/**
 * Wraps the bank-card binding call. The DisposableManager is handed to BaseModel at construction.
 */
public class BindBankcardApi extends BaseModel {

    public BindBankcardApi(DisposableManager disposableManager) {
        super(disposableManager);
    }

    /**
     * Forwards the bean unchanged to BankcardRepository. The response body is a plain String.
     */
    public z<BaseResponse<String>> bindBankcard(BindBankcardBean bindBankcardBean){
        return BankcardRepository.bindBankcard(bindBankcardBean)
                .a(a_2.a())
                .c(b_2.b())
                .f(b_2.b());
    }

}
