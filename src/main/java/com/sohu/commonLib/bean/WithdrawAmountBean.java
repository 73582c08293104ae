package com.sohu.commonLib.bean;

import java.util.List;

/**
 * The withdrawal amounts on offer, one list for WeChat and one for the bank card. Amounts are in
 * fen (1/100 yuan).
 */
public class WithdrawAmountBean {

    private List<Detail> wechat;
    private List<Detail> bankcard;

    public List<Detail> getWechat() {
        return wechat;
    }

    public List<Detail> getBankcard() {
        return bankcard;
    }

    /**
     * One amount; type is the tag shown on it, empty for none.
     */
    public static class Detail {
        private int amount;
        private String type;

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
