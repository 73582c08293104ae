/*
 * Shows a single tip line for a red-packet item on the detail page. The text comes from
 * configuration, with a built-in fallback.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.router.strings.CharSequenceUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.EnergyRedBagItemBean;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;

/**
 * 详情页的阅读红包Tips文案展示
 */

public class DetailEnergyNoticeViewHolder extends BaseArticleItemViewHolder {

    @BindView(R.id.energy_notice_tv)
    TextView energyTv;

    public DetailEnergyNoticeViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_energy_notice);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindItem(ArticleItemBean model, int itemPosition, boolean isDetail) {
        // Any model that is not an EnergyRedBagItemBean fails this cast. When there is no
        // red-packet bean, the method returns without setting text, so a reused view keeps its
        // previous text.
        if(((EnergyRedBagItemBean)model).getFeedRedPacketBean() == null){
            return;
        }
        String text = ConfigurationUtil.getInstance().getRedPackOccurTips();
        // An empty or missing configured tip falls back to the built-in sentence.
        if(CharSequenceUtils.isEmpty((CharSequence)text)){
            energyTv.setText("阅读红包已经出现在首页了，快去找找吧~");
        }else{
            energyTv.setText(text);
        }

    }



}
