// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): the listener of a video ad's playback,
// which the code only holds.
package com.dordevel.ffadsdk.AdViews.video;

public interface VideoMediaListener {
}
