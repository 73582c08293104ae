/*
 * Links a topic to a related article by id, with its sort position.
 */
package com.sohu.quicknews.guessModel.bean;

public class TopicRelateArticleBean {

    public String article_id;
    public int sort;
}
