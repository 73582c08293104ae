/*
 * Shows the outcome of a time-limited rush from a TimeLimitedRushBean. It shows either a failure
 * layout with the next available time or a success layout with the reward amount and unit. The
 * action button either just closes the dialog, or navigates through Actions to the bean's action
 * string, sends a click event and closes. A separate close button only dismisses. When ads are not
 * initialized, a successful result rewrites the bean's action to the dismiss marker, so the button
 * only closes.
 */
package com.sohu.businesslibrary.newTaskModel.timeLimitTask;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.widget.RealRedbagDialog;
import com.sohu.businesslibrary.commonLib.bean.TimeLimitedRushBean;
import com.sohu.businesslibrary.commonLib.switchproxy.AdSwitchProxy;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.utils.NumberUtils;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.uilib.util.DebouncedOnClickListener;

public class NewTimeLimitResultDialog extends RealRedbagDialog {
    /**
     * Marker compared in the action button handler. It is written into the bean when ads are not
     * initialized, so that case dismisses without navigating or reporting.
     */
    private static final String DISMISS_ACTION = "dismissDialog";
    private TextView topDescView;
    private View iconContainer;
    private TextView iconView;
    private TextView iconUnitView;
    private TextView successDescView;
    private TextView failDescView;
    private TextView nextTimeView;
    private TextView rstButton;
    private View closeButton;

    public NewTimeLimitResultDialog(@NonNull final Context context, final int taskId, final TimeLimitedRushBean bean) {
        super(context);

        setContentView(R.layout.dialog_new_time_limit_result);
        // With a null bean the constructor stops after setting the layout, so none of the view
        // fields are assigned and no click listener is attached.
        if (bean == null) {
            return;
        }

        closeButton = findViewById(R.id.mCloseBtn);
        topDescView = findViewById(R.id.mLimitTopDescTv);
        iconContainer = findViewById(R.id.mLimitIconContainer);
        iconView = findViewById(R.id.mLimitIconTv);
        iconUnitView = findViewById(R.id.mLimitIconUnitTv);
        successDescView = findViewById(R.id.mLimitSuccessDescTv);
        failDescView = findViewById(R.id.mLimitFailDescTv);
        nextTimeView = findViewById(R.id.mLimitNextTimeTv);
        rstButton = findViewById(R.id.mLimitRstBtn);

        // rushStatus 0 is the failure layout; any other value takes the success branch.
        if (bean.getRushStatus() == 0) {
            iconContainer.setVisibility(View.GONE);
            successDescView.setVisibility(View.GONE);
            failDescView.setVisibility(View.VISIBLE);
            nextTimeView.setVisibility(View.VISIBLE);

            topDescView.setText(getContext().getString(R.string.redbag_fail_to_get));

            String nextTime = bean.getNextTime();
            // A four-character next time gets a colon after its first two characters, e.g. "1830"
            // becomes "18:30". Null or any other length is shown unchanged.
            nextTimeView.setText(nextTime != null && nextTime.length() == 4 ? new StringBuilder(nextTime).insert(2, ":").toString() : nextTime);
            rstButton.setText(bean.getBtText());
        } else {
            //广告未初始化时，修改按钮文案，点击只关闭弹窗
            if (!AdSwitchProxy.getInstance().isInitialized()) {
                rstButton.setText(R.string.redbag_btn_with_ad_uninitialized_tip);
                // This changes the caller's bean itself, and the button text comes from a local
                // string instead of bean.getBtText().
                bean.setBtAction(DISMISS_ACTION);
            } else {
                rstButton.setText(bean.getBtText());
            }

            iconContainer.setVisibility(View.VISIBLE);
            successDescView.setVisibility(View.VISIBLE);
            failDescView.setVisibility(View.GONE);
            nextTimeView.setVisibility(View.GONE);

            topDescView.setText(getContext().getString(R.string.congratulation));
            // rewardType 1 uses formatCountWithYi and the coin unit; every other type uses
            // formatCount and the rmb unit.
            if (bean.getRewardType() == 1) {
                iconView.setText(NumberUtils.formatCountWithYi(bean.getNumber()));
                iconUnitView.setText(getContext().getString(R.string.redbag_type_coin));
            } else {
                iconView.setText(NumberUtils.formatCount(bean.getNumber()));
                iconUnitView.setText(getContext().getString(R.string.redbag_rmb));
            }
        }

        SingleClickHelper.setDefaultSingleClickListener(rstButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action string is dereferenced directly here, so the bean must carry a
                // non-null btAction by the time the button is pressed.
                if (bean.getBtAction().equals(DISMISS_ACTION)) {
                    dismiss();
                } else {
                    Actions.build(bean.getBtAction())
                            .withContext(context)
                            .navigationWithoutResult();
                    // Event code 9086 with spm part "task" and an empty pvId is sent only on the
                    // navigating branch, after navigation has been started.
                    reportClick(taskId, "9086", "task", "");

                    dismiss();
                }
            }
        });
        closeButton.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                NewTimeLimitResultDialog.this.dismiss();
            }
        });
    }

    /**
     * Puts taskId, turned into a string, under the "task-id" key of a JSON object sent as the
     * event's extra payload. The bury point is built from spmB, two "0" values and pvId.
     */
    private void reportClick(final int taskId, final String acode, final String spmB, final String pvId) {
        JsonObject object = new JsonObject();
        String taskIdString = "" + taskId;
        object.addProperty("task-id", taskIdString);
        DataAnalysisUtil.sendEventExt(acode,
                DataAnalysisUtil.createBuryPoint(spmB, "0", "0", pvId),
                object.toString());
    }

    /**
     * bean may be null, in which case the dialog still shows with its bare layout.
     */
    public static void showDialog(@NonNull Context context, int taskId, TimeLimitedRushBean bean) {
        NewTimeLimitResultDialog dialog = new NewTimeLimitResultDialog(context, taskId, bean);
        dialog.show();
    }
}
