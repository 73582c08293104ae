/*
 * Hosts the task-center screen and acts as the TaskCenterView that its TaskCenterPresenter calls
 * back. ButterKnife binds the item views in onCreateView, and every callback relies on those
 * fields. Task callbacks read the task type from TaskHelper.instance, then either show a tip or
 * hand the task on to TaskHelper.handleTask. Most callbacks finish by calling updateInviteState,
 * which decides whether the invite-code entry shows and refreshes the invite and share items.
 */
package com.sohu.quicknews.taskCenterModel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.exposure.ExposureTracker;
import com.sohu.quicknews.commonLib.utils.task.TaskHelper;
import com.sohu.quicknews.commonLib.fragment.BaseFragment;
import com.sohu.quicknews.taskCenterModel.presenter.TaskCenterPresenter;
import com.sohu.quicknews.taskCenterModel.view.TaskCenterView;
import com.sohu.quicknews.taskCenterModel.widget.InputInviteCodeItem;
import com.sohu.quicknews.taskCenterModel.widget.InviteItem;
import com.sohu.quicknews.taskCenterModel.widget.ReadArticlesItem;
import com.sohu.quicknews.taskCenterModel.widget.ShareEarnItem;
import com.sohu.quicknews.userModel.manager.UserManager;

public class TaskCenterFragment extends BaseFragment implements TaskCenterView {

    @BindView(R.id.invite_item)
    InviteItem inviteItem;
    @BindView(R.id.share_earn_item)
    ShareEarnItem mShareEarnItem;
    @BindView(R.id.input_invited_item)
    InputInviteCodeItem invitedItem;
    @BindView(R.id.input_invited_item_line)
    View invitedItemLine;

    @BindView(R.id.task_read_articles)
    public ReadArticlesItem mReadItem;

    /**
     * Not an override itself; createDelegate calls it so the base fragment receives this
     * presenter.
     */
    protected TaskCenterPresenter createPresenter() {
        return new TaskCenterPresenter(this);
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected BasePresenter createDelegate() {
        return createPresenter();
    }


    @Override
    protected void onRefreshData() {
        updateInviteState();
    }

    @Override
    protected void onLazyStop() {

    }

    @Override
    public boolean isAutoRefresh() {
        return false;
    }

    @Override
    public ExposureTracker createTitleBar() {
        return null;
    }

    /**
     * Hides the invite-code entry and its divider together, so no separator is left without its
     * item.
     */
    @Override
    public void hideInviteViews() {
        invitedItem.setVisibility(View.GONE);
        invitedItemLine.setVisibility(View.GONE);
    }

    /**
     * Only task types 3, 16 and 1 show a tip; every other type does nothing here. Unlike the other
     * callbacks, this one does not refresh the invite state.
     */
    @Override
    public void onTaskSuccess() {
        if(TaskHelper.instance != null){
            int type = TaskHelper.instance.task.getTaskType();
            if(type == 3 ||
                    type == 16 ||
                    type == 1){
                TaskHelper.showTip();
            }
        }
    }

    @Override
    public void onShareSuccess(){
        mShareEarnItem.onShareFinished();
        updateInviteState();
    }

    /**
     * Types 17 and 18 always show a tip. Type 14 also depends on the profile's master flag, and
     * other types only refresh the invite state.
     */
    @Override
    public void onTaskFinish() {
        if (TaskHelper.instance != null) {
            int taskType = TaskHelper.instance.task.getTaskType();
            switch (taskType) {
                case 17:
                case 18:
                    TaskHelper.showTip();
                    break;
                case 14:
                    // When hasMaster is 1 the task is passed to handleTask instead of showing a
                    // tip; any other value shows the tip.
                    if(UserManager.getUserProfile().getHasMaster() == 1){
                        TaskHelper.handleTask();
                    }else {
                        TaskHelper.showTip();
                    }
                    break;
            }
        }
        updateInviteState();
    }

    /**
     * Only task type 17 is handed to handleTask here; the invite state is refreshed for every
     * type.
     */
    @Override
    public void onTaskReady() {
        if (TaskHelper.instance != null) {
            int taskType = TaskHelper.instance.task.getTaskType();
            if(taskType == 17){
                TaskHelper.handleTask();
            }
        }
        updateInviteState();
    }

    /**
     * Shows the invite-code entry for a missing or empty user id, or for a profile whose hasMaster
     * is not 1. Only hasMaster equal to 1 hides it.
     */
    public void updateInviteState(){
        // An empty user id is checked first, so getUserProfile is never consulted for a user
        // without an id.
        if(TextUtils.isEmpty(UserManager.getUserInfo().getUserId())){
            invitedItem.setVisibility(View.VISIBLE);
            invitedItemLine.setVisibility(View.VISIBLE);
        }else if(UserManager.getUserProfile().getHasMaster() == 1){
            invitedItem.setVisibility(View.GONE);
            invitedItemLine.setVisibility(View.GONE);
        }else {
            invitedItem.setVisibility(View.VISIBLE);
            invitedItemLine.setVisibility(View.VISIBLE);
        }
        // Both items are refreshed on every branch after the visibility change.
        inviteItem.refresh();
        mShareEarnItem.refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_center;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before any presenter callback or refresh runs, because the @BindView
        // fields stay null until then.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
    }


}
