package com.sohu.action_core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.sohu.action_core.navigators.ActivityNavigator;
import com.sohu.action_core.navigators.ExtendNavigator;
import com.sohu.action_core.navigators.INavigator;
import com.sohu.action_core.template.IExtra;
import com.sohu.infonews.baselibrary.router.ActionRouter;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 跳转入口: Actions.build(url) 得到 Postcard, 再由它跳转。
 * 有目标 Activity 的 Postcard 直接打开; 其余交给 ExtendHandler, 默认的 ExtendHandler 把 url 交给应用注册在
 * ActionRouter 上的路由。
 */
public class Actions {

    private static ActivityNavigator activityNavigator = new ActivityNavigator(null);
    private static final ExtendNavigator extendNavigator = new ExtendNavigator();
    /**
     * 按类缓存注入器, 没有注入器的类缓存为 null
     */
    private static final Map<Class<?>, IExtra> extras = new HashMap<>();

    /**
     * 处理没有目标 Activity 的跳转; 结束时以结果码和结果参数调用 result
     */
    public interface ExtendHandler {
        void navigate(Context context, Postcard postcard, Function2<Integer, Map<String, Object>, Unit> result);
    }

    public static void init(Application application) {
        activityNavigator = new ActivityNavigator(application);
        if (ExtendNavigator.Companion.getExtendHandler() == null) {
            ExtendNavigator.Companion.setExtendHandler((context, postcard, result) -> {
                Context realContext = context != null ? context : application;
                boolean routed = ActionRouter.route(realContext, postcard.getPath());
                result.invoke(routed ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
            });
        }
    }

    public static Postcard build(String url) {
        return new Postcard(url);
    }

    static void navigate(Context context, Postcard postcard) {
        navigatorOf(postcard.getDestination() != null).navigate(context, postcard);
    }

    private static INavigator navigatorOf(boolean activity) {
        return activity ? activityNavigator : extendNavigator;
    }

    /**
     * 用目标收到的参数填充它的 @Extra 字段: Activity 取自它的 intent, 其他目标取自打开它的 Postcard
     */
    public static void inject(Object target) {
        inject(target, navigatorOf(target instanceof Activity).getParams(target));
    }

    public static void inject(Object target, Intent intent) {
        if (target == null || intent == null) {
            return;
        }
        IExtra extra = findExtra(target.getClass());
        if (extra != null) {
            extra.loadExtra(target, intent);
        }
    }

    private static synchronized IExtra findExtra(Class<?> clazz) {
        if (extras.containsKey(clazz)) {
            return extras.get(clazz);
        }
        IExtra extra = null;
        try {
            extra = (IExtra) Class.forName(clazz.getName() + "_Extra").newInstance();
        } catch (Exception ignore) {
            // 这个类没有 @Extra 字段
        }
        extras.put(clazz, extra);
        return extra;
    }
}
