/*
 * Comment-area row with a refresh button that posts a BaseEvent of type 125 on RxBus for a
 * subscriber elsewhere to act on.
 */
package com.sohu.businesslibrary.commonLib.widget.viewHolders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.uilib.widget.button.UIButton;

public class DetailCommentBadNetworkViewHolder extends BaseViewHolder<Object> {
    private Context context;
    private UIButton refreshButton;

    public DetailCommentBadNetworkViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent) {
        super(inflater, parent, R.layout.item_comment_bad_network);
        context = parent.getContext();
        refreshButton = itemView.findViewById(R.id.tv_comment_bad_network_refresh);
        SingleClickHelper.setDefaultSingleClickListener(refreshButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseEvent baseEvent = new BaseEvent();
                baseEvent.eventType = 125;
                RxBus.getInstance().post(baseEvent);
            }
        });
    }

    /**
     * Takes no data; the row's content is fixed by its layout, so binding does nothing.
     */
    @Override
    public void bindData(Object data) {
    }
}
