/*
 * Shows the result dialog for a new-user red packet, filling a title, a message, an optional
 * amount and an action button from a NewUserRedPacketInfoBean. The constructor binds the views and
 * wires both buttons. The action button navigates to the bean's action and then dismisses, and the
 * close button only dismisses. Every dismissal calls
 * QueueTaskManager.getInstance().onTaskFinished(). show2 builds the dialog and shows it in one
 * call.
 */
package com.sohu.businesslibrary.newTaskModel.redpacket;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.widget.RealRedbagDialog;
import com.sohu.businesslibrary.commonLib.bean.NewUserRedPacketInfoBean;
import com.sohu.businesslibrary.commonLib.utils.queuetask.QueueTaskManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.SingleClickHelper;

public class NewUserRedPacketResultDialog extends RealRedbagDialog {

    public NewUserRedPacketResultDialog(@NonNull Context context, NewUserRedPacketInfoBean bean) {
        super(context);
        // The content view is set before the null check. A null bean still gives a dialog with the
        // bare layout and the dismiss listener, but no click handlers.
        setContentView(R.layout.dialog_new_user_red_packet_result);
        if (bean == null){
            setOnDismissListener(NewUserRedPacketResultDialog::onDismissed);
            return;
        }
        ImageView mCloseBtn = findViewById(R.id.mCloseBtn);
        TextView mTitleTv = findViewById(R.id.mTitleTv);
        TextView mMoneyTv = findViewById(R.id.mMoneyTv);
        LinearLayout mMoneyContainer = findViewById(R.id.mMoneyContainer);
        TextView mMessageTv = findViewById(R.id.mMessageTv);
        TextView mBtn = findViewById(R.id.mBtn);
        mTitleTv.setText(bean.getTitle());
        mMessageTv.setText(bean.getMessage());
        // An earn status of 1 hides the amount row and sets the message's top margin to 16dp. A
        // status of 2 shows the amount and sets that margin to 80dp, which leaves room for the
        // row. Any other value keeps the inflated layout. Because setMargins also sets left, right
        // and bottom to 0, any margins from the layout are lost on those sides.
        if (bean.getEarnStatus() == 1) {  //只显示message
            mMoneyContainer.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams messageParams = (ConstraintLayout.LayoutParams) mMessageTv.getLayoutParams();
            messageParams.setMargins(0, DisplayUtil.dp2px(16), 0, 0);
            mMessageTv.setLayoutParams(messageParams);
        } else if (bean.getEarnStatus() == 2) { // 显示mMoneyContainer
            mMoneyContainer.setVisibility(View.VISIBLE);
            mMoneyTv.setText(bean.getMoney());
            ConstraintLayout.LayoutParams messageParams = (ConstraintLayout.LayoutParams) mMessageTv.getLayoutParams();
            messageParams.setMargins(0, DisplayUtil.dp2px(80), 0, 0);
            mMessageTv.setLayoutParams(messageParams);
        }
        mBtn.setText(bean.getBtText());
        SingleClickHelper.setOnSingleClickListener(mBtn, v -> {
            onActionClicked(bean, context, v);
        });
        SingleClickHelper.setOnSingleClickListener(mCloseBtn, v -> {
            onCloseClicked(v);
        });
        // The same listener is registered on the null-bean path, so the queue is told the task
        // finished whichever way the dialog closes, by a button or by a cancel.
        setOnDismissListener(NewUserRedPacketResultDialog::onDismissed);
    }

    private static void onDismissed(DialogInterface dialog) {
        QueueTaskManager.getInstance().onTaskFinished();
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    /**
     * Navigation runs before dismiss, using the context given to the constructor, so the dismiss
     * listener fires after the target has been requested.
     */
    private void onActionClicked(NewUserRedPacketInfoBean bean, Context context, View v) {
        Actions.build(bean.getBtAction())
                .withContext(context)
                .navigationWithoutResult();
        dismiss();
    }

    /**
     * The bean may be null here. The dialog then shows the bare layout, as the constructor
     * describes.
     */
    public static void show2(@NonNull Context context,NewUserRedPacketInfoBean bean){
        NewUserRedPacketResultDialog dialog = new NewUserRedPacketResultDialog(context,bean);
        dialog.show();
    }

}
