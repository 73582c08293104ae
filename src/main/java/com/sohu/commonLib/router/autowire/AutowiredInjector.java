/*
 * Injects fields into an object by reflectively loading its generated binder, named after the
 * object's class plus "$$Router$$Autowired". It keeps up to 66 binders in an LRU cache and never
 * retries a class that failed once. init must run before inject.
 */
package com.sohu.commonLib.router.autowire;

import android.content.Context;
import android.util.LruCache;

import com.sohu.commonLib.router.core.service.AutowireService;
import com.sohu.commonLib.router.core.binder.AutowiredBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * A autowired injector by interface.
 */
public class AutowiredInjector implements AutowireService {
    private LruCache<String, AutowiredBinder> cache;
    // Classes whose generated binder could not be loaded or applied
    private List<String> failedClasses;

    @Override
    public void init(Context context) {
        cache = new LruCache<>(66);
        failedClasses = new ArrayList<>();
    }

    /**
     * 具体注入实例的方法
     */
    @Override
    public void inject(Object object) {
        String className = object.getClass().getName();
        try {
            if (!failedClasses.contains(className)) {
                AutowiredBinder autowiredBinder = cache.get(className);
                // For example, com.a.Foo loads com.a.Foo$$Router$$Autowired through its public
                // no-argument constructor.
                if (null == autowiredBinder) {
                    // 获取注入相关的binder
                    Class<?> clazz = Class.forName(object.getClass().getName() + "$$Router$$Autowired");
                    autowiredBinder = (AutowiredBinder) clazz.getConstructor().newInstance();
                }

                autowiredBinder.inject(object);   // 执行自动注入
                // A binder is cached only after inject succeeds. Any exception, including one
                // thrown by the binder itself, puts the class in failedClasses for good.
                cache.put(className, autowiredBinder);
            }
        } catch (Exception e) {
            // 注入异常
            failedClasses.add(className);
        }
    }
}
