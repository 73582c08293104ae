/*
 * A task-list row whose button opens page 1 when its parent task item does not handle the click.
 * The extras ask for the news tab, a refresh and the loginTipsTask tips type. Each constructor
 * sets the button label after the superclass has built it.
 */
package com.sohu.quicknews.taskCenterModel.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.utils.action.handler.NoLoginWithExtrasHandler;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.taskCenterModel.bean.SingleTaskBean;

public class ShareItem extends DynamicTaskItem {

    public ShareItem(Context context) {
        super(context);
        initViews();
    }

    public ShareItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ShareItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public ShareItem(Context context, SingleTaskBean data) {
        super(context, data);
        initViews();
    }

    /**
     * Runs after every super constructor, so actionButton from the superclass already exists when
     * its label is set.
     */
    private void initViews() {
        actionButton.setText(getResources().getString(R.string.go_to_now));
    }

    @Override
    public boolean handleClick(View view) {
        if (!super.handleClick(view)) {
            Bundle bundle = new Bundle();
            bundle.putString("articleTabTo", "news");
            bundle.putBoolean("articleRefresh", true);
            bundle.putString("loginTipsType", "loginTipsTask");
            UriRouter.openPageWithCallback(context, 1, bundle, new NoLoginWithExtrasHandler());
        }
        return true;
    }

    @Override
    public void setTaskInfo() {

    }

    @Override
    public int getType() {
        return 8;
    }
}
