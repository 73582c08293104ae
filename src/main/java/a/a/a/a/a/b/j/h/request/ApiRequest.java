/*
 * Builds and sends an HTTP request whose raw response is turned into a typed result by a pluggable
 * ResponseParser. A Builder collects the method, URL, parser, priority, headers, params, tag,
 * timeout and retry count. Its build() first folds GET params into the URL, and then the
 * constructor copies everything and installs a retry policy. The request queue later calls
 * parseNetworkResponse, the getParams, getHeaders and getPriority overrides, and deliverResponse
 * or deliverError. Those two hand the outcome to the listener set by sendAsync and to the future
 * set by sendSync, whichever are non-null.
 */
package a.a.a.a.a.b.j.h.request;

import com.sohu.mptv.ad.sdk.module.util.DeviceUtils;
import app.net.auth.HttpHeaderParser;
import app.net.auth.RequestFuture;
import app.net.request.DefaultRetryPolicy;
import app.net.request.NetworkResponse;
import app.net.request.Response2;
import app.net.request.RetryPolicy;
import app.net.service.volley.VolleyService;

import android.os.Build;

import com.sohu.mptv.ad.sdk.module.tool.volley.AuthFailureError;
import com.sohu.mptv.ad.sdk.module.tool.volley.ParseError;
import com.sohu.mptv.ad.sdk.module.tool.volley.Request;
import com.sohu.mptv.ad.sdk.module.tool.volley.VolleyError;
import com.sohu.mptv.ad.sdk.module.util.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * 请求参数GET时放在url里，POST时放在表单body里；请求头放在http的headers里面。
 * Description: 用于实现前后端分离的网络请求. 前端负责发送必要的参数到后端，后端通过ResponseParser解析原始数据并生成一个对象<T>供前端使用
 */
public class ApiRequest<T> extends Request<T> {
	/**
	 * When this is null, parseNetworkResponse returns null instead of a success or an error
	 * response.
	 */
	public ResponseParser<T> parser;
	public Map<String, String> headers = new HashMap<String, String>();
	public Map<String, String> params = new HashMap<String, String>();
	public Priority priority;
	public int timeoutMs;
	public int retryCount;
	/**
	 * These are the Builder defaults, 4000 ms and 2 retries, which the constructor passes with the
	 * 2f multiplier into the retry policy.
	 */
	public static final int DEFAULT_TIMEOUT_MS = 4000;
	public static final int DEFAULT_RETRY_COUNT = 2;
	public static final float DEFAULT_BACKOFF_MULT = 2f;

	/**
	 * Set by sendAsync and sendSync respectively; deliverResponse and deliverError notify each one
	 * that is non-null, the listener first.
	 */
	public Listener<T> listener;
	public RequestFuture<T> future;

	/**
	 * 构造器
	 */
	public ApiRequest(final Builder<T> builder) {
		// The URL is already final here, because build() folds GET params into it before calling
		// this constructor.
		super(Builder.getMethod(builder), Builder.getUrl(builder), null);
		this.priority = Builder.getPriority(builder);
		// putAll copies the entries into this request's own maps, so adding to the Builder
		// afterwards does not change this request.
		headers.putAll(Builder.getHeaders(builder));
		params.putAll(Builder.getParams(builder));
		timeoutMs = Builder.getTimeoutMs(builder);
		retryCount = Builder.getRetryCount(builder);
		// 设置请求重试策略
		RetryPolicy policy = new DefaultRetryPolicy(timeoutMs, retryCount,
				DEFAULT_BACKOFF_MULT);
		this.setRetryPolicy(policy);

		// A null tag leaves the superclass tag as it was.
		if (Builder.getTag(builder) != null) {
			setTag(Builder.getTag(builder));
		}

		this.parser = Builder.getParser(builder);
	}

	/**
	 * 用于构建ApiRequest对象的Builder. ApiRequest必需的参数：
	 * <ul>
	 * <li>ApiRequest.Builder.Method</li>
	 * <li>ApiRequest.Builder.URL</li>
	 * <li>ApiRequest.Builder.Parser</li>
	 * </ul>
	 * 
	 * @see Builder#Builder(int, String, ResponseParser)
	 */
	public final static class Builder<T> {
		public String url;
		public int method;
		public ResponseParser<T> parser;
		public Priority priority = Priority.NORMAL;
		public Map<String, String> headers = new HashMap<String, String>();
		public Object tag;
		public Map<String, String> params = new HashMap<String, String>();
		public int timeoutMs = DEFAULT_TIMEOUT_MS;
		public int retryCount = DEFAULT_RETRY_COUNT;

