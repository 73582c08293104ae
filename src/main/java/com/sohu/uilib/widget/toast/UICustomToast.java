/*
 * Builds a UINormalToast whose content is an inflated layout with an icon and a line of text,
 * placed a fixed height above the middle of the screen. The int overload resolves a string
 * resource and hands it to the String overload. Neither method shows the toast; the caller calls
 * show() on the result.
 */
package com.sohu.uilib.widget.toast;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonlibrary.R;

public class UICustomToast {

    /**
     * Overwritten by each call to the String overload; separate from UINormalToast's own static
     * currentToast, which show() reads.
     */
    private static UINormalToast currentToast;//当前显示toast

    public static UINormalToast showToastWithDrawable(Context context, int resultString, Drawable resultDrawable, float duration) {
        UINormalToast toast;
        String text = context.getResources().getText(resultString).toString();
        toast = showToastWithDrawable(context, text, resultDrawable, duration);
        return toast;
    }

    public static UINormalToast showToastWithDrawable(Context context, String text, Drawable drawable, float duration) {
        View contentView  = LayoutInflater.from(context).inflate(R.layout.toast_cus_ui, null);
        ImageView drawableView  = contentView.findViewById(R.id.iv_drawable);
        drawableView.setImageDrawable(drawable);
        TextView textView = contentView.findViewById(R.id.text_content);
        textView.setText(text);
        currentToast = new UINormalToast(context);
        currentToast.setDuration(duration);
        currentToast.setView(contentView);

        int totalHeight = DisplayUtil.getScreenHeight();
        int toastHight = DisplayUtil.dp2px(120.0F);
        // Example: if the screen is 1920 px tall and dp2px(120) gives 360 px, offY is 960 - 360 =
        // 600, so with TOP gravity the toast's top sits 360 px above the middle.
        int offY = totalHeight / 2 - toastHight;
        LogUtil.logInfoWithTag("devuser","showToastWithDrawable: offY  = " + offY);
        currentToast.setGravity(Gravity.TOP , 0, offY);
        return currentToast;
    }



}
