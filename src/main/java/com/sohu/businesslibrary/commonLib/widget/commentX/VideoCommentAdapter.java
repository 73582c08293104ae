/*
 * Feeds a RecyclerView of video comments and status rows from one XList, whose sections are keyed
 * by the type codes listed at the top. setComments replaces the comment section and switches the
 * empty, failure and loading rows. updateComments appends a page, addComment puts one new comment
 * at the top, and showLoadingFooter and refreshItems add and remove the loading row. Each row's
 * view type is read straight from the XList and handed to ArticleDetailFactory to build its
 * holder. The attached RecyclerView is kept only so scrolling can be stopped before a partial
 * refresh.
 */
package com.sohu.businesslibrary.commonLib.widget.commentX;

import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.baselibrary.collections.XList;
import com.sohu.businesslibrary.articleDetailModel.ArticleDetailFactory;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.BaseViewHolderX;
import com.sohu.businesslibrary.commonLib.bean.ArticleCommentItemBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.widget.viewHolders.BaseViewHolder;
import com.sohu.businesslibrary.commonLib.widget.viewHolders.DetailCommentViewHolder;

import java.util.List;

public class VideoCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // -206 评论, -208 空列表提示, -209 加载失败提示, -210 加载中, -207 加载结束
    private final XList items = new XList(
            -206,
            -208,
            -209,
            -210,
            -207);
    /**
     * These three values are pushed into each DetailCommentViewHolder at bind time, so rows
     * already bound keep the old values until they are bound again.
     */
    private String sourceId;
    private String topicUrl;
    private String topicTitle;
    private OnBadWorkLoadListener badWorkLoadListener;
    private OnCommentNumAddListener commentNumAddListener;
    ArticleDetailFactory detailFactory;
    /**
     * Set on attach and cleared on detach, so refreshFrom skips stopScroll while the adapter is
     * detached.
     */
    RecyclerView recyclerView;

    public interface OnCommentNumAddListener {
        public void onCommentNumAdd();
    }

    public VideoCommentAdapter(ResourceBean data) {
        detailFactory = new ArticleDetailFactory(data);
    }

    public void addComment(ArticleCommentItemBean data) {
        // A null comment is ignored, so the count listener is not called either.
        if (null == data) {
            return;
        }
        // The count listener fires before the comment is inserted.
        if (null != commentNumAddListener) {
            commentNumAddListener.onCommentNumAdd();
        }

        // 清除“无评论”或是“评论加载失败”提示
        items.clearType(-208);
        items.clearType(-209);

        items.addFirst(-206, data);

        // Rebinds from position 0 because every existing row moves down by one.
        refreshFrom(0);
    }

    /**
     * 增量更新评论数据
     */
    public void updateComments(List<ArticleCommentItemBean> list) {
        // The size before appending is kept to tell whether the page actually added rows.
        final int size = items.size2();
        Pair<Integer, Integer> range = items.getRange(-206);
        // The refresh starts at the second value of the comment section's range, or at 1 when
        // getRange returns null.
        final int pos = (range != null) ? range.second : 1;
        items.addAll(-206, list);

        //表示有真实数据加入。
        if (items.size2() > size) {
            // Rebinds from pos to the end, for example from 10 through 14 when the list grows to
            // 15 rows.
            refreshFrom(pos);
        }

        // If the empty-list row is still present, refreshItems drops the loading row and rebinds
        // everything.
        if (items.sizeOfType(-208) > 0) {
            refreshItems();
        }
        // A null page while comments exist marks the end of the list: the end row is set and the
        // loading row is removed.
        if (list == null && items.sizeOfType(-206) > 0) {
            items.setItem(-207, new Object());
            refreshItems();
        }
    }


    public void refreshItems() {
        // Removes the loading row, if there is one, before a full rebind.
        if (items.sizeOfType(-210) > 0) {
            items.clearType(-210);
        }
        notifyDataSetChanged();
    }

    public void showLoadingFooter() {
        items.setItem(-210, new Object());
        notifyDataSetChanged();
    }

    public void refreshFrom(int pos) {
        if (recyclerView != null) {
            recyclerView.stopScroll();
        }
        // The count is size2() minus pos, so 12 rows with pos 0 rebind all 12.
        notifyItemRangeChanged(pos, items.size2() - pos);
    }

    @Override
    public int getItemCount() {
        return items.size2();
    }

    @Override
    public int getItemViewType(int position) {
        // Any exception while reading the type falls back to 0, which is then passed to
        // detailFactory as the view type.
        try {
            return items.getItemType(position);
        } catch (Exception e) {
            return 0;
        }
    }

    public void setComments(List<ArticleCommentItemBean> list) {
        // The comment section is replaced first, and a null list is then treated as a load
        // failure.
        items.replaceList(-206, list);
        if (list == null) {
            // This branch sets the failure row but leaves the empty and loading rows as they are.
            items.setItem(-209, new Object());
            if (badWorkLoadListener != null) {
                badWorkLoadListener.onBadWorkLoad(true);
            }
        } else {
            items.clearType(-209);
            if (badWorkLoadListener != null) {
                badWorkLoadListener.onBadWorkLoad(false);
            }
            // With comments present the empty and loading rows are removed; with an empty list the
            // empty row is shown instead and loading is removed.
            if (list.size() > 0) {
                items.clearType(-210);
                items.clearType(-208);
            } else {
                items.setItem(-208, new Object());
                items.clearType(-210);
            }
        }
        notifyDataSetChanged();
    }

    public void setBadWorkLoadListener(OnBadWorkLoadListener listener) {
        badWorkLoadListener = listener;
    }

    public void setCommentNumAddListener(OnCommentNumAddListener listener) {
        commentNumAddListener = listener;
    }

    public void setSourceId(String uid) {
        sourceId = uid;
    }

    public void setTopicTitle(String title) {
        topicTitle = title;
    }

    public void setTopicUrl(String url) {
        topicUrl = url;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // BaseViewHolder gets the raw item, while BaseViewHolderX needs the item to be a
        // ResourceBean because of the cast.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).bindData(items.getItem(position));
        } else if (holder instanceof BaseViewHolderX) {
            ((BaseViewHolderX) holder).bindItem((ResourceBean)items.getItem(position), position, false);
        }
        // This check is separate from the branch above, so a comment holder also receives the
        // screen-level values and its position.
        if (holder instanceof DetailCommentViewHolder) {
            DetailCommentViewHolder commentViewHolder = (DetailCommentViewHolder) holder;
            commentViewHolder.setCode(sourceId);
            commentViewHolder.setTopicTitle(topicTitle);
            commentViewHolder.setTopicUrl(topicUrl);
            commentViewHolder.setBusinessType("video");
            commentViewHolder.setPosition(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type from getItemViewType alone decides which holder the factory builds.
        return detailFactory.createViewHolder(parent, viewType);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public interface OnBadWorkLoadListener {
        /**
         * 评论加载结果, true 表示评论加载失败.
         */
        public void onBadWorkLoad(boolean badWorkLoad);
    }
}
