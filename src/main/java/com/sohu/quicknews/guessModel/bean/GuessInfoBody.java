/*
 * Request body carrying a list of guess ids to be queried together; the list is stored as it is
 * passed, by reference.
 */
package com.sohu.quicknews.guessModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;

import java.util.ArrayList;

public class GuessInfoBody extends BaseRequestBean {

    public ArrayList<String> guessIds;
    public GuessInfoBody(ArrayList<String> guessIds) {
        this.guessIds = guessIds;
    }
}
