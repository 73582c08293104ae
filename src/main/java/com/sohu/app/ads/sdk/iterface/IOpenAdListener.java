/*
 * Reports the outcome of an open ad: loaded, move on, or empty.
 */
package com.sohu.app.ads.sdk.iterface;

public interface IOpenAdListener {
	void onLoadedAd();
	void onNext();
	void onEmptyAd();
}
