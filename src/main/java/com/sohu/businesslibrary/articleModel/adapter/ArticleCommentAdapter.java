/*
 * Shows comments in a RecyclerView with a single row type, each row bound by
 * ArticleCommentViewHolder. The constructor stores the reply limit and event tag, which every new
 * holder receives, and loads the initial comments through addFirstData.
 */
package com.sohu.businesslibrary.articleModel.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.ArticleCommentViewHolder;
import com.sohu.businesslibrary.articleModel.bean.CommentDataBean;
import com.sohu.businesslibrary.commonLib.adapter.MBaseRecyclerAdapter;

import java.util.List;

/**
 * 评论列表适配器
 */
public class ArticleCommentAdapter extends MBaseRecyclerAdapter<CommentDataBean, ArticleCommentViewHolder> {

    private String eventProducer;

    private int replyMaxCount;

    public ArticleCommentAdapter(Context context, List<CommentDataBean> articleComments, int replyMaxCount, String eventProducer) {
        super(context);
        this.replyMaxCount = replyMaxCount;
        this.eventProducer = eventProducer;
        addFirstData(articleComments);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses type 0, so holders of this adapter are all interchangeable.
        return 0;
    }

    @Override
    public void onBindViewHolder(ArticleCommentViewHolder holder, int position) {
        // The holder gets both the position and the comment at that position.
        holder.bindData(position, dataList.get(position));
    }

    @Override
    public ArticleCommentViewHolder onMCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates layout_article_comment with a null parent, passing the reply limit and event
        // tag given to the constructor.
        return new ArticleCommentViewHolder(inflater, null, R.layout.layout_article_comment, replyMaxCount, eventProducer);
    }
}
