package com.yd.em;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yd.base.http.BaseHttpDataStorage;
import com.yd.base.pojo.ReportTaskPoJo;

/**
 * 资讯任务：页面在前台时计阅读时间，满 costTime 秒后上报完成。
 * The news feed itself comes from an outside news SDK that this app does not ship; the page shows
 * the reading countdown in its place.
 */
public class NewsManager {
    private final String channel;
    private final String userId;
    private final String taskId;
    private final int sdkType;
    private final EmTabStyle emTabStyle;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int remainSeconds;
    private boolean complete;
    private String locationId;
    private TextView countdownTextView;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remainSeconds--;
            showCountdown();
            if (remainSeconds > 0) {
                handler.postDelayed(this, 1000);
            } else {
                reportComplete();
            }
        }
    };

    private NewsManager(Builder builder) {
        channel = builder.channel;
        userId = builder.userId;
        taskId = builder.taskId;
        sdkType = builder.sdkType;
        remainSeconds = builder.costTime;
        complete = builder.complete || TextUtils.isEmpty(builder.taskId) || builder.costTime <= 0;
        emTabStyle = builder.emTabStyle;
    }

    public void apply(Activity activity, FrameLayout container, String locationId) {
        this.locationId = locationId;
        countdownTextView = new TextView(activity);
        countdownTextView.setGravity(Gravity.CENTER);
        if (emTabStyle != null && !TextUtils.isEmpty(emTabStyle.selectedTextColor)) {
            countdownTextView.setTextColor(Color.parseColor(emTabStyle.selectedTextColor));
        }
        container.addView(countdownTextView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        showCountdown();
        resume();
    }

    private void showCountdown() {
        if (countdownTextView == null) return;
        countdownTextView.setText(complete ? "阅读任务已完成" : "继续阅读 " + remainSeconds + " 秒可获得奖励");
    }

    private void reportComplete() {
        complete = true;
        showCountdown();
        BaseHttpDataStorage.getInstance().requestCompleteReport(0, locationId, sdkType, channel + "_" + userId, taskId,
                new BaseHttpDataStorage.OnHttpDataListener<ReportTaskPoJo>() {
                    @Override
                    public void resort(ReportTaskPoJo data) {
                        EmTaskManager.getInstance().reportResult(data.code == 200);
                    }

                    @Override
                    public void error(Exception e) {
                        EmTaskManager.getInstance().reportResult(false);
                    }
                });
    }

    public boolean isComplete() {
        return complete;
    }

    public void resume() {
        handler.removeCallbacks(tick);
        if (!complete && countdownTextView != null) {
            handler.postDelayed(tick, 1000);
        }
    }

    public void pause() {
        handler.removeCallbacks(tick);
    }

    public void destroy() {
        pause();
        countdownTextView = null;
    }

    public static class Builder {
        private String channel;
        private String userId;
        private String taskId;
        private int costTime;
        private int sdkType;
        private boolean complete;
        private EmTabStyle emTabStyle;

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder setCostTime(int costTime) {
            this.costTime = costTime;
            return this;
        }

        public Builder setSdkType(int sdkType) {
            this.sdkType = sdkType;
            return this;
        }

        public Builder setComplete(boolean complete) {
            this.complete = complete;
            return this;
        }

        public Builder setEmTabStyle(EmTabStyle emTabStyle) {
            this.emTabStyle = emTabStyle;
            return this;
        }

        public NewsManager build() {
            return new NewsManager(this);
        }
    }
}
