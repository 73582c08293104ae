/*
 * Shows an article author's avatar, name, publish time, identity text and follow state. bindData
 * copies these from the bean's author info and keeps the author id and follow flag for the click
 * handlers to read later. Tapping the follow button only posts a BaseEvent of type 134 on RxBus,
 * leaving the follow action to a subscriber. Tapping the author row opens the author page and
 * reports a feed-from point built from this holder's spm B and pv id.
 */
package com.sohu.businesslibrary.commonLib.widget.viewHolders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.authorModel.activity.AuthorDetailActivity;
import com.sohu.businesslibrary.commonLib.bean.ArticleDetailBean;
import com.sohu.businesslibrary.commonLib.utils.BuryUtil;
import com.sohu.businesslibrary.commonLib.widget.AvatarImageView;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.uilib.widget.button.UIButton;

import org.jetbrains.annotations.NotNull;

/**
 * 作者信息
 */
public class DetailAuthorInfoViewHolder extends BaseViewHolder<ArticleDetailBean> {
    /**
     * Kept so the click handler can start the author activity and bindData can read string
     * resources.
     */
    private Context context;
    private AvatarImageView avatarView;
    private TextView nameTextView;
    private TextView timeTextView;
    private TextView identityTextView;
    private UIButton followButton;
    private RelativeLayout authorInfoLayout;
    /**
     * Null until bound; the row click is ignored while it is null or empty.
     */
    private String authorId;
    private boolean followed;

    public DetailAuthorInfoViewHolder(LayoutInflater inflater, @NonNull @NotNull ViewGroup parent) {
        super(inflater, parent, R.layout.item_author_info);
        context = parent.getContext();
        avatarView = itemView.findViewById(R.id.iv_avatar);
        nameTextView = itemView.findViewById(R.id.tv_author_name);
        timeTextView = itemView.findViewById(R.id.tv_time);
        identityTextView = itemView.findViewById(R.id.tv_identity);
        followButton = itemView.findViewById(R.id.uibtn_follow);
        authorInfoLayout = itemView.findViewById(R.id.rl_author_info);
        SingleClickHelper.setDefaultSingleClickListener(followButton, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                postEventTag(134);
            }
        });
        SingleClickHelper.setDefaultSingleClickListener(authorInfoLayout, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any bind, or when the author has no id, the tap does nothing and nothing
                // is reported.
                if (TextUtils.isEmpty(authorId)) {
                    return;
                }

                AuthorDetailActivity.start(context, authorId);
                BuryUtil.reportFeedFrom("1", null, DataAnalysisUtil.createBuryPoint(getSpmB(), "0", "0", getPvId()), null);
            }
        });
    }

    private void postEventTag(int eventTag) {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.eventType = eventTag;
        RxBus.getInstance().post(baseEvent);
    }

    @Override
    public void bindData(ArticleDetailBean data) {
        // A null bean or a missing author info returns early and leaves the previous author's
        // values on screen.
        if (data == null || data.getAuthorInfo() == null) {
            return;
        }
        avatarView.setAvatar(data.getAuthorInfo().getAvatarUrl());
        nameTextView.setText(data.getAuthorInfo().getUsername());
        String time = TimeUtil.formatDateTime(data.getPublishTime());
        timeTextView.setText(time);
        authorId = data.getAuthorInfo().getId();
        // The identity text is set only when the info string exists, formatted through
        // article_author_identity_format. The avatar level is set whenever auth info is present.
        if (data.getAuthorInfo().getAuthInfo() != null) {
            if (data.getAuthorInfo().getAuthInfo().getInfo() != null) {
                String authInfo = data.getAuthorInfo().getAuthInfo().getInfo();
                String info = String.format(context.getResources().getString(R.string.article_author_identity_format), authInfo);
                identityTextView.setText(info);
            }
            avatarView.setLevel(data.getAuthorInfo().getAuthInfo().getLevel());
        }

        // The button label follows the bound follow status; this holder does not change it when
        // the button is tapped.
        followed = data.getAuthorInfo().isFollowStatus();
        if (followed) {
            followButton.setText(R.string.author_followed);
        } else {
            followButton.setText(R.string.author_unfollowed);
        }
    }
}
