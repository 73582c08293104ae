/*
 * A FrameLayout that carries analytics identifiers (page info, pvid, and spm B, C and D) through
 * chainable setters, and sends an exposure event at most once per position per page view. report
 * looks up a static map keyed by spm B, C and D, which holds the pvid last reported for that key.
 * It sends and records the event only when the stored pvid is empty or differs from the current
 * one. With autoReport on, the view reports whenever a visibility change leaves it neither
 * INVISIBLE nor GONE. The setters must run before report, because both the key and the event are
 * built from the current fields.
 */
package com.sohu.businesslibrary.commonLib.widget.viewHolders;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

import java.util.HashMap;
import java.util.Map;

public class ReportBaseView extends FrameLayout {
    private static final String TAG = "ReportBaseView";
    private PageInfoBean pageInfo;
    private String pvid;
    private String spmB, spmC;
    private int spmD;
    private boolean autoReport = false;
    // 已上报的 key -> pvid，同一 pvid 下同一位置只上报一次
    private final static Map<String, String> reportedKeys = new HashMap<>();

    public ReportBaseView(@NonNull Context context) {
        this(context, null);
    }

    public ReportBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Only the page-info bean is created here; attrs and defStyleAttr are not read.
     */
    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        pageInfo = new PageInfoBean();
    }

    private void markReported() {
        reportedKeys.put(getReportKey(), pvid);
    }

    public void setAutoReport(boolean autoReport) {
        this.autoReport = autoReport;
    }

    public boolean isReported() {
        String reportedPvid = reportedKeys.get(getReportKey());
        // This is false when the key has no entry or an empty pvid. For example, a stored "p1"
        // against a current "p2" gives false, so a new page view reports the same position again.
        return !TextUtils.isEmpty(reportedPvid) && reportedPvid.equals(this.pvid);
    }

    public void report() {
        if (isReported()) return;
        DataAnalysisUtil.sendEvent(pageInfo, DataAnalysisUtil.createBuryPoint(spmB, spmC, String.valueOf(spmD), pvid));
        // The key is recorded only after sending, and it overwrites any older pvid for that
        // position.
        markReported();
    }

    public ReportBaseView setAuthorId(String author_id) {
        pageInfo.setAuthor_id(author_id);
        return this;
    }

    public ReportBaseView setContentId(String content_id) {
        pageInfo.setContent_id(content_id);
        return this;
    }

    public ReportBaseView setContentTitle(String content_title) {
        pageInfo.setContent_title(content_title);
        return this;
    }

    public String getPvid() {
        return pvid;
    }

    public String getReportKey() {
        // For example, spmB "task", spmC "rec" and spmD 2 give "task_rec_2". An unset string field
        // appears as "null" in the key.
        return spmB + "_" + spmC + "_" + spmD;
    }

    public String getSpmB() {
        return spmB;
    }

    public String getSpmC() {
        return spmC;
    }

    public int getSpmD() {
        return spmD;
    }

    public ReportBaseView setContentType(String content_type) {
        pageInfo.setContent_type(content_type);
        return this;
    }

    public ReportBaseView setPageTypeId(String page_type_id) {
        pageInfo.setPage_type_id(page_type_id);
        return this;
    }

    public ReportBaseView setPvid(String pvid) {
        this.pvid = pvid;
        return this;
    }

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

    public ReportBaseView setUrl(String url) {
        pageInfo.url = url;
        return this;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        LogUtil.logInfoWithTag(TAG, "onVisibilityChanged() called with: changedView = [" + changedView + "], visibility = [" + visibility + "]");
        // super runs before the autoReport check, so the base handling happens whether or not
        // reporting is enabled.
        super.onVisibilityChanged(changedView, visibility);
        if (!autoReport) return;
        // VISIBLE is the only remaining value, so this reports on becoming visible, and isReported
        // keeps repeated visibility changes from sending duplicates.
        if (visibility != View.INVISIBLE && visibility != View.GONE) {
            report();
        }
    }
}
