package com.sohu.quicknews.userModel.bean;

/**
 * 已绑定的银行卡: 持卡人、卡号后四位，modifiable 为 1 时可修改
 */
public class BankCardResultBean {
    private String userName;
    private String cardTail;
    private int modifiable;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCardTail() {
        return cardTail;
    }

    public void setCardTail(String cardTail) {
        this.cardTail = cardTail;
    }

    public int getModifiable() {
        return modifiable;
    }

    public void setModifiable(int modifiable) {
        this.modifiable = modifiable;
    }
}
