/*
 * Binds one reply row and handles its like and reply actions. setData shows the reply, stores the
 * topic context and re-attaches click handlers that capture the bound bean. A like tap flips the
 * local flag, reports an analytics event and calls toLike, whose success updates the count and
 * icon. A reply tap opens an input dialog whose send calls replyCommentSend, and a successful
 * publish is handed to OnReplyPublishListener so the adapter can insert the new reply. Without
 * that listener, a successful reply has no visible effect.
 */
package com.sohu.quicknews.articleModel.adapterX.viewholder;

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
import com.sohu.commonLib.bean.ArticleCommentItemBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommentPublishRequest;
import com.sohu.commonLib.bean.request.ToLikeRequest;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.commonLib.net.likecomment.LikeCommentManager;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.widget.commentX.CommentMenuDialog;
import com.sohu.quicknews.commonLib.widget.commentX.InputCommentDialog;
import com.sohu.quicknews.commonLib.widget.refresh.MBaseViewHolder;
import com.sohu.quicknews.userModel.activity.LoginLoadingActivity;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.uilib.util.DrawableUtils;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 详情页评论回复Holder
 */
public class DetailCommentReplyViewHolder extends MBaseViewHolder {

    @BindView(R.id.item_reply_iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.item_reply_tv_user)
    TextView mTvReplyUserName;
    @BindView(R.id.item_reply_iv_user_to_parent)
    ImageView mIvReplyToParent;//箭头
    @BindView(R.id.item_reply_tv_user_to_parent)
    TextView mTvReplyToParentUserName;
    @BindView(R.id.item_rl_reply)
    RelativeLayout mRlReply; //长按显示菜单弹窗

    @BindView(R.id.item_reply_tv_content)
    TextView mTvReplyContent;
    @BindView(R.id.item_reply_tv_time)
    TextView mTvReplyTime;
    @BindView(R.id.item_reply_tv_like)
    TextView mTvLikeNum;
    @BindView(R.id.item_reply_ll_like)
    LinearLayout mLlLike;
    @BindView(R.id.item_reply_iv_like)
    ImageView mIvLike;

    private Context mContext;
    /**
     * Like state of the bound comment. It is seeded from the bean in setData and flipped on each
     * tap before the server answers.
     */
    private boolean mIsLike;
    /**
     * Count shown next to the icon. It changes only after a successful like request.
     */
    private int mLikeCount;
    /**
     * Replaced with a new dialog on each reply tap. onSuccess dismisses whichever dialog was
     * opened last.
     */
    private InputCommentDialog mInputCommentDialog;
    private OnReplyPublishListener mOnReplyPublishListener;
    /**
     * 回复者
     */
    private String mUserName;
    /**
     * 话题
     */
    private String mSourceId, mTopicTitle, mTopicUrl, mCodeB;
    private int mChannelId;
    private ResourceBean mResourceBean;

