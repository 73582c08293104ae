/*
 * Sets up certificate-pinned TLS and request signing for the HTTPS clients.
 * createTrustManagerFactory loads nine X.509 certificates from app assets into an empty in-memory
 * key store, and gives up if any key modulus fails isValidSign. createTrustManager and
 * createSslSocketFactory each run that load separately, and applySslSettings installs both on an
 * OkHttp builder together with a host allowlist. The interceptor from createSigningInterceptor
 * adds mid and pid to GET queries or JSON POST bodies, then a sign computed over them, but leaves
 * URLs containing PASSPORT_HOST unsigned.
 */
package com.sohu.commonLib.net;

import android.content.Context;
import android.text.TextUtils;

import com.sohu.commonLib.location.SohuLocationWrapper;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.SPUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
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
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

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

public class HttpsUtil {
    /**
     * Reserved for the computed signature: buildSign and addCommonParams throw
     * IllegalArgumentException if a caller already supplied this key.
     */
    private static final  String SIGN_KEY = "sign";
    private static final String MID_KEY = "mid";
    private static final String PID_KEY = "pid";
    /**
     * Matched as a substring of the whole URL text, so the host also matches when it appears in a
     * path or query value.
     */
    private static final String PASSPORT_HOST = "auth.service.example";

    /**
     * Returns null rather than throwing when a certificate fails isValidSign. The checked value is
     * the modulus as lowercase hex with no leading zeros.
     */
    private static TrustManagerFactory createTrustManagerFactory(Context context) throws Exception {
        String certificate[] =
                {"so/a.so", "so/b.so", "so/c.so", "so/d.so", "so/e.so", "so/f.so", "so/g.so", "so/h.so", "so/i.so"};
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null creates an empty store, so the trust managers trust only these asset
        // certificates and not the system roots.
        keyStore.load(null, null);
        for (int i = 0; i < certificate.length; i++) {
            InputStream is = context.getResources().getAssets().open(certificate[i]);
            Certificate ciph = certificateFactory.generateCertificate(is);
            // A non-RSA certificate throws ClassCastException here, which the callers catch and
            // turn into a null result.
            RSAPublicKey publicKey = (RSAPublicKey) ciph.getPublicKey();
            String sign = publicKey.getModulus().toString(16);
            if (!SohuLocationWrapper.isValidSign(sign)) {
                return null;
            }
            // The loop index ("0" to "8") is the alias, so every certificate gets its own entry.
            keyStore.setCertificateEntry(String.valueOf(i), ciph);
            if (is != null) {
                is.close();
            }
        }
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        return trustManagerFactory;
    }

