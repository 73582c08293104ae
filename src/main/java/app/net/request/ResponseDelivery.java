package app.net.request;

import com.sohu.mptv.ad.sdk.module.tool.volley.Request;
import com.sohu.mptv.ad.sdk.module.tool.volley.VolleyError;

/**
 * Interface for delivering parsed responses.
 */
public interface ResponseDelivery {

	/**
	 * 发送解析后的请求响应结果
	 */
	public void deliverResponse(Request<?> request, Response2<?> response);

	/**
	 * 发送解析后的请求响应结果，并附带一个Runnable
	 */
	public void deliverResponseThen(Request<?> request, Response2<?> response,
			Runnable runnable);

	/**
	 * Posts an error for the given request.
	 */
	public void deliverError(Request<?> request, VolleyError error);
}
