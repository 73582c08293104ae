/*
 * Wraps one Android SharedPreferences file behind a singleton with chainable typed put and get
 * methods. All state lives in static fields, so every instance reads and writes whatever file the
 * last init call opened: the preferences, their editor, the application context and the current
 * file name. init must run first; until then the typed putters do nothing and the typed getters
 * return fixed zero, false, empty-string or null values instead of the caller's default. Each int
 * overload turns a string resource id into the key through the stored context and delegates to the
 * String-key overload. Writes are queued with apply, while clear uses commit.
 */
package com.yd.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.yd.base.util.log.LogUtil;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences工具类
 */
public class HDSPUtil {
    private final static String TAG = "HDSPUtil";
    /**
     * File name used when init is given no name, and the name getInstance compares the recorded
     * name against.
     */
    private final static String DEFAULT_SP_NAME = "EM_NEWS";
    private static HDSPUtil sSPUtil;
    /**
     * Fallbacks returned when no preferences are open; the long getters also return DEFAULT_INT,
     * widened to 0L.
     */
    private final static int DEFAULT_INT = 0;
    private final static float DEFAULT_FLOAT = 0.0f;
    private final static boolean DEFAULT_BOOLEAN = false;
    private final static String DEFAULT_STRING = "";
    /**
     * Empty set that getStringSet(String) passes as the default for missing keys.
     */
    private final static Set<String> DEFAULT_STRING_SET = new HashSet<>(0);
    /**
     * Opened by init and shared by every instance; the single editor is reused for all writes.
     */
    private static SharedPreferences sSharedPreferences;
    private static SharedPreferences.Editor sEditor;
    /**
     * The application context, used for opening files and for resolving resource ids into keys.
     */
    private static Context mContext;
    /**
     * Holds the name recorded by the most recent constructor call; getInstance and
     * getSharedPreferences read it.
     */
    private static String mCurSPName = DEFAULT_SP_NAME;

    private HDSPUtil() {
        this(DEFAULT_SP_NAME);
    }

    /**
     * Only records the name and logs it; opening the file is left to init.
     */
    private HDSPUtil(String spName) {
        mCurSPName = spName;
        LogUtil.i("SPUtil: " + mCurSPName);
    }

    public static HDSPUtil getInstance() {
        // A new object is built when none exists or when the recorded name is not the default. For
        // example, after init(ctx, "X") the name is "X", so getInstance builds a new instance,
        // whose constructor resets the name to "EM_NEWS"; later calls then reuse it, and the open
        // preferences stay those of "X".
        if (sSPUtil == null || !mCurSPName.equals(DEFAULT_SP_NAME)) {
            synchronized (HDSPUtil.class) {
                sSPUtil = new HDSPUtil();
            }
        }
        return sSPUtil;
    }

    public void init(Context context) {
        init(context, DEFAULT_SP_NAME);
    }

    public void init(Context context, String spName) {
        // Storing the application context keeps it independent of the caller's lifetime.
        mContext = context.getApplicationContext();
        // The file and editor are opened before the singleton check, so the static fields point at
        // spName's file even when the existing instance is kept.
        sSharedPreferences = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        sEditor = sSharedPreferences.edit();
        if (sSPUtil == null) {
            sSPUtil = new HDSPUtil(spName);
        } else {
            // The instance is replaced only when the requested name differs from the recorded one.
            if (!spName.equals(mCurSPName)) {
                sSPUtil = new HDSPUtil(spName);
            }
        }
    }

    /**
     * resId : 资源id
     */
    public HDSPUtil put(int resId, Object object) {
        // Resolves the key through the stored context, so init must have run.
        return put(mContext.getString(resId), object);
    }

    /**
     * The runtime type of the value picks the editor method. Any other type is stored as its
     * toString, so a Double 1.5 becomes the string "1.5" and a Set becomes its text form. Unlike
     * the typed putters, this does not check that the editor exists.
     */
    public HDSPUtil put(String key, Object object) {
        if (object instanceof String) {
            sEditor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            sEditor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            sEditor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            sEditor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            sEditor.putLong(key, (Long) object);
        } else {
            sEditor.putString(key, object.toString());
        }
        sEditor.apply();
        // Returns the singleton rather than this, so chained calls continue on the current
        // instance.
        return sSPUtil;
    }

    public Object get(int resId, Object defaultObject) {
        return get(mContext.getString(resId), defaultObject);
    }

