/*
 * Holds a single flag with a getter and setter; the flag is false until it is set.
 */
package com.sohu.quicknews.taskCenterModel.bean;

public class PrivatePolicyBean {
    private boolean agreePrivatePolicy;

    public boolean isAgreePrivatePolicy() {
        return agreePrivatePolicy;
    }

    public void setAgreePrivatePolicy(boolean agreePrivatePolicy) {
        this.agreePrivatePolicy = agreePrivatePolicy;
    }
}
