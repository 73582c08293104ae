/*
 * Contract for a component whose activation depends on a runtime switch, read through isEnabled.
 */
package com.sohu.businesslibrary.commonLib.switchproxy;

public interface SwitchProxy {

    boolean isEnabled();

}