    public DetailCommentReplyViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int layoutId) {
        super(inflater.inflate(layoutId, viewGroup, false));
        mContext = inflater.getContext();
        ButterKnife.bind(this, itemView);
    }

    public void setData(ArticleCommentItemBean bean, String sourceId, String topicTitle, String topicUrl, int channelId, String codeB, ResourceBean resourceBean) {
        // A null bean returns before anything is stored, so the row keeps the previous item's
        // content and handlers.
        if (bean == null) {
            return;
        }
        mSourceId = sourceId;
        mTopicTitle = topicTitle;
        mTopicUrl = topicUrl;
        mChannelId = channelId;
        mCodeB = codeB;
        mResourceBean = resourceBean;

        ImageLoaderUtil.loadCircleImageView(mContext, bean.avatar, mIvAvatar);

        // Kept for the reply dialog's hint and as parentUserName of any reply published from this
        // row.
        this.mUserName = bean.userName;
        mTvReplyUserName.setText(bean.userName);

        //如果parentUserName不为空说明本条评论是回复别人的
        if (TextUtils.isEmpty(bean.parentUserName)) {
            mIvReplyToParent.setVisibility(View.GONE);
            mTvReplyToParentUserName.setVisibility(View.GONE);
        } else {
            mIvReplyToParent.setVisibility(View.VISIBLE);
            mTvReplyToParentUserName.setVisibility(View.VISIBLE);
            mTvReplyToParentUserName.setText(bean.parentUserName);
        }

        // Seeds the local like state from the bean; setLikeStatus then draws the icon colour and
        // the count.
        mLikeCount = bean.likeCount;
        mIsLike = bean.isLiked;
        setLikeStatus(mIsLike);

        SingleClickHelper.click(mLlLike, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to the login page, and the like state is not touched.
                if (!UserInfoManager.isLogin()) {
                    LoginLoadingActivity.smartStartLoginPage(mContext);
                    return;
                }
                // The bean is updated along with the field, so a rebind of this position shows the
                // new flag. The icon and count only change once toLike succeeds.
                mIsLike = !mIsLike;
                bean.isLiked = mIsLike;
                reportLikeEvent(bean, mIsLike);
                toLike(bean, mIsLike);
            }
        });

        mTvReplyContent.setText(bean.content);
        mTvReplyTime.setText(TimeUtil.formatMilliseconds(bean.date));

        // Returning true consumes the long press, so the click handler below does not also fire.
        mRlReply.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMenuDialog(bean);
                return true;
            }
        });

        SingleClickHelper.click(mRlReply, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog whose hint names the author of this reply. The text
                // sent is published as a reply to this comment.
                mInputCommentDialog = new InputCommentDialog(mContext);
                mInputCommentDialog.setHint("回复 " + mUserName);
                mInputCommentDialog.show();
                mInputCommentDialog.setSendClickListener(new InputCommentDialog.OnSendClickListener() {
                    @Override
                    public void onSendClick(String inputContent) {
                        replyCommentSend(bean, inputContent);
                    }
                });
            }
        });
    }

    /**
     * Reads only mLikeCount and the given flag. A liked comment gets the activated icon and a
     * cl_red1 count; otherwise the plain icon and count use cl_text_level1.
     */
    private void setLikeStatus(boolean like) {
        if (like) {
            mTvLikeNum.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_red1));
            DrawableUtils.tintDrawable(mIvLike, InfoNewsSkinManager.getDrawable(R.drawable.like_small_activated),
                    InfoNewsSkinManager.getColor(R.color.cl_red1));
        } else {
            mTvLikeNum.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
            DrawableUtils.tintDrawable(mIvLike, InfoNewsSkinManager.getDrawable(R.drawable.like_small),
                    InfoNewsSkinManager.getColor(R.color.cl_text_level1));
        }
        // A zero count hides the number with INVISIBLE, so the row keeps its spacing. Any other
        // count is formatted by StringUtil.formatNumberW.
        if (mLikeCount == 0) {
            mTvLikeNum.setVisibility(View.INVISIBLE);
        } else {
            mTvLikeNum.setVisibility(View.VISIBLE);
            mTvLikeNum.setText(StringUtil.formatNumberW(mLikeCount));
        }
    }

    private void showMenuDialog(ArticleCommentItemBean bean) {
        CommentMenuDialog menuDialog = new CommentMenuDialog(mContext, bean, mSourceId, mCodeB);
        menuDialog.show();
    }

    /**
     * 点赞
     */
    private void toLike(ArticleCommentItemBean bean, boolean like) {
        ToLikeRequest request = new ToLikeRequest();
        request.setCode(mSourceId);
        request.setTopicTitle(mTopicTitle);
        request.setTopicUrl(mTopicUrl);
        request.setCommentId(bean.id);
        request.setLike(like);
        // Only onNext changes the row.
        LikeCommentManager.toLike(request, new Observer<BaseResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<String> response) {
                // Response code 0 counts as success.
                if (response.getCode() == 0) {
                    // The count moves up by one for a like and down by one for an unlike; for
                    // example, 4 becomes 5 after a like. Writing it back to the bean keeps the
                    // value across rebinds.
                    mLikeCount = like ? ++mLikeCount : --mLikeCount;
                    bean.likeCount = mLikeCount;
                    setLikeStatus(like);
                } else {
                    // Any other code shows the server message for two seconds and leaves the count
                    // and icon as they were.
                    UINormalToast.makeText(mContext, response.getMessage(), 2 * 1000).show();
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
     * 回复别人评论
     */
    private void replyCommentSend(ArticleCommentItemBean bean, String inputContent) {
        // Builds the publish request from the topic context and the typed text, naming the replied
        // comment by bean.replyId.
        CommentPublishRequest request = new CommentPublishRequest();
        request.setChannelId(mChannelId);
        request.setContent(inputContent);
        request.setReplyId(bean.replyId);
        request.setCode(mSourceId);
        request.setTopicTitle(mTopicTitle);
        request.setTopicUrl(mTopicUrl);
        LikeCommentManager.commentPublish(request, new BaseResponseSubscriberX<ArticleCommentItemBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onFailed(int errorCode, String tipMsg, Throwable throwable) {
                UINormalToast.makeText(mContext, tipMsg, 2 * 1000).show();
            }

            @Override
            public void onSuccess(ArticleCommentItemBean commentBean) {
                // Everything in onSuccess, including dismissing the dialog and showing the toast,
                // runs only when a listener is set.
                if (mOnReplyPublishListener != null) {
                    mInputCommentDialog.dismiss();
                    UINormalToast.makeText(mContext, R.string.reply_success, 2 * 1000).show();
                    // The returned bean is filled in locally with the signed-in user's nick and
                    // avatar, the replied user's name and the typed text, so it can be shown at
                    // once.
                    commentBean.userName = UserInfoManager.getUserInfo().getNick();
                    commentBean.avatar = UserInfoManager.getUserInfo().getAvatar();
                    commentBean.parentUserName = mUserName;
                    commentBean.content = inputContent;
                    mOnReplyPublishListener.onReplyPublish(commentBean);
                }
            }
        });
    }

    /**
     * Stores the callback that receives replies published from this row.
     */
    public void setOnChildCommentPublishListener(OnReplyPublishListener listener) {
        mOnReplyPublishListener = listener;
    }

    /**
     * 评论点赞
     */
    private void reportLikeEvent(ArticleCommentItemBean bean, boolean like) {
        // Only a like is reported; an unlike sends no event.
        if (like) {
            BuryPointBean buryPointBean = DataAnalysisUtil.getBury(mCodeB, "", "", "");
            String mid = "";
            // The event id depends on mCodeB: one id for "content", another for "video", and an
            // empty id for any other value. The remark_id extra carries the comment id, and
            // mResourceBean supplies the rest of the extension data.
            if (mCodeB.equals("content")) {
                mid = "9261";
            } else if (mCodeB.equals("video")) {
                mid = "9265";
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("remark_id", bean.id);
            DataAnalysisUtil.event(mid, buryPointBean, DataAnalysisUtil.assembleExt(mResourceBean, jsonObject));
        }
    }

    /**
     * 回复发布成功回调
     */
    public interface OnReplyPublishListener {
        /**
         * Receives the published reply, with its display fields already filled in by
         * replyCommentSend.
         */
        void onReplyPublish(ArticleCommentItemBean sentCommentBean);
    }
}
