/*
 * Carries a list of ActBean items under showList, null until assigned.
 */
package com.sohu.quicknews.userModel.bean;

import java.util.List;

public class ActListBean {
    public List<ActBean> showList;
}
