/*
 * A task-center row that labels its action button with the bind prompt and tries the shared
 * DynamicTaskItem click handling first. It opens its own fixed page only when that handling
 * returns false, which happens when the task bean has an empty action link.
 */
package com.sohu.quicknews.taskCenterModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.taskCenterModel.bean.SingleTaskBean;

public class BinderPhoneItem extends DynamicTaskItem {

    public BinderPhoneItem(Context context) {
        super(context);
        initViews();
    }

    public BinderPhoneItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public BinderPhoneItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BinderPhoneItem(Context context, SingleTaskBean taskBean) {
        super(context, taskBean);
        initViews();
    }

    /**
     * Called at the end of every constructor, after the superclass constructor has run.
     */
    private void initViews() {
        actionButton.setText(getResources().getString(R.string.goto_bind));
        initExtras();
    }

    private void initExtras() {

    }

    @Override
    public boolean handleClick(View view) {
        // The superclass always reports the click first, then opens the bean's action link and
        // returns true when one exists; only an empty link reaches the fixed page below.
        if (!super.handleClick(view)){
            // 41: bind phone number page
            UriRouter.openPage(context, 41);
        }
        // Both branches return true, so callers always see the click as consumed.
        return true;
    }

    public void refreshState() {

    }

    /**
     * A fixed type code replaces the changeType value that DynamicTaskItem would otherwise return.
     */
    @Override
    public int getType() {
        return 38;
    }

    @Override
    public void setTaskInfo() {

    }
}
