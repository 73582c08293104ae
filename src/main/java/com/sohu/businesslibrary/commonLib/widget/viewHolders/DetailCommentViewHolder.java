/*
 * Binds one article comment row: author, content, location, time, like state and an expandable
 * list of replies under it. bindData copies paging and like state from the bean into fields, then
 * wires click handlers that call the like, reply-loading, collapse and publish methods. Those
 * methods write results back into the same bean, so a recycled holder rebuilt from that bean shows
 * the same state. The setters for code, topic, channel, business type and position must run before
 * bindData, because the reply adapter and every request read those fields.
 */
package com.sohu.businesslibrary.commonLib.widget.viewHolders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.adapterX.DetailCommentReplyAdapter;
import com.sohu.businesslibrary.commonLib.bean.ArticleCommentBean;
import com.sohu.businesslibrary.commonLib.bean.ArticleCommentItemBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.bean.request.CommentPublishRequest;
import com.sohu.businesslibrary.commonLib.bean.request.QueryReplyRequest;
import com.sohu.businesslibrary.commonLib.bean.request.ToLikeRequest;
import com.sohu.businesslibrary.commonLib.net.likecomment.LikeCommentManager;
import com.sohu.businesslibrary.commonLib.utils.BuryUtil;
import com.sohu.businesslibrary.commonLib.widget.commentX.CommentMenuDialog;
import com.sohu.businesslibrary.commonLib.widget.commentX.InputCommentDialog;
import com.sohu.businesslibrary.commonLib.widget.refresh.SohuRecyclerView;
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

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.http.Body;

/**
 * One holder instance is reused across rows, so every field below is overwritten by bindData or by
 * the setters for the row currently bound.
 */
public class DetailCommentViewHolder extends BaseViewHolder<ArticleCommentItemBean> {
    Context context;
    private ImageView avatarView;
    private TextView userNameView;
    private RelativeLayout contentLayout;
    private TextView contentView;
    private TextView locationView;
    private TextView timeView;
    private TextView likeCountView;
    private LinearLayout likeLayout;
    private ImageView likeIcon;
    private SohuRecyclerView replyList;
    private LinearLayout showMoreLayout;
    private TextView showMoreText;
    private ImageView showMoreIcon;

    private DetailCommentReplyAdapter replyAdapter;
    /**
     * Sent with reply queries and publish requests and passed to each reply adapter and the
     * comment menu.
     */
    private String code;
    private String topicTitle;
    private String topicUrl;
    private int channelId;
    /**
     * Only used as the payload of the event posted when replies are collapsed.
     */
    private int position;
    private String businessType;
    private int likeCount;
    boolean isLiked;
    /**
     * Decides what the show-more button does: true loads the next page, false collapses the list.
     */
    private boolean hasMoreReplies;
    private int replyTotal;
    /**
     * Running count of replies loaded so far; compared with replyTotal to detect when every reply
     * is shown.
     */
    private int replyShownCount;
    /**
     * Next page to request; starts at 1 and is restored from the bean on each bind.
     */
    private int pageNo = 1;
    String authorName;
    private ResourceBean resource;
    /**
     * Holds the dialog from the latest content click so the publish callback can dismiss it.
     */
    InputCommentDialog inputDialog;

