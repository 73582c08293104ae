/*
 * Shows the comment area of an article detail page when the network failed. Its only behaviour is
 * the refresh button, which posts a BaseEvent with requestTag 125 on RxBus so that whichever
 * subscriber matches that tag can reload. The bound data is ignored.
 */
package com.sohu.quicknews.commonLib.widget.viewHolders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.quicknews.R;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.uilib.widget.button.UIButton;

/**
 * Description:文章详情页网络异常的评论区域View
 */

public class DetailCommentBadNetworkViewHolder extends BaseViewHolder<Object> {
    private UIButton mBtRefresh;
    private Context mContext;

    public DetailCommentBadNetworkViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_comment_bad_network);
        mContext = parent.getContext();
        mBtRefresh = itemView.findViewById(R.id.tv_comment_bad_network_refresh);

        // SingleClickHelper wraps the listener for this button.
        SingleClickHelper.click(mBtRefresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseEvent baseEvent = new BaseEvent();
                // A subscriber recognises this event only by this tag value.
                baseEvent.requestTag = 125;
                RxBus.getDefault().post(baseEvent);
            }
        });

    }

    @Override
    public void bindData(Object data) {

    }
}
