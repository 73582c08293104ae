/*
 * Binds one article comment row with its avatar, name, text, time, like state and an expandable
 * list of replies, and handles every action on that row. bindData copies the bean's paging and
 * reply state into fields and then registers the listeners. A like tap goes through toLike. The
 * toggle row either loads the next page of replies through toShowMore or collapses them through
 * toBackUp. A long press opens the menu dialog, and a tap opens a reply input that ends in
 * replyCommentSend. Each change is written back into the bean, so a later bind restores the
 * expanded replies, the page and the like flag.
 */
package com.sohu.quicknews.commonLib.widget.viewHolders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import retrofit2.http.Body;

import com.google.gson.JsonObject;
import com.sohu.commonLib.bean.ArticleCommentBean;
import com.sohu.commonLib.bean.ArticleCommentItemBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommentPublishRequest;
import com.sohu.commonLib.bean.request.QueryReplyRequest;
import com.sohu.commonLib.bean.request.ToLikeRequest;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.adapterX.DetailCommentReplyAdapter;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.commonLib.net.likecomment.LikeCommentManager;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.widget.commentX.CommentMenuDialog;
import com.sohu.quicknews.commonLib.widget.commentX.InputCommentDialog;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.quicknews.userModel.activity.LoginLoadingActivity;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.uilib.util.DrawableUtils;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

/**
 * One holder is reused for many rows, so bindData resets every piece of reply and like state that
 * the previous row could have left in the fields.
 */
public class DetailCommentViewHolder extends BaseViewHolder<ArticleCommentItemBean> {

    private Context mContext;
    private ImageView mIvAvatar;
    private TextView mTvUserName;
    private RelativeLayout mRlComment;
    private TextView mTvCommentContent;
    private TextView mTvCommentTime;
    private TextView mTvLikeNum;
    private LinearLayout mLlLike;
    private ImageView mIvLike;
    private SohuRecyclerView mRvReply;
    private LinearLayout mLlReplyShowMore;
    private TextView mTvReplyShowMore;
    private ImageView mIvReplyShowMore;

    /**
     * Row position, stored only so toBackUp can send it along with its bus event.
     */
    private int mPosition;
    private String mSourceId;
    private String mTopicTitle;
    private String mTopicUrl;
    private int mChannelId;
    private String mCodeB;
    private String mUserName;
    private int mLikeCount;
    private boolean mIsLike;

    /**
     * Null means no reply list has been built for the current bind; toShowMore and
     * replyCommentSend create it on demand.
     */
    private DetailCommentReplyAdapter mChildAdapter;
    /**
     * Next reply page to request, starting at 1; toShowMore advances it and resets it once every
     * reply is shown.
     */
    private int mPageNo = 1;
    /**
     * Chooses what a tap on the toggle row does: true loads another page, false collapses the
     * replies.
     */
    private boolean mCanShowMore;
    private int mReplyCount;
    /**
     * Replies currently loaded for this comment, compared against mReplyCount to decide whether
     * more pages remain.
     */
    private int mReplyHasShownCount;
    private ResourceBean mResourceBean;

