/*
 * Bottom-anchored dialog that shows an ad landing page in a WebView above a DownloadProgressBar
 * and drives an APK download through ApkDownloadManager. Each tap on the bar calls performAction.
 * It first re-reads the stored download record through refreshState, then starts, pauses, installs
 * or launches according to the integer state. The dialog registers itself as a notifier under
 * downloadKey, so manager callbacks refresh state and progress, and updateProgressView posts the
 * matching bar appearance. Optional DownloadTrackingParams add ExposeReporter calls at download
 * start, at finish and at app launch. onStop tears down the WebView and clears context.
 */
package app.dialog;

import app.ad.util.ApkInstallUtil;
import app.ad.util.ExposeReporter;
import app.download.ApkDownloadManager;
import app.download.DownloadInfo;
import app.download.DownloadListener2;
import app.download.DownloadListener3;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.sohu.mptv.ad.sdk.R;
import com.sohu.mptv.ad.sdk.module.util.bean.DownloadTrackingParams;
import com.sohu.mptv.ad.sdk.module.widget.DownloadProgressBar;

import java.util.HashMap;
import java.util.Map;

public class DownloadDialog extends Dialog implements DownloadListener3 {

	public interface DownloadCallback {
		Map<String, String> getParams();

		void close();

		void applyTrackingParams(DownloadTrackingParams params);

		void onAction();
	}

	public WebView webView;
	public Context context;
	public Object extra;
	public String packageName;
	public DownloadProgressBar progressBar;
	public Window window;
	/**
	 * 广告监播链接
	 */
	public DownloadTrackingParams trackingParams;

	/**
	 * Loaded into the WebView by show only when non-empty; onStop sets it to null.
	 */
	public String pageUrl = "";
	/**
	 * When true, onStop and updateProgressView leave this dialog registered as a notifier under
	 * downloadKey.
	 */
	public boolean paused = false;
	/**
	 * Percent from 0 to 100. It is volatile, so a value written by a download callback is seen by
	 * the Runnables posted to progressBar. refreshState recomputes it, while onSpeedUpdate only
	 * ever raises it.
	 */
	public volatile int progress;
	public String downloadUrl = "";
	/**
	 * Key for queryDownloadInfo and for notifier registration; initDownloadKey fills it from the
	 * first non-empty download URL.
	 */
	public String downloadKey = "";
	public String filePath;
	/**
	 * Integer download state. refreshState copies it from the manager's DownloadInfo, forces 4
	 * when progress reaches 100, and keeps 6 once the package is found installed. It picks the
	 * branch in performAction and the bar look in updateProgressView.
	 */
	public volatile int state = 0;
	public DownloadListener2 listener;
	public ImageView closeView;

