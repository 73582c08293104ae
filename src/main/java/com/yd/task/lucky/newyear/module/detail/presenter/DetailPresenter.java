package com.yd.task.lucky.newyear.module.detail.presenter;

import com.yd.base.base.Presenter;
import com.yd.base.util.image.ImageLoadManager;
import com.yd.task.lucky.newyear.helper.LuckyNewYearConstants;
import com.yd.task.lucky.newyear.module.detail.view.DetailView;
import com.yd.task.lucky.newyear.pojo.main.ProductPoJo;

/**
 * 商品详情：显示奖品的介绍图
 */
public class DetailPresenter extends Presenter<DetailView> {

    public void init() {
        ProductPoJo productPoJo = (ProductPoJo) mActivity.getIntent().getSerializableExtra(LuckyNewYearConstants.Bundle.BUNDLE_PRODUCT);
        if (productPoJo == null) {
            mActivity.onBackPressed();
            return;
        }
        ImageLoadManager.getInstance().loadBigImage(productPoJo.detailUrl, getView().picImageView());
    }
}
