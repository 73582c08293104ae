/*
 * Handles the native toast route: it reads the URL query, and the type parameter picks between a
 * plain text toast (1) and a reward popup showing a coin count (2).
 */
package com.sohu.quicknews.nativehandler;

import android.content.Context;

import java.util.Map;
import java.util.Objects;

import com.sohu.infonews.baselibrary.router.UrlRouter;
import com.sohu.quicknews.commonLib.utils.RewardDialogs;
import com.sohu.uilib.widget.toast.ToastUtils;

/**
 * //各种提示弹窗
 *
 * //提示弹窗类型 1: Toast提示弹窗，2: 奖励弹窗
 * type: int
 * <p>
 * //1: toast提示弹窗 - 文案
 * text:String
 * number:int //2:打开奖励弹窗 - 金币数
 */
public class NativeToastHandler extends UrlRouter.UrlHandler {
    private static final String TOAST_PATH = String.format("%s/native/toast", "infonews://portal.example");

    @Override
    public String getUrlPattern() {
        return TOAST_PATH;
    }

    @Override
    public boolean handle(Context context, String s, String... strings) {
        Map<String, String> params = parseQuery(s);

        // A missing type throws NullPointerException and a non-numeric one throws
        // NumberFormatException; neither is caught here.
        int type = Integer.parseInt(Objects.requireNonNull(params.get("type")));
        switch (type){
            case 1:
                ToastUtils.makeToast(context,params.get("text"),1.0F).display();
                break;

            case 2:
                RewardDialogs.showRewardToast(1, Integer.parseInt(Objects.requireNonNull(params.get("number"))));
                break;
        }
        // Any other type value shows nothing yet still reports the URL as handled.
        return true;
    }
}
