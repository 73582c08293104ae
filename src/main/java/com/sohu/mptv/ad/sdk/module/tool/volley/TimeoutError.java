/*
 * A VolleyError subtype with only an empty constructor, so it carries no message, cause or
 * response.
 */
package com.sohu.mptv.ad.sdk.module.tool.volley;

public class TimeoutError extends VolleyError {

	public TimeoutError() {
		super();
	}

}
