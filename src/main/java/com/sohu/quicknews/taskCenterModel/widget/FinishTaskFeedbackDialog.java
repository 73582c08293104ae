package com.sohu.quicknews.taskCenterModel.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.quicknews.R;

public class FinishTaskFeedbackDialog extends Dialog {
    private View mRootView;
    private Context mContext;

    public FinishTaskFeedbackDialog(@NonNull Context context) {
        super(context, R.style.ticketDialog);
        mContext = context;
        initView();
    }

    public FinishTaskFeedbackDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView();
    }

    private void initView() {
        setCanceledOnTouchOutside(true);
        // Transparent window background, so only the layout's own shape is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_finish_task_feedback, null);
        setContentView(mRootView);

        Window window = getWindow();

        //设置弹窗的宽高
        WindowManager.LayoutParams params = window.getAttributes();
        // Screen width minus 60dp, e.g. 1080 px at 3x density gives 900 px. Height follows the
        // content.
        params.width = DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(60);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
