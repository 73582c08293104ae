/*
 * Fetches a server popup configuration and shows it, or a status message, in a dialog on the most
 * recently registered Activity. checkUpdate waits an optional delay on an io thread, then on the
 * main thread copies the response into the shared m-fields and calls showDialog with a type.
 * showDialog builds from those fields, so they must be set before it runs. registerActivityContent
 * must have been given a live Activity, otherwise showDialog only logs. Cancelling the dialog
 * disposes the network subscriptions and forgets the dialog.
 */
package com.sohu.quicknews.versionModule;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.R;
import com.sohu.quicknews.versionModule.bean.CommonDialogBean;
import com.sohu.quicknews.versionModule.bean.CommonDialogRequest;
import com.sohu.quicknews.versionModule.net.CommonDialogNetManager;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;

import io.reactivex.Observer;
import io.reactivex.functions.Function;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class CommonDialogUtil {
    /**
     * showDialog's switch has no case for the two main types below, so the builder gets no content
     * for them.
     */
    public static final int DIALOG_MAIN_TYPE_TEST = 1;
    public static final int DIALOG_MAIN_TYPE_UPDATE = 2;
    public static final int DIALOG_MAIN_TYPE_COMMON = 3;
    public static final int DIALOG_TYPE_CHECKING = 4;//检查中
    public static final int DIALOG_TYPE_ERR = 5;//失败
    public static final int DIALOG_TYPE_ALREADY_NEWEST = 6;//已是最新版本

    private UINormalDialog mUIDlg;
    /**
     * Held weakly so the Activity is not kept alive. get() may return null after it is gone, which
     * CheckActivityContext checks.
     */
    private WeakReference<Context> mActivityContext = null;
    /**
     * Created on the first getInstance call and kept for the life of the process, so all callers
     * share the fields below.
     */
    private static CommonDialogUtil instance;
    /**
     * The last response, read again by the error dialog to show the server's message.
     */
    private BaseResponse<CommonDialogBean> responseBody;
    /**
     * Created lazily in onSubscribe and disposed and nulled when the dialog is cancelled.
     */
    private CompositeDisposable disposable;
    // 提示类型弹窗字段
    private String mTitle;
    private String mSubTitle;
    private String mContent;
    private String mBtText;
    private String mBtAction;
    private boolean mIsCanClose;


    private CommonDialogUtil(){

    }


    public static CommonDialogUtil getInstance(){
        if(instance == null){
            instance = new CommonDialogUtil();
        }
        return instance;
    }



    /**
     * autoCheck true suppresses the error and "already newest" dialogs, so only a server popup is
     * shown. delay is slept in milliseconds after the response arrives.
     */
    public void checkUpdate(final boolean autoCheck, final long delay, int popupType){
        CommonDialogRequest request = new CommonDialogRequest();
        request.setPopupType(popupType);
        // The first observeOn moves the sleep in map onto an io thread so the main thread is not
        // blocked. The later observeOn delivers onNext on the main thread for the dialog.
        CommonDialogNetManager.getLatestVersionX(request).observeOn(io.reactivex.schedulers.Schedulers.io()).map(new Function<BaseResponse<CommonDialogBean>, BaseResponse<CommonDialogBean>>() {
            @Override
            public BaseResponse<CommonDialogBean> apply(BaseResponse<CommonDialogBean> response) {

                if(delay > 0){
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                return response;
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Observer<BaseResponse<CommonDialogBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable2) {
                        // Recreated here because cancelling a dialog sets the field to null.
                        if (disposable == null) {
                            disposable = new CompositeDisposable();
                        }
                        disposable.add(disposable2);
                    }

                    @Override
                    public void onNext(BaseResponse<CommonDialogBean> responseBody1) {
                        responseBody = responseBody1;

                        if (responseBody == null) {
                            return;
                        }

                        // Code 0 means success. A popup is shown only when the data carries a
                        // non-empty action, otherwise the result counts as "already newest".
                        if (responseBody.getCode() == 0) {
                            if (responseBody.getData() != null && !TextUtils.isEmpty(responseBody.getData().getPopupAction())) {
                                mTitle = responseBody.getData().getTitle();
                                mSubTitle = responseBody.getData().getSubtitle();
                                mContent = responseBody.getData().getContent();
                                mBtText = responseBody.getData().getButtonWords();
                                mBtAction = responseBody.getData().getPopupAction();
                                mIsCanClose = responseBody.getData().isCanClosed();

                                showDialog(CommonDialogUtil.DIALOG_MAIN_TYPE_COMMON);
                            } else {
                                //已最新版本
                                if (!autoCheck) {
                                    showDialog(CommonDialogUtil.DIALOG_TYPE_ALREADY_NEWEST);
                                }
                            }
                        } else {
                            //失败
                            if (!autoCheck) {
                                showDialog(CommonDialogUtil.DIALOG_TYPE_ERR);
                            }
                        }
                    }

                    // Network errors produce no dialog, even for a manual check.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Manual check: shows error and "already newest" results after a one-second delay.
     */
    public void checkUpdate(int popupType) {
        checkUpdate(false, 1000,popupType);
    }


    /**
     * Any open dialog is dismissed first, so at most one exists. Exceptions while building or
     * showing are logged rather than thrown.
     */
    public void showDialog(int type) {

        try {
            if (mUIDlg != null) {
                mUIDlg.dismiss();
                mUIDlg = null;
            }
            if (CheckActivityContext() == false) {
                LogUtil.d("CommonDialogUtil---","showDialog without Activity Context!!!");
                return;
            }

            UINormalDialog.Builder builder = new UINormalDialog.Builder(
                    mActivityContext.get());

            switch (type) {
                case DIALOG_MAIN_TYPE_COMMON:
                    builder.setTitle2(mTitle);
                    builder.setSubtitle(mSubTitle);
                    builder.setContent(mContent);
                    builder.setContentScrollable(true);
                    // The button routes to the stored action and closes the dialog only for
                    // closable popups, so a non-closable popup stays on screen.
                    builder.setImageResource(R.drawable.img_newrelease).setSingleBtn((mBtText), true, new BaseUIDialog.OnBtnClickListener() {
                        @Override
                        public void onBtnClick(BaseUIDialog baseUIDialog) {
                            //go to action
                            ActionRouter.route(mActivityContext.get(),mBtAction);
                            if (mIsCanClose) {
                                mUIDlg.cancel();
                            }

                        }
                    });
                    if(mIsCanClose){
                        builder.setCloseButtonType(0);
                    }

                    break;
                case DIALOG_TYPE_ERR:
                    // Uses the server's message when the last response failed with a non-empty
                    // message, otherwise a fixed string.
                    if (responseBody != null && responseBody.getCode() != 0 && responseBody.getMessage() != null && responseBody.getMessage().length() > 0) {
                        builder.setContent(responseBody.getMessage());
                    } else {
                        builder.setContentResId(R.string.version_update_error);
                    }
                    builder.setSingleBtnResId(R.string.confirm, true, new BaseUIDialog.OnBtnClickListener() {
                        @Override
                        public void onBtnClick(BaseUIDialog baseUIDialog) {
                            mUIDlg.cancel();
                        }
                    });
                    break;
                case DIALOG_TYPE_ALREADY_NEWEST:
                    builder.setContentResId(R.string.version_update_newest)
                            .setSingleBtnResId(R.string.confirm, true, new BaseUIDialog.OnBtnClickListener() {
                                @Override
                                public void onBtnClick(BaseUIDialog baseUIDialog) {
                                    mUIDlg.cancel();
                                }
                            });
                    break;
                case DIALOG_TYPE_CHECKING:
                    builder.setContentResId(R.string.version_update_checking)
                            .setSingleBtnResId(R.string.cancel, true, new BaseUIDialog.OnBtnClickListener() {
                                @Override
                                public void onBtnClick(BaseUIDialog baseUIDialog) {
                                    mUIDlg.cancel();
                                }
                            });
                    break;
            }

            mUIDlg = builder.build();

            // Nulling both fields lets a later checkUpdate start a fresh container, and keeps the
            // next showDialog from dismissing a dialog that is already gone.
            mUIDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                    disposable = null;
                    mUIDlg = null;
                }
            });

            // mIsCanClose is shared state, so error, "newest" and "checking" dialogs inherit the
            // value from the last common popup, which is false before any popup.
            if(mIsCanClose){
                mUIDlg.setCanceledOnTouchOutside(true);
            }else {
                mUIDlg.setCanceledOnTouchOutside(false);
            }
            mUIDlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    // Returning true consumes the back key, so a non-closable dialog cannot be
                    // dismissed with it.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (!mIsCanClose)
                            return true;
                    }
                    return false;
                }
            });

            mUIDlg.show();

        } catch (Exception e) {
            LogUtil.printException(e);
        }
    }



    /**
     * Sets the popup fields directly and shows the common dialog without a network request.
     */
    public void showDialog(String title, String subTitle, String content, String buttonWord, boolean canClose, String action){
        mTitle = title;
        mSubTitle = subTitle;
        mContent = content;
        mBtText = buttonWord;
        mBtAction = action;
        mIsCanClose = canClose;

        showDialog(DIALOG_MAIN_TYPE_COMMON);
    }



    /**
     * Replaces any earlier registration, and showDialog only proceeds if this is an Activity.
     */
    public void registerActivityContent(Context context) {
        mActivityContext = new WeakReference<Context>(context);
    }

    /**
     * True only when a reference exists, still holds a context, and that context is an Activity.
     */
    private boolean CheckActivityContext() {
        if (mActivityContext != null
                && mActivityContext.get() != null
                && (mActivityContext.get() instanceof Activity)) {
            return (true);
        }
        return false;
    }

}
