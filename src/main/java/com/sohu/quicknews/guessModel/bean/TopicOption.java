package com.sohu.quicknews.guessModel.bean;

import java.io.Serializable;

/**
 * isJoin uses the 0/1/2 codes listed below the field. Serializable so that GuessArticleBean can
 * write topicOptions through Parcel.writeList.
 */
public class TopicOption implements Serializable {
    public String id;
    public String optionContent;
    public int participants;//参与竞猜人数
    public int isJoin;//用户是否参与
    /**
     * 0代表没参与
     * 1代表已猜中
     * 2代表没猜中
     */
}