		/**
		 * 设置网络请求的相关参数
		 * 
		 * @param method
		 *            {@link com.sohu.mptv.ad.sdk.module.tool.volley.Request.Method#GET} or
		 *            {@link com.sohu.mptv.ad.sdk.module.tool.volley.Request.Method#POST}
		 * @param url
		 *            请求的路径
		 * @param parser
		 *            用于解析http请求返回的结果，并将其解析为相应的对象供前端进行使用
		 */
		public Builder(int method, String url, ResponseParser<T> parser) {
			this.method = method;
			this.url = url;
			this.parser = parser;
		}

		public static int getMethod(Builder builder) {
			return builder.method;
		}

		public static String getUrl(Builder builder) {
			return builder.url;
		}

		public static Priority getPriority(Builder builder) {
			return builder.priority;
		}

		public static Map getHeaders(Builder builder) {
			return builder.headers;
		}

		public static Map getParams(Builder builder) {
			return builder.params;
		}

		public static int getTimeoutMs(Builder builder) {
			return builder.timeoutMs;
		}

		public static int getRetryCount(Builder builder) {
			return builder.retryCount;
		}

		public static Object getTag(Builder builder) {
			return builder.tag;
		}

		public static ResponseParser getParser(Builder builder) {
			return builder.parser;
		}

		/**
		 * 设置请求的优先级
		 * 
		 * @param priority
		 *            #Priority
		 */
		public Builder<T> setPriority(Priority priority) {
			this.priority = priority;
			return this;
		}

		/**
		 * 添加请求的参数，GET时添加在url中，POST时添加在表单body中
		 */
		public Builder<T> addParam(String key, String value) {
			this.params.put(key, value);
			return this;
		}

		/**
		 * 添加请求头
		 */
		public Builder<T> addHeader(String key, String value) {
			this.headers.put(key, value);
			return this;
		}

		/**
		 * 设置请求的参数，GET时设置在url中，POST时设置在表单body中
		 */
		public Builder<T> addParams(Map<String, String> params) {
			// A null or empty map is ignored; otherwise keys already present are overwritten with
			// the new values.
			if (params == null || params.isEmpty()) {
				return this;
			}
			this.params.putAll(params);
			return this;
		}

		/**
		 * 添加请求头
		 */
		public Builder<T> addHeaders(Map<String, String> headers) {
			if (headers == null || headers.isEmpty()) {
				return this;
			}
			this.headers.putAll(headers);
			return this;
		}

		/**
		 * 设置该请求的超时时间，默认为 4s.
		 * 
		 * @param timeoutMs
		 *            超时，单位为毫秒
		 */
		public Builder<T> setTimeoutMs(int timeoutMs) {
			this.timeoutMs = timeoutMs;
			return this;
		}

		/**
		 * 设置请求重试的次数，默认2次
		 * 
		 * @param retryCount
		 *            次数
		 */
		public Builder<T> setRetryCount(int retryCount) {
			this.retryCount = retryCount;
			return this;
		}

		/**
		 * 构建一个ApiRequest.
		 */
		public ApiRequest<T> build() {
			// url is replaced by its GET-extended form before the constructor reads it.
			this.url = buildUrl();
			return new ApiRequest<T>(this);
		}

		/**
		 * 设置 tag
		 */
		public Builder<T> setTag(Object tag) {
			this.tag = tag;
			return this;
		}

		/**
		 * 当 method 为 GET 时，组建 Url
		 */
		private String buildUrl() {
			// Non-GET methods keep the URL as given; their params are exposed through getParams
			// instead.
			if (method != Method.GET) {
				return url;
			}
			StringBuilder encodedParams = encodeParams(params, "UTF-8");
			// If no param has a non-null value, the URL comes back unchanged and the
			// brand-specific pairs below are not added either.
			if (encodedParams.length() <= 0) {
				return url;
			}

			// On devices whose Build.BRAND matches, two version pairs are appended after the
			// encoded params, and their values are not URL-encoded.
			if ("huawei".equalsIgnoreCase(Build.BRAND)) {
				encodedParams.append("&");
				encodedParams.append("huawei_store_version=");
				encodedParams.append(DeviceUtils
						.getHuaweiMarketVersion(Utils.getContext()));
				encodedParams.append("&");
				encodedParams.append("huawei_hms_version=");
				encodedParams.append(DeviceUtils.getHmsVersion(Utils.getContext()));
			}

			StringBuilder stringBuilder = new StringBuilder(url);

			// With params a=1, "/p?x=1" becomes "/p?x=1&a=1", "/p?" becomes "/p?a=1", and "/p"
			// becomes "/p?a=1".
			if (url.contains("?") && url.contains("=")) {
				stringBuilder.append("&");
			} else if (url.endsWith("?")) {

			} else {
				stringBuilder.append("?");
			}
			stringBuilder.append(encodedParams);
			return stringBuilder.toString();
		}

