package com.sohu.quicknews.guessModel.bean;

/**
 * 进入竞猜奖励的返回，调用方只看接口的成功与失败
 */
public class EnterGuessResponseBean {
}
