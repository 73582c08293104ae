package com.yd.base.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.yd.base.helper.HDBaseDataStorage;
import com.yd.base.pojo.HDStylePoJo;
import com.yd.base.util.log.LogUtil;

/**
 * 任务 SDK 页面的根：按全局样式设置沉浸式状态栏，并提供统计事件
 */
public abstract class CustomActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBar();
    }

    /**
     * With immersion on and a translucent top bar, the content runs under the status bar, which
     * takes the style's status bar colour or stays transparent.
     */
    private void applyStatusBar() {
        HDStylePoJo style = HDBaseDataStorage.getInstance().getStyle();
        if (style == null || !style.isImmersion() || !isTopBarTranslucent()
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        int color = Color.TRANSPARENT;
        String statusBarColor = style.getStatusBarColor();
        if (!TextUtils.isEmpty(statusBarColor)) {
            try {
                color = Color.parseColor(statusBarColor);
            } catch (Exception ignored) {
            }
        }
        getWindow().setStatusBarColor(color);
    }

    /**
     * Whether the top bar reaches under the status bar.
     */
    public boolean isTopBarTranslucent() {
        return false;
    }

    /**
     * Counts a user event when analysis was switched on for the SDK; the events go to the log.
     */
    public void baiDuAnalyseEvent(String eventId, String label) {
        if (HDBaseDataStorage.getInstance().isActivateBaiDuAnalyse()) {
            LogUtil.i("event " + eventId + ": " + label);
        }
    }
}
