/*
 * Runs rewarded video ads behind the ad configuration switch. BaseSwitchProxy.initialize runs init
 * only when the switch is on; init configures the ad SDK with device and user identifiers and
 * prepares a reward video loader. showRewardAd plays an ad that has loaded. When playback
 * completes, reportRewardAd sends the result to the server, and a response that carries data
 * stores the reward coin and sets the show flag. onClose checks that flag before showing the
 * reward toast. The only instance is a singleton held in a nested holder class.
 */
package com.sohu.quicknews.commonLib.switchproxy;

import android.app.Activity;
import android.app.Application;

import com.sohu.commonLib.bean.RewardAdBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.RewardAdRequest;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.event.message.RefreshTaskCenterEvent;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.mptv.ad.sdk.module.api.SohuAdConfig;
import com.sohu.mptv.ad.sdk.module.api.SohuAdSdkFactory;
import com.sohu.mptv.ad.sdk.module.api.loader.ISohuRewardVideoAdLoader;
import com.sohu.quicknews.commonLib.net.defaultx.DefaultHttpManager;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.commonLib.utils.CusToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class AdSwitchProxy extends BaseSwitchProxy<Application> {
    private static final String TAG = AdSwitchProxy.class.getName();

    /**
     * Stays null if creating the loader throws, in which case showRewardAd does nothing.
     */
    private ISohuRewardVideoAdLoader iSohuRewardVideoAdLoader;

    /**
     * Coin amount from the last reward response, shown in the toast when the ad closes.
     */
    private int coin;
    /**
     * Reset at the start of each showRewardAd and set only by a reward response that carries data;
     * onClose shows the toast only if it is set by then.
     */
    private boolean show;
    private Disposable disposable;

    @Override
    protected void init(Application application) {
        int channelSourceId;
        try {
            // A channel that does not parse as an int falls back to -1.
            channelSourceId = Integer.parseInt(DeviceUtil.getInstance().getChannel(mContext));
        } catch (NumberFormatException e) {
            channelSourceId = -1;
            e.printStackTrace();
        }
        // mContext is already set here, because initialize assigns it before calling init.
        new SohuAdConfig.Builder()
                .setAdFlow("news")
                .setDid(DeviceUtil.getInstance().getDid())
                .setUa(SystemUtil.getUserAgent())
                .setChannelSourceId(channelSourceId)
                .setSuv(UserInfoManager.getUserInfo().getUserId())
                .setDebug(false)
                .setContext(mContext)
                .build();

        // Loader failures are caught here, so init still returns normally and mInitialized becomes
        // true even without a loader.
        try {
            iSohuRewardVideoAdLoader = SohuAdSdkFactory.getInstance().createSohuRewardVideoAdLoader();
            iSohuRewardVideoAdLoader.prepareRewardVideoAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Private, so the only instance is the one in the Singleton holder.
     */
    private AdSwitchProxy() {
    }

    public void showRewardAd(Activity activity, final String code, final String extra) {
        // Cleared first, so a reward from an earlier ad cannot trigger the toast for this one.
        show = false;
        if (!mInitialized) { return; }
        if (iSohuRewardVideoAdLoader != null) {
            // If the ad has not finished loading, the call returns without showing or reporting
            // anything.
            if (iSohuRewardVideoAdLoader.isLoaded()) {
                iSohuRewardVideoAdLoader.showRewardVideoAd(activity, new ISohuRewardVideoAdLoader.RewardVideoAdListener() {
                    @Override
                    public void onShow() {}

                    @Override
                    public void onVideoPlayedComplete(int errCode) {
                        // The SDK's errCode is passed on unchanged as the request type.
                        reportRewardAd(code, errCode);
                    }

                    @Override
                    public void onVideoPlayedError() {

                    }

                    @Override
                    public void onClose() {
                        // The toast shows only if the report response arrived before the close; a
                        // response that arrives later sets show, but no toast follows, and the
                        // next showRewardAd clears the flag again.
                        if (show) {
                            CusToastUtil.showRewardToast(RewardAd.Type.REWARD_AD.value, coin);
                        }
                    }

                }, extra);
            }
        }
    }

    private void reportRewardAd(String code, int type) {
        RewardAdRequest rewardAdRequest = new RewardAdRequest();
        rewardAdRequest.setCode(code);
        rewardAdRequest.setType(type);
        DefaultHttpManager.getInstance().rewardAd(rewardAdRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<RewardAdBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<RewardAdBean> response) {
                        // The subscription is disposed as soon as the first response arrives.
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        if (response.getData() != null) {
                            show = true;
                            coin = response.getData().getRewardCoin();
                        }
                        // The task center refresh event is posted for every response, with or
                        // without reward data.
                        RxBus.getDefault().post(new RefreshTaskCenterEvent());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public boolean getConfigurationSwitch() {
        return ConfigurationUtil.getInstance().isAdOpen();
    }

    public static AdSwitchProxy getInstance() {
        return Singleton.adSwitchProxy;
    }

    private static class Singleton {
        private static volatile AdSwitchProxy adSwitchProxy = new AdSwitchProxy();
    }

    public static class RewardAd {

        public enum Type {
            /**
             * The value 1 of REWARD_AD is the toast type passed to CusToastUtil.showRewardToast.
             */
            REWARD_AD(1),
            TOUTIAO_SPLASH_AD(2),
            DEFAULT(3),
            UNKNOWN(-1);

            private int value;

            Type(int i) {
                value = i;
            }

            public int getValue() {
                return value;
            }
        }

    }

    public ISohuRewardVideoAdLoader getISohuRewardVideoAdLoader() {
        return iSohuRewardVideoAdLoader;
    }
}
