/*
 * Base class for draw ads that holds the ad object, the ids and extra report params, and builds
 * tracking reports from them. Each record method creates a fresh MReportParams, fills in the media
 * slot id and the extras, and adds the platform type and third-party id. It then sends the report
 * through MTracking.tracking with report type "av", "c", "tav" or "v". Subclasses supply getAdForm
 * and the interface's getAdType.
 */
package com.sohu.scadsdk.mediation.bean;

import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.mtracking.MTracking;
import com.sohu.scadsdk.mtracking.bean.MReportParams;

import java.util.Map;

public abstract class SohuBaseDrawAd implements IDrawAd {

    private String mTitle;
    private String mButtonText;
    private Object mAd;
    private String mId;
    private String mSohuId;
    private Map<String, String> mReportParams;

    public void setReportParams(Map<String, String> mReportParams) {
        this.mReportParams = mReportParams;
    }

    public abstract String getAdForm();

    @Override
    public void recordAdImpression(int ac) {
        MReportParams mReportParams4SDK = new MReportParams();
        mReportParams4SDK.setItemspaceid(mSohuId);
        mReportParams4SDK.setReportExtras(mReportParams);
        // With no ad object set, the report is marked empty and has no platform type or id; for
        // example, an impression before setAd sends an empty "av" report that still carries the
        // form.
        if (mAd == null) {
            mReportParams4SDK.setEmpty(true);
        } else {
            mReportParams4SDK.setUnionid(getAdType());
            mReportParams4SDK.setUnionadid(mId);
        }
        mReportParams4SDK.setAdForm(getAdForm());
        // Among these reports, ac is sent only with "av".
        mReportParams4SDK.setAc(ac);
        mReportParams4SDK.setReportType("av");
        MTracking.tracking(mReportParams4SDK);
    }

    protected final void recordClick() {
        MReportParams mReportParams4SDK = new MReportParams();
        mReportParams4SDK.setItemspaceid(mSohuId);
        mReportParams4SDK.setReportExtras(mReportParams);
        if (mAd == null) {
            mReportParams4SDK.setEmpty(true);
        } else {
            mReportParams4SDK.setUnionid(getAdType());
            mReportParams4SDK.setUnionadid(mId);
        }
        mReportParams4SDK.setAdForm(getAdForm());
        mReportParams4SDK.setReportType("c");
        MTracking.tracking(mReportParams4SDK);
    }

    /**
     * Unlike the other reports, this one always fills the platform fields even if mAd is null, and
     * it catches and logs exceptions so the calling callback keeps running.
     */
    protected final void recordReallyAdImpression() {
        try {
            MReportParams mReportParams4SDK = new MReportParams();
            mReportParams4SDK.setItemspaceid(mSohuId);
            mReportParams4SDK.setReportExtras(mReportParams);
            mReportParams4SDK.setUnionid(getAdType());
            mReportParams4SDK.setUnionadid(mId);
            mReportParams4SDK.setAdForm(getAdForm());
            mReportParams4SDK.setReportType("tav");
            MTracking.tracking(mReportParams4SDK);
        } catch (Exception e) {
            MLog.ex(e);
        }
    }

    public final void reportV() {
        MReportParams mReportParams4SDK = new MReportParams();
        mReportParams4SDK.setItemspaceid(mSohuId);
        mReportParams4SDK.setReportExtras(mReportParams);
        // Emptiness here comes from isAdAvailable() and not from mAd, so an ad that is set but
        // reports unavailable still goes out as empty.
        if (!isAdAvailable()) {
            mReportParams4SDK.setEmpty(true);
        } else {
            mReportParams4SDK.setUnionid(getAdType());
            // Uses getId(), which a subclass may override, where the other reports read mId
            // directly.
            mReportParams4SDK.setUnionadid(getId());
        }
        mReportParams4SDK.setAdForm(getAdForm());
        mReportParams4SDK.setReportType("v");
        MTracking.tracking(mReportParams4SDK);
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setButtonText(String buttonText) {
        this.mButtonText = buttonText;
    }


    public void setAd(Object o) {
        this.mAd = o;
    }

    public void setSohuId(String sohuId) {
        this.mSohuId = sohuId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getId() {
        return mId;
    }

    @Override
    public String getButtonTxt() {
        return mButtonText;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }
}
