/*
 * Copies values from an Intent's extras onto an ArticleDetailActivity's fields, converting String
 * extras into the field's type where needed. loadExtra passes each field's current value as the
 * default, so a field with no matching extra keeps the value it already had.
 */
package com.sohu.businesslibrary.articleDetailModel;

import android.content.Intent;
import android.os.Bundle;

import com.sohu.action_core.template.IExtra;

public class ArticleDetailActivity_Extra implements IExtra {
    /**
     * A String extra is parsed into the requested type, e.g. "3" for int.class becomes 3.
     * Boolean.parseBoolean yields true only for "true", ignoring case. If parsing fails, or the
     * string is empty for char, the exception is printed and def is returned.
     */
    private <T> T parseExtra(Bundle extra, String key, T def, Class<T> clazz) {
        Object data = null;
        try {
            // If the Intent carried no extras, extra is null and this call throws inside the try,
            // so every field falls back to its default.
            data = extra.get(key);
            if (data == null) return def;
            // A value that is already of a non-String type is returned without conversion. A
            // String is parsed only when a non-String type is requested.
            if ((data instanceof String) && !String.class.equals(clazz)) {
                String dataStr = (String) data;
                if (Integer.class.equals(clazz) || int.class.equals(clazz)) {
                    data = Integer.parseInt(dataStr);
                } else if (Long.class.equals(clazz) || long.class.equals(clazz)) {
                    data = Long.parseLong(dataStr);
                } else if (Short.class.equals(clazz) || short.class.equals(clazz)) {
                    data = Short.parseShort(dataStr);
                } else if (Double.class.equals(clazz) || double.class.equals(clazz)) {
                    data = Double.parseDouble(dataStr);
                } else if (Float.class.equals(clazz) || float.class.equals(clazz)) {
                    data = Float.parseFloat(dataStr);
                } else if (Boolean.class.equals(clazz) || boolean.class.equals(clazz)) {
                    data = Boolean.parseBoolean(dataStr);
                } else if (Byte.class.equals(clazz) || byte.class.equals(clazz)) {
                    data = Byte.parseByte(dataStr);
                } else if (Character.class.equals(clazz) || char.class.equals(clazz)) {
                    data = dataStr.charAt(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return def;
        }
        return (T) data;
    }
    @Override
    public void loadExtra(Object target, Intent intent) {
        Bundle extra = intent.getExtras();
        ArticleDetailActivity substitute = (ArticleDetailActivity) target;
        // Each key is read in its own call, so a failed parse resets only that one field to its
        // current value and leaves the others alone.
        substitute.code = parseExtra(extra, "code", substitute.code, String.class);
        substitute.source = parseExtra(extra, "source", substitute.source, String.class);
        // from is requested as int, so a String extra "2" becomes 2, while an unparsable string
        // leaves the field unchanged.
        substitute.from = parseExtra(extra, "from", substitute.from, int.class);
        substitute.route_spm = parseExtra(extra, "route_spm", substitute.route_spm, String.class);
    }
}
