/*
 * Checks the server for a newer app package and shows the matching dialog. checkUpdate fetches the
 * version config, waits the given delay on an IO thread, then picks a dialog type on the main
 * thread and calls showDialog. showDialog replaces any open dialog and needs an Activity
 * registered through registerActivityContent. It reads the last response kept in responseBody for
 * titles, text and the download link. Cancelling a dialog disposes pending checks; cancelling a
 * force-update dialog finishes all activities and exits the process.
 */
package com.sohu.quicknews.versionModule;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetworkUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.utils.ActivityStack;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;

public class VersionUpdateUtil {

    /**
     * Codes accepted by showDialog; any other value falls to the default branch, which still
     * builds and shows a dialog with nothing set on the builder.
     */
    public static final int DIALOG_TYPE_CHECKING = 1;//请求中
    public static final int DIALOG_TYPE_ERR = 2;//请求更新失败
    public static final int DIALOG_TYPE_NORMAL_UPDATE = 3;//有可用更新
    public static final int DIALOG_TYPE_FORCE_UPDATE = 4;//强制更新
    public static final int DIALOG_TYPE_ALREADY_NEWEST = 6;//当前已是最新版本

    /**
     * Held weakly so the singleton does not keep a finished Activity alive; CheckActivityContext
     * verifies it still holds an Activity before any dialog is built.
     */
    private WeakReference<Context> mActivityContext = null;

    /**
     * The one dialog on screen; it is dismissed and replaced on each showDialog call, and nulled
     * when cancelled.
     */
    private UINormalDialog mUIDlg;

    private RequestVersionBean postBody = new RequestVersionBean();
    /**
     * Last response from checkUpdate; showDialog and downLoadApk both read it, so they reflect the
     * most recent check.
     */
    private BaseResponse<ResponseVersionBean> responseBody;
    /**
     * Collects the subscriptions of checkUpdate calls; it is created lazily in onSubscribe, and
     * disposed and set to null when a dialog is cancelled.
     */
    private CompositeDisposable disposable;


    /**
     * Server config type values: only FORCE is compared, so "1", any other string or null all lead
     * to a normal update.
     */
    private enum Type {
        NORMAL("1"),
        FORCE("2");

        private String value;


        Type(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }


    private static VersionUpdateUtil instance = null;

    private VersionUpdateUtil() {

    }

    /**
     * Created on the first call; dialog button listeners reach it through the instance field.
     */
    public static VersionUpdateUtil getInstance() {
        if (instance == null) {
            instance = new VersionUpdateUtil();
        }
        return instance;
    }

