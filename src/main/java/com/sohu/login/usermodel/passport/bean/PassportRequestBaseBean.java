package com.sohu.login.usermodel.passport.bean;

import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.login.usermodel.init.LoginLibrary;

import java.util.UUID;

/**
 * Description： 搜狐通行证 请求基类
 */
public class PassportRequestBaseBean {
    //产品 ID
    public int appid = LoginLibrary.getInstance().getProductId();
    //应用版本
    public String vs = SystemUtil.getVersionName(CommonLibrary.getInstance().getApplication());

    //时间戳
    public long timestamp = System.currentTimeMillis();

    //随机码
    public String nonce = UUID.randomUUID().toString();

}
