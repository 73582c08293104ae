package a.a.a.a.a.b.j.h.request;

import app.net.request.NetworkResponse;

/**
 * 网络请求的响应结果解析器.
 */
public interface ResponseParser<T> {

	/**
	 * 解析请求的原始结果
	 * 
	 * @param response
	 *            http请求的原始结果
	 * @return 解析后的结果对象
	 */
	T parse(NetworkResponse response) throws Exception;
}
