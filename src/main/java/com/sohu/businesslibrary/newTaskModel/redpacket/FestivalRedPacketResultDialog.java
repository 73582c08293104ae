/*
 * Shows the outcome of opening a festival red packet, using the opened image as background and the
 * title, message, unit and button text from the server bean. drawStatus picks the layout: 0 hides
 * the money row and gives message and title top margins of 16 and 170 dp, 1 shows the reward with
 * 78 and 140 dp, and any other value keeps the layout's own visibility and margins. Every
 * dismissal, whether from the action button, the close cross or a cancel, runs the dismiss
 * listener, which advances the shared queue.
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
import com.sohu.businesslibrary.commonLib.bean.OpenFestivalRedPacketInfoBean;
import com.sohu.businesslibrary.commonLib.utils.queuetask.QueueTaskManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SingleClickHelper;

public class FestivalRedPacketResultDialog extends RealRedbagDialog {

    private static final String LOG_TAG = "FestivalRedPacketResult";

    private ImageView backgroundImageView;

    private OpenFestivalRedPacketInfoBean resultInfo;

    public FestivalRedPacketResultDialog(@NonNull Context context, OpenFestivalRedPacketInfoBean infoBean) {
        super(context);
        setContentView(R.layout.dialog_festival_red_packet_result);

        // A null bean returns with only the layout set: no texts, no click handlers and no dismiss
        // listener, so dismissing it would not advance the queue.
        if (infoBean == null) {
            return;
        }

        resultInfo = infoBean;

        backgroundImageView = findViewById(R.id.mBgIv);
        ImageView crossView = findViewById(R.id.mCloseBtn);
        TextView titleTV = findViewById(R.id.mTitleTv);
        TextView moneyTV = findViewById(R.id.mMoneyTv);
        LinearLayout moneyContainer = findViewById(R.id.mMoneyContainer);
        TextView messageTV = findViewById(R.id.mMessageTv);
        TextView btn1 = findViewById(R.id.mBtn);
        TextView unitTV = findViewById(R.id.mUnitTv);
        titleTV.setText(infoBean.getTitle());
        messageTV.setText(infoBean.getText());
        unitTV.setText(infoBean.getTag());

        if (infoBean.getDrawStatus() == 0) {
            moneyContainer.setVisibility(View.GONE);
            // The margins are converted from dp to pixels and written into the views' existing
            // ConstraintLayout params, which are then set back so the change is applied.
            ConstraintLayout.LayoutParams messsagePP = (ConstraintLayout.LayoutParams) messageTV.getLayoutParams();
            messsagePP.setMargins(0,DisplayUtil.dp2px(16.0F),0,0);
            messageTV.setLayoutParams(messsagePP);
            ConstraintLayout.LayoutParams titlePP = (ConstraintLayout.LayoutParams) titleTV.getLayoutParams();
            titlePP.setMargins(0,DisplayUtil.dp2px(170.0F),0,0);
            titleTV.setLayoutParams(titlePP);
        } else if (infoBean.getDrawStatus() == 1) {
            moneyContainer.setVisibility(View.VISIBLE);
            moneyTV.setText(infoBean.getReward());

            ConstraintLayout.LayoutParams messsagePP = (ConstraintLayout.LayoutParams) messageTV.getLayoutParams();
            messsagePP.setMargins(0,DisplayUtil.dp2px(78.0F),0,0);
            messageTV.setLayoutParams(messsagePP);
            ConstraintLayout.LayoutParams titlePP = (ConstraintLayout.LayoutParams) titleTV.getLayoutParams();
            titlePP.setMargins(0,DisplayUtil.dp2px(140.0F),0,0);
            titleTV.setLayoutParams(titlePP);
        }
        btn1.setText(infoBean.getBtnText());
        // The action button first navigates to btnAction with the constructor's context and then
        // dismisses, so navigation starts before the dismiss listener moves the queue on.
        SingleClickHelper.setOnClickListener(btn1, view -> onButtonClick(infoBean,context,view));
        SingleClickHelper.setOnClickListener(crossView, this::onCloseButtonClick);

        // One listener covers every way the dialog closes, so neither click handler advances the
        // queue itself.
        setOnDismissListener(dialog -> onDismissed(dialog));
        backgroundImageView.setImageDrawable(infoBean.getOpenDrawable());
    }

    private void onButtonClick(OpenFestivalRedPacketInfoBean infoBean, Context context, View view) {
        Actions.build(infoBean.getBtnAction()).withContext(context).navigationWithoutResult();
        dismiss();
    }

    private void onCloseButtonClick(View view) {
        dismiss();
    }

    /**
     * Ignores which dialog was dismissed and only lets the next queued task run.
     */
    private static void onDismissed(DialogInterface dialog) {
        QueueTaskManager.getInstance().next();
    }

    public static void showResultDialog(@NonNull Context context, OpenFestivalRedPacketInfoBean infoBean) {
        FestivalRedPacketResultDialog resultDialog = new FestivalRedPacketResultDialog(context,infoBean);
        resultDialog.show();
    }

    /**
     * Releases the background drawable from the view and from the bean; the bean's reference was
     * set by FestivalRedPacketDialog just before it dismissed itself.
     */
    @Override
    public void onDetachedFromWindow() {
        LogUtil.d(LOG_TAG,"onDetachedFromWindow() called");
        backgroundImageView.setImageDrawable(null);
        resultInfo.setOpenDrawable(null);
        super.onDetachedFromWindow();
    }
}
