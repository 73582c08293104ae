/*
 * An unchecked exception with no message or fields; ToutiaoConfig.init names it in its throws
 * clause.
 */
package com.sohu.mptv.ad.sdk.module.toutiao;

public class ToutiaoException extends RuntimeException {
}
