/*
 * Shows the result of opening a time-limited task, using the response bean. A rush status of 0
 * gives the failure layout, with the time of the next chance. Any other status gives the success
 * layout with the reward amount and a unit picked by reward type. The bottom button takes its text
 * and route action from the bean, logs a click event with the task id, and closes the dialog. If
 * the bean is null, only the layout is set and no view is filled in or wired.
 */
package com.sohu.quicknews.newTaskModel.timeLimitTask;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sohu.commonLib.bean.TimeLimitedRushBean;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.utils.NumberUtils;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.widget.RealRedbagDialog;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.uilib.util.UIDebouncedOnClickListener;

public class NewTimeLimitResultDialog extends RealRedbagDialog {

    private View mCloseBtn;
    private TextView mLimitTopDescTv, mLimitIconTv, mLimitIconUnitTv, mLimitNextTimeTv, mLimitRstBtn;
    private View mLimitIconContainer;
    private TextView mLimitSuccessDescTv, mLimitFailDescTv;

    public NewTimeLimitResultDialog(Context context, int taskId, TimeLimitedRushBean bean) {
        super(context);
        setContentView(R.layout.dialog_new_time_limit_result);

        // With a null bean the constructor stops here, so none of the view fields below are
        // assigned.
        if (bean == null) {
            return;
        }

        mCloseBtn = findViewById(R.id.mCloseBtn);
        mLimitTopDescTv = findViewById(R.id.mLimitTopDescTv);
        mLimitIconContainer = findViewById(R.id.mLimitIconContainer);
        mLimitIconTv = findViewById(R.id.mLimitIconTv);
        mLimitIconUnitTv = findViewById(R.id.mLimitIconUnitTv);
        mLimitSuccessDescTv = findViewById(R.id.mLimitSuccessDescTv);
        mLimitFailDescTv = findViewById(R.id.mLimitFailDescTv);
        mLimitNextTimeTv = findViewById(R.id.mLimitNextTimeTv);
        mLimitRstBtn = findViewById(R.id.mLimitRstBtn);

        // Status 0 means the task was not granted: the amount block and success text are hidden,
        // and the failure text and next-time label are shown.
        if (bean.getRushStatus() == 0) {
            mLimitIconContainer.setVisibility(View.GONE);

            mLimitSuccessDescTv.setVisibility(View.GONE);
            mLimitFailDescTv.setVisibility(View.VISIBLE);
            mLimitNextTimeTv.setVisibility(View.VISIBLE);

            mLimitTopDescTv.setText(getContext().getString(R.string.redbag_fail_to_get));
            String rawData = bean.getNextTime();
            // A four-character time gets a colon after its second character, so "1830" becomes
            // "18:30". Any other length, and null, is set unchanged.
            if (rawData != null && rawData.length() == 4) {
                mLimitNextTimeTv.setText(new StringBuilder(rawData).insert(2, ":").toString());
            } else {
                mLimitNextTimeTv.setText(rawData);
            }
        } else {
            mLimitIconContainer.setVisibility(View.VISIBLE);

            mLimitSuccessDescTv.setVisibility(View.VISIBLE);
            mLimitFailDescTv.setVisibility(View.GONE);
            mLimitNextTimeTv.setVisibility(View.GONE);

            mLimitTopDescTv.setText(getContext().getString(R.string.congratulation));
            // Reward type 1 is shown with formatCountWithYi and the coin unit. Every other type
            // uses formatCount and the RMB unit.
            if (bean.getRewardType() == 1) {
                mLimitIconTv.setText(NumberUtils.formatCountWithYi(bean.getNumber()));
                mLimitIconUnitTv.setText(getContext().getString(R.string.redbag_type_coin));
            } else {
                mLimitIconTv.setText(NumberUtils.formatCount(bean.getNumber()));
                mLimitIconUnitTv.setText(getContext().getString(R.string.redbag_rmb));
            }
        }

        mLimitRstBtn.setText(bean.getBtText());

        // Goes through SingleClickHelper so that repeated taps do not route the action or log the
        // event more than once.
        SingleClickHelper.click(mLimitRstBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always true here, since a null bean returns before the listener is set.
                if (bean != null) {
                    ActionRouter.route(context, bean.getBtAction());
                    // Logs event id "9086" with type "task" and empty extra data.
                    reportClick(taskId, "9086", "task", "");
                }
                dismiss();
            }
        });

        mCloseBtn.setOnClickListener(new UIDebouncedOnClickListener() {
            @Override
            public void doClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * Puts the task id as a string under "task-id" in a JSON object, then sends it with the event
     * id and the value built by getBury.
     */
    private void reportClick(int taskId, String id, String type, String extraStr) {
        JsonObject jo = new JsonObject();
        jo.addProperty("task-id", taskId + "");
        DataAnalysisUtil.event(id, DataAnalysisUtil.getBury(type, "0", "0", extraStr), jo.toString());
    }

    public static void show(Context context, int taskId, TimeLimitedRushBean bean) {
        NewTimeLimitResultDialog dialog = new NewTimeLimitResultDialog(context, taskId, bean);
        dialog.show();
    }

}
