/*
 * Turns a RecyclerView view-type code from an article detail list into a new view holder, then
 * fills in tracking fields on it. The negative constants name fixed rows: web content, social bar,
 * dividers, comment title, comments and comment-list footers. Any positive code goes to
 * BaseViewHolderXFactory, together with the channel id, share title and channel bean held here.
 * Every other code gets an ErrorViewHolder. The context fields are set only through the
 * four-argument constructor and are then read on each createViewHolder call.
 */
package com.sohu.quicknews.articleDetailModel;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.quicknews.articleModel.adapter.viewholder.BaseViewHolderX;
import com.sohu.quicknews.articleModel.adapter.viewholder.BaseViewHolderXFactory;
import com.sohu.quicknews.commonLib.widget.viewHolders.BaseViewHolder;
import com.sohu.quicknews.commonLib.widget.viewHolders.DetailCommentBadNetworkViewHolder;
import com.sohu.quicknews.commonLib.widget.viewHolders.DetailCommentEmptyViewHolder;
import com.sohu.quicknews.commonLib.widget.viewHolders.DetailCommentLoadingMoreViewHolder;
import com.sohu.quicknews.commonLib.widget.viewHolders.DetailCommentNoMoreViewHolder;
import com.sohu.quicknews.commonLib.widget.viewHolders.DetailCommentTitleViewHolder;
import com.sohu.quicknews.commonLib.widget.viewHolders.DetailCommentViewHolder;
import com.sohu.quicknews.commonLib.widget.viewHolders.DetailSocialViewHolder;
import com.sohu.quicknews.commonLib.widget.viewHolders.ErrorViewHolder;
import com.sohu.quicknews.commonLib.widget.viewHolders.HorizontalLineViewHolder;
import com.sohu.quicknews.commonLib.widget.viewHolders.WebViewHolder;

/**
 * build the view holder according to the type
 */
public class ArticleDetailViewHolderFactory {
    /**
     * Leaves all four context fields null, so every holder built afterwards receives null channel
     * id, title, channel bean and pvid.
     */
    public ArticleDetailViewHolderFactory() {
        super();
    }

    /**
     * Stores the context each created holder needs: articleCode becomes the pvid, channelId
     * becomes spmC and the channel for positive-type holders, and title becomes spmB and the share
     * title.
     */
    public ArticleDetailViewHolderFactory(String articleCode, String channelId, String title, ChannelBean channelBean) {
        super();
        this.articleCode = articleCode;
        this.channelId = channelId;
        this.shareTitle = title;
        this.channelBean = channelBean;
    }

    // region local constants for the ordered types in the list
    public static final int WEB_VIEW_TYPE = -200;
    /**
     * The fixed row codes run from -200 down to -212, so they never clash with the positive codes
     * sent to BaseViewHolderXFactory below.
     */
    public static final int SOCIAL_TYPE = -201;
    public static final int TITLE_DIVIDER_TYPE = -202;
    public static final int RESOURCE_ITEM_TYPE = -203;
    public static final int TOP_DIVIDER_TYPE = -204;
    public static final int COMMENT_TITLE_TYPE = -205;
    public static final int COMMENT_TYPE = -206;
    public static final int NO_MORE_TYPE = -207;
    public static final int EMPTY_COMMENT_TYPE = -208;
    public static final int BAD_NETWORK_TYPE = -209;
    public static final int LOADING_MORE_TYPE = -210;
    public static final int RESOURCE_LIST_TYPE = -211;
    public static final int BOTTOM_DIVIDER_TYPE = -212;

    // endregion
    private String articleCode;
    private String channelId;
    private String shareTitle;
    private ChannelBean channelBean;

    /**
     * Builds a fresh holder on every call by testing the code against each fixed constant in turn,
     * falling back to the positive-code branch and then to the error branch.
     */
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        if (viewType == ArticleDetailViewHolderFactory.WEB_VIEW_TYPE) {
            holder = new WebViewHolder(li, parent);
        } else if (viewType == ArticleDetailViewHolderFactory.SOCIAL_TYPE) {
            holder = new DetailSocialViewHolder(li, parent);
        } else if (viewType == ArticleDetailViewHolderFactory.COMMENT_TITLE_TYPE) {
            holder = new DetailCommentTitleViewHolder(li, parent);
        } else if (viewType == ArticleDetailViewHolderFactory.COMMENT_TYPE) {
            holder = new DetailCommentViewHolder(li, parent);
        } else if (viewType == ArticleDetailViewHolderFactory.TOP_DIVIDER_TYPE) {
            // TOP_DIVIDER_TYPE, TITLE_DIVIDER_TYPE and BOTTOM_DIVIDER_TYPE all produce the same
            // HorizontalLineViewHolder and differ only by code.
            holder = new HorizontalLineViewHolder(li, parent);
        } else if (viewType == ArticleDetailViewHolderFactory.TITLE_DIVIDER_TYPE) {
            holder = new HorizontalLineViewHolder(li, parent);
        } else if (viewType == ArticleDetailViewHolderFactory.NO_MORE_TYPE) {
            holder = new DetailCommentNoMoreViewHolder(li, parent);
        } else if (viewType == ArticleDetailViewHolderFactory.EMPTY_COMMENT_TYPE) {
            holder = new DetailCommentEmptyViewHolder(li, parent);
        } else if (viewType == ArticleDetailViewHolderFactory.BAD_NETWORK_TYPE) {
            holder = new DetailCommentBadNetworkViewHolder(li, parent);
        } else if (viewType == ArticleDetailViewHolderFactory.LOADING_MORE_TYPE) {
            holder = new DetailCommentLoadingMoreViewHolder(li, parent);
        } else if (viewType == ArticleDetailViewHolderFactory.BOTTOM_DIVIDER_TYPE) {
            holder = new HorizontalLineViewHolder(li, parent);
        } else if (viewType > 0) {
            holder = BaseViewHolderXFactory.createViewHolderWithChannel(li, parent, viewType, channelId, shareTitle, channelBean);
        } else {
            holder = new ErrorViewHolder(li, parent);
        }
        //spm 参数初始化
        if (holder instanceof BaseViewHolderX) {
            // BaseViewHolderX gets no spm parameters here
        } else if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).setSpmC(channelId);
            ((BaseViewHolder) holder).setSpmB(shareTitle);
            ((BaseViewHolder) holder).setPvid(articleCode);
        }
        // Every branch assigns holder, so this method has no null path of its own. BaseViewHolderX
        // is tested first, so such holders skip the spm setup even if they also extend
        // BaseViewHolder. Other BaseViewHolder instances get spmC = channelId, spmB = shareTitle
        // and pvid = articleCode.
        return holder;
    }
}
