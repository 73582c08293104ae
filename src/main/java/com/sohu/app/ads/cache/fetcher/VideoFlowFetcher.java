/*
 * Picks at most one ad for a video-flow slot by walking a priority list of ad sources, and returns
 * it through exactly one callback result. A Sohu `Ad` passed in by the caller is taken directly.
 * Baidu `NativeResponse` items are pulled from `CacheManager` holders, first the pool for this
 * position code and then the default pool, and wrapped as banners. `isPosCodeFilled` is checked
 * after each attempt, so the first source that fills the slot ends the loop. Each holder that is
 * used is added to the inherited `selectedHolders`.
 */
package com.sohu.app.ads.cache.fetcher;

import android.app.Activity;
import android.text.TextUtils;

import com.anti.api.NativeResponse;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.sohu.app.ads.baidu.view.BaiduNativeBanner;
import com.sohu.app.ads.cache.CacheItem;
import com.sohu.app.ads.cache.holder.CacheHolder;
import com.sohu.app.ads.cache.holder.CacheManager;
import com.sohu.app.ads.sdk.base.model.Ad;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import ad.utils.CollectionUtils;
import com.sohu.app.ads.sdk.common.utils.ViewFilter;
import com.sohu.app.ads.sdk.common.view.IVideoFlowBanner;
import app.ad.util.Logger2;
import com.sohu.app.ads.toutiao.model.FeedAdData;
import com.sohu.app.ads.toutiao.view.ToutiaoNativeBanner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 视频流广告fetcher
 *
 */
public class VideoFlowFetcher extends CacheFetcher<IVideoFlowBanner, Ad> {

    private static final String TAG = "SOHUSDK:CACHE:VideoFlowFetcher";

    /**
     * Compared with `posCode` by exact string match. This code selects `PAGE_FLOW`,
     * `PAGE_END_CODE` selects `PAGE_END`, and any other code falls back to `COMMON`.
     */
    public static final String PAGE_FLOW_CODE = "15270";
    public static final String PAGE_END_CODE = "15268";

    /**
     * Decides which Baidu branch `fetch` runs. In the branches shown, `COMMON`, `PAGE_FLOW` and
     * `PAGE_END` all do the same per-position pool lookup followed by the default pool lookup.
     */
    private enum TYPE {
        COMMON,
        VIDEO,
        PAGE_FLOW,
        PAGE_END,
    }

