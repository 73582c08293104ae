/*
 * Writes and reads private SharedPreferences entries, where key names the file and name names the
 * entry. putPref stores a String, Integer, Boolean or Long with the matching put method and saves
 * with commit; getPref reads a string with the caller's default. Failures are logged with TAG and
 * swallowed.
 */
package app.ad.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    public static final String TAG;

    /**
     * Preference
     */
    public final static String PREF_NAME = "SWITCH";

    /**
     * OAId
     */
    public final static String OAID_KEY = "key_oaid";

    static {
        TAG = "z";
    }

    /**
     * 存储Preference
     */
    public static void putPref(Context context, String key, String name, Object value) {

        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(key, Activity.MODE_PRIVATE).edit();
            if (value instanceof String) {
                editor.putString(name, (String) value);
            }
            if (value instanceof Integer) {
                editor.putInt(name, (Integer) value);
            }
            if (value instanceof Boolean) {
                editor.putBoolean(name, (Boolean) value);
            }
            if (value instanceof Long) {
                editor.putLong(name, (Long) value);
            }
            // commit writes synchronously on the calling thread; a Float or other type matches no
            // branch, so nothing new is saved.
            editor.commit();
        } catch (Exception e) {
            Logger2.error(TAG, e);
        }
    }

    /**
     * 读取Preference
     */
    public static String getPref(Context context, String key, String name, String value) {
        try {
            SharedPreferences sp = context.getSharedPreferences(key, Activity.MODE_PRIVATE);
            // A non-string value stored under name makes getString throw ClassCastException, which
            // ends in the "" below.
            String helperQuery = sp.getString(name, value);
            return helperQuery;
        } catch (Exception e) {
            Logger2.error(TAG, e);
        }
        // On failure the caller's default is not returned, only "".
        return "";
    }

}
