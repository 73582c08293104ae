/*
 * Binds one MallPoJo into a redemption-record row and wires its two buttons. setData fills the
 * image and texts, derives the status label and the use button's visibility from status, then sets
 * the click listeners. The use button opens landingUrl in an external viewer or in the in-app
 * WebActivity, depending on isBrowser. The detail button navigates to the detail screen with the
 * row's image view. Each bind replaces the previous listeners, so a recycled row acts on the
 * record it currently shows.
 */
package com.yd.task.lucky.newyear.module.mall.adapter.holder;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yd.base.util.image.ImageLoadManager;
import com.yd.task.lucky.newyear.Navigator;
import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.pojo.exchange.mall.MallPoJo;
import com.yd.task.manager.module.web.WebActivity;
import com.yd.task.manager.module.web.WebBarStylePoJo;

public class MallRecordsListViewHolder extends RecyclerView.ViewHolder {
    public TextView effectiveTextView;
    public TextView nameTextView;
    public TextView integralTextView;
    public TextView timeTextView;
    public TextView statusTextView;
    public ImageView picImageView;
    public Button useButton;
    public Button detailButton;

    public MallRecordsListViewHolder(@NonNull View itemView) {
        super(itemView);
        effectiveTextView = itemView.findViewById(R.id.effective_date_tv);
        nameTextView = itemView.findViewById(R.id.name_tv);
        integralTextView = itemView.findViewById(R.id.integral_tv);
        picImageView = itemView.findViewById(R.id.pic_iv);
        useButton = itemView.findViewById(R.id.use_btn);
        detailButton = itemView.findViewById(R.id.detail_btn);
        timeTextView = itemView.findViewById(R.id.time_tv);
        statusTextView = itemView.findViewById(R.id.status_tv);
    }

    public void setData(@NonNull final MallPoJo mallPoJo) {
        ImageLoadManager.getInstance().loadImage(mallPoJo.icon, picImageView);
        effectiveTextView.setText(mallPoJo.effectiveTime + "");
        nameTextView.setText(mallPoJo.name + "");
        integralTextView.setText(mallPoJo.integral + "");
        timeTextView.setText(mallPoJo.createTime + "");

        // The button is reset to visible on every bind because rows are recycled; without this, a
        // row that once showed an expired record would keep the button hidden.
        useButton.setVisibility(View.VISIBLE);
        // Status 0 gives the success label and status 1 hides the use button and gives the expired
        // label; any other status leaves the label empty and the button visible.
        String string = "";
        if (mallPoJo.status == 0) {
            string = "兑换成功";
        } else if (mallPoJo.status == 1) {
            useButton.setVisibility(View.INVISIBLE);
            string = "商品过期";
        }

        statusTextView.setText(string);

        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mallPoJo.isBrowser) {
                    Uri uri = Uri.parse(mallPoJo.landingUrl);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the view's context is
                    // not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(uri);
                    v.getContext().startActivity(intent);
                } else {
                    // The in-app page is opened with a white bar and black icons.
                    WebBarStylePoJo webBarStylePoJo = new WebBarStylePoJo();
                    webBarStylePoJo.backgroundColor = "#FFFFFF";
                    webBarStylePoJo.iconColor = "#000000";
                    WebActivity.launch(itemView.getContext(), mallPoJo.landingUrl, webBarStylePoJo);
                }
            }
        });

        detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.getInstance().navigateToMallDetailActivity(picImageView, mallPoJo);
            }
        });
    }

}
