package com.sohu.quicknews.taskCenterModel.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.commonLib.bean.request.SubmitContactsRequest;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.taskCenterModel.api.TaskApiProvider;
import com.sohu.quicknews.taskCenterModel.bean.SendMsgRequestBean;
import com.sohu.quicknews.userModel.net.UserModelNetManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录邀请: 读取本机通讯录并上传, 或请服务端给某个号码发邀请短信
 */
public class ContactUtils {
    private static final String TAG = "ContactUtils";
    private static volatile ContactUtils instance;

    public interface submitContactsListener {
        void onSuccess();

        void onFail();
    }

    public static ContactUtils getInstance() {
        if (instance == null) {
            synchronized (ContactUtils.class) {
                if (instance == null) {
                    instance = new ContactUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 读取通讯录(需已获得 READ_CONTACTS 权限)并上传; 读不到联系人或上传失败都回调 onFail
     */
    public void getAddress(final Context context, final submitContactsListener listener) {
        Observable.fromCallable(() -> readContacts(context))
                .flatMap(contacts -> {
                    if (contacts.isEmpty()) {
                        throw new IllegalStateException("no contacts");
                    }
                    return UserModelNetManager.getSafeUserModeNetApi().submitContacts(new SubmitContactsRequest(contacts));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.sohu.commonLib.bean.base.BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(com.sohu.commonLib.bean.base.BaseResponse<String> response) {
                        if (listener == null) return;
                        if (response != null && response.getCode() == 0) {
                            listener.onSuccess();
                        } else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.printException(e);
                        if (listener != null) {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 请服务端向 phone 发送内容为 content 的短信, 结果在主线程回调, errorCode 为 0 表示已发送
     */
    public Observable<BaseResponse<String>> sendMsg(String phone, String content) {
        SendMsgRequestBean bean = new SendMsgRequestBean();
        bean.mobiles = phone;
        bean.msg = content;
        return TaskApiProvider.getPrimaryApi().sendSms(bean)
                .map(response -> {
                    BaseResponse<String> result = new BaseResponse<>();
                    result.errorCode = response.errorCode;
                    result.message = response.message;
                    return result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private List<SubmitContactsRequest.Contact> readContacts(Context context) {
        List<SubmitContactsRequest.Contact> contacts = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                String number = cursor.getString(1);
                if (!TextUtils.isEmpty(number)) {
                    contacts.add(new SubmitContactsRequest.Contact(cursor.getString(0), number.replace(" ", "")));
                }
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }
}
