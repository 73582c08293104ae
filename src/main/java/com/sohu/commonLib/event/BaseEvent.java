/*
 * Plain mutable event carrier posted through RxBus; posters fill only the public fields they need,
 * and the rest keep their defaults.
 */
package com.sohu.commonLib.event;

import android.view.View;

import java.util.ArrayList;

/**
 * 需要用到什么字段, 需要手动添加
 */
public class BaseEvent<T> {

    public int what;
    public int requestTag;

    // 标签名字
    public String eventProducer;

    public View view;

    public ArrayList<Object> dataList;

    //用于事件传递任意类型的数据
    public T data;

}
