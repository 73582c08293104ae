/*
 * Adapts MRAID web-view callbacks for the pause ad owned by the enclosing web client. Tracking
 * URLs get the ad's vid and report parameters appended before the base handler fires them, and a
 * close request tears down the pause view's web content and then notifies the caller.
 */
package com.sohu.app.ads.sdk.view;

import android.content.Context;

import app.toutiao.AdLogger;
import com.sohu.app.ads.sdk.utils.MraidWebViewHandler;
import com.sohu.app.ads.sdk.utils.Utils;
import com.sohu.newsscadsdk.tracking.st.expose.Plugin_ExposeAdBoby;

class PauseView$4$1 extends MraidWebViewHandler {
                        /**
                         * Supplies both the pause view, for its vid and cleanup, and the listener
                         * that was passed to loadImage.
                         */
                        final PauseView$4 webViewClient;

                        PauseView$4$1(PauseView$4 webViewClient, Context context, Plugin_ExposeAdBoby adBody) {
                            super(context, adBody);
                            this.webViewClient = webViewClient;
                        }

                        @Override
                        public void onTrackingUrl(String url, String adId, String ropId) {
                            AdLogger.debug("pauseView mraid trackingUrl trackingUrl = " + url);
                            try {
                                // The query fragment starts without a separator, so the join below
                                // picks '?' for a bare URL and '&' when a query is already
                                // present, e.g. "t?a=1" becomes "t?a=1&vid=...".
                                String reportUrl = "vid=" + webViewClient.pauseView.vid + Utils.getReportUrl();
                                if (url.contains("?")) {
                                    super.onTrackingUrl(url + "&" + reportUrl, adId, ropId);
                                } else {
                                    super.onTrackingUrl(url + "?" + reportUrl, adId, ropId);
                                }
                            } catch (Exception e) {
                                // A null url fails in contains and lands here, so the tracking
                                // call is skipped and only logged.
                                AdLogger.error(e);
                            }
                        }

                        @Override
                        public void onClose() {
                            AdLogger.debug("pauseView mraid onClose");
                            try {
                                webViewClient.pauseView.clearViews();

                                if (webViewClient.callback != null) webViewClient.callback.onCloseClick();
                            } catch (Exception e) {
                                AdLogger.error(e);
                            }

                            // Runs even when cleanup or the callback threw, so the base handler
                            // always sees the close.
                            super.onClose();
                        }

                    }
