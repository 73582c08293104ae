/*
 * Shows the read-articles task row with a go-read button. A click the base class does not handle
 * routes to the news tab with a refresh request through a login-aware handler.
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

public class ReadArticlesItem extends DynamicTaskItem {

    public ReadArticlesItem(Context context) {
        super(context);
        initViews();
    }

    public ReadArticlesItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ReadArticlesItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public ReadArticlesItem(Context context, SingleTaskBean taskBean) {
        super(context, taskBean);
        initViews();
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public void setTaskInfo() {

    }

    private void initViews() {
        actionButton.setText(getResources().getString(R.string.goto_read));
    }

    @Override
    public boolean handleClick(View view) {
        // The bundle tells page code 1 to open the news tab and refresh it, and passes the task
        // login tip type to NoLoginWithExtrasHandler; the click is reported as consumed either
        // way.
        if (!super.handleClick(view)) {
            Bundle bundle = new Bundle();
            bundle.putString("articleTabTo", "news");//跳转新闻
            bundle.putBoolean("articleRefresh", true);
            bundle.putString("loginTipsType", "loginTipsTask");
            UriRouter.openPageWithCallback(context, 1, bundle, new NoLoginWithExtrasHandler());
        }
        return true;
    }
}
