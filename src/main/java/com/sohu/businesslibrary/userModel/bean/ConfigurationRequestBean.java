/*
 * Request carrying an integer type and a brand string.
 */
package com.sohu.businesslibrary.userModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;

public class ConfigurationRequestBean extends BaseRequestBean {
    public int type;
    public String brand;
}
