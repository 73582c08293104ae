/*
 * Builds the list of native ads for one position code by walking the supplied ad slots in order
 * and asking a SohuNativePicFetcher to choose, for each slot, the slot's own ad, a third-party
 * picture ad from the priority list, or nothing. The fetch callbacks append to a local result
 * list. A set of image URLs is filled from the chosen third-party ads and is handed to every later
 * fetch in the same run. After the loop, fillCache is called on that run's fetcher. replace runs
 * one such fetch with no own ad and returns a single third-party ad.
 */
package com.sohu.mptv.ad.sdk.module.api.loader;

import ad.utils.CollectionUtils;
import app.ad.util.Logger2;
import app.cache.fetch.FetchCallback;
import app.cache.fetch.SohuNativePicFetcher;
import app.ad.model.NativeAdData;

import android.app.Activity;
import android.content.Context;

import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.SohuNativePicAd;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CombinedFeedRender {

    public static final String TAG = "CombinedFeedRender";
    public Context context;
    /**
     * The two-constructor path through the Activity constructor leaves this null; because the
     * field is public, it can be set before render is called.
     */
    public List<ISohuNativeAd> allAdsList;
    public List<DspName> priorityList;

    public String posCode;
    public Map<String, String> requestParams;

    public CombinedFeedRender(Activity context, String pos, Map<String, String> requestParams, List<DspName> priorityList) {
        this(context, pos, requestParams, null, priorityList);
    }

    public CombinedFeedRender(Context context, String pos,
                              Map<String, String> requestParams, List<ISohuNativeAd> allAdsList, List<DspName> priorityList) {
        this.context = context;
        this.posCode = pos;
        this.requestParams = requestParams;
        this.priorityList = priorityList;
        this.allAdsList = allAdsList;
    }

    //逐个位置选取广告，无效的原生广告位用网盟广告补位
    private List<ISohuNativeAd> getCombinedBanners() {
        Logger2.i(TAG, "CombinedFeedRender render(): sohuFeedListRequest test");
        List<ISohuNativeAd> sohuAdList = allAdsList;
        Context context = this.context;
        String posCode = this.posCode;
        // A fresh fetcher per run, so its enabled flag and the cache filled at the end belong to
        // this call only.
        SohuNativePicFetcher fetcher = new SohuNativePicFetcher();
        List<ISohuNativeAd> list = new ArrayList<>();
        // Shared across all slots of this run: each chosen third-party picture ad adds its first
        // image URL, and the set is passed into every subsequent fetch.
        Set<String> filterImgSet = new HashSet<>();
        Logger2.d(TAG, "=============start chose native banners==================");
        if (!CollectionUtils.isEmpty(sohuAdList)) {
            for (ISohuNativeAd sohuNativeAd : sohuAdList) {
                // Starts as true, so a null, empty or invalid slot always lets the fetcher use
                // third-party ads; only a valid slot's own isSupportUnion can turn it off.
                boolean isSupportUnion = true;
                final ISohuNativeAd sohuAd;
                if (sohuNativeAd != null && !sohuNativeAd.isEmptyOrIsInValidAd()) {
                    isSupportUnion = sohuNativeAd.isSupportUnion();
                    sohuAd = sohuNativeAd;
                } else {
                    // A null ad tells fetch that this slot has no usable own ad to offer.
                    sohuAd = null;//补充网盟广告
                }
                if (Logger2.DEBUG){
                    Logger2.d(TAG, "sohuAd = " + sohuAd + ", isSupportUnion = " + isSupportUnion);
                }
                // Set on every iteration because the same fetcher is reused, and the previous
                // slot's flag would otherwise carry over.
                fetcher.setEnabled(isSupportUnion);
                // The third argument is always false here; replace passes its own sohu flag in
                // that position.
                fetcher.fetch(context, posCode, false, sohuAd, priorityList, filterImgSet, requestParams, new FetchCallback<ISohuNativeAd, ISohuNativeAd>() {
                    @Override
                    public void onSohuAdSelected(ISohuNativeAd sohuAd) {
                        if (Logger2.DEBUG){
                            Logger2.i(TAG, "choose sohuAd = " + sohuAd);
                        }
                        // A null selection adds nothing, so the returned list can be shorter than
                        // the input list.
                        if (sohuAd!=null) {
                            list.add(sohuAd);
                        }
                    }

                    @Override
                    public void onThirdAdSelected(List<ISohuNativeAd> renderList) {
                        if (Logger2.DEBUG){
                            Logger2.i(TAG, "choose renderList = " + renderList);
                        }

                        if (!CollectionUtils.isEmpty(renderList)) {
                            // remove(i--) always takes the current head and resets i, so the loop
                            // pops items from the front and drops non-picture ads. For example,
                            // [feed, pic1, pic2] loses feed, uses pic1 and leaves pic2 in the
                            // caller's list.
                            for (int i = 0; i < renderList.size(); i++){
                                ISohuNativeAd b = renderList.remove(i--);
                                if (b instanceof SohuNativePicAd){
                                    SohuNativePicAd banner =(SohuNativePicAd)b;
                                    // Expects the picture ad to have at least one image URL.
                                    filterImgSet.add(banner.getImageUrls().get(0));//保存加载到的泛化的图
                                    if (sohuNativeAd!=null){
                                        // Only an empty or invalid original slot passes its state
                                        // to the replacement: its NativeAdData if that data
                                        // reports isEmpty, and a parse-invalid flag of 1.
                                        if (sohuNativeAd.isEmptyOrIsInValidAd()) {//替换空的或incomplete的原生广告位
                                            NativeAdData natData = sohuNativeAd.getNativeAd();
                                            if(natData!=null) {
                                                if(natData.isEmpty()){
                                                    b.setNativeAd(natData);
                                                }
                                            }
                                            if(sohuNativeAd.getIsParseInValid()==1){
                                                b.setIsParseInValid(1);
                                            }
                                        }
                                    }
                                    // At most one third-party ad is added per callback because of
                                    // the break.
                                    list.add(b);
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onNonSelected() {
                        Logger2.d(TAG, "choose position  with NOTHING!");
                        // Keeps the original slot entry, which may be null or invalid, when
                        // nothing was chosen for it.
                        list.add(sohuNativeAd);
                    }
                });
            }
        }

        Logger2.v("CombinedFeedRender render(): all filled with toutiao banner & feed(maybe) & sohu(maybe)");
        Logger2.d(TAG, "=============chose native banners end==================");

        // Called once, after every slot has been fetched, and it uses the image set built up
        // during the loop.
        fetcher.fillCache();
        Logger2.i(TAG, "notifyFillCache");
        // Holds only what the callbacks had added by the time the loop finished.
        return list;
    }

    private void reportPv(List<ISohuNativeAd> list) {
        if (!CollectionUtils.isEmpty(list)) {
            for (ISohuNativeAd ad : list) {
            }
        }
    }

    public List<ISohuNativeAd> render() {
        try {
            // Any exception thrown while combining is logged and turns into a null result. A run
            // that finds no slots returns an empty list instead.
            return getCombinedBanners();
        } catch (Exception e) {
            Logger2.e(e);
            return null;
        }
    }

    //为指定位置重新选取一个网盟广告
    public ISohuNativeAd replace(final int position, final boolean sohu) {
        // position is used only in the log messages. No own ad is offered, so only a third-party
        // picture ad can be returned.
        Logger2.d(TAG, "CombinedFeedRender replace(): 替换网盟广告");
        Context context = this.context;
        String posCode = this.posCode;
        SohuNativePicFetcher fetcher = new SohuNativePicFetcher();
        List<ISohuNativeAd> list = new ArrayList<>();
        Set<String> filterImgSet = new HashSet<>();
        ISohuNativeAd sohuAd = null;
        if (Logger2.DEBUG){
            Logger2.d(TAG, "position = " + position + ", sohuAd = " + sohuAd);
        }
        fetcher.fetch(context, posCode, sohu, sohuAd, priorityList, filterImgSet, requestParams, new FetchCallback<ISohuNativeAd, ISohuNativeAd>() {
            @Override
            public void onSohuAdSelected(ISohuNativeAd sohuAd) {
                if (Logger2.DEBUG){
                    Logger2.d(TAG, "replace, choose position = " + position + ", sohuAd = " + sohuAd);
                }
            }

            @Override
            public void onThirdAdSelected(List<ISohuNativeAd> renderList) {
                if (Logger2.DEBUG){
                    Logger2.d(TAG, "replace, choose position = " + position + ", renderList = " + renderList);
                }

                if (!CollectionUtils.isEmpty(renderList)) {
                    // Same front-popping loop as in rendering: it drops non-picture ads and keeps
                    // the first picture ad, then stops.
                    for (int i = 0; i < renderList.size(); i++){
                        ISohuNativeAd ad = renderList.remove(i--);
                        if(ad instanceof SohuNativePicAd){
                            SohuNativePicAd banner = (SohuNativePicAd)ad;
                            filterImgSet.add(banner.getImageUrls().get(0));
                            list.add(banner);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onNonSelected() {
                Logger2.d(TAG, "replace, choose position = " + position + " with NOTHING!");
            }
        });
        Logger2.v("CombinedFeedRender replace(): replaced by toutiao or baidu banner");
        Logger2.d(TAG, "=============replace native banner end==================");

        ISohuNativeAd result = null;
        if (!CollectionUtils.isEmpty(list)){
            result = list.get(0);
            // fillCache runs only when an ad was actually found; otherwise the method returns
            // null.
            if (result != null){
                fetcher.fillCache();
            } else {
                Logger2.d(TAG, "result = null");
            }
        } else {
            Logger2.d(TAG, "list is empty");
        }
        return result;
    }
}
