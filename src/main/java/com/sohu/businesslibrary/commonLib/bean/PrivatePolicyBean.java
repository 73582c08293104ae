/*
 * Holds a single flag for whether the privacy policy has been agreed to.
 */
package com.sohu.businesslibrary.commonLib.bean;

public class PrivatePolicyBean {


    /**
     * agreePrivatePolicy : false
     */

    private boolean agreePrivatePolicy;

    /**
     * Returns the field's default, false, until set.
     */
    public boolean isAgreePrivatePolicy() {
        return agreePrivatePolicy;
    }

    public void setAgreePrivatePolicy(boolean agreePrivatePolicy) {
        this.agreePrivatePolicy = agreePrivatePolicy;
    }
}
