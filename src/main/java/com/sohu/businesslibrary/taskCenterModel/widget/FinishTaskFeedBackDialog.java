/*
 * A feedback dialog that inflates a fixed layout while it is being constructed. Both constructors
 * call setupWindow. The one-argument form uses the ticketDialog style.
 */
package com.sohu.businesslibrary.taskCenterModel.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.utils.DisplayUtil;

public class FinishTaskFeedBackDialog extends Dialog {
    private Context context;
    private View contentView;

    public FinishTaskFeedBackDialog(@NonNull Context context) {
        super(context, R.style.ticketDialog);
        this.context = context;
        setupWindow();
    }

    public FinishTaskFeedBackDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setupWindow();
    }

    private void setupWindow() {
        this.setCanceledOnTouchOutside(true);
        // A transparent window background, so only the inflated layout's own drawing shows.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_finish_task_feedback, null);
        setContentView(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the screen width minus 60dp, e.g. 1080 - 180 = 900px at density 3. Height wraps
        // the content.
        params.width = DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(60f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
