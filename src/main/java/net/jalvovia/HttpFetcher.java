/*
 * Sends a GET request for a tracking URL and reports whether it succeeded. The URL is cleaned
 * first and may get an extra encrypt parameter. Then the request is sent with the configured user
 * agent. A 2xx response counts as success and its body can go to a callback. A 3xx response with a
 * Location header is followed by calling fetch again on the same request object, so each instance
 * counts redirects across one chain of calls.
 */
package net.jalvovia;

import app.ad.util.Logger2;
import app.ad.player.tracker.callback.TrackCallback;
import app.ad.sdk.core.base.module.tool.tracker.tracking.report.request.Request2;
import app.ad.sdk.core.base.module.tool.tracker.tracking.report.util.Constants2;
import app.ad.sdk.core.base.module.tool.tracker.tracking.report.util.TrackerLog;
import app.ad.sdk.core.base.module.tool.tracker.tracking.report.util.UrlUtils;

import android.os.Build;
import android.text.TextUtils;

import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.encrypt.JniUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class HttpFetcher {
   public static final int MAX_REDIRECTS = 10;
   public static final String TAG = "Plugin_NetAcess";
   /**
    * This count is never reset, so create() gives a fresh counter for each report.
    */
   public int redirectCount = 0;

   public static HttpFetcher create() {
      HttpFetcher fetcher = new HttpFetcher();
      return fetcher;
   }

   public boolean fetch(Request2 request) {
      boolean result = this.fetchWithListener(request, (TrackCallback)null);
      return result;
   }

   public boolean fetchWithListener(Request2 request, TrackCallback callback) {
      // Requests run while the count is 0 through 10, so an 11th redirect makes the recursive call
      // return false.
      if (this.redirectCount > MAX_REDIRECTS) {
         return false;
      }
      if (request == null) {
         return false;
      }

      HttpURLConnection connection = null;
      try {
         if (TextUtils.isEmpty(request.getUrl())) {
            return false;
         }

         String url = request.getUrl();
         if (!TextUtils.isEmpty(url)) {
            // Removes all whitespace, including CR and LF, and percent-encodes square brackets,
            // e.g. "a[1]" becomes "a%5B1%5D".
            url = url.replaceAll(" ", "").replaceAll("\\r|\\n|\\s", "").replaceAll("\\[", URLEncoder.encode("[", "utf-8")).replaceAll("\\]", URLEncoder.encode("]", "utf-8"));

            try {
               if (UrlUtils.needsEncrypt(url)) {
                  // With no "?" in the URL, indexOf gives -1 and the whole URL becomes the source.
                  String query = url.substring(url.indexOf("?") + 1);
                  url = url + "&encrypt=" + JniUtils.e1(UrlUtils.buildEncryptSource(query));
               }
            } catch (Error error) {
               TrackerLog.logError(error);
            }

            TrackerLog.debug("netUrl=" + url);
         }

         connection = (HttpURLConnection)(new URL(url)).openConnection();
         if (!TextUtils.isEmpty(Constants2.userAgent)) {
            // The URL-encoded form of the agent is sent only when it contains "SDK/V" and the API
            // level is above 23.
            if (Constants2.userAgent.contains("SDK/V") && Build.VERSION.SDK_INT > 23) {
               String encodedAgent = URLEncoder.encode(Constants2.userAgent, "UTF-8");
               connection.setRequestProperty("User-Agent", encodedAgent);
            } else {
               connection.setRequestProperty("User-Agent", Constants2.userAgent);
            }
         }

         Logger2.log(TAG, "开始创建链接");
         connection.setRequestProperty("Charset", "UTF-8");
         // Redirects are handled by hand below so that each hop is counted against MAX_REDIRECTS.
         connection.setInstanceFollowRedirects(false);
         connection.setConnectTimeout(4000);
         connection.setRequestMethod("GET");
         connection.setUseCaches(false);
         connection.connect();
         int responseCode = connection.getResponseCode();
         Logger2.log(TAG, "连接结果：" + responseCode);
         if (responseCode < 300 && responseCode >= 200) {
            if (callback != null) {
               InputStream inputStream = connection.getInputStream();
               if (inputStream != null) {
                  // Reads the body in 1024-byte chunks; new String uses the platform default
                  // charset.
                  ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                  byte[] chunk = new byte[1024];

                  while(true) {
                     int read = inputStream.read(chunk);
                     if (read == -1) {
                        inputStream.close();
                        String body = new String(buffer.toByteArray());
                        callback.onSuccess(body);
                        break;
                     }

                     buffer.write(chunk, 0, read);
                  }
               }
            }

            return true;
         }

         // Codes below 200 and 4xx/5xx fail here, so only 300–399 reach the redirect handling.
         if (responseCode >= 400 || responseCode < 300) {
            return false;
         }

         if (callback != null) {
            callback.onFailed();
         }

         String location = connection.getHeaderField("Location");
         if (TextUtils.isEmpty(location)) {
            return false;
         }

         // Handles a Location header made only of whitespace.
         if (TextUtils.isEmpty(location.trim())) {
            return true;
         }

         this.redirectCount++;
         // The request's URL is overwritten, so after this call the request holds the last
         // redirect target.
         request.setUrl(location);
         TrackerLog.debug("redirect_time====" + this.redirectCount + "====redirectUrl=" + location);

         try {
            connection.disconnect();
            // already closed, so the finally block must not disconnect it again
            connection = null;
         } catch (Exception e) {
            TrackerLog.logError(e);
         }

         // fetch passes a null callback, so the body of a redirected response is not delivered to
         // the original callback.
         return this.fetch(request);
      } catch (Exception e) {
         // Any exception, including a malformed URL or a failed connect, is logged and gives
         // false.
         TrackerLog.logError(e);
         Logger2.log(TAG, "上报出错");
         return false;
      } finally {
         // Runs on every return path, so the connection is closed even after an early return.
         if (connection != null) {
            try {
               connection.disconnect();
            } catch (Exception e) {
               TrackerLog.logError(e);
            }
         }
      }
   }
}
