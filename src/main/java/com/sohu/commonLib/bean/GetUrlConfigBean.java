/*
 * Holds a list of promotion position beans with its getter and setter.
 */
package com.sohu.commonLib.bean;

import java.util.List;

public class GetUrlConfigBean {
    private List<PromotionPositionBean> adList;

    public List<PromotionPositionBean> getAdList() {
        return adList;
    }

    public void setAdList(List<PromotionPositionBean> adList) {
        this.adList = adList;
    }
}
