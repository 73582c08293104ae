/*
 * Backs a RecyclerView of replies on a comment detail page. The topic and context values given to
 * the constructor are passed unchanged to every holder on each bind. Every holder created here
 * gets a listener that puts a newly published reply at the top of this list. There is a single
 * view type.
 */
package com.sohu.businesslibrary.articleModel.adapterX;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.adapterX.viewholder.DetailCommentReplyViewHolder;
import com.sohu.businesslibrary.commonLib.adapter.MBaseRecyclerAdapter;
import com.sohu.businesslibrary.commonLib.bean.ArticleCommentItemBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;

public class DetailCommentReplyAdapter extends
        MBaseRecyclerAdapter<ArticleCommentItemBean, DetailCommentReplyViewHolder> {
    private ResourceBean resourceBean;
    private int channelId;
    private String sourceId;
    private String topicTitle;
    private String topicUrl;
    private String code;

    public DetailCommentReplyAdapter(Context activity, String sourceId,
                                     String topicTitle, String topicUrl, int channelId, String code,
                                     ResourceBean resourceBean) {
        super(activity);
        this.sourceId = sourceId;
        this.topicTitle = topicTitle;
        this.topicUrl = topicUrl;
        this.channelId = channelId;
        this.code = code;
        this.resourceBean = resourceBean;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from dataList, with no header or footer rows.
        return dataList.size();
    }

    /**
     * 评论发布后，在最新回复列表插入一条数据
     */
    public void insertComment(ArticleCommentItemBean item) {
        if (item != null) {
            // A new reply goes in at index 0, and notifyItemInserted(0) animates it in without
            // rebinding the other rows. A null item is ignored.
            dataList.addFirst(item);
            notifyItemInserted(0);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DetailCommentReplyViewHolder holder,
                                 int position) {
        ArticleCommentItemBean itemBean = dataList.get(position);
        holder.bindData(itemBean, sourceId, topicTitle, topicUrl, channelId,
                code, resourceBean);
    }

    @Override
    public DetailCommentReplyViewHolder onCreateItemViewHolder(
            ViewGroup parent, int viewType) {
        // The item layout is inflated with a null parent, and the holder gets the inflater's
        // context from it.
        DetailCommentReplyViewHolder holder = new DetailCommentReplyViewHolder(
                inflater, null, R.layout.item_detail_comment_reply);
        // Whichever row publishes a reply, the new item is inserted at the top of this adapter's
        // list.
        holder.setReplyPublishListener(itemBean -> insertComment(itemBean));
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
