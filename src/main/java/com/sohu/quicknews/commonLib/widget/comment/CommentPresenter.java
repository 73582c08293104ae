/*
 * Presenter for a comment list. It loads pages of comments, shows the input dialog, submits
 * comments, replies and likes, and turns bus events into view updates. Network calls go through
 * ContentService and register their subscriptions with addDisposable. Comment and reply results,
 * plus the error code of a like response, pass through handleCommentResult, which maps the server
 * error code to toasts, page navigation or CommentCallback calls. The dialog and login logic match
 * CommentInputHelper: the draft, the pending text and needLogin live in fields, and
 * subscribeEvents must run when the screen becomes active again to finish a comment after login.
 * Several branches cast view to HotCommentView, so the view passed in is expected to be one.
 */
package com.sohu.quicknews.commonLib.widget.comment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.KeyboardUtils;
import com.sohu.commonLib.utils.StringUtil2;
import com.sohu.commonLib.widget.InnerDialog;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.api.ContentService;
import com.sohu.quicknews.articleModel.bean.CommentDataBean;
import com.sohu.quicknews.articleModel.bean.CommentIdBean;
import com.sohu.quicknews.articleModel.bean.PraiseBean;
import com.sohu.quicknews.articleModel.bean.ReplyData;
import com.sohu.quicknews.articleModel.bean.request.CommentBody;
import com.sohu.quicknews.articleModel.bean.request.CommentReplyBody;
import com.sohu.quicknews.articleModel.bean.request.RequestCommentPraiseBody;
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

import java.util.HashMap;
import java.util.List;

/**
 * @Description 评论相关的Presenter
 */
public class CommentPresenter extends BasePresenter<CommentView, BaseModel> {
    private Context context;
    private ResultCallback callback;
    /**
     * Text of the last submit made while logged out. subscribeEvents sends it once login succeeds.
     */
    private String pendingComment;
    /**
     * Trimmed text from the last dismissed dialog, restored into the next one.
     */
    private String draft = "";
    private InnerDialog dialog;
    private CommentEditTextView editView;
    /**
     * True from opening the login page until the next subscribeEvents call.
     */
    private boolean needLogin;

    public CommentPresenter(Context context, CommentView view) {
        super(view);
        this.context = context;
    }

    /**
     * Types 21, 22, 41, 29 and 23 are handled only when the event title equals the view's event
     * producer. Types 25 and 26 are handled for every producer. Each type reads its values by
     * position from event.children, so the sender and this switch must use the same order.
     */
    @Override
    protected void onEvent(EventItem event) {
        switch (event.type) {
            case 21:
                if (!TextUtils.isEmpty(event.title) && event.title.equals(((HotCommentView) view).getEventProducer())) {

                    // children holds the position at index 0 and the changed CommentDataBean at
                    // index 1.
                    int fatherPosition = ((Integer) event.children.get(0)).intValue();
                    CommentDataBean needUpdateComment = (CommentDataBean) event.children.get(1);

                    view.onCommentUpdated(fatherPosition, needUpdateComment);
                }
                break;
            case 22:
                if (!TextUtils.isEmpty(event.title) && event.title.equals(((HotCommentView) view).getEventProducer())) {

                    int fatherPosition = ((Integer) event.children.get(0)).intValue();
                    CommentDataBean updatedComment = (CommentDataBean) event.children.get(1);
                    // A reply event carries a third child, the new ReplyData.
                    ReplyData newReply = (ReplyData) event.children.get(2);

                    view.onReplyPosted(fatherPosition, updatedComment, newReply);
                }
                break;
            case 25: {
                // Type 25 is keyed by comment id rather than list position. Its children are the
                // id, the reply's position and the ReplyData.
                String commentId = (String) event.children.get(0);
                int position = ((Integer) event.children.get(1)).intValue();
                ReplyData replyData = (ReplyData) event.children.get(2);

                view.onReplyUpdated(commentId, position, replyData);
                break;
            }
            case 41:
                if (!TextUtils.isEmpty(event.title) && event.title.equals(((HotCommentView) view).getEventProducer())) {

                    String commentId = (String) event.children.get(0);
                    // The click value arrives as a String and is parsed here. A non-numeric value
                    // makes Integer.parseInt throw NumberFormatException.
                    int positiveClick = Integer.parseInt((String) event.children.get(1));
                    // Unchecked cast: the third child must be a HashMap of strings.
                    HashMap<String, String> extras = (HashMap<String, String>) event.children.get(2);

                    view.onReportResult(commentId, positiveClick, extras);
                }
                break;
            case 29:
                if (!TextUtils.isEmpty(event.title) && event.title.equals(((HotCommentView) view).getEventProducer())) {

                    int position = ((Integer) event.children.get(0)).intValue();
                    CommentDataBean updatedComment = (CommentDataBean) event.children.get(1);

                    view.onCommentLiked(position, updatedComment);
                }
                break;
            case 23:
                if (!TextUtils.isEmpty(event.title) && event.title.equals(((HotCommentView) view).getEventProducer())) {

                    int position = ((Integer) event.children.get(0)).intValue();
                    CommentDataBean updatedComment = (CommentDataBean) event.children.get(1);

                    view.onCommentRemoved(position, updatedComment);
                }
                break;
            case 26:
                // Type 26 carries its text in event.data, not in children.
                view.onMessage((String) event.data);
        }
    }

