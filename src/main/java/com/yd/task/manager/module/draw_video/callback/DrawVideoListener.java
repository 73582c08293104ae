package com.yd.task.manager.module.draw_video.callback;

/**
 * 把短视频页的结果交给发起任务的一方
 */
public class DrawVideoListener {
    private static final DrawVideoListener instance = new DrawVideoListener();
    private OnDrawVideoListener onDrawVideoListener;

    public static DrawVideoListener getInstance() {
        return instance;
    }

    public void setOnDrawVideoListener(OnDrawVideoListener onDrawVideoListener) {
        this.onDrawVideoListener = onDrawVideoListener;
    }

    /**
     * Delivered once; the listener is dropped afterwards.
     */
    public void sendResult(int timeSecond, int progress) {
        OnDrawVideoListener listener = onDrawVideoListener;
        onDrawVideoListener = null;
        if (listener != null) {
            listener.result(timeSecond, progress);
        }
    }
}
