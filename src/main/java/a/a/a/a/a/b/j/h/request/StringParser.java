/*
 * Decodes the response body using the charset named in its headers, then hands the text to
 * parseString, the only step subclasses supply.
 */
package a.a.a.a.a.b.j.h.request;

import app.net.request.NetworkResponse;
import app.net.auth.HttpHeaderParser;

public abstract class StringParser<T> implements ResponseParser<T> {

	@Override
	public final T parse(NetworkResponse response) throws Exception {
		String s = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		return parseString(s);
	}

	public abstract T parseString(String s) throws Exception;
}
