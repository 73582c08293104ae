/*
 * Shows the placeholder row for a comment list with no comments and turns a tap on it into a
 * request to open the comment dialog. Nothing is bound to the row, so the click listener set up in
 * the constructor is the only behavior.
 */
package com.sohu.businesslibrary.commonLib.widget.viewHolders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleDetailModel.ArticleDetailActivity;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.SingleClickHelper;

public class DetailCommentEmptyViewHolder extends BaseViewHolder<Object> {

    private LinearLayout emptyLayout;

    private Context context;

    public DetailCommentEmptyViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent) {
        super(inflater, parent, R.layout.item_comment_empty_view);
        // The parent's context is kept so the click handler can tell whether the row sits directly
        // inside ArticleDetailActivity.
        context = parent.getContext();

            emptyLayout = itemView.findViewById(R.id.ll_comment_empty);

            SingleClickHelper.setDefaultSingleClickListener(emptyLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside ArticleDetailActivity the dialog is opened with a direct call. In any
                // other host the request goes out as an RxBus event, and a subscriber for that
                // event type must open the dialog.
                if (context instanceof ArticleDetailActivity) {
                    ((ArticleDetailActivity) context).showCommentDialog();
                } else {
                    BaseEvent event = new BaseEvent();
                    // event asking the host page to open the comment dialog
                    event.eventType = 124;
                    RxBus.getInstance().post(event);
                }
            }
            });
    }

    @Override
    public void bindData(Object data) {
        //数据为空，不需要绑定数据
    }
}
