/*
 * A FrameLayout that holds spm b, c and d, a pvid and page info, and sends at most one exposure
 * event per pvid for each b_c_d key. A static map stores the pvid that last reported under each
 * key and is shared by every instance. Two views with the same key and pvid therefore report only
 * once between them. report() can be called directly, and after enableAutoReport(true) it also
 * runs whenever a visibility change leaves the value VISIBLE.
 */
package com.sohu.quicknews.commonLib.widget.viewHolders;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 1 必须上报pvid，spmc，spmd
 * 需要日志上报，请手动调用report()
 */
public class ReportBaseView extends FrameLayout {

    private static final String TAG = "ReportBaseView";

    private String pvid;
    private String spmC;
    private int spmD;
    private String spmB;
    /**
     * Off by default, so visibility changes send nothing until enableAutoReport(true) is called.
     */
    private boolean enableReport = false;

    /**
     * Filled through the chained setters below and sent as the page part of every report.
     */
    private PageInfoBean mPageInfoBean = new PageInfoBean();

    /**
     * Maps each report key to the pvid that last reported under it. Because the map is static, it
     * outlives single views and spans all instances.
     */
    private static final Map<String, String> sREPORTED_MAP = new HashMap<>();

    public ReportBaseView(Context context) {
        this(context, null);
    }

    public ReportBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {

    }

    public void enableAutoReport(boolean enable) {
        enableReport = enable;
    }

    /**
     * Each setter returns this, so a caller can configure a view in one chain.
     */
    public ReportBaseView setSpmB(String spmB) {
        this.spmB = spmB;
        return this;
    }

    public ReportBaseView setSpmC(String spmC) {
        this.spmC = spmC;
        return this;
    }

    public ReportBaseView setSpmD(int spmD) {
        this.spmD = spmD;
        return this;
    }

    public ReportBaseView setPvid(String pvid) {
        this.pvid = pvid;
        return this;
    }

    public String getPvid() {
        return pvid;
    }

    public String getSpmC() {
        return spmC;
    }

    public int getSpmD() {
        return spmD;
    }

    public String getSpmB() {
        return spmB;
    }

    public ReportBaseView setPageTypeId(String pageTypeId) {
        mPageInfoBean.setPageTypeId(pageTypeId);
        return this;
    }

    public ReportBaseView setContentId(String contentId) {
        mPageInfoBean.setContentId(contentId);
        return this;
    }

    public ReportBaseView setContentTitle(String contentTitle) {
        mPageInfoBean.setContentTitle(contentTitle);
        return this;
    }

    public ReportBaseView setContentType(String contentType) {
        mPageInfoBean.setContentType(contentType);
        return this;
    }


    public ReportBaseView setAuthorId(String authorId) {
        mPageInfoBean.setAuthorId(authorId);
        return this;
    }

    public ReportBaseView setUrl(String url) {
        mPageInfoBean.url = url;
        return this;
    }

    public String getReportKey() {
        // Example: b "task", c "rec", d 2 gives "task_rec_2". Strings that were never set appear
        // as "null" in the key.
        return spmB + "_" + spmC + "_" + spmD;
    }

    public boolean hasReported() {
        String pvidTemp = sREPORTED_MAP.get(getReportKey());
        // Counts as reported only when the stored pvid is non-empty and equals the current one. A
        // new pvid for the same key allows another report.
        return !TextUtils.isEmpty(pvidTemp) && pvidTemp.equals(pvid);
    }

    private void setReported() {
        sREPORTED_MAP.put(getReportKey(), pvid);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        LogUtil.d(TAG, "onVisibilityChanged() called with: changedView = [" + changedView + "], visibility = [" + visibility + "]");
        super.onVisibilityChanged(changedView, visibility);
        if (!enableReport) {
            return;
        }
        // Also called when an ancestor's visibility changes. Any value other than GONE or
        // INVISIBLE is VISIBLE and triggers a report.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            //隐藏显示，不埋
        } else {
            report();
        }
    }

    public void report() {

        if (hasReported()) {
            return;
        }

        // The event is sent before the key is marked, so the map records a pvid only after the
        // call to DataAnalysisUtil.ev has returned.
        DataAnalysisUtil.ev(mPageInfoBean, DataAnalysisUtil.getBury(spmB, spmC, String.valueOf(spmD), pvid));
        setReported();
    }

}
