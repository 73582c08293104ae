/*
 * Lists article comments with one view type. Each row is an ArticleCommentViewHolder built with
 * the reply limit and event producer passed to the constructor, and bound with its position and
 * comment. The first list is loaded in the constructor, updateData swaps it later, and release
 * removes the listeners.
 */
package com.sohu.quicknews.articleModel.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.adapter.viewholder.ArticleCommentViewHolder;
import com.sohu.quicknews.articleModel.bean.CommentDataBean;
import com.sohu.quicknews.commonLib.adapter.MBaseRecyclerAdapter;

import java.util.List;

public class CommentAdapter extends MBaseRecyclerAdapter<CommentDataBean, ArticleCommentViewHolder> {
    /**
     * Fixed at construction and handed to every holder this adapter creates.
     */
    private int mReplyMaxCount;
    private String mEventProducer;

    public CommentAdapter(Context context, List<CommentDataBean> data, int replyMaxCount, String eventProducer) {
        super(context);

        mReplyMaxCount = replyMaxCount;
        mEventProducer = eventProducer;

        addFirstData(data);
    }

    /**
     * Replaces the comments shown with data.
     */
    public void updateData(List<CommentDataBean> data) {
        setData(data);
    }

    /**
     * Drops the click listeners so a destroyed list does not keep its page alive.
     */
    public void release() {
        removeListener();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public ArticleCommentViewHolder onMCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder gets a null parent instead of the RecyclerView passed in here.
        return new ArticleCommentViewHolder(this.mInflater, null, R.layout.layout_article_comment, mReplyMaxCount, mEventProducer);
    }

    @Override
    public void onBindViewHolder(ArticleCommentViewHolder holder, int position) {
        // The position is passed along with the comment, so the holder knows its row index.
        holder.setData(position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
