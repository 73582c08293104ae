package com.sohu.action_core.navigators;

import android.content.Context;
import android.content.Intent;

import com.sohu.action_core.Postcard;

/**
 * 一种跳转方式: 打开目标, 取回目标收到的参数, 由目标回传结果
 */
public interface INavigator {

    Intent getParams(Object instance);

    void navigate(Context context, Postcard postcard);

    void setResult(Object instance, int resultCode, Intent intent);
}
