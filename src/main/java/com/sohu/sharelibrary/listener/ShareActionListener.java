/*
 * Base share callback that turns SDK results into user feedback and subclass hooks. On success,
 * onShareSucceeded and a success toast are posted to the main thread after a 200 ms delay. On
 * error, showToast is posted to the main thread. On cancel, onShareCancelled runs synchronously.
 * Every outcome then calls onPlatformFinished with the platform's enum name. reportShare sends a
 * share report only when the listener was built with a ShareInfoBean.
 */
package com.sohu.sharelibrary.listener;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.sohu.commonLib.BaseApplication;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.sharelibrary.R;
import com.sohu.sharelibrary.bean.ShareInfoBean;
import com.sohu.sharelibrary.utils.ShareUtils;
import com.sohu.uilib.widget.toast.UICustomToast;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class ShareActionListener implements UMShareListener {
    private static final String TAG = ShareActionListener.class.getSimpleName();
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread the SDK calls
     * back on.
     */
    private Handler handler=new Handler(Looper.getMainLooper());
    private ShareInfoBean shareInfo;

    public ShareActionListener() {
    }

    public ShareActionListener(ShareInfoBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public abstract void showToast(String text);

    /**
     * Does nothing when the listener was built with the no-arg constructor. Otherwise it reports
     * the bean's news id with the given entry and type.
     */
    public void reportShare(String entry,String newType){
        if (this.shareInfo!=null){
            ShareUtils.reportShare(shareInfo.getNewsId(),entry,newType);
        }
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onShareSucceeded();
                Context context = BaseApplication.mContext;
                UICustomToast.make(context, R.string.share_success, ContextCompat.getDrawable(context, R.drawable.ic_success_light_32),
                        3000.0F).show();
            }
        }, 200);
        // Runs immediately, before the delayed success runnable fires, so subclasses see
        // onPlatformFinished before onShareSucceeded.
        onPlatformFinished(platform.name());
    }

    @Override
    public void onError(SHARE_MEDIA platform, final Throwable t) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.debug(TAG, String.valueOf(t.getMessage()));
                if (t.getMessage() != null && t.getMessage().contains("2008")){
                    showToast(StringUtil.getString(R.string.not_have_applications));
                }else {
                    showToast(StringUtil.getString(R.string.share_failed));
                }
            }
        });
        onPlatformFinished(platform.name());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        onShareCancelled();
        onPlatformFinished(platform.name());
    }

    public void onPlatformFinished(String name){}

    public abstract void onShareCancelled();

    public abstract void onShareSucceeded();

}
