/*
 * Shows the watch-videos task row with a go-watch button. A click the base class does not handle
 * routes to the video tab with a refresh request through a login-aware handler.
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

public class ReadVideosItem extends DynamicTaskItem {

    public ReadVideosItem(Context context) {
        super(context);
        initViews();
    }

    public ReadVideosItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ReadVideosItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public ReadVideosItem(Context context, SingleTaskBean taskBean) {
        super(context, taskBean);
        initViews();
    }

    private void initViews() {
        actionButton.setText(getResources().getString(R.string.goto_watch));
    }

    @Override
    public boolean handleClick(View view) {
        // The bundle tells page code 1 to open the video tab and refresh it, and passes the task
        // login tip type to NoLoginWithExtrasHandler; the click is reported as consumed either
        // way.
        if (!super.handleClick(view)) {
            Bundle bundle = new Bundle();
            bundle.putString("articleTabTo", "video");//跳转视频
            bundle.putBoolean("articleRefresh", true);
            bundle.putString("loginTipsType", "loginTipsTask");
            UriRouter.openPageWithCallback(context, 1, bundle, new NoLoginWithExtrasHandler());
        }
        return true;
    }

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public void setTaskInfo() {

    }
}
