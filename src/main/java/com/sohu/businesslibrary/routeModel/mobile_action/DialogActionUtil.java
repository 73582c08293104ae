/*
 * Serves the dialog route. After injection fills the string extras, type picks one of six dialogs,
 * each given a different subset of the fields. Any other type, including null, shows nothing.
 */
package com.sohu.businesslibrary.routeModel.mobile_action;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.sohu.action_annotation.Action;
import com.sohu.action_annotation.Extra;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;
import com.sohu.businesslibrary.newTaskModel.pushTask.PushTaskDialog;
import com.sohu.businesslibrary.newTaskModel.signTask.NewSignTaskDialogManager;
import com.sohu.businesslibrary.newTaskModel.timeLimitTask.NewTimeLimitDialog;
import com.sohu.businesslibrary.newTaskModel.timeLimitTask.NewTimeLimitTaskWaitDialog;
import com.sohu.businesslibrary.versionModule.CommonDialogUtil;
import com.sohu.commonLib.widget.InviteBarcodeDialog;

/**
 * 弹窗组件化跳转
 */
@Action(path = "infonews://sohu.com/native/dialog")
public class DialogActionUtil extends AbsService {
    @Extra
    public String type;
    @Extra
    public String title;
    @Extra
    public String subTitle;
    @Extra
    public String content;
    @Extra
    public String timeText;
    @Extra
    public String rule;
    @Extra
    public String btText;
    @Extra
    public String btAction;
    @Extra
    public String taskId;
    @Extra
    public String subTaskId;
    @Extra
    public String signed;
    @Extra
    public String canClose;

    @Override
    public void serve(@Nullable @org.jetbrains.annotations.Nullable Context context) {
        Actions.inject(this);
        // Putting the literal on the left means a null type matches no branch instead of throwing.
        if ("1".equals(type)) {
            PushTaskDialog.showPushTaskDialog(context, title, subTitle, rule, btText, btAction);
        } else if ("2".equals(type)) {
            NewTimeLimitTaskWaitDialog.showDialog(context, title, subTitle, timeText, rule, btText, btAction);
        } else if ("3".equals(type)) {
            // Integer.valueOf throws on null or non-numeric text such as "abc". The empty catch
            // then skips this dialog without any output.
            try {
                NewTimeLimitDialog.showDialog(context, Integer.valueOf(taskId), Integer.valueOf(subTaskId), title, subTitle);
            } catch (Exception e) {

            }
        } else if ("4".equals(type)) {
            new InviteBarcodeDialog(context).show();
        } else if ("5".equals(type)) {
            // The sign dialog needs an Activity, so a non-Activity context shows nothing.
            if (context instanceof Activity) {
                NewSignTaskDialogManager.showSignDialog((Activity) context, true, true);
            }
        } else if ("6".equals(type)) {
            // Trace: canClose "0" gives isCanClose true, while "1", empty or null all give false.
            boolean isCanClose =  !TextUtils.isEmpty(canClose) && canClose.equals("0");
            // The context is registered on the singleton first because showDialog takes no context
            // of its own.
            CommonDialogUtil.getInstance().registerActivityContent(context);
            CommonDialogUtil.getInstance().showDialog(title, subTitle, content, btText, isCanClose, btAction);
        }
    }
}