    /**
     * Returns the first X509TrustManager the factory offers. Returns null when the certificate
     * check fails, when loading throws, or when the factory has no such manager.
     */
    static X509TrustManager createTrustManager(Context context) {
        try {
            TrustManagerFactory trustManagerFactory = createTrustManagerFactory(context);
            if (trustManagerFactory == null) {
                return null;
            }
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Performs its own certificate load, separate from createTrustManager. Returns null on any
     * failure.
     */
    private static SSLSocketFactory createSslSocketFactory(Context context) {
        try {
            TrustManagerFactory trustManagerFactory = createTrustManagerFactory(context);
            if (trustManagerFactory == null) {
                return null;
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each query name maps to its first value, so repeated names keep only one value. For example,
     * ?a=1&a=2&c=3 becomes {"a":"1","c":"3"}, with key order taken from HashMap iteration. That
     * JSON text is passed to signString with 1 and "". Returns "" for a null or passport URL.
     */
    private static String buildSign(HttpUrl url) {
        String sign = "";
        if (url == null) return sign;
        Set<String> names = url.queryParameterNames();
        HashMap<String, String> map = new HashMap<>();
        for (String key : names) {
            if (SIGN_KEY.equals(key)) {
                throw new IllegalArgumentException("forbid set sign field in https request !!!");
            }
            List<String> values = url.queryParameterValues(key);
            if (values != null && values.size() != 0) {
                String value = values.get(0);
                map.put(key, value);
            } else {
                map.put(key, "");
            }
        }
        JSONObject jsonObject = new JSONObject(map);

        // Passport URLs still go through the loop above, and so still through the sign-key check,
        // before "" is returned.
        if (!url.toString().contains(PASSPORT_HOST)) {
            sign = SohuLocationWrapper.signString(jsonObject.toString(), 1, "");
        }

        return sign;
    }

    /**
     * A POST with a body to a non-passport URL has its body replaced by merged, signed JSON. A
     * non-passport GET gets mid, pid and sign query parameters. Every other request is forwarded
     * unchanged.
     */
    public static Interceptor createSigningInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                HttpUrl url = original.url();
                Request request;

                if ("POST".equals(original.method())) {
                    if (original.body() == null) {
                        request = chain.request();
                    } else {
                        RequestBody oldBody = original.body();
                        if (oldBody != null && !url.toString().contains(PASSPORT_HOST)) {
                            Buffer okBuffer = new Buffer();
                            oldBody.writeTo(okBuffer);
                            Charset charset = Charset.forName("UTF-8");
                            MediaType contentType = oldBody.contentType();
                            if (contentType != null) {
                                // The content type's charset is used only if it declares one. The
                                // body must be a JSON object: any other text makes addCommonParams
                                // leave params empty, and the request is then sent with "{}" as
                                // its body.
                                charset = contentType.charset(charset);
                            }
                            HashMap<String, Object> params = new HashMap<>();
                            // p=%7B%22aaa%22%3A%22bbb%22%7D
                            // {"aaa":"bbb"}
                            String oldParamsJson = okBuffer.readString(charset);
                            addCommonParams(original.url().toString(), oldParamsJson, params);
                            JSONObject jsonObject = new JSONObject(params);
                            // The new body is always declared as UTF-8 JSON, whatever the original
                            // content type was.
                            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                            request = original.newBuilder().post(requestBody).build();
                        } else {
                            request = chain.request();
                        }
                    }
                } else if ("GET".equals(original.method())) {
                    if (!url.toString().contains(PASSPORT_HOST)) {
                        // mid and pid are added before signing, so the sign computed from urlTemp
                        // covers them.
                        HttpUrl urlTemp = url.newBuilder()
                                .addQueryParameter(MID_KEY, SohuLocationWrapper.encryptDid(DeviceUtil.getInstance().getCid2()))
                                .addQueryParameter(PID_KEY, SohuLocationWrapper.getLocationKey())
                                .build();
                        //sign签名必须最后添加
                        url = urlTemp.newBuilder().addQueryParameter(SIGN_KEY, buildSign(urlTemp)).build();
                    }

                    request = original.newBuilder().url(url).build();
                } else {
                    request = chain.request();
                }

                return chain.proceed(request);
            }
        };
    }


    /**
     * Copies every key of the body, plus mid and pid, into resultParams, then adds a sign computed
     * from the JSON text that includes mid and pid. Leaves resultParams untouched for a null URL,
     * an empty body or invalid JSON (that exception is printed).
     */
    private static void addCommonParams(String url, String sourceJson, HashMap<String, Object> resultParams) {
        if (url == null || TextUtils.isEmpty(sourceJson) || resultParams == null) return;
        try {
            JSONObject oldParamsJObj = new JSONObject(sourceJson);
            if (!url.contains(PASSPORT_HOST)) {
                oldParamsJObj.put(MID_KEY, SohuLocationWrapper.encryptDid(DeviceUtil.getInstance().getCid2()));
                oldParamsJObj.put(PID_KEY, SohuLocationWrapper.getLocationKey());
            }

            Iterator<String> keyIter = oldParamsJObj.keys();

            String keyValue = null;
            Object valueObject;
            while (keyIter.hasNext()) {
                keyValue = keyIter.next();
                // IllegalArgumentException is not a JSONException, so it escapes the catch below
                // and out of intercept.
                if (SIGN_KEY.equals(keyValue)) {
                    throw new IllegalArgumentException("forbid set sign field in https request !!!");
                }
                valueObject = oldParamsJObj.get(keyValue);
                resultParams.put(keyValue, valueObject);
            }

            // nick has already been copied into resultParams, so for this endpoint the body still
            // carries nick but the signature is computed without it.
            if (url.endsWith("/point/thirdPartyBindWithdraw")) {
                oldParamsJObj.remove("nick");
            }

            if (!url.contains(PASSPORT_HOST)) {
                //使用签名字段
                resultParams.put(SIGN_KEY, SohuLocationWrapper.signString(oldParamsJObj.toString(), 1, ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * When build_type is 1 or 2 and ver_timestamp is positive and already past, this returns and
     * leaves the builder's default TLS setup in place. A ver_timestamp of 0, the default, keeps
     * pinning on in every mode.
     */
    public static void applySslSettings(OkHttpClient.Builder builder, Context context) {

        int liveMode = SPUtil.INSTANCE.getInt("build_type", 0);
        boolean inSSL = true;
        if (liveMode == 1 || liveMode == 2) {
            long verTimestamp = SPUtil.INSTANCE.getLong("ver_timestamp", 0);
            if (verTimestamp > 0) {
                if (System.currentTimeMillis() > verTimestamp) {
                    inSSL = false;
                }
            }
        }
        if (!inSSL) return;
        builder.sslSocketFactory(createSslSocketFactory(context), createTrustManager(context)).hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // Only these six exact hostnames can pass, and then only if the platform's default
                // verifier also accepts the session. Every other host, PASSPORT_HOST included, is
                // refused.
                if ("dev-portal.example".equals(hostname) || "portal.example".equals(hostname) || "debug-portal.example".equals(hostname)
                        || "alpha-portal.example".equals(hostname) || "api.accounts.example".equals(hostname) || "tst.accounts.example".equals(hostname)) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
                return false;
            }
        });
    }

}