    /**
     * 分发广告
     * @param posCode          广告位ID
     * @param sohuAd           搜狐广告数据
     * @param dspNameList      广告数据来源于优先级
     * @param usedIds          已使用过的id集合
     * @param paras            参数集
     * @param callback         数据回调
     */
    @Override
    public void fetch(Activity activity, String posCode, int position, Ad sohuAd,
                             List<DspName> dspNameList, Set<String> usedIds,
                             Map<String, String> paras, FetchCallback<IVideoFlowBanner, Ad> callback) {
        Logger2.debug(TAG, "activity = " + activity + ", cateCode = " + posCode + ", position = " + position);
        Logger2.debug(TAG, "dspPriorities = " + dspNameList);
        // A null callback or a null `usedIds` ends the call silently, so the caller gets no result
        // at all, not even `onEmpty`.
        if (callback == null || usedIds == null) {
            Logger2.debug(TAG, "callback is null");
            return;
        }

        // Once a callback exists, bad input is reported as `onEmpty` so the caller still gets a
        // result.
        if (TextUtils.isEmpty(posCode) || CollectionUtils.isEmpty(dspNameList) || paras == null) {
            Logger2.debug(TAG, "posCode is null, dspNameList is null, paras is null");
            callback.onEmpty();
            return;
        }
        // The inherited set is cleared before it is refilled, so ids from an earlier `fetch` call
        // on this instance do not carry over into this one.
        this.usedIds.clear();
        this.usedIds.addAll(usedIds);

        // 每次只填充一个广告
        int expectedCount = 1;
        // This writes into the caller's `paras` map, which was checked for null above. The same
        // map is later handed to every banner that is built.
        paras.put("arg_toutiao_support", "channel_support_key");
        String toutiaoSupportType = "channel_support_key";
        // The Baidu support value is only read and logged here; it does not change the flow.
        String baiduSupportType = paras.get("arg_baidu_support");
        Logger2.debug(TAG, "expectedCount = " + expectedCount);
        Logger2.debug(TAG, "toutiaoSupportType = " + toutiaoSupportType);
        Logger2.debug(TAG, "baiduSupportType = " + baiduSupportType);

        TYPE type;
        // Calling `equals` on `posCode` cannot throw here, because empty and null codes were
        // rejected above.
        if (posCode.equals(PAGE_FLOW_CODE)) {
            Logger2.info(TAG, "type = TYPE.PAGE_FLOW");
            type = TYPE.PAGE_FLOW;
        } else if (posCode.equals(PAGE_END_CODE)) {
            Logger2.info(TAG, "type = TYPE.PAGE_END");
            type = TYPE.PAGE_END;
        } else {
            Logger2.info(TAG, "type = TYPE.COMMON");
            type = TYPE.COMMON;
        }

        List<IVideoFlowBanner> bannerList = new ArrayList<>();
        Ad chosenAd = null;
        // The order of `dspNameList` decides the winner. For example, with `[BAIDU, SOHU_BRAND]`,
        // a non-union `sohuAd`, and one Baidu item in cache, the Baidu banner fills the slot, the
        // loop breaks, and `sohuAd` is never chosen.
        for (DspName dspName : dspNameList) {
            Logger2.debug(TAG, "chose from " + dspName);
            // The brand entry only takes `sohuAd` when it is not a union ad, and the union entry
            // below only takes it when it is. So a given `sohuAd` can be picked only at the
            // position of the entry that matches its union flag.
            if (dspName == DspName.SOHU_BRAND) {//搜狐品牌广告
                if (!isPosCodeFilled(chosenAd, bannerList, expectedCount) && sohuAd != null) {
                    if (!sohuAd.isUnion()) {
                        Logger2.debug(TAG, "chose sohuAd from " + dspName);
                        chosenAd = sohuAd;
                    }
                }
            } else if (dspName == DspName.SOHU_UNION) {//搜狐联盟广告
                if(!isPosCodeFilled(chosenAd, bannerList, expectedCount) && sohuAd != null) {
                    if (sohuAd.isUnion()) {
                        Logger2.debug(TAG, "chose sohuAd from " + dspName);
                        chosenAd = sohuAd;
                    }
                }
            } else if (dspName == DspName.TOUTIAO_FEED) {
                // Toutiao feed entries are skipped for this slot, so they never add banners.
                Logger2.debug(TAG, "DspName.TOUTIAO_FEED，资讯无头条广告，跳过");
            } else if (dspName == DspName.BAIDU) {//百度
                // Baidu is tried only while the slot is empty: first the pool for this `posCode`,
                // then the shared default pool.
                if (!isPosCodeFilled(chosenAd, bannerList, expectedCount)) {
                    if (type == TYPE.VIDEO) {
                        Logger2.debug(TAG, "TYPE.VIDEO");
                    } else if (type == TYPE.COMMON) {
                        Logger2.debug(TAG, "TYPE.COMMON");
                        Logger2.debug(TAG, "取图片");
                        addBaiduCacheBanner(activity, posCode, bannerList, expectedCount, paras);
                        // This re-check keeps the default pool from being touched when the
                        // per-position pool already supplied the one banner needed.
                        if (!isPosCodeFilled(chosenAd, bannerList, expectedCount)) {
                            Logger2.debug(TAG, "取图片，通用缓存池");
                            addDefaultBaiduBanner(activity, bannerList, expectedCount, paras);
                        }
                    } else if (type == TYPE.PAGE_FLOW) {
                        Logger2.debug(TAG, "TYPE.PAGE_FLOW");
                        Logger2.debug(TAG, "取图片");
                        addBaiduCacheBanner(activity, posCode, bannerList, expectedCount, paras);
                        if (!isPosCodeFilled(chosenAd, bannerList, expectedCount)) {
                            Logger2.debug(TAG, "取图片，通用缓存池");
                            addDefaultBaiduBanner(activity, bannerList, expectedCount, paras);
                        }
                    } else if (type == TYPE.PAGE_END) {
                        Logger2.debug(TAG, "TYPE.PAGE_END");
                        Logger2.debug(TAG, "取图片");
                        addBaiduCacheBanner(activity, posCode, bannerList, expectedCount, paras);
                        if (!isPosCodeFilled(chosenAd, bannerList, expectedCount)) {
                            Logger2.debug(TAG, "取图片，通用缓存池");
                            addDefaultBaiduBanner(activity, bannerList, expectedCount, paras);
                        }
                    }
                }
            }

            // Breaking here keeps lower-priority sources from being consulted, or their holders
            // from being recorded, once the slot is filled.
            if (isPosCodeFilled(chosenAd, bannerList, expectedCount)) { // 如果该优先级下有数据，则跳出优先级循环
                break;
            }
        }

        // A chosen Sohu ad takes precedence over banners, and exactly one of the three callbacks
        // runs.
        if (chosenAd != null) {
            callback.onAd(chosenAd);
        } else if (bannerList.size() > 0) {
            callback.onBanners(bannerList);
        } else {
            callback.onEmpty();
        }
    }//end of fetch()

