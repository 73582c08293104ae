package com.sohu.quicknews.taskCenterModel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.commonLib.activity.CardDialogActivity;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.taskCenterModel.api.TaskApiProvider;
import com.sohu.quicknews.taskCenterModel.bean.CardDataBean;
import com.sohu.quicknews.userModel.bean.CardRequestBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 打开卡片: 按 cardId 拉取卡片内容, 再由 CardDialogActivity 以底部弹窗展示
 */
public class CardUtils {
    private static final String TAG = "CardUtils";

    public static void showCard(final Context context, int cardId) {
        if (context == null) {
            return;
        }
        TaskApiProvider.getPrimaryApi().fetchCardDetail(new CardRequestBean(cardId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<CardDataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<CardDataBean> response) {
                        // 卡片内容为空或服务端报错时不弹出
                        if (response == null || response.errorCode != 0 || response.data == null) {
                            LogUtil.d(TAG, "card " + cardId + " not shown");
                            return;
                        }
                        if (context instanceof Activity && ((Activity) context).isFinishing()) {
                            return;
                        }
                        Intent intent = new Intent(context, CardDialogActivity.class);
                        intent.putExtra("card_data", response.data);
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.printException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
