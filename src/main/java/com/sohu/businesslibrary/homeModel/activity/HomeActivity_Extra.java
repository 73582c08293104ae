/*
 * Copies Intent extras into a HomeActivity's fields. loadExtra takes the Intent's Bundle and, for
 * each of five keys, calls parseExtra. parseExtra returns the stored value, or the field's current
 * value when the key is absent. It turns string values into the requested numeric, boolean or char
 * type, so "42" read as Integer.class becomes 42.
 */
package com.sohu.businesslibrary.homeModel.activity;

import android.content.Intent;
import android.os.Bundle;

import com.sohu.action_core.template.IExtra;

public class HomeActivity_Extra implements IExtra {

  /**
   * Only the lookup and parsing sit inside the try. If bundle is null, bundle.get throws and is
   * caught, value stays null, and null is returned rather than defaultValue.
   */
  private  <T> T parseExtra(Bundle bundle, String name, T defaultValue, Class<T> clazz) {
    Object value = null;
    try {
      value = bundle.get(name);
      if (value == null) {
        return defaultValue;
      }
      // Values that are not strings, and any value when the target is String, are returned as
      // stored with no conversion.
      if (value instanceof String && !String.class.equals(clazz)) {
        String sValue = (String) value;
        if (Integer.class.equals(clazz) || int.class.equals(clazz)) {
          value = Integer.parseInt(sValue);
        } else if (Long.class.equals(clazz) || long.class.equals(clazz)) {
          value = Long.parseLong(sValue);
        } else if (Short.class.equals(clazz) || short.class.equals(clazz)) {
          value = Short.parseShort(sValue);
        } else if (Double.class.equals(clazz) || double.class.equals(clazz)) {
          value = Double.parseDouble(sValue);
        } else if (Float.class.equals(clazz) || float.class.equals(clazz)) {
          value = Float.parseFloat(sValue);
        } else if (Boolean.class.equals(clazz) || boolean.class.equals(clazz)) {
          value = Boolean.parseBoolean(sValue);
        } else if (Byte.class.equals(clazz) || byte.class.equals(clazz)) {
          value = Byte.parseByte(sValue);
        } else if (Character.class.equals(clazz) || char.class.equals(clazz)) {
          // Takes only the first character, so "yes" gives 'y'. An empty string throws, and that
          // is caught below.
          value = sValue.charAt(0);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return (T) value;
  }



  @Override
  public void loadExtra(Object target, Intent intent) {
    // getExtras may return null when the Intent carries no extras. Each parseExtra call then
    // returns null, so all five fields end up null.
    Bundle bundle = intent.getExtras();
    HomeActivity homeActivity = (HomeActivity) target;
    // Passing the field itself as the default keeps its existing value when the key is missing.
    // All five keys are read as String.
    homeActivity.tab = parseExtra(bundle, "tab", homeActivity.tab, String.class);
    homeActivity.refresh = parseExtra(bundle, "refresh", homeActivity.refresh, String.class);
    homeActivity.code = parseExtra(bundle, "code", homeActivity.code, String.class);
    homeActivity.source = parseExtra(bundle, "source", homeActivity.source, String.class);
    homeActivity.name = parseExtra(bundle, "name", homeActivity.name, String.class);
  }
}
