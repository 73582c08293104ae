/*
 * Adds a card id, kept as a string, to the fields of UserBaseBean.
 */
package com.sohu.quicknews.taskCenterModel.bean;

import com.sohu.quicknews.userModel.bean.UserBaseBean;

public class UserPatchSignBean extends UserBaseBean {
    public String cardId;
}
