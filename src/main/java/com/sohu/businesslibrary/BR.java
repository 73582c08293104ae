package com.sohu.businesslibrary;

/**
 * A generated class to hold constant values for resources within your DataBinding layouts.<br>
 */
public class BR {
  /**
   * Binding id 0, which DataBinderMapperImpl maps back to "_all".
   */
  public static final int _all = 0;
}