    /**
     * This looks up the Toutiao image pool for `posCode`. A null holder adds nothing. Otherwise
     * the holder is recorded in `selectedHolders` and up to the remaining count of items is
     * appended to `bannerList`.
     */
    private void addImageCacheBanner(Activity activity, String posCode, List<IVideoFlowBanner> bannerList, int expectedCount, Map<String, String> paras) {
        CacheHolder<TTFeedAd> imageCacheHolder = CacheManager.getInstance().getImageCacheHolder(posCode);
        if (imageCacheHolder != null) {
            Logger2.debug(TAG, "position = 2 chose TTFeedAd from imageCacheHolder = " + imageCacheHolder);
            selectedHolders.add(imageCacheHolder);
            fillToutiaoCacheList2(activity, paras, expectedCount, "", bannerList, imageCacheHolder);
        }
    }

    /**
     * Same as the per-position image lookup, but against the shared default image pool.
     */
    private void addDefaultImageBanner(Activity activity, List<IVideoFlowBanner> bannerList, int expectedCount, Map<String, String> paras) {
        CacheHolder<TTFeedAd> defaultImageCacheHolder = CacheManager.getInstance().getDefaultImageCacheHolder();
        if (defaultImageCacheHolder != null) {
            Logger2.debug(TAG, "chose TTFeedAd from defaultImageCacheHolder = " + defaultImageCacheHolder);
            selectedHolders.add(defaultImageCacheHolder);
            fillToutiaoCacheList2(activity, paras, expectedCount, "", bannerList, defaultImageCacheHolder);
        }
    }

    /**
     * This looks up the Toutiao video pool for `posCode`; when the holder is missing it only logs.
     */
    private void addVideoCacheBanner(Activity activity, String posCode, List<IVideoFlowBanner> bannerList, int expectedCount, Map<String, String> paras) {
        CacheHolder<TTFeedAd> videoCacheHolder = CacheManager.getInstance().getVideoCacheHolder(posCode);
        if (videoCacheHolder != null) {
            Logger2.debug(TAG, "chose TTFeedAd from videoCacheHolder = " + videoCacheHolder);
            selectedHolders.add(videoCacheHolder);
            fillToutiaoCacheList2(activity, paras, expectedCount, "", bannerList, videoCacheHolder);
        } else {
            Logger2.debug(TAG, "videoCacheHolder = null");
        }
    }

    /**
     * Same as the per-position video lookup, but against the shared default video pool.
     */
    private void addDefaultVideoBanner(Activity activity, List<IVideoFlowBanner> bannerList, int expectedCount, Map<String, String> paras) {
        CacheHolder<TTFeedAd> defaultVideoCacheHolder = CacheManager.getInstance().getDefaultVideoCacheHolder();
        if (defaultVideoCacheHolder != null) {
            Logger2.debug(TAG, "chose TTFeedAd from defaultVideoCacheHolder = " + defaultVideoCacheHolder);
            selectedHolders.add(defaultVideoCacheHolder);
            fillToutiaoCacheList2(activity, paras, expectedCount, "", bannerList, defaultVideoCacheHolder);
        }
    }

    /**
     * This looks up the Baidu pool for `posCode`, records a non-null holder in `selectedHolders`,
     * and fills from it. A null holder leaves `bannerList` unchanged.
     */
    private void addBaiduCacheBanner(Activity activity, String posCode, List<IVideoFlowBanner> bannerList, int expectedCount, Map<String, String> paras) {
        CacheHolder<NativeResponse> cacheHolder = CacheManager.getInstance().getBaiduCacheHolder(posCode);
        if (cacheHolder != null) {
            Logger2.debug(TAG, "position = 2 chose TTFeedAd (baidu) from cacheHolder = " + cacheHolder);
            selectedHolders.add(cacheHolder);
            fillBaiduCacheList2(activity, paras, expectedCount, "", bannerList, cacheHolder);
        }
    }

    /**
     * This is the fallback Baidu pool, used by `fetch` only when the per-position pool left the
     * slot unfilled.
     */
    private void addDefaultBaiduBanner(Activity activity, List<IVideoFlowBanner> bannerList, int expectedCount, Map<String, String> paras) {
        CacheHolder<NativeResponse> defaultCacheHolder = CacheManager.getInstance().getDefaultBaiduCacheHolder();
        if (defaultCacheHolder != null) {
            Logger2.debug(TAG, "chose TTFeedAd (baidu) from defaultCacheHolder = " + defaultCacheHolder);
            selectedHolders.add(defaultCacheHolder);
            fillBaiduCacheList2(activity, paras, expectedCount, "", bannerList, defaultCacheHolder);
        }
    }

