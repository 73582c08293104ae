/*
 * Sends analytics events for the article detail screen through DataAnalysisUtil, each with a
 * bury-point bean and an ext string built from the resource and the article id. The first-scroll,
 * scroll-to-bottom and 50%/100% read events go out at most once per instance, guarded by boolean
 * flags. reportReadPercentage measures the article web view at list position 0 and stores the
 * running read depth in maxReadHeight and totalArticleHeight. reportMaxReadPercentage later turns
 * those shared fields into a percentage, measuring them itself if nothing was stored yet.
 */
package com.sohu.quicknews.articleDetailModel.parts;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sohu.commonLib.bean.ArticleDetailBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.quicknews.articleDetailModel.ArticleDetailActivity;
import com.sohu.quicknews.commonLib.widget.viewHolders.WebViewHolder;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;

public class ReportPart {

    private ArticleDetailActivity activity;

    //不能重复上报，增加上报标记
    private boolean hasReportFirstScroll = false;

    //不能重复上报，增加上报标记
    private boolean hasReportScrollToBottom = false;

    //不能重复上报，增加上报标记
    private boolean isReportFirstScrollFeed;

    //不能重复上报，增加上报标记
    private boolean read100PercentFlag;
    //不能重复上报，增加上报标记
    private boolean read50PercentFlag;

    //已阅读的最大高度
    private int maxReadHeight = 0;

    //文章的高度
    private int totalArticleHeight = 0;

    public ReportPart(ArticleDetailActivity articleDetailActivity) {
        this.activity = articleDetailActivity;
    }

    /**
     * The event is sent only on the first call that has an article; a call with a null article
     * neither sends nor sets the flag, so a later call can still report.
     */
    public void reportFirstScrollFeedEvent(ResourceBean resourceBean, ArticleDetailBean articleDetailBean) {
        if(!isReportFirstScrollFeed && articleDetailBean != null){
            String ext = DataAnalysisUtil.assembleExt(resourceBean, articleDetailBean.getId());
            DataAnalysisUtil.event("9268", activity.getCurrentBuryBean(), ext);
            isReportFirstScrollFeed = true;
        }
    }

    public void reportFirstScroll(ResourceBean resourceBean, ArticleDetailBean articleDetailBean) {
        if(!hasReportFirstScroll && articleDetailBean != null) {
            String ext = DataAnalysisUtil.assembleExt(resourceBean, articleDetailBean.getId());
            DataAnalysisUtil.event("9113", activity.getCurrentBuryBean(), ext);
            hasReportFirstScroll = true;
        }
    }

    public void reportScrollToBottom(ResourceBean resourceBean, ArticleDetailBean articleDetailBean) {
        if(!hasReportScrollToBottom && articleDetailBean != null) {
            hasReportScrollToBottom = true;

            String ext = DataAnalysisUtil.assembleExt(resourceBean, articleDetailBean.getId());
            DataAnalysisUtil.event("9052", activity.getCurrentBuryBean(), ext);
        }
    }


