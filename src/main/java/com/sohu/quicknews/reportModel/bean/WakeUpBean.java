/*
 * Records the app being pulled up by an outside source, with the target page and the outcome; the
 * shorter constructors fill in defaults.
 */
package com.sohu.quicknews.reportModel.bean;

public class WakeUpBean {
    public int pullUpElement;
    public int pullUpType;
    /**
     * 被拉起的页面地址
     */
    public String pullUpDesc;
    /**
     * 被拉起后的行为状态 Action_失败(-1)，Action_取消(0)，Action_成功(1)
     */
    public int actionStatus;

    public WakeUpBean(int pullUpElement, int pullUpType) {
        // Chains with an empty pullUpDesc and, through the next constructor, an actionStatus of 0.
        this(pullUpElement, pullUpType, "");
    }

    public WakeUpBean(int pullUpElement, int pullUpType, String pullUpDesc) {
        // Defaults actionStatus to 0, the cancel state, rather than failure (-1) or success (1).
        this(pullUpElement, pullUpType, pullUpDesc, 0);
    }

    public WakeUpBean(int pullUpElement, int pullUpType, String pullUpDesc, int actionStatus) {
        this.pullUpElement = pullUpElement;
        this.pullUpType = pullUpType;
        this.pullUpDesc = pullUpDesc;
        this.actionStatus = actionStatus;
    }
}
