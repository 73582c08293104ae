package app.net.auth;

import app.net.request.NetworkResponse;
import app.net.request.Response2;

import com.sohu.mptv.ad.sdk.module.tool.volley.ParseError;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * A request that sends a JSON object (or nothing) and reads a JSON object back.
 */
public class JsonObjectRequest extends JsonRequest<JSONObject> {

    public JsonObjectRequest(int method, String url, JSONObject jsonRequest,
                             Response2.SuccessListener<JSONObject> listener, Response2.ErrorListener errorListener) {
        super(method, url, jsonRequest == null ? null : jsonRequest.toString(), listener, errorListener);
    }

    public JsonObjectRequest(String url, JSONObject jsonRequest,
                             Response2.SuccessListener<JSONObject> listener, Response2.ErrorListener errorListener) {
        this(jsonRequest == null ? Method.GET : Method.POST, url, jsonRequest, listener, errorListener);
    }

    @Override
    public Response2<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            return Response2.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response2.error(new ParseError(e));
        } catch (JSONException e) {
            return Response2.error(new ParseError(e));
        }
    }
}
