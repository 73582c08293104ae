/*
 * Plain holder for a card entry with its name, id, description, expiry text, a status code, two
 * flags and a link.
 */
package com.sohu.quicknews.taskCenterModel.bean;

public class PatchCard {
    /**
     * Named values for status, valid as 1 and invalid as 0.
     */
    public static final int VALID_STATUS = 1;
    public static final int INVALID_STATUS = 0;
    public String name;
    public String id;
    public String desc;
    public String expireDate;
    public int status;
    public boolean isGuessTicket;
    public String linkUrl;
    public boolean isSelected;
}
