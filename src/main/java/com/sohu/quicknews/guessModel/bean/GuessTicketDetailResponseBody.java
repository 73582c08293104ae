/*
 * Holds a ticket detail reply: a size string and the list of cards.
 */
package com.sohu.quicknews.guessModel.bean;

import java.util.List;

public class GuessTicketDetailResponseBody {

    public String size;
    public List<GuessTicketDetailBean> cards;
}
