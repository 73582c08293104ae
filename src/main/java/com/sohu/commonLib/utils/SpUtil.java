/*
 * Wraps one private SharedPreferences file behind a lazily created singleton with typed getters
 * and setters, and stores objects as fastjson strings. One shared Editor serves every write;
 * `apply` writes in the background, while `putFloatCommit` uses `commit` and waits for the result.
 * `getObject` falls back to Base64 plus Java deserialization for one key, then re-saves that value
 * as JSON. Separately, `hookActivityThreadHandler` uses reflection to wrap the callback of the
 * main thread's `ActivityThread` handler. For certain message codes, the wrapper has
 * `SpBlockHelper` empty the `QueuedWork` finisher queue before the original callback runs.
 */
package com.sohu.commonLib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.sohu.commonLib.BaseApplication;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * sharedPreferences工具类
 */
public class SpUtil {
    /**
     * Name of the preferences file; MODE_PRIVATE keeps it readable only by this app.
     */
    private final static String SP_NAME = "com.util.sputil";
    private static volatile SpUtil instance = null; //volatile 保证指令不会重排
    /**
     * Static and created once in the constructor; every instance method reads through this object.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * A single Editor is reused by every put method, so each write is a separate edit-then-apply
     * or edit-then-commit on the same object.
     */
    private static SharedPreferences.Editor editor;

    /**
     * Reached only through getInstance; the null check stops a second construction from replacing
     * the shared preferences and editor.
     */
    private SpUtil() {
        if (sharedPreferences == null) {
            // BaseApplication.mContext must be set before the first getInstance() call.
            sharedPreferences = BaseApplication.mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
        }
    }

    /**
     * Double-checked locking: the unsynchronized first check is fast after creation, and the
     * second check inside the lock stops two threads from both constructing; the volatile field
     * makes the finished object visible to other threads.
     */
    public static SpUtil getInstance() {
        if (instance == null) {
            synchronized (SpUtil.class) {
                if (instance == null) {
                    instance = new SpUtil();
                }
            }
        }
        return instance;
    }


    public void putString(String key, String value) {
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes to disk asynchronously, so the
        // method returns without knowing if the disk write succeeded.
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.apply();
    }

    public int getInt(String key) {
        // A missing key reads as 0, so callers cannot tell an absent value from a stored 0; use
        // getIntWithDefault for that.
        return sharedPreferences.getInt(key, 0);
    }

