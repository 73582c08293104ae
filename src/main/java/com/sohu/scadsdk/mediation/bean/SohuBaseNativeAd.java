package com.sohu.scadsdk.mediation.bean;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.mediation.core.utils.MConst;
import com.sohu.scadsdk.mtracking.MTracking;
import com.sohu.scadsdk.mtracking.bean.MReportParams;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Base class for native ads that holds the display fields, the original third-party ad object and
 * its ids, and sends "av", "c" and "tav" tracking reports through MTracking. The interface's view,
 * video and interaction hooks do nothing here: isAdAvailable returns false and getVideoView
 * returns null. A subclass must override them to supply a usable ad. Each report method catches
 * any exception and logs it with the slot id and platform type, so tracking failures never reach
 * callers.
 */
public abstract class SohuBaseNativeAd implements IMNativeAd, Serializable {

    private static String TAG = "SohuBaseNativeAd";

    private String desc; // 广告描述
    private String iconUrl; // icon url
    private List<String> bigImageUrls; // 图片url列表
    private String title; // 广告title
    private String adType; // 广告平台类型
    private String itemspaceId; // 媒体广告位ID
    private Map<String, String> reportParams; // 部分上报数据
    private Object originAd; // 缓存的原始广告数据
    private String originAdId; //第三方广告位ID
    // 广告交互回调
    protected IMNativeAd.MNativeAdActionListener mActionListener;
    private String form;

    /**
     * The listener is only stored here and is left for subclasses to call on ad interactions.
     */
    protected void setActionListener(IMNativeAd.MNativeAdActionListener listener) {
        this.mActionListener = listener;
    }

    @Override
    public void setReportParams(Map<String, String> reportParams) {
        this.reportParams = reportParams;
    }

    public void setOriginAd(Object originAd) {
        this.originAd = originAd;
    }

    public void setOriginAdId(String originAdId) {
        this.originAdId = originAdId;
    }

    public void setForm(String form) {
        // A null or empty form falls back to MConst.FORM_TYPE.AD_TYPE_INFO_PICTXT, so after
        // setForm, getAdForm never returns an empty value.
        if (TextUtils.isEmpty(form)) {
            form = MConst.FORM_TYPE.AD_TYPE_INFO_PICTXT;
        }
        this.form = form;
    }

    public void setItemspaceId(String itemspaceId) {
        this.itemspaceId = itemspaceId;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setBigImageUrls(List<String> bigImageUrls) {
        this.bigImageUrls = bigImageUrls;
    }

    /**
     * No-op by default; subclasses with video content override it to forward the listener.
     */
    @Override
    public void setVideoListener(MNativeVideoListener listener) {
    }

    @Override
    public View getVideoView() {
        return null;
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickableViews, List<View> creativeClickViews, MNativeAdActionListener listener) {
    }

    @Override
    public boolean isAdAvailable() {
        return false;
    }

    @Override
    public String getAdDesc() {
        return desc;
    }

    @Override
    public String getAdForm() {
        return form;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public List<String> getBigImageUrls() {
        return bigImageUrls;
    }

    @Override
    public String getAdTitle() {
        return title;
    }

    @Override
    public String getAdType() {
        return adType;
    }

    @Override
    public void recordAdImpression(int ac) {
        try {
            MReportParams mReportParams4SDK = new MReportParams();
            mReportParams4SDK.setReportExtras(reportParams);
            mReportParams4SDK.setAc(ac);
            mReportParams4SDK.setItemspaceid(itemspaceId);
            // When no original ad is stored, the report is marked empty. Unlike the draw and
            // reward bases, it then leaves out the form as well as the platform fields.
            if (originAd == null) {
                mReportParams4SDK.setEmpty(true);
            } else {
                mReportParams4SDK.setAdForm(getAdForm());
                mReportParams4SDK.setUnionid(getAdType());
                mReportParams4SDK.setUnionadid(getOriginAdId());
            }
            mReportParams4SDK.setReportType("av");
            MTracking.tracking(mReportParams4SDK);
            // The info log follows the tracking call, so it appears only if tracking returned
            // without throwing.
            MLog.i(TAG, "" + itemspaceId + "  " + adType + "  report av, ac is " + ac);
        } catch (Exception e) {
            MLog.e(TAG, "" + itemspaceId + "  " + adType + "  report av error, ac is " + ac);
            MLog.ex(e);
        }
    }

    protected final void recordAdClick() {
        try {
            // Click reports always fill the form and platform fields, even when originAd is null,
            // and never set the empty flag.
            MReportParams mReportParams4SDK = new MReportParams();
            mReportParams4SDK.setReportExtras(reportParams);
            mReportParams4SDK.setItemspaceid(itemspaceId);

            mReportParams4SDK.setAdForm(getAdForm());
            mReportParams4SDK.setUnionid(getAdType());
            mReportParams4SDK.setUnionadid(getOriginAdId());

            mReportParams4SDK.setReportType("c");
            MTracking.tracking(mReportParams4SDK);
            MLog.i(TAG, "" + itemspaceId + "  " + adType + "  report click ");
        } catch (Exception e) {
            MLog.e(TAG, "" + itemspaceId + "  " + adType + "  report click error");
            MLog.ex(e);
        }
    }

    protected final void recordReallyAdImpression() {
        try {
            // Sent as "tav" in its own call, apart from recordAdImpression's "av", and like the
            // click report it always carries the platform fields.
            MReportParams mReportParams4SDK = new MReportParams();
            mReportParams4SDK.setReportExtras(reportParams);
            mReportParams4SDK.setItemspaceid(itemspaceId);

            mReportParams4SDK.setAdForm(getAdForm());
            mReportParams4SDK.setUnionid(getAdType());
            mReportParams4SDK.setUnionadid(getOriginAdId());

            mReportParams4SDK.setReportType("tav");
            MTracking.tracking(mReportParams4SDK);
            MLog.i(TAG, "" + itemspaceId + "  " + adType + "  report third ad callback impression ");
        } catch (Exception e) {
            MLog.e(TAG, "" + itemspaceId + "  " + adType + "  report third ad callback impression error ");
            MLog.ex(e);
        }
    }

    @Override
    public String getItemSpaceId() {
        return itemspaceId;
    }

    @Override
    public Object getOriginAd() {
        return originAd;
    }

    @Override
    public String getOriginAdId() {
        return originAdId;
    }
}