    /**
     * The default's type picks the reader, and a default of any other type returns null. Before
     * init the typed fallback is returned instead of the given default, so get("k", 5) yields 0.
     */
    public Object get(String key, Object defaultObject) {
        if (defaultObject instanceof String) {
            return sSharedPreferences != null ? sSharedPreferences.getString(key, (String) defaultObject) : DEFAULT_STRING;
        } else if (defaultObject instanceof Integer) {
            return sSharedPreferences != null ? sSharedPreferences.getInt(key, (Integer) defaultObject) : DEFAULT_INT;
        } else if (defaultObject instanceof Boolean) {
            return sSharedPreferences != null ? sSharedPreferences.getBoolean(key, (Boolean) defaultObject) : DEFAULT_BOOLEAN;
        } else if (defaultObject instanceof Float) {
            return sSharedPreferences != null ? sSharedPreferences.getFloat(key, (Float) defaultObject) : DEFAULT_FLOAT;
        } else if (defaultObject instanceof Long) {
            // The ternary promotes DEFAULT_INT to long, so this branch returns a Long, 0L when
            // nothing is open.
            return sSharedPreferences != null ? sSharedPreferences.getLong(key, (Long) defaultObject) : DEFAULT_INT;
        }
        return null;
    }

    /**
     * A missing editor makes this a silent no-op; returning this keeps chains working either way.
     */
    public HDSPUtil putInt(String key, int value) {
        if (sEditor != null) {
            sEditor.putInt(key, value).apply();
        }
        return this;
    }

    public HDSPUtil putInt(int resId, int value) {
        // Both the editor and the context are required: the context to resolve the key, the editor
        // to write.
        if (sEditor != null && mContext != null) {
            return putInt(mContext.getString(resId), value);
        }
        return this;
    }

    public int getInt(int resId) {
        if (mContext != null) {
            return getInt(mContext.getString(resId));
        }
        return DEFAULT_INT;
    }

    public int getInt(int resId, int deflautValue) {
        if (mContext != null) {
            return getInt(mContext.getString(resId), deflautValue);
        }
        return DEFAULT_INT;
    }

    /**
     * Returns 0 until a context is set; otherwise it reads with 0 as the default.
     */
    public int getInt(String key) {
        if (mContext != null) {
            return getInt(key, DEFAULT_INT);
        }
        return DEFAULT_INT;
    }

    /**
     * Before init this returns 0, not deflautValue, so getInt("a", 7) gives 0.
     */
    public int getInt(String key, int deflautValue) {
        if (sSharedPreferences != null) {
            return sSharedPreferences.getInt(key, deflautValue);
        }
        return DEFAULT_INT;
    }

    public HDSPUtil putFloat(int resId, float value) {
        if (mContext != null) {
            return putFloat(mContext.getString(resId), value);
        }
        return this;
    }

    /**
     * Writes only when init has created the editor.
     */
    public HDSPUtil putFloat(String key, float value) {
        if (sEditor != null) {
            sEditor.putFloat(key, value).apply();
        }
        return this;
    }

    public float getFloat(String key) {
        return getFloat(key, DEFAULT_FLOAT);
    }

    /**
     * Falls back to 0.0f, not deflautValue, when nothing is open.
     */
    public float getFloat(String key, float deflautValue) {
        if (sSharedPreferences != null) {
            return sSharedPreferences.getFloat(key, deflautValue);
        }
        return DEFAULT_FLOAT;
    }

    public float getFloat(int resId) {
        if (mContext != null) {
            return getFloat(mContext.getString(resId));
        }
        return DEFAULT_FLOAT;
    }

    public float getFloat(int resId, float deflautValue) {
        if (mContext != null) {
            return getFloat(mContext.getString(resId), deflautValue);
        }
        return DEFAULT_FLOAT;
    }

    public HDSPUtil putLong(int resId, long value) {
        if (mContext != null) {
            return putLong(mContext.getString(resId), value);
        }
        return this;
    }

    public HDSPUtil putLong(String key, long value) {
        if (sEditor != null) {
            sEditor.putLong(key, value).apply();
        }
        return this;
    }

    /**
     * DEFAULT_INT widens to 0L as the default for missing keys.
     */
    public long getLong(String key) {
        return getLong(key, DEFAULT_INT);
    }

    /**
     * Falls back to 0L, ignoring deflautValue, when nothing is open.
     */
    public long getLong(String key, long deflautValue) {
        if (sSharedPreferences != null) {
            return sSharedPreferences.getLong(key, deflautValue);
        }
        return DEFAULT_INT;
    }

    public long getLong(int resId) {
        if (mContext != null) {
            return getLong(mContext.getString(resId));
        }
        return DEFAULT_INT;
    }

    public long getLong(int resId, long deflautValue) {
        if (mContext != null) {
            return getLong(mContext.getString(resId), deflautValue);
        }
        return DEFAULT_INT;
    }

    public HDSPUtil putString(int resId, String value) {
        if (mContext != null) {
            return putString(mContext.getString(resId), value);
        }
        return this;
    }

    public HDSPUtil putString(String key, String value) {
        if (sEditor != null) {
            sEditor.putString(key, value).apply();
        }
        return this;
    }

