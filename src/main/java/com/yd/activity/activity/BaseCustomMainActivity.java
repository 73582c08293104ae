package com.yd.activity.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.yd.base.helper.HDDataStorage;
import com.yd.base.util.YdConfig;
import com.yd.common.util.CommConstant;

/**
 * 可由外部直接拉起的页面：启动参数带有渠道与虚拟用户 ID 时，先按参数完成配置再加载页面
 */
public abstract class BaseCustomMainActivity extends BaseCustomActivity {
    protected String currency;

    public static Intent getCallingIntent(Context context, String marker, String channel, String virtualUserId,
                                          String masterColor, boolean isDebug, int activityType, Class<?> targetActivity) {
        Intent intent = new Intent(context, targetActivity);
        intent.putExtra(CommConstant.TASK.BUNDLE_TASK_MARKER, marker);
        intent.putExtra(CommConstant.TASK.BUNDLE_TASK_CHANNEL, channel);
        intent.putExtra(CommConstant.TASK.BUNDLE_TASK_VUID, virtualUserId);
        intent.putExtra(CommConstant.TASK.BUNDLE_TASK_MASTER_COLOR, masterColor);
        intent.putExtra(CommConstant.TASK.BUNDLE_TASK_DEBUG, isDebug);
        intent.putExtra(CommConstant.TASK.BUNDLE_TASK_SDK_TYPE, activityType);
        return intent;
    }

    @Override
    protected final int getRootCustomLayoutId() {
        return getRootCustomMainLayoutId();
    }

    @Override
    protected final void initData() {
        Intent intent = getIntent();
        String channel = intent.getStringExtra(CommConstant.TASK.BUNDLE_TASK_CHANNEL);
        String virtualUserId = intent.getStringExtra(CommConstant.TASK.BUNDLE_TASK_VUID);
        if (!TextUtils.isEmpty(channel) && !TextUtils.isEmpty(virtualUserId)) {
            YdConfig.getInstance()
                    .setMarker(intent.getStringExtra(CommConstant.TASK.BUNDLE_TASK_MARKER))
                    .setMasterColor(intent.getStringExtra(CommConstant.TASK.BUNDLE_TASK_MASTER_COLOR))
                    .setImmersion()
                    .setStatusBarColor(null)
                    .setDebug(intent.getBooleanExtra(CommConstant.TASK.BUNDLE_TASK_DEBUG, false))
                    .build(getApplicationContext(), channel, virtualUserId);
        }
        currency = HDDataStorage.getInstance().getCurrency();
        initMainData();
    }

    /**
     * The top bar fades in as the content scrolls.
     */
    protected void initHead(View scrollView, TextView titleTextView) {
        initHeadBar(scrollView, titleTextView);
    }

    protected abstract int getRootCustomMainLayoutId();

    protected abstract void initMainData();
}
