/*
 * Renders one task row: its name, a memo with optional progress, an action button styled by
 * status, either an extra-reward badge or a tag icon, and an optional daily sign flag. Tapping the
 * button claims the reward through a network call when status is 1, and otherwise follows the
 * task's button action. The tap then records the click time, refreshes the flag, posts a refresh
 * event and sends an analytics event. The sign flag depends on taskFlag, set through setTaskFlag,
 * and on the click time saved in BusinessUserPrefs; it hides once the task was tapped the same
 * day. Reward results show as a toast or dialog, and the task list is asked to refresh over RxBus.
 */
package com.sohu.businesslibrary.commonLib.widget.viewHolders;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.sohu.action_core.Actions;
import com.sohu.action_core.result.PostResult;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.TaskInfo;
import com.sohu.businesslibrary.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.businesslibrary.commonLib.bean.request.WithdrawTaskRewardRequest;
import com.sohu.businesslibrary.commonLib.utils.CusToastUtil;
import com.sohu.businesslibrary.commonLib.utils.prefs.BusinessUserPrefs;
import com.sohu.businesslibrary.commonLib.widget.NewRewardDialog;
import com.sohu.businesslibrary.newTaskModel.net.NewTaskNetManager;
import com.sohu.businesslibrary.pushModel.PushUtils;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.event.message.RefreshExtBenefitsEvent;
import com.sohu.commonLib.event.message.RefreshTaskListEvent;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.sharelibrary.init.ShareLibrary;
import com.sohu.sharelibrary.init.UMengInitManager;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 任务列表item ViewHolder -- item_new_task_item.xml
 */
public class NewTaskItemViewHolder extends BaseViewHolder<TaskInfo> {

    private TextView taskNameText;
    private TextView taskDescText;
    private TextView taskButton;
    private ImageView signTaskFlagView;
    private ImageView taskIconView;
    private TextView taskIconCountText;
    private ImageView taskDescIconView;
    /**
     * When false, the sign flag is hidden and no click time is saved. It is read at bind and click
     * time, so it must be set before bindData to take effect on that bind.
     */
    private boolean taskFlag;


