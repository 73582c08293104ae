package com.sohu.quicknews.taskCenterModel.bean;

/**
 * Task row. Most numeric fields are boxed, so they are null when absent and must be checked before
 * unboxing. id, buttonProcessValue and extraType are primitives and default to 0.
 */
public class TaskInfoBean {
    /**
     * 任务id
     * type:long
     */
    public long id;

    /**
     * 任务名称 邀请好友阅读
     * type:String
     */
    public String name;

    /**
     * 任务标签 赚钱法宝
     * type:String
     */
    public String tag;

    /**
     * 任务文案
     * type:String
     */
    public String memo;

    /**
     *  icon
     * type:String
     */
    public String icon;
    /**
     * 样式 1：白底，2：灰底，3：固定头部
     * type:int
     */
    public Integer showType;

    /**
     * 点击		       1		首单
     *2		  当日信息流浮层	点击进入信息流
     *3	  	   当日弹框		点击进入信息流
     *4	          长期通用浮层	跳任务中心
     *5	          长期通用弹框	显示关闭
     *6	          组队任务	             立即组队
     *7	          长期任务	      显示关闭
     *8	         邀请好友	      邀请好友
     * type:int
     */
    public Integer clickElement;

    /**
     *面板要显示的tag，这里直接返回标签文案
     * type:String
     */
    public String extraRewardTag;


    /**
     * 沙发frontOrder
     * type:int
     */
    public Integer frontOrder;

    /**
     * 0无按钮，1有按钮
     * type:int
     */
    public Integer status;

    /**
     * 按钮的状态：1 常规 领取铜币，开通 2 完成，已领取 3 去完成 4 领取 5 已经领取
     * type:int
     */
    public Integer buttonStatus;

    /**
     * 按钮标签  点击领任务,集福卡
     * type:String
     */
    public String buttonTag;


    /**
     * 进度百分比
     * type:float
     */
    public float buttonProcessValue;

    /**
     * cardId
     * type:long
     */
    public Long cardId;

    /**
     * buttonAction
     * type:String
     */
    public String buttonAction;

    /**
     * action倒计时
     * type:long
     */
    public Long buttonCountDownValue;



    /**
     * 额外奖励数值
     * type:int
     */
    public Integer extraRewardTagValue;


    /**
     * 1普通铜币 2集福卡
     * type:int
     */
    public Integer extraRewardTagValueType;


    /**
     * extraType
     * {@link ExtraType}
     * type:int
     */
    public int extraType;

    /**
     * Codes for extraType. The field stores the int, so compare it with getValue(), not the enum.
     * NORMAL's 0 matches the field's default.
     */
    public enum ExtraType{
        TOUTIAO_AD( 1),
        NORMAL(0);

        private int value ;

        ExtraType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * frontOrder and extraType are omitted. Null boxed values print as "null".
     */
    @Override
    public String toString() {
        return "[id = " + id + "\n"
                + "name = " + name + "\n"
                + "tag = " + tag + "\n"
                + "memo = " + memo + "\n"
                + "icon = " + icon + "\n"
                + "showType = " + showType + "\n"
                + "clickElement = " + clickElement + "\n"
                + "extraRewardTag = " + extraRewardTag + "\n"
                + "status = " + status + "\n"
                + "buttonStatus = " + buttonStatus + "\n"
                + "buttonTag = " + buttonTag + "\n"
                + "buttonProcessValue = " + buttonProcessValue + "\n"
                + "cardId = " + cardId + "\n"
                + "buttonAction = " + buttonAction + "\n"
                + "buttonCountDownValue = " + buttonCountDownValue + "\n"
                + "extraRewardTagValue = " + extraRewardTagValue + "\n"
                + "extraRewardTagValueType = " + extraRewardTagValueType + "\n"
                + "]";
    }

}
