package com.sohu.app.ads.sdk.common.dispatcher;

/**
 * Request states. The last three match the three notify methods of INetRequest.
 */
public enum State {
    PENDING, //准备开始执行
    RUNNING,// 执行中
    TIMEOUT,//请求超时
    SUCCESS,//执行成功
    FAILURE,//执行失败
}
