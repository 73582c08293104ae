/*
 * Shows a reward dialog with the amount, its unit and a description, plus an optional grey button,
 * a yellow button and a close button. The constructor fills the views from a
 * WithdrawTaskRewardBean and wires each button through SingleClickHelper. The grey and yellow
 * buttons route their action string through ActionRouter, send a click event tagged with the task
 * id, then dismiss. Instances are made only through show2, since the constructor is private, and
 * every dismiss first asks TaskQueue to schedule its next item.
 */
package com.sohu.quicknews.commonLib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sohu.commonLib.account2.BuryPointHelper;
import com.sohu.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.commonLib.utils.NumberFormatUtil;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.R;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.task.TaskQueue;
import com.sohu.quicknews.routeModel.routes.RewardAdRoute;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.dialog.BaseUIDialog;

/**
 * Description:新奖励类型的弹窗
 */
public class NewRewardDialog extends BaseUIDialog {

    //金币数量
    private TextView countText;
    //金币类型
    private TextView unitText;
    //语句描述
    private TextView descText;
    //灰色按钮
    private UIButton greyButton;
    //黄色按钮
    private UIButton yellowButton;
    //关闭弹窗
    private View closeButton;

    /**
     * Kept for the click handlers, which read the button actions from it after the constructor
     * returns.
     */
    private WithdrawTaskRewardBean reward;

    private String pageId;
    private String channelId;

    private long taskId;

    private NewRewardDialog(Context context, WithdrawTaskRewardBean reward, long taskId,
                            String pageId, String channelId) {
        super(context);
        this.reward = reward;
        this.pageId = pageId;
        this.channelId = channelId;
        this.taskId = taskId;
        setContentView(R.layout.dialog_new_reward);
        countText = findViewById(R.id.mNewRewardCountTv); //金币金额
        unitText = findViewById(R.id.mNewRewardUnitTv); //金币单位(元/狐币)
        descText = findViewById(R.id.mNewRewardDescTv); //奖励描述
        greyButton = findViewById(R.id.mNewRewardSlaveBtn); //灰色按钮
        yellowButton = findViewById(R.id.mNewRewardMasterBtn); //黄色按钮
        closeButton = findViewById(R.id.mCloseBtn);

        // addType 1 picks the large-count format with the 狐币 unit; any other value formats with
        // two decimals and the 元 unit.
        if (this.reward.getAddType() == 1) {
            countText.setText("+" + NumberFormatUtil.formatLargeCount(this.reward.getAddCount()));
            //显示为狐币
            unitText.setText("狐币");
        } else {
            countText.setText(
                    "+" + NumberFormatUtil.formatCountTwoDecimals(this.reward.getAddCount()));
            //显示为元
            unitText.setText("元");
        }

        descText.setText(this.reward.getContent());

        //灰色按钮文案和事件处理
        String greyBtText = this.reward.getGreyBtText();
        // TextUtils.isEmpty is true for null too, so a missing grey text hides that button and
        // leaves only the yellow and close buttons.
        if (TextUtils.isEmpty(greyBtText)) {
            greyButton.setVisibility(View.GONE);
        } else {
            greyButton.setVisibility(View.VISIBLE);
            greyButton.setText(greyBtText);
            SingleClickHelper.click(greyButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes first, then reports 9088 and dismisses; the report carries the ids
                    // passed to show2.
                    if (NewRewardDialog.this.reward != null) {
                        ActionRouter.route(v.getContext(), NewRewardDialog.this.reward.getGreyBtAction());
                    }
                    reportClick("9088");
                    dismiss();
                }
            });
        }

        //黄色按钮文案和事件处理
        yellowButton.setText(this.reward.getYellowBtText());
        SingleClickHelper.click(yellowButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NewRewardDialog.this.reward != null) {
                    ActionRouter.route(v.getContext(), NewRewardDialog.this.reward.getYellowBtAction());
                }
                // 9087 is always reported; 9086 is added only when the yellow action goes to
                // the reward-ad route.
                reportClick("9087");
                //再上报一次触发激励广告的曝光
                if (ActionRouter.match(NewRewardDialog.this.reward.getYellowBtAction()) instanceof RewardAdRoute){
                    reportClick("9086");
                }
                dismiss();
            }
        });

        //关闭按钮点击事件
        SingleClickHelper.click(closeButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void dismiss() {
        // Runs before super.dismiss, so the queue moves on from every button path, since all of
        // them end here.
        TaskQueue.getInstance().schedule();
        super.dismiss();
    }

    /**
     * Sends the event with the page and channel ids given to show2 and a JSON string holding only
     * task-id as text; taskId 42 becomes {"task-id":"42"}.
     */
    private void reportClick(String event) {
        JsonObject logObject = new JsonObject();
        logObject.addProperty("task-id", "" + taskId);
        BuryPointHelper.trackBuryWithRef(event,
                BuryPointHelper.buildBuryPoint(pageId, "0", "0", channelId),
                logObject.toString());
    }

    /**
     * Builds and shows the dialog in one call; no reference is returned, so only its own buttons
     * close it.
     */
    public static void show2(Context context,
            WithdrawTaskRewardBean reward,
            long taskId, String pageId, String channelId) {
        NewRewardDialog dialog = new NewRewardDialog(context, reward, taskId, pageId,
                channelId);
        dialog.show();
    }
}
