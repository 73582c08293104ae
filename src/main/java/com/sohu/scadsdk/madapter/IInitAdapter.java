/*
 * Gives each IInitThridSDK.IInit callback an empty body, so subclasses override only the SDKs they
 * need.
 */
package com.sohu.scadsdk.madapter;

public abstract class IInitAdapter implements IInitThridSDK.IInit {
    @Override
    public void initToutiao(String appid, String appname) {

    }

    @Override
    public void initGDT(String appid) {

    }

    @Override
    public void initBaidu(String appid) {

    }
}