	public DownloadDialog(Context context, int theme) {
		// Window setup comes before setContentView because requestFeature must be called before
		// content is added. In landscape the dialog fills the screen, and in portrait it spans the
		// width and wraps its height; in both cases it sits at the bottom.
		super(context, theme);
		window = getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		Configuration config = context.getResources().getConfiguration();//获取横竖屏信息
		WindowManager.LayoutParams params = window.getAttributes();
		window.setWindowAnimations(R.style.downloaddialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_download, null);
		setContentView(view);
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.MATCH_PARENT;
		} else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		}
		window.setGravity(Gravity.BOTTOM);
		window.setAttributes(params);
		this.context = context;
		webView = (WebView) findViewById(R.id.download_webView);
		WebSettings webSettings = webView.getSettings();
		//为了响应式网页，需要设置2条
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setJavaScriptEnabled(true);
		// Images stay off while a page loads and are switched on in onPageFinished, so text and
		// layout render before images are fetched.
		webSettings.setLoadsImagesAutomatically(false);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setAppCacheEnabled(false);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setDefaultTextEncodingName("utf-8");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
			webView.setNestedScrollingEnabled(false);
		}

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				webView.getSettings().setLoadsImagesAutomatically(false);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				webView.getSettings().setLoadsImagesAutomatically(true);
				super.onPageFinished(view, url);
			}
		});
		closeView = (ImageView) findViewById(R.id.closeDialog);
		progressBar = (DownloadProgressBar) findViewById(R.id.progressBar);
		// Every tap on the bar goes through performAction, so the bar is both the progress display
		// and the download control.
		progressBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				performAction();
			}
		});
		closeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}

	public void setPackageName(String name) {
		packageName = name;
	}

	@Override
	public void show() {
		// Installation is checked before refreshState. That way an installed package is shown as
		// state 6 without querying the download record, because refreshState returns early for
		// state 6.
		super.show();
		if (!TextUtils.isEmpty(pageUrl)) {
			webView.loadUrl(pageUrl);
		}
		if (ApkInstallUtil.isAppInstalled(context, packageName)) {
			// 已安装
			state = 6;
		}
		refreshState();
		updateProgressView();
	}

	/**
	 * 调整弹窗窗口大小
	 *
	 * @param window
	 */
	public void adjustWindow(Window window) {
		// Stops the current load and resizes by the current orientation: full height in landscape,
		// wrapped in portrait, and full width at the bottom in both. It then requests a layout and
		// reloads the page for the new size. Portrait also switches to the downloaddialogtoPort
		// animation style.
		Configuration mConfiguration = context.getResources().getConfiguration(); //获取设置的配置信息
		final WebView tempWebView = webView;
		int ori = mConfiguration.orientation; //获取屏幕方向
		tempWebView.stopLoading();
		WindowManager.LayoutParams params = window.getAttributes();
		if (ori == Configuration.ORIENTATION_LANDSCAPE) {
			//橫屏
			params.height = WindowManager.LayoutParams.MATCH_PARENT;
		} else if (ori == Configuration.ORIENTATION_PORTRAIT) {
			//竖屏
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		}
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setGravity(Gravity.BOTTOM);

		window.setAttributes(params);
		window.getDecorView().requestLayout();
		if (ori == Configuration.ORIENTATION_PORTRAIT) {
			window.setWindowAnimations(R.style.downloaddialogtoPort);
		} else {
			webView = (WebView) findViewById(R.id.download_webView);
		}
		webView.reload();
	}

	/**
	 * 调整弹窗窗口大小
	 *
	 * @param window
	 * @param fullWindow
	 */
	public void resizeWindow(Window window, boolean fullWindow) {
		// Follows the same steps as adjustWindow, but the caller picks full height (true) or
		// wrapped height (false) instead of the orientation deciding.
		WindowManager.LayoutParams params = window.getAttributes();
		final WebView tempWebView = webView;
		tempWebView.stopLoading();
		if (fullWindow) {
			params.height = WindowManager.LayoutParams.MATCH_PARENT;
		} else {
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		}
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setGravity(Gravity.BOTTOM);
		window.setAttributes(params);
		window.getDecorView().requestLayout();
		if (!fullWindow) {
			window.setWindowAnimations(R.style.downloaddialogtoPort);
		} else {
			webView = (WebView) findViewById(R.id.download_webView);
		}
		webView.reload();

	}

	@Override
	public void onStop() {
		// Blanks the page, disables JavaScript and destroys the WebView, then drops the tracking
		// data and the context. Afterwards webView and context are null, so any later refreshState
		// call returns at once.
		super.onStop();
		webView.clearCache(false);
		webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
		trackingParams = null;
		pageUrl = null;
		//播放元素进行销毁
		webView.stopLoading();
		webView.getSettings().setJavaScriptEnabled(false);
		webView.removeAllViews();
		webView.destroy();
		webView = null;
		if (!paused) {
			ApkDownloadManager.getInstance(context).removeDownloadNotifier(downloadKey, this);
		}
		context = null;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	/**
	 * The key follows only the first non-empty URL. A later call updates downloadUrl but leaves
	 * downloadKey as it was, so record queries and notifiers stay on the first key.
	 */
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
		initDownloadKey();
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}


	public int getProgress() {
		return progress;
	}

	public int getState() {
		return state;
	}

	private void initDownloadKey() {
		if (downloadUrl != null && downloadUrl.length() >= 1) {
			if (downloadKey.length() < 1 || downloadKey == null) {
				try {
					downloadKey = downloadUrl;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Does nothing until context and progressBar exist and a download URL is set. State 6 is kept
	 * and pushed to the bar directly. Otherwise progress and state come from the manager's record:
	 * for example, 512 of 2048 bytes gives 25, and a size of zero gives 0 instead of dividing. A
	 * result of 100 overrides the stored state with 4.
	 */
	private void refreshState() {
		if (context == null) {
			return;
		}
		if (progressBar == null) {
			return;
		}
		if (downloadUrl != null && downloadUrl.length() >= 1) {
			// 已安装
			if (state == 6) {
				progressBar.setState(6);
				return;
			}
			DownloadInfo downloadInfo = ApkDownloadManager.getInstance(context).queryDownloadInfo(downloadKey);
			long downloadedSize = downloadInfo.downloadedSize;
			long totalSize = downloadInfo.size;
			// Multiplying in long before dividing keeps large byte counts from overflowing. The
			// percent is truncated, so 999 of 1000 bytes gives 99, not 100.
			progress = totalSize > 0 ? (int)(downloadedSize * 100L / totalSize) : 0;
			state = downloadInfo.state;
			if (progress == 100) {
				// 下载完成
				state = 4;
			}
		}
	}

	/**
	 * Returns at state 4, so a finished download is not fetched again. Both start paths send the
	 * download URL and a fixed keyVp header, call listener.onResume and pass this dialog as the
	 * listener. This path passes no tracking params.
	 */
	private void startDownload() {
		if (state == 4) {
			return;
		}
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("download_url", downloadUrl);
		headers.put(ApkDownloadManager.keyVp, "de");
		if (listener != null) {
			listener.onResume();
		}
		ApkDownloadManager.getInstance(context).startDownloadWithTracking(downloadUrl, headers, this, null);

	}

	/**
	 * Reached only from state 0 when tracking params exist; unlike startDownload, it has no state
	 * 4 check.
	 */
	private void startTrackedDownload(DownloadTrackingParams param) {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("download_url", downloadUrl);
		headers.put(ApkDownloadManager.keyVp, "de");
		if (listener != null) {
			listener.onResume();
		}
		ApkDownloadManager.getInstance(context).startDownloadWithTracking(downloadUrl, headers, this, param);
	}

	/**
	 * Refreshes first so the switch acts on the manager's current record, not a stale state. State
	 * 0 reports the download start when tracking params exist, starts the download and registers
	 * this dialog under downloadKey. States 1, 2 and 5 pause, and 3 starts again without tracking.
	 * State 4 reports the finish, calls listener.onFinish, asks the manager to install and moves
	 * the bar to 6. State 6 launches the app from filePath and reports the open monitors. Any
	 * other value does nothing.
	 */
	private void performAction() {
		refreshState();
		switch (state) {
		case 0: {
			// 开始下载事件监播
			if (trackingParams != null) {
				ExposeReporter.reportDownloadStart(trackingParams.getAdBoby(), trackingParams.getDownloadStart());
			}
			if (trackingParams == null) {
				startDownload();
			} else {
				startTrackedDownload(trackingParams);
			}
			ApkDownloadManager.getInstance(context).registerNotifier(downloadKey, this);
			break;
		}
		case 1:
		case 2:
		case 5:
			pauseDownload();
			break;
		case 3:
			startDownload();
			break;
		case 4: {
			// 下载完成事件监播
			if (trackingParams != null) {
				ExposeReporter.reportDownloadEnd(trackingParams.getAdBoby(), trackingParams.getDownloadFinish());
			}
			if (listener != null) {
				listener.onFinish();
			}
			ApkDownloadManager.getInstance(context).installIfDownloaded(downloadKey);
			state = 6;
			updateProgressView();
			break;
		}
		case 6:
			if (listener != null) {
				listener.onError();
			}
			ApkInstallUtil.launchApp(context, filePath);
			if (trackingParams != null) {
				ExposeReporter.reportLaunchApp(trackingParams.getAdBoby(), trackingParams.getOpenMonitors());
			}
			break;
		default:
			break;
		}
	}

	private void pauseDownload() {
		ApkDownloadManager.getInstance(context).stopDownload(downloadUrl);
		if (listener != null) {
			listener.onPause();
		}
	}

	public void setListener(DownloadListener2 listener) {
		this.listener = listener;
	}

	/**
	 * The manager callbacks share one pattern: re-read the record, then repaint the bar.
	 * onProgress and onSuccess only re-read, so the repaint waits for the next callback that calls
	 * updateProgressView.
	 */
	@Override
	public void onBytesUpdate(long totalSize, long downloadSize, int speed) {
		refreshState();
		updateProgressView();

	}

	private void updateProgressView() {
		// Returns until a download key exists. The bar changes inside progressBar.post, and the
		// Runnable reads state when it runs, not when it was posted. States 0 and 4 draw a full
		// bar, 5 and 6 both draw a full bar in look 6, and 3 shows the current progress. State 2
		// also registers this dialog as a notifier again.
		if (downloadKey == null || downloadKey.equals("") || progressBar == null) {
			return;
		}
		progressBar.post(new Runnable() {
			@Override
			public void run() {
				int pstate = state;
				switch (pstate) {
				case 0:
					progressBar.setProgress(100);
					progressBar.setState(0);
					break;
				case 1:
					progressBar.setProgress(0);
					progressBar.setState(1);
				case 2:
					ApkDownloadManager.getInstance(context).registerNotifier(downloadKey, DownloadDialog.this);
					progressBar.setProgress(progress);
					progressBar.setState(2);
					break;
				case 3:
					progressBar.setProgress(progress);
					progressBar.setState(3);
					break;
				case 4:
					progressBar.setProgress(100);
					progressBar.setState(4);
					break;
				case 5:
				case 6:
					progressBar.setProgress(100);
					progressBar.setState(6);
					break;
				default:
					break;
				}
			}
		});

		// Once the state is 6, this dialog removes itself from the notifiers unless paused is set.
		if (state == 6) {
			if (!paused) {
				ApkDownloadManager.getInstance(context).removeDownloadNotifier(downloadKey, this);
			}
		}
	}

	public void setPaused(Boolean paused){
		this.paused = paused;
	}

	@Override
	public void onError(long what, Throwable throwable) {
		refreshState();
		updateProgressView();

	}

	@Override
	public void onStart() {
		refreshState();
		updateProgressView();

	}

	@Override
	public void onPause() {
		refreshState();
		updateProgressView();

	}

	@Override
	public void onResume() {
		refreshState();
		updateProgressView();

	}

	@Override
	public void onProgress(long arg0, long arg1) {
		refreshState();
	}

	@Override
	public void onSpeedUpdate(long downloadedSize, long totalSize, int speed) {
		// Computes a percent from the byte counts and applies it only when it rises. With progress
		// at 40, a report of 300 of 1000 bytes (30) is ignored, while 450 of 1000 (45) is posted.
		// The posted Runnable sets the bar, forwards the value to listener.onProgress and sets bar
		// look 2 without changing the state field.
		int newProgress = 0;
		if (totalSize > 0) {
			newProgress = (int)(downloadedSize * 100 / totalSize);
		}
		if (newProgress > progress) {
			progress = newProgress;
			if (progressBar != null) {
				progressBar.post(new Runnable() {
					@Override
					public void run() {
						progressBar.setProgress(progress);
						if (listener != null) {
							listener.onProgress(progress);
						}
						progressBar.setState(2);
					}
				});
			}

		}
	}

	@Override
	public void onSuccess(String filePath) {
		refreshState();
	}

	@Override
	public void onCancel() {
	}

	/**
	 * 下载所需要的埋点信息
	 *
	 * @param trackingParams
	 */
	public void setTrackingParams(DownloadTrackingParams trackingParams) {
		this.trackingParams = trackingParams;
	}

}
