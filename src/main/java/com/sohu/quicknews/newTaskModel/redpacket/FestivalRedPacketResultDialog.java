/*
 * Shows the outcome of opening a festival red packet: the constructor fills title, message, unit
 * and button from the open response, lays out the reward or no-reward variant by drawStatus and
 * shows the opened image carried over on the bean. Every way the dialog closes ends in its dismiss
 * listener, which advances the task queue.
 */
package com.sohu.quicknews.newTaskModel.redpacket;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sohu.commonLib.bean.OpenFestivalRedPacketInfoBean;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.widget.RealRedbagDialog;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.task.TaskQueue;

public class FestivalRedPacketResultDialog extends RealRedbagDialog {
    private static final String TAG = "FestivalRedPacketResult";

    private OpenFestivalRedPacketInfoBean openFestivalRedPacketInfoBean;
    private ImageView mBgIv;

    public FestivalRedPacketResultDialog(Context context, OpenFestivalRedPacketInfoBean openRedPacketInfoBean
    ) {
        super(context);
        setContentView(R.layout.dialog_festival_red_packet_result);

        // A null bean stops construction here with only the layout set, leaving the fields and
        // click listeners unset.
        if (openRedPacketInfoBean == null) {
            return;
        }
        this.openFestivalRedPacketInfoBean = openRedPacketInfoBean;

        mBgIv = findViewById(R.id.mBgIv);
        ImageView closeBtn = findViewById(R.id.mCloseBtn);
        TextView titleTv = findViewById(R.id.mTitleTv);
        TextView moneyTv = findViewById(R.id.mMoneyTv);
        LinearLayout moneyContainer = findViewById(R.id.mMoneyContainer);
        TextView messageTv = findViewById(R.id.mMessageTv);
        TextView btn = findViewById(R.id.mBtn);
        TextView unitTv = findViewById(R.id.mUnitTv);

        titleTv.setText(openRedPacketInfoBean.getTitle());
        messageTv.setText(openRedPacketInfoBean.getText());
        unitTv.setText(openRedPacketInfoBean.getTag());

        //抢的红包实际无奖励
        if (openRedPacketInfoBean.getDrawStatus() == 0) {
            moneyContainer.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams messageLayoutParams = (ConstraintLayout.LayoutParams) messageTv.getLayoutParams();
            messageLayoutParams.setMargins(0, DisplayUtil.dip2px(16), 0, 0);
            messageTv.setLayoutParams(messageLayoutParams);

            ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) titleTv.getLayoutParams();
            titleLayoutParams.setMargins(0, DisplayUtil.dip2px(170), 0, 0);
            titleTv.setLayoutParams(titleLayoutParams);

        } else if (openRedPacketInfoBean.getDrawStatus() == 1) {
            moneyContainer.setVisibility(View.VISIBLE);
            moneyTv.setText(openRedPacketInfoBean.getReward());

            ConstraintLayout.LayoutParams messageLayoutParams = (ConstraintLayout.LayoutParams) messageTv.getLayoutParams();
            messageLayoutParams.setMargins(0, DisplayUtil.dip2px(78), 0, 0);
            messageTv.setLayoutParams(messageLayoutParams);

            ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) titleTv.getLayoutParams();
            titleLayoutParams.setMargins(0, DisplayUtil.dip2px(140), 0, 0);
            titleTv.setLayoutParams(titleLayoutParams);
        }

        btn.setText(openRedPacketInfoBean.getBtnText());

        // Routes to btnAction before dismissing; the dismiss listener then advances the queue, so
        // neither button needs its own schedule call.
        SingleClickHelper.click(btn, v -> {
            ActionRouter.route(context, openRedPacketInfoBean.getBtnAction());
            dismiss();
        });

        SingleClickHelper.click(closeBtn, v -> dismiss());

        // Hung on dismiss rather than cancel, so the action button, the close button and back all
        // reach it.
        setOnDismissListener(dialog -> TaskQueue.getInstance().schedule());

        // The opened drawable was loaded by FestivalRedPacketDialog and copied onto this bean, so
        // nothing is loaded here.
        mBgIv.setImageDrawable(openRedPacketInfoBean.getOpenDrawable());
    }

    public static void show(Context context, OpenFestivalRedPacketInfoBean openRedPacketInfoBean) {
        new FestivalRedPacketResultDialog(context, openRedPacketInfoBean).show();
    }

    @Override
    public void onDetachedFromWindow() {
        LogUtil.d(TAG, "onDetachedFromWindow() called");

        // Drops the view's and the bean's references to the opened drawable once the window goes.
        mBgIv.setImageDrawable(null);
        openFestivalRedPacketInfoBean.setOpenDrawable(null);
        super.onDetachedFromWindow();
    }
}
