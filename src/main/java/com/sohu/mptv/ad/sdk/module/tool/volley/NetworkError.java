/*
 * A VolleyError subtype that can be built empty, from a cause or from a NetworkResponse;
 * NoConnectionError extends it, so catching this type also catches that one.
 */
package com.sohu.mptv.ad.sdk.module.tool.volley;

import app.net.request.NetworkResponse;

public class NetworkError extends VolleyError {

	public NetworkError() {
		super();
	}

	public NetworkError(Throwable cause) {
		super(cause);
	}

	public NetworkError(NetworkResponse response) {
		super(response);
	}

}
