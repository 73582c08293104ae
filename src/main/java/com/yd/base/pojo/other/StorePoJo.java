package com.yd.base.pojo.other;

import java.io.Serializable;

/**
 * 商城入口：jumpType 0 进提现页，其他值进商城
 */
public class StorePoJo implements Serializable {
    public int jumpType;
    public String loginKey;
    public String vuid;

    public StorePoJo(int jumpType, String loginKey, String vuid) {
        this.jumpType = jumpType;
        this.loginKey = loginKey;
        this.vuid = vuid;
    }
}
