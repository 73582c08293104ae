/*
 * A WebView that can be torn down through destroy: it detaches itself from its parent, stops
 * loading, turns off JavaScript, clears history, loads about:blank and removes child views. It
 * then calls the platform destroy and runs an optional callback. Errors from setOverScrollMode are
 * printed and not rethrown.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class UIWebView extends WebView{
	
	private Runnable destroyListener;
	public UIWebView(Context context) {
		super(context);
	}
	
	public UIWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public UIWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void setOverScrollMode(int mode) {
		try {
			super.setOverScrollMode(mode);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void destroy() {
		ViewParent parent = getParent();
		// The parent is cast to ViewGroup, so removeView detaches it before teardown.
		if (parent != null) {
			((ViewGroup) parent).removeView(this);
		}
		setOnTouchListener(null);
		stopLoading();
		WebSettings webSettings = getSettings();
		webSettings.setJavaScriptEnabled(false);
		clearHistory();
		loadUrl("about:blank");

		removeAllViews();
		try {
			// The listener runs only if the platform destroy returns normally; an exception skips
			// it and is printed.
			super.destroy();
			// 通知监听者销毁完成
			if(null != destroyListener){
				destroyListener.run();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
		
	
	public void setOnDestoryListener(Runnable destroyListener){
		this.destroyListener = destroyListener;
	}
}
