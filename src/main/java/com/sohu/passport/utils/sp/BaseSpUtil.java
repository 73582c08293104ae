/*
 * Base for SharedPreferences stores. The constructor opens the private file named by the
 * subclass's getFileName and keeps one shared Editor. save and load map Boolean, Integer, Float,
 * Long and String values onto the matching typed preference calls. save either commits and returns
 * the result, or applies in the background and returns true at once.
 */
package com.sohu.passport.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * SharedPreference的基类
 */
public abstract class BaseSpUtil {
    protected SharedPreferences sp;
    protected SharedPreferences.Editor edit;

    protected BaseSpUtil(Context context) {
        // getFileName runs from this constructor, before the subclass's own instance fields are
        // set, so it must not depend on them.
        sp = context.getApplicationContext().getSharedPreferences(getFileName(), Context.MODE_PRIVATE);
        // Every later save reuses this single Editor.
        edit = sp.edit();
    }

    protected abstract String getFileName();

    /**
     * 异步保存基本类型数据
     *
     * @param id          保存的key
     * @param saveContent 保存的值
     */
    protected <T extends Serializable> void asyncSave(String id, T saveContent) {
        // Values of any other Serializable type are not written, and no error is raised.
        if (saveContent instanceof Boolean) {
            edit.putBoolean(id, (Boolean) saveContent).apply();
        } else if (saveContent instanceof Integer) {
            edit.putInt(id, (Integer) saveContent).apply();
        } else if (saveContent instanceof Float) {
            edit.putFloat(id, (Float) saveContent).apply();
        } else if (saveContent instanceof Long) {
            edit.putLong(id, (Long) saveContent).apply();
        } else if (saveContent instanceof String) {
            edit.putString(id, (String) saveContent).apply();
        }
    }

    /**
     * 同步保存基本类型数据
     *
     * @param id          保存的key
     * @param saveContent 保存的值
     * @param <T>         泛型
     * @return boolean 是否保存成功
     */
    protected <T extends Serializable> boolean syncSave(String id, T saveContent) {
        if (saveContent instanceof Boolean) {
            return edit.putBoolean(id, (Boolean) saveContent).commit();
        } else if (saveContent instanceof Integer) {
            return edit.putInt(id, (Integer) saveContent).commit();
        } else if (saveContent instanceof Float) {
            return edit.putFloat(id, (Float) saveContent).commit();
        } else if (saveContent instanceof Long) {
            return edit.putLong(id, (Long) saveContent).commit();
        } else if (saveContent instanceof String) {
            return edit.putString(id, (String) saveContent).commit();
        }
        // Reached when the value is null or of an unsupported type, so nothing is stored.
        return false;
    }

    protected <T extends Serializable> boolean save(String id, T saveContent, boolean sync) {
        if (sync) {
            return syncSave(id, saveContent);
        } else {
            asyncSave(id, saveContent);
            // true here only means the write was queued, not that it reached disk.
            return true;
        }
    }

    protected <T extends Serializable> T load(String id, Class<T> tClass) {
        Serializable res;

        // Missing keys read as false, -1, -1, -1 or "" by type, so a stored -1 and an absent value
        // look the same.
        if (tClass == Boolean.class) {
            res = sp.getBoolean(id, false);
            return (T) res;
        } else if (tClass == Integer.class) {
            res = sp.getInt(id, -1);
            return (T) res;
        } else if (tClass == Float.class) {
            res = sp.getFloat(id, -1);
            return (T) res;
        } else if (tClass == Long.class) {
            res = sp.getLong(id, -1);
            return (T) res;
        } else if (tClass == String.class) {
            res = sp.getString(id, "");
            return (T) res;
        } else {
            // 其他类型暂不支持，统一返回null
            String json = sp.getString(id, "");
            if (TextUtils.isEmpty(json)) {
                return null;
            } else {
                return null;
            }
        }
    }
}
