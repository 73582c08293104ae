/*
 * Declares the single question each feature switch answers: whether the configuration turns it on.
 */
package com.sohu.quicknews.commonLib.switchproxy;

public interface SwitchProxy {
    boolean getConfigurationSwitch();
}
