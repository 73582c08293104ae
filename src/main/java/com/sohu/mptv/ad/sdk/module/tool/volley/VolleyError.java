/*
 * Base exception for the request errors, carrying an optional NetworkResponse and a network
 * duration in milliseconds that callers set after construction.
 */
package com.sohu.mptv.ad.sdk.module.tool.volley;

import app.net.request.NetworkResponse;

public class VolleyError extends Exception {

	public NetworkResponse networkResponse;

	/**
	 * Stays 0 until setNetworkTimeMs is called, because no constructor sets it.
	 */
	public long networkTimeMs;

	public VolleyError() {
		networkResponse = null;
	}

	public void setNetworkTimeMs(long networkTimeMs) {
		this.networkTimeMs = networkTimeMs;
	}

	public long getNetworkTimeMs() {
		return networkTimeMs;
	}

	/**
	 * The only constructor that keeps a response; it passes nothing to Exception, so getMessage
	 * and getCause return null.
	 */
	public VolleyError(NetworkResponse response) {
		this.networkResponse = response;
	}

	public VolleyError(String exceptionMessage) {
		super(exceptionMessage);
		this.networkResponse = null;
	}

	public VolleyError(String exceptionMessage, Throwable reason) {
		super(exceptionMessage, reason);
		this.networkResponse = null;
	}

	public VolleyError(Throwable cause) {
		super(cause);
		this.networkResponse = null;
	}
}
