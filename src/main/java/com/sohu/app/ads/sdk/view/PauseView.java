/*
 * Shows a pause-screen ad in a rounded layout, either as a web creative in an embedded web view or
 * as an image downloaded to the pad cache. The constructor builds the web view, image view, close
 * button and detail button and hides the whole view. loadImage then picks one path, tears down the
 * other path's views, and calls the listener's onShow or onEmpty once content is ready or has
 * failed. Clicks on the image or detail button go through handleAdClick, while destroy,
 * releaseImage and clearViews release views and the bitmap.
 */
package com.sohu.app.ads.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.app.ads.sdk.R;
import com.sohu.app.ads.sdk.common.adjump.JumpUtil;
import com.sohu.app.ads.sdk.common.adjump.model.JumpParams;
import com.sohu.app.ads.sdk.common.view.IPauseView;
import com.sohu.app.ads.sdk.common.widget.RoundRelativeLayout;
import com.sohu.app.ads.sdk.common.widget.webview.SohuWebView;
import com.sohu.app.ads.sdk.download.DownloadManager;
import app.toutiao.AdLogger;
import com.sohu.app.ads.sdk.model.AdCommon;
import com.sohu.app.ads.sdk.monitor.download.DownloadMonitor;
import com.sohu.app.ads.sdk.utils.Utils;
import com.sohu.newsscadsdk.tracking.st.expose.Plugin_ExposeAction;
import com.sohu.newsscadsdk.tracking.st.expose.Plugin_ExposeAdBoby;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

public class PauseView extends RoundRelativeLayout implements IPauseView<AdCommon> {
	private SohuWebView webView = null;
	private Bitmap bitmap = null;
	private ImageView imageView = null;
	private ImageView closeButton = null;
	private TextView detailButton;
	
	private PauseViewCallBack callback;
	private AdCommon adCommon = null;

	/**
	 * Click trackings fire only when the network is up, but the jump to the click or deeplink URL
	 * is attempted either way; before any ad is loaded this does nothing.
	 */
	private void handleAdClick() {
		try {
			if (adCommon == null) return;

			if (Utils.isNetEnable()) {
				Utils.exportTrackingList(adCommon.getClickTrackings(), Plugin_ExposeAdBoby.PAD, Plugin_ExposeAction.EXPOSE_CLICK);
			}

			JumpUtil.jump(getContext(), new JumpParams(adCommon.getClickUrl(), adCommon.getDeeplinkUrl(), adCommon.getSupportDeeplink()));
		} catch (Exception e) {
			AdLogger.error(e);
		}
	}
	
