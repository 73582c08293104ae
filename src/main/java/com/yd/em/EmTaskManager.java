package com.yd.em;

/**
 * 资讯任务完成上报的结果，交给打开任务的一方
 */
public class EmTaskManager {
    private static final EmTaskManager instance = new EmTaskManager();
    private OnHttpListener onHttpListener;

    public interface OnHttpListener {
        void onSuccess();

        void onError();
    }

    public static EmTaskManager getInstance() {
        return instance;
    }

    public void setOnHttpListener(OnHttpListener onHttpListener) {
        this.onHttpListener = onHttpListener;
    }

    void reportResult(boolean success) {
        if (onHttpListener == null) return;
        if (success) {
            onHttpListener.onSuccess();
        } else {
            onHttpListener.onError();
        }
    }
}
