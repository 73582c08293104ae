/*
 * A task-center row whose type and click behavior come from a SingleTaskBean. The bean-taking
 * constructors copy changeType into type, which getType returns. handleClick reports the bean's
 * click element, then, if the bean has an action link, routes through a NoLoginWithExtrasHandler
 * and opens that link. Subclasses call handleClick first and treat false as "no link here".
 */
package com.sohu.quicknews.taskCenterModel.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.commonLib.router.strings.CharSequenceUtils;
import com.sohu.quicknews.commonLib.utils.action.ActionTarget;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.commonLib.utils.action.handler.NoLoginWithExtrasHandler;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.taskCenterModel.bean.SingleTaskBean;

public class DynamicTaskItem extends TaskItem {
    /**
     * Stays 0 unless a constructor receives a non-null bean.
     */
    private int type = 0;

    public DynamicTaskItem(Context context) {
        super(context);
    }

    public DynamicTaskItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DynamicTaskItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicTaskItem(Context context, SingleTaskBean taskBean) {
        super(context, taskBean);
        if (taskBean != null) {
            this.type = taskBean.changeType;
        }
    }

    public DynamicTaskItem(Context context, SingleTaskBean taskBean, TaskActionListener listener){
        super(context,taskBean);
        if (taskBean != null) {
            this.type = taskBean.changeType;
        }
        this.listener = listener;
    }

    @Override
    public void setTaskInfo() {

    }

    /**
     * Assigned only by the three-argument constructor; it is null for rows built any other way.
     */
    TaskActionListener listener;
    public interface TaskActionListener{
        void onCancel();
        void onConfirm();
    }

    @Override
    public boolean handleClick(View view) {
        // The report is sent before the link check, so it happens even when the method ends up
        // returning false.
        ReportUtil.getInstance().reportClickElement(taskBean.clickElement, null);
        if (!CharSequenceUtils.isEmpty(taskBean.actionLink)) {
            // This Bundle travels inside the ActionTarget together with the fixed code 33.
            Bundle extras = new Bundle();
            extras.putString("loginTipsType", "loginTipsTask");

            UriRouter.openPageWithListener(new NoLoginWithExtrasHandler(), new ActionTarget(context, 33, extras) {
                @Override
                public void run() {
                    // The link is read from taskBean when run executes, not captured when the
                    // click happens.
                    UriRouter.openUri(DynamicTaskItem.this.context, DynamicTaskItem.this.taskBean.actionLink);
                }
            });
            // True tells subclasses the click was routed; false, for an empty link, lets them open
            // their own page.
            return true;
        }
        return false;
    }

    @Override
    public int getType() {
        return type;
    }
}
