package com.yd.config.crash;

import android.content.Context;

import com.yd.common.rest.AdHttpUtils;
import com.yd.common.util.CommConstant;
import com.yd.config.http.HttpCallbackStringListener;
import com.yd.config.utils.DeviceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * 崩溃日志：未捕获异常写入文件后交给原来的处理器；下次启动按配置上传或删除
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String FILE_NAME = "yd_crash.log";
    private static volatile CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private File crashFile;
    private String channelId;
    private String sdkVersion;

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

    /**
     * Installs itself once; a later call only updates the channel and version.
     */
    public void init(Context context, String channelId, String sdkVersion) {
        this.channelId = channelId;
        this.sdkVersion = sdkVersion;
        crashFile = new File(context.getApplicationContext().getFilesDir(), FILE_NAME);
        if (defaultHandler == null && Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (crashFile != null) {
            StringWriter writer = new StringWriter();
            throwable.printStackTrace(new PrintWriter(writer));
            try (FileOutputStream outputStream = new FileOutputStream(crashFile)) {
                outputStream.write(writer.toString().getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    /**
     * Posts the saved log to the debug log URL and removes it once sent.
     */
    public void uploadCrashLog() {
        if (crashFile == null || !crashFile.exists()) return;
        Map<String, Object> params = new HashMap<>();
        try {
            params.put("log", new String(Files.readAllBytes(crashFile.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return;
        }
        params.put("channel", channelId);
        params.put("sdk_version", sdkVersion);
        params.put("model", DeviceUtil.getDeviceModel());
        params.put("osv", DeviceUtil.getDeviceSystemVersion());
        AdHttpUtils.getInstance().doPost(CommConstant.API.URL_DOT, params, new HttpCallbackStringListener() {
            @Override
            public void onSuccess(String response) {
                removeCrashLog();
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    public void removeCrashLog() {
        if (crashFile != null && crashFile.exists()) {
            crashFile.delete();
        }
    }
}
