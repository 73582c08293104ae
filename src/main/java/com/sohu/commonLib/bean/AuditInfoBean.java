package com.sohu.commonLib.bean;

/**
 * 审核状态(config/auditInfo): status 为 1 表示审核已通过
 */
public class AuditInfoBean {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
