/*
 * Shows the dislike_dialog layout with the Dialog_Dislike style. Back presses and outside touches
 * cannot close it, so only code can dismiss it.
 */
package com.sohu.quicknews.articleModel.widget;

import android.app.Dialog;
import android.content.Context;

import com.sohu.quicknews.R;

public class DisLikeDialog extends Dialog {

    public DisLikeDialog(Context context) {
        super(context, R.style.Dialog_Dislike);
        setContentView(R.layout.dislike_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
