/*
 * Shows one reply to an article comment. The constructor inflates the given layout without
 * attaching it and binds the annotated views, and bindData fills the name, text and avatar from a
 * ReplyData. Taps on the text, avatar or name all go through postReplyEvent, which posts an event
 * with code 24 carrying the reply on RxBus.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.articleModel.bean.ReplyData;
import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseViewHolder;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.uilib.util.DebouncedOnClickListener;
import com.sohu.uilib.widget.UIDivider;

public class ArticleCommentReplyViewHolder extends MBaseViewHolder {

    @BindView(R2.id.reply_icon)
    ImageView replyIcon;//头像
    @BindView(R2.id.c_reply_user)
    TextView replyUserName;//昵称
    @BindView(R2.id.c_reply_content)
    TextView replyContent;//内容
    @BindView(R2.id.reply_divider)
    UIDivider uiDivider;//分隔线

    public ArticleCommentReplyViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        super(inflater.inflate(layoutId, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void bindData(final ReplyData reply) {

        if (reply == null) {
            return;
        }

        // The "@target " prefix is added only when a target user name is present and the target
        // reply id is neither null nor the string "nil"; e.g. targetUserName "A" and content "ok"
        // show "@A ok".
        if (!TextUtils.isEmpty(reply.targetUserName) && (reply.targetReplyId != null && !"nil".equals(reply.targetReplyId))) {
            replyUserName.setText(reply.userName);
            replyContent.setText("@" + reply.targetUserName + " " + reply.content);
        } else {
            replyUserName.setText(reply.userName);
            replyContent.setText(reply.content);
        }

        // Listeners are replaced on every bind, so a recycled holder posts the reply it currently
        // shows, not one from an earlier bind.
        replyContent.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                postReplyEvent(reply);
            }
        });

        ImageLoaderUtil.q(CommonLibrary.C().getApplication(), reply.userPic, replyIcon);

        replyIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                postReplyEvent(reply);
            }
        });

        replyUserName.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                postReplyEvent(reply);
            }
        });
    }

    /**
     * A new event is built on each tap, with code 24 in field a and the reply in field b.
     */
    private void postReplyEvent(final ReplyData reply) {
        BaseEvent event = new BaseEvent();
        event.a = 24;
        event.b = reply;
        RxBus.d().f(event);
    }

}
