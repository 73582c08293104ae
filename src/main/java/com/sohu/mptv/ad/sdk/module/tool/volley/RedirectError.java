/*
 * A VolleyError subtype; the response constructor keeps the NetworkResponse, while the empty and
 * cause constructors leave it null.
 */
package com.sohu.mptv.ad.sdk.module.tool.volley;

import app.net.request.NetworkResponse;

public class RedirectError extends VolleyError {

	public RedirectError() {
		super();
	}

	public RedirectError(Throwable cause) {
		super(cause);
	}

	public RedirectError(NetworkResponse response) {
		super(response);
	}

}
