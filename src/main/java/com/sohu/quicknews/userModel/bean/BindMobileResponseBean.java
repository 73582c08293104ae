/*
 * Holds a mobile-bind result in public fields; ints default to 0 when unset.
 */
package com.sohu.quicknews.userModel.bean;

public class BindMobileResponseBean{
    public int number;
    public int itemType;
    public String message;
    public String title;
    public String buttonTag;
    public int isAddPoint;
}
