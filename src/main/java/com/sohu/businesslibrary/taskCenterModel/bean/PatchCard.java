/*
 * Plain data for one patch card. Its status field has two named values, INVALID_STATUS 0 and
 * VALID_STATUS 1, and it carries selection and guess-ticket flags.
 */
package com.sohu.businesslibrary.taskCenterModel.bean;

public class PatchCard {

    public static final int INVALID_STATUS = 0;
    public static final int VALID_STATUS = 1;

    public String name;
    public String desc;
    public String id;
    public String linkUrl;
    public String expireDate;
    public int status;
    public boolean isSelected;
    public boolean isGuessTicket;
}
