/*
 * Renders one newcomer-task row and lets the user claim its reward from it. The constructor
 * attaches a single-click listener to the button container. bind stores the item and picks the
 * button's skinned background and text color from the task state. A tap on a task that is
 * completed and collectable calls withdrawTaskReward. On success, that request posts a task-list
 * refresh event and then shows a toast or a reward dialog. Every tap, claimable or not, sends an
 * analytics event. The listener reads the data set by bind, so bind must run before any tap.
 */
package com.sohu.businesslibrary.commonLib.widget.viewHolders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.NewHandInfo;
import com.sohu.businesslibrary.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.businesslibrary.commonLib.bean.request.WithdrawTaskRewardRequest;
import com.sohu.businesslibrary.commonLib.utils.CusToastUtil;
import com.sohu.businesslibrary.commonLib.widget.NewRewardDialog;
import com.sohu.businesslibrary.newTaskModel.net.NewTaskNetManager;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.event.message.RefreshTaskListEvent;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class NewTaskNewUserItemViewHolder extends BaseViewHolder<NewHandInfo> {

    private TextView taskNameView;
    private TextView taskDescView;
    private TextView taskBtnView;
    private View taskBtnContainer;

    public NewTaskNewUserItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent) {
        super(inflater, parent, R.layout.item_new_task_new_user);
        taskNameView = itemView.findViewById(R.id.mTaskNameTv);
        taskDescView = itemView.findViewById(R.id.mTaskDescTv);

        taskBtnView = itemView.findViewById(R.id.mTaskBtn);
        taskBtnContainer = itemView.findViewById(R.id.mTaskBtnContainer);
        // The listener is set on the container rather than on the text view, so the whole button
        // area takes taps.
        SingleClickHelper.setDefaultSingleClickListener(taskBtnContainer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A claim is sent only when the task is not uncompleted and is collectable. Every
                // other state skips the request but still falls through to the analytics event
                // below.
                if (!data.isUnCompleted() && data.isCollectable()) {
                    withdrawTaskReward(data.getNewHandTaskId());
                }
                // Both stay empty when the row's root view is not a ReportBaseView, so the event
                // is still sent, with empty C and D values.
                String spmC = "";
                String spmD = "";
                if (itemView instanceof ReportBaseView) {
                    spmC = ((ReportBaseView) itemView).getSpmC();
                    spmD = String.valueOf(((ReportBaseView) itemView).getSpmD());
                }
                HashMap<String, String> extMap = new HashMap<>();
                // "s" records whether the task was claimable at tap time. For example, a
                // collectable task gives {"s":"1"} after Gson serialization.
                extMap.put("s", String.valueOf(data.isCollectable() ? 1 : 0));
                DataAnalysisUtil.sendEventExt("9256", DataAnalysisUtil.createBuryPoint("task", spmC, spmD, pvId), new Gson().toJson(extMap));
            }
        });
    }

    /**
     * taskId is final because the subscriber captures it and passes it to the reward dialog. The
     * callbacks touch views, so the chain is given AndroidSchedulers.mainThread() before
     * subscribing.
     */
    private void withdrawTaskReward(final long taskId) {
        WithdrawTaskRewardRequest withdrawTaskRewardRequest = new WithdrawTaskRewardRequest();
        withdrawTaskRewardRequest.setTaskId(taskId);
        NewTaskNetManager.getApi()
                .withdrawTaskReward(withdrawTaskRewardRequest)
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<WithdrawTaskRewardBean>() {
                    @Override
                    public void onSuccess(WithdrawTaskRewardBean data) {
                        // The refresh event is posted before the null check, so the task list
                        // reloads even when the response body is null.
                        RxBus.getInstance().post(new RefreshTaskListEvent());
                        if (data == null) return;
                        // An actionType of 1 shows a reward toast, 2 opens NewRewardDialog with
                        // the bean, task id, "task" and the page id, and any other value shows
                        // nothing.
                        switch (data.getActionType()) {
                            case 1:
                                try {
                                    // Integer.valueOf throws on a non-numeric addCount. The catch
                                    // means the toast is then skipped instead of the exception
                                    // escaping the callback.
                                    CusToastUtil.showRewardToast(data.getAddType(), Integer.valueOf(data.getAddCount()));
                                } catch (Exception e) {
                                }
                                break;
                            case 2:
                                NewRewardDialog.showDialog(itemView.getContext(), data, taskId, "task", getPvId());
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage, Throwable throwable) {
                        // The server message is both logged and shown in a toast built on the
                        // application context, so the toast does not depend on the row's view
                        // still being attached.
                        LogUtil.logError(errorMessage);
                        UINormalToast
                                .makeText(CommonLibrary.getInstance().getApplication(), errorMessage, 2000.0F)
                                .show();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    @Override
    public void bind(NewHandInfo data) {
        // A null item returns early, leaving the previous data and the views as they were.
        if (data == null) return;
        this.data = data;
        taskNameView.setText(data.getName());
        taskDescView.setText(data.getMemo());
        taskBtnView.setText(data.getProcess());

        // The uncompleted check comes first, so it wins even if isCollectable is also true. Only a
        // completed, collectable task gets the collectable style, and every other state gets the
        // default style.
        if (data.isUnCompleted()) {
            taskBtnView.setBackground(InfoNewsSkinManager.getSkinDrawable(R.drawable.bg_new_user_task_uncomplete));
            taskBtnView.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_red1));
        }
        else if (data.isCollectable()) {
            taskBtnView.setBackground(InfoNewsSkinManager.getSkinDrawable(R.drawable.bg_new_user_task_collectable));
            taskBtnView.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_white1));
        }
        else {
            taskBtnView.setBackground(InfoNewsSkinManager.getSkinDrawable(R.drawable.btn_bg_normal_default));
            taskBtnView.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level3));
        }
    }
}
