/*
 * Copies the type extra from an intent into a PrivacyPolicyActionUtil. It accepts either a native
 * value or a string to be parsed, and keeps the field's current value when the extra is absent.
 */
package com.sohu.privacypolicylibrary;

import android.content.Intent;
import android.os.Bundle;

import com.sohu.action_core.template.IExtra;

public class PrivacyPolicyActionUtil_Extra implements IExtra {
    @Override
    public void loadExtra(Object target, Intent intent) {

        // getExtras returns null when the intent has no extras; parseExtra then catches the failed
        // read and keeps the default.
        Bundle mBundle = intent.getExtras();
        PrivacyPolicyActionUtil mHelper = (PrivacyPolicyActionUtil) target;

        // The current type is the fallback.
        mHelper.type = parseExtra(mBundle, "type", mHelper.type, int.class);
    }

    @SuppressWarnings("unchecked")
    private <T> T parseExtra(Bundle mBundle, String method, T field, Class<T> clazz) {
        Object param = null;

        try {
            param = mBundle.get(method);
        } catch (Exception e) {
            e.printStackTrace();
            return field;
        }

        try {
            // An absent key keeps the default.
            if (param == null) {
                return field;
            } else if (param instanceof String && !String.class.equals(clazz)) {
                String temp = (String) param;

                if (Integer.class.equals(clazz) || int.class.equals(clazz)) {
                    param = Integer.parseInt(temp);
                } else if (Long.class.equals(clazz) || long.class.equals(clazz)) {
                    param = Long.parseLong(temp);
                } else if (Short.class.equals(clazz) || short.class.equals(clazz)) {
                    param = Short.parseShort(temp);
                } else if (Double.class.equals(clazz) || double.class.equals(clazz)) {
                    param = Double.parseDouble(temp);
                } else if (Float.class.equals(clazz) || float.class.equals(clazz)) {
                    param = Float.parseFloat(temp);
                } else if (Boolean.class.equals(clazz) || boolean.class.equals(clazz)) {
                    // parseBoolean ignores case and yields false for any text other than "true".
                    param = Boolean.parseBoolean(temp);
                } else if (Byte.class.equals(clazz) || byte.class.equals(clazz)) {
                    param = Byte.parseByte(temp);
                } else if (Character.class.equals(clazz) || char.class.equals(clazz)) {
                    param = temp.charAt(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Non-string values are returned as stored, through an unchecked cast.
        return (null == param ? field : (T) param);
    }
}
