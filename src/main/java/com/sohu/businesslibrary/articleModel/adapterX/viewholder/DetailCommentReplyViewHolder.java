/*
 * Shows one reply row on the comment detail page and handles liking, the long-press menu and
 * replying to it. bindData stores the topic values and wires the listeners that later calls read,
 * so it must run before any interaction. A like click flips the local state, reports a like event,
 * and sends a toggle request, and the count changes only when the server returns code 0. Sending a
 * reply publishes it, fills the returned bean with the current user's nick, avatar and the typed
 * content, and marks it fake. It then hands the bean to the listener and posts an RxBus event of
 * type 136.
 */
package com.sohu.businesslibrary.articleModel.adapterX.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.commonLib.bean.ArticleCommentItemBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.bean.request.CommentPublishRequest;
import com.sohu.businesslibrary.commonLib.bean.request.ToLikeRequest;
import com.sohu.businesslibrary.commonLib.net.likecomment.LikeCommentManager;
import com.sohu.businesslibrary.commonLib.utils.BuryUtil;
import com.sohu.businesslibrary.commonLib.widget.commentX.CommentMenuDialog;
import com.sohu.businesslibrary.commonLib.widget.commentX.InputCommentDialog;
import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseViewHolder;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.commonLib.utils.actionutils.ActionTarget;
import com.sohu.commonLib.utils.actionutils.InterceptorUtils;
import com.sohu.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.uilib.util.DrawableUtils;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 评论详情页 回复item
 */
public class DetailCommentReplyViewHolder extends MBaseViewHolder {
    @BindView(R2.id.iv_avatar)
    ImageView mIvAvatar;

    @BindView(R2.id.tv_reply_user_name)
    TextView mTvReplyUserName;

    @BindView(R2.id.iv_reply_to_parent)
    ImageView mIvReplyToParent;

    @BindView(R2.id.tv_reply_to_parent_user_name)
    TextView mTvReplyToParentUserName;

    @BindView(R2.id.ll_like)
    LinearLayout mLlLike;

    @BindView(R2.id.iv_like)
    ImageView mIvLike;

    @BindView(R2.id.tv_like_num)
    TextView mTvLikeNum;

    @BindView(R2.id.tv_reply_content)
    TextView mTvReplyContent;

    @BindView(R2.id.tv_reply_location)
    TextView mTvReplyLocation;

    @BindView(R2.id.tv_reply_time)
    TextView mTvReplyTime;

    @BindView(R2.id.rl_reply)
    RelativeLayout mRlReply;
    /**
     * A new dialog is made on each row click. publishReply's success path dismisses whichever
     * dialog is stored here.
     */
    InputCommentDialog replyDialog;
    /**
     * Holds the bound item's own userName. It is the name shown in the reply hint and becomes
     * parentUserName of any reply sent from this row.
     */
    String parentUserName;
    private ResourceBean resourceBean;
    /**
     * A local copy of the item's count. requestToggleLike moves it by one on success, and
     * updateLikeState displays it.
     */
    private int likeCount;
    private String sourceId;
    private String topicTitle;
    private String topicUrl;
    private int channelId;
    private String code;
    private OnReplyPublishListener replyPublishListener;
    Context context;
    /**
     * Flipped as soon as the like button is clicked, before the server responds.
     */
    boolean isLiked;


    public DetailCommentReplyViewHolder(LayoutInflater inflater, ViewGroup parent, int layout) {
        super(inflater.inflate(layout, parent, false));
        context = inflater.getContext();
        // Fills the @BindView fields from itemView, so the views are usable only after
        // construction finishes.
        ButterKnife.bind(this, itemView);
    }

    final void reportLikeAction(ArticleCommentItemBean itemBean, boolean isLiked) {
        // Only a change to liked is reported. The action id is "9261" for code "content", "9265"
        // for "video", and empty for any other code.
        if (isLiked) {
            BuryPointBean buryPointBean = DataAnalysisUtil.createBuryPointBean(code, "0",
                            "0", "");
            String actionId = code.equals("content") ? "9261" : (
                    code.equals("video") ? "9265" : "");
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("remark_id", itemBean.id);
            DataAnalysisUtil.reportEvent(actionId,
                    buryPointBean, BuryUtil.buildExtra(resourceBean, jsonObject));
        }
    }

