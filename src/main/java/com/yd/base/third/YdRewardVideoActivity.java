package com.yd.base.third;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yd.base.helper.HDBaseDataStorage;

/**
 * 视频广告多次失败后的兜底：倒计时走完即算看完，奖励照发；倒计时结束前关闭不发奖励
 */
public class YdRewardVideoActivity extends Activity {
    private static OnVideoListener onVideoListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView countdownTextView;
    private int remainSeconds;

    public interface OnVideoListener {
        void onAdClose();

        void onAdCompleted();
    }

    public static void launch(Context context, OnVideoListener listener) {
        onVideoListener = listener;
        Intent intent = new Intent(context, YdRewardVideoActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remainSeconds--;
            if (remainSeconds > 0) {
                countdownTextView.setText(remainSeconds + "s");
                handler.postDelayed(this, 1000);
            } else {
                countdownTextView.setText("奖励已发放，点击关闭");
                if (onVideoListener != null) onVideoListener.onAdCompleted();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        countdownTextView = new TextView(this);
        countdownTextView.setTextColor(Color.WHITE);
        countdownTextView.setGravity(Gravity.CENTER);
        root.addView(countdownTextView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (remainSeconds <= 0) finish();
            }
        });
        setContentView(root);
        remainSeconds = Math.max(1, HDBaseDataStorage.getInstance().getAdVideoTimeout());
        countdownTextView.setText(remainSeconds + "s");
        handler.postDelayed(tick, 1000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tick);
        if (onVideoListener != null) {
            onVideoListener.onAdClose();
            onVideoListener = null;
        }
        super.onDestroy();
    }
}
