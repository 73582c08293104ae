/*
 * Shows replies with one row type. The constructor loads the initial list through addFirstData,
 * and each row is created from activity_comment_reply_item and bound from dataList at its
 * position.
 */
package com.sohu.businesslibrary.articleModel.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.ArticleCommentReplyViewHolder;
import com.sohu.businesslibrary.articleModel.bean.ReplyData;
import com.sohu.businesslibrary.commonLib.adapter.MBaseRecyclerAdapter;

import java.util.List;

public class ArticleCommentReplyAdapter extends MBaseRecyclerAdapter<ReplyData, ArticleCommentReplyViewHolder> {

    public ArticleCommentReplyAdapter(Context context, List<ReplyData> replyBeans) {
        super(context);
        addFirstData(replyBeans);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(ArticleCommentReplyViewHolder holder, int position) {
        // Unlike the comment adapter, only the reply is passed, not its position.
        holder.bindData(dataList.get(position));
    }

    @Override
    public ArticleCommentReplyViewHolder onMCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArticleCommentReplyViewHolder(inflater, null, R.layout.activity_comment_reply_item);
    }
}