		/**
		 * 编码参数
		 *
		 * @param params
		 *            请求参数
		 * @param paramsEncoding
		 *            字符集编码
		 */
		private StringBuilder encodeParams(Map<String, String> params,
				String paramsEncoding) {
			StringBuilder encodedParams = new StringBuilder();
			// Only values are URL-encoded; keys are appended as given, and entries with a null
			// value are skipped. Pair order follows HashMap iteration order.
			for (String key : params.keySet()) {
				String value = params.get(key);
				if (null != value) {
					encodedParams.append("&");
					encodedParams.append(key);
					encodedParams.append("=");
					try {
						encodedParams.append(URLEncoder.encode(value, paramsEncoding));
					} catch (UnsupportedEncodingException uee) {
						// If the charset is rejected, the raw value is appended instead.
						uee.printStackTrace();
						encodedParams.append(value);
					}
				}
			}
			// Each pair was written with a leading '&', so the first one is dropped. For example,
			// {a="x y"} goes from "&a=x+y" to "a=x+y".
			if (encodedParams.length() > 0) {
				encodedParams.deleteCharAt(0);
			}
			return encodedParams;
		}
		
		/**
		 * Puts the same two version values into params, so they reach the URL for GET or getParams
		 * otherwise. It has to be called before build() to affect the URL.
		 */
		public Builder<T> addHuaweiParams() {
			if (Build.BRAND.equalsIgnoreCase("huawei")) {
				params.put("huawei_store_version", DeviceUtils
						.getHuaweiMarketVersion(Utils.getContext()));
				params.put("huawei_hms_version", DeviceUtils.getHmsVersion(Utils.getContext()));
			}
			return this;
		}
	}

	@Override
	public Response2<T> parseNetworkResponse(NetworkResponse response) {
		if (parser != null) {
			// Any exception thrown by the parser, checked or unchecked, becomes a ParseError
			// response; on success the cache metadata is taken from the response headers.
			try {
				return Response2.success(parser.parse(response),
						HttpHeaderParser.parseCacheHeaders(response));
			} catch (Exception e) {
				e.printStackTrace();
				return Response2.error(new ParseError(e));
			}
		}
		return null;
	}

	@Override
	public Map<String, String> getParams() throws AuthFailureError {
		return params;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		return headers;
	}

	@Override
	public Priority getPriority() {
		return priority;
	}

	@Override
	public void deliverResponse(T response) {
		if (listener != null) {
			listener.onResponse(response);
		}
		if (future != null) {
			future.onResponse(response);
		}
	}

	@Override
	public void deliverError(VolleyError error) {
		if (listener != null) {
			listener.onErrorResponse(error);
		}
		if (future != null) {
			future.onErrorResponse(error);
		}
	}

	/**
	 * 异步发送请求
	 * 
	 * @param volley
	 *            用于发送请求的类
	 * @param listener
	 *            用于接收网络请求结果的监听器
	 */
	public void sendAsync(final VolleyService volley,
			final Listener<T> listener) {
		// The listener is stored before the request is queued, so it is already in place when the
		// queue delivers.
		this.listener = listener;
		volley.addRequest(this);
	}

	/**
	 * 同步发送请求，返回网络请求结果
	 * 
	 * @param volley
	 *            用于发送请求的类
	 * @return 请求结果
	 */
	public T sendSync(final VolleyService volley) {
		// The future is attached before the request is queued, and future.get() then blocks the
		// calling thread until it yields a result.
		future = RequestFuture.newFuture();
		future.setRequest(this);
		volley.addRequest(this);
		try {
			return future.get();
		} catch (InterruptedException e) {
			// An interruption and an ExecutionException are both only logged, and either one leads
			// to the null return below.
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		return null;
	}
}
