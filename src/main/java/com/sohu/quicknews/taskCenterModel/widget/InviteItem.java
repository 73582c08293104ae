/*
 * A task-list row for inviting friends. Constructors set the invite button label, and setTaskInfo
 * is overridden to do nothing. When the base item does not consume a click, target 23 is opened
 * with a login-tips extra. When its run fires, it builds an in-app H5 link to the invite page and
 * opens page 3 with that link and a title.
 */
package com.sohu.quicknews.taskCenterModel.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.commonLib.utils.ServerHost;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.utils.action.ActionTarget;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.commonLib.utils.action.handler.NoLoginWithExtrasHandler;
import com.sohu.quicknews.taskCenterModel.bean.SingleTaskBean;

/**
 * Description: 邀请好友
 */
public class InviteItem extends DynamicTaskItem {

    public InviteItem(Context context) {
        super(context);
        initViews();
    }

    public InviteItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public InviteItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public InviteItem(Context context, SingleTaskBean taskBean) {
        super(context, taskBean);
        initViews();
    }

    private void initViews() {
        actionButton.setText(getResources().getString(R.string.task_invite_btn));
    }

    @Override
    public void setTaskInfo() {

    }

    /**
     * Returns true whether or not navigation starts; the invite page opens only when UriRouter
     * runs the ActionTarget.
     */
    @Override
    public boolean handleClick(View view) {
        boolean clicked = super.handleClick(view);
        if (!clicked) {
            Bundle bundle = new Bundle();
            bundle.putString("loginTipsType", "loginTipsTask");
            NoLoginWithExtrasHandler listener = new NoLoginWithExtrasHandler();
            UriRouter.openPageWithListener(listener, new ActionTarget(context, 23, bundle) {
                @Override
                public void run() {
                    //点击回调

                    String testUrl = ServerHost.appHost + getResources().getString(R.string.invite_url_path) + 1;
                    // Wraps the host, the invite path and the trailing 1 in the app's h5.open
                    // scheme, asking for a blank title and full-screen display.
                    String url = "infonews://sohu.com/h5.open?url=" + testUrl + "&title=blank&isfullscreen=1";

                    Bundle args = new Bundle();
                    args.putString("url", url);
                    args.putString("title", "邀请好友");
                    // The wrapped link and the invite title travel to page 3 in the bundle as url
                    // and title.
                    UriRouter.openPageWithBundle(context, 3, args);
                }
            });
        }
        return true;
    }

    /**
     * Type 21 marks this row kind among the task items.
     */
    @Override
    public int getType() {
        return 21;
    }
}
