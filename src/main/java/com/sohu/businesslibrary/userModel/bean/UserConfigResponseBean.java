/*
 * A Serializable response of int switches, mostly hide flags for parts of the user interface.
 */
package com.sohu.businesslibrary.userModel.bean;

import java.io.Serializable;

public class UserConfigResponseBean implements Serializable {

    public int effectiveRead;
    public int hideFeedRedpack;
    public int hideGuess;
    public int hideMoney;
    public int hideNewUserNotice;
    public int hideReadReward;
    public int hideTaskCenter;
    public int hideUserCenter;
}
