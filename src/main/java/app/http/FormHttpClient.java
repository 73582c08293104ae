/*
 * Posts form-encoded or raw string bodies over HttpURLConnection and returns the response text on
 * HTTP 200; any other status throws an exception carrying the code. postForm sets the content type
 * and encodes the parameters, then hands off to postRaw. postRaw opens the connection, installs a
 * custom SSL socket factory for one host, applies the headers, writes the body and reads the
 * reply. Connection opening, header application, parameter encoding and stream reading all come
 * from the base class.
 */
package app.http;

import androidx.annotation.Nullable;

import com.sohu.passport.utils.http.BaseHttpClient;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class FormHttpClient extends BaseHttpClient {

    /**
     * Optional; when it is null, connections keep the platform's default socket factory.
     */
    public SSLSocketFactory sslSocketFactory;

    public FormHttpClient(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }

    @Nullable
    @Override
    public String postForm(String url, Map<String, String> headers, Map<String, String> params) throws Exception {
        // Writes into the caller's map, so the map must be mutable and keeps this entry after the
        // call.
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        String data = encodeParams(params);
        return postRaw(url, headers, data);
    }

    @Nullable
    @Override
    public String postRaw(String url, Map<String, String> headers, String params) throws Exception {
        DataOutputStream wr = null;
        try {
            HttpURLConnection httpURLConnection = openConnection(url);
            if (httpURLConnection instanceof HttpsURLConnection) {
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) httpURLConnection;
                // The supplied factory is applied only to HTTPS connections whose host matches
                // this name, ignoring case; every other host uses the default.
                if ("api.accounts.example".equalsIgnoreCase(httpURLConnection.getURL().getHost())) {
                    if (sslSocketFactory != null)
                        httpsURLConnection.setSSLSocketFactory(sslSocketFactory);
                }
            }
            HttpURLConnection connection = applyHeaders(httpURLConnection, headers);
            // The body is written before the response code is requested; getResponseCode then
            // completes the exchange.
            wr = new DataOutputStream(connection.getOutputStream());
            wr.writeBytes(params);
            wr.flush();
            // Any status other than 200 counts as failure, including other 2xx codes.
            if (connection.getResponseCode() == HttpsURLConnection.HTTP_OK) {
                return readStream(connection.getInputStream());
            } else {
                String errorHint = String.format(Locale.US,
                        "HTTP ERROR ResponseCode=%d Response=%s",
                        connection.getResponseCode(), readStream(connection.getInputStream()));
                throw new Exception(errorHint);
            }
        } catch (Exception e) {
            throw e;
        } finally {
            // Runs on both success and failure, so the output stream is closed either way.
            closeStream(wr);
        }
    }

}
