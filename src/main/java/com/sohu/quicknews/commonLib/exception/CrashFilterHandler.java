/*
 * Replaces the process default uncaught-exception handler with one that can suppress some crashes.
 * When a handler is installed, it reads stored regex patterns, and it keeps whatever handler was
 * the default before it. On an uncaught exception from a thread other than the main thread, the
 * whole printed stack trace is tested against each pattern. A match is reported to Bugly as a
 * CatchedException and the crash goes no further; anything else goes to the previous handler.
 * initHandler2 also fetches new patterns from the server and stores them, and they take effect
 * only at the next install.
 */
package com.sohu.quicknews.commonLib.exception;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.sohu.quicknews.otherModel.net.CommonHttpManager;
import com.sohu.quicknews.userModel.bean.ExceptionFilterRequestBean;
import com.sohu.quicknews.userModel.bean.ExceptionFilterResponseBean;
import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.commonLib.utils.SPUtil;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * an uncaught exception filter and reporter.
 * <p>
 * Filter rules (regular expressions matched against the stack trace) are loaded from local storage
 * and can be updated from the server. Exceptions thrown in the main thread are never intercepted.
 * Intercepted exceptions are reported as {@link CatchedException} instead of crashing.
 *
 * @see Thread.UncaughtExceptionHandler
 */
public class CrashFilterHandler implements Thread.UncaughtExceptionHandler {

    private static final String FILTER_TAG = "infonews.exception.filter";

    /**
     * The patterns are copied once in the constructor, so patterns saved later do not change an
     * installed handler.
     */
    private final List<String> filterPatterns = new ArrayList<>();

    /**
     * The main thread is recognized by name, so any thread carrying the same name is also passed
     * through without filtering.
     */
    private String mainThreadName = Looper.getMainLooper().getThread().getName();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private String handlerName;

    private CrashFilterHandler(List<String> filterPatterns, String handlerName) {
        this.handlerName = handlerName;
        // Capturing the current default builds a chain: if both init methods run, handler2 passes
        // unmatched crashes on to handler1, which passes them to whatever was installed first.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (filterPatterns != null) {
            this.filterPatterns.addAll(filterPatterns);
        }
    }

    /**
     * In the result, first == true means the exception goes on to the previous handler, and second
     * holds the reason text used in the report.
     */
    private Pair<Boolean, String> checkIntercept(Thread thread, Throwable ex) {
        if (thread.getName().equals(mainThreadName)) {
            return new Pair<>(true, "throw in main thread");
        }

        String exceptionString = stackTraceOf(ex);
        for (String pattern : filterPatterns) {
            try {
                // String.matches must match the entire stack trace, so a pattern like ".*Foo.*"
                // fails on a multi-line trace unless it enables DOTALL, for example "(?s).*Foo.*".
                if (exceptionString.matches(pattern)) {
                    return new Pair<>(false, "intercepted by <" + pattern + ">");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new Pair<>(true, "not be intercepted");
    }

    private static List<String> loadFilters() {
        try {
            String json = SPUtil.INSTANCE.getStringOrEmpty("KEY_FILTER");
            if (TextUtils.isEmpty(json)) {
                return new ArrayList<>();
            }
            // The stored value is a JSON array of pattern strings; anything unparseable falls
            // through to an empty list, which intercepts nothing.
            return  JSON.parseArray(json, String.class);
        } catch (Exception e) {
        }
        return new ArrayList<>();
    }

    private String stackTraceOf(Throwable throwable) {
        try {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            return stringWriter.toString();
        } catch (Exception e) {
        }
        return "";
    }


    /**
     * install a {@link CrashFilterHandler} instance with the locally stored filters
     * and register it as the default {@link Thread.UncaughtExceptionHandler}.
     */
    public static void initHandler1(Context context) {
        installHandler(context, "handler1");
    }

    /**
     * install a {@link CrashFilterHandler} instance with the locally stored filters
     * and register it as the default {@link Thread.UncaughtExceptionHandler}.
     *
     * the filter patterns are then fetched from the server and stored for later installs.
     */
    public static void initHandler2(Context context) {
        installHandler(context, "handler2");
        fetchFilters();
    }

    private static void installHandler(Context context, String handlerName) {
        Thread.setDefaultUncaughtExceptionHandler(new CrashFilterHandler(loadFilters(), handlerName));
    }

    private static void fetchFilters() {
        ExceptionFilterRequestBean  bean= new ExceptionFilterRequestBean();
        Observer<BaseResponse<ExceptionFilterResponseBean>> subscriber = new Observer<BaseResponse<ExceptionFilterResponseBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse<ExceptionFilterResponseBean> response) {
                if (response == null) {
                    return;
                }
                if (response.data == null) {
                    return;
                }
                // Patterns are saved only when errorCode is 0 and data is present.
                if (response.errorCode == 0) {
                    ExceptionFilterResponseBean filterResponseBean = response.data;
                    saveFilters(filterResponseBean.regular);
                }
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onComplete() {

            }
        };
        // Both the request and the callback run on io threads, and onError is empty, so a failed
        // fetch keeps the stored patterns unchanged.
        CommonHttpManager.getConfigManager()
                .getExceptionFilter(bean)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    private static void saveFilters(List<String> filters) {
        try {
            if (filters == null || filters.isEmpty()) {
                SPUtil.INSTANCE.putString("KEY_FILTER", null);
            }
            String json = JSON.toJSONString(filters);
            SPUtil.INSTANCE.putString("KEY_FILTER", json);
        } catch (Exception e) {
        }
    }

    /**
     * Handle an uncaught exception, when it is catched under some conditions,
     * a customized exception will be reported instead of the original throwable
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Intercepted exceptions are only reported, so the thread that threw them ends without the
        // process being killed by the previous handler.
        Pair<Boolean, String> filterResult = checkIntercept(thread, throwable);
        if (filterResult.first) {
            // 未被拦截，交给原有的处理器
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            }
        } else {
            // 被拦截，只上报不崩溃
            CatchedException catchedException = buildException(thread, throwable, filterResult);
            CrashReport.postCatchedException(catchedException);
        }
    }

    private CatchedException buildException(Thread thread, Throwable throwable, Pair<Boolean, String> filterResult) {
        final String threadName = thread != null ? thread.getName() : null;
        // This is false once another handler has been set as default after this one, so the report
        // shows whether this instance was reached directly or through a chain.
        final boolean checkIfFirstHandler = Thread.getDefaultUncaughtExceptionHandler() == this;
        final String currentClzName = handlerName;
        final boolean isCatched = !filterResult.first;
        final String reason = filterResult.second;
        final String msg = String.valueOf(throwable);

        CatchedException catchedException = new CatchedException(
                "Crash info=>\n" +
                        "handlerName:" + currentClzName + " ,\n" +
                        "thread:" + threadName + " ,\n" +
                        "check if firstHandler:" + checkIfFirstHandler + " ,\n" +
                        "catched:" + isCatched + " ,\n" +
                        "desc:" + reason + " ,\n" +
                        "Exception:" + msg + "",
                throwable);
        return catchedException;
    }
}