    /**
     * The resource bean is handed to every reply adapter and added to the like analytics payload.
     */
    public DetailCommentViewHolder(LayoutInflater inflater, ViewGroup parent, ResourceBean resourceBean) {
        super(inflater, parent, R.layout.item_detail_comment);

        mResourceBean = resourceBean;

        mContext = parent.getContext();
        mIvAvatar = (ImageView) itemView.findViewById(R.id.item_comment_iv_avatar);
        mTvUserName = (TextView) itemView.findViewById(R.id.item_comment_tv_user);
        mRlComment = (RelativeLayout) itemView.findViewById(R.id.item_rl_comment);
        mTvCommentContent = (TextView) itemView.findViewById(R.id.item_comment_tv_content);
        mTvCommentTime = (TextView) itemView.findViewById(R.id.item_comment_tv_time);
        mTvLikeNum = (TextView) itemView.findViewById(R.id.item_comment_tv_like);
        mLlLike = (LinearLayout) itemView.findViewById(R.id.item_comment_ll_like);
        mIvLike = (ImageView) itemView.findViewById(R.id.item_comment_iv_like);
        mRvReply = (SohuRecyclerView) itemView.findViewById(R.id.item_comment_rv_reply);
        mLlReplyShowMore = (LinearLayout) itemView.findViewById(R.id.item_comment_ll_reply_show_more);
        mTvReplyShowMore = (TextView) itemView.findViewById(R.id.item_comment_tv_reply_show_more);
        mIvReplyShowMore = (ImageView) itemView.findViewById(R.id.item_comment_iv_reply_show_more);

        // Runs after mContext is set because the layout manager is built from it.
        initRecyclerView();
    }

    public void setSourceId(String sourceId) {
        mSourceId = sourceId;
    }

    public void setTopicUrl(String topicUrl) {
        mTopicUrl = topicUrl;
    }

    public void setTopicTitle(String topicTitle) {
        mTopicTitle = topicTitle;
    }

    public void setChannelId(int channelId) {
        mChannelId = channelId;
    }

    public void setCodeB(String codeB) {
        mCodeB = codeB;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * The setters for source id, topic, channel and codeB should be called before this method,
     * since the reply adapter built here takes their values at construction time.
     */
    @Override
    public void bindData(final ArticleCommentItemBean bean) {
        if (bean == null) {
            return;
        }

        // Paging is taken from the bean rather than kept in the holder, so a recycled holder
        // continues from where this row stopped.
        mPageNo = bean.pageNo;
        mReplyHasShownCount = bean.replyHasShownCount;

        ImageLoaderUtil.loadCircleImageView(mContext, bean.avatar, mIvAvatar);
        mTvUserName.setText(bean.userName);
        mUserName = bean.userName;

        mLikeCount = bean.likeCount;
        mIsLike = bean.isLiked;
        setLikeStatus(mIsLike);

        // The listener is registered again on each bind so that it captures this row's bean and
        // not a previous one.
        SingleClickHelper.click(mLlLike, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-out user is sent to the login page, and no like state changes.
                if (!UserInfoManager.isLogin()) {
                    LoginLoadingActivity.smartStartLoginPage(mContext);
                    return;
                }

                // The flag and bean flip before the request and are reverted if it fails. Count
                // and icon change only once the server answers with code 0.
                mIsLike = !mIsLike;
                bean.isLiked = mIsLike;
                reportLikeEvent(bean, mIsLike);
                toLike(bean, mIsLike);
            }
        });

        mTvCommentContent.setText(bean.content);
        mTvCommentTime.setText(TimeUtil.formatMilliseconds(bean.date));

        mReplyCount = bean.replyCount;

        // Collapsed state: the toggle row shows the total reply count, or is hidden when there are
        // no replies.
        if (!bean.isShowReply) {
            if (bean.replyCount == 0) {
                mLlReplyShowMore.setVisibility(View.GONE);
                mCanShowMore = false;
            } else {
                mIvReplyShowMore.setImageResource(R.drawable.ic_arrow_down);
                mLlReplyShowMore.setVisibility(View.VISIBLE);
                mTvReplyShowMore.setText(String.format(mContext.getString(R.string.comment_show_more_num), bean.replyCount));
                mCanShowMore = true;
            }

            // The old adapter is cleared before it is dropped because the RecyclerView still holds
            // it, and stale replies from another row would otherwise stay visible.
            if (mChildAdapter != null) {
                mChildAdapter.clearDataWithNotify();
                mChildAdapter = null;
            }
        } else {
            mLlReplyShowMore.setVisibility(View.VISIBLE);

            // Expanded state: once the loaded count equals the total, the toggle offers to pack
            // the replies up instead of loading more.
            if (mReplyCount == bean.replyHasShownCount) {
                mTvReplyShowMore.setText(R.string.comment_pack_up);
                mIvReplyShowMore.setImageResource(R.drawable.ic_arrow_up);
                mCanShowMore = false;
            } else {
                mTvReplyShowMore.setText(R.string.comment_show_more);
                mIvReplyShowMore.setImageResource(R.drawable.ic_arrow_down);
                mCanShowMore = true;
            }

            // A fresh adapter is built from the bean's saved replies, so an expanded row shows the
            // same replies after rebinding.
            mChildAdapter = new DetailCommentReplyAdapter(mContext, mSourceId, mTopicTitle,
                    mTopicUrl, mChannelId, mCodeB, mResourceBean);
            mChildAdapter.setData(bean.replyComments);
            mRvReply.setAdapter(mChildAdapter);

        }

