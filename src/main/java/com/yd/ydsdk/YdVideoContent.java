package com.yd.ydsdk;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.yd.base.interfaces.VideoContentListener;
import com.yd.common.pojo.AdInfoPoJo;
import com.yd.common.util.CommConstant;
import com.yd.common.util.CommonUtil;
import com.yd.config.exception.YdError;

import java.util.List;

/**
 * 内容视频：拿到视频素材后给出播放页 Fragment，并回报播放状态（0 开始，1 暂停，2 继续）
 */
public class YdVideoContent {
    private final String key;
    private VideoContentListener listener;

    /**
     * The placement is the channel's content configuration.
     */
    private YdVideoContent(Builder builder) {
        key = CommonUtil.channelId + CommConstant.VIDEO_CONTENT_SUFFIX;
        listener = builder.listener;
    }

    public void requestRewardVideo() {
        AdInfoPoJo.request(key, CommConstant.AdType.VIDEO_CONTENT, 1, new AdInfoPoJo.OnAdInfoListener() {
            @Override
            public void onAdInfo(List<AdInfoPoJo> ads) {
                if (listener == null) return;
                ContentFragment fragment = new ContentFragment();
                fragment.videoUrl = ads.get(0).video_url;
                fragment.owner = YdVideoContent.this;
                listener.onFragmentLoad(fragment);
            }

            @Override
            public void onAdFailed(YdError error) {
                if (listener != null) listener.onAdFailed(error);
            }
        });
    }

    private void status(int status) {
        if (listener != null) listener.onVideoStatus(status);
    }

    public void destroy() {
        listener = null;
    }

    public static class ContentFragment extends Fragment {
        private String videoUrl;
        private YdVideoContent owner;
        private VideoView videoView;
        private boolean started;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            videoView = new VideoView(inflater.getContext());
            videoView.setVideoPath(videoUrl);
            return videoView;
        }

        @Override
        public void onResume() {
            super.onResume();
            videoView.start();
            if (owner != null) owner.status(started ? 2 : 0);
            started = true;
        }

        @Override
        public void onPause() {
            super.onPause();
            videoView.pause();
            if (owner != null) owner.status(1);
        }
    }

    public static class Builder {
        private VideoContentListener listener;

        public Builder(Context context) {
        }

        /**
         * The request always carries the SDK's own channel and user.
         */
        public Builder setChannelId(String channelId) {
            return this;
        }

        public Builder setVuid(String vuid) {
            return this;
        }

        /**
         * Only one content type, short videos, is offered.
         */
        public Builder setContentType(int contentType) {
            return this;
        }

        public Builder setListener(VideoContentListener listener) {
            this.listener = listener;
            return this;
        }

        public YdVideoContent build() {
            return new YdVideoContent(this);
        }
    }
}
