/*
 * Builds the article detail page as one RecyclerView list whose rows sit in an XList split into
 * sections keyed by the TYPE_ constants, declared to it in the order title, author info, web
 * content, reward, social, end divider, end ad, divider, references, then the comment rows. Each
 * setter fills, clears, shows or hides one section and then calls notifyItemRangeChangedFrom. That
 * method compares the new row count with notifiedCount and reports changed, inserted or removed
 * rows to the RecyclerView. View holders come from ArticleDetailFactory, and reference and end-ad
 * rows use their ResourceBean display type as the view type. While attached, a scroll listener
 * tracks the author row and the comment title row and reports changes through two listener
 * interfaces.
 */
package com.sohu.businesslibrary.articleDetailModel;

import static com.sohu.businesslibrary.articleDetailModel.ArticleDetailFactory.*;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.baselibrary.collections.XList;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.ArticleRewardViewHolder;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.BaseViewHolderX;
import com.sohu.businesslibrary.commonLib.bean.ArticleCommentItemBean;
import com.sohu.businesslibrary.commonLib.bean.ArticleDetailBean;
import com.sohu.businesslibrary.commonLib.bean.ChannelBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.bean.ShareInfoBean;
import com.sohu.businesslibrary.commonLib.utils.BuryUtil;
import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseElementListener;
import com.sohu.businesslibrary.commonLib.widget.viewHolders.BaseViewHolder;
import com.sohu.businesslibrary.commonLib.widget.viewHolders.DetailCommentTitleViewHolder;
import com.sohu.businesslibrary.commonLib.widget.viewHolders.DetailCommentViewHolder;
import com.sohu.businesslibrary.commonLib.widget.viewHolders.DetailSocialViewHolder;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.utils.SingleClickHelper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ArticleDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created once in the constructor with the tracking values, and asked for a new holder in
     * onCreateViewHolder.
     */
    ArticleDetailFactory viewHolderFactory;

    /**
     * Each constructor argument names one section; as used here, size2 is the visible row count
     * and getRange gives a section's row span as a Pair whose first is the section's start
     * position.
     */
    private final XList itemList = new XList(
            TYPE_ARTICLE_TITLE,
            TYPE_AUTHOR_INFO,
            TYPE_WEB_CONTENT,
            TYPE_REWARD,
            TYPE_SOCIAL,
            TYPE_END_DIVIDER,
            TYPE_CONTENT_END_AD,
            TYPE_DIVIDER,
            TYPE_REFERENCE,
            TYPE_COMMENT_DIVIDER,
            TYPE_COMMENT_TITLE,
            TYPE_COMMENT,
            TYPE_COMMENT_EMPTY,
            TYPE_COMMENT_BAD_NETWORK,
            TYPE_COMMENT_LOADING_MORE,
            TYPE_COMMENT_NO_MORE
    );

    /**
     * Set only while attached; notifyItemRangeChangedFrom skips stopScroll while it is null.
     */
    RecyclerView recyclerView;
    RecyclerView.OnScrollListener scrollListener;
    /**
     * Hold the last state computed by the scroll checks. authorInfoVisible is true once the first
     * visible row lies past the author info row, so the flags can be compared against new results.
     */
    boolean commentTitleVisible = false;
    boolean authorInfoVisible = false;

    /**
     * View ids looked up in each new BaseViewHolderX and wired to clickListener; the ids build up
     * over setClickListener calls and reach only holders created afterwards.
     */
    private ArrayList<Integer> extraViewIds;
    private MBaseElementListener elementListener;
    private CommentTitleVisibilityChangedListener commentTitleListener;
    private AuthorInfoVisibilityChangedListener authorInfoListener;

    /**
     * One listener shared by every BaseViewHolderX. It forwards through dispatchElementClick, so
     * elementListener can be set or replaced after the holders exist.
     */
    MBaseElementListener clickListener = new MBaseElementListener() {
        @Override
        public void onElementClick(View view, int index) {
            dispatchElementClick(view, index);
        }
    };
    private ArticleDetailBean articleDetail;
    /**
     * The row count the RecyclerView was last told of.
     */
    private int notifiedCount;

    /**
     * The comment divider and a default comment title row exist from the start, so the comment
     * header is there before any comments load. notifiedCount starts at this count because it is
     * what the RecyclerView first reads.
     */
    public ArticleDetailAdapter(String pvId, String eventProducer, String spmB, ChannelBean channelBean, ResourceBean resourceBean) {
        viewHolderFactory = new ArticleDetailFactory(pvId, eventProducer, spmB, channelBean, resourceBean);
        itemList.setItem(TYPE_COMMENT_DIVIDER, new Object());
        itemList.setItem(TYPE_COMMENT_TITLE, new DetailCommentTitleViewHolder.CommentTitleData());
        notifiedCount = itemList.size2();
    }

    @Override
    public int getItemCount() {
        return itemList.size2();
    }

    /**
     * Runs on every scroll frame and compares the first visible position with the author row's
     * start. For example, with the author row at 1, a first visible row of 2 sets the flag true
     * and a return to 1 sets it false. The listener is called only when the flag flips.
     */
    private void updateAuthorInfoVisibility() {
        try {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int firstItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                // If there is no author section, getRange gives null and the unboxing throws; the
                // catch prints the error and nothing is reported.
                int value = (int) itemList.getRange(TYPE_AUTHOR_INFO).first;
                if (firstItem > value) {
                    if (authorInfoVisible) return;
                    authorInfoVisible = true;
                } else {
                    if (!authorInfoVisible) return;
                    authorInfoVisible = false;
                }
                authorInfoListener.onVisibilityChanged(authorInfoVisible);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when scrolling settles. The flag is true once the title row sits above the last visible
     * row. For example, with the title at 10, a last visible row of 12 gives true and a last
     * visible row of 10 gives false. The listener receives the current flag on every call, even
     * when it has not changed.
     */
    private void updateCommentTitleVisibility() {
        try {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int lastItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                int value = (int) itemList.getRange(TYPE_COMMENT_TITLE).first;
                if (value >= lastItem && commentTitleVisible) {
                    commentTitleVisible = false;
                } else if (value < lastItem && !commentTitleVisible) {
                    commentTitleVisible = true;
                }
                commentTitleListener.onVisibilityChanged(commentTitleVisible);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the section type, not the view type, and returns 0 for any failure, such as a position
     * outside the list.
     */
    public int getItemType(int position) {
        try {
            int type = itemList.getItemType(position);
            return type;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Reference and end-ad rows return their ResourceBean display type, so each layout gets its
     * own holder pool; other rows use their section type. The 0 returned on failure matches no
     * constant, so the factory builds an ErrorViewHolder for it.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            int type = itemList.getItemType(position);
            if (type == TYPE_REFERENCE || type == TYPE_CONTENT_END_AD) {
                ResourceBean object = (ResourceBean) itemList.getItem(position);
                return object.getDisplayType();
            } else {
                return type;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns null for rows of other sections. Unlike getItemViewType, it lets exceptions through.
     */
    public ResourceBean getResourceBean(int position) {
        int type = itemList.getItemType(position);
        if (type == TYPE_REFERENCE || type == TYPE_CONTENT_END_AD) {
            ResourceBean object = (ResourceBean) itemList.getItem(position);
            return object;
        } else {
            return null;
        }
    }

    /**
     * When getRange gives null for the comment title section, falls back to the index of the last
     * row.
     */
    public int getCommentTitlePosition() {
        Pair pair = itemList.getRange(TYPE_COMMENT_TITLE);
        if (pair == null) {
            return itemList.size2() - 1;
        } else {
            return (int) pair.first;
        }
    }

    /**
     * Replaces the outer listener but appends the ids, so earlier ids stay in effect and holders
     * that already exist do not get the new ids.
     */
    public void setClickListener(MBaseElementListener listener, Integer... viewIds) {
        this.elementListener = listener;
        if (extraViewIds == null) {
            extraViewIds = new ArrayList<>();
        }
        for (Integer id : viewIds) {
            extraViewIds.add(id);
        }
    }

    /**
     * Drops the ad rows and their divider, then repaints from position 3 onward, leaving the first
     * three rows alone.
     */
    public void hideContentEndAd() {
        itemList.clearType(TYPE_CONTENT_END_AD);
        itemList.clearType(TYPE_END_DIVIDER);
        notifyItemRangeChangedFrom(3);
    }

    /**
     * Converts the adapter position into an index inside the references section by subtracting the
     * section start. For example, start 8 and position 10 give index 2. The list is then rebuilt
     * through setReferences, so the divider is re-checked and removed once no references remain.
     */
    public void removeReference(int position) {
        List list_old = itemList.getList(TYPE_REFERENCE);
        if (list_old != null && list_old.size() > 0) {
            Pair pair = itemList.getRange(TYPE_REFERENCE);
            if (pair != null) {
                int start = (int) pair.first;
                for (int i = 0; i < list_old.size(); i++) {
                    if (i == (position - start)) {
                        list_old.remove(i);
                        break;
                    }
                }
            }
        }
        setReferences(new ArrayList<>(list_old));
    }

    /**
     * Repaints from 3 even when there was no loading row. setComments relies on this so that the
     * change is reported.
     */
    public void removeLoadingMore() {
        if (itemList.sizeOfType(TYPE_COMMENT_LOADING_MORE) > 0) {
            itemList.clearType(TYPE_COMMENT_LOADING_MORE);
        }
        notifyItemRangeChangedFrom(3);
    }

    public void showLoadingMore() {
        itemList.setItem(TYPE_COMMENT_LOADING_MORE, new Object());
        notifyItemRangeChangedFrom(3);
    }

    /**
     * Adds 1 to the count held in the title data, and drops the empty and bad-network placeholders
     * because a comment now exists. The new comment goes to the top of the comment section.
     */
    public void addComment(ArticleCommentItemBean commentItemBean) {
        if (commentItemBean != null) {
            if (itemList.sizeOfType(TYPE_COMMENT_TITLE) > 0) {
                List<DetailCommentTitleViewHolder.CommentTitleData> list = itemList.getList(TYPE_COMMENT_TITLE);
                DetailCommentTitleViewHolder.CommentTitleData data = list.get(0);
                data.setCount(data.getCount() + 1);
                itemList.setItem(TYPE_COMMENT_TITLE, data);
            }
            itemList.clearType(TYPE_COMMENT_EMPTY);
            itemList.clearType(TYPE_COMMENT_BAD_NETWORK);
            itemList.addFirst(TYPE_COMMENT, commentItemBean);
            notifyItemRangeChangedFrom(3);
        }
    }

    /**
     * Appends a page of comments. Repainting starts at the value getRange gives as the old comment
     * section's end, or at 1 when there were no comments. A null page after existing comments adds
     * the no-more footer. The final notify runs only when rows were added, but each
     * removeLoadingMore call notifies on its own.
     */
    public void setComments(List<ArticleCommentItemBean> comments) {
        int size_old = itemList.size2();
        Pair pair = itemList.getRange(TYPE_COMMENT);
        int start = pair != null ? (int) pair.second : 1;
        itemList.addAll(TYPE_COMMENT, comments);
        if (itemList.sizeOfType(TYPE_COMMENT_EMPTY) > 0) {
            removeLoadingMore();
        }
        if (itemList.sizeOfType(TYPE_COMMENT_BAD_NETWORK) > 0) {
            if (comments != null && comments.size() != 0)
                itemList.clearType(TYPE_COMMENT_BAD_NETWORK);
            removeLoadingMore();
        }
        if (comments == null && itemList.sizeOfType(TYPE_COMMENT) > 0) {
            itemList.setItem(TYPE_COMMENT_NO_MORE, new Object());
            removeLoadingMore();
        }
        if (itemList.size2() > size_old) {
            notifyItemRangeChangedFrom(start);
        }
    }

    /**
     * BaseViewHolder rows get the raw item. BaseViewHolderX rows get the item cast to ResourceBean
     * along with its position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).bindData(itemList.getItem(position));
        } else if (holder instanceof BaseViewHolderX) {
            BaseViewHolderX baseViewHolderX = (BaseViewHolderX) holder;
            Object data = itemList.getItem(position);
            baseViewHolderX.bindItem((ResourceBean) data, position, false);
        }
        // Comment holders receive topic and share details only after setArticleDetail has supplied
        // an article that has share info.
        ShareInfoBean shareInfoBean = articleDetail == null ? null : articleDetail.getShareInfo();
        if (holder instanceof DetailCommentViewHolder && shareInfoBean != null) {
            DetailCommentViewHolder viewHolder = (DetailCommentViewHolder) holder;
            viewHolder.setCode(articleDetail.getCode());
            viewHolder.setChannelId(articleDetail.getChannelId());
            viewHolder.setTopicTitle(shareInfoBean.getTitle());
            viewHolder.setTopicUrl(shareInfoBean.getUrl());
            viewHolder.setBusinessType("content");
            viewHolder.setPosition(position);
        }
        if (itemList.getItemType(position) == TYPE_REFERENCE) {
            // The position is fixed at bind time, so the click re-checks the row in case the list
            // has changed since.
            holder.itemView.setOnClickListener(new SingleClickHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position >= itemList.size2() || !(itemList.getItem(position) instanceof ResourceBean)) {
                        return;
                    }
                    ResourceBean resourceBean = (ResourceBean) itemList.getItem(position);
                    if (resourceBean == null ||
                            resourceBean.getArticleBean() == null ||
                            resourceBean.getOpenType() != Constants.OpenType.TEXT_IMAGE.getValue()) {
                        return;
                    }

                    Context context = holder.itemView.getContext();
                    //目前只有activity启动文章详情
                    if (!(context instanceof BaseActivity)) {
                        return;
                    }
                    //统一在点击时候更新是否已读（关联图集）
                    resourceBean.setHaveRead(true);
                    BaseActivity basePresenterActivity = (BaseActivity) context;
                    Pair pair = itemList.getRange(TYPE_REFERENCE);
                    if (pair == null) {
                        return;
                    }
                    // Tracking uses a 1-based index within the references section. For example, a
                    // section starting at 8 and a click on row 9 give "2".
                    int index = position - (int) pair.first;
                    basePresenterActivity.setBuryParams(BuryUtil.getSpmPageId(resourceBean.getSpm()), String.valueOf(index + 1), resourceBean.getScm());
                    // Opens the referenced article, finishes the current page, and then sets the
                    // slide-in transition for the switch.
                    ArticleDetailActivity.start(context, resourceBean);
                    basePresenterActivity.finish();

                basePresenterActivity.overridePendingTransition(R.anim.slide_right_in, R.anim.stay_200);
                }
            });
        }
    }

    /**
     * Resets the whole list. notifiedCount is re-synced because notifyDataSetChanged makes the
     * RecyclerView re-read the full count.
     */
    public void setTitleData(ArticleDetailBean item) {
        itemList.setItem(TYPE_ARTICLE_TITLE, item);
        notifyDataSetChanged();
        notifiedCount = itemList.size2();
    }

    public void setAuthorInfo(ArticleDetailBean articleDetailBean) {
        itemList.setItem(TYPE_AUTHOR_INFO, articleDetailBean);
        notifyItemRangeChangedFrom(1);
    }

    /**
     * Keeps the detail so comment rows can bind share data. It also shows the reference, divider
     * and end-ad sections that setReferences and setContentEndAd hide while no web content row
     * exists.
     */
    public void setArticleDetail(ArticleDetailBean articleDetail) {
        this.articleDetail = articleDetail;
        itemList.setItem(TYPE_WEB_CONTENT, articleDetail);
        itemList.showTypes(TYPE_REFERENCE, TYPE_DIVIDER, TYPE_END_DIVIDER, TYPE_CONTENT_END_AD);
        notifyItemRangeChangedFrom(2);
    }

    /**
     * The divider row exists only when there is at least one reference. Both stay hidden until a
     * web content row exists.
     */
    public void setReferences(List<ResourceBean> list) {
        itemList.replaceList(TYPE_REFERENCE, list);
        itemList.clearType(TYPE_DIVIDER);
        if (itemList.sizeOfType(TYPE_REFERENCE) > 0) {
            itemList.setItem(TYPE_DIVIDER, new Object());
        }
        if (itemList.sizeOfType(TYPE_WEB_CONTENT) == 0) {
            itemList.hideTypes(TYPE_REFERENCE, TYPE_DIVIDER);
        }
        notifyItemRangeChangedFrom(3);
    }

    public void setSocialData(DetailSocialViewHolder.DetailSocialData data) {
        itemList.setItem(TYPE_SOCIAL, data);
        notifyItemRangeChangedFrom(3);
    }

    public void setRewardData(ArticleRewardViewHolder.ArticleRewardData data) {
        itemList.setItem(TYPE_REWARD, data);
        notifyItemRangeChangedFrom(3);
    }

    public void setAuthorInfoVisibilityListener(AuthorInfoVisibilityChangedListener authorInfoListener) {
        this.authorInfoListener = authorInfoListener;
    }

    /**
     * Removes both header rows of the comment section; it does not touch the comments themselves.
     */
    public void clearCommentTitle() {
        itemList.clearType(TYPE_COMMENT_DIVIDER);
        itemList.clearType(TYPE_COMMENT_TITLE);
        notifyItemRangeChangedFrom(3);
    }

    /**
     * Keeps the existing title text and uses the new count. Without an existing title row, it
     * falls back to default title data.
     */
    public void setCommentCount(Integer commentCount) {
        DetailCommentTitleViewHolder.CommentTitleData data;
        List<DetailCommentTitleViewHolder.CommentTitleData> list_old = itemList.getList(TYPE_COMMENT_TITLE);
        if (list_old != null && list_old.size() > 0) {
            data = new DetailCommentTitleViewHolder.CommentTitleData(commentCount, list_old.get(0).getTitle());
        } else {
            data = new DetailCommentTitleViewHolder.CommentTitleData();
        }
        itemList.setItem(TYPE_COMMENT_TITLE, data);
        notifyItemRangeChangedFrom(3);
    }

    public void setCommentTitleVisibilityListener(CommentTitleVisibilityChangedListener listener) {
        commentTitleListener = listener;
    }

    /**
     * The int argument is the view type from getItemViewType, passed straight to the factory. Only
     * BaseViewHolderX holders get click forwarding and the extra view ids.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        RecyclerView.ViewHolder holder = viewHolderFactory.createViewHolder(viewGroup, position);
        if (holder != null && holder instanceof BaseViewHolderX) {
            BaseViewHolderX baseViewHolderX = (BaseViewHolderX) holder;
            baseViewHolderX.setElementListener(clickListener);
            if (holder != null && extraViewIds != null) {
                for (Integer id : extraViewIds) {
                    View view = holder.itemView.findViewById(id);
                    if (view != null) {
                        baseViewHolderX.bindElementClick(view);
                    }
                }
            }
        }
        return holder;
    }

    protected void dispatchElementClick(View view, int index) {
        if (elementListener != null) {
            elementListener.onElementClick(view, index);
        }
    }

    /**
     * The author check runs on every scroll frame, while the comment title check runs only when
     * scrolling goes idle.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateCommentTitleVisibility();
                }
            }

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateAuthorInfoVisibility();
            }
        };
        this.recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Removes the listener and clears both references, so the adapter stops touching the old view.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (this.recyclerView != null && this.scrollListener != null) {
            this.recyclerView.removeOnScrollListener(this.scrollListener);
        }
        this.recyclerView = null;
        this.scrollListener = null;
    }

    /**
     * Replaces the whole comment section, as on a first load. A null list gives the bad-network
     * row and an empty list gives the empty row. The no-more and loading rows are cleared in every
     * case.
     */
    public void replaceComments(List<ArticleCommentItemBean> comments) {
        itemList.clearType(TYPE_COMMENT_NO_MORE);
        itemList.clearType(TYPE_COMMENT_LOADING_MORE);
        itemList.replaceList(TYPE_COMMENT, comments);
        if (comments == null) {
            itemList.setItem(TYPE_COMMENT_BAD_NETWORK, new Object());
        } else {
            itemList.clearType(TYPE_COMMENT_BAD_NETWORK);
            if (comments.size() == 0) {
                itemList.setItem(TYPE_COMMENT_EMPTY, new Object());
            } else {
                itemList.clearType(TYPE_COMMENT_EMPTY);
            }
        }
        notifyItemRangeChangedFrom(3);
    }

    /**
     * The end divider is set in every case. Both sections stay hidden until a web content row
     * exists.
     */
    public void setContentEndAd(List<ResourceBean> list) {
        itemList.setItem(TYPE_END_DIVIDER, new Object());
        itemList.replaceList(TYPE_CONTENT_END_AD, list);
        if (itemList.sizeOfType(TYPE_WEB_CONTENT) == 0) {
            itemList.hideTypes(TYPE_CONTENT_END_AD, TYPE_END_DIVIDER);
        }
        notifyItemRangeChangedFrom(3);
    }

    /**
     * Hides the sections rather than clearing them, so the showTypes call in setArticleDetail can
     * show them again.
     */
    public void fixContentEndAd() {
        itemList.hideTypes(TYPE_CONTENT_END_AD, TYPE_END_DIVIDER);
        notifyItemRangeChangedFrom(3);
    }

    /**
     * Stops any scroll in progress before reporting. For example, going from a notifiedCount of 10
     * to 13 rows with position 3 reports rows 3 to 9 as changed and 10 to 12 as inserted.
     * Shrinking from 13 to 10 reports rows 3 to 9 as changed and 10 to 12 as removed.
     */
    public void notifyItemRangeChangedFrom(int position) {
        if (recyclerView != null) {
            recyclerView.stopScroll();
        }
        // Rows up to the smaller of the old and new counts are reported as changed; rows added
        // past the old count as inserted, rows dropped past the new count as removed.
        int count = itemList.size2();
        notifyItemRangeChanged(position, Math.min(count, notifiedCount) - position);
        if (count > notifiedCount) {
            notifyItemRangeInserted(notifiedCount, count - notifiedCount);
        } else if (count < notifiedCount) {
            notifyItemRangeRemoved(count, notifiedCount - count);
        }
        // Keeps the bookkeeping in step, so the next call compares against what the RecyclerView
        // now knows.
        notifiedCount = count;
    }

    //标题栏可见性变化回调
    public interface CommentTitleVisibilityChangedListener {
        /**
         * Receives the current state after each idle scroll, which may repeat the previous value.
         */
        void onVisibilityChanged(boolean commentTitleVisible);
    }

    //作者头像栏可见性变化回调
    public interface AuthorInfoVisibilityChangedListener {
        /**
         * Called only when the state flips. true means the first visible row lies past the author
         * info row.
         */
        void onVisibilityChanged(boolean authorInfoVisible);
    }
}
