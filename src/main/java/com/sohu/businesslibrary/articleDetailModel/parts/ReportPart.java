/*
 * Sends the article detail screen's analytics events through DataAnalysisUtil. Each event code
 * goes out with the activity's current BuryPointBean and a JSON string that BuryUtil builds from
 * the ResourceBean and the article id. Most methods return early when the ArticleDetailBean is
 * null. One-shot events are guarded by boolean flags held per instance, so each fires at most once
 * for each ReportPart. The two scroll methods share webViewHeight and maxVisibleHeight, so the
 * measurements taken while the WebView item sits at position 0 feed the percentage that
 * reportScrollPercent sends later.
 */
package com.sohu.businesslibrary.articleDetailModel.parts;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sohu.businesslibrary.articleDetailModel.ArticleDetailActivity;
import com.sohu.businesslibrary.commonLib.bean.ArticleDetailBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.utils.BuryUtil;
import com.sohu.businesslibrary.commonLib.widget.viewHolders.WebViewHolder;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;

public class ReportPart {
    private final ArticleDetailActivity activity;

    private boolean sentFirstExposureFlag = false;

    private boolean sentFirstOpenFlag;

    private boolean sentReadCompleteFlag = false;//阅读完成上报标识

    /**
     * The largest visible height of the WebView item seen so far; it only grows, so scrolling back
     * up never lowers the reported percent.
     */
    private int maxVisibleHeight = 0;//WebView可见区域最大高度
    private boolean sentScrollHalfFlag;
    private boolean sentScrollFullFlag;
    /**
     * Zero means not measured yet, and both scroll methods treat zero as nothing to report.
     */
    private int webViewHeight = 0;//WebView的全部高度

    public ReportPart(ArticleDetailActivity activity) {
        this.activity = activity;
    }


    /**
     * The only method here that sends no resource JSON; it passes an empty string instead.
     */
    public void reportPageEntry(BuryPointBean currentBuryBean) {
        DataAnalysisUtil.sendEventExt("9075", currentBuryBean, "");
    }

    public void reportPageLeave(final ResourceBean resourceBean, ArticleDetailBean bean, BuryPointBean currentBuryBean) {
        if (bean == null) return;
        DataAnalysisUtil.sendEventExt("9077", currentBuryBean, BuryUtil.buildResourceJsonWithId(resourceBean, bean.getId()));
    }

    public void reportScrollProgress(final ResourceBean resourceBean, ArticleDetailBean bean, RecyclerView recyclerView) {
        // Once both thresholds have fired, measuring stops, so maxVisibleHeight is frozen and
        // reportScrollPercent uses the last recorded value.
        if (bean == null || (sentScrollHalfFlag && sentScrollFullFlag)) return;
        try {
            int height = 0;
            // The cast assumes a LinearLayoutManager; any other manager, or a null RecyclerView,
            // lands in the empty catch and the call does nothing.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(firstItemPosition);
            // Measures only while the article WebView is the first visible item at adapter
            // position 0; once it scrolls off, the values stay as last seen.
            if (firstItemPosition == 0 && viewHolder instanceof WebViewHolder) {
                //总高度
                webViewHeight = viewHolder.itemView.getHeight();
                if (webViewHeight == 0) return;
                //显示部分的高度
                height = viewHolder.itemView.getBottom() <= recyclerView.getHeight() ?
                        viewHolder.itemView.getHeight() : //全部显示到了
                        recyclerView.getHeight() - viewHolder.itemView.getTop(); //部分显示了
                maxVisibleHeight = Math.max(height, maxVisibleHeight);
                final String e = BuryUtil.buildResourceJsonWithId(resourceBean, bean.getId());

                //半屏
                if (!sentScrollHalfFlag && webViewHeight * 0.5f <= height) {
                    sentScrollHalfFlag = true;
                    DataAnalysisUtil.sendEventExt("9050", activity.getCurrentBuryBean(), e);
                }
                //全屏
                if (!sentScrollFullFlag && webViewHeight <= height) {
                    sentScrollFullFlag = true;
                    DataAnalysisUtil.sendEventExt("9051", activity.getCurrentBuryBean(), e);
                }
            }
        } catch (Exception e) {
        }
    }