    /**
     * 获取传入广告位正确的缓存
     *
     * @param cacheHolder    //缓存Holder
     * @param expectedCount  //填充个数
     */
    private void fillBaiduCacheList2(final Activity activity, final Map<String, String> paras
            , int expectedCount , String posCode
            , final List<IVideoFlowBanner> bannerList
            , final CacheHolder<NativeResponse> cacheHolder) {
        Logger2.debug(TAG, "fillBaiduCacheList()");
        // The count passed to `select` is what is still missing. With `expectedCount` 1 and an
        // empty `bannerList` it asks for 1 item; if `bannerList` already held 1, it asks for 0.
        // Each candidate must pass `passesBaiduFilter`, which is given the caller's `paras`, the
        // activity and this holder.
        List<CacheItem<NativeResponse>> list= cacheHolder.select(new ViewFilter<CacheItem<NativeResponse>>() {
            @Override
            public boolean accept(CacheItem<NativeResponse> cacheItem) {
                return passesBaiduFilter(cacheItem, paras, activity, cacheHolder);
            }
        }, expectedCount - bannerList.size());
        Logger2.debug(TAG, "list = " + list);
        if (!CollectionUtils.isEmpty(list)) {
            for (CacheItem<NativeResponse> item : list) {
                // Each selected item is wrapped with its ad id, data and timestamp, plus the
                // shared `paras` map.
                bannerList.add(new BaiduNativeBanner(activity, item.getAdId(),
                             item.getData(),
                             item.getTimestamp(), paras));
            }
        }
    }


    /**
     * 获取传入广告位正确的缓存
     *
     * @param cacheHolder    //缓存Holder
     * @param expectedCount  //填充个数
     */
    private void fillToutiaoCacheList2(final Activity activity, final Map<String, String> paras
            , int expectedCount, String posCode
            , final List<IVideoFlowBanner> bannerList
            , final CacheHolder<TTFeedAd> cacheHolder) {
        Logger2.debug(TAG, "fillToutiaoCacheList()");
        // An item is accepted if either `matchesChannel` or `passesFilter` accepts it; the second
        // check runs only when the first fails. As with Baidu, the count asked for is
        // `expectedCount` minus the banners already collected.
        List<CacheItem<TTFeedAd>> list= cacheHolder.select(new ViewFilter<CacheItem<TTFeedAd>>() {
            @Override
            public boolean accept(CacheItem<TTFeedAd> cacheItem) {
                return matchesChannel(cacheItem, paras, cacheHolder) || passesFilter(cacheItem, paras, cacheHolder);
            }
        }, expectedCount - bannerList.size());
        Logger2.debug(TAG, "list = " + list);
        if (!CollectionUtils.isEmpty(list)) {
            for (final CacheItem<TTFeedAd> item : list) {
                // `FeedAdData` is built from the item's data, its ad id and the `posCode`
                // argument, and it supplies the feed ad and ad info used by the banner.
                final FeedAdData feedAdData = new FeedAdData(item.getData(), item.getAdId(), posCode);
                bannerList.add(new ToutiaoNativeBanner(activity, item.getAdId(), feedAdData.getFeedAd(), feedAdData.getAdInfo(), paras));
            }
        }
    }

    /**
     * The slot counts as filled when a Sohu ad is set, or when `bannerList` holds exactly
     * `expectedCount` banners. For example, with `expectedCount` 1, a list of size 1 returns true
     * and an empty list returns false.
     */
    private boolean isPosCodeFilled(Ad sohuAd, List<IVideoFlowBanner> bannerList, int expectedCount) {
        Logger2.debug(TAG, "isPosCodeFilled sohuAd = " + sohuAd + ", bannerList = " + bannerList);
        Logger2.debug(TAG, "isPosCodeFilled expectedCount = " + expectedCount);

        if (sohuAd != null) {
            Logger2.debug(TAG, "isPosCodeFilled filled with sohuAd");
            return true;
        }

        if (!CollectionUtils.isEmpty(bannerList) && bannerList.size() == expectedCount) {
            Logger2.debug(TAG, "isPosCodeFilled filled with bannerList");
            return true;
        }
        Logger2.debug(TAG, "isPosCodeFilled NOT filled");
        return false;
    }
}