	/**
	 * Package-visible so the MRAID handler can append it to tracking URLs.
	 */
	String vid;
	public PauseView(Context context, String vid) {
		super(context);

		try {
			this.vid = vid;
			webView = new SohuWebView(context);
			webView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			// A transparent background lets the rounded layout show through until the creative
			// draws.
			webView.setBackgroundColor(0);
			if (Build.VERSION.SDK_INT >= 19) {
				webView.getSettings().setBuiltInZoomControls(false);
			}
			// Child order sets drawing order: web view first, the image view over it, then the
			// close and detail buttons on top.
			this.addView(webView);

			// 图片状态显示
			imageView = new ImageView(context);
			imageView.setVerticalScrollBarEnabled(false);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					QAPMActionInstrumentation.onClickEventEnter(v, this);
					handleAdClick();
					QAPMActionInstrumentation.onClickEventExit();
				}
			});
			
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			imageView.setLayoutParams(lp);
			this.addView(imageView);
			
			//关闭按钮
			closeButton = new ImageView(context);
			closeButton.setImageResource(R.drawable.common_third_pause_close);
			// The close button is pinned top-right at 42x15 dp, converted to pixels by
			// Utils.dipToPx.
			RelativeLayout.LayoutParams lp2 =new  RelativeLayout.LayoutParams(Utils.dipToPx(42), Utils.dipToPx(15));
			lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			closeButton.setLayoutParams(lp2);
			this.addView(closeButton);

			// 添加支持的深度连接scheme
			if (adCommon != null) {
				webView.setSupportDeeplink(adCommon.getSupportDeeplink());
			}
			detailButton = new TextView(context);
			detailButton.setGravity(Gravity.CENTER);
			LayoutParams lp3 = new LayoutParams(Utils.dipToPx(80), Utils.dipToPx(25));
			lp3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			detailButton.setLayoutParams(lp3);

			detailButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					QAPMActionInstrumentation.onClickEventEnter(v, this);
					handleAdClick();
					QAPMActionInstrumentation.onClickEventExit();
				}
			});

			detailButton.setText("广告详情");

			detailButton.setTextColor(Color.parseColor("#ebebeb"));
			detailButton.setBackgroundColor(Color.parseColor("#99303032"));
			this.addView(detailButton);
			
			// Starts hidden; only a finished page load or a successful image download makes it
			// visible.
			this.setVisibility(View.GONE);
		} catch (Exception e) {
			AdLogger.error(e);
		}
		
	}
	
	/**
	 * bindClose
	 */
	private void bindCloseListener() {
		// The close button gets no listener until a non-null ad is loaded, so earlier taps do
		// nothing; after destroy nulls the button this returns at once.
		if (closeButton == null) return;
		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				QAPMActionInstrumentation.onClickEventEnter(v, this);
				if (callback != null) callback.onCloseClick();
				QAPMActionInstrumentation.onClickEventExit();
			}
		});
	}
	/**
	 * Load 方法
	 * @param listener
	 */
	@Override
	public void loadImage( AdCommon ad, final PauseViewCallBack listener) {
		// Stored before the null check so later clicks and closes use this ad and listener.
		this.adCommon = ad;
		this.callback = listener;
		
		//兼容处理
		if (ad == null) {
			if (listener != null) listener.onEmpty();
			return;
		}
		
		bindCloseListener();

		if (ad != null) {
			// Needs webView, which clearViews and destroy set to null.
			webView.setSupportDeeplink(ad.getSupportDeeplink());
		}

		String creativeType = ad.getCreativeType();
		AdLogger.debug("loadImageView===creativeType = " + creativeType);
		
		final String linkOrHtml;

		// The type match ignores case; a null type or any other value falls through to the image
		// path.
		if (creativeType != null && ("html".equalsIgnoreCase(creativeType) || "link".equalsIgnoreCase(creativeType))) {
			// 释放图片
			releaseImage();
			
			// Without a click URL the detail button would lead nowhere, so it is hidden.
			if (TextUtils.isEmpty(ad.getClickUrl())) {
				detailButton.setVisibility(View.GONE);
			}
			
			webView.setWebViewClient(new PauseView$4(this, listener, ad));
			
			linkOrHtml = ad.getLinkOrHtml();
			AdLogger.debug("loadImageView===linkOrHtml = " + linkOrHtml);
			if ("html".equalsIgnoreCase(creativeType)) {
				String host = ad.getHost();
				AdLogger.debug("loadImageView===host = " + host);
				// The HTML passes through Utils.decode before loading, with the ad host as base
				// URL for relative references.
				webView.loadDataWithBaseURL(host, Utils.decode(linkOrHtml), "text/html", "utf-8", null);
			} else if ("link".equalsIgnoreCase(creativeType)) {
				webView.loadUrl(linkOrHtml);
			}
			
			return;
		}
		//隐藏
		this.clearViews();
		
		final String imageUrl = ad.getImageUrl();
		
		// A missing image URL still counts impressions before reporting empty.
		if (TextUtils.isEmpty(imageUrl)) {
			Utils.exportImpressionList(ad.getImpressions(), Plugin_ExposeAdBoby.PAD);	
			if (listener != null) listener.onEmpty();
			return;
		}
		
		// executeOnExecutor with THREAD_POOL_EXECUTOR runs the download off the UI thread without
		// queuing behind AsyncTasks on the default serial executor.
		new AsyncTask<Object, Object, Object>() {
			// Written by the download callback and read in onPostExecute after doInBackground
			// returns, so it is true only if onSuccess ran before download returned.
			private boolean downloaded = false;
				
			@Override
			protected Object doInBackground(Object... params) {
				try {
					AdLogger.debug("downloadFile now===" + imageUrl);
					// The file goes into the pad cache directory under the MD5 of the image URL,
					// the same path onPostExecute rebuilds to decode it.
					DownloadManager.getInstance().download(
							imageUrl, 
							Utils.getPadCacheDirectory(), 
							Utils.MD5ForNewUrl(imageUrl), 
							new DownloadManager.DownloadCallback() {
								// Filled by onFileName and sent with the download report on both
								// success and failure; stays null if onFileName never ran.
								private String fileName = null;
								@Override
								public void onFileName(String adId) {
									fileName = adId;
								}

								@Override
								public void onFailed() {
									DownloadMonitor.reportDownload(imageUrl, fileName);
								}

								@Override
								public void onSuccess(String downloadUrl) {
									downloaded = true;

									DownloadMonitor.reportDownload(imageUrl, fileName);
								}

								@Override
								public void onStart(String downloadUrl) {									
								}
								
							});
					
				} catch (Exception e) {
					AdLogger.error(e);
				}
				
				return null;
			}

			@Override
			protected void onPostExecute(Object result) {
				try {
					//ad有一个加载失败，则走空逻辑
					if (downloaded) {
						String path = Utils.getPadCacheDirectory().getPath() + "/" + Utils.MD5ForNewUrl(imageUrl);
						bitmap = BitmapFactory.decodeFile(path);
						// The decoded bitmap is kept in a field so releaseImage and destroy can
						// recycle it later.
						BitmapDrawable drawable = new BitmapDrawable(bitmap);
						imageView.setBackgroundDrawable(drawable);
						
						//show事件上报
						Utils.exportImpressionList(ad.getImpressions(), Plugin_ExposeAdBoby.PAD);
						Utils.exportTrackingList(ad.getShowTrackings(),Plugin_ExposeAdBoby.PAD,Plugin_ExposeAction.EXPOSE_SHOW);
						
						PauseView.this.setVisibility(View.VISIBLE);
						if (listener != null) listener.onShow();
					} else {
						// A failed or unfinished download reports nothing and only tells the
						// listener the slot is empty.
						if (listener != null) listener.onEmpty();
						AdLogger.debug("downloadFile===下载失败");
					}
				} catch (Exception e) {
					AdLogger.error(e);
				}
			};

		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	@Override
	public void onLandscape() {
	}
	@Override
	public void onPortrait() {
	}
	/**
	 * destroy
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void destroy() {
		AdLogger.debug("Pause View destory()");
		try {
			if (imageView != null) {
				// The drawable is detached before the bitmap is recycled, so the image view never
				// draws a recycled bitmap.
				imageView.setBackgroundDrawable(null);
				imageView = null;
			}
			if(bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
				bitmap = null;
			}
			
			adCommon = null;
			closeButton = null;
			
			// clearViews then removes the web view and detail button, so the view cannot load
			// another web creative afterwards.
			clearViews();
		} catch (Exception e) {
			AdLogger.error(e);
		}
	}
	
	private void releaseImage() {
		if (imageView != null) {
			imageView.setBackgroundDrawable(null);
			removeView(imageView);
			imageView = null;
		}

		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}
	
	/**
	 * Package-visible so the MRAID close handler can call it; a second call does nothing, since
	 * each view is nulled once removed.
	 */
	final void clearViews() {
		if (webView != null) {
			removeView(webView);
			webView.removeAllViews();
			webView = null;
		}
		
		if (detailButton != null) {
			detailButton.setVisibility(View.GONE);
			detailButton = null;
		}
	}
	
	
}