    public NewTaskItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent) {
        super(inflater, parent, R.layout.item_new_task_item);
        taskNameText = itemView.findViewById(R.id.mTaskNameTv);
        taskDescText = itemView.findViewById(R.id.mTaskDescTv);
        taskButton = itemView.findViewById(R.id.mTaskBtn);
        signTaskFlagView = itemView.findViewById(R.id.mSignTaskFlag);

        taskIconView = itemView.findViewById(R.id.mTaskIconIv);
        taskIconCountText = itemView.findViewById(R.id.mTaskIconCountTv);
        taskDescIconView = itemView.findViewById(R.id.mTaskDescIv);

        // The listener reads the current data field at click time, so it acts on whatever item was
        // last bound; before the first bind a tap does nothing.
        SingleClickHelper.setDefaultSingleClickListener(taskButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TaskInfo entity = data;
                if (entity != null) {
                    // Status 1 claims the reward; every other status navigates to the task's
                    // button action instead.
                    if (entity.getStatus() == 1) {
                        // 领取
                        withdrawTaskReward(entity.getId());

                    } else {
                        // 打开
                        Actions.build(entity.getButtonAction())
                                .withContext(view.getContext())
                                .navigationWithRx()
                                .subscribe(new Observer<PostResult>() {
                                    @Override
                                    public void onSubscribe(@NotNull Disposable d) {

                                    }

                                    @Override
                                    public void onNext(@NotNull PostResult postResult) {
                                        // Only a result with state 0 is handled. privatePolicyType
                                        // 1 enables push, and 2 initialises the share SDK from the
                                        // ShareLibrary settings. Each of these shows a toast and
                                        // posts the refresh event; any other value is ignored.
                                        if (postResult.getState() != 0) {
                                            return;
                                        }

                                        int policyType = postResult.getExtras().getInt("privatePolicyType");
                                        if (policyType == 1) {
                                            UINormalToast.makeText(view.getContext(), R.string.push_authorization_toast, 3000f).show();
                                            PushUtils.enablePush();
                                            postRefreshEvent();
                                        } else if (policyType == 2) {
                                            UINormalToast.makeText(view.getContext(), R.string.share_authorization_toast, 3000f).show();
                                            UMengInitManager.init(view.getContext(), ShareLibrary.getInstance().getFileProvider(), ShareLibrary.getInstance().getUmengAppKey(),
                                                    ShareLibrary.getInstance().getChannel(), ShareLibrary.getInstance().getWxAppId(), ShareLibrary.getInstance().getWxAppSecret(),
                                                    ShareLibrary.getInstance().getQqAppId(), ShareLibrary.getInstance().getQqAppKey(), ShareLibrary.getInstance().getSinaAppKey(), ShareLibrary.getInstance().getSinaAppSecret());
                                            postRefreshEvent();
                                        }
                                    }

                                    @Override
                                    public void onError(@NotNull Throwable e) {
                                        LogUtil.logThrowable(e);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                    // 记录点击时间
                    if (taskFlag) {
                        // Saving now as the click time makes the updateSignFlag call below hide
                        // the flag, since the saved time and now fall on the same day.
                        BusinessUserPrefs.saveTaskClickTime(entity.getId(), TimeUtil.now());
                    }
                    // This runs right after the tap, before the claim request or navigation has
                    // finished.
                    updateSignFlag();
                    RxBus.getInstance().post(new RefreshExtBenefitsEvent());


                    // c and d stay empty strings unless the item view is a ReportBaseView that can
                    // supply them.
                    String spmC = "";
                    String spmD = "";
                    if (itemView instanceof ReportBaseView) {
                        spmC = ((ReportBaseView) itemView).getSpmC();
                        spmD = String.valueOf(((ReportBaseView) itemView).getSpmD());
                    }
                    // Example: task id 12 with status 1 gives
                    // {"task-id":"12","c":spmC,"d":spmD,"s":"1"}, serialised with Gson and sent as
                    // event 9084 under the "task" page.
                    Map<String,String> extMap=new HashMap<>();
                    extMap.put("task-id",String.valueOf(entity.getId()));
                    extMap.put("c",spmC);
                    extMap.put("d",spmD);
                    extMap.put("s",String.valueOf(entity.getStatus()));
                    DataAnalysisUtil.sendEventExt(
                            "9084",
                            DataAnalysisUtil.createBuryPoint("task", spmC, spmD, pvId),
                            new Gson().toJson(extMap));
                }
            }
        });
    }

    /**
     * Status 1 gets the red background with white text; 2, 3 and 4 get the normal background with
     * level-3 text; any other value, including 0, gets the yellow selector with black text.
     */
    private void updateButtonStyle(int status) {
        switch (status) {
            case 1:
                // 去领取
                taskButton.setBackground(InfoNewsSkinManager.getSkinDrawable(R.drawable.btn_bg_red));
                taskButton.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_white1));
                break;
            case 2:
            case 3:
            case 4:
                taskButton.setBackground(InfoNewsSkinManager.getSkinDrawable(R.drawable.btn_bg_normal_default));
                taskButton.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level3));
                break;
            default:
                taskButton.setBackground(InfoNewsSkinManager.getSkinDrawable(R.drawable.btn_bg_yellow_selector));
                taskButton.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_black1));
        }
    }

    /**
     * 领取任务奖励
     */
    private void withdrawTaskReward(final long taskId) {
        // The request carries only the task id; its outcome arrives in the BaseResponseSubscriberX
        // callbacks below.
        WithdrawTaskRewardRequest request = new WithdrawTaskRewardRequest();
        request.setTaskId(taskId);
        NewTaskNetManager.getApi().withdrawTaskReward(request)
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.c())
                .subscribe(new BaseResponseSubscriberX<WithdrawTaskRewardBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(WithdrawTaskRewardBean data) {
                        // The list refresh is posted on every success, even when the body is null,
                        // before the result is inspected.
                        RxBus.getInstance().post(new RefreshTaskListEvent());
                        if (data == null) {
                            return;
                        }

                        // actionType 1 shows a reward toast built from the add type and count, and
                        // any exception from it is swallowed. Type 2 opens NewRewardDialog with
                        // the task id and pv id. Other types show nothing.
                        switch (data.getActionType()) {
                            case 1:
                                try {
                                    CusToastUtil.showRewardToast(data.getAddType(), data.getAddCount());
                                } catch (Exception e) {
                                }
                                break;
                            case 2:
                                NewRewardDialog.showDialog(itemView.getContext(), data, taskId, "task", getPvId());
                                break;
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable e) {
                        // A failure is only logged; no refresh event is posted and the user sees
                        // no message.
                        LogUtil.logError(msg);
                    }
                });
    }


    /**
     * 显示签到角标
     */
    private void updateSignFlag() {
        // The flag is hidden when taskFlag is false. Otherwise it shows only if the saved click
        // time is not on today's date; for example, a task tapped yesterday shows the flag again
        // today. It reads data.getId(), so data must already be set.
        if (!taskFlag) {
            signTaskFlagView.setVisibility(View.GONE);
            return;
        }
        boolean sign = TimeUtil.isSameDay(BusinessUserPrefs.getTaskClickTime(data.getId()), TimeUtil.now());
        if (sign) {
            signTaskFlagView.setVisibility(View.GONE);
        } else {
            signTaskFlagView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐私授权后发送刷新事件
     */
    private void postRefreshEvent() {
        // Posted after push or share authorisation succeeds, as event type 151.
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.eventType = 151;
        RxBus.getInstance().post(baseEvent);
    }


    @Override
    public void bindData(TaskInfo itemData) {
        // A null item returns before data is replaced, so the row keeps showing the previous item.
        if (itemData == null) {
            return;
        }
        data = itemData;
        taskNameText.setText(data.getName());
        String memo = data.getMemo();
        String absolutProcess = data.getAbsolutProcess();
        // Example: memo "Read" with process " 3/5 " becomes "Read(3/5)"; an empty or null process
        // leaves the memo unchanged.
        if (!TextUtils.isEmpty(absolutProcess)) {
            memo += "(" + absolutProcess.trim() + ")";
        }
        taskDescText.setText(memo);
        taskButton.setText(data.getButtonTag());
        updateButtonStyle(data.getStatus());

        // A value of 0 hides the reward badge and shows the tag image only when the tag URL is
        // non-empty. A nonzero value such as 50 shows "+50" and hides the tag image. INVISIBLE
        // keeps each view's space, so the row layout does not shift.
        if (data.getExtraRewardTagValue() == 0) {
            taskIconCountText.setVisibility(View.INVISIBLE);
            taskIconView.setVisibility(View.INVISIBLE);

            if (!TextUtils.isEmpty(data.getTag())) {
                taskDescIconView.setVisibility(View.VISIBLE);
                ImageLoaderUtil.displayUrlWithPlaceholder(itemView.getContext(), data.getTag(), taskDescIconView, R.color.transparent);
            } else {
                taskDescIconView.setVisibility(View.INVISIBLE);
            }

        } else {
            taskIconCountText.setVisibility(View.VISIBLE);
            taskIconView.setVisibility(View.VISIBLE);
            taskDescIconView.setVisibility(View.INVISIBLE);
            taskIconCountText.setText("+" + data.getExtraRewardTagValue());
        }
        updateSignFlag();
    }

    /**
     * Only stores the flag; the sign flag view is not updated until the next bindData or button
     * tap.
     */
    public void setTaskFlag(boolean taskFlag) {
        this.taskFlag = taskFlag;
    }
}
