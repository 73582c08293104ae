/*
 * Maps a view type from ArticleDetailAdapter to a new view holder. Each negative section constant
 * has its own holder, and the three divider types share a line holder. Positive types go to the
 * channel item factory, and anything else gets an ErrorViewHolder. The constructor's tracking
 * values pass into the holders: resourceBean goes to reward, social and comment holders, and
 * eventProducer, spmB and channelBean go to channel holders. Every plain BaseViewHolder then also
 * gets eventProducer, spmB and pvId.
 */
package com.sohu.businesslibrary.articleDetailModel;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sohu.businesslibrary.articleModel.adapter.viewholder.ArticleItemViewHolderFactoryX;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.ArticleRewardViewHolder;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.BaseViewHolderX;
import com.sohu.businesslibrary.commonLib.bean.ChannelBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.widget.viewHolders.BaseViewHolder;
import com.sohu.businesslibrary.commonLib.widget.viewHolders.DetailArticleTitleViewHolder;
import com.sohu.businesslibrary.commonLib.widget.viewHolders.DetailAuthorInfoViewHolder;
import com.sohu.businesslibrary.commonLib.widget.viewHolders.DetailCommentBadNetworkViewHolder;
import com.sohu.businesslibrary.commonLib.widget.viewHolders.DetailCommentEmptyViewHolder;
import com.sohu.businesslibrary.commonLib.widget.viewHolders.DetailCommentLoadingMoreViewHolder;
import com.sohu.businesslibrary.commonLib.widget.viewHolders.DetailCommentNoMoreViewHolder;
import com.sohu.businesslibrary.commonLib.widget.viewHolders.DetailCommentTitleViewHolder;
import com.sohu.businesslibrary.commonLib.widget.viewHolders.DetailCommentViewHolder;
import com.sohu.businesslibrary.commonLib.widget.viewHolders.DetailSocialViewHolder;
import com.sohu.businesslibrary.commonLib.widget.viewHolders.ErrorViewHolder;
import com.sohu.businesslibrary.commonLib.widget.viewHolders.HorizontalLineViewHolder;
import com.sohu.businesslibrary.commonLib.widget.viewHolders.WebViewHolder;

public class ArticleDetailFactory {

    /**
     * Tracking values handed to holders. With the one-argument constructor, all but resourceBean
     * stay null.
     */
    private String pvId;
    private String eventProducer;
    private String spmB;
    private ChannelBean channelBean;
    private ResourceBean resourceBean;

    /**
     * Sets only resourceBean. Holders built here then get null for pvId, eventProducer, spmB and
     * channelBean.
     */
    public ArticleDetailFactory(ResourceBean resourceBean) {
        this.resourceBean = resourceBean;
    }

    public ArticleDetailFactory(String pvId, String eventProducer, String spmB, ChannelBean channelBean, ResourceBean resourceBean) {
        this.pvId = pvId;
        this.eventProducer = eventProducer;
        this.spmB = spmB;
        this.channelBean = channelBean;
        this.resourceBean = resourceBean;
    }

    /**
     * Section types are negative, which keeps them apart from the positive view types this factory
     * sends to ArticleItemViewHolderFactoryX.
     */
    public static final int TYPE_ARTICLE_TITLE = -198;
    public static final int TYPE_AUTHOR_INFO = -199;
    public static final int TYPE_WEB_CONTENT = -200;
    public static final int TYPE_SOCIAL = -201;
    public static final int TYPE_DIVIDER = -202;
    public static final int TYPE_REFERENCE = -203;//相关推荐扩展点
    public static final int TYPE_COMMENT_DIVIDER = -204;//section divider, for comment section
    public static final int TYPE_COMMENT_TITLE = -205;
    public static final int TYPE_COMMENT = -206;//评论扩展点
    public static final int TYPE_COMMENT_NO_MORE = -207;//没有更多评论了
    public static final int TYPE_COMMENT_EMPTY = -208;//评论空状态
    public static final int TYPE_COMMENT_BAD_NETWORK = -209;//评论弱网
    public static final int TYPE_COMMENT_LOADING_MORE = -210;//评论加载更多
    public static final int TYPE_CONTENT_END_AD = -211;
    public static final int TYPE_END_DIVIDER = -212;
    public static final int TYPE_REWARD = -213;

    /**
     * The adapter's view type chooses the holder through a fixed chain of checks. Any negative or
     * zero value that matches no constant, including the 0 that getItemViewType returns on
     * failure, ends at ErrorViewHolder.
     */
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (type == TYPE_ARTICLE_TITLE) {
            holder = new DetailArticleTitleViewHolder(inflater, parent);
        } else if (type == TYPE_AUTHOR_INFO) {
            holder = new DetailAuthorInfoViewHolder(inflater, parent);
        } else if (type == TYPE_WEB_CONTENT) {
            holder = new WebViewHolder(inflater, parent);
        } else if (type == TYPE_REWARD) {
            // The reward, social, comment title and comment holders get the page's resourceBean.
            holder = new ArticleRewardViewHolder(inflater, parent, resourceBean);
        } else if (type == TYPE_SOCIAL) {
            holder = new DetailSocialViewHolder(inflater, parent, resourceBean);
        } else if (type == TYPE_COMMENT_TITLE) {
            holder = new DetailCommentTitleViewHolder(inflater, parent, resourceBean);
        } else if (type == TYPE_COMMENT) {
            holder = new DetailCommentViewHolder(inflater, parent, resourceBean);
        } else if (type == TYPE_COMMENT_DIVIDER) {
            holder = new HorizontalLineViewHolder(inflater, parent);
        } else if (type == TYPE_DIVIDER) {
            holder = new HorizontalLineViewHolder(inflater, parent);
        } else if (type == TYPE_COMMENT_NO_MORE) {
            holder = new DetailCommentNoMoreViewHolder(inflater, parent);
        } else if (type == TYPE_COMMENT_EMPTY) {
            holder = new DetailCommentEmptyViewHolder(inflater, parent);
        } else if (type == TYPE_COMMENT_BAD_NETWORK) {
            holder = new DetailCommentBadNetworkViewHolder(inflater, parent);
        } else if (type == TYPE_COMMENT_LOADING_MORE) {
            holder = new DetailCommentLoadingMoreViewHolder(inflater, parent);
        } else if (type == TYPE_END_DIVIDER) {
            holder = new HorizontalLineViewHolder(inflater, parent);
        } else if (type > 0) {
            holder = ArticleItemViewHolderFactoryX.createViewHolderForChannel(inflater, parent, type, eventProducer, spmB, channelBean);
        } else {
            holder = new ErrorViewHolder(inflater, parent);
        }
        // Holders that are BaseViewHolderX skip this step. They get eventProducer, spmB and
        // channelBean through the channel factory call, and never receive pvId.
        if (!(holder instanceof BaseViewHolderX) && holder instanceof BaseViewHolder) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
            baseViewHolder.setEventProducer(eventProducer);
            baseViewHolder.setSpmB(spmB);
            baseViewHolder.setPvId(pvId);
        }
        return holder;
    }
}
