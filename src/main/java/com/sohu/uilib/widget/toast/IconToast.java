/*
 * Builds a toast that shows an icon beside a line of text, wraps it in a ToastUtils and places it
 * above screen centre. The last toast built is kept in a static field so that cancel can hide it.
 * The makeToast overload that takes a resource ID resolves the text and then delegates to the
 * string version.
 */
package com.sohu.uilib.widget.toast;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonlibrary.R;

public class IconToast {

    private static ToastUtils current;

    public static ToastUtils makeToast(Context context, String text, Drawable IconDrawable, float offset2Top) {

        View toastView = LayoutInflater.from(context).
                inflate(R.layout.toast_cus_ui,null);
        ImageView imageViw=toastView.findViewById(R.id.iv_drawable);
        imageViw.setImageDrawable(IconDrawable);
       TextView  textContent=toastView.findViewById(R.id.text_content);
        textContent.setText(text);
        current = new ToastUtils(context);
        // The offset2Top argument is stored as the display duration in milliseconds, and has no
        // effect on position.
        current.setDuration(offset2Top);
        current.setView(toastView);
        // For example, with a 1920px screen height and 120dp equal to 360px, offY = 960 - 360 =
        // 600px below the top.
        int offY=DensityUtils.getScreenHeight() /2-DensityUtils.dp2px(120.0F);
        LogUtil.debug("jdoe", "showToastWithDrawable: offY  = "+ offY);
        current.setGravity(Gravity.TOP, 0, offY);
        return current;
    }

    /**
     * @param resId 文案
     */
    public static ToastUtils makeToast(Context context, int resId, Drawable IconDrawable, float offset2Top) {
        return makeToast(context, context.getResources().getText(resId).toString(), IconDrawable, offset2Top);
    }

    public static void cancel() {
        if (current != null) {
            current.hide();
        }
    }
}
