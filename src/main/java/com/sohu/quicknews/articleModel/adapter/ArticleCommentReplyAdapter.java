/*
 * Shows a list of replies with a single view type. Each row is an ArticleCommentReplyViewHolder
 * built from the reply item layout and bound to the ReplyData at its position.
 */
package com.sohu.quicknews.articleModel.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.adapter.viewholder.ArticleCommentReplyViewHolder;
import com.sohu.quicknews.articleModel.bean.ReplyData;
import com.sohu.quicknews.commonLib.adapter.MBaseRecyclerAdapter;

import java.util.List;

public class ArticleCommentReplyAdapter extends MBaseRecyclerAdapter<ReplyData, ArticleCommentReplyViewHolder> {
    public ArticleCommentReplyAdapter(Context context, List<ReplyData> data) {
        super(context);

        addFirstData(data);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public ArticleCommentReplyViewHolder onMCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is given a null parent rather than the RecyclerView passed in here.
        return new ArticleCommentReplyViewHolder(this.mInflater, null, R.layout.activity_comment_reply_item);
    }

    @Override
    public void onBindViewHolder(ArticleCommentReplyViewHolder holder, int position) {
        // Reads the backing list directly, so adapter positions map one-to-one to replies.
        holder.setData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
