package com.sohu.quicknews.articleModel.callback;

/**
 * 评论输入框的回调：用户发送时收到输入的内容。
 */
public interface InputCallback {
    void onInput(String content);
}
