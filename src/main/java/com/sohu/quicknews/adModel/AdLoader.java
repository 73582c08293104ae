/*
 * Two ways to load ads. getAd posts a position id to the ads config endpoint through Retrofit and
 * RxJava. generateSohuVideoAd asks the native ad SDK for ads built from JSON content strings, and
 * wraps them as resource beans for the feed factory. Both report results asynchronously, through
 * the caller's observer or listener.
 */
package com.sohu.quicknews.adModel;

import com.sohu.commonLib.bean.AdResourceBean;
import com.sohu.commonLib.bean.request.GetUrlConfigRequest;
import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.mptv.ad.sdk.module.api.SohuAdSdkFactory;
import com.sohu.mptv.ad.sdk.module.api.loader.ISohuNativeAdLoader;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.mptv.ad.sdk.module.api.slot.SohuNativeAdJsonSlot;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.ArrayList;
import java.util.List;

public class AdLoader {
    private static final String TAG = AdLoader.class.getName();

    /**
     * The app's own native ads (AdNativeBean) of one ad position.
     */
    interface AdApi {
        @POST("config/ads")
        Observable<BaseResponse<AdNativeListBean>> getAd(@Body GetUrlConfigRequest request);
    }

    /**
     * Loads the native ads of positionId; the observer gets the reply on the main thread.
     */
    public static void getAd(int positionId, Observer<BaseResponse<AdNativeListBean>> observer) {
        GetUrlConfigRequest request = new GetUrlConfigRequest();
        request.setPositionId(positionId);
        // The request runs on the io scheduler and is delivered on the main thread, so the
        // observer may update views directly.
        RetrofitClientX.getInstance().getHttpsRetrofit(ServerHost.host_server).create(AdApi.class)
                .getAd(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void generateSohuVideoAd(final String spm, List<String> mContents, final AdFactory.AdLoadListener<List<AdResourceBean<ISohuNativeAd>>> l) {
        // Any exception while building slots or starting the load, including one from a null
        // mContents list, is printed and turned into onFail.
        try {
            ISohuNativeAdLoader sohuNativeAdLoader = SohuAdSdkFactory.getInstance().createSohuNativeAdLoader();
            ArrayList<SohuNativeAdJsonSlot> slots = new ArrayList<>();
            // One slot per content string, all sharing the same spm; an empty list gives an empty
            // slot list.
            for (String content: mContents) {
                SohuNativeAdJsonSlot slot = new SohuNativeAdJsonSlot.Builder()
                        .spm(spm)
                        .adJson(content)
                        .build();
                slots.add(slot);
            }
            sohuNativeAdLoader.loadNativeAd(slots, new ISohuNativeAdLoader.INativeAdListener() {

                @Override
                public void onNativeAdLoad(List<ISohuNativeAd> list) {
                    // A null or empty result counts as a failure, so onSuccess always gets at
                    // least one ad.
                    if (list == null || list.isEmpty()) {
                        l.onFail();
                        return;
                    }

                    List<AdResourceBean<ISohuNativeAd>> adList = AdResourceBean.createSohuVideoAd(list, spm);
                    l.onSuccess(adList);
                }

                @Override
                public void onError() {
                    l.onFail();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            l.onFail();
        }
    }
}
