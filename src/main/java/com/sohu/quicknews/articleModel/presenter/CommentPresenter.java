/*
 * Handles comment interactions for an Activity or Fragment view: loading comments, replies and
 * comment detail, posting comments and replies, and liking a comment. It also owns an input
 * dialog. A submit made while logged out is parked until subscribeEvents runs after login. Each
 * network observer registers its Disposable through addDisposable. Results are routed through
 * handleCommentResult, which branches on errorCode. After onDestroy, view and context are null, so
 * callbacks check view before using it.
 */
package com.sohu.quicknews.articleModel.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.KeyboardUtils;
import com.sohu.commonLib.utils.StringUtil2;
import com.sohu.commonLib.widget.InnerDialog;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.api.ContentService;
import com.sohu.quicknews.articleModel.bean.CommentDataBean;
import com.sohu.quicknews.articleModel.bean.CommentDetailResponseBean;
import com.sohu.quicknews.articleModel.bean.CommentIdBean;
import com.sohu.quicknews.articleModel.bean.PraiseBean;
import com.sohu.quicknews.articleModel.bean.ReplyData;
import com.sohu.quicknews.articleModel.bean.request.CommentBody;
import com.sohu.quicknews.articleModel.bean.request.CommentDetailRequestBody;
import com.sohu.quicknews.articleModel.bean.request.CommentReplyBody;
import com.sohu.quicknews.articleModel.bean.request.RequestCommentPraiseBody;
import com.sohu.quicknews.articleModel.iView.CommentView;
import com.sohu.quicknews.articleModel.reader.CommentCallback;
import com.sohu.quicknews.articleModel.reader.ResultCallback;
import com.sohu.quicknews.articleModel.widget.CommentEditTextView;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.callback.ActiveStateListener;
import com.sohu.quicknews.commonLib.db.DaoManager;
import com.sohu.quicknews.commonLib.db.generator.PraiseBeanDao;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatCommentEditTextView;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.uilib.widget.toast.IconToast;
import com.sohu.uilib.widget.toast.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 评论相关的交互和请求
 */
public class CommentPresenter extends BasePresenter<CommentView, BaseModel> {

    /**
     * Dialog and edit view from the latest showCommentInput call. They are rebuilt on every call
     * and used again by subscribeEvents to clear and close after a deferred submit.
     */
    private InnerDialog dialog;
    /**
     * Trimmed text saved when the dialog is dismissed. It is restored the next time the input
     * opens, and it is empty after a successful submit because the text is cleared before
     * dismissal.
     */
    private String draftComment = "";
    private CommentEditTextView commentEditText;
    /**
     * Callback from the latest showCommentInput. subscribeEvents uses it to deliver pendingComment
     * once the user has logged in.
     */
    private ResultCallback commentListener;
    /**
     * Set when a submit had to open the login page. It is consumed, and reset, by the next
     * subscribeEvents call.
     */
    private boolean loginPending;
    private String pendingComment;
    private Context context;

