package com.sohu.quicknews.taskCenterModel.bean;

/**
 * The regular and continue-reading hints each pair with their own action link. All strings are
 * null when absent.
 */
public class FeedRedBagResponse {

    /**
     * 获得铜币
     * type:int
     */
    public int coin;

    /**
     * 领取提示语
     * type:String
     */
    public String hint;

    /**
     * 同版提示语
     * type:String
     */
    public String regularHit;

    /**
     * 再来一个url
     * type:String
     */
    public String regularActionLink;

    /**
     * 连续阅读提示语
     * type:String
     */
    public String readContinueHit;

    /**
     * 连续阅读url
     * type:String
     */
    public String readContinueActionLink;

}
