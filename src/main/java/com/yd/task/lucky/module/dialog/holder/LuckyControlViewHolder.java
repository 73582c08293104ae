/*
 * Switches the lucky dialog among three panels: master, double reward and integral. The
 * constructor finds the shared title, close button and master layout, builds the DoubleViewHolder
 * and shows the master panel. Each show method hides the other panels. The integral holder exists
 * only after showIntegral, so the other methods check it for null. destroy stops the animations of
 * whichever holders exist.
 */
package com.yd.task.lucky.module.dialog.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.base.util.image.ImageLoadManager;
import com.yd.task.lucky.R;
import com.yd.task.lucky.module.dialog.pojo.LuckyDialogPoJo;

public class LuckyControlViewHolder {

    public TextView titleTextView;
    public ImageButton closeImageButton;
    public RelativeLayout masterRelativeLayout;
    public DoubleViewHolder doubleViewHolder;
    public IntegralViewHolder integralViewHolder;

    public LuckyControlViewHolder(View view) {
        titleTextView = view.findViewById(R.id.title_tv);
        closeImageButton = view.findViewById(R.id.close_ib);
        masterRelativeLayout = view.findViewById(R.id.master_rl);
        doubleViewHolder = new DoubleViewHolder(view);
        // The dialog starts with only the master panel visible.
        showMaster();
    }


    public void showDoubleControl(int type, String resUrl, String reward, View.OnClickListener clickListener) {
        masterRelativeLayout.setVisibility(View.GONE);
        doubleViewHolder.doubleRelativeLayout.setVisibility(View.VISIBLE);
        if (integralViewHolder != null) {
            integralViewHolder.integralRelativeLayout.setVisibility(View.GONE);
        }

        // types 3 and 1 show the built-in gold image instead of a remote one
        if (type == 3 || type == 1) {
            doubleViewHolder.doubleImageView.setImageResource(R.drawable.lucky_dialog_gold);
        } else {
            // Any other type loads the image from resUrl.
            ImageLoadManager.getInstance().loadImage(resUrl, doubleViewHolder.doubleImageView);
        }

        // For example, a reward of "50" is shown as "×50".
        doubleViewHolder.doubleTextView.setText( String.format("×%s", reward) );
        doubleViewHolder.doubleSubmitButton.setOnClickListener(clickListener);
    }

    public void showIntegral(View view, LuckyDialogPoJo luckyDialogPoJo, View.OnClickListener clickListener) {
        masterRelativeLayout.setVisibility(View.GONE);
        doubleViewHolder.doubleRelativeLayout.setVisibility(View.GONE);

        // Each call builds a new holder that inflates integral_vs, which works only once per root
        // view because the stub is replaced on the first inflate.
        integralViewHolder = new IntegralViewHolder(view);
        integralViewHolder.setData(luckyDialogPoJo);
        integralViewHolder.submitButton.setOnClickListener(clickListener);
    }

    public void showMaster() {
        doubleViewHolder.doubleRelativeLayout.setVisibility(View.GONE);
        if (integralViewHolder != null) {
            integralViewHolder.integralRelativeLayout.setVisibility(View.GONE);
        }
        masterRelativeLayout.setVisibility(View.VISIBLE);
    }


    public void setTitleTextView(String title) {
        // A null or empty title keeps whatever text is already shown.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        titleTextView.setText(title);
    }

    public void destroy() {
        if (doubleViewHolder != null) {
            doubleViewHolder.destroy();
        }
        if (integralViewHolder != null) {
            integralViewHolder.destroy();
        }
    }

}
