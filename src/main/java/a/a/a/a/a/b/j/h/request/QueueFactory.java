/*
 * Creates and starts request queues that combine a disk cache under the app cache directory with a
 * BasicNetwork over an HTTP stack. It can also build an SSLSocketFactory trusting one X.509
 * certificate loaded from a raw resource. When no stack is given, newQueue builds a HurlStack with
 * createSslSocketFactory(context, -1), which returns null. The instance methods add and stop act
 * on the queue field, which the static factories do not assign, so add throws until that field is
 * set.
 */
package a.a.a.a.a.b.j.h.request;

import app.net.request.RequestQueue;
import app.net.auth.BasicNetwork;
import app.net.auth.DiskBasedCache;
import app.net.auth.HttpStack;
import app.net.auth.HurlStack;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.sohu.mptv.ad.sdk.module.tool.volley.Request;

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

public class QueueFactory {

	/**
	 * Subdirectory of the app cache directory that holds the disk cache.
	 */
	public static final String CACHE_DIR = "shadsdk";

	/**
	 * stop sets this back to null, after which add throws.
	 */
	public RequestQueue queue;

	/**
	 * 创建请求队列，htStack 为空时使用默认的 HurlStack
	 */
	public static RequestQueue newQueue(Context context, HttpStack htStack, int diskCacheMb,
			int size) {
		File cacheDir = new File(context.getCacheDir(), CACHE_DIR);

		try {
			String packageName = context.getPackageName();
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
			int versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		if (htStack == null) {
			// Below GINGERBREAD, with no stack supplied, no queue is created and null is returned.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				htStack = new HurlStack(null, createSslSocketFactory(context, -1));
			} else {
				return null;
			}
		}

		BasicNetwork basicNetwork = new BasicNetwork(htStack);
		RequestQueue queue;
		// A value of -1 or below uses DiskBasedCache's own default size; any other value is passed
		// unchanged as its second argument.
		if (diskCacheMb > -1)
			queue = new RequestQueue(new DiskBasedCache(cacheDir, diskCacheMb), basicNetwork, size);
		else
			queue = new RequestQueue(new DiskBasedCache(cacheDir), basicNetwork, size);

		// The queue is started before it is returned, so callers can add requests right away.
		queue.start();
		return queue;
	}

	/**
	 * 当sslRid小于0的时候，将不采用ssl这种方式
	 */
	public static SSLSocketFactory createSslSocketFactory(Context context, int sslRid) {
		// Any id of -1 or below returns null; ids from 0 up go on to load a certificate.
		if (sslRid <= -1)
			return null;
		KeyStore keyStore = null;
		try {
			keyStore = loadKeyStore(context, sslRid);
		} catch (KeyStoreException e) {
			e.printStackTrace();
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		String algorithm = TrustManagerFactory.getDefaultAlgorithm();
		TrustManagerFactory tmf = null;
		try {
			tmf = TrustManagerFactory.getInstance(algorithm);
			// If loading failed and keyStore is null, init(null) falls back to the platform's
			// default trust store.
			tmf.init(keyStore);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyStoreException e) {
			e.printStackTrace();
		}
		SSLContext sslContext = null;
		try {
			sslContext = SSLContext.getInstance("TLS");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		try {
			// Null key managers mean no client certificate is presented, and a null SecureRandom
			// selects the default source.
			sslContext.init(null, tmf.getTrustManagers(), null);
		} catch (KeyManagementException e) {
			e.printStackTrace();
		}
		return sslContext.getSocketFactory();
	}

	/**
	 * 采用默认的HttpStack
	 */
	public static RequestQueue newDefaultQueue(Context context, int coreThreadSize) {
		// Passing -1 selects the default HurlStack and the default cache size; coreThreadSize
		// becomes the queue's size argument.
		return QueueFactory.newQueue(context, null, -1, coreThreadSize);
	}

	public static KeyStore loadKeyStore(Context context, int sslRid)
			throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
		if (sslRid < 0)
			return null;
		String keyStoreType = KeyStore.getDefaultType();
		KeyStore keyStore = KeyStore.getInstance(keyStoreType);
		// Loading with null arguments creates an empty store, which must happen before entries can
		// be set.
		keyStore.load(null, null);
		// The certificate is stored under the alias "ca" as the single trusted entry.
		keyStore.setCertificateEntry("ca", loadCertificate(context, sslRid));
		return keyStore;
	}

	public static Certificate loadCertificate(Context context, int sslRid) {
		InputStream caInput = context.getResources().openRawResource(sslRid);

		Certificate ca = null;
		try {
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			// Returns null when the resource cannot be parsed as an X.509 certificate.
			ca = cf.generateCertificate(caInput);
		} catch (CertificateException e) {
			e.printStackTrace();
		}
		return ca;
	}

	public <T> Request<T> add(Request<T> request) {
		if (queue == null)
			throw new RuntimeException("Acme AdSdk Volley is not initized..");
		return queue.add(request);
	}

	public void stop() {
		if (queue != null) {
			queue.stop();
			queue = null;
		}
	}
}
