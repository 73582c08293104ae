package com.sohu.commonLib.router.core.binder;

/**
 * 为某一个类生成的注入器("类名$$Router$$Autowired"), 给该类对象的字段赋值
 */
public interface AutowiredBinder {

    void inject(Object target);
}
