/*
 * Builds a reward popup from a WithdrawTaskRewardBean. It shows the added amount with a unit
 * chosen by the add type, the bean's content text, an optional grey button, a yellow button and a
 * close button. The grey and yellow buttons navigate through Actions with the bean's action
 * string, report an analytics event tagged with the task id, and then dismiss. Every dismissal
 * first tells QueueTaskManager that the current task is finished.
 */
package com.sohu.businesslibrary.commonLib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.businesslibrary.commonLib.switchproxy.AdSwitchProxy;
import com.sohu.businesslibrary.commonLib.utils.queuetask.QueueTaskManager;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.utils.NumberUtils;
import com.sohu.commonLib.utils.RouteActionUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.dialog.BaseUIDialog;

/**
 * 新版激励弹窗
 */
public class NewRewardDialog extends BaseUIDialog {
    private TextView countText;
    private TextView unitText;
    private TextView descText;
    private UIButton greyButton;
    private UIButton yellowButton;
    private View closeButton;

    private WithdrawTaskRewardBean rewardBean;

    private String spmB;
    private String pvId;
    private long taskId;

    /**
     * The constructor is private, so this is the way to create and show the dialog in one step.
     */
    public static void showDialog(Context context, WithdrawTaskRewardBean rewardBean, long taskId, String spmB, String pvId) {
        new NewRewardDialog(context, rewardBean, taskId, spmB, pvId).show();
    }

    /**
     * All binding happens here, before show(). rewardBean must be non-null because it is read
     * directly when the amount is formatted.
     */
    private NewRewardDialog(@NonNull Context context, WithdrawTaskRewardBean rewardBean, long taskId, String spmB, String pvId) {
        super(context);
        this.rewardBean = rewardBean;
        this.spmB = spmB;
        this.pvId = pvId;
        this.taskId = taskId;
        setContentView(R.layout.dialog_new_reward);
        countText = findViewById(R.id.mNewRewardCountTv);
        unitText = findViewById(R.id.mNewRewardUnitTv);
        descText = findViewById(R.id.mNewRewardDescTv);
        greyButton = findViewById(R.id.mNewRewardSlaveBtn);
        yellowButton = findViewById(R.id.mNewRewardMasterBtn);
        closeButton = findViewById(R.id.mCloseBtn);

        // When the ad switch proxy is not initialized, only the yellow button's visibility
        // changes. It still receives its text and click listener below.
        if(!AdSwitchProxy.getInstance().isInitialized()){
            yellowButton.setVisibility(View.GONE);
        }

        // Add type 1 uses formatCountWithYi with the "狐币" unit. Every other value, including 0,
        // uses formatCount with the "元" unit. Both get a leading "+".
        if (rewardBean.getAddType() == 1) {
            String countStr = NumberUtils.formatCountWithYi(rewardBean.getAddCount());
            countText.setText("+" + countStr);
            unitText.setText("狐币");
        } else {
            String countStr = NumberUtils.formatCount(rewardBean.getAddCount());
            countText.setText("+" + countStr);
            unitText.setText("元");
        }

        descText.setText(rewardBean.getContent());

        String greyBtStr = rewardBean.getGreyBtText();
        // A null or empty grey label hides the button, and no listener is attached to it in that
        // case.
        if (TextUtils.isEmpty(greyBtStr)) {
            greyButton.setVisibility(View.GONE);
        } else {
            greyButton.setVisibility(View.VISIBLE);
            greyButton.setText(greyBtStr);
            SingleClickHelper.setDefaultSingleClickListener(greyButton, v -> {
                if (rewardBean != null) {
                    Actions.build(rewardBean.getGreyBtAction()).withContext(v.getContext()).navigationWithoutResult();
                }

                // Navigation starts before the event is reported and the dialog is dismissed.
                reportEvent("9088");
                dismiss();
            });
        }

        yellowButton.setText(rewardBean.getYellowBtText());
        SingleClickHelper.setDefaultSingleClickListener(yellowButton, v -> {
            if (rewardBean != null) {
                Actions.build(rewardBean.getYellowBtAction()).withContext(v.getContext()).navigationWithoutResult();
            }

            reportEvent("9087");

            // When the yellow action's URL path matches the reward-ad route, both 9087 and 9086
            // are reported for the same click.
            if (RouteActionUtil.isSameUrlPath(rewardBean.getYellowBtAction(), "infonews://sohu.com/native/reward_ad")) {
                reportEvent("9086");
            }
            dismiss();
        });

        SingleClickHelper.setDefaultSingleClickListener(closeButton, v -> dismiss());
    }


    /**
     * Sends the event with the task id as a string under "task-id" in the extra JSON. The bury
     * point is built from spmB and pvId with "0" for the two middle arguments.
     */
    private void reportEvent(String acode) {
        JsonObject boxObject = new JsonObject();
        boxObject.addProperty("task-id", taskId + "");
        DataAnalysisUtil.sendEventExt(acode, DataAnalysisUtil.createBuryPoint(spmB, "0", "0", pvId), boxObject.toString());
    }

    /**
     * The button handlers, the close button and any external caller all end here, so the queue
     * task is finished on each of those paths before the base dismiss runs.
     */
    @Override
    public void dismiss() {
        QueueTaskManager.getInstance().finishCurrentTask();
        super.dismiss();
    }
}
