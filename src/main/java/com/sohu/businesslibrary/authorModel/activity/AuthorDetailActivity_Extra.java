/*
 * Copies the "authorid" extra from an intent into AuthorDetailActivity.authorid, converting a
 * string value to the field's type when they differ.
 */
package com.sohu.businesslibrary.authorModel.activity;

import android.content.Intent;
import android.os.Bundle;

import com.sohu.action_core.template.IExtra;

public class AuthorDetailActivity_Extra implements IExtra {
    @Override
    public void loadExtra(Object target, Intent intent) {
        Bundle bundle = intent.getExtras();
        AuthorDetailActivity t = (AuthorDetailActivity) target;
        // When the key is absent, the field keeps its current value.
        t.authorid = (String) parseExtra(bundle, "authorid", t.authorid, String.class);
    }

    /**
     * Returns the default when the key is missing. A string value is parsed only when the
     * requested class is another type: "42" with Integer.class gives 42, and a char takes the
     * first character. Exceptions are printed and not rethrown.
     */
    private <T> T parseExtra(Bundle bundle, String name, T defaultValue, Class<T> clazz) {
        Object object = null;
        try {
            object = bundle.get(name);
            if (object == null)
                return defaultValue;
            if ((object instanceof String) && !(String.class).equals(clazz)) {
                if ((Integer.class).equals(clazz) || (int.class).equals(clazz)) {
                    object = Integer.parseInt((String) object);
                } else if ((Long.class).equals(clazz) || (long.class).equals(clazz)) {
                    object = Long.parseLong((String) object);
                } else if ((Short.class).equals(clazz) || (short.class).equals(clazz)) {
                    object = Short.parseShort((String) object);
                } else if ((Double.class).equals(clazz) || (double.class).equals(clazz)) {
                    object = Double.parseDouble((String) object);
                } else if ((Float.class).equals(clazz) || (float.class).equals(clazz)) {
                    object = Float.parseFloat((String) object);
                } else if ((Boolean.class).equals(clazz) || (boolean.class).equals(clazz)) {
                    object = Boolean.parseBoolean((String) object);
                } else if ((Byte.class).equals(clazz) || (byte.class).equals(clazz)) {
                    object = Byte.parseByte((String) object);
                } else if ((Character.class).equals(clazz) || (char.class).equals(clazz)) {
                    object = ((String) object).charAt(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) object;
    }
}
