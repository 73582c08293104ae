/*
 * Sets up OkHttp clients with certificate pinning and a hostname allow-list, and supplies an
 * interceptor that adds device fields and a signature to requests. For POST bodies outside
 * PASSPORT_HOST, the interceptor parses the JSON body, signJsonBody adds mid, pid and a sign
 * computed by LocationHelper.transform, and the merged map replaces the body. For GET it appends
 * mid and pid as query parameters, then signQuery signs all parameters and the result is appended
 * as sign. configureClient builds its socket factory from nine certificate assets and can skip
 * pinning for some stored build types.
 */
package com.sohu.commonLib.net;

import android.content.Context;
import android.text.TextUtils;

import com.sohu.commonLib.location.LocationHelper;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.SpUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestSigner {

    /**
     * Matched with contains on the full URL string, so any URL that includes this text anywhere,
     * path or query included, is left unsigned.
     */
    private static final String PASSPORT_HOST = "accounts.example";
    private static final String MID_PARAM = "mid";
    private static final String PID_PARAM = "pid";
    private static final String SIGN_PARAM = "sign";

    public static void configureClient(OkHttpClient.Builder builder, final Context context) {
        // Both values come from SpUtil; a missing ver_timestamp reads as 0, which counts as no
        // expiry, so pinning still applies, and other build types always pin.
        int buildTypeInt = SpUtil.getInstance().getIntWithDefault("build_type", 0);
        if (buildTypeInt == 1 || buildTypeInt == 2) {
            // skip pinning once the stored expiry time has passed
            long expiredTime = SpUtil.getInstance().getLongWithDefault("ver_timestamp", 0L);
            if (expiredTime > 0 && System.currentTimeMillis() > expiredTime) {
                return;
            }
        }
        // do cert pinning
        builder.sslSocketFactory(createSslSocketFactory(context), HttpsUtil.createTrustManager(context));
        // Only the six listed hostnames are accepted, and each must still pass the platform's
        // default hostname check against the certificate; any other host fails even with a valid
        // certificate.
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                if ("dev-portal.example".equals(hostname)||
                        "portal.example".equals(hostname)||
                        "debug-portal.example".equals(hostname)||
                        "alpha-portal.example".equals(hostname)||
                        "api.accounts.example".equals(hostname)||
                        "tst.accounts.example".equals(hostname)){
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }

                return false;
            }
        });
    }

    /**
     * Returns a stateless interceptor; methods other than POST and GET pass through unchanged.
     */
    public static Interceptor signingInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl url = request.url();
                if ("POST".equals(request.method())) {
                    RequestBody srcBody = request.body();
                    if (srcBody != null && !url.toString().contains(PASSPORT_HOST)) {
                        // The body is copied into an okio Buffer and decoded with its declared
                        // charset, falling back to UTF-8.
                        okio.Buffer buffer = new Buffer();
                        srcBody.writeTo(buffer);
                        Charset charset = Charset.forName("UTF-8");
                        MediaType contentType = srcBody.contentType();
                        if (contentType != null) {
                            charset = contentType.charset(charset);
                        }
                        // signJsonBody fills this map; if the body is empty or not a JSON object
                        // the map stays empty and the request is sent with the body {}.
                        HashMap<String, Object> json = new HashMap<>();
                        String bufferStr = buffer.readString(charset);
                        signJsonBody(request.url().toString(), bufferStr, json);
                        JSONObject jo = new JSONObject(json);
                        // The replacement is always typed application/json in UTF-8, whatever the
                        // original content type was.
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString());
                        request = request.newBuilder()
                                .post(body)
                                .build();
                    }
                } else if ("GET".equals(request.method())) {
                    if (!url.toString().contains(PASSPORT_HOST)) {
                        url = url.newBuilder()
                                .addQueryParameter(MID_PARAM, LocationHelper.encode(DeviceUtil.getInstance().getInstallId()))
                                .addQueryParameter(PID_PARAM, LocationHelper.getVersion()).build();
                        // sign is added in a second step so that signQuery sees mid and pid among
                        // the parameters it covers; for example ?a=1 becomes
                        // ?a=1&mid=..&pid=..&sign=.. with sign computed over a, mid and pid.
                        url = url.newBuilder().addQueryParameter(SIGN_PARAM, signQuery(url)).build();
                    }
                    request = request.newBuilder()
                            .url(url)
                            .build();
                }
                return chain.proceed(request);
            }
        };
    }

    /**
     * Copies every field of the JSON body into signBody; outside PASSPORT_HOST it adds mid and pid
     * first, so they are both sent and covered by sign. A body that already has a sign key throws
     * IllegalArgumentException, which neither this method nor the interceptor catches, so the
     * request fails.
     */
    private static void signJsonBody(String url, String bodyStr, HashMap<String, Object> signBody) {
        if (url == null || signBody == null || TextUtils.isEmpty(bodyStr)) {
            return;
        }
        try {
            JSONObject bodyObj = new JSONObject(bodyStr);
            if (!url.contains(PASSPORT_HOST)) {
                bodyObj.put(MID_PARAM, LocationHelper.encode(DeviceUtil.getInstance().getInstallId()));
                bodyObj.put(PID_PARAM, LocationHelper.getVersion());
            }

            Iterator<String> iter = bodyObj.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                if (SIGN_PARAM.equals(key)) {
                    throw new IllegalArgumentException("forbid set sign field in https request !!!");
                }
                signBody.put(key, bodyObj.get(key));
            }
            // nick is removed after the copy, so for this endpoint it is still sent in signBody
            // but left out of the string that is signed.
            if (url.endsWith("/point/thirdPartyBindWithdraw")) {
                bodyObj.remove("nick");
            }
            if (!url.contains(PASSPORT_HOST)) {
                // The signature input is bodyObj.toString(), so it follows JSONObject's own key
                // order, not the order of the original body text.
                signBody.put(SIGN_PARAM, LocationHelper.transform(bodyObj.toString(), LocationHelper.MODE_FIRST, ""));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each parameter name to its first value, or to an empty string, and passes the map as
     * JSON to LocationHelper.transform; a repeated parameter such as a=1&a=2 is signed with 1
     * only. Returns an empty string for a null URL or one containing PASSPORT_HOST, and throws
     * IllegalArgumentException if a sign parameter is already present.
     */
    private static String signQuery(HttpUrl url) {
        if (url == null) {
            return "";
        }
        String sign = "";
        Set<String> queryNames = url.queryParameterNames();
        HashMap<String, Object> signMap = new HashMap<String, Object>();
        for (String paramName : queryNames) {
            if (SIGN_PARAM.equals(paramName)) {
                throw new IllegalArgumentException("forbid set sign field in https request !!!");
            }
            List<String> values = url.queryParameterValues(paramName);
            if (values == null || values.size() == 0) {
                signMap.put(paramName, "");
            } else {
                signMap.put(paramName, values.get(0));
            }
        }
        JSONObject bodyObj = new JSONObject(signMap);
        if (!url.toString().contains(PASSPORT_HOST)) {
            sign = LocationHelper.transform(bodyObj.toString(), LocationHelper.MODE_FIRST, "");
        }
        return sign;
    }


    /**
     * Loads nine X.509 certificates from the app assets into an in-memory KeyStore under the
     * aliases "0" to "8", then builds a TLS socket factory whose trust anchors are only those
     * certificates. Each certificate's RSA modulus, as a hex string, must pass
     * LocationHelper.isValid. The first failure makes the method return null, as does any
     * exception, such as a missing asset or a non-RSA key failing the cast.
     */
    private static SSLSocketFactory createSslSocketFactory(Context context) {
        String[] cerCache = new String[]{
                "so/a.so",
                "so/b.so",
                "so/c.so",
                "so/d.so",
                "so/e.so",
                "so/f.so",
                "so/g.so",
                "so/h.so",
                "so/i.so"
        };
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, null) initializes an empty keystore, which must happen before
            // setCertificateEntry is called.
            keyStore.load(null, null);

            for (int i = 0; i < cerCache.length; i++) {
                InputStream is = context.getResources().getAssets().open(cerCache[i]);
                Certificate cert = cf.generateCertificate(is);
                PublicKey publicKey = cert.getPublicKey();
                if (!LocationHelper.isValid(((RSAPublicKey) publicKey).getModulus().toString(16))) {
                    return null;
                }
                keyStore.setCertificateEntry(String.valueOf(i), cert);
                if (is != null) {
                    is.close();
                }
            }

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Passing null key managers means no client certificate is offered.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
