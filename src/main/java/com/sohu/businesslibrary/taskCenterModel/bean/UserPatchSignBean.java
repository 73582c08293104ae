/*
 * Adds a patch card id string to the user fields of UserBaseBean.
 */
package com.sohu.businesslibrary.taskCenterModel.bean;

import com.sohu.businesslibrary.userModel.bean.UserBaseBean;

/**
 * 用户补签卡
 */

public class UserPatchSignBean extends UserBaseBean{

    public String cardId;


}
