/*
 * Shows a push-task rule card: the static show builds a private dialog whose constructor packs the
 * caller's title, description, date and button label and action into a CardDataBean, passes it to
 * the CardDialog base through setCardData and lets a touch outside the card close it.
 */
package com.sohu.quicknews.newTaskModel.pushTask;

import android.content.Context;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.quicknews.taskCenterModel.bean.CardDataBean;
import com.sohu.quicknews.taskCenterModel.widget.CardDialog;

public class PushTaskDialog extends CardDialog {

    private PushTaskDialog(Context mContext, String title, String describe, String date, String uText, String uSchema) {
        // Both size arguments passed to CardDialog are the screen height.
        super(mContext, DisplayUtil.getScreenHeight(), DisplayUtil.getScreenHeight());
        CardDataBean cardData = new CardDataBean();
        cardData.title = title;
        cardData.subTitle = "任务规则";
        cardData.subContent = date;
        cardData.content = describe;
        cardData.rightButtonStype = 1;
        cardData.buttonText = uText;
        cardData.buttonAction = uSchema;
        setCardData(cardData);
        setCanceledOnTouchOutside(true);
    }

    public static void show(Context mContext, String title, String describe, String date, String uText, String uSchema) {
        PushTaskDialog dialog = new PushTaskDialog(mContext, title, describe, date, uText, uSchema);
        dialog.show();
    }
}
