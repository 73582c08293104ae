/*
 * Chooses at most one ad for a single native picture slot by walking the DSP list in priority
 * order. The passed-in own ad may fill the slot through SOHU_BRAND or SOHU_UNION. BAIDU and
 * TOUTIAO_FEED entries pull validated entries from the per-position cache holder and then from the
 * default holder, and wrap each one as a banner. The loop stops as soon as isPosCodeFilled reports
 * the slot full, and the callback then receives the own ad, the banner list or a no-selection
 * notice. Each holder consulted is recorded in the inherited set, so a later notifyFillCache
 * refills it.
 */
package com.sohu.mptv.ad.sdk.module.cache.fetcher;

import android.content.Context;

import com.baidu.mobad.feeds.NativeResponse;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.mptv.ad.sdk.module.baidu.view.BaiduNativeBanner;
import com.sohu.mptv.ad.sdk.module.cache.CacheEntity;
import com.sohu.mptv.ad.sdk.module.cache.holder.AdCacheHolder;
import com.sohu.mptv.ad.sdk.module.cache.holder.BaiduImageHolder;
import com.sohu.mptv.ad.sdk.module.cache.holder.CacheHolder;
import com.sohu.mptv.ad.sdk.module.cache.holder.ToutiaoImageHolder;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.toutiao.DTO.ToutiaoFeedDTO;
import com.sohu.mptv.ad.sdk.module.toutiao.view.ToutiaoNativeBanner;
import ad.utils.CollectionUtils;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;
import com.sohu.mptv.ad.sdk.module.util.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 图文广告处理
 * 具体DspName间选择
 *
 */
public class SohuNativePicFetcher extends BaseFetcher<ISohuNativeAd, ISohuNativeAd> {
    public static final String TAG = "SOHUSDK:CACHE:SohuNativePicFetcher";

    /**
     * Asks the holder for entries that pass checkNativeResponse, requesting only the slots still
     * open: expectedCount minus the banners already collected, for example 1 - 0 = 1 on the first
     * DSP. Each returned entry becomes a BaiduNativeBanner appended to bannerList, which the
     * caller reads afterwards. The banner carries the holder's name only when the holder is a
     * BaiduImageHolder.
     */
    private void fillBaiduCacheList(final Context activity, final Map<String, String> paras, int expectedCount, String baiduSupportType, List<ISohuNativeAd> bannerList, final CacheHolder<NativeResponse> cacheHolder) {
        LogUtil.i(TAG, "fillBaiduCacheList()");
        List<CacheEntity<NativeResponse>> list = cacheHolder.getCacheEntityList(new Predicate<CacheEntity<NativeResponse>>() {
            @Override
            public boolean test(CacheEntity<NativeResponse> nativeResponseCacheEntity) {
                return checkNativeResponse(nativeResponseCacheEntity, paras, activity, cacheHolder);
            }
        }, expectedCount - bannerList.size());

        LogUtil.i(TAG, "list = " + list);
        // An empty result leaves bannerList unchanged, so the caller's fill check still fails and
        // the next holder or DSP is tried.
        if (!CollectionUtils.isEmpty(list))

            for (CacheEntity<NativeResponse> cacheEntity : list) {
                String cacheName = "";
                if (cacheHolder instanceof BaiduImageHolder) {
                    cacheName = ((BaiduImageHolder) cacheHolder).getName();
                }
                BaiduNativeBanner banner = new BaiduNativeBanner(activity, cacheEntity.getMetaData(), cacheEntity.getData(), cacheEntity.getCode(), paras, cacheName);
                bannerList.add(banner);
            }
    }

