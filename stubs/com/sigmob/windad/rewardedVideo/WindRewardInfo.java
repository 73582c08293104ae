// Stand-in for the Sigmob ad SDK (com.sigmob.windad): the reward of a watched video. The stand-in
// plays none, so none is ever handed out.
package com.sigmob.windad.rewardedVideo;

public final class WindRewardInfo {
    private WindRewardInfo() {
    }
}
