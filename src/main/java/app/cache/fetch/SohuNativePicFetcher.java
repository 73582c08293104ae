/*
 * Chooses one native ad for a placement by walking a prioritized list of ad sources. The SOHU
 * sources may take the ISohuNativeAd the caller passed in. TOUTIAO_FEED and BAIDU draw cached
 * entries, first from the placement's own holder and then from a default holder, filter them
 * through BaseFetcher's checks and wrap them as banner ads. The walk stops once the slot is
 * filled. The callback then receives the caller's ad if it was chosen, otherwise the banner list,
 * otherwise a none-selected notice. Each holder read is registered in cacheHolders for a later
 * fillCache.
 */
package app.cache.fetch;

import app.ad.util.Filter;
import ad.utils.CollectionUtils;
import app.ad.util.Logger2;

import android.content.Context;

import com.baidu.mobad.feeds.NativeResponse;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.toutiao.ToutiaoConfig;

import nativead.baidu.BaiduNativeBannerAd;
import app.ad.feed.ToutiaoFeedAdInfo;
import app.ad.banner.ToutiaoNativeBannerAd;
import ad.cache.CacheEntity;
import ad.cache.holder.AdCacheHolder;
import ad.cache.holder.BaiduImageHolder;
import ad.cache.holder.CacheHolder;
import ad.cache.holder.ToutiaoImageHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SohuNativePicFetcher extends BaseFetcher<ISohuNativeAd, ISohuNativeAd> {

    /**
     * Hides BaseFetcher.TAG, so log lines from the inherited checks still carry the base tag.
     */
    public static final String TAG = "SOHUSDK:CACHE:" + SohuNativePicFetcher.class.getSimpleName();

    @Override
    public void fetch(
            final Context context,
            final String posCode,
            boolean isSpCacheAd,
            ISohuNativeAd sohuAd,
            List<DspName> dspNameList,
            Set<String> chosenResources,
            final Map<String, String> extras,
            FetchCallback<ISohuNativeAd, ISohuNativeAd> callback) {
        if (Logger2.DEBUG) {
            Logger2.i(TAG, "activity = " + context + ", posCode = " + posCode + ", isSpCacheAd = " + isSpCacheAd);
            Logger2.i(TAG, "dspPriorities = " + dspNameList);
        }

        // With no callback or no chosenResources set, this returns without notifying anyone.
        if (callback == null || chosenResources == null) {
            Logger2.i(TAG, "callback is null");
            return;
        }

        // Past this point, the final if/else block reports through one of the three callback
        // methods.
        if (CollectionUtils.isEmpty(dspNameList) || extras == null) {
            Logger2.i(TAG, "dspNameList is null, paras is null");
            callback.onNonSelected();
            return;
        }

        // Copies the caller's set into the shared field that isBaiduAdValid and isTtFeedValid
        // read; clearing first drops keys left from a previous fetch.
        this.chosenResources.clear();
        this.chosenResources.addAll(chosenResources);

        // The slot holds one ad, so each cache query asks for 1 - bannerList.size() entries, which
        // is 1 while the list is empty.
        final int expectedCount = 1;
        // A missing key yields null here; the value is passed unchanged into every banner built
        // during this call.
        final String toutiaoSupport = extras.get("arg_toutiao_support");
        final String baiduSupport = extras.get("arg_baidu_support");

        if (Logger2.DEBUG) {
            Logger2.i(TAG, "expectedCount = " + expectedCount);
            Logger2.i(TAG, "toutiaoSupportType = " + toutiaoSupport);
            Logger2.i(TAG, "baiduSupportType = " + baiduSupport);
        }

        List<ISohuNativeAd> bannerList = new ArrayList<>();
        ISohuNativeAd chosedSohuAd = null;
        // List order is priority order: a source that fills the slot stops the loop before later
        // sources are tried.
        for (DspName dspName : dspNameList) {
            if (Logger2.DEBUG) {
                Logger2.i(TAG, "chose from " + dspName);
            }

            if (dspName == DspName.SOHU_BRAND) {
                if (!isPosCodeFilled(chosedSohuAd, bannerList, expectedCount)) {
                    // SOHU_BRAND takes the caller's ad only if it is not a union ad and is neither
                    // empty nor invalid; the SOHU_UNION branch below takes it only if it is a
                    // union ad.
                    if (sohuAd != null && !sohuAd.isUnion() && !sohuAd.isEmptyOrIsInValidAd()) {
                        chosedSohuAd = sohuAd;

                        if (Logger2.DEBUG) {
                            Logger2.i(TAG, "chose sohuAd from " + dspName);
                        }
                    }
                }
            } else if (dspName == DspName.SOHU_UNION) {
                if (!isPosCodeFilled(chosedSohuAd, bannerList, expectedCount)) {
                    if (sohuAd != null && sohuAd.isUnion() && !sohuAd.isEmptyOrIsInValidAd()) {
                        chosedSohuAd = sohuAd;

                        if (Logger2.DEBUG) {
                            Logger2.i(TAG, "chose sohuAd from " + dspName);
                        }
                    }
                }
            } else if (enabled && dspName == DspName.TOUTIAO_FEED
                    && ToutiaoConfig.getIsTtSdkEnable()) {
                if (!isPosCodeFilled(chosedSohuAd, bannerList, expectedCount)) {
                    // The holder bound to posCode is tried first; the default image holder is
                    // consulted only if the slot is still empty afterwards.
                    CacheHolder<TTFeedAd> imageCacheHolder = AdCacheHolder.getInstance()
                            .getImageHolder(posCode);
                    Logger2.d(TAG, "TOUTIAO_FEED imageCacheHolder = " + imageCacheHolder);
                    // A missing holder for posCode is skipped, and the default holder is still
                    // tried.
                    if (imageCacheHolder != null) {
                        Logger2.d(TAG, "position = 2 chose TTFeedAd from imageCacheHolder = " + imageCacheHolder);
                        // Registration happens whether or not any entry passes the filter, so
                        // fillCache refills every holder that was read.
                        cacheHolders.add(imageCacheHolder);

                        // Accepted entries are appended to bannerList, which the next
                        // isPosCodeFilled call inspects.
                        fillToutiaoCacheList2(context, extras, expectedCount, toutiaoSupport, bannerList, imageCacheHolder);
                    }
                    if (!isPosCodeFilled(chosedSohuAd, bannerList, expectedCount)) {
                        CacheHolder<TTFeedAd> defaultImageCacheHolder = AdCacheHolder.getInstance()
                                .getDefaultImageHolder();
                        if (Logger2.DEBUG) {
                            Logger2.d(TAG, "TOUTIAO_FEED defaultImageCacheHolder = " + defaultImageCacheHolder);
                        }
                        if (defaultImageCacheHolder != null) {

                            if (Logger2.DEBUG) {
                                Logger2.d(TAG, "chose TTFeedAd from defaultImageCacheHolder = " + defaultImageCacheHolder);
                            }

                            cacheHolders.add(defaultImageCacheHolder);

                            fillToutiaoCacheList2(context, extras, expectedCount, toutiaoSupport, bannerList, defaultImageCacheHolder);
                        }
                    }
                }
            } else if (enabled && dspName == DspName.BAIDU) {
                // Same two-step lookup as TOUTIAO_FEED, using the native holders and
                // isBaiduAdValid.
                if (!isPosCodeFilled(chosedSohuAd, bannerList, expectedCount)) {
                    CacheHolder<NativeResponse> cacheHolder =
                            AdCacheHolder.getInstance().getNativeHolder(posCode);
                    Logger2.d(TAG, "BAIDU cacheHolder = " + cacheHolder);
                    if (cacheHolder != null) {
                        Logger2.i(TAG, "position = 2 chose TTFeedAd from cacheHolder = " + cacheHolder);
                        // Registered like the image holders, so the same fillCache call refills
                        // it.
                        cacheHolders.add(cacheHolder);

                        fillBaiduCacheList2(context, extras, expectedCount, baiduSupport, bannerList, cacheHolder);
                    }
                    if (!isPosCodeFilled(chosedSohuAd, bannerList, expectedCount)) {
                        CacheHolder<NativeResponse> defaultCacheHolder =
                                AdCacheHolder.getInstance().getDefaultNativeHolder();
                        if (Logger2.DEBUG) {
                            Logger2.d(TAG, "BAIDU defaultCacheHolder = " + defaultCacheHolder);
                        }
                        if (defaultCacheHolder != null) {

                            Logger2.i(TAG, "chose TTFeedAd from defaultCacheHolder = " + defaultCacheHolder);

                            cacheHolders.add(defaultCacheHolder);

                            fillBaiduCacheList2(context, extras, expectedCount, baiduSupport, bannerList, defaultCacheHolder);
                        }
                    }
                }
            }
            // Checked after every source, including sources skipped by the enabled flag or the SDK
            // switch.
            if (isPosCodeFilled(chosedSohuAd, bannerList, expectedCount)) {
                break;
            }
        }

        // The caller's ad takes precedence over banner entries; an empty banner list falls through
        // to onNonSelected.
        if (chosedSohuAd != null) {
            Logger2.i(TAG, "fetch onSohuAdSelected");
            callback.onSohuAdSelected(chosedSohuAd);
        } else if (bannerList.size() > 0) {
            Logger2.i(TAG, "fetch onThirdAdSelected");
            callback.onThirdAdSelected(bannerList);
        } else {
            Logger2.i(TAG, "fetch onNonSelected");
            callback.onNonSelected();
        }
    }

    /**
     * Filled means the caller's ad was chosen or the banner list holds exactly expectedCount
     * entries; with expectedCount 1, one banner fills it and an empty list does not.
     */
    private boolean isPosCodeFilled(
            ISohuNativeAd nativeAd,
            List<ISohuNativeAd> bannerList,
            int expectedCount) {
        if (Logger2.DEBUG) {
            Logger2.i(TAG, "isPosCodeFilled sohuAd = " + nativeAd + ", bannerList = " + bannerList);
            Logger2.i(TAG, "isPosCodeFilled expectedCount = " + expectedCount);
        }
        if (nativeAd != null) {
            Logger2.i(TAG, "isPosCodeFilled filled with sohuAd");
            return true;
        } else if (!CollectionUtils.isEmpty(bannerList) && bannerList.size() == expectedCount) {
            Logger2.i(TAG, "isPosCodeFilled filled with bannerList");
            return true;
        }
        Logger2.i(TAG, "isPosCodeFilled NOT filled");
        return false;
    }

    /**
     * Asks the holder for the number of entries still missing, filtered by isTtFeedValid, and
     * appends each returned entry to bannerList as a ToutiaoNativeBannerAd.
     */
    private void fillToutiaoCacheList2(
            final Context context,
            final Map<String, String> extras,
            final int expectedCount,
            String toutiaoSupport,
            List<ISohuNativeAd> bannerList,
            final CacheHolder<TTFeedAd> cacheHolder) {
        Logger2.i(TAG, "fillToutiaoCacheList()");

        // Example: with expectedCount 1 and an empty bannerList, the count passed to chooseAds is
        // 1 - 0 = 1.
        List<CacheEntity<TTFeedAd>> list = cacheHolder.chooseAds(new Filter<CacheEntity<TTFeedAd>>() {
            @Override
            public boolean matches(CacheEntity<TTFeedAd> cacheEntity) {
                return isTtFeedValid(cacheEntity, extras, cacheHolder);
            }
        }, expectedCount - bannerList.size());

        Logger2.i(TAG, "list = " + list);

        if (!CollectionUtils.isEmpty(list)) {
            for (CacheEntity<TTFeedAd> entity : list) {
                // The feed info combines the ad, its metadata and toutiaoSupport, and supplies the
                // feed ad and ad id for the banner.
                ToutiaoFeedAdInfo feedAdInfo = new ToutiaoFeedAdInfo(entity.getData(), entity.getMetaData(), toutiaoSupport);
                // Holders other than ToutiaoImageHolder give the banner an empty name, the same
                // name isTtFeedValid used for its image check.
                String name = "";
                if (cacheHolder instanceof ToutiaoImageHolder) {
                    name = ((ToutiaoImageHolder) cacheHolder).getName();
                }
                // Each returned entry becomes one banner, so the list grows by the number of
                // entries the holder returned.
                bannerList.add(new ToutiaoNativeBannerAd(context,
                        entity.getMetaData(),
                        feedAdInfo.getFeedAd(),
                        feedAdInfo.getAdId(),
                        extras, name));
            }
        }
    }

    /**
     * Counterpart of fillToutiaoCacheList2 for NativeResponse entries: it filters with
     * isBaiduAdValid and wraps each result as a BaiduNativeBannerAd built from the entity's
     * metadata, data and meta key.
     */
    private void fillBaiduCacheList2(
            final Context context,
            final Map<String, String> extras,
            final int expectedCount,
            String baiduSupport,
            List<ISohuNativeAd> bannerList,
            final CacheHolder<NativeResponse> cacheHolder) {
        Logger2.i(TAG, "fillBaiduCacheList()");

        // As with the image holders, the count passed is the number of entries still missing, e.g.
        // 1 - 0 = 1 for an empty list.
        List<CacheEntity<NativeResponse>> list = cacheHolder.chooseAds(new Filter<CacheEntity<NativeResponse>>() {
            @Override
            public boolean matches(CacheEntity<NativeResponse> cacheEntity) {
                return isBaiduAdValid(cacheEntity, extras, context, cacheHolder);
            }
        }, expectedCount - bannerList.size());

        Logger2.i(TAG, "list = " + list);

        if (!CollectionUtils.isEmpty(list)) {
            for (CacheEntity<NativeResponse> entity : list) {
                // Only BaiduImageHolder supplies a slot id; other holders give the banner an empty
                // one.
                String slotId = "";
                if (cacheHolder instanceof BaiduImageHolder) {
                    slotId = ((BaiduImageHolder) cacheHolder).getSlotId();
                }
                bannerList.add(new BaiduNativeBannerAd(context,
                        entity.getMetaData(),
                        entity.getData(),
                        entity.getMetaKey(),
                        extras,
                        slotId));
            }
        }
    }
}
