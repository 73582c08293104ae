package com.sohu.scadsdk.base.net;

/**
 * 网络请求回调
 */
public interface INetWorkExecuter {

    interface INetWorkExecuterListener<T> {
        void onSuccess(T obj);

        void onFailed();
    }
}
