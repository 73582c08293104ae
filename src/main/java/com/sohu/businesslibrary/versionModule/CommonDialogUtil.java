/*
 * Shows one dialog at a time for operational popups and app version checks, through a lazily
 * created single instance. autoUpdate and manualUpdate request data over the network and copy the
 * response into shared fields. They then call showDialog with a type constant, and showDialog
 * builds the dialog from those fields. A dialog appears only after registerActivityContent has
 * supplied a live Activity. Subscriptions from both requests are collected in one
 * CompositeDisposable that is disposed when a dialog is cancelled.
 */
package com.sohu.businesslibrary.versionModule;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.versionModule.bean.CommonDialogBean;
import com.sohu.businesslibrary.versionModule.bean.CommonDialogRequest;
import com.sohu.businesslibrary.versionModule.bean.LatestVersionBean;
import com.sohu.businesslibrary.versionModule.net.CommonDialogNetManager;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class CommonDialogUtil {
    private LatestVersionBean latestVersionBean;
    private String mErrorMessage;
    private UINormalDialog mUIDlg;
    /**
     * Held weakly so that the long-lived instance does not keep a finished Activity in memory.
     */
    private WeakReference<Context> mActivityContext = null;
    private String mTitle, mSubTitle, mContent, mBtText, mBtAction, mTimesType;
    private boolean mIsCanClose;
    private int mTaskId;

    private BaseResponse<CommonDialogBean> responseBody;

    // 测试使用
    public static final int DIALOG_MAIN_TYPE_TEST = 1;
    // 版本升级
    public static final int DIALOG_MAIN_TYPE_UPDATE = 2;
    // 其他运营弹窗
    public static final int DIALOG_MAIN_TYPE_COMMON = 3;

    /**
     * Types 4 to 7 select the version-check dialogs built in showDialog, separate from the popup
     * types above.
     */
    public static final int DIALOG_TYPE_CHECKING = 4;
    public static final int DIALOG_TYPE_ERR = 5;
    public static final int DIALOG_TYPE_ALREADY_NEWEST = 6;
    public static final int DIALOG_TYPE_HAVE_NEWEST_VERSION = 7;
    /**
     * Created on demand by each onSubscribe and reset to null on cancel. A disposed
     * CompositeDisposable would immediately dispose anything added later.
     */
    private CompositeDisposable disposable;

    private static CommonDialogUtil instance;

    private CommonDialogUtil() {

    }

    public static CommonDialogUtil getInstance() {
        // Created on the first call and then reused, so the fields and dialog persist across
        // callers.
        if (instance == null) {
            instance = new CommonDialogUtil();
        }
        return instance;
    }

    public void autoUpdate(final long delay, int typeId) {
        CommonDialogRequest request = new CommonDialogRequest();
        request.setPopupType(typeId);
        // The optional sleep runs in map on an io thread, so a delay never blocks the UI. The
        // result is then delivered on the main thread, where dialogs may be shown.
        CommonDialogNetManager.getLatestVersionX(request)
                .observeOn(Schedulers.io())
                .map(new Function<BaseResponse<CommonDialogBean>, BaseResponse<CommonDialogBean>>() {
                    @Override
                    public BaseResponse<CommonDialogBean> apply(BaseResponse<CommonDialogBean> commonDialogBeanBaseResponse) {
                        // delay is in milliseconds; zero or a negative value skips the wait.
                        if (delay > 0) {
                            try {
                                Thread.sleep(delay);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        return commonDialogBeanBaseResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseResponse<CommonDialogBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposable == null) {
                            disposable = new CompositeDisposable();
                        }
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<CommonDialogBean> commonDialogBeanBaseResponse) {
                        responseBody = commonDialogBeanBaseResponse;

                        if (responseBody == null) return;
                        // Only a response with code 0 and a data body updates the fields; anything
                        // else is ignored without a dialog.
                        if (responseBody.getCode() == 0 && responseBody.getData() != null) {
                            mTitle = responseBody.getData().getTitle();
                            mSubTitle = responseBody.getData().getSubtitle();
                            mContent = responseBody.getData().getContent();
                            mBtText = (responseBody.getData().getButtonWords());
                            mBtAction = (responseBody.getData().getPopupAction());
                            mIsCanClose = (responseBody.getData().isCanClosed());
                            mTaskId = responseBody.getData().getTaskId();
                            mTimesType = responseBody.getData().getTimesType();
                            // 提示一次的逻辑
                            if ("once".equals(mTimesType)) {
                                // A "once" popup is shown only when its task id differs from the
                                // last stored id. The default -1 means none was stored: with 12
                                // stored, task 12 is skipped and task 13 is shown and stored. Any
                                // other times type shows the popup on every response that has a
                                // non-empty action.
                                SPUtil sputil = SPUtil.INSTANCE;
                                if (sputil.getInt("once_popup_dialog", -1) != mTaskId) {
                                    CommonDialogUtil.this.showDialog(DIALOG_MAIN_TYPE_COMMON);
                                    // The id is written after showDialog returns, whether or not a
                                    // dialog was actually displayed.
                                    sputil.putInt("once_popup_dialog", mTaskId);
                                }
                            } else if (!TextUtils.isEmpty(responseBody.getData().getPopupAction())) {
                                // 每次都提示的逻辑
                                CommonDialogUtil.this.showDialog(DIALOG_MAIN_TYPE_COMMON);
                            }
                        }
                    }

                    // Request failures are dropped here, so a failed automatic check stays silent.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * User-initiated check: every outcome ends in a dialog, either up to date, new version or
     * error.
     */
    public void manualUpdate(int timeout) {
        CommonDialogNetManager.getLatestVersion(timeout).subscribe(new BaseResponseSubscriberX<LatestVersionBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (disposable == null) {
                    disposable = new CompositeDisposable();
                }
                disposable.add(d);
            }

            @Override
            public void onSuccess(LatestVersionBean versionBean) {
                // Stored before showDialog because the new-version dialog reads the version and
                // action from this field.
                latestVersionBean = versionBean;
                if (versionBean.isLatest()) {
                    showDialog(DIALOG_TYPE_ALREADY_NEWEST);
                } else {
                    showDialog(DIALOG_TYPE_HAVE_NEWEST_VERSION);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg, Throwable e) {
                // An empty message falls back to the generic error string in showDialog.
                mErrorMessage = errorMsg;
                showDialog(DIALOG_TYPE_ERR);
            }
        });
    }

    public void registerActivityContent(Context context) {
        mActivityContext = new WeakReference<>(context);
    }

    private boolean CheckActivityContext() {
        // A Dialog needs an Activity window, so an application context or a collected reference is
        // refused.
        return mActivityContext != null && mActivityContext.get() != null
                && (mActivityContext.get() instanceof Activity);
    }

    public void releaseUINormalDialog() {
        if (mUIDlg != null) {
            // dismiss, unlike cancel, does not run the cancel listener, so pending subscriptions
            // are not disposed here.
            mUIDlg.dismiss();
            mUIDlg = null;
        }
    }

    public void showDialog(final int dialogMainType) {
        try {
            // Any dialog still open is dismissed first, so at most one is on screen.
            if (mUIDlg != null) {
                mUIDlg.dismiss();
                mUIDlg = null;
            }
            // Without a live Activity, the call only logs and returns.
            if (!CheckActivityContext()) {
                LogUtil.logInfoWithTag("cjf---", "showDialog without Activity Context!!!");
                return;
            }

            UINormalDialog.Builder blder = new UINormalDialog.Builder(mActivityContext.get());
            switch (dialogMainType) {
                case DIALOG_MAIN_TYPE_COMMON:
                    // The popup content comes entirely from the shared fields, which autoUpdate or
                    // the String overload fill before calling here.
                    blder.setTitle2(mTitle);
                    blder.setSubtitle(mSubTitle);
                    blder.setContent(mContent);
                    blder.setContentScrollable(true);
                    blder.setImageResource(R.drawable.img_newrelease)
                            .setSingleBtn(mBtText, true, new BaseUIDialog.OnBtnClickListener() {
                                @Override
                                public void onBtnClick(BaseUIDialog dialog) {
                                    // The button runs the configured action if there is one, and
                                    // closes the dialog only when closing is allowed. A
                                    // non-closable popup stays up after navigating.
                                    if (!TextUtils.isEmpty(mBtAction)) {
                                        Actions.build(mBtAction)
                                                .withContext(mActivityContext.get())
                                                .navigationWithoutResult();
                                    }
                                    if (mIsCanClose) {
                                        mUIDlg.cancel();
                                    }
                                }
                            });
                    if (mIsCanClose) {
                        blder.setCloseButtonType(0);
                    }
                    break;
                case DIALOG_MAIN_TYPE_UPDATE:
                    break;
                case DIALOG_TYPE_CHECKING://checking
                    // The version dialogs set the shared closable flag to true. A later popup
                    // shown straight through showDialog(int) keeps that value unless the fields
                    // are reloaded.
                    mIsCanClose = true;
                    blder.setContentResId(R.string.version_update_checking)
                            .setSingleBtnResId(R.string.cancel, true, new BaseUIDialog.OnBtnClickListener() {
                                @Override
                                public void onBtnClick(BaseUIDialog dialog) {
                                    mUIDlg.cancel();
                                }
                            });
                    break;
                case DIALOG_TYPE_ALREADY_NEWEST:
                    mIsCanClose = true;
                    blder.setContentResId(R.string.version_update_newest)
                            .setSingleBtnResId(R.string.confirm, true, new BaseUIDialog.OnBtnClickListener() {
                                @Override
                                public void onBtnClick(BaseUIDialog dialog) {
                                    mUIDlg.cancel();
                                }
                            });
                    break;
                case DIALOG_TYPE_HAVE_NEWEST_VERSION:
                    mIsCanClose = true;
                    // Fills the format string with the latest version name; the button then
                    // navigates to the version's action and closes the dialog.
                    blder.setTitleResource(R.string.version_update_have_newest_version)
                            .setContent(String.format(mActivityContext.get().getResources().getString(R.string.version_update_newest_version_desc),
                                    latestVersionBean.getLatestVersion()))
                            .setSingleBtnResId(R.string.version_update_go_update, true, new BaseUIDialog.OnBtnClickListener() {
                                @Override
                                public void onBtnClick(BaseUIDialog dialog) {
                                    Actions.build(latestVersionBean.getAction())
                                            .withContext(mActivityContext.get())
                                            .navigationWithoutResult();
                                    mUIDlg.cancel();
                                }
                            });
                    break;
                case DIALOG_TYPE_ERR:
                    mIsCanClose = true;
                    if (TextUtils.isEmpty(mErrorMessage)) {
                        blder.setContentResId(R.string.version_update_error);
                    } else {
                        blder.setContent(mErrorMessage);
                    }
                    blder.setSingleBtnResId(R.string.confirm, true, new BaseUIDialog.OnBtnClickListener() {
                        @Override
                        public void onBtnClick(BaseUIDialog dialog) {
                            mUIDlg.cancel();
                        }
                    });
                    break;
            }
            mUIDlg = blder.build();
            mUIDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    // Cancelling stops any request still in flight. Clearing both references lets
                    // the next request and dialog start fresh.
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                    disposable = null;
                    mUIDlg = null;
                }
            });
            // Outside touches close the dialog only when closing is allowed.
            if (mIsCanClose) {
                mUIDlg.setCanceledOnTouchOutside(true);
            } else {
                mUIDlg.setCanceledOnTouchOutside(false);
            }
            mUIDlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consuming the back key blocks cancelling by back for a non-closable dialog;
                    // otherwise the default handling closes it.
                    if (keyCode == KeyEvent.KEYCODE_BACK && mIsCanClose == false) {
                        return true;
                    }
                    return false;
                }
            });

            mUIDlg.show();
        } catch (Exception e) {
            // Any failure while building or showing is logged instead of crashing the caller.
            LogUtil.logThrowable(e);
        }
    }

    /**
     * Fills the popup fields directly and shows the popup without a network request.
     */
    public void showDialog(String title, String subTitle, String content, String btText, boolean isCanClose, String btAction) {
        mTitle = title;
        mSubTitle = subTitle;
        mContent = content;
        mBtText = btText;
        mBtAction = btAction;
        mIsCanClose = isCanClose;
        showDialog(DIALOG_MAIN_TYPE_COMMON);
    }
}
