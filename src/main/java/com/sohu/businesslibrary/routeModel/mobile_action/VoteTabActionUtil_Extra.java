/*
 * Copies the "name" extra of an Intent into VoteTabActionUtil.name. loadExtra calls parseExtra
 * with the field's current value as the fallback, so the field is replaced only when the key holds
 * a non-null value. The String.class request means parseExtra's conversion to numeric, boolean or
 * char types is not used for this field.
 */
package com.sohu.businesslibrary.routeModel.mobile_action;

import android.content.Intent;
import android.os.Bundle;

import com.sohu.action_core.template.IExtra;

public class VoteTabActionUtil_Extra implements IExtra {

    @SuppressWarnings("unchecked")
    @Override
    public void loadExtra(Object target, Intent intent) {
        // getExtras returns null for an intent without extras; parseExtra then catches the
        // NullPointerException.
        Bundle extras = intent.getExtras();
        // The cast happens before any try, so a target of the wrong type throws ClassCastException
        // from loadExtra.
        VoteTabActionUtil service = (VoteTabActionUtil) target;
        service.name = parseExtra(extras, "name", service.name, String.class);
    }

    @SuppressWarnings("unchecked")
    private <T> T parseExtra(Bundle extras, String extraKey, T extraDefault, Class<T> tClass) {
        Object tempData = null;
        try {
            tempData = extras.get(extraKey);
            // A missing key or a null value returns the default, so VoteTabActionUtil.serve sees
            // the earlier name and skips the parameter when that name is empty.
            if (tempData == null) {
                return extraDefault;
            }

            // Conversion is only for String extras headed to non-String classes; this String.class
            // call returns the value unchanged.
            if (tempData instanceof String && !String.class.equals(tClass)) {
                // 如果源类型是 String，需要转为调用参数类型

                String tempDataStr = (String) tempData;

                if (Integer.class.equals(tClass) || int.class.equals(tClass)) {
                    tempData = Integer.parseInt(tempDataStr);
                } else if (Long.class.equals(tClass) || long.class.equals(tClass)) {
                    tempData = Long.parseLong(tempDataStr);
                } else if (Short.class.equals(tClass) || short.class.equals(tClass)) {
                    tempData = Short.parseShort(tempDataStr);
                } else if (Double.class.equals(tClass) || double.class.equals(tClass)) {
                    tempData = Double.parseDouble(tempDataStr);
                } else if (Float.class.equals(tClass) || float.class.equals(tClass)) {
                    tempData = Float.parseFloat(tempDataStr);
                } else if (Boolean.class.equals(tClass) || boolean.class.equals(tClass)) {
                    tempData = Boolean.parseBoolean(tempDataStr);
                } else if (Byte.class.equals(tClass) || byte.class.equals(tClass)) {
                    tempData = Byte.parseByte(tempDataStr);
                } else if (Character.class.equals(tClass) || char.class.equals(tClass)) {
                    tempData = tempDataStr.charAt(0);
                }

            }

            return (T) tempData;
        } catch (Exception e) {
            // The stack trace is printed and tempData is returned, null when the failure came from
            // extras.get.
            e.printStackTrace();
        }

        return (T) tempData;
    }
}
