/*
 * Starts the shared Sigmob ad SDK with the app context, but only when the DSP switch for Sigmob
 * rewarded video is on, and logs how long startup took.
 */
package ad.reward.sigmob;

import app.ad.util.Logger2;

import android.content.Context;

import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspProvider;

public class SigmobInitializer {
  public static final String LOG_TAG = "Sigmobinit";
  public static final String appId = "YOUR_SIGMOB_APP_ID";
  public static final String appKey = "YOUR_SIGMOB_APP_KEY";
  /**
   * Stays false while the switch is off; the reward video loader checks it before each load and
   * drops its retries when it is false.
   */
  public static boolean initialized = false;

  public static void init(Context context) {
    if ( !DspProvider.isSigmobRewardVideoEnable( context ) ) {
      return;
    }
    initialized = true;
    Long start = System.currentTimeMillis();
    WindAds ads = WindAds.sharedAds();
    ads.startWithOptions(context.getApplicationContext(), new WindAdOptions(appId, appKey, false));
    Logger2.log(LOG_TAG, "sigmob inited in time  " + String.valueOf(System.currentTimeMillis() - start));
  }
}
