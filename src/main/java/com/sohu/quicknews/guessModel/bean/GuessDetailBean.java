/*
 * Holds a quiz topic's detail: cover images, texts, times, status codes, its options and related
 * articles, with field names in snake_case.
 */
package com.sohu.quicknews.guessModel.bean;

import java.util.List;

public class GuessDetailBean {

    public int type;
    /**
     * topic_cover_big and topic_cover_small share the TopicImageBean shape of url, size text, type
     * and dimensions.
     */
    public TopicImageBean topic_cover_big;
    public String message;
    public String description;
    public long end_time;
    public int is_delay;
    public int delete_status;
    public long created_at;
    public TopicImageBean topic_cover_small;
    public String published_reason;
    public long updated_at;
    public long deadline_time;
    public String title;
    public String article_id;
    public long start_time;
    public int error_code;
    public long publish_time;
    public List<Integer> guess_number;
    public List<TopicOptionBean> topic_options;
    public List<TopicRelateArticleBean> topic_relate_articles;
}
