/*
 * Holds a single extra element string carried in the quiz list reply.
 */
package com.sohu.quicknews.guessModel.bean;

public class ExtsBean {
    public String ele;
}