    public DetailCommentViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, ResourceBean resourceBean) {
        super(inflater, parent, R.layout.item_detail_comment);
        resource = resourceBean;
        context = parent.getContext();
        avatarView = itemView.findViewById(R.id.item_comment_iv_avatar);
        userNameView = itemView.findViewById(R.id.item_comment_tv_user);
        contentLayout = itemView.findViewById(R.id.item_rl_comment);
        contentView = itemView.findViewById(R.id.item_comment_tv_content);
        locationView = itemView.findViewById(R.id.item_comment_tv_location);
        timeView = itemView.findViewById(R.id.item_comment_tv_time);
        likeCountView = itemView.findViewById(R.id.item_comment_tv_like);
        likeLayout = itemView.findViewById(R.id.item_comment_ll_like);
        likeIcon = itemView.findViewById(R.id.item_comment_iv_like);
        replyList = itemView.findViewById(R.id.item_comment_rv_reply);
        showMoreLayout = itemView.findViewById(R.id.item_comment_ll_reply_show_more);
        showMoreText = itemView.findViewById(R.id.item_comment_tv_reply_show_more);
        showMoreIcon = itemView.findViewById(R.id.item_comment_iv_reply_show_more);
        // Runs after every view lookup, since it configures replyList.
        initReplyList();
    }

    /**
     * Paging is driven only by the show-more row, so the list's own pull-to-refresh and load-more
     * are turned off.
     */
    private void initReplyList() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        replyList.setLayoutManager(manager);
        replyList.setLoadingMoreEnabled(false);
        replyList.setPullRefreshEnabled(false);
    }

    private Observable<BaseResponse<ArticleCommentBean>> requestReplies(@Body QueryReplyRequest queryReplyRequest) {
        return LikeCommentManager.queryReplyComments(queryReplyRequest);
    }

    @Override
    public void bindData(ArticleCommentItemBean bean) {
        // A null bean leaves the views showing whatever row was bound before.
        if (bean == null) {
            return;
        }
        //分页返回的数据
        //页码
        pageNo = bean.pageNo;
        //已展示回复数量
        replyShownCount = bean.replyHasShownCount;
        //设置头像
        ImageLoaderUtil.displayUrlDirect(context, bean.avatar, avatarView);
        //设置用户名
        userNameView.setText(bean.userName);
        authorName = bean.userName;
        //点赞数量
        likeCount = bean.likeCount;
        //是否点过赞
        isLiked = bean.isLiked;
        // Uses the likeCount and isLiked values just copied from the bean.
        updateLikeView(isLiked);
        // Comments marked fake (such as a reply inserted locally after publishing) hide the like
        // control.
        likeLayout.setVisibility(bean.isFakeComment ? View.GONE : View.VISIBLE);
        //设置点赞
        SingleClickHelper.setDefaultSingleClickListener(likeLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like action runs only once the login interceptor lets it through.
                InterceptorUtils.startSingle(new LoginInterceptor(), new ActionTarget(context, 0) {
                    @Override
                    public void doAction() {
                        // The flag and the bean flip right away and are reverted if the request
                        // fails. The count only changes once the server accepts the request.
                        isLiked = !isLiked;
                        //更改bean类中点赞状态
                        bean.isLiked = isLiked;
                        // Reports with the new state, so only a like is reported, not an unlike.
                        sendLikeReport(bean, isLiked);
                        toggleLike(bean, isLiked);
                    }
                });
            }
        });
        //设置内容
        contentView.setText(bean.content);
        // An empty location or one equal to the location-error string both fall back to the
        // generic "other" text.
        if (TextUtils.isEmpty(bean.location) || bean.location.equals(context.getResources().getString(R.string.comment_location_error))) {
            locationView.setText(context.getResources().getString(R.string.comment_location_other));
        } else {
            locationView.setText(bean.location);
        }
        //设置时间
        timeView.setText(TimeUtil.formatRelativeTimeMillis(bean.date));
        //总回复数量
        replyTotal = bean.replyCount;

        //当不展示此评论的回复时
        if (!bean.isShowReply) {
            //回复数量为0时
            if (replyTotal == 0) {
                //不展示展开回复按钮
                showMoreLayout.setVisibility(View.GONE);
                // With no replies there is nothing to expand, and the button stays hidden.
                hasMoreReplies = false;
            } else {
                showMoreIcon.setImageResource(R.drawable.ic_arrow_down);
                showMoreLayout.setVisibility(View.VISIBLE);
                // The collapsed button shows the total, formatted into the show-more string.
                showMoreText.setText(String.format(context.getString(R.string.comment_show_more_num), bean.replyCount));
                hasMoreReplies = true;
            }
            //清空回复列表
            if (replyAdapter != null) {
                // The holder may be recycled from a row that had replies open; dropping the
                // adapter makes the next load create a fresh one.
                replyAdapter.clearAll();
                replyAdapter = null;
            }
        } else {
            showMoreLayout.setVisibility(View.VISIBLE);
            //全部查看
            if (replyTotal == bean.replyHasShownCount) {
                // Every reply is already loaded, so the button offers to collapse instead of
                // loading.
                showMoreText.setText(R.string.comment_pack_up);
                showMoreIcon.setImageResource(R.drawable.ic_arrow_up);
                hasMoreReplies = false;
            } else {
                showMoreText.setText(R.string.comment_show_more);
                showMoreIcon.setImageResource(R.drawable.ic_arrow_down);
                hasMoreReplies = true;
            }
            // Rebuilds the adapter from the replies kept on the bean, so a re-bound row shows what
            // it had loaded without a new request.
            replyAdapter = new DetailCommentReplyAdapter(context, code, topicTitle, topicUrl, channelId, businessType, resource);
            replyAdapter.replaceData(bean.replyComments);
            replyList.setAdapter(replyAdapter);
        }
        //展开或收起评论
        SingleClickHelper.setDefaultSingleClickListener(showMoreLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hasMoreReplies reflects the latest load or collapse, not only the value set
                // during binding.
                if (hasMoreReplies) {
                    loadReplies(bean);
                } else {
                    collapseReplies(bean);
                }
            }
        });
        //长按弹出菜单
        contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCommentMenu(bean);
                // Returning true consumes the long press so it is not also handled as a click.
                return true;
            }
        });
        //点击回复
        SingleClickHelper.setDefaultSingleClickListener(contentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is created on each click and replaces the field.
                inputDialog = new InputCommentDialog(context);
                inputDialog.setInputHint("\u56de\u590d " + authorName);
                inputDialog.show();
                inputDialog.setOnSendClickListener(new InputCommentDialog.OnSendClickListener() {
                    @Override
                    public void onSend(String inputContent) {
                        publishReply(bean, inputContent);
                    }
                });
            }
        });
    }

    /**
     * Sends a reply to the given comment and, on success, inserts it into the local reply list
     * without reloading from the server.
     */
    final void publishReply(ArticleCommentItemBean parentComment, String inputContent) {
        CommentPublishRequest request = new CommentPublishRequest();
        request.setChannelId(channelId);
        request.setContent(inputContent);
        request.setReplyId(parentComment.id);
        request.setCode(code);
        request.setTopicTitle(topicTitle);
        request.setTopicUrl(topicUrl);
        LikeCommentManager.publishCommentWithObserver(request, new BaseResponseSubscriberX<ArticleCommentItemBean>() {
            @Override
            public void onSuccess(ArticleCommentItemBean obj) {
                // Dismisses the dialog held in the field, which belongs to the last content click.
                inputDialog.dismiss();
                UINormalToast.makeText(context, R.string.reply_success, 2000.0F).show();
                // The reply can be the first one shown for this row, so the adapter may not exist
                // yet.
                if (replyAdapter == null) {
                    replyAdapter = new DetailCommentReplyAdapter(context, code, topicTitle, topicUrl, channelId, businessType, resource);
                }
                // The returned bean is filled with the current user's avatar and nickname and the
                // parent author's name before display.
                obj.avatar = UserInfoManager.getUserInfo().getAvatar();
                obj.userName = UserInfoManager.getUserInfo().getNick();
                obj.parentUserName = parentComment.userName;
                // Marking it fake hides the like control when such a bean is bound as a comment
                // row.
                obj.isFakeComment = true;
                replyAdapter.insertComment(obj);
                // Setting the adapter again attaches it when it was just created here.
                replyList.setAdapter(replyAdapter);
                //通知回复成功
                postEvent(136, null);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable e) {
                UINormalToast.makeText(context, errorMessage, 2000.0F).show();
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * Sends an analytics event only when a comment is liked; unliking sends nothing.
     */
    final void sendLikeReport(ArticleCommentItemBean bean, boolean isLike) {
        //点赞打点
        if (isLike) {
            //事件ID
            String buryId = "";
            //bp
            BuryPointBean baseBp = DataAnalysisUtil.createBuryPoint(businessType, "0", "0", "");
            //ext
            JsonObject extJsonObject = new JsonObject();
            // The comment id is added to the extra JSON merged with the resource data.
            extJsonObject.addProperty("remark_id", bean.id);
            //根据不同业务类型传入不同的参数
            if (businessType.equals("content")) {
                // The event id depends on businessType: "content" and "video" each get their own
                // id, and any other type keeps the empty string.
                buryId = "9261";
            } else if (businessType.equals("video")) {
                buryId = "9265";
            }
            DataAnalysisUtil.sendEventExt(buryId, baseBp, BuryUtil.buildResourceJsonWithExtras(resource, extJsonObject));
        }
    }

    /**
     * 收起回复
     */
    private void collapseReplies(ArticleCommentItemBean bean) {
        if (replyAdapter != null) {
            replyAdapter.clearAll();
            showMoreText.setText(String.format(context.getString(R.string.comment_show_more_num), replyTotal));
            showMoreIcon.setImageResource(R.drawable.ic_arrow_down);

            bean.isShowReply = false;
            bean.replyComments.clear();
            replyShownCount = 0;
            bean.replyHasShownCount = 0;
            hasMoreReplies = true;
            //通知回复列表已收起
            postEvent(127, position);
        }
    }


    /**
     * Sends the like or unlike request; the caller has already flipped isLiked and bean.isLiked to
     * the new value.
     */
    final void toggleLike(ArticleCommentItemBean bean, boolean isLike) {
        ToLikeRequest request = new ToLikeRequest();
        // Operation type 0 means like and 1 means unlike.
        request.setOperationType(!isLike ? 1 : 0);
        // The business type code is always 0, and the target is the comment id within its topic.
        request.setBusinessTypeCode(0);
        request.setBusinessId(bean.id);
        request.setTopicId(bean.topicId);
        LikeCommentManager.likeComment(request, new Observer<BaseResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<String> stringBaseResponse) {
                // A response code of 0 is success; only then do the count and the icon change. For
                // example, liking at 5 gives 6, and unliking at 5 gives 4.
                if (stringBaseResponse.getCode() == 0) {
                    likeCount = isLike ? ++likeCount : --likeCount;
                    bean.likeCount = likeCount;
                    updateLikeView(isLike);
                } else {
                    // On a non-zero code the server message is shown and both flags go back to the
                    // old value; the icon was never changed, so it needs no redraw.
                    UINormalToast.makeText(context, stringBaseResponse.getMessage(), 2000.0F).show();
                    isLiked = !isLike;
                    bean.isLiked = !isLike;
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network error only reverts the flags, with no message.
                isLiked = !isLike;
                bean.isLiked = !isLike;
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Colors the count and icon by the given state; the count is read from the likeCount field, so
     * that field must be updated first.
     */
    private void updateLikeView(boolean isLiked) {
        //控制点赞样式和数量
        if (isLiked) {
            int activeColor = R.color.cl_red1;
            likeCountView.setTextColor(InfoNewsSkinManager.getSkinColor(activeColor));
            DrawableUtils.tintDrawable(likeIcon, InfoNewsSkinManager.getSkinDrawable(R.drawable.like_small_activated), InfoNewsSkinManager.getSkinColor(activeColor));
        } else {
            likeCountView.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
            DrawableUtils.tintDrawable(likeIcon, InfoNewsSkinManager.getSkinDrawable(R.drawable.like_small), InfoNewsSkinManager.getSkinColor(R.color.cl_text_level2));
        }
        // A zero count uses INVISIBLE rather than GONE, so the row keeps its layout space.
        if (likeCount == 0) {
            likeCountView.setVisibility(View.INVISIBLE);
        } else {
            likeCountView.setVisibility(View.VISIBLE);
            // Non-zero counts go through StringUtil.formatNumberW before display.
            likeCountView.setText(StringUtil.formatNumberW(likeCount));
        }
    }

    private void showCommentMenu(ArticleCommentItemBean bean) {
        CommentMenuDialog dialog = new CommentMenuDialog(context, bean, code, businessType);
        dialog.show();
    }

    /**
     * Posts a BaseEvent on the shared RxBus with the given type and payload.
     */
    private void postEvent(int requestTag, Object data) {
        BaseEvent event = new BaseEvent();
        event.eventType = requestTag;
        event.payload = data;
        RxBus.getInstance().post(event);
    }

    /**
     * Loads the next page of replies and appends it, updating the button and the bean's paging
     * state.
     */
    private void loadReplies(ArticleCommentItemBean bean) {
        QueryReplyRequest queryReplyRequest = new QueryReplyRequest();
        queryReplyRequest.setCode(code);
        queryReplyRequest.setCommentId(bean.id);
        queryReplyRequest.setPageNo(pageNo);
        // Pages hold 6 replies. With 14 replies in total, the loads show 6, 12 and 14; pageNo goes
        // 1, 2, 3 and then back to 1 once the count matches.
        queryReplyRequest.setPageSize(6);
        this.requestReplies(queryReplyRequest).subscribe(new BaseResponseSubscriberX<ArticleCommentBean>() {
            @Override
            public void onSuccess(ArticleCommentBean obj) {
                // A null result or null list leaves every field and view unchanged.
                if (obj == null || obj.comments == null) {
                    return;
                }
                // The first page creates the adapter and makes the loaded list the bean's reply
                // list; later pages append to both.
                if (replyAdapter == null) {
                    replyAdapter = new DetailCommentReplyAdapter(context, code, topicTitle, topicUrl, channelId, businessType, resource);
                    replyAdapter.replaceData(obj.comments);
                    replyList.setAdapter(replyAdapter);
                    bean.replyComments = obj.comments;
                } else {
                    replyAdapter.appendData(obj.comments);
                    bean.replyComments.addAll(obj.comments);
                }

                replyShownCount += obj.comments.size();
                // Exact equality with the total marks the end; pageNo is reset so the next
                // expansion after a collapse starts again at page 1.
                if (replyTotal == replyShownCount) {
                    pageNo = 1;
                    showMoreText.setText(R.string.comment_pack_up);
                    showMoreIcon.setImageResource(R.drawable.ic_arrow_up);
                    hasMoreReplies = false;
                    // The row is marked expanded in both branches, so a re-bind rebuilds the
                    // loaded replies from the bean.
                    bean.isShowReply = true;
                } else {
                    showMoreText.setText(R.string.comment_show_more);
                    showMoreIcon.setImageResource(R.drawable.ic_arrow_down);
                    hasMoreReplies = true;
                    pageNo++;
                    bean.isShowReply = true;
                }
                // Writing the count and page back to the bean lets bindData resume paging after
                // the holder is recycled.
                bean.replyHasShownCount = replyShownCount;
                bean.pageNo = pageNo;
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable e) {
                UINormalToast.makeText(context, errorMessage, 2000.0F).show();
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * This setter and the others below must run before bindData, since the adapter, requests and
     * dialogs read these fields when they are created.
     */
    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    /**
     * A null value here makes the equals calls in sendLikeReport throw when a comment is liked.
     */
    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    /**
     * Should be the row's adapter position, since it is sent as the payload of the collapse event.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public void setTopicUrl(String topicUrl) {
        this.topicUrl = topicUrl;
    }
}
