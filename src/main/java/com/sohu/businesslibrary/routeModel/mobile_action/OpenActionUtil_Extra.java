/*
 * Fills the type, wxUserName and wxPath fields of an OpenActionUtil from the extras of an Intent.
 * loadExtra reads each key through parseExtra and passes the field's current value as the
 * fallback, so a key that is absent leaves its field unchanged. parseExtra can turn a String extra
 * into a boxed primitive when a primitive class is asked for. Every call here asks for
 * String.class, so values come back as stored.
 */
package com.sohu.businesslibrary.routeModel.mobile_action;

import android.content.Intent;
import android.os.Bundle;

import com.sohu.action_core.template.IExtra;

public class OpenActionUtil_Extra implements IExtra {

    @SuppressWarnings("unchecked")
    @Override
    public void loadExtra(Object target, Intent intent) {
        // Null when the intent carries no extras; the NullPointerException this causes is raised
        // and caught inside parseExtra.
        Bundle extras = intent.getExtras();
        // The cast sits outside parseExtra's try block, so a target of any other type throws
        // ClassCastException to the caller.
        OpenActionUtil service = (OpenActionUtil) target;
        service.type = parseExtra(extras, "type", service.type, String.class);
        service.wxUserName = parseExtra(extras, "wxUserName", service.wxUserName, String.class);
        service.wxPath = parseExtra(extras, "wxPath", service.wxPath, String.class);
    }

    @SuppressWarnings("unchecked")
    private <T> T parseExtra(Bundle extras, String extraKey, T extraDefault, Class<T> tClass) {
        Object tempData = null;
        try {
            tempData = extras.get(extraKey);
            // A missing key and an explicit null value both return the caller's default, which is
            // the field's existing value.
            if (tempData == null) {
                return extraDefault;
            }

            // The conversion runs only when a String extra must become another type; with
            // String.class this whole block is skipped.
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
            // If extras is null, extras.get fails before tempData is set, so the return below
            // yields null rather than the default.
            e.printStackTrace();
        }

        return (T) tempData;
    }
}
