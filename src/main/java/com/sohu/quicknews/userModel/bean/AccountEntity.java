/*
 * Holds one user's account snapshot, made Serializable so the whole object can be stored or passed
 * in one piece. It covers the coin count, WeChat and mobile binding flags, the edited nick and
 * picture, the master nick and apprentice counts, and money amounts. The money fields are held in
 * hundredths of a yuan. Yuan views are derived by dividing by 100, either as a double or as a
 * two-decimal string. Most fields are private behind plain getters and setters, while
 * convertedCash and coinData are public and read directly.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.quicknews.taskCenterModel.bean.CoinDataBean;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * 账户信息
 */
public class AccountEntity implements Serializable{

    private int gold;            //金币

    /**
     * Kept as a string and never parsed here, so callers decide which values count as bound.
     */
    private String isBind;             //是否绑定微信

    //绑定微信获得的昵称
    private String wechatNick;

    // 绑定手机号
    private String isBindMobile;


    private int nickCheckStatus;

    private int picCheckStatus;

    private String mobile;
    //修改后的昵称
    private String nick;
    //头像
    private String pic;
    //昨日收益
    public String convertedCash;

    //师父昵称
    private String masterNick;

    //翻倍徒弟个数
    private int slaves;

    //有没有师父
    private int hasMaster;

    //累计提现  单位分
    private double totalMoney;

    /**
     * Current balance in hundredths of a yuan, the same unit as totalMoney; only the yuan getters
     * below convert it.
     */
    private double money;

    //分享邀请码
    private String inviteCode;

    private int ydaMoney;

    private int ydaCoin;

    /**
     * Only stored and returned; no method in this class applies it to gold or money.
     */
    private double changeRate; //后台配置金币转现比例

    /**
     * Public with no accessor, so callers read and assign it directly.
     */
    public CoinDataBean coinData;

    private int identityShow;

    private int identityStatus;

    public int getIdentityShow() {
        return identityShow;
    }

    public void setIdentityShow(int identityShow) {
        this.identityShow = identityShow;
    }

    public int getIdentityStatus() {
        return identityStatus;
    }

    public void setIdentityStatus(int identityStatus) {
        this.identityStatus = identityStatus;
    }

    private int alreadyExchange; //已兑换

    public int getAlreadyExchange() {
        return alreadyExchange;
    }

    public void setAlreadyExchange(int alreadyExchange) {
        this.alreadyExchange = alreadyExchange;
    }

    public String getIsBindMobile() {
        return isBindMobile;
    }

    public void setIsBindMobile(String isBindMobile) {
        this.isBindMobile = isBindMobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }


    public int getNickCheckStatus() {
        return nickCheckStatus;
    }

    public void setNickCheckStatus(int nickCheckStatus) {
        this.nickCheckStatus = nickCheckStatus;
    }

    public int getPicCheckStatus() {
        return picCheckStatus;
    }

    public void setPicCheckStatus(int picCheckStatus) {
        this.picCheckStatus = picCheckStatus;
    }

    public String getWechatNick() {
        return wechatNick;
    }

    public void setWechatNick(String wechatNick) {
        this.wechatNick = wechatNick;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getMasterNick() {
        return masterNick;
    }

    public void setMasterNick(String masterNick) {
        this.masterNick = masterNick;
    }

    public int getGold() {
        return gold;
    }

    public String getIsBind() {
        return isBind;
    }

    public void setIsBind(String isBind) {
        this.isBind = isBind;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    /**
     * Floating-point division keeps fractions, e.g. money 1234 gives 12.34 rather than 12.
     */
    public double getMoneyYuan() {
        return money / 100;
    }

    public String getMoneyYuanString() {
        // The "0.00" pattern always prints two decimals and at least one integer digit, e.g. money
        // 5 gives "0.05" and 123456 gives "1234.56". Rounding follows DecimalFormat's default
        // half-even mode.
        DecimalFormat df = new DecimalFormat("0.00");
        double d = money / 100;
        return df.format(d);
    }

    public double getTotalMoneyYuan() {
        return totalMoney / 100;
    }

    /**
     * Same conversion as getMoneyYuanString but applied to the cumulative withdrawn total, e.g.
     * 2050 gives "20.50".
     */
    public String getTotalMoneyYuanString() {
        DecimalFormat df = new DecimalFormat("0.00");
        double d = totalMoney / 100;
        return df.format(d);
    }


    public int getSlaves() {
        return slaves;
    }

    public void setSlaves(int slaves) {
        this.slaves = slaves;
    }

    public int getHasMaster() {
        return hasMaster;
    }

    public void setHasMaster(int hasMaster) {
        this.hasMaster = hasMaster;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }


    public int getYdaMoney() {
        return ydaMoney;
    }

    public void setYdaMoney(int ydaMoney) {
        this.ydaMoney = ydaMoney;
    }

    public int getYdaCoin() {
        return ydaCoin;
    }

    public void setYdaCoin(int ydaCoin) {
        this.ydaCoin = ydaCoin;
    }



    public double getChangeRate() {
        return changeRate;
    }

    public void setChangeRate(double changeRate) {
        this.changeRate = changeRate;
    }
}