    /**
     * Fetches one page of comments for the article. page and size are passed straight to
     * ContentService.
     */
    public void loadComments(String newsId, int page, int size) {
        ContentService.loadComments(newsId, page, size, new Observer<BaseResponse<List<CommentDataBean>>>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                // Unlike CommentInputHelper.postComment, each request in this presenter registers
                // its subscription with the presenter.
                addDisposable(disposable);
            }

            @Override
            public void onNext(BaseResponse<List<CommentDataBean>> response) {
                handleResponse(response);
            }

            @Override
            public void onError(Throwable t) {
                // Any error from the stream reports onLoadFailed to the view.
                view.onLoadFailed();
            }

            @Override
            public void onComplete() {

            }

            private void handleResponse(BaseResponse<List<CommentDataBean>> beansBaseResponse) {
                // The list is passed on as received, without checking errorCode. data may be null
                // if the server sent none.
                view.showComments(beansBaseResponse.data);
            }
        });
    }

    /**
     * Same flow as CommentInputHelper.showInputDialog, with one addition: passing false for
     * needDim removes the dialog's background dim. The draft and the pending text persist across
     * calls on this presenter.
     */
    public void showCommentDialog(boolean needDim, final String hint, final ResultCallback callback) {
        this.callback = callback;
        editView = new SkinCompatCommentEditTextView(context);
        dialog = new InnerDialog(context, false);
        if (!needDim) {
            dialog.removeBackgroundDim();
        }
        editView.setActionListener(new CommentEditTextView.CommentActionListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onSubmit(String comment) {
                pendingComment = comment;
                UserEntity user = UserInfoManager.getCurrentUser();
                // Logged out: keep the text, open the login page and set needLogin so
                // subscribeEvents can finish the submit after login.
                if (TextUtils.isEmpty(user.getAppSessionToken())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("loginTipsType", "loginTipsComment");
                    UriRouter.openPageWithBundle(context, 37, bundle);
                    needLogin = true;
                } else {
                    if (callback != null) {
                        callback.onResult(comment);
                        // The text is cleared before dismiss so an empty draft is stored and a
                        // sent comment is not restored next time.
                        editView.getEditText().setText("");
                        dialog.dismiss();
                    }
                }
            }
        });
        // With a saved draft such as "nice", the text is restored and the cursor is set at index
        // 4, its end. Otherwise only the hint is set.
        if (TextUtils.isEmpty(draft)) {
            if (ConfigurationUtil.getInstance().isReadRewardHidden()) {
                editView.getEditText().setHint(StringUtil2.getStringRes(R.string.comment_dialog_hint));
            } else {
                editView.getEditText().setHint(hint);
            }
        } else {
            editView.getEditText().setText(draft);
            editView.getEditText().setSelection(draft.length());
        }
        dialog.setContentView(editView);
        // The hint is set again whatever the draft, so both paths end with the same hint choice.
        if (ConfigurationUtil.getInstance().isReadRewardHidden()) {
            editView.getEditText().setHint(StringUtil2.getStringRes(R.string.comment_dialog_hint));
        } else {
            editView.getEditText().setHint(hint);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Every dismiss, including cancel, saves the trimmed text as the draft.
                draft = editView.getEditText().getText().toString().trim();
            }
        });
        dialog.show();
        // The keyboard is requested 100 ms after show, through the edit view's queue.
        editView.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(context, editView.getEditText());
            }
        }, 100);

    }

    /**
     * A null response calls onCleared. Otherwise the error code, message and data (which may be
     * null) go to handleCommentResult with callbackFlag true, so code 8 also opens its page.
     */
    public void submitComment(CommentBody param, CommentCallback callback) {
        ContentService.postComment(param, new Observer<BaseResponse<CommentIdBean>>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(BaseResponse<CommentIdBean> response) {
                handleResponse(response);
            }

            @Override
            public void onError(Throwable t) {
                callback.onCleared();
            }

            @Override
            public void onComplete() {

            }

            private void handleResponse(BaseResponse<CommentIdBean> pagerBeanArticleItemBaseResponse) {
                if (pagerBeanArticleItemBaseResponse == null) {
                    callback.onCleared();
                } else if (pagerBeanArticleItemBaseResponse.data == null) {
                    handleCommentResult(param.content, pagerBeanArticleItemBaseResponse.errorCode, pagerBeanArticleItemBaseResponse.message, null, callback, true);
                } else {
                    handleCommentResult(param.content, pagerBeanArticleItemBaseResponse.errorCode, pagerBeanArticleItemBaseResponse.message, pagerBeanArticleItemBaseResponse.data, callback, true);
                }
            }
        });
    }

    /**
     * Same result handling as submitComment, applied to a reply body.
     */
    public void submitReply(CommentReplyBody param, CommentCallback callback) {
        ContentService.postReply(param, new Observer<BaseResponse<CommentIdBean>>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(BaseResponse<CommentIdBean> response) {
                handleResponse(response);
            }

            @Override
            public void onError(Throwable t) {
                callback.onCleared();
            }

            @Override
            public void onComplete() {

            }

            private void handleResponse(BaseResponse<CommentIdBean> commentIdBeanBaseResponse) {
                if (commentIdBeanBaseResponse == null) {
                    callback.onCleared();
                } else if (commentIdBeanBaseResponse.data == null) {
                    handleCommentResult(param.content, commentIdBeanBaseResponse.errorCode, commentIdBeanBaseResponse.message, null, callback, true);
                } else if (commentIdBeanBaseResponse.data == null) {
                    handleCommentResult(param.content, commentIdBeanBaseResponse.errorCode, commentIdBeanBaseResponse.message, null, callback, true);
                } else {
                    handleCommentResult(param.content, commentIdBeanBaseResponse.errorCode, commentIdBeanBaseResponse.message, commentIdBeanBaseResponse.data, callback, true);
                }
            }
        });
    }

    /**
     * Any response, whatever its error code, first records the like locally as a PraiseBean
     * (itemType 1, keyed by commentId) and calls onActive. Only then is the code examined, with no
     * callback and callbackFlag false. A stream error calls onInactive instead and stores nothing.
     */
    public void submitPraise(RequestCommentPraiseBody param, ActiveStateListener listener) {
        ContentService.praiseComment(param, new Observer<BaseResponse<String>>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(BaseResponse<String> response) {
                handleResponse(response);
            }

            @Override
            public void onError(Throwable t) {
                if (listener != null){
                    listener.onInactive();
                }

            }

            @Override
            public void onComplete() {

            }

            private void handleResponse(BaseResponse<String> response) {
                PraiseBeanDao praiseDao = DaoManager.getDaoSession().getPraiseBeanDao();
                PraiseBean praiseBean = new PraiseBean();
                praiseBean.itemType = 1;
                praiseBean.articleOrCommentId = param.commentId;
                praiseDao.insert(praiseBean);

                if (listener != null){
                    listener.onActive();
                }

                // With callbackFlag false, code 8 does nothing here. Code 0 toasts the server
                // message, code 1 toasts it as a failure, and code 2 calls UriRouter.openPage with
                // 4.
                handleCommentResult("", response.errorCode, response.message, null, null, false);
            }
        });
    }

    /**
     * 处理评论结果
     *
     * @param errorCode      错误码
     * @param message        错误信息
     * @param result         评论结果bean
     * @param commentCallback 回调
     */
    private void handleCommentResult(String text, int errorCode, String message, CommentIdBean result, CommentCallback commentCallback, boolean callbackFlag) {
        // Code 0 shows the server message as a success toast and calls onCommentSent. Code 1 shows
        // it as a plain toast and calls onCleared. Code 2 always opens a page, code 8 opens one
        // only when callbackFlag is true, and other codes do nothing. For 2, 8 and other codes the
        // callback gets neither call. For example, submitComment with code 8 opens the page but
        // never calls onCleared.
        switch (errorCode) {
            case 0://no error
                IconToast.makeToast(MApplication.appContext, message, ContextCompat.getDrawable(MApplication.appContext, R.drawable.ic_success_light_32),
                        3000.0F).display();
                if (commentCallback != null) {
                    commentCallback.onCommentSent(text, result);
                }
                break;
            case 1://common failure
                ToastUtils.makeToast(MApplication.appContext, message, 2000.0F).display();
                if (commentCallback != null) {
                    commentCallback.onCleared();
                }
                break;
            case 2:
                UriRouter.openPage(context, 4);
                break;
            case 8:
                if (callbackFlag) {
                    UriRouter.openPage(context, 41);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called when the screen becomes active. After the login page was opened, it resets needLogin,
     * delivers pendingComment if the user now has a token, and tells the view not to reload. In
     * every other case it tells the view to reload its data.
     */
    public void subscribeEvents() {
        if (needLogin) {
            needLogin = false;
            if (callback != null && !TextUtils.isEmpty(UserInfoManager.getCurrentUser().getAppSessionToken())) {
                // The dialog is cleared before dismiss so its draft is emptied too.
                if (editView != null && dialog != null) {
                    editView.getEditText().setText("");
                    dialog.dismiss();
                }
                callback.onResult(pendingComment);
            }
            ((HotCommentView) view).setNeedLoadData(false);
        } else {
            ((HotCommentView) view).setNeedLoadData(true);
        }
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first. Then the edit view's listener is detached and the callback is
        // dropped, so a later subscribeEvents delivers nothing.
        super.onDestroy();
        if (editView != null) {
            editView.clearActionListener();
        }
        callback = null;
    }

    @Override
    protected BaseModel createModel(DisposableManager dm) {
        // No model is used; requests call ContentService directly.
        return null;
    }

}
