/*
 * Creates and holds HTTP request queues, and builds TLS socket factories from a raw certificate
 * resource. newRequestQueue puts a disk cache under the app cache directory, wraps an HTTP stack
 * in a BasicNetwork, starts the queue and returns it. The instance methods enqueue onto mQueue and
 * stop it. buildSSLSocketFactory calls buildKeyStore, which calls readCert; a negative resource id
 * makes the first two return null.
 */
package com.sohu.mptv.ad.sdk.module.tool.volley.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.sohu.mptv.ad.sdk.module.tool.volley.Request;
import app.net.request.RequestQueue;
import app.net.auth.BasicNetwork;
import app.net.auth.DiskBasedCache;
import app.net.auth.HttpStack;
import app.net.auth.HurlStack;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class VolleyQuery {

    /**
     * Subfolder of the app cache directory that holds the disk cache.
     */
    public static final String DEFAULT_CACHE_DIR = "shadsdk";
    /**
     * Nothing in this class assigns it a queue, so it must be set from outside before add is
     * called.
     */
    public RequestQueue mQueue;

    public VolleyQuery() {
    }

    public <T> Request<T> add(Request<T> request) {
        // Throws when no queue is set, where the service classes' add only logs and returns the
        // request.
        if (mQueue == null) {
            throw new RuntimeException("Soho AdSdk Volley is not initized..");
        }
        return mQueue.add(request);

    }

    public void onDestroy() {
        if (mQueue != null) {
            // Stops the queue first, then clears it, so any later add throws.
            mQueue.stop();
            mQueue = null;
        }
    }

    public static KeyStore buildKeyStore(Context context, int raw) throws KeyStoreException,
            CertificateException, NoSuchAlgorithmException, IOException {
        // A negative id means there is no custom certificate, so no KeyStore is built.
        if (raw < 0) {
            return null;
        }
        String keyStoreType = KeyStore.getDefaultType();
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        // Loading with null input creates an empty store, which must happen before
        // setCertificateEntry can add to it.
        keyStore.load(null, null);
        Certificate cert = readCert(context, raw);
        // The one certificate is stored under the alias "ca".
        keyStore.setCertificateEntry("ca", cert);
        return keyStore;
    }

    public static Certificate readCert(Context context, int raw) {
        InputStream caInput = context.getResources().openRawResource(raw);

        Certificate ca = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // On a CertificateException the error is printed and null is returned.
            ca = cf.generateCertificate(caInput);
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        return ca;
    }

    /**
     * 有自带CA证书的ssl连接的建立
     */
    public static SSLSocketFactory buildSSLSocketFactory(Context context, int certRaw) {
        // Same test as buildKeyStore's raw < 0, since ints below 0 are at most -1.
        if (certRaw <= -1) {
            return null;
        }
        // Each checked exception in the steps below is printed and not rethrown, so later steps go
        // on with whatever was built.
        KeyStore keyStore = null;
        try {
            keyStore = buildKeyStore(context, certRaw);
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = null;
        try {
            tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            // With a non-null store, the resulting trust managers accept only chains that lead to
            // the certificates in that store.
            tmf.init(keyStore);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }

        // Create an SSLContext that uses our TrustManager
        SSLContext context = null;
        try {
            context = SSLContext.getInstance("TLS");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            // No key managers means no client certificate is offered; a null SecureRandom uses the
            // default source.
            context.init(null, tmf.getTrustManagers(), null);
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return context.getSocketFactory();
    }

    public static RequestQueue newRequestQueue(Context context,
                                               int threadPoolSize) {
        // A null stack and a cache size of -1 pick the HurlStack branch and the default disk cache
        // size below.
        return newRequestQueue(context, null, -1, threadPoolSize);
    }

    public static RequestQueue newRequestQueue(Context context,
                                               HttpStack stack, int maxDiskCacheBytes, int threadPoolSize) {
        File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);

        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    packageName, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        if (stack == null) {
            // On API levels below 9 no queue is built, and callers receive null.
            if (Build.VERSION.SDK_INT < 9) {
                return null;
            } else {
                // Passing -1 makes buildSSLSocketFactory return null, so HurlStack gets a null
                // socket factory.
                stack = new HurlStack(null, buildSSLSocketFactory(context, -1));
            }
        }

        BasicNetwork network = new BasicNetwork(stack);

        RequestQueue queue;
        // Any value at or below -1 uses the cache's own default size; otherwise it is the byte
        // cap, for example 1048576 for 1 MB.
        if (maxDiskCacheBytes <= -1) {
            queue = new RequestQueue(new DiskBasedCache(cacheDir), network,
                    threadPoolSize);
        } else {
            queue = new RequestQueue(new DiskBasedCache(cacheDir,
                    maxDiskCacheBytes), network, threadPoolSize);
        }

        // The queue is started here, so callers can add requests as soon as it is returned.
        queue.start();

        return queue;
    }
}
