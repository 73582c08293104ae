package com.sohu.passport.common;

/**
 * Paths of the passport H5 pages on the mobile host (PassportSDKUtil.buildH5Url).
 */
public enum H5Api {
    appCenter("/app/center"),
    appQuickBindPhone("/app/quickBindPhone"),
    appForgetPassword("/app/forgetPassword"),
    appChangeLoginPhone("/app/center/changeLoginPhone/1"),
    appChangeSecurityPhone("/app/center/changeSecurityPhone/1"),
    appModifyPassword("/app/center/modifyPassword/1");

    public final String path;

    H5Api(String path) {
        this.path = path;
    }
}
