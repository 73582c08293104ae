/*
 * Feeds a list of comment replies to DetailCommentReplyViewHolder rows. The topic fields given to
 * the constructor are passed unchanged to every row on bind. Each created row reports a
 * successfully published reply back through a listener, which inserts it at the top of the list,
 * so a new reply appears without reloading.
 */
package com.sohu.quicknews.articleModel.adapterX;

import android.content.Context;
import android.view.ViewGroup;

import com.sohu.commonLib.bean.ArticleCommentItemBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.adapterX.viewholder.DetailCommentReplyViewHolder;
import com.sohu.quicknews.commonLib.adapter.MBaseRecyclerAdapter;

/**
 * 详情页评论回复Adapter
 */
public class DetailCommentReplyAdapter extends MBaseRecyclerAdapter<ArticleCommentItemBean, DetailCommentReplyViewHolder> {

    /**
     * Topic context, fixed for the adapter's lifetime. Rows need it to build like and reply
     * requests and analytics events.
     */
    private String mSourceId;
    private String mTopicTitle;
    private String mTopicUrl;
    private int mChannelId;
    private String mCodeB;
    private ResourceBean mResourceBean;

    public DetailCommentReplyAdapter(Context context, String mSourceId, String mTopicTitle, String mTopicUrl, int mChannelId, String mCodeB, ResourceBean mResourceBean) {
        super(context);
        this.mSourceId = mSourceId;
        this.mTopicTitle = mTopicTitle;
        this.mTopicUrl = mTopicUrl;
        this.mChannelId = mChannelId;
        this.mCodeB = mCodeB;
        this.mResourceBean = mResourceBean;
    }

    @Override
    public DetailCommentReplyViewHolder onMCreateViewHolder(ViewGroup parent, int viewType) {
        DetailCommentReplyViewHolder holder = new DetailCommentReplyViewHolder(mInflater, null, R.layout.item_detail_comment_reply);
        // The listener is set once per created holder, not once per bind, and it always targets
        // this adapter.
        holder.setOnChildCommentPublishListener(new DetailCommentReplyViewHolder.OnReplyPublishListener() {
            @Override
            public void onReplyPublish(ArticleCommentItemBean sentCommentBean) {
                addCommentAtFirst(sentCommentBean);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(DetailCommentReplyViewHolder holder, int position) {
        // Each bind passes the item plus the same topic fields. setData ignores a null item and
        // leaves the row showing its previous content.
        holder.setData(data.get(position), mSourceId, mTopicTitle, mTopicUrl, mChannelId, mCodeB, mResourceBean);
    }

    /**
     * A null comment is ignored. Otherwise it is inserted as row 0 and the following rows move
     * down by one.
     */
    public void addCommentAtFirst(ArticleCommentItemBean commentBean) {
        if (commentBean != null) {
            data.addFirst(commentBean);
            notifyItemInserted(0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same single view type.
        return 0;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