    public void reportReadComplete(ResourceBean resourceBean, ArticleDetailBean bean) {
        if (sentReadCompleteFlag || bean == null) return;
        // The flag is set before sending, so if building or sending the event throws, later calls
        // still do not retry.
        sentReadCompleteFlag = true;
        final String e = BuryUtil.buildResourceJsonWithId(resourceBean, bean.getId());
        DataAnalysisUtil.sendEventExt("9052", activity.getCurrentBuryBean(), e);
    }

    public void reportPrimaryAction(ResourceBean mResourceBean, ArticleDetailBean bean, BuryPointBean currentBean) {
        if (bean == null) return;
        DataAnalysisUtil.sendEventExt("9259", currentBean, BuryUtil.buildResourceJsonWithId(mResourceBean, bean.getId()));
    }

    public void reportSecondaryAction(ResourceBean mResourceBean, ArticleDetailBean bean, BuryPointBean currentBean) {
        if (bean == null) return;
        DataAnalysisUtil.sendEventExt("9258", currentBean, BuryUtil.buildResourceJsonWithId(mResourceBean, bean.getId()));
    }

    public void reportTertiaryAction(ResourceBean resourceBean, ArticleDetailBean bean, BuryPointBean currentBuryBean) {
        if (bean == null) return;
        DataAnalysisUtil.sendEventExt("9342", currentBuryBean, BuryUtil.buildResourceJsonWithId(resourceBean, bean.getId()));
    }

    public void reportFirstExposure(ResourceBean mResourceBean, ArticleDetailBean bean) {
        if (sentFirstExposureFlag || bean == null) return;
        final String e = BuryUtil.buildResourceJsonWithId(mResourceBean, bean.getId());
        DataAnalysisUtil.sendEventExt("9113", activity.getCurrentBuryBean(), e);
        // Unlike reportReadComplete, the flag is set only after sending, so if building or sending
        // throws, the next call tries again.
        sentFirstExposureFlag = true;
    }

    public void reportFirstOpen(ResourceBean mResourceBean, ArticleDetailBean bean) {
        if (sentFirstOpenFlag || bean == null) return;
        final String e = BuryUtil.buildResourceJsonWithId(mResourceBean, bean.getId());
        DataAnalysisUtil.sendEventExt("9268", activity.getCurrentBuryBean(), e);
        sentFirstOpenFlag = true;
    }

    public void reportScrollPercent(ResourceBean resourceBean, ArticleDetailBean bean, RecyclerView recyclerView) {
        if (recyclerView == null) return;
        try {
            // Measures only when reportScrollProgress never did; this fallback takes a single
            // sample, so the percent reflects only the position at this moment.
            if (webViewHeight == 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(firstItemPosition);
                if (firstItemPosition == 0 && viewHolder instanceof WebViewHolder) {
                    //总高度
                    webViewHeight = viewHolder.itemView.getHeight();
                    int height = viewHolder.itemView.getBottom() <= recyclerView.getHeight() ?
                            viewHolder.itemView.getHeight() : //全部显示到了
                            recyclerView.getHeight() - viewHolder.itemView.getTop(); //部分显示了
                    maxVisibleHeight = Math.max(height, maxVisibleHeight);
                }
            }
            if (webViewHeight == 0) return;
            // For example, maxVisibleHeight 1500 over webViewHeight 2000 gives 75, sent as the
            // string "75" under key s; the cast truncates, so 1999 over 2000 gives 99.
            final int percent = (int) ((float) maxVisibleHeight / webViewHeight * 100);
            JsonObject info = new JsonObject();
            info.addProperty("s", String.valueOf(percent));
            final String e = BuryUtil.buildResourceJsonFull(resourceBean, bean.getId(), info);
            DataAnalysisUtil.sendEventExt("9392", activity.getCurrentBuryBean(), e);
        } catch (Exception e) {
        }

    }
}
