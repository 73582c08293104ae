/*
 * Shows one reply under an article comment: the avatar, the replier's name and the text, prefixed
 * with "@name " when it answers another reply. Tapping the content, the avatar or the name posts
 * the same BaseEvent, with requestTag 24 and the ReplyData, on the default RxBus, which is how a
 * reply action leaves this row.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ReplyData;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.utils.DebouncedOnClickListener;
import com.sohu.quicknews.commonLib.widget.refresh.MBaseViewHolder;
import com.sohu.uilib.widget.UIDivider;

public class ArticleCommentReplyViewHolder extends MBaseViewHolder {

    @BindView(R.id.reply_icon)
    ImageView replyIcon;
    @BindView(R.id.reply_divider)
    UIDivider uiDivider;
    @BindView(R.id.c_reply_user)
    TextView replyUserName;
    @BindView(R.id.c_reply_content)
    TextView replyContent;

    public ArticleCommentReplyViewHolder(LayoutInflater inflater, ViewGroup container, int layoutId) {
        super(inflater.inflate(layoutId, container, false));
        ButterKnife.bind(this, itemView);
    }

    public void setData(final ReplyData bean) {
        // A null bean returns before any view or listener is touched, so the row keeps whatever it
        // showed before.
        if (bean == null){
            return;
        }

        // The "@" prefix needs a non-empty target name and a target id that is neither null nor
        // the literal "nil"; for target name "A" and content "hi" the text becomes "@A hi".
        if (TextUtils.isEmpty(bean.targetUserName) || bean.targetReplyId == null || "nil".equals(bean.targetReplyId)) {
            replyUserName.setText(bean.userName);
            replyContent.setText(bean.content);
        } else {
            replyUserName.setText(bean.userName);
            replyContent.setText("@" + bean.targetUserName + " " + bean.content);
        }

        // Each call replaces the listeners from the previous bind, so a recycled row always posts
        // the bean it currently shows.
        replyContent.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void doClick(View v) {
                replyComment(bean);
            }
        });

        ImageLoaderUtil.loadCircleImageView(MApplication.mContext, bean.userPic,replyIcon);
        replyIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                replyComment(bean);
            }
        });
        replyUserName.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                replyComment(bean);
            }
        });
    }

    /**
     * Posts the same event for every tapped view, so subscribers cannot tell which part of the row
     * was clicked.
     */
    private void replyComment(ReplyData bean) {
        BaseEvent replyEvent = new BaseEvent();
        replyEvent.requestTag = 24;
        replyEvent.data = bean;
        RxBus.getDefault().post(replyEvent);
    }
}
