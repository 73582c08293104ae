/*
 * Launches a search screen whose pages and layout come from PageFragmentActivity, passing it a
 * SearchPageItem through the intent extras. Each lifecycle override wraps the superclass call in
 * QAPM instrumentation, with begin and end marks placed around it so the measured span covers the
 * parent's work.
 */
package com.sohu.quicknews.articleModel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.sohu.quicknews.articleModel.bean.SearchPageItem;
import com.sohu.quicknews.commonLib.widget.fragmentPager.activity.PageFragmentActivity;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

/**
 * 搜索类
 */
public class SearchActivity extends PageFragmentActivity {

    public static void start(Context context) {
        // Starts with empty search text rather than null.
        start(context, "");
    }

    public static void start(Context context, String searchInfo) {
        SearchPageItem pageItem = new SearchPageItem();
        pageItem.type = 3;
        // The type is fixed at 3 for every launch, so only the search text differs between
        // callers.
        pageItem.searchInfo = searchInfo;
        Bundle bundle = new Bundle();
        // The item travels as a Parcelable extra under the key "pageItem".
        bundle.putParcelable("pageItem", pageItem);

        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtras(bundle);
        // No new-task flag is added, so callers are expected to pass an Activity context.
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end mark comes after it, so the parent's
        // setup falls inside the measured span.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void initData() {
        super.initData();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutType() {
        return 1;
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
		super.onRestart();
		QAPMAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
		super.onResume();
		QAPMAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onStart() {
		// Start and stop are reported to the application state monitor before the superclass runs.
		QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
		QAPMAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
}
