package com.yd.task.manager.module.draw_video.callback;

/**
 * 短视频任务结束：剩余秒数与剩余进度
 */
public interface OnDrawVideoListener {
    void result(int timeSecond, int progress);
}
