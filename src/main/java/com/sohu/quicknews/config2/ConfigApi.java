package com.sohu.quicknews.config2;

import c.c.a_2;
import c.c.o;

import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.userModel.bean.BootConfigResponseBean;
import com.sohu.quicknews.userModel.bean.BootConfigurationRequestBean;
import com.sohu.quicknews.userModel.bean.ExceptionFilterRequestBean;
import com.sohu.quicknews.userModel.bean.ExceptionFilterResponseBean;

import io.reactivex.Observable;

@Deprecated
public interface ConfigApi {

    /**
     * 获取云控配置
     */
    @o(a = "/config/getBootConfig")
    Observable<BaseResponse<BootConfigResponseBean>> getBootConfig(@a_2 BootConfigurationRequestBean body);

    /**
     * 异常过滤器
     */
    @o(a = "/config/exceptionfilter")
    Observable<BaseResponse<ExceptionFilterResponseBean>> checkExceptionFilter(@a_2 ExceptionFilterRequestBean body);
}
