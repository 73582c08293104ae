/*
 * Sends one GET request for a tracking entity's URL and returns whether it succeeded. The URL is
 * stripped of whitespace, its brackets are escaped, and it may gain an encrypt parameter. A 2xx
 * response counts as success. A 3xx response is followed by hand: the Location is written into the
 * entity and fetch is called again on the same instance, with redirectCount bounding the chain.
 * Exceptions are logged and yield false.
 */
package net.eldatra;

import tracking.model.TrackingEntity;
import app.ad.sdk.core.track.TrackCallback;
import app.ad.util.Logger2;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.utils.Plugin_Utils;
import app.ad.sdk.core.track.util.NetConfig;

import android.os.Build;
import android.text.TextUtils;

import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.encrypt.JniUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class UrlFetcher {

	public static final int MAX_REDIRECTS = 10;
	public int redirectCount = 0;

	public static UrlFetcher create(){
		return new UrlFetcher();
	}

	public boolean fetch(TrackingEntity trackingEntity){
		return fetch(trackingEntity,null);
	}


	public boolean fetch(TrackingEntity trackingEntity, TrackCallback callback){
		// The entry call plus ten redirects run; the eleventh redirect makes the count 11, and the
		// next call stops here.
		if( redirectCount > MAX_REDIRECTS ) {
			return false;
		}
		HttpURLConnection conn = null;
		try{
			if( trackingEntity == null ) {
				return false;
			}

			String url=trackingEntity.getUrl();

			if( TextUtils.isEmpty(url)){
				return false;
			}
			if( !TextUtils.isEmpty(url) ) {
				url = url.replaceAll(" ", "");
				//过滤 url 中的特殊字符,如回车,空格等
				url = url.replaceAll("\\r|\\n|\\s", "");
				//过滤 [] 符号
				url=url.replaceAll("\\[", URLEncoder.encode("[","utf-8"));
				url=url.replaceAll("\\]", URLEncoder.encode("]","utf-8"));
				// Only Error is caught here, so an Error leaves the URL without the parameter,
				// while an Exception fails the whole fetch.
				try {
					// 监测链接追加加密参数
					if (Plugin_Utils.isSohuVideoUrl(url)) {
						String str = url.substring(url.indexOf("?") + 1);
						url = url + "&encrypt=" + JniUtils.e1(Plugin_Utils.MD5(str));
					}
				}catch(Error err){
					//加密失败时不加密，仅记录日志
					Logger2.log(err);
				}
				Logger2.log("netUrl="+url);
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			if (!TextUtils.isEmpty(NetConfig.userAgent)) {
				//设置User-Agent
				if (NetConfig.userAgent.contains("SDK/V") && Build.VERSION.SDK_INT > 23) {
					conn.setRequestProperty("User-Agent", URLEncoder.encode(NetConfig.userAgent, "UTF-8"));
				} else {
					conn.setRequestProperty("User-Agent", NetConfig.userAgent);
				}
			}
			conn.setRequestProperty("Charset", "UTF-8");
			// Redirects are turned off so the 3xx branch below can follow and count them.
			conn.setInstanceFollowRedirects(false);
			conn.setConnectTimeout(4000);
			conn.setRequestMethod("GET");
			conn.setUseCaches(false);
			conn.connect();
			
			int status_code=conn.getResponseCode();
			if( status_code < 300 && status_code >= 200 ){
				// The body is read to end-of-stream and dropped before the callback fires.
				if( callback != null ) {
					//不需要重定向的,读完内容后通知回调请求完成
					InputStream urlInputStream = conn.getInputStream();
					if (urlInputStream != null) {
						ByteArrayOutputStream urlByteArrayOutputStream = new ByteArrayOutputStream();
						byte[] bt = new byte[1024];
						int len;
						while ((len = urlInputStream.read(bt)) != -1) {
							urlByteArrayOutputStream.write(bt, 0, len);
						}
						urlInputStream.close();
						callback.onComplete();
					}
				}
				return true;
			}
			if( status_code >= 400 || status_code < 300 ){
				return false;
			}
			// 3xx: 按 Location 手动跟随重定向
			if( callback != null ) {
				callback.onComplete();
			}
			String strRedirectedUrl = conn.getHeaderField("Location");
			// A missing or empty Location ends with false, while a Location made only of
			// whitespace ends with true.
			if (TextUtils.isEmpty(strRedirectedUrl)) {
				return false;
			}else{
				//判断	返回的重定向链接是否为空
				if( TextUtils.isEmpty(strRedirectedUrl.trim())){
					return  true;
				}else {
					redirectCount++;
					trackingEntity.setUrl(strRedirectedUrl);
					Logger2.log("redirect_time===="+redirectCount+"====redirectUrl="+strRedirectedUrl);
					try {
						conn.disconnect();
						// Clearing conn stops the finally block from disconnecting it again after
						// the recursive call returns.
						conn = null;
					}catch(Exception e){
						Logger2.log(e);
					}
					// This overload passes no callback, so later hops never notify it.
					return fetch(trackingEntity);
				}
			}
		}catch(Exception e){
			Logger2.log(e);
		}finally {
			if( conn != null ) {
				try {
					conn.disconnect();
				}catch(Exception e){
					Logger2.log(e);
				}
			}
		}
		return false;
	}

	
}
