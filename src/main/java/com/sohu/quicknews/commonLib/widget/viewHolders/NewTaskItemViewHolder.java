/*
 * Binds one TaskInfo row of the task list. The row shows the name, the memo with its progress, a
 * button styled by status, either an extra-reward badge or a tag image, and an optional daily red
 * dot. Tapping the button claims the reward over the network when the status is 1, and otherwise
 * routes to the task's button action. Either way the tap saves the done time for the red dot,
 * redraws the dot, posts a RefreshExtBenefitsEvent and logs an analytics event. taskFlagEnable
 * must be set before bindData for the dot to be shown on that bind.
 */
package com.sohu.quicknews.commonLib.widget.viewHolders;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sohu.commonLib.bean.TaskInfo;
import com.sohu.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.commonLib.bean.request.WithdrawTaskRewardRequest;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.event.message.RefreshExtBenefitsEvent;
import com.sohu.commonLib.event.message.RefreshTaskListEvent;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.commonLib.utils.prefs.UserPrefs;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.commonLib.utils.CusToastUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.widget.NewRewardDialog;
import com.sohu.quicknews.newTaskModel.net.NewTaskNetManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class NewTaskItemViewHolder extends BaseViewHolder<TaskInfo> {

    /**
     * Field initializers run after the superclass constructor returns, so these lookups use the
     * itemView that the constructor produced.
     */
    private TextView mTaskNameTv = itemView.findViewById(R.id.mTaskNameTv);
    private TextView mTaskDescTv = itemView.findViewById(R.id.mTaskDescTv);
    private TextView mTaskBtn = itemView.findViewById(R.id.mTaskBtn);
    private ImageView mSignTaskFlag = itemView.findViewById(R.id.mSignTaskFlag);
    private ImageView mTaskIconIv = itemView.findViewById(R.id.mTaskIconIv);
    private TextView mTaskIconCountTv = itemView.findViewById(R.id.mTaskIconCountTv);
    private ImageView mTaskDescIv = itemView.findViewById(R.id.mTaskDescIv);

    /**
     * While this is false, the red dot stays hidden and taps do not save a done time; it changes
     * only through taskFlagEnable.
     */
    private boolean mTaskFlagEnable;

    public NewTaskItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_new_task_item);
        // The handler reads itemData when the tap happens, so it acts on whichever task was bound
        // last, not on the task bound when the listener was created.
        SingleClickHelper.click(mTaskBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskInfo taskInfo = itemData;
                if (taskInfo != null) {
                    // Status 1 is the claimable state, which updateBtnStatus draws as the red
                    // button. It is claimed through withdrawTaskReward; every other status follows
                    // the task's own button action instead.
                    if (taskInfo.getStatus() == 1) {
                        //领取奖励
                        withdrawTaskReward(taskInfo.getId());
                    } else {
                        ActionRouter.route(v.getContext(), taskInfo.getButtonAction());
                    }
                    // Saving the current time before initTaskFlag runs makes the dot disappear at
                    // once, because the stored time and the current time now fall on the same
                    // date.
                    if (mTaskFlagEnable) {
                        //保存领取时间
                        UserPrefs.getInstance().setTaskLastDoneTime(taskInfo.getId(), TimeUtil.getCurrentTimeMillis());
                    }
                    initTaskFlag();
                    // This is posted on every tap, whatever the status, and before any claim
                    // result arrives.
                    RxBus.getDefault().post(new RefreshExtBenefitsEvent());

                    // c and d stay empty strings when the row view is not a ReportBaseView.
                    // getSpmD returns an int, so a d that was never set is reported as "0".
                    String spmC = "";
                    String spmD = "";
                    if (itemView instanceof ReportBaseView) {
                        spmC = ((ReportBaseView) itemView).getSpmC();
                        spmD = String.valueOf(((ReportBaseView) itemView).getSpmD());
                    }

                    // The JSON holds the task id, the c and d values, and the status at the time
                    // of the tap, e.g. task-id "12", c "list", d "3", s "1".
                    Map<String, String> params = new HashMap<>();
                    params.put("task-id", String.valueOf(taskInfo.getId()));
                    params.put("c", spmC);
                    params.put("d", spmD);
                    params.put("s", String.valueOf(taskInfo.getStatus()));

                    DataAnalysisUtil.event("9084", DataAnalysisUtil.getBury("task", spmC, spmD, pvId), new Gson().toJson(params));
                }
            }
        });
    }


    @Override
    public void bindData(TaskInfo itemData) {
        if (itemData == null) {
            return;
        }
        this.itemData = itemData;
        mTaskNameTv.setText(this.itemData.getName());
        // Example: memo "Read news" with absolutProcess " 3/5 " gives "Read news(3/5)". An empty
        // or null progress leaves the memo unchanged.
        String memo = this.itemData.getMemo();
        String absolutProcess = this.itemData.getAbsolutProcess();
        if (!TextUtils.isEmpty(absolutProcess)) {
            memo = memo + "(" + absolutProcess.trim() + ")";
        }
        mTaskDescTv.setText(memo);

        mTaskBtn.setText(this.itemData.getButtonTag());

        //按钮可用状态 1：点击领取|2：点击完成|3:完成得奖励|4：未达成得奖励后确定
        updateBtnStatus(this.itemData.getStatus());

        // An extra reward value of 0 hides the +N badge and shows the tag image if a tag URL
        // exists. Any other value shows the badge, e.g. 20 becomes "+20", and hides the tag image.
        // INVISIBLE keeps the space of the hidden views in the layout.
        if (this.itemData.getExtraRewardTagValue() == 0) {
            mTaskIconCountTv.setVisibility(View.INVISIBLE);
            mTaskIconIv.setVisibility(View.INVISIBLE);

            if (!TextUtils.isEmpty(this.itemData.getTag())) {
                mTaskDescIv.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadImage(itemView.getContext(), this.itemData.getTag(), mTaskDescIv, R.color.transparent);
            } else {
                mTaskDescIv.setVisibility(View.INVISIBLE);
            }

        } else {
            mTaskIconCountTv.setVisibility(View.VISIBLE);
            mTaskIconIv.setVisibility(View.VISIBLE);
            mTaskDescIv.setVisibility(View.INVISIBLE);

            mTaskIconCountTv.setText("+" + this.itemData.getExtraRewardTagValue());
        }

        // Runs on every bind, so a recycled row gets a dot that matches the new task's id rather
        // than the previous one.
        initTaskFlag();
    }

    /**
     * 设置任务小红点
     */
    public void taskFlagEnable(boolean flagEnable) {
        // Does not redraw the dot itself; the value takes effect at the next bindData or tap.
        mTaskFlagEnable = flagEnable;
    }

    /**
     * The dot is visible when the task's saved done time falls on a different calendar date than
     * now. It therefore comes back each new day until the button is tapped again.
     */
    private void initTaskFlag() {
        if (!mTaskFlagEnable) {
            mSignTaskFlag.setVisibility(View.GONE);
            return;
        }

        long lastVTime = UserPrefs.getInstance().getTaskLastDoneTime(itemData.getId());
        long currentTime = TimeUtil.getCurrentTimeMillis();
        if (!TimeUtil.isSameDate(lastVTime, currentTime)) {
            mSignTaskFlag.setVisibility(View.VISIBLE);
        } else {
            mSignTaskFlag.setVisibility(View.GONE);
        }
    }

    /**
     * Status 1 gets the red background with white text. Statuses 2, 3 and 4 share the default grey
     * style. Any other value gets the yellow selector with black text. Drawables and colours are
     * resolved through InfoNewsSkinManager.
     */
    private void updateBtnStatus(int status) {
        switch (status) {
            case 1:  //点击领取
                mTaskBtn.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.btn_bg_red));
                mTaskBtn.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_white1));
                break;
            case 2:   //点击完成
            case 3:  //完成得奖励
            case 4: //未达成得奖励后确定
                mTaskBtn.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.btn_bg_normal_default));
                mTaskBtn.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level3));
                break;
            default:
                mTaskBtn.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.btn_bg_yellow_selector));
                mTaskBtn.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_black1));
                break;
        }
    }

    /**
     * 提交任务奖励的领取
     */
    private void withdrawTaskReward(long taskId) {
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the callbacks can change views and show UI.
        final WithdrawTaskRewardRequest request = new WithdrawTaskRewardRequest();
        request.setTaskId(taskId);
        NewTaskNetManager.getInstance().withdrawTaskReward(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<WithdrawTaskRewardBean>() {
                    @Override
                    public void onSuccess(WithdrawTaskRewardBean s) {

                        // The refresh is posted before the null check, so even an empty success
                        // body makes the task list reload.
                        RxBus.getDefault().post(new RefreshTaskListEvent());

                        if (s == null) {
                            return;
                        }

                        // Only action types 1 and 2 do anything here: 1 shows a reward toast with
                        // the add type and count, and 2 shows only the reward dialog. Types 0, 3
                        // to 6 and any unknown value end the callback with no further effect.
                        switch (s.getActionType()) {
                            default:
                            case 0:
                                break;
                            case 1:
                                // Any exception from converting the add count or showing the toast
                                // is caught and ignored, so the claim then completes without a
                                // toast.
                                try {
                                    //先弹toast
                                    CusToastUtil.showRewardToast(s.getAddType(), Integer.valueOf(s.getAddCount()));
                                } catch (Exception e) {
                                }
                                break;
                            case 2:
                                //仅弹dialog
                                NewRewardDialog.show2(itemView.getContext(), s, taskId, "task", getPvId());
                                break;
                            case 3:
                                break;
                            case 4:
                                break;
                            case 5:
                                break;
                            case 6:
                                break;
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable e) {
                        // A failure is only logged here, and the user sees nothing.
                        LogUtil.e(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                });
    }

}
