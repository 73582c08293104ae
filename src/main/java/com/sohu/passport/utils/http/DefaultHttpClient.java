/*
 * Sends a POST through HttpURLConnection and returns the body as text; the form overload encodes a
 * parameter map and calls the raw-body overload. Connection setup, header application, reading and
 * closing use helpers inherited from BaseHttpClient.
 */
package com.sohu.passport.utils.http;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.util.Map;

public class DefaultHttpClient extends BaseHttpClient
{
    /**
     * The map named params here is applied as request headers; post_data is the raw body.
     */
    @Override
    public String sendPostRequestSync(String strUrl, Map<String, String> params, String post_data) throws Exception
    {
        DataOutputStream out = null;
        try
        {
            HttpURLConnection urlConnection = addHeaders(initConnection(strUrl), params);

            out = new DataOutputStream(urlConnection.getOutputStream());
            // writeBytes keeps only the low byte of each char, so post_data must already be ASCII,
            // such as URL-encoded form data.
            out.writeBytes(post_data);
            out.flush();

            int code = urlConnection.getResponseCode();
            // Any other status, including another 2xx such as 204, becomes an exception.
            if (200 != code)
            {
                throw new Exception("HTTP ERROR ResponseCode=" + urlConnection.getResponseCode() + " Response=" + readStr(urlConnection.getInputStream()));
            }
            return readStr(urlConnection.getInputStream());
        }
        catch (Exception e)
        {
            throw e;
        }
        finally
        {
            closeStream(out);
        }
    }

    @Override
    public String sendPostRequestSync(String strUrl, Map<String, String> headers, Map<String, String> params) throws Exception
    {
        // Adds to the caller's own map, so it must be mutable and the caller sees the change; the
        // HashMap from getDefaultHeaders is.
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        String post_data = formatParams(params);
        // A virtual call, so a subclass's override of the string overload runs here.
        return sendPostRequestSync(strUrl, headers, post_data);
    }
}