    /**
     * Called repeatedly while scrolling. Returns at once after both events have fired, so
     * maxReadHeight stops changing at that point, when it already equals the full article height.
     */
    public void reportReadPercentage(ResourceBean resourceBean, ArticleDetailBean articleDetailBean, RecyclerView recyclerView) {
        if(articleDetailBean == null || (read50PercentFlag && read100PercentFlag)){
            return;
        }
        // 获取文章在屏幕中已阅读的高度
        try {
            // Any exception here is caught and ignored, including a layout manager that is not a
            // LinearLayoutManager, and nothing is reported for that call.
            int topRowVerticalPosition = 0;
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if(layoutManager == null){
                return;
            }
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition);

            // Measures only while the article is the top item; otherwise the values stored by
            // earlier calls are left as they are.
            if(firstVisibleItemPosition != 0 || !(viewHolder instanceof WebViewHolder)){
                return;
            }

            totalArticleHeight = viewHolder.itemView.getHeight();
            if(totalArticleHeight == 0){
                return;
            }

            // Read height runs from the item's top to the bottom of the list view, or the whole
            // item once its bottom is on screen. Example: item height 2000, list height 1000 and
            // top -200 give a bottom of 1800, which is more than 1000, so the read height is 1000
            // - (-200) = 1200. That passes the 50% mark of 1000 but not 2000.
            if(viewHolder.itemView.getBottom() <= recyclerView.getHeight()){
                topRowVerticalPosition = viewHolder.itemView.getHeight();
            } else {
                topRowVerticalPosition = recyclerView.getHeight() - viewHolder.itemView.getTop();
            }

            // Kept as a running maximum, so scrolling back up never lowers the stored read depth.
            maxReadHeight = Math.max(topRowVerticalPosition, maxReadHeight);
            String ext = DataAnalysisUtil.assembleExt(resourceBean, articleDetailBean.getId());
            if(!read50PercentFlag && totalArticleHeight * 0.5f <= topRowVerticalPosition){
                read50PercentFlag = true;
                DataAnalysisUtil.event("9050", activity.getCurrentBuryBean(), ext);
            }
            if(!read100PercentFlag && totalArticleHeight <= topRowVerticalPosition){
                read100PercentFlag = true;
                DataAnalysisUtil.event("9051", activity.getCurrentBuryBean(), ext);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Unlike the scroll events, this one is sent on every call, with the deepest read share as a
     * whole percent in the ext JSON field "s".
     */
    public void reportMaxReadPercentage(ResourceBean resourceBean, ArticleDetailBean articleDetailBean, RecyclerView recyclerView) {
        if(recyclerView == null){
            return;
        }
        try {
            int currentBottomPosition = 0;
            // If reportReadPercentage never recorded a height, takes one measurement here using
            // the same rules.
            if(totalArticleHeight == 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition);
                    if (firstVisibleItemPosition == 0 && viewHolder instanceof WebViewHolder) {
                        totalArticleHeight = viewHolder.itemView.getHeight();
                        currentBottomPosition = viewHolder.itemView.getBottom();
                        if (currentBottomPosition <= recyclerView.getHeight()) {
                            currentBottomPosition = viewHolder.itemView.getHeight();
                        } else {
                            currentBottomPosition = recyclerView.getHeight() - viewHolder.itemView.getTop();
                        }
                        maxReadHeight = Math.max(currentBottomPosition, maxReadHeight);
                    }
                }
            }

            if(totalArticleHeight == 0){
                return;
            }
            // 文章最高阅读百分比
            int bottomRowVerticalPosition = (int) ((float) maxReadHeight / totalArticleHeight * 100.0f);

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("s", String.valueOf(bottomRowVerticalPosition));
            String ext = DataAnalysisUtil.assembleExt(resourceBean, articleDetailBean.getId(), jsonObject);


            DataAnalysisUtil.event("9392", activity.getCurrentBuryBean(), ext);
        } catch (Exception e) {

        }
    }

    public void reportNavigationBarBack(BuryPointBean currentBuryBean) {
        DataAnalysisUtil.event("9075", currentBuryBean, "");
    }


    /**
     * This and the click events below send once per call, return silently on a null article, and
     * use the caller's bury-point bean instead of the activity's.
     */
    public void reportNavigationBarMore(ResourceBean resourceBean, ArticleDetailBean articleDetailBean, BuryPointBean buryPointBean) {
        if(articleDetailBean == null){
            return;
        }

        DataAnalysisUtil.event("9077", buryPointBean, DataAnalysisUtil.assembleExt(resourceBean, articleDetailBean.getId()));
    }

    public void reportCommentClickShare(ResourceBean resourceBean, ArticleDetailBean articleDetailBean, BuryPointBean buryPointBean) {
        if(articleDetailBean == null){
            return;
        }

        DataAnalysisUtil.event("9342", buryPointBean, DataAnalysisUtil.assembleExt(resourceBean, articleDetailBean.getId()));
    }

    public void reportArticleClickBody(ResourceBean resourceBean, ArticleDetailBean articleDetailBean, BuryPointBean buryPointBean) {
        if(articleDetailBean == null){
            return;
        }

        DataAnalysisUtil.event("9259", buryPointBean, DataAnalysisUtil.assembleExt(resourceBean, articleDetailBean.getId()));
    }

    public void reportArticleClickComment(ResourceBean resourceBean, ArticleDetailBean articleDetailBean, BuryPointBean buryPointBean) {
        if(articleDetailBean == null){
            return;
        }

        DataAnalysisUtil.event("9258", buryPointBean, DataAnalysisUtil.assembleExt(resourceBean, articleDetailBean.getId()));
    }
}
