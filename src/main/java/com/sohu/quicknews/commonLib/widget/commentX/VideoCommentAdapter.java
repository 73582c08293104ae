/*
 * RecyclerView adapter for a video's comment list, backed by an XList of sections keyed by -206 to
 * -210, with XList's getType result used as each row's view type. Comment beans go into section
 * -206. The other sections get single placeholder objects that setComments, addComments,
 * loadingMore and loadingComplete add or clear. ArticleDetailFactory creates rows, which are bound
 * from the section items, and comment holders also receive the source id, topic title and url.
 * notifiedCount holds the row count RecyclerView last saw: full refreshes reset it, and
 * notifySuffixChanged diffs against it to send change, insert and remove ranges.
 */
package com.sohu.quicknews.commonLib.widget.commentX;

import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.commonLib.bean.ArticleCommentItemBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.infonews.baselibrary.collections.XList;
import com.sohu.quicknews.articleDetailModel.ArticleDetailFactory;
import com.sohu.quicknews.articleModel.adapter.viewholder.BaseViewHolderX;
import com.sohu.quicknews.commonLib.widget.viewHolders.BaseViewHolder;
import com.sohu.quicknews.commonLib.widget.viewHolders.DetailCommentViewHolder;

import java.util.List;

public class VideoCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnCommentNumAddListener {
        void onCommentNumAdd();
    }

    public interface OnBadWorkLoadListener {
        void onBadWorkLoad(boolean isBad);
    }

    /**
     * Set while attached, so notifySuffixChanged can halt a scroll in progress before it sends
     * range events.
     */
    RecyclerView mAttachedRv;

    private OnCommentNumAddListener mOnCommentNumAddListener;
    private OnBadWorkLoadListener mOnBadWorkLoadListener;

    private String mTopicUrl;
    private String mTopicTitle;
    private String mSourceId;

    public void setOnCommentNumAddListener(OnCommentNumAddListener listener) {
        mOnCommentNumAddListener = listener;
    }
    public void setOnBadWorkLoadListener(OnBadWorkLoadListener listener) {
        mOnBadWorkLoadListener = listener;
    }

    /**
     * Section keys given to XList; every other method refers to sections by these same numbers.
     */
    private final XList data = new XList(
            -206, -208, -209, -210, -207
    );

    ArticleDetailFactory factory;
    /**
     * The row count the RecyclerView was last told of.
     */
    private int notifiedCount;

    /**
     * The factory builds every row's ViewHolder from the view type alone.
     */
    public VideoCommentAdapter(ResourceBean resourceBean) {
        factory = new ArticleDetailFactory(resourceBean);
    }

    public void setSourceId(String sourceId) {
        mSourceId = sourceId;
    }

    public void setTopicUrl(String topicUrl) {
        mTopicUrl = topicUrl;
    }

    public void setTopicTitle(String topicTitle) {
        mTopicTitle = topicTitle;
    }

    /**
     * The -206 section is replaced first. A null list adds a -209 placeholder and tells the
     * listener true. A non-null list clears -209 and reports false, then clears -210; an empty
     * list also adds a -208 placeholder and a non-empty one clears it.
     */
    public void setComments(List<ArticleCommentItemBean> comments) {
        data.replace(-206, comments);
        if (comments == null) {
            data.replaceWithItem(-209, new Object());
            if (null != mOnBadWorkLoadListener) {
                mOnBadWorkLoadListener.onBadWorkLoad(true);
            }
        } else {
            data.clear(-209);

            if (null != mOnBadWorkLoadListener) {
                mOnBadWorkLoadListener.onBadWorkLoad(false);
            }
            if (comments.size() > 0) {
                data.clear(-210);
                data.clear(-208);
            } else {
                data.replaceWithItem(-208, new Object());
                data.clear(-210);
            }
        }
        // After the full refresh notifiedCount is synced, so later suffix diffs start from this
        // count.
        notifyDataSetChanged();
        notifiedCount = data.size();
    }

    /**
     * Null is ignored. The count listener fires before the list changes, and prepending while
     * clearing -208 and -209 shifts every row, hence the diff from position 0.
     */
    public void addCommentAtFirst(ArticleCommentItemBean comment) {
        if (comment != null) {
            if (mOnCommentNumAddListener != null) {
                mOnCommentNumAddListener.onCommentNumAdd();
            }
            data.clear(-208);
            data.clear(-209);

            data.appendItemAtFirst(-206, comment);
            notifySuffixChanged(0);
        }
    }

    public void addComments(List<ArticleCommentItemBean> comments) {
        final int originSize = data.size();

        Pair commentRange = data.getTypeRange(-206);
        // The diff starts at the second element of the -206 range, or at 1 when getTypeRange
        // returns null.
        int notifyIndex = commentRange == null ? 1 : (Integer) commentRange.second;

        data.append(-206, comments);

        // Notifies only when rows were added. For example, with 6 rows before and 9 after,
        // notifyIndex 4 and notifiedCount 6, rows 4 to 5 are reported changed and 6 to 8 inserted.
        if (data.size() > originSize) {
            notifySuffixChanged(notifyIndex);
        }
        // A -208 placeholder still present triggers the full loadingComplete refresh.
        if (data.size(-208) > 0) {
            loadingComplete();
        }

        // A null page after existing comments adds one -207 placeholder row and ends loading.
        if (comments == null && data.size(-206) > 0) {
            data.replaceWithItem(-207, new Object());
            loadingComplete();
        }
    }

    /**
     * Adds or replaces the single -210 row, then refreshes everything and resyncs notifiedCount.
     */
    public void loadingMore() {
        data.replaceWithItem(-210, new Object());
        notifyDataSetChanged();
        notifiedCount = data.size();
    }

    public void loadingComplete() {
        if (data.size(-210) > 0) {
            data.clear(-210);
        }
        notifyDataSetChanged();
        notifiedCount = data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any exception from getType maps to view type 0, which the factory then receives
        // unchanged.
        try {
            return data.getType(position);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return factory.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Plain holders get the raw item, but BaseViewHolderX rows are cast to ResourceBean, so
        // such a row must hold one.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder)holder).bindData(data.get(position));
        } else if (holder instanceof BaseViewHolderX) {
            ((BaseViewHolderX)holder).setData((ResourceBean)data.get(position), position, false);
        }

        // Comment holders also get the page context, the fixed code "video" and their adapter
        // position.
        if (holder instanceof DetailCommentViewHolder) {
            ((DetailCommentViewHolder)holder).setSourceId(mSourceId);
            ((DetailCommentViewHolder)holder).setTopicTitle(mTopicTitle);
            ((DetailCommentViewHolder)holder).setTopicUrl(mTopicUrl);
            ((DetailCommentViewHolder)holder).setCodeB("video");
            ((DetailCommentViewHolder)holder).setPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mAttachedRv = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mAttachedRv = null;
    }

    /**
     * mAttachedRv is null while detached, and then the scroll stop is skipped. Rows from the start
     * up to the smaller of the old and new counts are reported as changed; rows added past the old
     * count as inserted, rows dropped past the new count as removed.
     */
    public void notifySuffixChanged(int startPosition) {
        if (mAttachedRv != null) {
            mAttachedRv.stopScroll();
        }
        int count = data.size();
        // With startPosition 0, 5 rows last notified and 7 now, rows 0 to 4 are reported changed
        // and the next branch inserts rows 5 to 6.
        notifyItemRangeChanged(startPosition, Math.min(count, notifiedCount) - startPosition);
        if (count > notifiedCount) {
            notifyItemRangeInserted(notifiedCount, count - notifiedCount);
        } else if (count < notifiedCount) {
            notifyItemRangeRemoved(count, notifiedCount - count);
        }
        // Storing the new count keeps the next call's diff correct.
        notifiedCount = count;
    }
}
