/*
 * A task-list row that sends the user to enter an invite code. Each constructor labels the button
 * after super, and setTaskInfo is overridden to do nothing. If the base item does not handle a
 * click, target 14 is opened with a login-tips extra and a no-login handler.
 */
package com.sohu.quicknews.taskCenterModel.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.commonLib.utils.action.handler.NoLoginWithExtrasHandler;
import com.sohu.quicknews.taskCenterModel.bean.SingleTaskBean;

/**
 * @description 填写邀请码
 */
public class InputInviteCodeItem extends DynamicTaskItem {

    public InputInviteCodeItem(Context context) {
        super(context);
        initViews();
    }

    public InputInviteCodeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public InputInviteCodeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public InputInviteCodeItem(Context context,SingleTaskBean taskBean) {
        super(context,taskBean);
        initViews();
    }


    /**
     * Called after super in every constructor, so the base item's actionButton is already in
     * place.
     */
    private void initViews() {
        actionButton.setText(getResources().getString(R.string.goto_bind));
    }

    @Override
    public void setTaskInfo() {

    }

    /**
     * Always reports the click as handled; navigation happens only when the base item did not
     * consume it.
     */
    @Override
    public boolean handleClick(View view) {
        boolean clicked = super.handleClick(view);
        if (!clicked) {
            Bundle bundle = new Bundle();
            bundle.putString("loginTipsType", "loginTipsTask");
            UriRouter.openPageWithCallback(context, 14, bundle, new NoLoginWithExtrasHandler());
        }
        return true;
    }

    @Override
    public int getType() {
        return 13;
    }
}
