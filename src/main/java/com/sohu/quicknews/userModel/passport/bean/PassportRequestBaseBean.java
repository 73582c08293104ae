/*
 * Common passport request fields. The timestamp and nonce are set once, when each instance is
 * created, so a bean that is reused keeps its first values.
 */
package com.sohu.quicknews.userModel.passport.bean;

import java.util.UUID;

/**
 * desc   : passport 请求bean基础bean
 */
public class PassportRequestBaseBean {
    public int appid = 114332;
    public String vs = "5.3.6"; // passport version
    public long timestamp = System.currentTimeMillis();
    public String nonce = UUID.randomUUID().toString();
}
