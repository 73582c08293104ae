/*
 * Provides one tracking event's tracking URL, ad URL and tracking type.
 */
package com.sohu.app.ads.sdk.iterface;

import com.sohu.newsscadsdk.tracking.st.expose.Plugin_VastTag;

public interface ITrackingEvent {
   String getTrackingUrl();
   String getAdUrl();
   Plugin_VastTag getTrackingType();
}
