/*
 * Request body for exchanging a patch card: adds an activity id and a config id to the inherited
 * user fields.
 */
package com.sohu.quicknews.taskCenterModel.bean;

import com.sohu.quicknews.userModel.bean.UserBaseBean;

public class ExchangePatchCardBean extends UserBaseBean {

    /**
     * 活动id
     */
    public int activityId;


    /**
     * configId
     * type:int
     */
    public int configId;
}
