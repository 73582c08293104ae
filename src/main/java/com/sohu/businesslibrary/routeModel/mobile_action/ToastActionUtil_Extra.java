/*
 * Fills the type, text and number fields of a ToastActionUtil from Intent extras. type and number
 * are requested as int.class, so a String extra such as "2" is parsed with Integer.parseInt and
 * boxed. Unlike the other loaders, parseExtra here returns the caller's default after any
 * exception. A null bundle or an unparsable number therefore leaves the field at its current
 * value.
 */
package com.sohu.businesslibrary.routeModel.mobile_action;

import android.content.Intent;
import android.os.Bundle;

import com.sohu.action_core.template.IExtra;

public class ToastActionUtil_Extra implements IExtra {

    @SuppressWarnings("unchecked")
    @Override
    public void loadExtra(Object target, Intent intent) {
        // Null when there are no extras; the NullPointerException from extras.get is caught and
        // the defaults are kept.
        Bundle extras = intent.getExtras();
        ToastActionUtil service = (ToastActionUtil) target;
        // The int field is boxed to Integer as the default and unboxed on assignment. A stored
        // Integer 2 passes through, and a String "2" is parsed to 2.
        service.type = parseExtra(extras, "type", service.type, int.class);
        service.text = parseExtra(extras, "text", service.text, String.class);
        service.number = parseExtra(extras, "number", service.number, int.class);
    }

    @SuppressWarnings("unchecked")
    private <T> T parseExtra(Bundle extras, String extraKey, T extraDefault, Class<T> tClass) {
        Object tempData = null;
        try {
            tempData = extras.get(extraKey);
            if (tempData == null) {
                return extraDefault;
            }

            // Extras stored as a type other than String skip conversion and are returned as
            // stored, so their runtime class must match the field.
            if (tempData instanceof String && !String.class.equals(tClass)) {
                // 如果源类型是 String，需要转为调用参数类型

                String tempDataStr = (String) tempData;

                // int.class matches the primitive branch. "x" or "1.5" throws
                // NumberFormatException, which the catch below turns into extraDefault.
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
            e.printStackTrace();
        }

        // Reached after any caught exception, e.g. number "abc" keeps number at its previous
        // value, 0 on a fresh instance.
        return extraDefault;
    }
}
