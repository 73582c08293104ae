/*
 * Base class for typed SharedPreferences access. A subclass names the file, and reads and writes
 * of Boolean, Integer, Float, Long and String values dispatch on the requested class or the
 * value's runtime type. All writes go through one editor kept for the object's lifetime, either
 * committed synchronously or applied in the background, as the caller chooses.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.Serializable;

public abstract class SharedPrefsStore {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public SharedPrefsStore(Context context) {
        // getPrefsName is a virtual call made during construction, so a subclass must not rely on
        // its own instance fields to answer it. MODE_PRIVATE limits the file to this app.
        prefs = context.getApplicationContext().getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        // Edits pile up in the editor until commit or apply. With one shared editor, a change left
        // pending by one call is written out by the next commit or apply.
        editor = prefs.edit();
    }

    /**
     * Override this method, return prefs name
     *
     * @return prefs name
     */
    public abstract String getPrefsName();


    /**
     * A missing key yields a fixed default: false, -1, -1f, -1L or an empty string. Any other
     * requested class returns null. A key stored with a different type makes the SharedPreferences
     * getter throw ClassCastException.
     */
    public <T extends Serializable> T readValue(String key, Class<T> expectedType) {
        if (expectedType == Boolean.class) {
            return (T) (Boolean) prefs.getBoolean(key, false);
        } else if (expectedType == Integer.class) {
            return (T) (Integer) prefs.getInt(key, -1);
        } else if (expectedType == Float.class) {
            return (T) (Float) prefs.getFloat(key, -1f);
        } else if (expectedType == Long.class) {
            return (T) (Long) prefs.getLong(key, -1);
        } else if (expectedType == String.class) {
            String readValue = prefs.getString(key, "");
            return (T) readValue;
        }
        TextUtils.isEmpty(prefs.getString(key, ""));
        return null;
    }

    /**
     * apply updates memory at once and writes to disk in the background, so no result is returned.
     * Values of other types, and null, are skipped without any effect.
     */
    public <T extends Serializable> void putValueAsync(String key, T value) {
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value).apply();
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value).apply();
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value).apply();
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value).apply();
        } else if (value instanceof String) {
            editor.putString(key, (String) value).apply();
        }
    }

    /**
     * With sync true, the real commit result is returned. With false, the result is always true
     * because apply reports no outcome.
     */
    public <T extends Serializable> boolean saveValue(String key, T value, boolean sync) {
        if (sync) {
            return commitValue(key, value);
        } else {
            putValueAsync(key, value);
            return true;
        }
    }

    /**
     * commit blocks until the write finishes. It returns false if the write fails, and also for an
     * unsupported type or a null value, which matches no branch.
     */
    public <T extends Serializable> boolean commitValue(String key, T value) {
        if (value instanceof Boolean) {
            return editor.putBoolean(key, (Boolean) value).commit();
        } else if (value instanceof Integer) {
            return editor.putInt(key, (Integer) value).commit();
        } else if (value instanceof Float) {
            return editor.putFloat(key, (Float) value).commit();
        } else if (value instanceof Long) {
            return editor.putLong(key, (Long) value).commit();
        } else if (value instanceof String) {
            return editor.putString(key, (String) value).commit();
        } else {
            return false;
        }
    }
}
