/*
 * Shows the share-to-earn task row with a share button. A click the base class does not handle
 * goes through the login router with page code 18 and the task login tip. The router's run action
 * creates and shows a ShareMakeMoneyDialog.
 */
package com.sohu.quicknews.taskCenterModel.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.utils.action.ActionTarget;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.commonLib.utils.action.handler.NoLoginWithExtrasHandler;
import com.sohu.quicknews.shareModel.view.ShareMakeMoneyDialog;
import com.sohu.quicknews.taskCenterModel.bean.SingleTaskBean;

public class ShareEarnItem extends DynamicTaskItem {

    TextView titleView2, valueView;
    /**
     * Holds the most recently shown share dialog; each run creates a new one and replaces this
     * reference.
     */
    public ShareMakeMoneyDialog shareView;

    public ShareEarnItem(Context context) {
        super(context);
        initViews();
    }

    public ShareEarnItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ShareEarnItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public ShareEarnItem(Context context, SingleTaskBean taskBean) {
        super(context, taskBean);
        initViews();
    }

    private void initViews() {
        actionButton.setText(getResources().getString(R.string.share_share));
    }

    @Override
    public boolean handleClick(View view) {
        if (!super.handleClick(view)) {//分享只有登陆用户才能进行分享
            Bundle bundle = new Bundle();
            bundle.putString("loginTipsType", "loginTipsTask");
            // The dialog is created only inside run, so nothing is shown unless the router
            // executes the action.
            UriRouter.openPageWithListener(new NoLoginWithExtrasHandler(), new ActionTarget(context, 18, bundle) {
                @Override
                public void run() {
                    shareView = new ShareMakeMoneyDialog(ShareEarnItem.this.context);
                    shareView.show();
                }
            });
        }
        // Returns true on every path, so the click is consumed whether or not the base class
        // handled it.
        return true;
    }

    @Override
    public int getType() {
        return 10;
    }

    @Override
    public void setTaskInfo() {

    }
}
