/*
 * Configuration that a host app hands to LoginManager.init: secret, product id, spma, app id, test
 * and online URLs, and a login side of 0 or 1.
 */
package com.sohu.login.usermodel.init;

public interface ILoginInfo {
    int SIDE_DEFAULT = 0;
    int SIDE_ALTERNATE = 1;

    String getAppSecret();

    int getLoginSide();

    String getOnlineUrl();

    int getProductId();

    String getSpma();

    String getTestUrl();

    String getAppId();
}
