/*
 * Shows the result dialog for a new-user red packet. The constructor fills the title, message,
 * amount and button text from the bean and picks the money-row layout from the earn status. The
 * main button routes the bean's action and then dismisses. Every dismissal calls
 * TaskQueue.getInstance().schedule(). With a null bean only that dismiss listener is set, so the
 * layout's default content is shown.
 */
package com.sohu.quicknews.newTaskModel.redpacket;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sohu.commonLib.bean.NewUserRedPacketInfoBean;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.widget.RealRedbagDialog;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.task.TaskQueue;

public class NewUserRedPacketResultDialog extends RealRedbagDialog {

    public NewUserRedPacketResultDialog(Context context, final NewUserRedPacketInfoBean newUserRedPacketInfo) {
        super(context);
        setContentView(R.layout.dialog_new_user_red_packet_result);
        // With no bean the views keep their layout defaults and no button handlers are attached,
        // but the dismiss listener is still registered so the task queue still resumes.
        if (newUserRedPacketInfo == null) {
            setOnDismissListener(dialogInterface -> TaskQueue.getInstance().schedule());
            return;
        }


        ImageView closeBtn = findViewById(R.id.mCloseBtn);
        TextView titleTv = findViewById(R.id.mTitleTv);
        TextView moneyTv = findViewById(R.id.mMoneyTv);
        LinearLayout moneyContainer = findViewById(R.id.mMoneyContainer);
        TextView messageTv = findViewById(R.id.mMessageTv);
        TextView btn = findViewById(R.id.mBtn);

        titleTv.setText(newUserRedPacketInfo.getTitle());
        messageTv.setText(newUserRedPacketInfo.getMessage());
        //earn标识：1，表示这轮失败；2，这轮获得收益
        if (newUserRedPacketInfo.getEarnStatus() == 1){
            moneyContainer.setVisibility(View.GONE);
            // The cast requires the message view's parent to be a ConstraintLayout. setMargins
            // replaces all four margins, so left, right and bottom become 0 here.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) messageTv.getLayoutParams();
            layoutParams.setMargins(0, DisplayUtil.dip2px(16), 0, 0);
            messageTv.setLayoutParams(layoutParams);
        }else if (newUserRedPacketInfo.getEarnStatus() == 2){
            moneyContainer.setVisibility(View.VISIBLE);
            moneyTv.setText(newUserRedPacketInfo.getMoney());
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) messageTv.getLayoutParams();
            // 80dp pushes the message below the visible money row, while 16dp is used when the row
            // is gone.
            layoutParams.setMargins(0, DisplayUtil.dip2px(80), 0, 0);
            messageTv.setLayoutParams(layoutParams);
        }
        btn.setText(newUserRedPacketInfo.getBtText());

        // Routing happens before dismiss, and that dismissal then triggers the queue schedule.
        SingleClickHelper.click(btn, v -> {
            ActionRouter.route(context,newUserRedPacketInfo.getBtAction());
            dismiss();
        });

        SingleClickHelper.click(closeBtn, v->{
            dismiss();
        });

        // Every dismissal, from either button or otherwise, resumes the home screen's TaskQueue.
        setOnDismissListener(dialogInterface -> TaskQueue.getInstance().schedule());
    }

    /**
     * Builds the dialog and shows it in one step.
     */
    public static void show(Context context, final NewUserRedPacketInfoBean newUserRedPacketInfo) {
        new NewUserRedPacketResultDialog(context, newUserRedPacketInfo).show();
    }
}
