package com.sohu.quicknews.pushModel.bean;

/**
 * 推送消息的内容，action 为点击后打开的 scheme
 */
public class PushBean {
    private String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
