package com.sohu.action_core.template;

import android.content.Intent;

/**
 * 注入器: 把 intent 中的参数写入目标对象的 @Extra 字段, 由 Actions.inject 按 "类名_Extra" 找到
 */
public interface IExtra {

    void loadExtra(Object target, Intent intent);
}
