/*
 * A task-center row with the bind prompt on its button. A click defers to DynamicTaskItem's
 * action-link handling and falls back to a fixed UriRouter page only when that returns false.
 */
package com.sohu.quicknews.taskCenterModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.taskCenterModel.bean.SingleTaskBean;

public class BinderWechatItem extends DynamicTaskItem {

    public BinderWechatItem(Context context) {
        super(context);
        initViews();
    }

    public BinderWechatItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public BinderWechatItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BinderWechatItem(Context context, SingleTaskBean taskBean) {
        super(context, taskBean);
        initViews();
    }

    /**
     * Runs last in every constructor, once the superclass has been constructed.
     */
    private void initViews() {
        actionButton.setText(getResources().getString(R.string.goto_bind));
    }

    @Override
    public boolean handleClick(View view) {
        // A false result here means the bean had no action link; the click report from the
        // superclass has already been sent either way.
        if (!super.handleClick(view)){
            // 13: bind WeChat page
            UriRouter.openPage(context, 13);
        }
        // The click is treated as consumed on both paths.
        return true;
    }

    public void refreshState() {

    }

    /**
     * A hard-coded type overrides the bean-derived changeType that the superclass keeps.
     */
    @Override
    public int getType() {
        return 25;
    }

    @Override
    public void setTaskInfo() {

    }
}
