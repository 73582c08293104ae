/*
 * Limit rule keyed by id and pt: a maximum count and duration.
 */
package com.sohu.mptv.ad.sdk.module.model;

public interface LengthRule {
    String getId();

    String getPt();

    int getMaxCount();

    int getMaxDuration();
}