    /**
     * Missing keys read as the empty string.
     */
    public String getString(String key) {
        return getString(key, DEFAULT_STRING);
    }

    /**
     * Falls back to the empty string, not deflautValue, when nothing is open.
     */
    public String getString(String key, String deflautValue) {
        if (sSharedPreferences != null) {
            return sSharedPreferences.getString(key, deflautValue);
        }
        return DEFAULT_STRING;
    }

    public String getString(int resId) {
        if (mContext != null) {
            return getString(mContext.getString(resId), DEFAULT_STRING);
        }
        return DEFAULT_STRING;
    }

    public String getString(int resId, String deflautValue) {
        if (mContext != null) {
            return getString(mContext.getString(resId), deflautValue);
        }
        return DEFAULT_STRING;
    }

    public HDSPUtil putBoolean(int resId, boolean value) {
        if (mContext != null) {
            return putBoolean(mContext.getString(resId), value);
        }
        return this;
    }

    /**
     * Writes only when init has created the editor.
     */
    public HDSPUtil putBoolean(String key, boolean value) {
        if (sEditor != null) {
            sEditor.putBoolean(key, value).apply();
        }
        return this;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, DEFAULT_BOOLEAN);
    }

    /**
     * Falls back to false, not deflautValue, when nothing is open.
     */
    public boolean getBoolean(String key, boolean deflautValue) {
        if (sSharedPreferences != null) {
            return sSharedPreferences.getBoolean(key, deflautValue);
        }
        return DEFAULT_BOOLEAN;
    }

    public boolean getBoolean(int resId) {
        if (mContext != null) {
            return getBoolean(mContext.getString(resId));
        }
        return DEFAULT_BOOLEAN;
    }

    public boolean getBoolean(int resId, boolean deflautValue) {
        if (mContext != null) {
            return getBoolean(mContext.getString(resId), deflautValue);
        }
        return DEFAULT_BOOLEAN;
    }

    public HDSPUtil putStringSet(int resId, Set<String> values) {
        if (mContext != null) {
            return putStringSet(mContext.getString(resId), values);
        }
        return this;
    }

    /**
     * Writes only when init has created the editor.
     */
    public HDSPUtil putStringSet(String key, Set<String> values) {
        if (sEditor != null) {
            sEditor.putStringSet(key, values).apply();
        }
        return this;
    }

    public Set<String> getStringSet(String key) {
        return getStringSet(key, DEFAULT_STRING_SET);
    }

    /**
     * Returns null, not the default set, before init, so callers must handle null as well as the
     * empty set.
     */
    public Set<String> getStringSet(String key, Set<String> deflautValues) {
        if (sSharedPreferences != null) {
            return sSharedPreferences.getStringSet(key, deflautValues);
        }
        return null;
    }

    /**
     * Null without a context; otherwise missing keys give the empty default set.
     */
    public Set<String> getStringSet(int resId) {
        if (mContext != null) {
            return getStringSet(mContext.getString(resId));
        }
        return null;
    }

    public Set<String> getStringSet(int resId, Set<String> deflautValues) {
        if (mContext != null) {
            return getStringSet(mContext.getString(resId), deflautValues);
        }
        return null;
    }

    /**
     * Returns false both for a missing key and before init, so the two cases cannot be told apart
     * here.
     */
    public boolean contains(String key) {
        if (sSharedPreferences != null) {
            return sSharedPreferences.contains(key);
        }
        return false;
    }

    public boolean contains(int resId) {
        if (mContext != null) {
            return contains(mContext.getString(resId));
        }
        return false;
    }

    /**
     * Null before init; otherwise the library's map of every stored entry.
     */
    public Map<String, ?> getAll() {
        if (sSharedPreferences != null) {
            return sSharedPreferences.getAll();
        }
        return null;
    }

    public HDSPUtil remove(int resId) {
        if (mContext != null) {
            return remove(mContext.getString(resId));
        }
        return this;
    }

    /**
     * Writes only when init has created the editor.
     */
    public HDSPUtil remove(String key) {
        if (sEditor != null) {
            sEditor.remove(key).apply();
        }
        return this;
    }

    /**
     * Uses commit, which writes synchronously and reports success, rather than apply; returns
     * false when no editor exists.
     */
    public boolean clear() {
        if (sEditor != null) {
            sEditor.clear();
            return sEditor.commit();
        }
        return false;
    }

    /**
     * When nothing is open but a context is set, this opens the file named by mCurSPName and
     * stores it; that call still returns null, and the next call returns the stored preferences.
     */
    public SharedPreferences getSharedPreferences() {
        if (sSharedPreferences != null) {
            return sSharedPreferences;
        }
        if (mContext != null) {
            sSharedPreferences = mContext.getSharedPreferences(mCurSPName, Context.MODE_PRIVATE);
        }
        return null;
    }
}
