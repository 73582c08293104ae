/*
 * Rule identified by id and pt that carries an integer flags value.
 */
package com.sohu.mptv.ad.sdk.module.model;

public interface ProtectRule {
    String getId();

    String getPt();

    int getFlags();
}
