/*
 * A full-screen web container with a small close button floating at its top right. It wraps a
 * SohuProgressWebView and installs SohuCloseWebView$1 as the WebViewClient, so URL loads go
 * through parserAction. A download listener hands each download to an app that can view the URL.
 * Close clicks go to the registered WebViewCallBack.
 */
package com.sohu.app.ads.sdk.common.widget.webview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sohu.app.ads.sdk.common.adjump.JumpUtil;
import com.sohu.app.ads.sdk.common.adjump.model.JumpTarget;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;
import com.sohu.newsscadsdk.utils.DimensionUtils;
import ad.utils.ResourceUtils;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import java.util.List;

public class SohuCloseWebView extends RelativeLayout {

	private Context mContext;

    private SohuWebView mWebView;

    private SohuProgressWebView progressWebView;

    private boolean mSupportDeeplink = true;

	private WebViewCallBack callBack;

	public interface WebViewCallBack {
		void onCloseClick();
	}

	/**
	 * mWebView is null if initView failed, and then this call throws.
	 */
	public void setSupportDeeplink(boolean supportDeeplink){
        mSupportDeeplink = supportDeeplink;
        mWebView.setSupportDeeplink(supportDeeplink);
    }

    /**
     * Removes the progress view, then destroys its WebView. Errors are only logged, including the
     * null progress view left by a failed initView.
     */
    public void destory(){
        try {
            removeView(progressWebView);
            progressWebView.destory();
        }catch (Exception e){
            LogUtil.printeException(e);
        }
    }

    public WebView getWebView(){
        return mWebView;
    }
	public SohuCloseWebView(Context context){
		super(context);
		// mContext must be set before initView, because every child view is built from it.
		mContext = context;
		initView();
 
	}

	public void setWebViewCallBack(WebViewCallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * Any exception is logged and leaves a partly built view instead of crashing the caller.
	 */
	private void initView() {
		try {

			LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			setLayoutParams(param);
			
			RelativeLayout content = new RelativeLayout(mContext);
			content.setGravity(Gravity.CENTER);

			progressWebView = new SohuProgressWebView(mContext);
			mWebView = progressWebView.getWebView();
            progressWebView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			mWebView.setWebViewClient(new SohuCloseWebView$1(this));

            mWebView.setDownloadListener(new DownloadListener() {

                @Override
                public void onDownloadStart(String url, String userAgent,
                                            String contentDisposition, String mimetype, long contentLength) {
                    try {
                        // Opens the download URL as a VIEW intent in a new task. The task flag is
                        // needed because mContext need not be an Activity.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        PackageManager packageManager = mContext.getPackageManager();
                        List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, 0);

                        // Pins the intent to the first resolving app that has FLAG_SYSTEM set. For
                        // example, if both a system browser and an installed browser match, the
                        // system one is used. If none match, the intent stays implicit.
                        for (ResolveInfo info : infos) {
                            ActivityInfo activityInfo = info.activityInfo;
                            if ((activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                                intent.setPackage(activityInfo.applicationInfo.packageName);
                                break;
                            }
                        }

                        // A null result means no app can open the URL, so a toast is shown instead
                        // of starting an activity.
                        ResolveInfo resolveInfo = packageManager.resolveActivity(intent,0);

                        if (resolveInfo!=null){
                            mContext.startActivity(intent);

                        }else{
                            Toast.makeText(mContext,"您的手机未安装任何浏览器应用，无法完成下载",Toast.LENGTH_SHORT).show();

                        }

                    }catch (Exception e){
                        LogUtil.printeException(e);
                    }
                }
            });
			content.addView(progressWebView);

			// The content is added before the close image, so the image is drawn on top of the
			// page.
			addView(content,new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

			ImageView closeImg = new ImageView(mContext);
			closeImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    QAPMActionInstrumentation.onClickEventEnter(v, this);
				    if (callBack != null) {
						callBack.onCloseClick();
					}
				    QAPMActionInstrumentation.onClickEventExit();
				}
			});
			closeImg.setImageResource(ResourceUtils.getDrawableId(mContext, "ic_close_web_close"));
			// A 25dp square anchored to the top-right corner.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DimensionUtils.dp2px(mContext, 25),
					DimensionUtils.dp2px(mContext, 25));
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			addView(closeImg,params);

		} catch (Exception e) {
           LogUtil.printeException(e);
		}
	}

    public void loadUrl(String url) {
        try {
            // Null or empty URLs are ignored.
            if(!TextUtils.isEmpty(url)){
    	        mWebView.loadUrl(url);
            }
        }catch (Exception e){
            LogUtil.printeException(e);
        }
    }

    /**
     * Returns false only for http and https URLs, which the WebView loads normally. Every other
     * URL goes to JumpUtil with the current deeplink flag and returns true, so the WebView never
     * tries to load it.
     */
    public boolean parserAction(String url){
		try {
			if (!TextUtils.isEmpty(url)) {
				if (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url)) {
					return false;
				}
                JumpUtil.openUrlWithFlag(mContext, url,mSupportDeeplink, new JumpUtil.JumpInterceptor() {
                    @Override
                    public boolean doBeforeJump(JumpUtil.JumpType jumpType, Object o) {
                        // For an SV jump whose target type is 2, the target URL is loaded in this
                        // WebView and true stops JumpUtil. Any other jump continues inside
                        // JumpUtil.
                        if (JumpUtil.JumpType.SV == jumpType) {
                            JumpTarget target = (JumpTarget) o;
                            if (target.type == 2) {
                                mWebView.loadUrl(target.url);
                                return true;
                            }
                        }
                        return false;
                    }
                });

			}
		} catch (Exception e) {
            LogUtil.printeException(e);
		}
		// Also reached for an empty URL or after an exception, so such loads are always blocked.
		return true;
	}
}
