/*
 * Holds the binding-variable id constant; ALL is id zero.
 */
package com.sohu.commonlibrary;

public class BR {
  public static final int ALL = 0;
}
