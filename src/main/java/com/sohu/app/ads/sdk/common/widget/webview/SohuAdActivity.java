/*
 * Shows an ad landing page in a full-screen activity with no window title. onCreate reads the URL,
 * advertiser title and deeplink flag from the intent and builds a SohuTitleWebView. It loads the
 * URL, finishes the activity when the close button is clicked, and routes JavaScript prompts to a
 * HybridManager. The lifecycle methods pass pause and resume on to the WebView, the back key walks
 * the page history first, and onDestroy tears the view down. QAPM calls wrap the lifecycle methods
 * for tracing.
 */
package com.sohu.app.ads.sdk.common.widget.webview;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;

import com.sohu.app.ads.sdk.common.BaseActivity;
import com.sohu.app.ads.sdk.common.widget.webview.hybrid.HybridManager;
import com.sohu.app.ads.sdk.common.widget.webview.hybrid.impl.HybridManagerImpl;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;
import com.sohu.newsscadsdk.utils.LogUtils;
import com.sohu.newsscadsdk.utils.WindowUtils;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

/**
 * WebActivity，宿主可继承此类实现自定义的WebActivity
 */
public class SohuAdActivity extends BaseActivity {

    private static final String TAG = "SohuAdActivity";

    public static final String PARAMS_SUPPORT_DEEPLINK = "supportDeeplink";
    
    public static final String PARAMS_URL = "url";
    
    public static final String PARAMS_ADVERTISER = "advertiser";
    
    /**
     * Advertiser name taken from the intent; it may be null when the extra is absent.
     */
    private String title;

    private WebView mWebView;

    private SohuTitleWebView titleWebView;

    private HybridManager mHybridManager = null;

    /**
     * Always true as written, so onCreate always installs the JS prompt hook.
     */
    private boolean mNeedSupportHybrid = true; // 是否需要支持hybrid

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        WindowUtils.setFullScreen(this);
        // This must come before setContentView, because Android rejects window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String adr=getIntent().getStringExtra(PARAMS_URL);
        title=getIntent().getStringExtra(PARAMS_ADVERTISER);
        // Deeplinks stay enabled unless the caller passes false.
        boolean supportDeeplink = getIntent().getBooleanExtra(PARAMS_SUPPORT_DEEPLINK,true);

        try {
            // Any failure while building or loading the view ends up in the catch block, which
            // closes the activity instead of leaving it blank.
            titleWebView=new SohuTitleWebView(this,title);
            titleWebView.setTitle(title);
            // Kept so that back-key and lifecycle handling can reach the WebView directly.
            mWebView = titleWebView.getWebView();
            titleWebView.setSupportDeeplink(supportDeeplink);
            setContentView(titleWebView);
            titleWebView.loadUrl(adr);
            titleWebView.setWebViewCallBack(new SohuTitleWebView.WebViewCallBack() {
                @Override
                public void onCloseClick() {
                    finish();
                }
            });
            if (mNeedSupportHybrid) {
                // This runs after setContentView and loadUrl, so the hook is attached while the
                // first page may already be loading.
                initHybridEvent();
            }
        } catch (Exception e) {
            LogUtils.e(e);
            finish();
        }
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 初始化JS事件
     */
    private void initHybridEvent() {
        // The chrome client is normally the one SohuProgressWebView installed. A new client is
        // created only when the title view returns null, which happens when its progress view was
        // never built.
        mHybridManager = new HybridManagerImpl();
        SohuWebChromeClient chromeClient = titleWebView.getChromeClient();
        if (chromeClient == null) {
            chromeClient = new SohuWebChromeClient();
            mWebView.setWebChromeClient(chromeClient);
        }
        chromeClient.setJsPromptIntercept(new SohuWebChromeClient.OnJsPromptIntercept() {
            @Override
            public boolean onJsPromptIntercept(WebView view, String url, String message) {
                LogUtils.d("%s", "js intercept:" + message, new Object[0]);
                // Prompt text goes to the hybrid manager, and the manager's boolean is returned to
                // the chrome client as the intercept result.
                return mHybridManager.handle(view, message);
            }
        });
    }


    @Override
    protected void onDestroy() {
        if(titleWebView!=null){
            // The view is destroyed before super.onDestroy. It is null only if its constructor
            // threw.
            titleWebView.destory();
        }
        super.onDestroy();
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
		// Back first steps through the WebView history. Only when there is nothing left to go back
		// to, or the check throws, does the default handling finish the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				if (mWebView!=null && mWebView.canGoBack()) {
					mWebView.goBack();
					return true;
				}
			} catch (Exception e) {
                LogUtil.printeException(e);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    
    @Override
	protected void onPause() {
		super.onPause();
		try {
			if(mWebView!=null){
				// Pauses the WebView together with the activity. Failures are logged, not thrown.
				mWebView.onPause();
			}
		} catch (Exception e) {
            LogUtil.printeException(e);
		}
		
	}

    @Override
	protected void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		try {
			if(mWebView!=null){
				// Resumes the WebView after the activity resumes.
				mWebView.onResume();
			}
		} catch (Exception e) {
            LogUtil.printeException(e);
		}
        QAPMAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
	}

	@Override
    protected void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
