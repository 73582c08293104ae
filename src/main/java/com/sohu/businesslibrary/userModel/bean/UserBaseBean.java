/*
 * The base for user request beans. Its constructor fills brand, model, channel and OS version from
 * DeviceUtil, and the user and action fields are left for callers or subclasses to set.
 */
package com.sohu.businesslibrary.userModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.DeviceUtil;

public class UserBaseBean extends BaseRequestBean {
    public String userId; //	用户id,pc传passport
    public String token; //	用户token
    public String brand; //品牌
    public String model;//型号
    public String mobileChannel;//渠道号,
    public String osVersion;//系统版本
    public String ip;
    public String nick;//	是	string	用户名
    public String showDiff;//show_diff
    public int itemType;
    public int number;
    public boolean isModify;
    public String cityCode;

    /**
     * Runs for every instance, subclasses included. The channel lookup needs CommonLibrary's
     * application to be available when the bean is built.
     */
    public UserBaseBean() {
        brand = DeviceUtil.getInstance().getBrand();
        model = DeviceUtil.getInstance().getModel();
        mobileChannel = DeviceUtil.getInstance().getChannel(CommonLibrary.getInstance().getApplication());
        osVersion = DeviceUtil.getInstance().getOsVersion();
    }
}
