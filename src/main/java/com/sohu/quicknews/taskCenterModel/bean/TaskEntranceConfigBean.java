package com.sohu.quicknews.taskCenterModel.bean;

/**
 * needLogin holds an action code from 0 to 3 as listed, not a yes/no flag. type 1 and 2 pick
 * claiming a task or drawing now. Strings are null when absent.
 */
public class TaskEntranceConfigBean {
    /**
     * id
     * type:int
     * exception:optional
     */
    public int id;
    /**
     * 左标题
     * type:String
     * exception:optional
     */
    public String title;
    /**
     * 右标题
     * type:String
     * exception:optional
     */
    public String subtitle;

    /**
     *0地址跳转1登录2红包雨弹框3抽现金
     * type:int
     * exception:optional
     */
    public int needLogin;
    /**
     * 文本
     * type:String
     * exception:optional
     */
    public String label;
    /**
     * 点击事件
     * type:String
     * exception:optional
     */
    public String action;

    /**
     *图片
     * type:String
     * exception:optional
     */
    public String pic;


    /**
     *1领取任务2立即抽奖
     * type:int
     * exception:optional
     */
    public int type;

}
