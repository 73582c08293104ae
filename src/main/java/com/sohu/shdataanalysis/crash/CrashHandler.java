/*
 * Installs a process-wide handler for uncaught exceptions and turns each crash into a JSON record
 * for CrashReporter. It does not replace the previous handler outright. init() stores the current
 * default handler before registering itself, and uncaughtException() passes the crash on to that
 * stored handler after reporting it. Because of this order, init() must run before any crash can
 * be captured, and it should run only once. A second call would store this same object as the
 * previous handler, and each crash would then call back into itself.
 */
package com.sohu.shdataanalysis.crash;

import com.sohu.shdataanalysis.bean.CommonConfig;
import com.sohu.shdataanalysis.utils.CrashReporter;
import com.sohu.shdataanalysis.utils.DebugLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;
    //单例
    private static CrashHandler instance;

    private CrashHandler() {
    }

    /**
     * The first null check lets later calls skip the lock. The second check, made inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    //初始化：设置该CrashHandler为程序默认的UncaughtException异常处理器
    public void init() {
        //设置该CrashHandler为程序默认的异常处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The earlier default is read before this call because afterwards
        // getDefaultUncaughtExceptionHandler() would return this object.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    //当程序中有未被捕获的异常，系统将会自动调用#uncaughtException方法
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        //构造异常信息
        StringBuilder sb = new StringBuilder();
        // The report text is built in this order: thread name, local crash time, the exception's
        // toString(), then one line per stack frame. Causes are not walked, so only the top
        // throwable's frames are included.
        sb.append("\n").append(" ThreadName--> ").append(t.getName()).append("\n");
        String time = dateFormat.format(new Date());
        sb.append(" Crash发生时间--> ").append(time).append("\n");
        sb.append(e.toString()).append("\n");
        StackTraceElement[] stackTraceElements = e.getStackTrace();
        for (StackTraceElement stackTraceElement : stackTraceElements) {
            sb.append(stackTraceElement.toString()).append("\n");
        }
        String crashString = sb.toString();
        JSONObject jsonObject = new JSONObject();
        try {
            //type
            jsonObject.put("type", "crush");
            //reason
            jsonObject.put("reason", crashString);
            //app_version

            jsonObject.put("app_version", CommonConfig.appVersion);
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {

            e1.printStackTrace();
        }
        // The report is sent even when a put failed above, so the JSON may be missing fields but
        // is never skipped.
        CrashReporter.reportCrash(jsonObject.toString());

        DebugLog.logDebug("CrashHandler   jsonObject.toString()" + jsonObject.toString());
        // Passing the crash on keeps whatever the earlier handler did. When no earlier handler
        // exists, the crash is only logged here.
        if (null != defaultHandler) {
            defaultHandler.uncaughtException(t, e);
        } else {
            DebugLog.logDebug("CrashHandler   uncaughtException()    null == defaultCrashHandler");
        }
    }
}
