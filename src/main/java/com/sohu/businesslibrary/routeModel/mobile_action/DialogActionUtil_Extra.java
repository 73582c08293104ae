/*
 * Copies twelve request parameters onto a DialogActionUtil. loadExtra reads the Intent's extras
 * once and assigns each field through parseExtra, passing the field's current value as the
 * fallback, so a missing key leaves that field unchanged. Every key is read as String, so
 * parseExtra's numeric and boolean conversions never run here. taskId and subTaskId stay text
 * until DialogActionUtil converts them.
 */
package com.sohu.businesslibrary.routeModel.mobile_action;

import android.content.Intent;
import android.os.Bundle;

import com.sohu.action_core.template.IExtra;

public class DialogActionUtil_Extra implements IExtra {
    @SuppressWarnings("unchecked")
    private <T> T parseExtra(Bundle inputParam, String key, T defaultValue, Class<T> valueType) {
        Object value = null;
        try {
            // 首先从参数中取值
            value = inputParam.get(key);
            if (value == null) {
                return defaultValue;
            }
            // 如果参数是String类型，且需要反序列化成其他类型
            if (value instanceof String && !String.class.equals(valueType)) {
                String valueStr = (String) value;
                // 数字类型
                if (Integer.class.equals(valueType) || int.class.equals(valueType)) {
                    value = Integer.parseInt(valueStr);
                } else if (Long.class.equals(valueType) || long.class.equals(valueType)) {
                    value = Long.parseLong(valueStr);
                } else if (Short.class.equals(valueType) || short.class.equals(valueType)) {
                    value = Short.parseShort(valueStr);
                } else if (Double.class.equals(valueType) || double.class.equals(valueType)) {
                    value = Double.parseDouble(valueStr);
                } else if (Float.class.equals(valueType) || float.class.equals(valueType)) {
                    value = Float.parseFloat(valueStr);
                } else if (Boolean.class.equals(valueType) || boolean.class.equals(valueType)) {
                    value = Boolean.parseBoolean(valueStr);
                } else if (Byte.class.equals(valueType) || byte.class.equals(valueType)) {
                    value = Byte.parseByte(valueStr);
                } else if (Character.class.equals(valueType) || char.class.equals(valueType)) {
                    value = valueStr.charAt(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) value;
    }

    @Override
    public void loadExtra(Object instance, Intent intent) {
        // getExtras can return null. In that case each parseExtra call below throws inside its try
        // and returns null, so every field is set to null whatever it held before.
        Bundle inputParam = intent.getExtras();
        DialogActionUtil instanceNull = (DialogActionUtil) instance;
        // The keys are literal strings, so each one must match the parameter name the caller
        // sends; renaming a field leaves its key unchanged.
        instanceNull.type = parseExtra(inputParam, "type", instanceNull.type, String.class);
        instanceNull.title = parseExtra(inputParam, "title", instanceNull.title, String.class);
        instanceNull.subTitle = parseExtra(inputParam, "subTitle", instanceNull.subTitle, String.class);
        instanceNull.content = parseExtra(inputParam, "content", instanceNull.content, String.class);
        instanceNull.timeText = parseExtra(inputParam, "timeText", instanceNull.timeText, String.class);
        instanceNull.rule = parseExtra(inputParam, "rule", instanceNull.rule, String.class);
        instanceNull.btText = parseExtra(inputParam, "btText", instanceNull.btText, String.class);
        instanceNull.btAction = parseExtra(inputParam, "btAction", instanceNull.btAction, String.class);
        instanceNull.taskId = parseExtra(inputParam, "taskId", instanceNull.taskId, String.class);
        instanceNull.subTaskId = parseExtra(inputParam, "subTaskId", instanceNull.subTaskId, String.class);
        instanceNull.signed = parseExtra(inputParam, "signed", instanceNull.signed, String.class);
        instanceNull.canClose = parseExtra(inputParam, "canClose", instanceNull.canClose, String.class);
    }
}
