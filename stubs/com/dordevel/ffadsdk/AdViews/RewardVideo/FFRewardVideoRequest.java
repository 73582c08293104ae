// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): the settings of a rewarded video
// request. The stand-in answers every request "no ad", so it keeps none of them.
package com.dordevel.ffadsdk.AdViews.RewardVideo;

public class FFRewardVideoRequest {
    FFRewardVideoRequest() {
    }

    public static class Builder {
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageSize(int width, int height) {
            return this;
        }

        public Builder setUserId(String userId) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public FFRewardVideoRequest build() {
            return new FFRewardVideoRequest();
        }
    }
}
