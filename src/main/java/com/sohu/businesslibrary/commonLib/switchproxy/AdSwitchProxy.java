/*
 * Manages the reward-video ad SDK as a singleton controlled by the ad switch. The base class's
 * init runs initSdk only when the switch is on. initSdk exits unless the privacy policy has been
 * accepted; it then builds the SDK config from device, channel and user data and prepares a
 * reward-video loader. showRewardVideo plays an ad that is already loaded. When playback completes
 * it asks the server for a reward, and when the ad closes it shows a coin toast if that request
 * has succeeded by then. The rewarded and rewardCoin fields carry that result from the network
 * callback to the close callback.
 */
package com.sohu.businesslibrary.commonLib.switchproxy;

import android.app.Activity;
import android.app.Application;

import com.sohu.businesslibrary.commonLib.bean.RewardAdBean;
import com.sohu.businesslibrary.commonLib.bean.request.RewardAdRequest;
import com.sohu.businesslibrary.commonLib.net.defaultx.DefaultHttpManager;
import com.sohu.businesslibrary.commonLib.utils.CusToastUtil;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.event.message.RefreshTaskCenterEvent;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.ConfigurationUtil;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.MiitHelper;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.mptv.ad.sdk.module.api.SohuAdConfig;
import com.sohu.mptv.ad.sdk.module.api.SohuAdSdkFactory;
import com.sohu.mptv.ad.sdk.module.api.loader.ISohuRewardVideoAdLoader;
import com.sohu.privacypolicylibrary.PrivacyPolicyManager;
import com.sohu.privacypolicylibrary.PrivacyPolicyType;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AdSwitchProxy extends BaseSwitchProxy<Application> {

    private static final String tag2 = AdSwitchProxy.class.getName();
    private ISohuRewardVideoAdLoader rewardVideoLoader;
    /**
     * Reset at the start of each showRewardVideo and set only by a successful reward response, so
     * the toast reflects the current ad alone.
     */
    private boolean rewarded;
    /**
     * Coin amount from the last successful reward response; it is read only while rewarded is
     * true.
     */
    private int rewardCoin;


    public static AdSwitchProxy getInstance() {
        return Singleton.instance;
    }

    @Override
    public boolean isEnabled() {
        return ConfigurationUtil.getInstance().isAdSwitchOn();
    }

    @Override
    protected void initSdk(Application application) {

        // Returning here still counts as success in init, so initialized becomes true while
        // rewardVideoLoader stays null, and showRewardVideo then stops at its null check.
        if (!PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_AGREE_PRIVATE_POLICY)) {
            return;
        }
        // Stays -1 when the channel string is not an integer, e.g. "abc" gives -1 while "1001"
        // gives 1001.
        int channelId = -1;
        try {
            channelId = Integer.parseInt(DeviceUtil.getInstance().getChannel(this.application));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        SohuAdConfig.Builder adBuilder =
                new SohuAdConfig.Builder().setAdFlow("news").setDid(DeviceUtil.getInstance().getCid2())
                        .setUa(SystemUtil.getUserAgent()).setChannelSourceId(channelId)
                        .setSuv(UserInfoManager.getUserInfo().getUserId())
                        .setDebug(CommonLibrary.getInstance().isDebug())
                        .setContext(this.application)
                        .setOaid(MiitHelper.getOaid(application));

        if (PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_AGREE_PRIVATE_POLICY)) {
            LogUtil.logInfoWithTag(tag2, "setUserProtEnable() called");
            adBuilder.setUserProtEnable(true);
        }
        adBuilder.build();
        // Failures while creating or preloading the loader are caught here, so the proxy is still
        // marked initialized, and the loader may be null or not loaded.
        try {
            rewardVideoLoader = SohuAdSdkFactory.getInstance().createSohuRewardVideoAdLoader();
            rewardVideoLoader.prepareRewardVideoAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class RewardAd {

        /**
         * Each constant carries a fixed int returned by getValue(); UNKNOWN maps to -1.
         */
        public enum Type {
            REWARD_AD(1), TOUTIAO_SPLASH_AD(2), DEFAULT(3), UNKNOWN(-1);

            private int value;

            Type(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }

        }
    }

    /**
     * Returns null when initSdk returned early or loader creation failed.
     */
    public ISohuRewardVideoAdLoader getRewardVideoLoader() {
        return rewardVideoLoader;
    }


    /**
     * Handle of the current reward request, replaced on each call to requestReward.
     */
    private Disposable disposable;


    /**
     * code comes from showRewardVideo and type is the value the ad SDK passes to
     * onVideoPlayedComplete.
     */
    private void requestReward(String code, int type) {
        RewardAdRequest request = new RewardAdRequest();
        request.setCode(code);
        request.setType(type);
        DefaultHttpManager.getDefaultHttpApi().requestRewardAd(request).H5(Schedulers.d()).l7(Schedulers.d()).Z3(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<RewardAdBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseResponse<RewardAdBean> rewardAdBeanBaseResponse) {

                // Disposing here ends the subscription once the first response arrives.
                if (disposable != null) {
                    disposable.dispose();
                }
                // A null response or null data leaves rewarded false, so no toast shows; the task
                // list is refreshed either way.
                if (rewardAdBeanBaseResponse != null && rewardAdBeanBaseResponse.getData() != null) {
                    rewarded = true;
                    rewardCoin = rewardAdBeanBaseResponse.getData().getRewardCoin();
                }
                //刷新任务列表
                RxBus.getInstance().post(new RefreshTaskCenterEvent());
            }

            // Errors are ignored, so rewarded stays false and the close callback shows nothing.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void showRewardVideo(Activity activity, String code, String adSense) {
        // The flag is reset before the checks, so a reward from an earlier ad cannot produce a
        // toast even when this call returns early.
        rewarded = false;
        // initialized is set by BaseSwitchProxy.init, so calling before init, or with the switch
        // off, does nothing.
        if (!initialized) {
            return;
        }
        if (rewardVideoLoader == null || !rewardVideoLoader.isLoaded()) {
            return;
        }
        rewardVideoLoader.showRewardVideoAd(activity, new ISohuRewardVideoAdLoader.RewardVideoAdListener() {

            @Override
            public void onVideoPlayedComplete(int ts) {
                // The reward request is asynchronous; if the ad closes before the response
                // arrives, rewarded is still false and no toast shows.
                requestReward(code, ts);
            }

            @Override
            public void onVideoPlayedError() {
            }

            @Override
            public void onClose() {
                if (rewarded) {
                    // Shows the toast with the coin amount taken from the reward response.
                    CusToastUtil.showRewardToast(1, rewardCoin);
                }
            }

            @Override
            public void onShow() {
            }

        }, adSense);
    }

    /**
     * Holder class: the instance is created when getInstance first touches Singleton, and the
     * class loader guards that creation.
     */
    private static class Singleton {

        private static volatile AdSwitchProxy instance = new AdSwitchProxy();
    }

    /**
     * The private constructor makes getInstance the only way to obtain the proxy.
     */
    private AdSwitchProxy() {
    }
}
