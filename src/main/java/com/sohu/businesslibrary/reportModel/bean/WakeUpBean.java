/*
 * Holds one wake-up report as public mutable fields. The two shorter constructors chain into the
 * four-argument one, so an omitted description becomes an empty string and an omitted actionStatus
 * becomes 0.
 */
package com.sohu.businesslibrary.reportModel.bean;

public class WakeUpBean {
    /**
     * 唤醒元素
     */
    public int pullUpElement;
    /**
     * 唤醒类型
     */
    public int pullUpType;
    /**
     * 拉活描述
     */
    public String pullUpDesc;
    public int actionStatus;



    public WakeUpBean(int pullUpElement, int pullUpType) {
        this(pullUpElement, pullUpType, "");
    }

    public WakeUpBean(int pullUpElement, int pullUpType, String pullUpDesc) {
        this(pullUpElement, pullUpType, pullUpDesc, 0);
    }

    public WakeUpBean(int pullUpElement, int pullUpType, String pullUpDesc, int actionStatus) {
        this.pullUpElement = pullUpElement;
        this.pullUpType = pullUpType;
        this.pullUpDesc = pullUpDesc;
        this.actionStatus = actionStatus;
    }


}
