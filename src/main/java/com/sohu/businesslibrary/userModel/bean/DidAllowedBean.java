/*
 * Holds a single integer allowed flag.
 */
package com.sohu.businesslibrary.userModel.bean;

public class DidAllowedBean {
    public int allowed;
}
