package com.yd.task.lucky.newyear.module.dialog.holder;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.base.util.image.ImageLoadManager;
import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.module.dialog.pojo.LuckyDialogPoJo;
import com.yd.task.lucky.newyear.pojo.main.ProductPoJo;

/**
 * 奖品详情：名称、介绍图与说明
 */
public class ProductDetailViewHolder {
    private final TextView nameTextView;
    private final ImageView productImageView;
    private final TextView tipsTextView;
    private final Button submitButton;

    public ProductDetailViewHolder(View view) {
        ((ViewStub) view.findViewById(R.id.product_vs)).inflate();
        nameTextView = view.findViewById(R.id.name_tv);
        productImageView = view.findViewById(R.id.image_iv);
        tipsTextView = view.findViewById(R.id.tips_tv);
        submitButton = view.findViewById(R.id.submit_btn);
        view.findViewById(R.id.progress_pb).setVisibility(View.GONE);
        view.findViewById(R.id.progress_tv).setVisibility(View.GONE);
    }

    public void setData(LuckyDialogPoJo luckyDialogPoJo, View.OnClickListener onClickListener) {
        ProductPoJo productPoJo = luckyDialogPoJo.productPoJo;
        if (productPoJo == null) return;
        nameTextView.setText(" " + productPoJo.name + " ");
        ImageLoadManager.getInstance().loadBigImage(productPoJo.detailUrl, productImageView);
        tipsTextView.setText(productPoJo.desc);
        submitButton.setText("我知道了");
        submitButton.setOnClickListener(onClickListener);
    }

    public void destroy() {
        submitButton.setOnClickListener(null);
    }
}
