/*
 * Plain, mutable data holder with a single public gid string field.
 */
package com.sohu.quicknews.userModel.passport.bean;

public class GIDResponseBean {
    public String gid;
}
