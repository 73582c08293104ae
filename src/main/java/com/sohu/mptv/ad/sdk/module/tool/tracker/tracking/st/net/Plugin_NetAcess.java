/*
 * Sends a tracking GET request to a Plugin_TrackingEntity's URL and returns whether it succeeded,
 * passing a 2xx response body to an optional callback. Before the request, the URL loses its
 * whitespace and has its square brackets percent-encoded, and URLs that
 * Plugin_Utils.isSohuVideoUrl accepts get an extra encrypt parameter. Redirects are followed by
 * hand. The Location header is written back into the entity and the method calls itself, counting
 * hops in the instance field redirect_time, so each report should use a fresh instance from
 * getInstance.
 */
package com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.net;

import android.os.Build;
import android.text.TextUtils;

import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.ITrackingCallBack;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.encrypt.JniUtils;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.entity.Plugin_TrackingEntity;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.utils.Plugin_TrackingConst;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.utils.Plugin_TrackingLog;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.utils.Plugin_Utils;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class Plugin_NetAcess {

	public static final String TAG = "Plugin_NetAcess";
	public static final int MAX_REDIRECT_TIME = 10;

	/**
	 * Counts the redirects this instance has followed. It is never reset, so a reused instance
	 * carries its count into later reports.
	 */
	public int redirect_time = 0;

	public boolean TrackingImpressByRequest(Plugin_TrackingEntity imp) {
		return TrackingImpressByRequest(imp, null);
	}
	public static Plugin_NetAcess getInstance(){
		return new Plugin_NetAcess();
	}
	public boolean TrackingImpressByRequest(Plugin_TrackingEntity imp, ITrackingCallBack cb) {
		// With the limit at 10, calls with counts 0 through 10 go ahead, so up to ten redirects
		// are followed and the eleventh returns false.
		if(redirect_time > MAX_REDIRECT_TIME) return false;
		if (imp == null)
			return false;

		HttpURLConnection con = null;
		boolean result = true;
		try {
			if (TextUtils.isEmpty(imp.getUrl())) {
				return false;
			}
			String getUrl = imp.getUrl();
			if(!TextUtils.isEmpty(getUrl)){
				getUrl = getUrl.replaceAll(" ", "")
						.replaceAll("\\r|\\n|\\s","")
						.replaceAll("\\[", URLEncoder.encode("[", "utf-8"))
						.replaceAll("\\]", URLEncoder.encode("]", "utf-8"));
				try{
					if(Plugin_Utils.isSohuVideoUrl(getUrl)){
						// The value is derived from the text after the first question mark. With
						// no question mark, indexOf gives -1 and the whole URL is used.
						getUrl = getUrl + "&encrypt=" + JniUtils.e1(Plugin_Utils.MD5(getUrl.substring(getUrl.indexOf("?") + 1)));
					}
				}catch(Error error){
					// An Error raised while building the parameter is logged, and the request goes
					// out without it.
					Plugin_TrackingLog.printeException(error);
				}
				Plugin_TrackingLog.i("netUrl=" + getUrl);
			}
			URL url = new URL(getUrl);
			con = (HttpURLConnection) url.openConnection();

			if (!TextUtils.isEmpty(Plugin_TrackingConst.UserAgent)) {
				if (Plugin_TrackingConst.UserAgent.contains("SDK/V") && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
					con.setRequestProperty("User-Agent", URLEncoder.encode(Plugin_TrackingConst.UserAgent, "UTF-8"));
				} else {
					con.setRequestProperty("User-Agent", Plugin_TrackingConst.UserAgent);
				}
			}
			LogUtil.d(TAG, "开始创建链接");
			con.setRequestProperty("Charset", "UTF-8");
			// Automatic redirects are off so that 3xx responses reach the branch below, which
			// counts the hops.
			con.setInstanceFollowRedirects(false);
			con.setConnectTimeout(4 * 1000);// 设置超时的时间
			con.setRequestMethod("GET");
			con.setUseCaches(false);
			con.connect();
			int responseCode = con.getResponseCode();
			LogUtil.d(TAG, "连接结果：" + responseCode);
			if (responseCode >= 200 && responseCode < 300) {
				if (cb != null) {
					InputStream is = con.getInputStream();
					String response = "";
					if (is != null) {
						ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
						byte[] buff = new byte[1024];
						int len = 0;
						while ((len = is.read(buff)) != -1) {
							byteArrayOutputStream.write(buff, 0, len);
						}
						is.close();
						// The body bytes are decoded with the platform default charset.
						response = new String(byteArrayOutputStream.toByteArray());
						cb.onSuccess(response);
					}
				}
			} else if (responseCode >= 400 || responseCode < 300) {
				result = false;
			} else if (responseCode >= 300 && responseCode < 400) {
				// redirect
				String redirectUrl = con.getHeaderField("Location");
				if (!TextUtils.isEmpty(redirectUrl)) {
					//需要判空
					if (!TextUtils.isEmpty(redirectUrl.trim())) {
						redirect_time++;
						// The entity keeps the redirect target, so the caller sees the last URL
						// after the call returns.
						imp.setUrl(redirectUrl);
						Plugin_TrackingLog.i("redirect_time====" + redirect_time + "====redirectUrl=" + redirectUrl);
						try {
							if (con != null) {
								con.disconnect();
								con = null;
							}
						} catch (Exception e) {
							Plugin_TrackingLog.printeException(e);
						}
						// The redirect's result becomes this call's result. con is already null
						// here, so the finally block skips a second disconnect.
						result = TrackingImpressByRequest(imp, cb);
					}

				} else {
					if (cb != null) {
						cb.onFailed();
					}
					result = false;
				}
			}
		} catch (Exception e) {
			// Any exception, such as a malformed URL or a connect timeout, gives false without
			// calling the callback.
			result = false;
			Plugin_TrackingLog.printeException(e);
			LogUtil.d(TAG, "上报出错");
		} finally {
			try {
				if (con != null) {
					con.disconnect();
				}
			} catch (Exception e) {
				Plugin_TrackingLog.printeException(e);
			}
		}
		return result;
	}

}