    /**
     * Toutiao counterpart of fillBaiduCacheList: it filters with checkTTFeed and requests the same
     * remaining count.
     */
    private void fillToutiaoCacheList(final Context activity, final Map<String, String> paras, int expectedCount, String toutiaoSupportType, List<ISohuNativeAd> bannerList, final CacheHolder<TTFeedAd> imageCacheHolder) {
        LogUtil.i(TAG, "fillToutiaoCacheList()");
        List<CacheEntity<TTFeedAd>> list = imageCacheHolder.getCacheEntityList(new Predicate<CacheEntity<TTFeedAd>>() {
            @Override
            public boolean test(CacheEntity<TTFeedAd> ttFeedAdCacheEntity) {
                return checkTTFeed(ttFeedAdCacheEntity, paras, imageCacheHolder);
            }
        }, expectedCount - bannerList.size());

        LogUtil.i(TAG, "list = " + list);
        if (!CollectionUtils.isEmpty(list))

            for (CacheEntity<TTFeedAd> cacheEntity : list) {
                // Each entry goes through ToutiaoFeedDTO with the requested support type. The
                // banner is then built from the DTO's ad and code id rather than straight from the
                // cache entity.
                ToutiaoFeedDTO ttFeedDto = new ToutiaoFeedDTO(cacheEntity.getData(), cacheEntity.getMetaData(), toutiaoSupportType);
                String cacheName = "";
                if (imageCacheHolder instanceof ToutiaoImageHolder) {
                    cacheName = ((ToutiaoImageHolder) imageCacheHolder).getName();
                }
                ToutiaoNativeBanner banner = new ToutiaoNativeBanner(activity, cacheEntity.getMetaData(), ttFeedDto.getAd(), ttFeedDto.getCodeId(), paras, cacheName);
                bannerList.add(banner);
            }
    }


    /**
     * 判断一个坑位是否已经填充过
     *
     * @return
     */
    private boolean isPosCodeFilled(ISohuNativeAd sohuAd, List<ISohuNativeAd> bannerList, int size) {
        if (LogUtil.DEBUG) {
            LogUtil.i(TAG, "isPosCodeFilled sohuAd = " + sohuAd + ", bannerList = " + bannerList);
            LogUtil.i(TAG, "isPosCodeFilled expectedCount = " + size);
        }
        // A selected own ad fills the slot by itself, whatever bannerList holds.
        if (sohuAd != null) {
            LogUtil.i(TAG, "isPosCodeFilled filled with sohuAd");
            return true;
        }
        // Requires an exact match with the expected size; with expectedCount 1, one banner fills
        // the slot and none does not.
        if (!CollectionUtils.isEmpty(bannerList) && bannerList.size() == size) {
            LogUtil.i(TAG, "isPosCodeFilled filled with bannerList");
            return true;
        }
        LogUtil.i(TAG, "isPosCodeFilled NOT filled");
        return false;
    }

