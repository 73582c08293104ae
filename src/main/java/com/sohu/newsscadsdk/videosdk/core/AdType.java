/*
 * Lists the ad kinds for the video SDK; only BANNER is defined.
 */
package com.sohu.newsscadsdk.videosdk.core;

public enum AdType {
	BANNER;
}
