/*
 * Result of one report: completion, or failure with an error code.
 */
package app.ad.sdk.core.track;

public interface TrackCallback {
    void onComplete();
    void onError(String errorCode);
}
