/*
 * Fills the comment area when an item has no comments. Tapping the empty area opens the comment
 * dialog directly if the holder's context is ArticleDetailActivity. In any other context it posts
 * a BaseEvent with requestTag 124 on RxBus instead. The bound data is ignored.
 */
package com.sohu.quicknews.commonLib.widget.viewHolders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleDetailModel.ArticleDetailActivity;
import com.sohu.commonLib.utils.SingleClickHelper;

/**
 * Description:资讯详情页评论为空的的评论区域View
 */

public class DetailCommentEmptyViewHolder extends BaseViewHolder<Object> {
    private LinearLayout mllEmpty;
    private Context mContext;

    public DetailCommentEmptyViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_comment_empty_view);
        mContext = parent.getContext();
        mllEmpty = itemView.findViewById(R.id.ll_comment_empty);

        SingleClickHelper.click(mllEmpty, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // parent.getContext() must be the activity itself. A wrapping context fails this
                // check and takes the event path.
                if (mContext instanceof ArticleDetailActivity) {
                    ((ArticleDetailActivity) mContext).showCommentDialog();
                } else {
                    BaseEvent baseEvent = new BaseEvent();
                    baseEvent.requestTag = 124;
                    RxBus.getDefault().post(baseEvent);
                }
            }
        });
    }

    @Override
    public void bindData(Object data) {

    }
}