    /**
     * 选择广告
     *
     * @param activity
     * @param posCode
     * @param isSpCacheAd
     * @param sohuEntryDto
     * @param dspNameList
     * @param chosenUrls
     * @param paras
     * @param callback
     */
    @Override
    public void fetch(final Context activity, String posCode, boolean isSpCacheAd, ISohuNativeAd sohuEntryDto, List<DspName> dspNameList, Set<String> chosenUrls, final Map<String, String> paras, IFetcherCallback<ISohuNativeAd, ISohuNativeAd> callback) {
        if (LogUtil.DEBUG) {
            LogUtil.i(TAG, "activity = " + activity + ", posCode = " + posCode + ", isSpCacheAd = " + isSpCacheAd);
            LogUtil.i(TAG, "dspPriorities = " + dspNameList);
        }

        // With a null callback or null chosenUrls, fetch returns without calling back at all, so
        // the caller gets no notice.
        if (callback == null || chosenUrls == null) {

            LogUtil.i(TAG, "callback is null");
            return;
        }

        // A missing DSP list or missing parameters count as no selection, so the caller still gets
        // onNonSelected.
        if (CollectionUtils.isEmpty(dspNameList) || paras == null) {

            LogUtil.i(TAG, "dspNameList is null, paras is null");
            callback.onNonSelected();
            return;
        }

        // 记录处理过的地址
        distinctUrls.clear();
        // distinctUrls is rebuilt from chosenUrls on every call, so the duplicate checks in
        // checkNativeResponse and checkTTFeed see only the URLs already used for this request.
        distinctUrls.addAll(chosenUrls);

        String toutiaoSupportType = paras.get("arg_toutiao_support");
        String baiduSupportType = paras.get("arg_baidu_support");

        // 每个坑位只填充一个广告
        int expectedCount = 1;

        if (LogUtil.DEBUG) {
            LogUtil.i(TAG, "expectedCount = " + expectedCount);
            LogUtil.i(TAG, "toutiaoSupportType = " + toutiaoSupportType);
            LogUtil.i(TAG, "baiduSupportType = " + baiduSupportType);
        }

        List<ISohuNativeAd> bannerList = new ArrayList<>();
        ISohuNativeAd selectedSohuEntryDto = null;
        // The order of dspNameList is the priority: the first DSP that fills the slot wins,
        // because the loop breaks right after it. DSP values without a case in the switch
        // contribute nothing.
        for (DspName dspName : dspNameList) {

            if (LogUtil.DEBUG) {
                LogUtil.i(TAG, "chose from " + dspName);
            }
            switch (dspName) {
                case SOHU_BRAND:
                    //判断sohu是品牌时候
                    //1. 如果当前坑位填充满了则不需要选择sohu品牌，即使满足条件
                    //2. 如果当前坑位没有满足则需要判断sohu品牌是否满足条件
                    if (isPosCodeFilled(selectedSohuEntryDto, bannerList, expectedCount)) {
                        break;
                    }
                    //选择，sohu品牌是否有效
                    if (sohuEntryDto != null && !sohuEntryDto.isUnion() && !sohuEntryDto.isEmptyOrIsInValidAd()) {
                        if (LogUtil.DEBUG) {
                            LogUtil.i(TAG, "chose sohuAd from " + dspName);
                        }
                        selectedSohuEntryDto = sohuEntryDto;
                    }
                    break;
                case SOHU_UNION:
                    //判断sohu是网盟时候
                    //1. 如果当前坑位填充满了则不需要选择sohu网盟，即使满足条件
                    //2. 如果当前坑位没有满足则需要判断sohu网盟是否满足条件
                    if (isPosCodeFilled(selectedSohuEntryDto, bannerList, expectedCount)) {
                        break;
                    }
                    //选择，sohu网盟是否有效
                    if (sohuEntryDto != null && sohuEntryDto.isUnion() && !sohuEntryDto.isEmptyOrIsInValidAd()) {
                        if (LogUtil.DEBUG) {
                            LogUtil.i(TAG, "chose sohuAd from " + dspName);
                        }
                        selectedSohuEntryDto = sohuEntryDto;
                    }
                    break;
                case BAIDU:
                    // When union support is turned off through setSupportUnion(false), third-party
                    // DSPs contribute nothing and the loop moves on.
                    if (!isSupportUnion) {
                        break;
                    }
                    if (!isPosCodeFilled(selectedSohuEntryDto, bannerList, expectedCount)) {
                        // The position-specific holder is tried first. It is recorded in
                        // cacheHolderSet before anything is drawn from it, so notifyFillCache will
                        // refill it.
                        CacheHolder<NativeResponse> cacheHolder = AdCacheHolder.getInstance().getBaiduCacheHolder(posCode);
                        LogUtil.d(TAG, "BAIDU cacheHolder = " + cacheHolder);
                        if (cacheHolder != null) {
                            LogUtil.i(TAG, "position = " + 2 + " chose TTFeedAd from cacheHolder = " + cacheHolder);
                            cacheHolderSet.add(cacheHolder);
                            fillBaiduCacheList(activity, paras, expectedCount, baiduSupportType, bannerList, cacheHolder);
                        }
                        // Falls back to the shared default holder only if the position holder is
                        // absent or yielded too few entries.
                        if (!isPosCodeFilled(selectedSohuEntryDto, bannerList, expectedCount)) {
                            CacheHolder<NativeResponse> defaultCacheHolder = AdCacheHolder.getInstance().getBaiduDefaultCacheHolder();
                            if (LogUtil.DEBUG) {
                                LogUtil.d(TAG, "BAIDU defaultCacheHolder = " + defaultCacheHolder);
                            }
                            if (defaultCacheHolder != null) {
                                LogUtil.i(TAG, "chose TTFeedAd from defaultCacheHolder = " + defaultCacheHolder);
                                cacheHolderSet.add(defaultCacheHolder);
                                fillBaiduCacheList(activity, paras, expectedCount, baiduSupportType, bannerList, defaultCacheHolder);
                            }
                        }
                    }
                    break;
                case TOUTIAO_FEED:

                    if (!isSupportUnion) {
                        break;
                    }
                    if (!isPosCodeFilled(selectedSohuEntryDto, bannerList, expectedCount)) {
                        // Uses the same two-stage lookup as BAIDU: the position image holder, then
                        // the default image holder, each recorded for refilling.
                        CacheHolder<TTFeedAd> imageCacheHolder = AdCacheHolder.getInstance().getToutiaoImageHolder(posCode);
                        LogUtil.d(TAG, "TOUTIAO_FEED imageCacheHolder = " + imageCacheHolder);
                        if (imageCacheHolder != null) {
                            LogUtil.d(TAG, "position = " + 2 + " chose TTFeedAd from imageCacheHolder = " + imageCacheHolder);
                            cacheHolderSet.add(imageCacheHolder);
                            fillToutiaoCacheList(activity, paras, expectedCount, toutiaoSupportType, bannerList, imageCacheHolder);
                        }
                        if (!isPosCodeFilled(selectedSohuEntryDto, bannerList, expectedCount)) {
                            CacheHolder<TTFeedAd> defaultImageCacheHolder = AdCacheHolder.getInstance().getToutiaoDefaultImageHolder();
                            if (LogUtil.DEBUG) {
                                LogUtil.d(TAG, "TOUTIAO_FEED defaultImageCacheHolder = " + defaultImageCacheHolder);
                            }
                            if (defaultImageCacheHolder != null) {
                                if (LogUtil.DEBUG) {
                                    LogUtil.d(TAG, "chose TTFeedAd from defaultImageCacheHolder = " + defaultImageCacheHolder);
                                }
                                cacheHolderSet.add(defaultImageCacheHolder);
                                fillToutiaoCacheList(activity, paras, expectedCount, toutiaoSupportType, bannerList, defaultImageCacheHolder);
                            }
                        }
                    }
                    break;
            }

            // Stops the priority walk once the slot is filled, so lower-priority DSPs are never
            // consulted and their holders are not added to cacheHolderSet.
            if (isPosCodeFilled(selectedSohuEntryDto, bannerList, expectedCount)) {
                break;
            }
        }

        // The own ad takes precedence over banners when reporting, and exactly one callback method
        // is called per call that reaches this point. Example: with TOUTIAO_FEED then SOHU_BRAND,
        // an empty Toutiao cache and a valid non-union own ad, the loop reaches SOHU_BRAND and
        // onSohuAdSelected fires.
        if (selectedSohuEntryDto != null) {
            LogUtil.i(TAG, "fetch onSohuAdSelected");
            callback.onSohuAdSelected(selectedSohuEntryDto);
        } else if (bannerList.size() > 0) {
            LogUtil.i(TAG, "fetch onThirdAdSelected");
            callback.onThirdAdSelected(bannerList);
        } else {
            LogUtil.i(TAG, "fetch onNonSelected");
            callback.onNonSelected();
        }
    }
}