    /**
     * context stays null when the view is neither an Activity nor a Fragment. In that case
     * setContext must be called before showCommentInput or any result that opens a page. For a
     * Fragment, getActivity returns null if the Fragment is not attached.
     */
    public CommentPresenter(CommentView v) {
        super(v);
        //如果为Fragment，则获取Activity作为内容的context
        if (v instanceof Activity) {
            context = (Activity) v;
        } else if (v instanceof Fragment) {
            context = ((Fragment) v).getActivity();
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void onEvent(EventItem event) {
        // view is nulled in onDestroy, so events that arrive later are dropped.
        if (view == null) {
            return;
        }
        // Each case casts event.children by position. For example, type 22 expects an Integer, a
        // CommentDataBean and a ReplyData in that order. A wrong layout throws a
        // ClassCastException.
        switch (event.type) {
            case 21:
                view.updateComment(((Integer) event.children.get(0)).intValue(), (CommentDataBean) event.children.get(1));
                break;
            case 22:
                view.addReply(((Integer) event.children.get(0)).intValue(), (CommentDataBean) event.children.get(1),
                        (ReplyData) event.children.get(2));
                break;
            case 23:
                view.updateCommentState(((Integer) event.children.get(0)).intValue(),
                        (CommentDataBean) event.children.get(1));
                break;
            case 24:
                view.showReply((ReplyData) event.data);
                break;
            case 25:
                view.updateReply((String) event.children.get(0), ((Integer) event.children.get(1)).intValue(),
                        (ReplyData) event.children.get(2));
                break;
            case 42:
                view.showCommentsResult(((String) event.children.get(0)), ((Integer) event.children.get(1)).intValue(),
                        ((Integer) event.children.get(2)).intValue());
                break;
            case 29:
                view.removeComment((Integer) event.children.get(0), (CommentDataBean) event.children.get(1));
                break;

        }
    }

    /**
     * response.data is passed to the view as it is, without an errorCode check, so the view may
     * receive null. A network error only resets the panel's peek height.
     */
    public void loadComments(String articleId, int sort, int articleType) {
        ContentService.loadHotComments(articleId, sort, articleType, new Observer<BaseResponse<List<CommentDataBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<List<CommentDataBean>> response) {
                handleResponse(response);
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.applyPeekHeight();
                }
            }

            @Override
            public void onComplete() {
            }

            private void handleResponse(BaseResponse<List<CommentDataBean>> response) {
                if (view != null) {
                    // The view can be nulled by onDestroy while the request is in flight, so it is
                    // checked again here.
                    view.showComments(response.data);
                }
            }
        });
    }

    /**
     * Same flow as loadComments, paged by page and pageSize. Replies go to showReplies, and
     * failure resets the peek height.
     */
    public void loadReplies(String articleId, String commentId, int page, int pageSize) {
        ContentService.loadReplies(articleId, commentId, page, pageSize, new Observer<BaseResponse<List<ReplyData>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<List<ReplyData>> response) {
                handleResponse(response);
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.applyPeekHeight();
                }
            }

            @Override
            public void onComplete() {
            }

            private void handleResponse(BaseResponse<List<ReplyData>> response) {
                if (view != null) {
                    view.showReplies(response.data);
                }
            }
        });
    }

    /**
     * callback must be non-null, because both onError and a null response call onCleared on it.
     * Any other response goes to handleCommentResult with needCallBlock true.
     */
    public void submitComment(CommentBody body, final CommentCallback callback) {
        ContentService.postComment(body, new Observer<BaseResponse<CommentIdBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<CommentIdBean> response) {
                handleResponse(response);
            }

            @Override
            public void onError(Throwable e) {
                callback.onCleared();
            }

            @Override
            public void onComplete() {
            }

            private void handleResponse(BaseResponse<CommentIdBean> response) {
                // Both later branches pass response.data, which may be null.
                // callback.onCommentSent can therefore receive a null CommentIdBean when errorCode
                // is 0.
                if (response == null) {
                    callback.onCleared();
                } else if (response.data == null) {
                    handleCommentResult(body.content, response.errorCode, response.message, null, callback, true);
                } else {
                    handleCommentResult(body.content, response.errorCode, response.message, response.data, callback, true);
                }
            }
        });
    }

    /**
     * Same result handling as submitComment, but posted through ContentService.postReply.
     */
    public void submitReply(CommentReplyBody body, final CommentCallback callback) {
        ContentService.postReply(body, new Observer<BaseResponse<CommentIdBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<CommentIdBean> response) {
                handleResponse(response);
            }

            @Override
            public void onError(Throwable e) {
                callback.onCleared();
            }

            @Override
            public void onComplete() {
            }

            private void handleResponse(BaseResponse<CommentIdBean> response) {
                if (response == null) {
                    callback.onCleared();
                } else if (response.data == null) {
                    handleCommentResult(body.content, response.errorCode, response.message, null, callback, true);
                } else {
                    handleCommentResult(body.content, response.errorCode, response.message, response.data, callback, true);
                }
            }
        });
    }

    /**
     * On success, the like is first stored locally and the optional listener is notified. The
     * server message is then shown through handleCommentResult with no callback and needCallBlock
     * false.
     */
    public void praiseComment(RequestCommentPraiseBody body, ActiveStateListener activeStateListener) {
        ContentService.praiseComment(body, new Observer<BaseResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<String> response) {
                handleResponse(response);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }

            private void handleResponse(BaseResponse<String> response) {
                // The local PraiseBean row is inserted only when errorCode is 0. It records
                // body.commentId with itemType 1, so a failed like leaves no record.
                if (response.errorCode == 0) {
                    //在数据库中记录该评论已点赞
                    PraiseBeanDao praiseBeanDao = DaoManager.getDaoSession().getPraiseBeanDao();
                    PraiseBean newPraiseBean = new PraiseBean();
                    newPraiseBean.itemType = 1;
                    newPraiseBean.articleOrCommentId = body.commentId;
                    praiseBeanDao.insert(newPraiseBean);
                    if (activeStateListener != null) {
                        activeStateListener.onActive();
                    }
                }
                // Called for every response. With a null callback, code 0 only shows the success
                // toast and code 1 only shows the message. Code 8 does nothing because
                // needCallBlock is false.
                handleCommentResult("", response.errorCode, response.message, null, null, false);
            }
        });
    }

    /**
     * @param content       评论内容
     * @param errorCode     请求结果码，0为成功
     * @param message       请求结果消息
     * @param data          评论id数据
     * @param callback      结果回调
     * @param needCallBlock 错误码为8时是否跳转页面
     */
    private void handleCommentResult(String content, int errorCode, String message, CommentIdBean data, CommentCallback callback, boolean needCallBlock) {
        // Any errorCode other than 0, 1, 2 or 8 falls through with no toast, no callback and no
        // navigation.
        switch (errorCode) {
            // The server's message is shown with a success icon for 3000 ms. The callback then
            // gets the original content and the id data.
            case 0:
                IconToast.makeToast(MApplication.appContext, message,
                        ContextCompat.getDrawable(MApplication.appContext, R.drawable.ic_success_light_32),
                        3000f).display();
                if (callback != null) {
                    callback.onCommentSent(content, data);
                }
                break;
            // Shows the server's message for 2000 ms, and onCleared lets the caller reset its
            // state.
            case 1:
                ToastUtils.makeToast(MApplication.appContext, message, 2000f).display();
                if (callback != null) {
                    callback.onCleared();
                }
                break;
            // Code 2 opens page 4 whatever needCallBlock is, and no callback is invoked.
            case 2:
                UriRouter.openPage(context, 4);
                break;
            // Code 8 opens page 41 only for comment and reply posts, which pass needCallBlock
            // true.
            case 8:
                if (needCallBlock) {
                    UriRouter.openPage(context, 41);
                }
                break;
        }
    }

    public void loadCommentDetail(String id) {
        // An empty or null id returns without a request, so the panel height is not reset either.
        if (TextUtils.isEmpty(id)) return;
        ContentService.loadCommentDetail(new CommentDetailRequestBody(id), new Observer<BaseResponse<CommentDetailResponseBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<CommentDetailResponseBean> response) {
                handleResponse(response);
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.applyPeekHeight();//失败的话 恢复浮层高度
                }
            }

            @Override
            public void onComplete() {
            }

            private void handleResponse(BaseResponse<CommentDetailResponseBean> response) {
                if (view == null) return;
                // Data is shown only for errorCode 0 with non-null data. Code 1 calls
                // showCommentDetail with null data and true. Any other code, or code 0 with null
                // data, restores the peek height.
                if (response.errorCode == 0 && response.data != null) {
                    view.showCommentDetail(response.data, false);
                } else if (response.errorCode == 1) {
                    view.showCommentDetail(null, true);
                } else {
                    view.applyPeekHeight();
                }
            }
        });
    }

    /**
     * Each call creates a fresh edit view and dialog, replacing the previous ones. callback is
     * kept in commentListener so that a submit deferred by login can still reach it.
     */
    public void showCommentInput(boolean removeDim, String placeHolder, ResultCallback callback) {
        commentListener = callback;

        // Initialize input view and dialog
        commentEditText = new SkinCompatCommentEditTextView(context);
        dialog = new InnerDialog(context, false);
        dialog.setCanceledOnTouchOutside(true);
        if (removeDim) {
            dialog.removeBackgroundDim();
        }
        commentEditText.setActionListener(new CommentEditTextView.CommentActionListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onSubmit(String comment) {
                // The text is stored before the login check, so subscribeEvents can deliver it
                // after the login page returns.
                pendingComment = comment;
                // An empty session token means not logged in. The login page opens with a
                // comment-login tip type, the dialog stays open, and loginPending is set.
                if (TextUtils.isEmpty(UserInfoManager.getCurrentUser().getAppSessionToken())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("loginTipsType", "loginTipsComment");
                    UriRouter.openPageWithBundle(context, 37, bundle);
                    loginPending = true;
                } else if (callback != null) {
                    callback.onResult(comment);
                    // The text is cleared before dismiss, so the dismiss listener saves an empty
                    // draft and the next input starts blank.
                    commentEditText.getEditText().setText("");
                    dialog.dismiss();
                }
            }
        });
        // Without a draft, the hint is either the fixed string resource or the caller's
        // placeHolder, depending on the read-reward configuration. A saved draft is restored
        // instead, with the cursor placed at its end.
        if (TextUtils.isEmpty(draftComment)) {
            if (ConfigurationUtil.getInstance().isReadRewardHidden()) {
                commentEditText.getEditText().setHint(StringUtil2.getStringRes(R.string.I_want_comment));
            } else {
                commentEditText.getEditText().setHint(placeHolder);
            }
        } else {
            commentEditText.getEditText().setText(draftComment);
            commentEditText.getEditText().setSelection(draftComment.length());
        }
        dialog.setContentView(commentEditText);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismiss, whether from cancel, an outside touch or submit. It keeps
                // the trimmed text as the next draft.
                draftComment = commentEditText.getEditText().getText().toString().trim();
            }
        });
        dialog.show();

        // The keyboard request is posted 100 ms after dialog.show(), so it runs after the dialog
        // has been asked to display.
        commentEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(context, commentEditText.getEditText());
            }
        }, 100);
    }

    /**
     * Removes the same three ids that removeEventListeners adds, so the two calls are meant to be
     * used as a pair.
     */
    public void subscribeEvents() {
        removeRequestId(21);
        removeRequestId(22);
        removeRequestId(23);

        //recovery pending comment
        if (loginPending) {
            loginPending = false;
            // The pending text is delivered only when a listener exists and a session token is now
            // present. The dialog is then cleared and closed as in a direct submit.
            if (commentListener != null && !TextUtils.isEmpty(UserInfoManager.getCurrentUser().getAppSessionToken())) {
                commentListener.onResult(pendingComment);
                if (commentEditText != null && dialog != null) {
                    commentEditText.getEditText().setText("");
                    dialog.dismiss();
                }
            }
        }
    }

    public void removeEventListeners() {
        addRequestId(21);
        addRequestId(22);
        addRequestId(23);
    }

    /**
     * Detaches the edit view's listener and drops context, view and the callback. Later network
     * callbacks then see a null view and return.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (commentEditText != null) {
            commentEditText.clearActionListener();
        }

        commentListener = null;
        context = null;
        view = null;
    }

    @Override
    protected BaseModel createModel(DisposableManager disposable) {
        return null;
    }
}
