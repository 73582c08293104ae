/*
 * Makes the push-notification task row a two-state button: with push on it offers a push example
 * dialog, and with push off it offers an open-push action that routes to another page. pushState
 * records which button is showing, and handleClick switches on it without consulting the base
 * class. The constructors decide from both the system notification permission and the cached push
 * setting, while setTaskInfo decides again from the cached setting alone.
 */
package com.sohu.quicknews.taskCenterModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.KeyboardUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.taskCenterModel.bean.SingleTaskBean;
import com.sohu.quicknews.userModel.cache.SettingInfoCache;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;

public class PushTaskItem extends DynamicTaskItem {

    /**
     * STATE_CLOSED is set while the example button shows and STATE_OPEN while the open-push button
     * shows; the click switch handles only these two values.
     */
    private int pushState = STATE_CLOSED;
    private static final int STATE_CLOSED = 0;
    private static final int STATE_OPEN = 1;

    public PushTaskItem(Context context) {
        super(context);
        bindTaskBean();
    }

    public PushTaskItem(Context context, SingleTaskBean taskBean) {
        super(context, taskBean);
        bindTaskBean();
    }

    public PushTaskItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindTaskBean();
    }

    public PushTaskItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindTaskBean();
    }

    private void bindTaskBean() {
        boolean notificationsEnabled = KeyboardUtils.areNotificationsEnabled(getContext());
        boolean pushEnabled = SettingInfoCache.getCachedSetting().getPushinfo();
        if (notificationsEnabled && pushEnabled) {
            showPushExampleState();
        } else {
            showOpenPushState();
        }
    }

    @Override
    public boolean handleClick(View view) {
        // Returns true for both states; super.handleClick is never called here, so base click
        // handling is skipped.
        switch (pushState) {
            // Push already on: report the click, then show a one-button dialog with the push
            // example image and text.
            case STATE_CLOSED:
                //点击查看推送
                ReportUtil.getInstance().reportClickElement(43, null);
                new UINormalDialog.Builder(context)
                        .setCloseButtonType(1)
                        .setImageResource(R.drawable.task_img_push)
                        .setTitle2(getResources().getString(R.string.see_push_example))
                        .setContent(getResources().getString(R.string.push_example_content))
                        .setTitleMarginTop(DensityUtils.dpToPx(24f))
                        .setSingleBtn(getResources().getString(R.string.i_konw), true, new BaseUIDialog.OnBtnClickListener() {
                            @Override
                            public void onBtnClick(BaseUIDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();
                break;
            // Push off: open page code 15 through the router.
            case STATE_OPEN:
                UriRouter.openPage(context, 15);
                break;
        }
        return true;
    }

    @Override
    public int getType() {
        return 9;
    }

    @Override
    public void setTaskInfo() {
        initViews();
    }

    private void showOpenPushState() {
        // Each state method sets the style, the state and the text together, so the button and
        // pushState stay in step.
        actionButton.applyStyle(1, 2);
        pushState = STATE_OPEN;
        actionButton.setText(R.string.open_push);
    }

    private void showPushExampleState() {
        actionButton.applyStyle(3, 2);
        pushState = STATE_CLOSED;
        actionButton.setText(R.string.push_example);
    }

    /**
     * Checks only the cached push setting, not the system notification permission that
     * bindTaskBean also checks.
     */
    public void initViews() {
        if (SettingInfoCache.getCachedSetting().getPushinfo()) {
            showPushExampleState();
        } else {
            showOpenPushState();
        }
    }
}
