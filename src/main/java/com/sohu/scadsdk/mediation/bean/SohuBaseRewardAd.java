/*
 * Base class for reward ads that keeps the ad object, the third-party id, the media slot id and
 * the report extras. It turns playback and interaction events into MTracking reports. Impressions
 * ("av"), clicks ("c"), bar clicks ("c" with click type "2"), third-party impressions ("tav") and
 * three video-progress reports ("vp") all start from these same fields. Subclasses supply the form
 * and platform type that every report includes.
 */
package com.sohu.scadsdk.mediation.bean;

import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.mtracking.MTracking;
import com.sohu.scadsdk.mtracking.bean.MReportParams;

import java.util.Map;

public abstract class SohuBaseRewardAd implements IRewardAd {

    private Object mAd;
    private String mId;
    private String mSohuId;
    private Map<String, String> mReportParams;

    public Object getAd() {
        return mAd;
    }

    public void setAd(Object o) {
        this.mAd = o;
    }

    public String getSohuId() {
        return mSohuId;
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

    public Map<String, String> getReportParams() {
        return mReportParams;
    }

    public void setReportParams(Map<String, String> reportParams) {
        this.mReportParams = reportParams;
    }

    public abstract String getAdForm();

    public abstract String getAdType();

    @Override
    public void recordAdImpression(int ac) {
        MReportParams mReportParams4SDK = new MReportParams();
        mReportParams4SDK.setItemspaceid(mSohuId);
        mReportParams4SDK.setReportExtras(mReportParams);
        // With no ad object set, the report is marked empty and has no platform type or id; the
        // form and ac are sent either way.
        if (mAd == null) {
            mReportParams4SDK.setEmpty(true);
        } else {
            mReportParams4SDK.setUnionid(getAdType());
            mReportParams4SDK.setUnionadid(mId);
        }
        mReportParams4SDK.setAdForm(getAdForm());
        mReportParams4SDK.setAc(ac);

        mReportParams4SDK.setReportType("av");
        MTracking.tracking(mReportParams4SDK);
    }

    @Override
    public void recordClick() {
        MReportParams mReportParams4SDK = new MReportParams();
        mReportParams4SDK.setItemspaceid(mSohuId);
        mReportParams4SDK.setReportExtras(mReportParams);
        // Same empty rule as the impression report, but no ac is attached to a click.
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
     * Only this report catches exceptions and logs them; in the other methods a failure from
     * tracking reaches the caller.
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

    /**
     * The three "vp" reports always fill the platform fields regardless of mAd and differ only in
     * the vp value: "0" here, "1" in recordPlayComplete and "5" in recordRewardVerify.
     */
    public void recordStartPlay() {
        MReportParams mReportParams4SDK = new MReportParams();
        mReportParams4SDK.setItemspaceid(mSohuId);
        mReportParams4SDK.setReportExtras(mReportParams);
        mReportParams4SDK.setUnionid(getAdType());
        mReportParams4SDK.setUnionadid(mId);
        mReportParams4SDK.setVp("0");
        mReportParams4SDK.setAdForm(getAdForm());
        mReportParams4SDK.setReportType("vp");
        MTracking.tracking(mReportParams4SDK);
    }

    public void recordPlayComplete() {
        MReportParams mReportParams4SDK = new MReportParams();
        mReportParams4SDK.setItemspaceid(mSohuId);
        mReportParams4SDK.setReportExtras(mReportParams);
        mReportParams4SDK.setUnionid(getAdType());
        mReportParams4SDK.setUnionadid(mId);
        mReportParams4SDK.setVp("1");
        mReportParams4SDK.setAdForm(getAdForm());
        mReportParams4SDK.setReportType("vp");
        MTracking.tracking(mReportParams4SDK);
    }

    public void recordRewardVerify() {
        MReportParams mReportParams4SDK = new MReportParams();
        mReportParams4SDK.setItemspaceid(mSohuId);
        mReportParams4SDK.setReportExtras(mReportParams);
        mReportParams4SDK.setUnionid(getAdType());
        mReportParams4SDK.setUnionadid(mId);
        mReportParams4SDK.setVp("5");
        mReportParams4SDK.setAdForm(getAdForm());
        mReportParams4SDK.setReportType("vp");
        MTracking.tracking(mReportParams4SDK);
    }

    /**
     * 广告bar条点击
     */
    public void recordBarClick() {
        MReportParams mReportParams4SDK = new MReportParams();
        mReportParams4SDK.setItemspaceid(mSohuId);
        mReportParams4SDK.setReportExtras(mReportParams);
        if (mAd == null) {
            mReportParams4SDK.setEmpty(true);
        } else {
            mReportParams4SDK.setUnionid(getAdType());
            mReportParams4SDK.setUnionadid(mId);
        }
        // Uses the same "c" report type as recordClick and is told apart from it only by click
        // type "2".
        mReportParams4SDK.setClickType("2");

        mReportParams4SDK.setAdForm(getAdForm());
        mReportParams4SDK.setReportType("c");
        MTracking.tracking(mReportParams4SDK);
    }
}
