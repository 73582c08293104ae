/*
 * Holds a ticket summary: text, size, red-dot flag and card names.
 */
package com.sohu.quicknews.guessModel.bean;

import java.util.List;

public class GuessTicketBean {

    public String guessText;
    public String size;
    public boolean isShowRedDot;
    public List<String> cardNames;
}
