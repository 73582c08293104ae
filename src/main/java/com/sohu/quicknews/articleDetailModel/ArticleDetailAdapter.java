/*
 * Holds every row of the article detail list in one XList that is split into sections keyed by the
 * negative type constants. Each setter rewrites its own section and then calls
 * notifySuffixChanged, which compares the new row count with notifiedCount, the count RecyclerView
 * was last given, and issues change, insert and remove notices to match. Most rows use their
 * section constant as view type, but related-reading and end-ad rows use their ResourceBean
 * display type, and ArticleDetailFactory builds the holders. While attached, a scroll listener
 * checks, each time scrolling stops, whether the comment title is above the last visible row and
 * reports changes to CommentTitleVisibilityChangedListener.
 */
package com.sohu.quicknews.articleDetailModel;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.bean.ArticleCommentItemBean;
import com.sohu.commonLib.bean.ArticleDetailBean;
import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.bean.ShareInfoBean;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.infonews.baselibrary.collections.XList;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.adapter.viewholder.BaseViewHolderX;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.widget.viewHolders.BaseViewHolder;
import com.sohu.quicknews.commonLib.widget.viewHolders.DetailCommentTitleViewHolder;
import com.sohu.quicknews.commonLib.widget.viewHolders.DetailCommentViewHolder;
import com.sohu.quicknews.commonLib.widget.viewHolders.DetailSocialViewHolder;

import java.util.List;

/**
 * 详情适配器
 */
