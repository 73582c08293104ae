package com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose;

/**
 * Whose monitor a tracking URL belongs to; stored by name with each tracking entry.
 */
public enum Plugin_VastTag {
    SOHUSDK,
    ADMASTER,
    MIAOZHEN,
    VAST_IMPRESSION,
    VAST_NULL,
    REPORT_TIMEOUT
}
