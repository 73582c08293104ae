/*
 * Shows a comment input dialog and posts comments, keeping the typed text and the login state
 * between calls on one instance. showInputDialog builds a new edit view and dialog and restores
 * any saved draft. On submit it either passes the text to the caller's ResultCallback or, when the
 * current user has no session token, opens the login page and keeps the text. The host must call
 * onLoginReturn when it becomes active again so the kept comment is delivered once the user is
 * signed in, and must call onDestroy when it is finished. postComment sends a CommentBody and
 * reports the outcome through a CommentCallback.
 */
package com.sohu.quicknews.commonLib.widget.comment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.KeyboardUtils;
import com.sohu.commonLib.utils.StringUtil2;
import com.sohu.commonLib.widget.InnerDialog;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.api.ContentService;
import com.sohu.quicknews.articleModel.bean.CommentIdBean;
import com.sohu.quicknews.articleModel.bean.request.CommentBody;
import com.sohu.quicknews.articleModel.reader.CommentCallback;
import com.sohu.quicknews.articleModel.reader.ResultCallback;
import com.sohu.quicknews.articleModel.widget.CommentEditTextView;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.net.ResponseCallback;
import com.sohu.quicknews.commonLib.skin.inflaters.views.SkinCompatCommentEditTextView;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.uilib.widget.toast.IconToast;

import io.reactivex.disposables.Disposable;

/**
 * @Description 评论输入帮助类，提供弹出输入框及提交的行为方法
 */
public class CommentInputHelper {

    private Context context;
    private ResultCallback callback;
    /**
     * Text from the last submit. onLoginReturn delivers it after the login page has been shown.
     */
    private String pendingComment;
    private InnerDialog dialog;
    private CommentEditTextView editView;
    /**
     * Trimmed text left in the dialog when it was last dismissed. It starts empty and is restored
     * into the next dialog.
     */
    private String draft = "";
    /**
     * Set when a submit or a post sent the user to the login page. onLoginReturn reads it and
     * resets it.
     */
    private boolean needLogin;

    public CommentInputHelper(Context context) {
        this.context = context;
    }

    /**
     * Each call replaces the edit view and dialog held from the previous call, so onLoginReturn
     * and onDestroy act only on the latest ones.
     */
    public void showInputDialog(final String hint, final ResultCallback callback) {
        this.callback = callback;

        editView = new SkinCompatCommentEditTextView(context);
        dialog = new InnerDialog(context, false);
        // Inside this listener, callback is the method parameter, not the field.
        editView.setActionListener(new CommentEditTextView.CommentActionListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onSubmit(String comment) {
                pendingComment = comment;
                UserEntity user = UserInfoManager.getCurrentUser();
                // With no session token, the text is kept in pendingComment and the login page
                // opens while the dialog stays up. needLogin tells onLoginReturn to finish the
                // submit later.
                if (TextUtils.isEmpty(user.getAppSessionToken())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("loginTipsType", "loginTipsComment");
                    UriRouter.openPageWithBundle(context, 37, bundle);
                    needLogin = true;
                } else {
                    if (callback != null) {
                        callback.onResult(comment);
                        // The text is cleared before dismiss so the dismiss listener stores an
                        // empty draft and the next dialog opens blank. If callback is null,
                        // nothing happens and the dialog stays open.
                        editView.getEditText().setText("");
                        dialog.dismiss();
                    }
                }
            }
        });
        // With no draft, the hint is chosen by the read-reward setting. With a draft such as
        // "hello", the text is restored and the cursor is placed at index 5, just after it.
        if (TextUtils.isEmpty(draft)) {
            if (ConfigurationUtil.getInstance().isReadRewardHidden()) {
                editView.getEditText().setHint(StringUtil2.getStringRes(R.string.I_want_comment));
            } else {
                editView.getEditText().setHint(hint);
            }
        } else {
            editView.getEditText().setText(draft);
            editView.getEditText().setSelection(draft.length());
        }
        dialog.setContentView(editView);
        // The hint is applied again here whether or not a draft was restored, so in both cases it
        // follows the read-reward setting.
        if (ConfigurationUtil.getInstance().isReadRewardHidden()) {
            editView.getEditText().setHint(StringUtil2.getStringRes(R.string.I_want_comment));
        } else {
            editView.getEditText().setHint(hint);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismiss, including cancel, so unsent text comes back the next time
                // the dialog opens.
                draft = editView.getEditText().getText().toString().trim();
            }
        });
        dialog.show();
        // Requests the keyboard 100 ms after the dialog is shown, through the edit view's message
        // queue.
        editView.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(context, editView.getEditText());
            }
        }, 100);
    }

    /**
     * On success it shows a toast and passes the posted text (param.content) and the returned ids
     * bean to onCommentSent. Any error calls onCleared instead.
     */
    public void postComment(CommentBody param, CommentCallback commentCallback) {
        ContentService.postComment(param, new ResponseCallback<CommentIdBean>() {

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(CommentIdBean dataObject) {
                IconToast.makeToast(MApplication.appContext, R.string.comment_success,
                        ContextCompat.getDrawable(MApplication.appContext, R.drawable.ic_success_light_32),
                        3000.0F).display();
                commentCallback.onCommentSent(param.content, dataObject);
            }

            @Override
            public void onError(int errorCode, String errorMsg, Throwable throwable) {
                commentCallback.onCleared();
            }

            @Override
            public void onLoginRequired(String message) {
                Bundle bundle = new Bundle();
                bundle.putString("loginTipsType", "loginTipsComment");
                UriRouter.openPageWithBundle(context, 37, bundle);
                needLogin = true;
            }

            @Override
            public void onSuccessMessage(String message, CommentIdBean dataObject) {

            }
        });
    }

    /**
     * Delivers pendingComment only if the login page was opened and the user now has a session
     * token. The flag is reset first, so a second call does nothing. If login was abandoned, the
     * dialog is left as it was.
     */
    public void onLoginReturn() {
        if (needLogin) {
            needLogin = false;
            if (callback != null && !TextUtils.isEmpty(UserInfoManager.getCurrentUser().getAppSessionToken())) {
                if (editView != null && dialog != null) {
                    editView.getEditText().setText("");
                    dialog.dismiss();
                }
                callback.onResult(pendingComment);
            }
        }
    }

    /**
     * After this, onLoginReturn finds no callback and delivers nothing.
     */
    public void onDestroy() {
        if (editView != null) {
            editView.clearActionListener();
        }
        callback = null;
    }
}
