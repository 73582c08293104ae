/*
 * Kinds of tracking event: an impression (expose) or a click.
 */
package com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st;

public enum TrackingType {
	
    /**
     * 曝光
     */
    EXPOSE,
    
    /**
     * 点击
     */
    CLICK

}
