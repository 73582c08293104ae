/*
 * Holds one ad config entry as public type, sub-type and code strings.
 */
package com.sohu.quicknews.adModel.bean;

public class TTAdconfig {

    public String sub_type;
    public String type;
    public String code;
}
