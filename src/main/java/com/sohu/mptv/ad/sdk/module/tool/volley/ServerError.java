/*
 * A VolleyError subtype with only empty and response constructors, so it can never carry a cause.
 */
package com.sohu.mptv.ad.sdk.module.tool.volley;

import app.net.request.NetworkResponse;

public class ServerError extends VolleyError {

	public ServerError(NetworkResponse networkResponse) {
		super(networkResponse);
	}

	public ServerError() {
		super();
	}

}
