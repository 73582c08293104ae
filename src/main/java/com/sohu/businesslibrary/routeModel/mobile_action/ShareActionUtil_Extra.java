/*
 * Copies eight String extras of an Intent into a ShareActionUtil: type, url, title, text, img,
 * wxShareType, wxUserName and wxPath. loadExtra gives each key to parseExtra with the field's
 * current value as the default, so missing keys leave their fields as they were. parseExtra can
 * parse a String into a boxed primitive, but every call here requests String.class, so stored
 * values come back unchanged. ShareActionUtil.serve relies on this running first, through
 * Actions.inject.
 */
package com.sohu.businesslibrary.routeModel.mobile_action;

import android.content.Intent;
import android.os.Bundle;

import com.sohu.action_core.template.IExtra;

public class ShareActionUtil_Extra implements IExtra {

    @SuppressWarnings("unchecked")
    @Override
    public void loadExtra(Object target, Intent intent) {
        // May be null; each parseExtra call then catches its own NullPointerException.
        Bundle extras = intent.getExtras();
        // A wrong target type throws ClassCastException here, not inside parseExtra's try.
        ShareActionUtil service = (ShareActionUtil) target;
        service.type = parseExtra(extras, "type", service.type, String.class);
        service.url = parseExtra(extras, "url", service.url, String.class);
        service.title = parseExtra(extras, "title", service.title, String.class);
        service.text = parseExtra(extras, "text", service.text, String.class);
        service.img = parseExtra(extras, "img", service.img, String.class);
        // Only emptiness of this value matters to ShareActionUtil, which switches to mini-program
        // sharing when it is non-empty.
        service.wxShareType = parseExtra(extras, "wxShareType", service.wxShareType, String.class);
        service.wxUserName = parseExtra(extras, "wxUserName", service.wxUserName, String.class);
        service.wxPath = parseExtra(extras, "wxPath", service.wxPath, String.class);
    }

    @SuppressWarnings("unchecked")
    private <T> T parseExtra(Bundle extras, String extraKey, T extraDefault, Class<T> tClass) {
        Object tempData = null;
        try {
            tempData = extras.get(extraKey);
            // A missing key or a null value keeps the default, so only keys actually present
            // overwrite fields.
            if (tempData == null) {
                return extraDefault;
            }

            // This block is skipped for String.class. For other classes, "12" would become Integer
            // 12, and a Boolean target accepts only "true" ignoring case, with anything else
            // giving false.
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
            // The exception is only printed; the return below gives tempData, which is null if
            // extras.get failed.
            e.printStackTrace();
        }

        return (T) tempData;
    }
}
