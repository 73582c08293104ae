/*
 * Shows one energy red-packet card in the article feed. initViews sizes the card and the open
 * button from the screen width once per holder. bindItem then fills the background, button image,
 * title, energy counts and guide text from the item's FeedRedPacket.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.EnergyRedBagItemBean;
import com.sohu.quicknews.taskCenterModel.bean.FeedRedPacket;
import com.sohu.uilib.widget.UITextView;

public class EnergyRedBagViewHolder extends BaseArticleItemViewHolder {
    @BindView(R.id.red_bag_content)
    View redBagContent;
    @BindView(R.id.energy_bg)
    ImageView energyBg;
    @BindView(R.id.energy_open)
    ImageView energyOpen;
    @BindView(R.id.red_bag_title)
    UITextView title;
    // 能量值信息
    @BindView(R.id.energy_current_num)
    UITextView currentNum;
    @BindView(R.id.energy_total_num)
    UITextView totalNum;
    // 引导语
    @BindView(R.id.energy_describe)
    UITextView energyDescribe;

    public EnergyRedBagViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_feed_redbag);
    }

    /**
     * Scales the card to the full screen width at a 375:104 ratio, so a 1080 px screen gives a
     * height of 1080 * 104 / 375 = 299 px after integer division. The open button's right margin
     * becomes two fifteenths of the width, which is 144 px on the same screen.
     */
    @Override
    protected void initViews() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) redBagContent.getLayoutParams();
        params.width = DensityUtils.getScreenWidth();
        params.height = DensityUtils.getScreenWidth() * 104 / 375;
        redBagContent.setLayoutParams(params);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) energyOpen.getLayoutParams();
        params1.rightMargin = DensityUtils.getScreenWidth() * 2 / 15;
        energyOpen.setLayoutParams(params1);
    }

    @Override
    public void bindItem(ArticleItemBean item, int position, boolean isLast) {
        // Any other item type is ignored, so the views keep whatever an earlier bind put in them.
        if (item instanceof EnergyRedBagItemBean) {
            FeedRedPacket bagBean = ((EnergyRedBagItemBean) item).getFeedRedPacketBean();
            // 背景
            loadImage(context, bagBean.redPackImg, energyBg, R.drawable.img_energybag_large_default, R.drawable.img_energybag_large);
            // 开按钮
            loadImage(context, bagBean.buttonImg, energyOpen, R.drawable.btn_energybag_default, R.drawable.btn_energybag);
            title.setText(bagBean.redPackTitle);
            // The empty-string prefix turns the value into text. A current value of 30 and a total
            // of 100 read as "30" followed by "/100".
            currentNum.setText("" + bagBean.currentNum);
            totalNum.setText("/" + bagBean.totalNum);
            energyDescribe.setText(bagBean.redPackHit);
        }
    }
}
