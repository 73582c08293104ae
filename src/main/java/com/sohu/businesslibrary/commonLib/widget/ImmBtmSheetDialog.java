/*
 * A bottom-sheet dialog whose window is stretched to the full display height, with the sheet
 * container's background cleared so only the sheet's own content is drawn.
 */
package com.sohu.businesslibrary.commonLib.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.sohu.businesslibrary.R;
import com.sohu.quicknews.commonLib.widget.CommonBtmSheetDialog;

public class ImmBtmSheetDialog extends CommonBtmSheetDialog {
    public ImmBtmSheetDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Returns the default display height in pixels from the window service.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int height = getScreenHeight(getContext());
        // This runs after super.onCreate, so the window already holds the design_bottom_sheet
        // container that is looked up here.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

        // A reported height of 0 falls back to MATCH_PARENT, so the window is never laid out with
        // zero height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height);
    }

    public ImmBtmSheetDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }

    protected ImmBtmSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
