// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): the same landing page opener under the
// package the interstitial view imports.
package com.dordevel.ffadsdk.Common.util.track;

public class TrackManager extends com.dordevel.ffadsdk.Common.utils.track.TrackManager {
    private TrackManager() {
    }
}
