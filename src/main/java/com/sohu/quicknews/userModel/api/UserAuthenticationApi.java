package com.sohu.quicknews.userModel.api;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.userModel.api2.BankcardRepository;
import com.sohu.quicknews.userModel.bean.UserAuthenticationBean;

import io.reactivex.android.b.a_2;
import io.reactivex.e.b_2;
import io.reactivex.z;

public class UserAuthenticationApi extends BaseModel {

    public UserAuthenticationApi(DisposableManager disposableManager) {
        super(disposableManager);
    }

    /**
     * Sends a CommonRequest with no fields set here. UserInfoApi.getUserAuthentication issues the
     * same call, so keep the two in step if the request changes.
     */
    public z<BaseResponse<UserAuthenticationBean>> getAuthentication(){
        return BankcardRepository.getAuthenticationInfo(new CommonRequest())
                .a(a_2.a())
                .c(b_2.b())
                .f(b_2.b());
    }

}
