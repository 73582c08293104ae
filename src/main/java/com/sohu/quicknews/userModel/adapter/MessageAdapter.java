/*
 * RecyclerView adapter for the message list. Every view type gets a MessageViewHolder built from
 * the stored context. Binding casts the holder to MessageBaseHolder, fills it from the MsgBean at
 * that position and tags the row with that bean. getItemViewType reports the bean's noticeType,
 * but createHolder ignores the view type.
 */
package com.sohu.quicknews.userModel.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.adapter.MBaseRecyclerAdapter;
import com.sohu.quicknews.commonLib.widget.refresh.MBaseViewHolder;
import com.sohu.quicknews.userModel.adapter.viewholder.MessageBaseHolder;
import com.sohu.quicknews.userModel.adapter.viewholder.MessageViewHolder;
import com.sohu.quicknews.userModel.bean.MsgBean;

public class MessageAdapter extends MBaseRecyclerAdapter {

    private Context context7;

    @Override
    public MBaseViewHolder onMCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((MessageBaseHolder) viewHolder, i);
    }

    public MessageAdapter(Context context) {
        super(context);
        this.context7 = context;
    }
    public MessageBaseHolder createHolder(ViewGroup viewGroup, int viewType) {
        // viewType is not consulted, so every row uses the same holder class whatever noticeType
        // the item has.
        return new MessageViewHolder(context7);
    }

    public void bindHolder(MessageBaseHolder messageBaseHolder, int i) {
        MsgBean item = (MsgBean) getItem(i);
        messageBaseHolder.bindData(item);
        // Stores the bean on the row view under R.id.tag_data, so code that holds only the view
        // can reach its item.
        messageBaseHolder.itemView.setTag(R.id.tag_data, item);
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // An empty list or a negative position yields type 0.
            if (getItemCount() <= 0 || position < 0)
                return 0;
            else
                return ((MsgBean) getItem(position)).noticeType;
        } catch (Exception e) {

        }
        // Reached when getItem or the cast to MsgBean throws; the exception is swallowed and the
        // type falls back to 0.
        return 0;
    }
}
