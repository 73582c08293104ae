package com.sohu.action_core.utils;

import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

public class Utils {

    /**
     * 把结果 map 写入 intent 的 extras; 既不是字符串、数字、布尔也不可序列化的值按字符串写入
     */
    public static void convert2Intent(Map<String, ?> data, Intent intent) {
        if (data == null || intent == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : data.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                continue;
            }
            if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
            } else if (value instanceof Double) {
                intent.putExtra(key, (Double) value);
            } else if (value instanceof Float) {
                intent.putExtra(key, (Float) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(key, (Serializable) value);
            } else {
                intent.putExtra(key, String.valueOf(value));
            }
        }
    }
}
