/*
 * Binds one NewHandInfo row of the new-user task list: the name, the memo, and a progress text on
 * a button styled by whether the task is uncompleted, collectable or neither. Tapping the button
 * container sends a claim only for a completed, collectable task, and logs an analytics event on
 * every tap. A successful claim posts RefreshTaskListEvent and shows a toast or a dialog depending
 * on the action type. A failed claim shows the server message in a toast.
 */
package com.sohu.quicknews.commonLib.widget.viewHolders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sohu.commonLib.bean.NewHandInfo;
import com.sohu.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.commonLib.bean.request.WithdrawTaskRewardRequest;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.event.message.RefreshTaskListEvent;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.commonLib.utils.CusToastUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.widget.NewRewardDialog;
import com.sohu.quicknews.newTaskModel.net.NewTaskNetManager;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class NewTaskNewUserItemViewHolder extends BaseViewHolder<NewHandInfo> {

    private TextView mTaskNameTv = itemView.findViewById(R.id.mTaskNameTv);
    private TextView mTaskDescTv = itemView.findViewById(R.id.mTaskDescTv);
    private TextView mTaskBtn = itemView.findViewById(R.id.mTaskBtn);
    /**
     * The click listener is attached to this container, not to the button text view, so the whole
     * container area responds to taps.
     */
    private View mTaskBtnContainer = itemView.findViewById(R.id.mTaskBtnContainer);

    public NewTaskNewUserItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_new_task_new_user);
        SingleClickHelper.click(mTaskBtnContainer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uncompleted tasks and tasks that are not collectable only fall through to
                // logging. Unlike the regular task row, nothing is routed here.
                if (!itemData.isUnCompleted() && itemData.isCollectable()) {
                    //领取奖励
                    withdrawTaskReward(itemData.getNewHandTaskId());
                }

                String spmC = "";
                String spmD = "";
                if (itemView instanceof ReportBaseView) {
                    spmC = ((ReportBaseView) itemView).getSpmC();
                    spmD = String.valueOf(((ReportBaseView) itemView).getSpmD());
                }

                Map<String, String> params = new HashMap<>();
                // s is 1 when the task is collectable at the time of the tap and 0 otherwise,
                // whether or not a claim was sent.
                params.put("s", String.valueOf(itemData.isCollectable() ? 1 : 0));

                // The bury carries the c and d values from the ReportBaseView, while the JSON
                // params carry only s.
                DataAnalysisUtil.event("9256", DataAnalysisUtil.getBury("task", spmC, spmD, pvId), new Gson().toJson(params));
            }
        });
    }


    @Override
    public void bindData(NewHandInfo itemData) {
        if (itemData == null) {
            return;
        }
        this.itemData = itemData;
        mTaskNameTv.setText(this.itemData.getName());
        mTaskDescTv.setText(this.itemData.getMemo());
        // The progress text is the button label, so the button shows progress rather than a fixed
        // caption.
        mTaskBtn.setText(this.itemData.getProcess());

        //根据进度判断按钮样式
        if (itemData.isUnCompleted()) {
            // The uncompleted check comes first, so a task that is both uncompleted and
            // collectable gets the uncomplete style. The final else uses the same grey drawable
            // and colour as statuses 2 to 4 in the regular task row.
            mTaskBtn.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.bg_new_user_task_uncomplete));
            mTaskBtn.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_red1));
        } else if (itemData.isCollectable()) {
            mTaskBtn.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.bg_new_user_task_collectable));
            mTaskBtn.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_white1));
        } else {
            mTaskBtn.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.btn_bg_normal_default));
            mTaskBtn.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level3));
        }
    }


    /**
     * 提交领取
     */
    private void withdrawTaskReward(long newHandTaskId) {
        // The new-hand task id goes into the same taskId field and the same endpoint as the
        // regular task claim.
        final WithdrawTaskRewardRequest request = new WithdrawTaskRewardRequest();
        request.setTaskId(newHandTaskId);
        NewTaskNetManager.getInstance().withdrawTaskReward(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<WithdrawTaskRewardBean>() {
                    @Override
                    public void onSuccess(WithdrawTaskRewardBean s) {

                        // Posted before the null check, so any success, even with an empty body,
                        // reloads the task list.
                        RxBus.getDefault().post(new RefreshTaskListEvent());

                        if (s == null) {
                            return;
                        }

                        // Only action type 1, the toast, and action type 2, the dialog, have an
                        // effect. All other values do nothing.
                        switch (s.getActionType()) {
                            default:
                            case 0:
                                break;
                            case 1:
                                try {
                                    //先弹toast
                                    CusToastUtil.showRewardToast(s.getAddType(), Integer.valueOf(s.getAddCount()));
                                } catch (Exception e) {
                                }
                                break;
                            case 2:
                                //仅弹dialog
                                NewRewardDialog.show2(itemView.getContext(), s, newHandTaskId, "task", getPvId());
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
                        LogUtil.e(msg);

                        // Unlike the regular task row, a failed claim shows the server message to
                        // the user, with a duration argument of 2000.
                        UINormalToast.makeText(MApplication.mContext, msg, 2000.0F).show();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                });
    }

}
