/*
 * Holds one allowed flag from the server: 1 means allowed and 0 means not.
 */
package com.sohu.quicknews.userModel.bean;

public class DidAllowedBean {
    public int allowed;//0不允许，1允许
}
