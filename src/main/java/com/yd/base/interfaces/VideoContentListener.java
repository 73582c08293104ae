package com.yd.base.interfaces;

import androidx.fragment.app.Fragment;

import com.yd.config.exception.YdError;

/**
 * 内容视频：onVideoStatus 0 开始，1 暂停，2 继续
 */
public interface VideoContentListener {
    void onFragmentLoad(Fragment fragment);

    void onVideoStatus(int status);

    void onAdFailed(YdError error);
}
