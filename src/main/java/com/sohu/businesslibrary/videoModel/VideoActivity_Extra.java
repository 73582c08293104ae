/*
 * Copies intent extras into a VideoActivity's fields and converts string extras to the field's
 * type when needed. loadExtra reads the keys code, from and route_spm. Each read goes through
 * parseExtra, which returns the field's current value when the key is absent or a string fails to
 * parse.
 */
package com.sohu.businesslibrary.videoModel;

import android.content.Intent;
import android.os.Bundle;

import com.sohu.action_core.template.IExtra;

public class VideoActivity_Extra implements IExtra {
    /**
     * Returns the extra stored under key, parsed from a string when clazz is a boxed or primitive
     * number, boolean, byte or char type; for any other clazz the stored object is returned as is.
     */
    private <T> T parseExtra(Bundle extras, String key, T defaultValue, Class<T> clazz) {
        try {
            Object obj = extras.get(key);

            // 如果extras中不存在对应的Key，则直接返回默认值
            if (obj == null)
                return defaultValue;

            // Only string values bound for a non-String type are converted, so "42" read as
            // int.class becomes Integer 42, while a stored Integer passes straight to the cast.
            if (obj instanceof String && !String.class.equals(clazz)) {
                String temp = (String) obj;
                if (Integer.class.equals(clazz) || int.class.equals(clazz)) {
                    obj = Integer.parseInt(temp);
                } else if (Long.class.equals(clazz) || long.class.equals(clazz)) {
                    obj = Long.parseLong(temp);
                } else if (Short.class.equals(clazz) || short.class.equals(clazz)) {
                    obj = Short.parseShort(temp);
                } else if (Double.class.equals(clazz) || double.class.equals(clazz)) {
                    obj = Double.parseDouble(temp);
                }else if (Float.class.equals(clazz) || float.class.equals(clazz)) {
                    obj = Float.parseFloat(temp);
                }else if (Boolean.class.equals(clazz) || boolean.class.equals(clazz)) {
                    obj = Boolean.parseBoolean(temp);
                }else if (Byte.class.equals(clazz) || byte.class.equals(clazz)) {
                    obj = Byte.parseByte(temp);
                } else if (Character.class.equals(clazz) || char.class.equals(clazz)) {
                    // An empty string throws here, so it falls to the catch and the default.
                    obj = temp.charAt(0);
                }
            }

            return (T) obj;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    @Override
    public void loadExtra(Object object, Intent intent) {
        Bundle extras = intent.getExtras();
        VideoActivity t = (VideoActivity) object;
        // Each field's current value is its default, so a missing key leaves the field as the
        // activity already had it.
        t.code = parseExtra(extras, "code", t.code, String.class);
        t.from = parseExtra(extras, "from", t.from, int.class);
        t.route_spm = parseExtra(extras, "route_spm", t.route_spm, String.class);
    }
}