    /**
     * isAutoCheck true hides the already-newest dialog; delay is the milliseconds waited after the
     * response arrives and before any dialog is shown.
     */
    public void checkUpdate(final boolean isAutoCheck, final long delay) {//自动检测不显示最新版本

        // getLatestVersion delivers on the main thread, so the first observeOn moves the map step
        // to IO, where Thread.sleep cannot block the UI; the second observeOn returns to the main
        // thread for the dialogs.
        VersionNetManager.getLatestVersion()
                .observeOn(Schedulers.io())
                .map(new Function<BaseResponse<ResponseVersionBean>, BaseResponse<ResponseVersionBean>>() {
                    @Override
                    public BaseResponse<ResponseVersionBean> apply(BaseResponse<ResponseVersionBean> response) throws Exception {
                        if (delay > 0) {
                            try {
                                Thread.sleep(delay);
                            } catch (InterruptedException e) {
                                // An interrupted wait is only printed; the response is still
                                // passed on.
                                e.printStackTrace();
                            }
                        }
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseResponse<ResponseVersionBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each new subscription is added so that cancelling a dialog can dispose
                        // every check still pending.
                        if (disposable == null) {
                            disposable = new CompositeDisposable();
                        }
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ResponseVersionBean> response) {
                        responseBody = response;

                        if (responseBody == null) {
                            return;
                        }
                        // Code 0 is success; for example, data with isNewest false and type "2"
                        // shows the force dialog, while type "1" shows the normal one. Any
                        // non-zero code shows the error dialog.
                        if (responseBody.getCode() == 0) { //请求成功

                            if (responseBody.getData() != null && !responseBody.getData().getConfig().isNewest()) {//有新版本
                                if (Type.FORCE.getValue().equals(responseBody.getData().getConfig().getType())) {//强制更新
                                    showDialog(DIALOG_TYPE_FORCE_UPDATE);
                                } else {//普通更新

                                    showDialog(DIALOG_TYPE_NORMAL_UPDATE);
                                }
                            } else {
                                // Also reached on code 0 when data is null.
                                if (!isAutoCheck) {
                                    showDialog(DIALOG_TYPE_ALREADY_NEWEST);
                                }
                            }
                        } else { //请求失败，数据异常
                            showDialog(DIALOG_TYPE_ERR);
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

    public void checkUpdate() {
        // Manual check: shows the already-newest dialog when up to date and waits 1000 ms before
        // showing anything.
        checkUpdate(false, 1000);
    }

    /**
     * Depends on responseBody from a successful check; if it or its config is missing, the
     * exception is caught and logged and nothing opens.
     */
    protected void downLoadApk() {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(responseBody.getData().getConfig().getPackageUrl());
            intent.setData(uri);
            // NEW_TASK is required because the activity is started from the application context,
            // not from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MApplication.appContext.startActivity(intent);
        } catch (Exception e) {
            LogUtil.error(e);
        }
    }

    public void showDialog(final int type) {
        try {
            // Dismissing first ensures at most one version dialog is visible.
            if (mUIDlg != null) {
                mUIDlg.dismiss();
                mUIDlg = null;
            }
            // Without a live registered Activity the call returns silently and nothing is shown.
            if (!CheckActivityContext()) {
                LogUtil.debug("abc---", "showDialog without Activity Context!!!");
                return;
            }

            String networkString = "";
            // When offline, a network hint is appended to the update dialogs' text, e.g. subtitle
            // + hint.
            if (!NetworkUtils.isNetworkConnected(MApplication.appContext)) {
                networkString = MApplication.appContext.getResources().getString(R.string.version_update_network);
            }

            UINormalDialog.Builder builder = new UINormalDialog.Builder(mActivityContext.get());
            switch (type) {
                case DIALOG_TYPE_CHECKING://检测中
                    builder.setContentResId(R.string.version_update_checking)
                            .setSingleBtnResId(R.string.cancel, true, new BaseUIDialog.OnBtnClickListener() {
                                @Override
                                public void onBtnClick(BaseUIDialog dialog) {
                                    mUIDlg.cancel();
                                }
                            });
                    break;
                case DIALOG_TYPE_ALREADY_NEWEST://当前已是最新版本
                    builder.setContentResId(R.string.version_update_newest)
                            .setSingleBtnResId(R.string.confirm, true, new BaseUIDialog.OnBtnClickListener() {
                                @Override
                                public void onBtnClick(BaseUIDialog dialog) {
                                    mUIDlg.cancel();
                                }
                            });
                    break;
                case DIALOG_TYPE_ERR://更新失败
                    // The server's message is used only for a non-zero code with a non-empty
                    // message; otherwise the generic error string is shown.
                    if (responseBody != null && responseBody.getCode() != 0 && responseBody.getMessage().length() > 0) {
                        builder.setContent(responseBody.getMessage());
                    } else {
                        builder.setContentResId(R.string.version_update_error);
                    }
                    builder.setSingleBtnResId(R.string.confirm, true, new BaseUIDialog.OnBtnClickListener() {
                        @Override
                        public void onBtnClick(BaseUIDialog dialog) {
                           mUIDlg.cancel();
                        }
                    });
                    break;
                case DIALOG_TYPE_NORMAL_UPDATE://有可用更新
                    // Server title and subtitle are used when data is present; otherwise local
                    // fallback strings are used.
                    if (responseBody != null && responseBody.getCode() == 0 && responseBody.getData() != null) {


                        builder.setTitle2(responseBody.getData().getConfig().getTitle());
                        builder.setContentWithGravity(responseBody.getData().getConfig().getSubtitle() + networkString, Gravity.LEFT);

                    } else {
                        builder.setTitleResId(R.string.version_update_title);
                        builder.setContent(MApplication.appContext.getResources().getString(R.string.version_update_normal) + networkString);
                    }
                    // Only the normal-update dialog sets close button type 0; the force dialog
                    // leaves the builder's default.
                    builder.setImageResource(R.drawable.img_newrelease)
                            .setCloseButtonType(0)
                            .setSingleBtnResId(R.string.version_update_btn_update, true, new BaseUIDialog.OnBtnClickListener() {
                                @Override
                                public void onBtnClick(BaseUIDialog dialog) {
                                    // Opens the download link, then cancels, which runs the cancel
                                    // listener below.
                                    instance.downLoadApk();
                                    mUIDlg.cancel();
                                }
                            });
                    break;
                case DIALOG_TYPE_FORCE_UPDATE://强制更新
                    if (responseBody != null && responseBody.getCode() == 0 && responseBody.getData() != null) {

                        builder.setTitle2( responseBody.getData().getConfig().getTitle());
                        builder.setContentWithGravity(responseBody.getData().getConfig().getSubtitle() + networkString, Gravity.LEFT);
                    } else {
                        builder.setTitleResId(R.string.version_update_title);
                        builder.setContent(MApplication.appContext.getResources().getString(R.string.version_update_force) + networkString);
                    }
                    builder.setImageResource(R.drawable.img_newrelease)
                            .setSingleBtnResId(R.string.version_update_btn_update, true, new BaseUIDialog.OnBtnClickListener() {
                                @Override
                                public void onBtnClick(BaseUIDialog dialog) {
                                    // Cancelling after the download link opens triggers the
                                    // listener, which finishes every activity and exits the
                                    // process.
                                    instance.downLoadApk();
                                    mUIDlg.cancel();
                                }
                            });
                    break;
                default:
                    break;
            }

            mUIDlg = builder.build();
            // Runs for button-triggered cancels and for outside-touch cancels alike; it clears
            // disposable so the next onSubscribe builds a fresh one.
            mUIDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                    disposable = null;
                    mUIDlg = null;
                    // type is the value captured from this showDialog call.
                    if (type == DIALOG_TYPE_FORCE_UPDATE) {
                        ActivityStack.getInstance().finishAll();
                        System.exit(0);
                    }
                }
            });

            // Outside taps cannot dismiss a force update; the other types allow it.
            if (type == DIALOG_TYPE_FORCE_UPDATE) {
                mUIDlg.setCanceledOnTouchOutside(false);
            } else {
                mUIDlg.setCanceledOnTouchOutside(true);
            }

            mUIDlg.show();

        } catch (Exception e) {
            LogUtil.error(e);
        }
    }

    /**
     * Asks the system to open a local file as an APK via its MIME type; failures are logged.
     */
    protected void installApk(File f) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.fromFile(f);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MApplication.appContext.startActivity(intent);
        } catch (Exception e) {
            LogUtil.error(e);
        }
    }

    /**
     * Must be given an Activity before showDialog can display anything; each call replaces the
     * previous reference.
     */
    public void registerActivityContent(Context mActivity) {
        mActivityContext = new WeakReference<>(mActivity);
    }

    /**
     * True only when a registered, not yet collected Activity is held.
     */
    private boolean CheckActivityContext() {
        if (mActivityContext == null
                || mActivityContext.get() == null
                || !(mActivityContext.get() instanceof Activity)) {
            return false;
        } else {
            return true;
        }
    }
}
