/*
 * A certification task row whose button shows the uncertified label. Its click skips
 * DynamicTaskItem's action-link handling entirely. Instead it hands UriRouter a
 * NoLoginWithExtrasHandler and an ActionTarget whose run method reports a fixed click element and
 * then starts CertifyActivity.
 */
package com.sohu.quicknews.taskCenterModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.quicknews.R;
import com.sohu.quicknews.certifyModel.activity.CertifyActivity;
import com.sohu.quicknews.commonLib.utils.action.ActionTarget;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.commonLib.utils.action.handler.NoLoginWithExtrasHandler;
import com.sohu.quicknews.reportModel.bean.ClickElementBean;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.taskCenterModel.bean.SingleTaskBean;

public class CertifyTaskItem extends DynamicTaskItem {

    public CertifyTaskItem(Context context, SingleTaskBean taskBean) {
        super(context, taskBean);
        initViews();
    }

    public CertifyTaskItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public CertifyTaskItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CertifyTaskItem(Context context) {
        super(context);
        initViews();
    }


    private void  initViews(){
        actionButton.setText(getResources().getString(R.string.certify_state_uncertify_two));
    }

    /**
     * super.handleClick is not called, so the bean's own clickElement and actionLink are never
     * used here; when run is invoked is left to the router and handler, and this method returns
     * true regardless.
     */
    @Override
    public boolean handleClick(View view) {
        UriRouter.openPageWithListener(new NoLoginWithExtrasHandler(), new ActionTarget(context, 28) {
            @Override
            public void run() {
                ClickElementBean clickElement = new ClickElementBean();
                // Fixed report values are used in place of anything from taskBean.
                clickElement.clickElement = 86;
                clickElement.resource = 2;
                ReportUtil.getInstance().reportClickElementBean(clickElement, null);

                // Qualified with CertifyTaskItem.this so the view's own context field is reached
                // from inside the anonymous class.
                CertifyActivity.start(CertifyTaskItem.this.context);

            }
        });
        return  true;
    }


    /**
     * Defers to DynamicTaskItem, so the result is the bean's changeType, or 0 when the row was
     * built without a bean.
     */
    @Override
    public int getType() {
        return super.getType();
    }
}
