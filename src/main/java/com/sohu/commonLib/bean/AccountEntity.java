/*
 * Holds one user's account data as a Serializable bean: public coin data and converted cash, plus
 * private profile, binding, invitation, gold and money fields behind plain getters and setters.
 * money and totalMoney are stored raw, and only the four Yuan getters divide them by 100, as
 * numbers or two-decimal strings. getPic is the only accessor that changes its value: it turns
 * empty into "" and adds "http:" where needed.
 */
package com.sohu.commonLib.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.DecimalFormat;

public class AccountEntity implements Serializable {
    /**
     * This field is public and has no accessors, so callers read and assign it directly; it is
     * null until set.
     */
    public CoinDataBean coinData;

    public String convertedCash;

    /**
     * This float rate is kept apart from the double changeRate field; the two are set and read
     * independently.
     */
    private float newChangeRate;

    public float getNewChangeRate() {
        return newChangeRate;
    }

    public void setNewChangeRate(float newChangeRate) {
        this.newChangeRate = newChangeRate;
    }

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

    public int getAlreadyExchange() {
        return alreadyExchange;
    }

    public void setAlreadyExchange(int alreadyExchange) {
        this.alreadyExchange = alreadyExchange;
    }

    /**
     * This is a raw int with no unit-conversion getter, unlike money and totalMoney.
     */
    private int alreadyExchange; // 已经兑换的钱

    /**
     * The binding flags isBindMobile and isBind are Strings, so callers compare text, not
     * booleans.
     */
    private String isBindMobile;

    private String mobile;

    // 用户昵称审核状态
    private int nickCheckStatus;
    // 用户头像审核状态
    private int picCheckStatus;


    private String wechatNick;

    private String nick;

    private String pic;

    private String masterNick;

    private String inviteCode;

    // 金币
    private int gold;

    // 是否绑定
    private String isBind;

    // 金额以分为单位
    private double money;

    /**
     * money is a double, so this division keeps fractions: 1234.0 gives 12.34.
     */
    public double getMoneyYuan() {
        return money / 100;
    }

    /**
     * The "0.00" pattern keeps two decimals and a leading zero, so 5 gives "0.05". The decimal
     * separator follows the default locale.
     */
    public String getMoneyYuanString() {
        return new DecimalFormat("0.00").format(money / 100);
    }

    public double getTotalMoneyYuan() {
        // totalMoney is an int, so dividing by 100.0 rather than 100 keeps the fraction: 1234
        // gives 12.34, where integer division would give 12.
        return totalMoney / 100.0;
    }

    public String getTotalMoneyYuanString() {
        return new DecimalFormat("0.00").format(totalMoney / 100.0);
    }

    // 徒弟人数
    private int slaves;

    private int hasMaster;

    // 累积收益
    private int totalMoney;

    private int ydaMoney;

    private int ydaCoin;

    /**
     * This double ratio has no conversion logic in this class; the raw value is returned.
     */
    private double changeRate; // 兑换比例

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPic() {
        // Null and empty both return "", so callers never receive null from this getter.
        if (TextUtils.isEmpty(pic)) {
            return "";
        } else if (pic.startsWith("http")) {
            return pic;
        } else {
            // Any other non-empty value gets "http:" prepended as-is.
            return "http:" + pic;
        }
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

    public String getWechatNick() {
        return wechatNick;
    }

    public void setWechatNick(String wechatNick) {
        this.wechatNick = wechatNick;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getSlaves() {
        return slaves;
    }

    public void setSlaves(int slaves) {
        this.slaves = slaves;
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

    public int getHasMaster() {
        return hasMaster;
    }

    public void setHasMaster(int hasMaster) {
        this.hasMaster = hasMaster;
    }

    public int getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(int totalMoney) {
        this.totalMoney = totalMoney;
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
