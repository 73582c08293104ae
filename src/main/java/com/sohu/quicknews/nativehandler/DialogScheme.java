/*
 * Shows one of several dialogs, chosen by the type query parameter of a PATH URL, and passes along
 * texts and button settings from the same query. Types 1 to 3 show task dialogs, type 4 an invite
 * barcode dialog, and type 5 starts sign-in. getInviteDialogUrl builds the type 4 URL so other
 * code can open that dialog through the router.
 */
package com.sohu.quicknews.nativehandler;

import android.app.Activity;
import android.content.Context;

import com.sohu.infonews.baselibrary.router.UrlRouter;
import com.sohu.quicknews.commonLib.widget.InviteBarcodeDialog;
import com.sohu.quicknews.newTaskModel.pushTask.PushTaskDialog;
import com.sohu.quicknews.newTaskModel.sign.SignInHelper;
import com.sohu.quicknews.newTaskModel.timeLimitTask.NewTimeLimitDialog;
import com.sohu.quicknews.newTaskModel.timeLimitTask.NewTimeLimitTaskWaitDialog;
import com.sohu.quicknews.scheme.SchemeRegistry;

import java.util.Locale;
import java.util.Map;

/**
 * 显示dialog scheme
 */
public class DialogScheme extends UrlRouter.UrlHandler {

    /**
     * 今日推送 dialog
     */
    private static final int TYPE_PUSH_TASK = 1;
    /**
     * 限时倒计时 倒计时中dialog
     */
    private static final int TYPE_TIME_LIMIT_WAIT = 2;
    /**
     * 限时倒计时 时段开始dialog
     */
    private static final int TYPE_TIME_LIMIT = 3;
    /**
     * 邀请二维码dialog
     */
    private static final int TYPE_INVITE_BARCODE = 4;

    /**
     * 活动
     * TYPE_ACTIVITY
     */
    private static final int TYPE_ACTIVITY = 5;

    /**
     * SCHEME followed by /native/dialog. buildUrl appends the type query to it.
     */
    private static final String PATH = String.format("%s/native/dialog", SchemeRegistry.SCHEME);

    public static String getInviteDialogUrl() {
        return buildUrl(TYPE_INVITE_BARCODE);
    }

    private static String buildUrl(int type) {
        // For type 4 this yields PATH followed by ?type=4. The fixed locale fixes which digits %d
        // writes.
        return String.format(Locale.SIMPLIFIED_CHINESE, "%s?type=%d", PATH, type);
    }

    @Override
    public String getUrlPattern() {
        return PATH;
    }

    @Override
    public boolean handle(Context context, String url, String... args) {
        Map<String, String> params = parseQuery(url);
        String type = params.get("type");
        String title = params.get("title");
        String subTitle = params.get("subTitle");
        String timeText = params.get("timeText");
        String rule = params.get("rule");
        String btText = params.get("btText");
        String btAction = params.get("btAction");

        String taskId = params.get("taskId");
        String subTaskId = params.get("subTaskId");

        String signed = params.get("signed");

        // The type is compared as the raw query string, so a value such as 01, or a missing type,
        // matches no branch.
        if ("1".equals(type)) {
            PushTaskDialog.show(context, title, subTitle, rule, btText, btAction);
        } else if ("2".equals(type)) {
            NewTimeLimitTaskWaitDialog.show(context, title, subTitle, timeText, rule, btText, btAction);
        } else if ("3".equals(type)) {
            // If taskId or subTaskId is absent or not an integer, Integer.valueOf throws, the
            // catch swallows it, and no dialog appears.
            try {
                int taskIdInt = Integer.valueOf(taskId);
                int subTaskIdInt = Integer.valueOf(subTaskId);
                NewTimeLimitDialog.show(context, taskIdInt, subTaskIdInt, title, subTitle);
            } catch (Exception e) {
            }
        } else if ("4".equals(type)) {
            new InviteBarcodeDialog(context).show();
        } else if ("5".equals(type) && (context instanceof Activity)) {
            SignInHelper.signIn((Activity) context, true, true);
        }
        // Returns true even when no branch ran.
        return true;
    }
}
