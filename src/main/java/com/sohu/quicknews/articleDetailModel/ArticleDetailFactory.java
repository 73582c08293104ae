/*
 * Turns RecyclerView view-type codes into view holders for the article detail list. Negative codes
 * defined here pick fixed rows such as the web body, social bar, comment rows and divider lines.
 * Positive codes go to the article list holder factory together with the event producer, spm B and
 * channel, and any other code gets an error holder. After a holder is built, the factory's
 * page-view id, event producer and spm B are set on it when it is a BaseViewHolder but not a
 * BaseViewHolderX.
 */
package com.sohu.quicknews.articleDetailModel;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.quicknews.articleModel.adapter.viewholder.ArticleItemViewHolderFactoryX;
import com.sohu.quicknews.articleModel.adapter.viewholder.BaseViewHolderX;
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

public class ArticleDetailFactory {

    /**
     * Detail row types are all negative so they can never match the positive types that create()
     * forwards to the article list factory.
     */
    public static final int VIEW_WEB_VIEW = -200;
    public static final int VIEW_SOCIAL = -201;
    public static final int VIEW_REFER_TOP_LINE = -202;
    public static final int VIEW_REFER = -203;
    public static final int VIEW_COMMENT_TOP_LINE = -204;
    public static final int VIEW_COMMENT_TITLE = -205;
    public static final int VIEW_COMMENT_ITEM = -206;
    public static final int VIEW_COMMENT_NO_MORE = -207;
    public static final int VIEW_COMMENT_EMPTY = -208;
    public static final int VIEW_COMMENT_BAD_NETWORK = -209;
    public static final int VIEW_COMMENT_LOADING_MORE = -210;
    public static final int VIEW_CONTENT_END_AD = -211;
    public static final int VIEW_AD_TOP_LINE = -212;

    private String pvId;
    private String spmB;

    private ChannelBean channelBean;
    private ResourceBean resourceBean;
    private String eventProducer;//埋点 页面来源

    /**
     * Keeps the tracking values and beans that create() later hands to the holders it builds; none
     * of them is checked for null here.
     */
    public ArticleDetailFactory(String pvId, String eventProducer, String spmB, ChannelBean channelBean, ResourceBean resourceBean) {
        this.pvId = pvId;
        this.eventProducer = eventProducer;
        this.spmB = spmB;
        this.channelBean = channelBean;
        this.resourceBean = resourceBean;
    }

    /**
     * Only the resource bean is set, so page-view id, event producer, spm B and channel stay null
     * and holders built by this instance get null tracking values.
     */
    public ArticleDetailFactory(ResourceBean resourceBean) {
        this.resourceBean = resourceBean;
    }

    /**
     * Compares the type against each fixed constant in turn. A type matching none of them goes to
     * the list factory when it is above zero and to ErrorViewHolder otherwise, so zero also ends
     * there. The resource bean reaches only the social, comment title and comment item holders.
     */
    public RecyclerView.ViewHolder create(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_WEB_VIEW) {
            holder = new WebViewHolder(inflater, parent);
        } else if (viewType == VIEW_SOCIAL) {
            holder = new DetailSocialViewHolder(inflater, parent, resourceBean);
        } else if (viewType == VIEW_COMMENT_TITLE) {
            holder = new DetailCommentTitleViewHolder(inflater, parent, resourceBean);
        } else if (viewType == VIEW_COMMENT_ITEM) {
            holder = new DetailCommentViewHolder(inflater, parent, resourceBean);
        } else if (viewType == VIEW_COMMENT_TOP_LINE) {
            // The comment, refer and ad divider types all share this one holder class and differ
            // only in their type code.
            holder = new HorizontalLineViewHolder(inflater, parent);
        } else if (viewType == VIEW_REFER_TOP_LINE) {
            holder = new HorizontalLineViewHolder(inflater, parent);
        } else if (viewType == VIEW_COMMENT_NO_MORE) {
            holder = new DetailCommentNoMoreViewHolder(inflater, parent);
        } else if (viewType == VIEW_COMMENT_EMPTY) {
            holder = new DetailCommentEmptyViewHolder(inflater, parent);
        } else if (viewType == VIEW_COMMENT_BAD_NETWORK) {
            holder = new DetailCommentBadNetworkViewHolder(inflater, parent);
        } else if (viewType == VIEW_COMMENT_LOADING_MORE) {
            holder = new DetailCommentLoadingMoreViewHolder(inflater, parent);
        } else if (viewType == VIEW_AD_TOP_LINE) {
            holder = new HorizontalLineViewHolder(inflater, parent);
        } else if (viewType > 0) {
            //文章列表
            holder = ArticleItemViewHolderFactoryX.createViewHolder(inflater, parent, viewType, eventProducer, spmB, channelBean);
        } else {
            //错误处理
            holder = new ErrorViewHolder(inflater, parent);
        }
        // BaseViewHolderX holders are skipped entirely; of the rest, only BaseViewHolder instances
        // get the three tracking values, set after construction rather than passed in.
        if (!(holder instanceof BaseViewHolderX)) {
            if (holder instanceof BaseViewHolder) {
                BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
                baseViewHolder.setEventProducer(eventProducer);
                baseViewHolder.setSpmB(spmB);
                baseViewHolder.setPvId(pvId);
            }
        }
        return holder;
    }
}
