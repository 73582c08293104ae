/*
 * Sends one-time analytics events for an article detail screen through BuryPointHelper, each
 * tagged with the hosting activity's current bury bean as reference. Each event has its own flag
 * on the instance, so repeated calls from lifecycle or scroll callbacks report at most once per
 * tracker. The load, exit and scroll events carry a JSON payload holding only the article id,
 * while the page view sends an empty payload.
 */
package com.sohu.quicknews.articleDetailModel.tracking;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sohu.commonLib.account2.BuryPointHelper;
import com.sohu.commonLib.bean.ArticleDetailBean;
import com.sohu.quicknews.articleDetailModel.ArticleDetailActivity;
import com.sohu.quicknews.commonLib.widget.viewHolders.WebViewHolder;

public class ArticleDetailTracker {
    private ArticleDetailActivity activity;
    /**
     * Once-only flags; pageReported, halfExposed and fullExposed start at Java's default false.
     */
    private boolean pageReported;
    private boolean loadReported = false;
    private boolean exitReported = false;
    private boolean halfExposed;
    private boolean fullExposed;

    public ArticleDetailTracker(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    public void reportPageView() {
        if (!pageReported) {
            BuryPointHelper.trackBuryWithRef("9268", activity.getCurrentBuryBean(), "");
            pageReported = true;
        }
    }

    public void reportDetailLoaded(ArticleDetailBean bean) {
        // A null bean reports nothing and leaves the flag clear, so a later call with loaded data
        // can still send the event.
        if (!loadReported && bean != null) {
            JsonObject object = new JsonObject();
            object.addProperty("id", bean.getId());
            BuryPointHelper.trackBuryWithRef("9113", activity.getCurrentBuryBean(), object.toString());
            loadReported = true;
        }
    }

    public void reportDetailExit(ArticleDetailBean bean) {
        if (!exitReported && bean != null) {
            exitReported = true;
            JsonObject object = new JsonObject();
            object.addProperty("id", bean.getId());
            BuryPointHelper.trackBuryWithRef("9052", activity.getCurrentBuryBean(), object.toString());
        }
    }

    public void reportScrollExposure(ArticleDetailBean detailBean, RecyclerView recyclerView) {
        // Once both thresholds have fired, scroll callbacks return here without querying the
        // layout.
        if (detailBean == null || (halfExposed && fullExposed)) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition);
            // Only measured while the WebViewHolder at adapter position 0 is the first visible
            // item; once it scrolls out of view, no further checks run.
            if (firstVisibleItemPosition == 0 && viewHolder instanceof WebViewHolder) {
                // Half threshold: with bottom 1800 and list height 1000, 900 <= 1000 fires this
                // event, while the full check below (1800 <= 1000) does not yet.
                if (!halfExposed && viewHolder.itemView.getBottom() * 0.5f <= recyclerView.getHeight()) {
                    halfExposed = true;
                    JsonObject object = new JsonObject();
                    object.addProperty("id", detailBean.getId());
                    BuryPointHelper.trackBuryWithRef("9050", activity.getCurrentBuryBean(), object.toString());
                }
                if (!fullExposed && viewHolder.itemView.getBottom() <= recyclerView.getHeight()) {
                    fullExposed = true;
                    JsonObject object = new JsonObject();
                    object.addProperty("id", detailBean.getId());
                    BuryPointHelper.trackBuryWithRef("9051", activity.getCurrentBuryBean(), object.toString());
                }
            }
        }
    }
}
