package com.sohu.quicknews.articleModel.bean;

import java.util.ArrayList;

/**
 * 获取红包信息返回体
 */
public class RedPackResponseBean {
    //领取注册红包
    public ArrayList<RedPacket> loginRedpacks;
    //领取位置
    public String actionLink;


    /**
     * One packet: gainTime is a long and amount an int; neither is converted here.
     */
    public static class RedPacket {
        public long gainTime;
        public int amount;
    }

    //注册红包类
    public NewUserLoginRedPack newUserLoginRedPack;
    //新用户奖励 领取成功后返回
    public int newUserTaskReward;

}
