/*
 * Dislike dialog with its own style and layout that neither the back key nor an outside touch can
 * dismiss.
 */
package com.sohu.businesslibrary.articleModel.widget;

import android.app.Dialog;
import android.content.Context;

import com.sohu.businesslibrary.R;

public class DisLikeDialog extends Dialog {

    public DisLikeDialog(Context context) {
        super(context, R.style.Dialog_Dislike);
        setContentView(R.layout.dislike_dialog);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }



}
