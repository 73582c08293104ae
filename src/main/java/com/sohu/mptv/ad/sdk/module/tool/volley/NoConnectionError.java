/*
 * A NetworkError subtype with no NetworkResponse constructor, so its networkResponse always stays
 * null.
 */
package com.sohu.mptv.ad.sdk.module.tool.volley;

public class NoConnectionError extends NetworkError {

	public NoConnectionError() {
		super();
	}

	public NoConnectionError(Throwable cause) {
		super(cause);
	}

}