        SingleClickHelper.click(mLlReplyShowMore, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // mCanShowMore is read at tap time, so it reflects the latest toShowMore or
                // toBackUp result and not the value at bind.
                if (mCanShowMore) {
                    toShowMore(bean);
                } else {
                    toBackUp(bean);
                }
            }
        });

        mRlComment.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showMenuDialog(bean);
                // Returning true consumes the long press, so the click listener on the same view
                // does not also open the reply input.
                return true;
            }
        });

        SingleClickHelper.click(mRlComment, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap replaces the stored dialog; replyCommentSend dismisses whichever dialog
                // is stored when its request succeeds.
                mInputCommentDialog = new InputCommentDialog(mContext);
                mInputCommentDialog.setHint("回复 " + mUserName);
                mInputCommentDialog.show();
                mInputCommentDialog.setSendClickListener(new InputCommentDialog.OnSendClickListener() {
                    @Override
                    public void onSendClick(String content) {
                        replyCommentSend(bean, content);
                    }
                });
            }
        });
    }

    /**
     * Only likes are reported, not unlikes. The event id depends on mCodeB being "content" or
     * "video", and any other value sends an empty id.
     */
    private void reportLikeEvent(ArticleCommentItemBean bean, boolean isLike) {
        if (isLike) {
            BuryPointBean buryPointBean = DataAnalysisUtil.getBury(mCodeB, "", "", "");
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("remark_id", bean.id);
            String eventId = "";
            if (mCodeB.equals("content")) {
                eventId = "9261";
            } else if (mCodeB.equals("video")) {
                eventId = "9265";
            }
            DataAnalysisUtil.event(eventId, buryPointBean, DataAnalysisUtil.assembleExt(mResourceBean, jsonObject));
        }
    }

    /**
     * Vertical reply list with pull-to-refresh and load-more turned off, because paging is driven
     * only by the toggle row.
     */
    private void initRecyclerView() {

        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvReply.setLayoutManager(layoutManager);
        mRvReply.setLoadingMoreEnabled(false);
        mRvReply.setPullRefreshEnabled(false);
    }

    /**
     * Colours the count and tints the icon red when liked, or uses the level-one and level-two
     * text colours when not. A zero count is made INVISIBLE rather than GONE, so the row layout
     * keeps its space.
     */
    private void setLikeStatus(boolean isLike) {

        if (isLike) {
            mTvLikeNum.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_red1));
            DrawableUtils.tintDrawable(mIvLike, InfoNewsSkinManager.getDrawable(R.drawable.like_small_activated),
                    InfoNewsSkinManager.getColor(R.color.cl_red1));
        } else {
            mTvLikeNum.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
            DrawableUtils.tintDrawable(mIvLike, InfoNewsSkinManager.getDrawable(R.drawable.like_small),
                    InfoNewsSkinManager.getColor(R.color.cl_text_level2));
        }

        if (mLikeCount == 0) {
            mTvLikeNum.setVisibility(View.INVISIBLE);
        } else {
            mTvLikeNum.setVisibility(View.VISIBLE);
            mTvLikeNum.setText(StringUtil.formatNumberW(mLikeCount));
        }
    }

    private InputCommentDialog mInputCommentDialog;

    private void showMenuDialog(ArticleCommentItemBean bean) {
        new CommentMenuDialog(mContext, bean, mSourceId, mCodeB).show();
    }

    /**
     * Sends the new like state for this comment. The displayed count changes only after the server
     * answers with code 0.
     */
    private void toLike(final ArticleCommentItemBean bean, final boolean isLike) {
        ToLikeRequest toLikeRequest = new ToLikeRequest();
        toLikeRequest.setCode(mSourceId);
        toLikeRequest.setTopicTitle(mTopicTitle);
        toLikeRequest.setTopicUrl(mTopicUrl);
        toLikeRequest.setCommentId(bean.id);
        toLikeRequest.setLike(isLike);

        LikeCommentManager.toLike(toLikeRequest, new Observer<BaseResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<String> result) {
                if (result.getCode() == 0) {
                    // The pre-increment or pre-decrement changes the field, and the result is
                    // assigned back to it, so the net change is one: with 4 likes, a like gives 5
                    // and an unlike gives 3.
                    mLikeCount = isLike ? ++mLikeCount : --mLikeCount;
                    bean.likeCount = mLikeCount;
                    setLikeStatus(isLike);
                } else {
                    // On a non-zero code the count and icon stay as they were, the flag and bean
                    // are reverted, and the server message is shown.
                    UINormalToast.makeText(mContext, result.getMessage(), 2000.0F).show();
                    mIsLike = !isLike;
                    bean.isLiked = !isLike;
                }
            }

            @Override
            public void onError(Throwable e) {
                // A transport error reverts the flag and bean without any message; the count and
                // icon were never changed.
                mIsLike = !isLike;
                bean.isLiked = !isLike;
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Wraps the reply query so toShowMore only builds the request and subscribes.
     */
    private Observable<BaseResponse<ArticleCommentBean>> queryReplyCommentsObservable(
            @Body QueryReplyRequest queryReplyRequest) {
        return LikeCommentManager.queryReplyComments(queryReplyRequest);
    }

    /**
     * Requests page mPageNo of replies to this comment, six per page, and then updates the list,
     * the counters and the toggle.
     */
    private void toShowMore(final ArticleCommentItemBean bean) {

        QueryReplyRequest queryReplyRequest = new QueryReplyRequest();
        queryReplyRequest.setCode(mSourceId);
        queryReplyRequest.setCommentId(bean.id);
        queryReplyRequest.setPageNo(mPageNo);
        queryReplyRequest.setPageSize(6);

        queryReplyCommentsObservable(queryReplyRequest).subscribe(new BaseResponseSubscriberX<ArticleCommentBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onSuccess(ArticleCommentBean result) {
                // An empty or null answer leaves all state as it was, so the toggle keeps offering
                // more.
                if (result == null || result.comments == null) {
                    return;
                }

                // The first page builds the adapter and replaces the bean's reply list; later
                // pages are appended to both the adapter and the bean.
                if (mChildAdapter == null) {
                    mChildAdapter = new DetailCommentReplyAdapter(mContext, mSourceId,
                            mTopicTitle, mTopicUrl, mChannelId, mCodeB, mResourceBean);
                    mChildAdapter.setData(result.comments);
                    mRvReply.setAdapter(mChildAdapter);
                    bean.replyComments = result.comments;
                } else {
                    mChildAdapter.addData(result.comments);
                    bean.replyComments.addAll(result.comments);
                }

                // Example with 10 replies: the first page brings 6 (shown 6, page becomes 2), and
                // the second brings 4 (shown 10, equal to the count).
                mReplyHasShownCount += result.comments.size();

                // With every reply shown, the page resets to 1 so that the next expansion after a
                // collapse starts from the first page.
                if (mReplyCount == mReplyHasShownCount) {
                    mPageNo = 1;
                    mTvReplyShowMore.setText(R.string.comment_pack_up);
                    mIvReplyShowMore.setImageResource(R.drawable.ic_arrow_up);
                    mCanShowMore = false;
                    bean.isShowReply = true;
                } else {
                    mTvReplyShowMore.setText(R.string.comment_show_more);
                    mIvReplyShowMore.setImageResource(R.drawable.ic_arrow_down);
                    mCanShowMore = true;
                    mPageNo++;
                    bean.isShowReply = true;
                }

                // Written back so a rebind of this row restores the same expansion and paging.
                bean.replyHasShownCount = mReplyHasShownCount;
                bean.pageNo = mPageNo;
            }

            @Override
            public void onFailed(int code, String message, Throwable e) {
                // A failed query shows the server message, and the counters and toggle stay
                // unchanged.
                UINormalToast.makeText(mContext, message, 2000.0F).show();
            }
        });
    }

    /**
     * Collapses the replies only when an adapter exists. It clears the adapter, the bean's reply
     * list and both shown counters, and puts the total count back on the toggle.
     */
    private void toBackUp(ArticleCommentItemBean bean) {
        if (mChildAdapter != null) {
            mChildAdapter.clearDataWithNotify();
            mTvReplyShowMore.setText(String.format(mContext.getString(R.string.comment_show_more_num), mReplyCount));
            mIvReplyShowMore.setImageResource(R.drawable.ic_arrow_down);
            bean.isShowReply = false;
            bean.replyComments.clear();
            mReplyHasShownCount = 0;
            bean.replyHasShownCount = 0;
            mCanShowMore = true;
            // Posts a bus event tagged 127 that carries this row's position, for whatever
            // subscriber listens for that tag.
            BaseEvent mEvent = new BaseEvent();
            mEvent.requestTag = 127;
            mEvent.data = mPosition;
            RxBus.getDefault().post(mEvent);
        }
    }

    /**
     * Publishes content as a reply to this comment under the current source, channel and topic.
     */
    private void replyCommentSend(ArticleCommentItemBean bean, String content) {
        CommentPublishRequest commentPublishRequest = new CommentPublishRequest();
        commentPublishRequest.setChannelId(mChannelId);
        commentPublishRequest.setContent(content);
        commentPublishRequest.setReplyId(bean.id);
        commentPublishRequest.setCode(mSourceId);
        commentPublishRequest.setTopicTitle(mTopicTitle);
        commentPublishRequest.setTopicUrl(mTopicUrl);
        LikeCommentManager.commentPublish(commentPublishRequest, new BaseResponseSubscriberX<ArticleCommentItemBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(ArticleCommentItemBean reply) {
                // Dismisses the dialog stored by the last tap on the comment body.
                mInputCommentDialog.dismiss();

                UINormalToast.makeText(mContext, R.string.reply_success, 2000.0F).show();

                if (mChildAdapter == null) {
                    mChildAdapter = new DetailCommentReplyAdapter(mContext, mSourceId,
                            mTopicTitle, mTopicUrl, mChannelId, mCodeB, mResourceBean);
                }
                // The returned reply gets the current user's avatar and nickname and the parent
                // commenter's name before it is shown.
                reply.avatar = UserInfoManager.getUserInfo().getAvatar();
                reply.userName = UserInfoManager.getUserInfo().getNick();
                reply.parentUserName = bean.userName;
                // The new reply goes to the top of the list, and the adapter is attached in case
                // it was only just created. The reply count and shown count are not changed here.
                mChildAdapter.addCommentAtFirst(reply);
                mRvReply.setAdapter(mChildAdapter);
            }

            @Override
            public void onFailed(int code, String message, Throwable e) {
                // On failure the server message is shown and the input dialog stays open.
                UINormalToast.makeText(mContext, message, 2000.0F).show();
            }
        });
    }

}
