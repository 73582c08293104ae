/*
 * A VolleyError subtype; the response constructor keeps the NetworkResponse, while the empty and
 * cause constructors leave it null.
 */
package com.sohu.mptv.ad.sdk.module.tool.volley;

import app.net.request.NetworkResponse;

public class ParseError extends VolleyError {

	public ParseError() {
		super();
	}

	public ParseError(NetworkResponse response) {
		super(response);
	}

	public ParseError(Throwable cause) {
		super(cause);
	}

}
