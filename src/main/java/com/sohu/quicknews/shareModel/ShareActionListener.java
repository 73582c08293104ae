/*
 * Base share callback for ShareSDK that records which platform called back. Success and error are
 * moved onto the main thread through a main-looper Handler, while cancel runs directly on the
 * calling thread. Success is delayed 200 ms and followed by a success toast, and errors are turned
 * into a user-facing message string. Subclasses supply onSuccess, onError(String) and onCancel,
 * and may call reportShare for the bean given to the constructor.
 */
package com.sohu.quicknews.shareModel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qzone.QQClientNotExistException;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.sohu.commonLib.utils.StringUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.TaskInfoBean;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.shareModel.bean.ShareInfoBean;
import com.sohu.quicknews.shareModel.bean.ShareReportBean;
import com.sohu.quicknews.shareModel.utils.ShareUtils;
import com.sohu.uilib.widget.toast.UICustomToast;

import java.util.HashMap;

/**
 * 分享回调
 */
public abstract class ShareActionListener implements PlatformActionListener {

    /**
     * Set only by the ShareInfoBean constructor. The deprecated constructors leave it null, so
     * reportShare then does nothing.
     */
    private ShareInfoBean mShareInfoBean;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Updated before each callback is delivered, so subclass hooks can read which platform
     * answered.
     */
    public Platform currentPlatform;


    /**
     * 分享回调
     */
    public ShareActionListener(ShareInfoBean shareInfoBean) {
        mShareInfoBean = shareInfoBean;
    }

    /**
     * 上报分享
     */
    public void reportShare() {
        if (mShareInfoBean != null) {
            ShareUtils.reportShare(mShareInfoBean.getNewsId());
        }
    }

    /**
     * 分享回调
     */
    @Deprecated
    public ShareActionListener(Context context, ShareReportBean shareReportBean) {
    }

    /**
     * 分享回调
     */
    @Deprecated
    public ShareActionListener(Context context, TaskInfoBean taskInfoBean, ShareReportBean shareReportBean) {
    }

    /**
     * 分享回调
     */
    @Deprecated
    public ShareActionListener(Context context) {

    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        currentPlatform = platform;
        // postDelayed with 200 puts onSuccess and the toast on the main thread 200 ms later, with
        // onSuccess running first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onSuccess();
                //分享成功的徽章延迟显示
                UICustomToast.showToastWithDrawable(MApplication.mContext, R.string.share_success, ContextCompat.getDrawable(MApplication.mContext, R.drawable.ic_success_light_32), 3000).show();
            }
        }, 200);

    }

    @Override
    public void onError(Platform platform, final int action, final Throwable throwable) {
        currentPlatform = platform;

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A missing WeChat or QQ client gives the not_have_applications message, and every
                // other throwable gives share_failed.
                if ((throwable instanceof WechatClientNotExistException) || (throwable instanceof QQClientNotExistException)) {
                    onError(StringUtil.getString(R.string.not_have_applications));
                } else {
                    onError(StringUtil.getString(R.string.share_failed));
                }
            }
        });
    }

    /**
     * 成功回调
     */
    public abstract void onSuccess();

    /**
     * 错误回调
     *
     * @param msg 错误提示内容
     */
    public abstract void onError(String msg);

    @Override
    public void onCancel(Platform platform, int action) {
        currentPlatform = platform;
        // Unlike success and error, cancel is not posted to the handler, so it runs on the calling
        // thread.
        onCancel();
    }

    /**
     * 取消回调
     */
    public abstract void onCancel();
}
