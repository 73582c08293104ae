/*
 * Per-ad display flags, countdown and display type, plus a ProtectRule whose subtype the caller
 * picks through a generic.
 */
package com.sohu.mptv.ad.sdk.module.model;

public interface Extension {

    boolean isFullScreen();

    boolean isExcluded();

    <T extends ProtectRule> T getProtectRule();

    boolean isSupportDeeplink();

    boolean isSupportUnion();

    boolean isUnion();

    boolean isShowAdHardFlag();

    int getCountDown();

    int getDisplayType();
}
