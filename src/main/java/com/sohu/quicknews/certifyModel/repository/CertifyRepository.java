package com.sohu.quicknews.certifyModel.repository;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.userModel.api2.BankcardRepository;
import com.sohu.quicknews.userModel.bean.UserAuthenticationBean;

import io.reactivex.e.b_2;
import io.reactivex.z;

public class CertifyRepository extends BaseModel {
    public CertifyRepository(DisposableManager disposableManager) {
        super(disposableManager);
    }

    /**
     * 实名认证接口
     */
    public z<BaseResponse<String>> submitAuthentication(UserAuthenticationBean bean) {
        // Delegates to BankcardRepository.submitAuthentication, passing the bean as given, and
        // returns the chained result.
        return BankcardRepository.submitAuthentication(bean).a(io.reactivex.android.b.a_2.a()).c(b_2.b()).f(b_2.b());
    }
}
