/*
 * Turns a dialog action into one of six dialogs, chosen by the type query parameter. The other
 * decoded query values are passed on as titles, text, button label and button action. A static
 * helper builds the face-to-face invite action for callers. An unknown or missing type shows
 * nothing, but route still returns true.
 */
package com.sohu.quicknews.routeModel.routes;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.commonLib.widget.InviteBarcodeDialog;
import com.sohu.quicknews.newTaskModel.pushTask.PushTaskDialog;
import com.sohu.quicknews.newTaskModel.signTask.NewSignTaskDialogManager;
import com.sohu.quicknews.newTaskModel.timeLimitTask.NewTimeLimitDialog;
import com.sohu.quicknews.newTaskModel.timeLimitTask.NewTimeLimitTaskWaitDialog;
import com.sohu.quicknews.routeModel.RouterInit;
import com.sohu.quicknews.versionModule.CommonDialogUtil;

import java.util.Locale;
import java.util.Map;

public class CommonDialogRoute extends ActionRouter.AbsRoute {
    private static final String PATH = String.format("%s/native/dialog", RouterInit.INFO_NEWS_ROUTE_BASE);
    private static final int DIALOG_PUSH = 1;//push任务弹窗
    private static final int DIALOG_LIMIT_WAIT = 2;//限时任务等待中弹窗
    private static final int DIALOG_LIMIT_OPEN = 3;//限时任务开启弹窗
    private static final int DIALOG_FACE_TO_FACE = 4;//当面邀请弹窗
    private static final int DIALOG_EVERY_DAY_SIGN = 5;//每日签到弹窗
    private static final int DIALOG_COMMON = 6;//通用弹窗


    /**
     * Returns the dialog path plus ?type=4, which route sends to the InviteBarcodeDialog branch.
     */
    public static String getFaceToFaceAction() {
        return getDialogAction(DIALOG_FACE_TO_FACE);
    }

    private static String getDialogAction(int dialogType) {
        // Uses a fixed locale so the formatted number does not depend on the device's default
        // locale.
        return String.format(Locale.SIMPLIFIED_CHINESE, "%s?type=%d", PATH, dialogType);
    }

    @Override
    public String path() {
        return PATH;
    }

    @Override
    public boolean route(Context context, String action, String... packetExt) {
        // Query keys are case-sensitive and do not match the variable names: the button label
        // comes from btText, the button action from btAction, and the task step from subTaskId.
        Map<String, String> paramsMap = getDecodedParameters(action);
        String type = paramsMap.get("type");
        String title = paramsMap.get("title");
        String subTitle = paramsMap.get("subTitle");
        String content = paramsMap.get("content");
        String timeText = paramsMap.get("timeText");
        String rule = paramsMap.get("rule");
        String btnText = paramsMap.get("btText");
        String btnAction = paramsMap.get("btAction");
        String taskId = paramsMap.get("taskId");
        String taskStep = paramsMap.get("subTaskId");
        String signed = paramsMap.get("signed");//是否已签到
        String canClose = paramsMap.get("canClose"); //是否能够关闭,是： “0”,其他 “1”

        // type is compared as a string, so values such as 01 or a padded number match no branch.
        if ("1".equals(type)) {
            PushTaskDialog.show(context, title, subTitle, rule, btnText, btnAction);
        } else if ("2".equals(type)) {
            NewTimeLimitTaskWaitDialog.show(context, title, subTitle, timeText, rule, btnText, btnAction);
        } else if ("3".equals(type)) {
            // If taskId or subTaskId is missing or not a number, Integer.valueOf throws. The
            // exception is swallowed and no dialog appears.
            try {
                NewTimeLimitDialog.show(context, Integer.valueOf(taskId), Integer.valueOf(taskStep), title, subTitle);
            } catch (Exception e) {
            }
        } else if ("4".equals(type)) {
            new InviteBarcodeDialog(context).show();
        } else if ("5".equals(type)) {
            //每日签到弹窗
            if (context instanceof Activity) {
                NewSignTaskDialogManager.sign((Activity) context, true, true);
            }
        } else if ("6".equals(type)) {
            // Only the exact string 0 gives true. Null, empty or any other value gives false, and
            // this flag is what showDialog receives.
            boolean equals = !TextUtils.isEmpty(canClose) && canClose.equals("0");
            // The shared singleton is given the context first and asked to show the dialog second.
            CommonDialogUtil.getInstance().registerActivityContent(context);
            CommonDialogUtil.getInstance().showDialog(title, subTitle, content, btnText, equals, btnAction);
        }
        return true;
    }
}
