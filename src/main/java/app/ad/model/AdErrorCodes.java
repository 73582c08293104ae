/*
 * Negative failure codes that the request code passes to AdLoadListener.onAdsFailure.
 */
package app.ad.model;

public interface AdErrorCodes {
    int ERROR_PARSE = -100;
    int ERROR_NULL_RESPONSE = -101;
    int ERROR_NETWORK = -102;
    int ERROR_REQUEST = -103;
}
