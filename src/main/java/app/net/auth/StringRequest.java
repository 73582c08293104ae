package app.net.auth;

import app.net.request.NetworkResponse;
import app.net.request.Response2;

import com.sohu.mptv.ad.sdk.module.tool.volley.Request;

import java.io.UnsupportedEncodingException;

/**
 * A canned request for retrieving the response body at a given URL as a String.
 */
public class StringRequest extends Request<String> {
  public final Response2.SuccessListener<String> mListener;

  public StringRequest(int method, String url, Response2.SuccessListener<String>
          listener, Response2.ErrorListener errorListener) {
      super(method, url, errorListener);
      mListener = listener;
  }

  /**
   * Creates a new request with method code 0 for the given URL and listeners.
   */
  public StringRequest(String url, Response2.SuccessListener<String> listener, Response2.ErrorListener errorListener) {
      // Passes method code 0 to the full constructor.
      this(0, url, listener, errorListener);
  }

  @Override
  public void deliverResponse(String response) {
    mListener.onResponse(response);
  }

  @Override
  public Response2<String> parseNetworkResponse(NetworkResponse response) {
    String parsed;
    try {
      // Decodes with the charset named in the response headers. Which charset is the default is
      // left to HttpHeaderParser.
      parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
    } catch (UnsupportedEncodingException e) {
      // An unsupported charset name falls back to the platform default charset.
      parsed = new String(response.data);
    }
    // The cache entry is built from the response headers.
    return Response2.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
  }
}
