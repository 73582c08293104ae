package com.sohu.commonLib.router.core.service;

import android.content.Context;

/**
 * 自动注入服务: init 之后, inject 为对象的 @Autowired 字段赋值
 */
public interface AutowireService {

    void init(Context context);

    void inject(Object object);
}
