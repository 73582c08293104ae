/*
 * Binds one row of the exchange records list and wires its two buttons. setData fills the icon,
 * validity, name, points and time, then sets the status label and the use button's visibility from
 * the status code. It then installs click listeners that capture the given MallPoJo, so each
 * rebind replaces the previous listeners with ones for the new entry. The use button opens
 * landingUrl either in an external browser or in the in-app WebActivity, chosen by isBrowser. The
 * detail button goes to the detail screen and passes the icon view along.
 */
package com.yd.task.lucky.module.mall.adapter.holder;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.base.util.image.ImageLoadManager;
import com.yd.task.lucky.Navigator;
import com.yd.task.lucky.R;
import com.yd.task.lucky.pojo.exchange.mall.MallPoJo;
import com.yd.task.manager.module.web.WebActivity;
import com.yd.task.manager.module.web.WebBarStylePoJo;

public class MallRecordsListViewHolder extends RecyclerView.ViewHolder {
    public ImageView picImageView;
    public TextView nameTextView;
    public TextView timeTextView;
    public TextView integralTextView;
    public TextView effectiveTextView;
    public TextView statusTextView;
    public Button useButton;
    public Button detailButton;

    public MallRecordsListViewHolder(final View itemView) {
        super(itemView);
        picImageView = itemView.findViewById(R.id.pic_iv);
        effectiveTextView = itemView.findViewById(R.id.effective_date_tv);
        nameTextView = itemView.findViewById(R.id.name_tv);
        integralTextView = itemView.findViewById(R.id.integral_tv);
        timeTextView = itemView.findViewById(R.id.time_tv);
        statusTextView = itemView.findViewById(R.id.status_tv);
        useButton = itemView.findViewById(R.id.use_btn);
        detailButton = itemView.findViewById(R.id.detail_btn);
    }

    public void setData(final MallPoJo mallPoJo) {
        ImageLoadManager.getInstance().loadImage(mallPoJo.icon, picImageView);
        effectiveTextView.setText(mallPoJo.effectiveTime + "");
        nameTextView.setText(mallPoJo.name + "");
        integralTextView.setText(mallPoJo.integral + "");
        timeTextView.setText(mallPoJo.createTime + "");

        String statusStr = "";
        // Visibility is reset before the status check because holders are recycled: a row hidden
        // for status 1 would otherwise stay hidden when rebound to a status 0 entry. Any status
        // other than 0 or 1 leaves the label empty and the button visible.
        useButton.setVisibility(View.VISIBLE);
        if (mallPoJo.status == 0) {
            statusStr = "兑换成功";
        } else if (mallPoJo.status == 1) {
            useButton.setVisibility(View.INVISIBLE);
            statusStr = "商品过期";
        }
        statusTextView.setText(statusStr);

        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mallPoJo.isBrowser) {
                    Uri url = Uri.parse(mallPoJo.landingUrl);
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // Android requires NEW_TASK when startActivity is called from a context that
                    // is not an Activity, and the view's context may be either.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(url);
                    v.getContext().startActivity(intent);
                } else {
                    WebBarStylePoJo webBarStylePoJo = new WebBarStylePoJo();
                    // The in-app page gets a white bar with black icons.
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