public class ArticleDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 条目类型
     */
    private static final int ARTICLE_WEB_CONTENT = -200;
    /**
     * These keys double as view types for the rows that are not ResourceBeans.
     */
    private static final int DETAIL_SOCIAL = -201;
    private static final int DETAIL_REFER_FOOTER = -202;
    private static final int DETAIL_REFER_TITLE = -203;
    private static final int DETAIL_COMMENT_IS_ZERO = -204;
    private static final int DETAIL_COMMENT_TITLE = -205;
    private static final int ARTICLE_COMMENT_TREE = -206;
    private static final int DETAIL_COMMENT_TAIL = -207;
    private static final int DETAIL_COMMENT_EMPTY = -208;
    private static final int DETAIL_COMMENT_ERROR = -209;
    private static final int DETAIL_COMMENT_LOAD_MORE = -210;
    private static final int DETAIL_RELATED_END_AD = -211;
    private static final int DETAIL_RELATED_LABEL = -212;

    /**
     * 工厂类  负责创建viewholder
     */
    ArticleDetailFactory factory;
    /**
     * 数据集
     */
    private final XList data
        = new XList(ARTICLE_WEB_CONTENT, DETAIL_SOCIAL, DETAIL_RELATED_LABEL, DETAIL_RELATED_END_AD,
            DETAIL_REFER_FOOTER, DETAIL_REFER_TITLE, DETAIL_COMMENT_IS_ZERO, DETAIL_COMMENT_TITLE,
            ARTICLE_COMMENT_TREE, DETAIL_COMMENT_EMPTY, DETAIL_COMMENT_ERROR, DETAIL_COMMENT_LOAD_MORE,
            DETAIL_COMMENT_TAIL);

    /**
     * recyclerview
     */
    RecyclerView mAttachedRv;
    /**
     * 监听滚动, 停止时检查评论标题是否可见
     */
    RecyclerView.OnScrollListener mOnScrollListener;
    /**
     * Last visibility reported to changedListener, so the listener fires only when the value
     * flips.
     */
    boolean isCommentVisible = false;
    private CommentTitleVisibilityChangedListener changedListener;
    private ArticleDetailBean articleDetailBean;
    /**
     * The row count the RecyclerView was last told of.
     */
    private int notifiedCount;

    public ArticleDetailAdapter(
        String pageCode,
        String pageId,
        String pageSource,
        ChannelBean channelBean,
        ResourceBean resourceBean
    ) {
        // The comment-zero and comment-title rows are seeded here so they exist before any data
        // arrives, and notifiedCount starts from that count.
        factory = new ArticleDetailFactory(pageCode, pageId, pageSource, channelBean, resourceBean);
        data.replaceWithItem(DETAIL_COMMENT_IS_ZERO, new Object());
        data.replaceWithItem(DETAIL_COMMENT_TITLE, new DetailCommentTitleViewHolder.CommentTitleData());
        notifiedCount = data.size();
    }

    /**
     * 设置文章内容数据
     */
    public void setWebContentData(ArticleDetailBean articleDetailBean) {
        this.articleDetailBean = articleDetailBean;
        data.replaceWithItem(ARTICLE_WEB_CONTENT, articleDetailBean);
        // Reveals the related-reading and ad sections that setRefers and setContentEndAd hide
        // while no article content is set, so content arriving after them shows them too.
        data.setVisible(DETAIL_REFER_TITLE, DETAIL_REFER_FOOTER, DETAIL_RELATED_LABEL, DETAIL_RELATED_END_AD);
        // A full reset is used here instead of the suffix diff, so notifiedCount is resynced right
        // after it.
        notifyDataSetChanged();
        notifiedCount = data.size();
    }

    public void setCommentTitleVisibilityChangedListener(CommentTitleVisibilityChangedListener changedListener) {
        this.changedListener = changedListener;
    }

    /**
     * 设置文章末尾广告
     */
    public void setContentEndAd(List<ResourceBean> ads) {
        data.replaceWithItem(DETAIL_RELATED_LABEL, new Object());
        data.replace(DETAIL_RELATED_END_AD, ads);
        // Until article content exists, the label and ads are kept but hidden.
        if (data.size(ARTICLE_WEB_CONTENT) == 0) {
            data.setInvisible(DETAIL_RELATED_END_AD, DETAIL_RELATED_LABEL);
        }
        // A start of 1 rebinds every row after the first one.
        notifySuffixChanged(1);
    }

    /**
     * 设置推荐阅读数据
     */
    public void setRefers(List<ResourceBean> refers) {
        data.replace(DETAIL_REFER_TITLE, refers);
        // The footer is cleared first and added back only when the new list produced refer rows,
        // so an empty or null list leaves no footer.
        data.clear(DETAIL_REFER_FOOTER);
        if (data.size(DETAIL_REFER_TITLE) > 0) {
            data.replaceWithItem(DETAIL_REFER_FOOTER, new Object());
        }
        if (data.size(ARTICLE_WEB_CONTENT) == 0) {
            data.setInvisible(DETAIL_REFER_TITLE, DETAIL_REFER_FOOTER);
        }
        notifySuffixChanged(1);
    }

    /**
     * 设置评论数
     */
    public void setCommentCount(Integer commentCount) {
        List commentCountDatas = data.getTypeData(DETAIL_COMMENT_TITLE);
        DetailCommentTitleViewHolder.CommentTitleData titleData = new DetailCommentTitleViewHolder.CommentTitleData();
        // The existing sort type is kept when a title row exists; otherwise a default title object
        // is used.
        if (commentCountDatas != null && commentCountDatas.size() > 0) {
            titleData = new DetailCommentTitleViewHolder.CommentTitleData(commentCount,
                ((DetailCommentTitleViewHolder.CommentTitleData) commentCountDatas.get(0)).getSortType());
        }
        data.replaceWithItem(DETAIL_COMMENT_TITLE, titleData);
        notifySuffixChanged(1);
    }

    /**
     * 设置评论树
     */
    public void setComments(List<ArticleCommentItemBean> renderBeans) {
        data.clear(DETAIL_COMMENT_TAIL);
        data.clear(DETAIL_COMMENT_LOAD_MORE);
        data.replace(ARTICLE_COMMENT_TREE, renderBeans);
        // Null means loading failed and shows the error row; an empty list shows the empty row; a
        // non-empty list clears both.
        if (renderBeans == null)
            data.replaceWithItem(DETAIL_COMMENT_ERROR, new Object());
        else {
            data.clear(DETAIL_COMMENT_ERROR);
            if (renderBeans.size() == 0)
                data.replaceWithItem(DETAIL_COMMENT_EMPTY, new Object());
            else
                data.clear(DETAIL_COMMENT_EMPTY);
        }
        notifySuffixChanged(1);
    }

    /**
     * 添加评论到第一
     */
    public void addCommentAtFirst(ArticleCommentItemBean renderBean) {
        if (renderBean != null) {
            if (data.size(DETAIL_COMMENT_TITLE) > 0) {
                DetailCommentTitleViewHolder.CommentTitleData commentTitleData =
                    (DetailCommentTitleViewHolder.CommentTitleData) data.getTypeData(DETAIL_COMMENT_TITLE).get(0);
                // The existing title object is changed in place, adding one to its count, and then
                // written back.
                commentTitleData.setCommentCount(commentTitleData.getCommentCount() + 1);
                data.replaceWithItem(DETAIL_COMMENT_TITLE, commentTitleData);
            }
            data.clear(DETAIL_COMMENT_EMPTY);
            data.clear(DETAIL_COMMENT_ERROR);
            data.appendItemAtFirst(ARTICLE_COMMENT_TREE, renderBean);
            notifySuffixChanged(1);
        }
    }

    /**
     * 添加评论
     */
    public void addComments(List<ArticleCommentItemBean> renderBeans) {
        int totalSizeBeforeAppend = data.size();
        Pair<Integer, Integer> commentRange = data.getTypeRange(ARTICLE_COMMENT_TREE);
        // The notification start is taken before appending, from the comment tree's range, with 1
        // as the fallback when there is no range.
        int postionInsertFrom = commentRange != null ? commentRange.second : 1;
        data.append(ARTICLE_COMMENT_TREE, renderBeans);
        if (data.size(DETAIL_COMMENT_EMPTY) > 0) { // 空评论状态下结束加载
            // loadingComplete notifies by itself and resyncs notifiedCount, so the later
            // notification in this method diffs from that point.
            loadingComplete();
        }
        if (data.size(DETAIL_COMMENT_ERROR) > 0) { // 有新评论则去掉错误状态
            if (renderBeans != null && renderBeans.size() != 0)
                data.clear(DETAIL_COMMENT_ERROR);
            loadingComplete();
        }
        // Here null means there are no more pages; the tail row is added only when some comments
        // are already shown.
        if (renderBeans == null && data.size(ARTICLE_COMMENT_TREE) > 0) { // 没有更多评论时显示尾部
            data.replaceWithItem(DETAIL_COMMENT_TAIL, new Object());
            loadingComplete();
        }
        // Notifies only when the total grew; paths that only called loadingComplete have already
        // notified.
        if (data.size() > totalSizeBeforeAppend) {
            notifySuffixChanged(postionInsertFrom);
        }
    }

    /**
     * 加载更多
     */
    public void loadingMore() {
        // Shows one load-more row, replacing any existing one.
        data.replaceWithItem(DETAIL_COMMENT_LOAD_MORE, new Object());
        notifySuffixChanged(1);
    }

    /**
     * 整个加载完成后把一些footview去掉
     */
    public void loadingComplete() {
        if (data.size(DETAIL_COMMENT_LOAD_MORE) > 0) {
            data.clear(DETAIL_COMMENT_LOAD_MORE);
        }
        // Notifies even when there was no load-more row to remove.
        notifySuffixChanged(1);
    }

    /**
     * 设置社交数据
     */
    public void setSocialData(DetailSocialViewHolder.DetailSocialData data) {
        // this.data is needed because the parameter shadows the field.
        this.data.replaceWithItem(DETAIL_SOCIAL, data);
        notifySuffixChanged(1);
    }

    /**
     * 评论为0是不显示评论标题
     */
    public void setClearTitle() {
        // Removes both rows the constructor seeded.
        data.clear(DETAIL_COMMENT_IS_ZERO);
        data.clear(DETAIL_COMMENT_TITLE);
        notifySuffixChanged(1);
    }

    public int getCommentTitlePosition() {
        Pair<Integer, Integer> range = data.getTypeRange(DETAIL_COMMENT_TITLE);
        if (range == null)
            return data.size() - 1;
        return range.first;

    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        try {
            type = data.getType(position);
            // Refer and end-ad rows take their type from the bean's display type, so each resource
            // layout gets its own holder.
            if (type == DETAIL_REFER_TITLE || type == DETAIL_RELATED_END_AD) {
                ResourceBean bean = (ResourceBean) data.get(position);
                type = bean.getDisplayType();
            }
        } catch (Exception e) {
            // Any failure, such as a position out of range or a row that is not a ResourceBean,
            // gives view type 0.
            return 0;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The int passed in is the view type from getItemViewType, despite its name.
        return factory.create(viewGroup, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // BaseViewHolder takes the raw item, while BaseViewHolderX expects a ResourceBean.
        if (viewHolder instanceof BaseViewHolder)
            ((BaseViewHolder) viewHolder).bindData(data.get(position));
        else if (viewHolder instanceof BaseViewHolderX)
            ((BaseViewHolderX) viewHolder).setData((ResourceBean) data.get(position), position, false);


        ShareInfoBean bean = articleDetailBean == null ? null : articleDetailBean.getShareInfo();
        // Comment holders receive the article's code, channel and share title and URL only once
        // share info is available.
        if (viewHolder instanceof DetailCommentViewHolder && bean != null) {
            ((DetailCommentViewHolder) viewHolder).setSourceId(articleDetailBean.getCode());
            ((DetailCommentViewHolder) viewHolder).setChannelId(articleDetailBean.getChannelId());
            ((DetailCommentViewHolder) viewHolder).setTopicTitle(bean.getTitle());
            ((DetailCommentViewHolder) viewHolder).setTopicUrl(bean.getUrl());
            ((DetailCommentViewHolder) viewHolder).setCodeB("content");
            ((DetailCommentViewHolder) viewHolder).setPosition(position);
        }

        // The section type is read directly, not the display type used as the view type; a new
        // listener replaces the old one on each bind.
        if (data.getType(position) == DETAIL_REFER_TITLE) {
            viewHolder.itemView.setOnClickListener(new SingleClickHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ResourceBean resourceBean = (ResourceBean) data.get(position);
                    // Only text-image articles open from here; other open types ignore the tap.
                    if (resourceBean == null ||
                        resourceBean.getArticleBean() == null ||
                        resourceBean.getOpenType() != Constants.OpenType.TEXT_IMAGE.getValue()) {
                        return;
                    }
                    Context context = viewHolder.itemView.getContext();
                    if (!(context instanceof BaseActivity))
                        return;

                    resourceBean.setHaveRead(true);
                    Pair<Integer, Integer> range = data.getTypeRange(DETAIL_REFER_TITLE);
                    if (range == null)
                        return;
                    // The index within the refer section is reported 1-based: with the section
                    // starting at 7, a tap on row 9 sends "3".
                    int locationIndex = position - range.first;
                    BaseActivity baseActivity = (BaseActivity) context;
                    baseActivity.setBuryParams(DataAnalysisUtil.getSpmCBySpm(resourceBean.getSpm()), String.valueOf(locationIndex + 1), resourceBean.getScm());
                    // The new detail page opens before this one finishes, and the slide-in
                    // animation applies to the switch.
                    ArticleDetailActivity.start(context, resourceBean);
                    baseActivity.finish();
                    baseActivity.overridePendingTransition(R.anim.slide_right_in, R.anim.stay_200);
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mAttachedRv = recyclerView;
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Visibility is checked only once scrolling comes to rest, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkCommentVisibleChanged();
                }
            }
        };
        mAttachedRv.addOnScrollListener(onScrollListener);
        mOnScrollListener = onScrollListener;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mAttachedRv != null && mOnScrollListener != null) {
            // The listener added on attach is removed so the RecyclerView no longer calls back
            // into this adapter.
            mAttachedRv.removeOnScrollListener(mOnScrollListener);
        }
        mAttachedRv = null;
        mOnScrollListener = null;
    }

    private void checkCommentVisibleChanged() {
        try {
            RecyclerView.LayoutManager layoutManager = mAttachedRv.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int lastVisibleViewPos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                Pair<Integer, Integer> range = data.getTypeRange(DETAIL_COMMENT_TITLE);
                // A missing title row or an unset listener throws here or below, and the catch
                // swallows it.
                int commentPos = range.first;
                // The title counts as visible only when it sits strictly above the last visible
                // row: a title at 5 is visible when the last visible row is 8, but not when it is
                // 5.
                if (commentPos >= lastVisibleViewPos && isCommentVisible) {
                    isCommentVisible = false;
                    changedListener.onVisibilityChanged(false);
                } else if (commentPos < lastVisibleViewPos && !isCommentVisible) {
                    isCommentVisible = true;
                    changedListener.onVisibilityChanged(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Returns the live count, which setters bring back in line with notifiedCount by notifying
        // right after each change.
        return data.size();
    }

    public void notifySuffixChanged(int positionStartSuffix) {
        if (mAttachedRv != null) {
            // Halts any fling or smooth scroll before row positions shift.
            mAttachedRv.stopScroll();
        }
        // Every row from the start on is refreshed: with a start of 1, every row after position 0.
        // Rows up to the smaller of the old and new counts are reported as changed; rows added
        // past the old count as inserted, rows dropped past the new count as removed.
        int count = data.size();
        // Example with start 1: going from 10 to 12 rows marks rows 1 to 9 changed and inserts 10
        // and 11; going from 10 to 8 marks rows 1 to 7 changed and removes 8 and 9.
        this.notifyItemRangeChanged(positionStartSuffix, Math.min(count, notifiedCount) - positionStartSuffix);
        if (count > notifiedCount) {
            this.notifyItemRangeInserted(notifiedCount, count - notifiedCount);
        } else if (count < notifiedCount) {
            this.notifyItemRangeRemoved(count, notifiedCount - count);
        }
        // Stored so the next call diffs against what RecyclerView has just been told.
        notifiedCount = count;
    }

    /**
     * Called with true when the comment title moves above the last visible row and with false when
     * it drops back.
     */
    public interface CommentTitleVisibilityChangedListener {
        void onVisibilityChanged(boolean isVisible);
    }
}