    public int getIntWithDefault(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public String getString(String key) {
        // A missing key gives the empty string, not null.
        return sharedPreferences.getString(key, "");
    }

    public String getStringWithDefault(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }


    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public boolean getBooleanWithDefault(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }


    public long getLong(String key) {
        return sharedPreferences.getLong(key, 0);
    }

    public long getLongWithDefault(String key, long defaultValue) {
        return sharedPreferences.getLong(key, defaultValue);
    }


    public float getFloat(String key) {
        return sharedPreferences.getFloat(key, 0);
    }

    public float getFloatWithDefault(String key, float defaultVaule) {
        return sharedPreferences.getFloat(key, defaultVaule);
    }


    public boolean putFloatCommit(String key, float value) {
        editor.putFloat(key, value);
        // commit writes synchronously on the calling thread and returns false if the write failed,
        // unlike the apply-based setters.
        boolean flag = editor.commit();
        return flag;
    }

    public void putObject(String key, Object value) {
        if (value == null) {
            // A null value is stored as the empty string, which getObject and getObjectByType
            // treat as absent and answer with their default.
            editor.putString(key, "");
            editor.apply();
            return;
        }
        String strJson = "";
        try {
            // If serialization throws, strJson stays empty and the finally block stores "", so a
            // failed write reads back later as the default.
            strJson = JSON.toJSONString(value);
        } catch (Exception e) {

        } finally {
            editor.putString(key, strJson);
            editor.apply();
        }
    }


    /**
     * Returns defaultValue when the key is missing or empty, or when JSON parsing fails. The one
     * exception is the key userInfoEntity: there a JSON failure triggers Java deserialization
     * instead. The unchecked casts mean a wrong defaultValue type only fails at the caller.
     */
    public <T> T getObject(String key, Class<T> clazz, Object defaultValue) {
        String personJson = sharedPreferences.getString(key, "");
        if (TextUtils.isEmpty(personJson)) {
            return (T) defaultValue;
        }

        // Preset to the default so that a parse failure for any other key returns it unchanged.
        T value = (T) defaultValue;

        ObjectInputStream objInputStream = null;
        ByteArrayInputStream byteInputStream = null;
        try {
            value = JSON.parseObject(personJson, clazz);

        } catch (Exception e) {

            try {
                Object obj = null;
                //json解析失败时，使用序列化解析

                if ("userInfoEntity".equals(key)) {
                    // Treats the stored string as Base64 of a Java-serialized object, a format
                    // that is only tried after JSON parsing of this key has failed.
                    byte[] objSrc = Base64.decode(personJson.getBytes(), Base64.DEFAULT);
                    byteInputStream = new ByteArrayInputStream(objSrc);
                    objInputStream = new ObjectInputStream(byteInputStream);
                    // After readObject, the object is stored again through putObject as JSON, so
                    // the next read takes the JSON path.
                    obj = objInputStream.readObject();

                    //将序列化的对象再次保存为json存储
                    putObject("userInfoEntity", obj);

                    //直接返回序列化的对象
                    value = (T) obj;


                }

            } catch (Exception e1) {
                //序列化失败
                value = (T) defaultValue;
            } finally {
                // Both streams are closed whether deserialization succeeded or not; a close
                // failure is only printed.
                if (objInputStream != null) {
                    try {
                        objInputStream.close();
                    } catch (IOException cause) {
                        cause.printStackTrace();
                    }
                }

                if (byteInputStream != null) {
                    try {
                        byteInputStream.close();
                    } catch (IOException cause) {
                        cause.printStackTrace();
                    }
                }
            }

            return value;
        }
        return value;
    }

    /**
     * Same as getObject but uses a fastjson TypeReference, so generic targets such as a list of
     * entities keep their element type; it has no serialization fallback, and any parse failure
     * returns defaultValue.
     */
    public <T> T getObjectByType(String key, TypeReference<T> reference, Object defaultValue) {
        String personJson = sharedPreferences.getString(key, "");
        if (TextUtils.isEmpty(personJson)) {
            return (T) defaultValue;
        }

        T value = (T) defaultValue;
        try {
            value = JSON.parseObject(personJson, reference);
        } catch (Exception e) {
        }
        return value;
    }


    /**
     * Gets the current ActivityThread through reflection, reads its private handler field mH, and
     * replaces that handler's mCallback with an ActivityThreadHandlerHook that wraps the existing
     * callback. If the callback already is a hook, it returns, so repeated calls do not stack
     * wrappers. Any Throwable is logged and reported to Bugly rather than thrown.
     */
    public static void hookActivityThreadHandler() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                final Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
                Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
                Field h = activityThreadClass.getDeclaredField("mH");
                h.setAccessible(true);

                Handler mH = (Handler) h.get(activityThread);
                if (mH != null) {
                    Class<?> aClass = Class.forName("android.app.ActivityThread$H");
                    // mCallback is declared on the superclass of the inner H class, and
                    // getDeclaredField does not search superclasses, so the lookup goes one level
                    // up.
                    Class<?> aClass1 = aClass.getSuperclass();
                    Field callback = aClass1.getDeclaredField("mCallback");
                    callback.setAccessible(true);

                    Handler.Callback callbackObj = (Handler.Callback) callback.get(mH);
                    if (callbackObj != null) {
                        if (callbackObj instanceof ActivityThreadHandlerHook) {
                            return;
                        }

                        callback.set(mH, new ActivityThreadHandlerHook(callbackObj));
                    } else {
                        callback.set(mH, new ActivityThreadHandlerHook(null));
                    }
                }
            }
        } catch (Throwable ignore) {
            LogUtil.error("hook---", ignore);
            CrashReport.postCatchedException(new Throwable("tryHackActivityThreadH fail ： " + Log.getStackTraceString(ignore)));
        }
    }

    /**
     * Runs before the handler's own processing: for the listed message codes it first empties the
     * pending finisher queue, then hands the message to the wrapped callback, if any.
     */
    public static class ActivityThreadHandlerHook implements Handler.Callback {

        /**
         * Values are compared against Message.what; UNUSED_WHAT is matched but triggers no action.
         */
        private static final int STOP_ACTIVITY_WHAT = 103;
        private static final int STOP_ACTIVITY_ALT_WHAT = 104;
        private static final int SERVICE_ARGS_WHAT = 115;
        private static final int UNUSED_WHAT = 149;
        private static final int STOP_SERVICE_WHAT = 116;
        private static final int SLEEPING_WHAT = 137;
        private Handler.Callback wrappedCallback;

        public ActivityThreadHandlerHook(Handler.Callback callback) {
            wrappedCallback = callback;
        }

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case STOP_ACTIVITY_WHAT:
                case STOP_ACTIVITY_ALT_WHAT:
                    SpBlockHelper.beforeSpBlock("STOP_ACTIVITY");
                    break;
                case UNUSED_WHAT:
                    break;
                case SERVICE_ARGS_WHAT:
                    SpBlockHelper.beforeSpBlock("SERVICE_ARGS");
                    break;
                case STOP_SERVICE_WHAT:
                    SpBlockHelper.beforeSpBlock("STOP_SERVICE");
                    break;
                case SLEEPING_WHAT:
                    SpBlockHelper.beforeSpBlock("SLEEPING");
                    break;
            }

            if (wrappedCallback != null) {
                return wrappedCallback.handleMessage(msg);
            }
            // Returning false makes Handler go on to its own handleMessage. The wrapped callback's
            // result is passed on, so it can still consume a message.
            return false;
        }
    }

    /**
     * Finds the static sPendingWorkFinishers queue of QueuedWork by reflection on first use and
     * empties it on each call. hooked is set even when the lookup fails, so a failed lookup is
     * never retried and the queue reference stays null.
     */
    public static class SpBlockHelper {

        static final String TAG = "SpBlockHelper";
        static String queueClassName = "android.app.QueuedWork";
        static String pendingFieldName = "sPendingWorkFinishers";
        static boolean hooked = false;
        static ConcurrentLinkedQueue<Runnable> pendingWorkFinishers;

        public static void beforeSpBlock(String key) {
            if (!hooked) {
                findPendingWorkFinishers();
                hooked = true;
            }
            LogUtil.debug(TAG, "beforeSPBlock: " + key);
            // 清空sPendingWorkFinishers中的任务
            if (pendingWorkFinishers != null) {
                // Removes every Runnable currently held in the framework's queue; when reflection
                // failed, this step is skipped.
                pendingWorkFinishers.clear();
            }
        }

        // 通过反射获得sPendingWorkFinishers字段的值
        static void findPendingWorkFinishers() {
            try {
                Class<?> aClass = Class.forName(queueClassName);
                Field finishersField = aClass.getDeclaredField(pendingFieldName);
                if (finishersField != null) {
                    finishersField.setAccessible(true);
                    // get(null) reads a static field; a field of another type throws
                    // ClassCastException, which is caught below like the reflection failures.
                    Object object = finishersField.get(null);
                    pendingWorkFinishers = (ConcurrentLinkedQueue<Runnable>) object;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
