/*
 * Adapts ResponseParser for stream-based parsing: parse wraps the response body bytes in an
 * in-memory stream and hands that to parseStream.
 */
package a.a.a.a.a.b.j.h.request;

import app.net.request.NetworkResponse;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public abstract class StreamResponseParser<T> implements ResponseParser<T> {

	@Override
	public final T parse(NetworkResponse response) throws Exception {
		ByteArrayInputStream stream = new ByteArrayInputStream(response.data);
		return parseStream(stream);
	}

	public abstract T parseStream(InputStream stream) throws Exception;
}
