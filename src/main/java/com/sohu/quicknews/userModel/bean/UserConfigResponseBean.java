package com.sohu.quicknews.userModel.bean;

import java.io.Serializable;

public class UserConfigResponseBean implements Serializable {
    /**
     * Flags have mixed polarity: effectiveRead is on when non-zero, hideReadReward is checked
     * against 1, and the hide* fields use 1 for hidden.
     */
    public int effectiveRead; //!=0 开启真实阅读
    public int hideReadReward; //!=1 完成阅读金币开关
    public int hideFeedRedpack; //信息流没有100%阅读的时候消失
    public int hideGuess; //无用户中心竞猜入口 0：有 1：没
    public int hideMoney; //无现金入口 0：有 1：没
    public int hideTaskCenter; //无任务中心入口 0：有 1：没
    public int hideUserCenter; //无用户中心入口 0：有 1：没
    public int hideNewUserNotice; //0/1    //0特权提醒开关，普通用户0
}