    private void updateLikeState(boolean isLiked) {
        if (isLiked) {
            mTvLikeNum.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_red1));
            DrawableUtils.setTintedImage(mIvLike,
                    InfoNewsSkinManager.getDrawable(R.drawable.like_small_activated),
                    InfoNewsSkinManager.getColor((R.color.cl_red1)));
        } else {
            mTvLikeNum.setTextColor(
                    InfoNewsSkinManager.getColor(R.color.cl_text_level1));
            DrawableUtils.setTintedImage(mIvLike,
                    InfoNewsSkinManager.getDrawable(R.drawable.like_small),
                    InfoNewsSkinManager.getColor((R.color.cl_text_level1)));
        }

        // A zero count hides the number with INVISIBLE, so it keeps its space and the icon does
        // not shift.
        if (likeCount == 0) {
            mTvLikeNum.setVisibility(View.INVISIBLE);
        } else {
            mTvLikeNum.setVisibility(View.VISIBLE);
            mTvLikeNum.setText(StringUtil.formatCount(likeCount));
        }
    }

    private void showCommentMenu(ArticleCommentItemBean data) {
        CommentMenuDialog menuDialog = new CommentMenuDialog(context, data,
                sourceId, code);
        menuDialog.show();
    }

    final void requestToggleLike(final ArticleCommentItemBean itemBean,
                                 final boolean isLike) {
        ToLikeRequest request = new ToLikeRequest();
        // A like sends operation type 0 and an unlike sends 1.
        request.setOperationType(!isLike ? 1 : 0);
        request.setBusinessTypeCode(0);
        request.setBusinessId(itemBean.id);
        request.setTopicId(itemBean.topicId);
        LikeCommentManager.toLike(request,
                new Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(
                            BaseResponse<String> baseResponse) {
                        //点赞
                        if (baseResponse.getCode() == 0) {
                            // The count changes by exactly one; for example, a count of 4 becomes
                            // 5 on a like and 3 on an unlike. The bean is updated too, so a rebind
                            // shows the new count.
                            likeCount = isLike ? ++likeCount : --likeCount;
                            itemBean.likeCount = likeCount;
                            updateLikeState(isLike);
                        } else {
                            UINormalToast.makeText(context,
                                    baseResponse.getMessage(),
                                    2000.0f).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 通知评论发布成功
     */
    private void notifyReplyPublished() {
        BaseEvent event = new BaseEvent();
        // Other subscribers listen for type 136 on RxBus to learn that a reply was published.
        event.eventType = 136;
        RxBus.getInstance().post(event);
    }

    /**
     * 发布一条回复
     */
    final void publishReply(ArticleCommentItemBean data,
                            final String content) {
        CommentPublishRequest request = new CommentPublishRequest();
        request.setChannelId(channelId);
        request.setContent(content);
        // The reply is aimed at the bound item's replyId. The request's code is set from sourceId,
        // not from the code field.
        request.setReplyId(data.replyId);
        request.setCode(sourceId);
        request.setTopicTitle(topicTitle);
        request.setTopicUrl(topicUrl);
        LikeCommentManager.publishComment(request,
                new BaseResponseSubscriberX<ArticleCommentItemBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onFailed(int code, String msg,
                                         Throwable e) {
                        UINormalToast.makeText(context, msg,
                                2000.0f).show();
                    }

                    @Override
                    public void onSuccess(
                            ArticleCommentItemBean itemBean) {
                        // Without a listener, none of the success handling runs: no dismiss, no
                        // toast, no insert and no event.
                        if (replyPublishListener != null) {
                            replyDialog.dismiss();
                            UINormalToast.makeTextById(context, R.string.reply_success,
                                    2000.0f).show();
                            // The server's bean is completed locally so the inserted row can show
                            // the author and text straight away. isFakeComment makes bindData hide
                            // its like button.
                            itemBean.userName =
                                    UserInfoManager.getUserInfo().getNick();
                            itemBean.avatar =
                                    UserInfoManager.getUserInfo().getAvatar();
                            itemBean.parentUserName = parentUserName;
                            itemBean.content = content;
                            itemBean.isFakeComment = true;
                            replyPublishListener.onReplyPublished(itemBean);
                            notifyReplyPublished();
                        }
                    }
                });
    }


    public void bindData(ArticleCommentItemBean itemBean, String sourceId,
                         String topicTitle,
                         String topicUrl, int channelId, String code,
                         ResourceBean resourceBean) {
        // A null item returns early, so the row keeps its previous contents and listeners.
        if (itemBean == null) {
            return;
        }
        this.sourceId = sourceId;
        this.topicTitle = topicTitle;
        this.topicUrl = topicUrl;
        this.channelId = channelId;
        this.code = code;
        this.resourceBean = resourceBean;
        ImageLoaderUtil.loadAvatar(context, itemBean.avatar, mIvAvatar);
        parentUserName = itemBean.userName;
        mTvReplyUserName.setText(parentUserName);
        // The reply-to arrow and target name show only when the item has a parentUserName.
        if (TextUtils.isEmpty(itemBean.parentUserName)) {
            mIvReplyToParent.setVisibility(View.GONE);
            mTvReplyToParentUserName.setVisibility(View.GONE);
        } else {
            mIvReplyToParent.setVisibility(View.VISIBLE);
            mTvReplyToParentUserName.setVisibility(View.VISIBLE);
            mTvReplyToParentUserName.setText(itemBean.parentUserName);
        }
        likeCount = itemBean.likeCount;
        isLiked = itemBean.isLiked;
        updateLikeState(isLiked);
        // Replies inserted locally after publishing cannot be liked.
        mLlLike.setVisibility(itemBean.isFakeComment ? View.GONE : View.VISIBLE);
        SingleClickHelper.setOnSingleClickListener(mLlLike, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login interceptor decides whether execute runs.
                InterceptorUtils.interceptAndExecute(
                        new LoginInterceptor(),
                        new ActionTarget(context, 0) {
                            @Override
                            public void execute() {
                                // The order matters: the state is flipped and stored on the bean
                                // first, so reportLikeAction and requestToggleLike both see the
                                // new value.
                                isLiked = !isLiked;
                                itemBean.isLiked = isLiked;
                                reportLikeAction(itemBean, isLiked);
                                requestToggleLike(itemBean, isLiked);
                            }
                        });
            }
        });

        mTvReplyContent.setText(itemBean.content);
        // An empty location, or one equal to the error string, is shown as the "other" location
        // string.
        if (!TextUtils.isEmpty(itemBean.location)
                && !itemBean.location
                .equals(context.getResources().getString(
                        R.string.comment_location_error))) {
            mTvReplyLocation.setText(itemBean.location);
        } else {
            mTvReplyLocation.setText(context.getResources()
                    .getString(R.string.comment_location_other));
        }
        mTvReplyTime.setText(TimeUtil.formatTime(itemBean.date));
        // Returning true consumes the long press, so the row's click listener does not also fire.
        mRlReply.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCommentMenu(itemBean);
                return true;
            }
        });

        SingleClickHelper.setOnSingleClickListener(mRlReply, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyDialog = new InputCommentDialog(context);
                // The hint reads "回复 " followed by the bound item's user name.
                replyDialog.setInputHint("回复 " + parentUserName);
                replyDialog.show();
                replyDialog.setOnSendClickListener(new InputCommentDialog.OnSendClickListener() {
                    @Override
                    public void onSend(String content) {
                        publishReply(itemBean, content);
                    }
                });
            }
        });
    }

    /**
     * 发布评论成功的时候在第一个位置插入一条
     */
    public interface OnReplyPublishListener {
        /**
         * Called once per successful publish, with the locally completed fake bean.
         */
        void onReplyPublished(ArticleCommentItemBean item);
    }

    /**
     * The adapter sets this when it creates the holder, and publishReply needs it before it does
     * anything on success.
     */
    public void setReplyPublishListener(
            OnReplyPublishListener replyPublishListener) {
        this.replyPublishListener = replyPublishListener;
    }
}
