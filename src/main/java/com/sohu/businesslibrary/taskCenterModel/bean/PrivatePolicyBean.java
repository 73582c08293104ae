/*
 * Wraps one private-policy agreement flag behind a getter and setter. It stays false until it is
 * set.
 */
package com.sohu.businesslibrary.taskCenterModel.bean;

public class PrivatePolicyBean {
    private boolean agreePrivatePolicy;

    public boolean isAgreePrivatePolicy() {
        return agreePrivatePolicy;
    }

    public void setAgreePrivatePolicy(boolean agreePrivatePolicy) {
        this.agreePrivatePolicy = agreePrivatePolicy;
    }
}
