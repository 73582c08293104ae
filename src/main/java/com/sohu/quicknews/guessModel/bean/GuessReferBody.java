/*
 * Request body holding a list of news ids, kept by reference and sent alongside the
 * BaseRequestBean fields.
 */
package com.sohu.quicknews.guessModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;

import java.util.ArrayList;

public class GuessReferBody extends BaseRequestBean {

    public ArrayList<String> newsids;

    public GuessReferBody(ArrayList<String> newsids) {
        this.newsids = newsids;
    }
}
