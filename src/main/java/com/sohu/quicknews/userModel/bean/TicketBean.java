/*
 * Plain holder for a background, a button's text, status and link, and a list of CardTicketBean
 * cards.
 */
package com.sohu.quicknews.userModel.bean;

import java.util.List;

public class TicketBean {

    public String bgRGB;
    public String bgImgUrl;
    public String btnText;
    public int btnStatus;
    public String btnActionLink;
    public List<CardTicketBean> cards;
}
