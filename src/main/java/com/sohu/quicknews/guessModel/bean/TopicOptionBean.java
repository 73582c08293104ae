/*
 * Holds one topic option's id and display text.
 */
package com.sohu.quicknews.guessModel.bean;

public class TopicOptionBean {

    public String option_content;
    public String id;
}
