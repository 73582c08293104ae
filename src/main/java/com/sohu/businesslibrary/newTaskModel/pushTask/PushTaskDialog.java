/*
 * Builds and shows a square card dialog, screen width on each side, for a push task. The
 * constructor is private, so the static showPushTaskDialog is the only way in. The card is filled
 * once and closes on a tap outside.
 */
package com.sohu.businesslibrary.newTaskModel.pushTask;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sohu.businesslibrary.taskCenterModel.bean.CardDataBean;
import com.sohu.businesslibrary.taskCenterModel.widget.CardDialog;
import com.sohu.commonLib.utils.DisplayUtil;

public class PushTaskDialog extends CardDialog {

    private PushTaskDialog(@NonNull Context context, String title,String subTitle,String content,String buttonText,String buttonAction) {
        super(context, DisplayUtil.getScreenWidth(), DisplayUtil.getScreenWidth());

        // The subTitle argument fills the card's content field and the content argument fills
        // subContent, while the card's own subtitle is always the fixed rules heading.
        CardDataBean cardDataBean=new CardDataBean();
        cardDataBean.title=title;
        cardDataBean.subTitle="任务规则";
        cardDataBean.subContent=content;
        cardDataBean.content=subTitle;
        cardDataBean.rightButtonStype=1;
        cardDataBean.buttonText=buttonText;
        cardDataBean.buttonAction=buttonAction;

        setCardData(cardDataBean);
        setCanceledOnTouchOutside(true);

    }

    public static void showPushTaskDialog(@NonNull Context context, String title,String subTitle,String content,String buttonText,String buttonAction) {
        PushTaskDialog pushTaskDialog = new PushTaskDialog(context,title,subTitle,content,buttonText,buttonAction);
        pushTaskDialog.show();
    }
}
