/*
 * Builds a BaseViewHolderX for a feed display type and configures it before returning it.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.commonLib.constant.Constants;

public class ArticleItemViewHolderFactoryX {

    /**
     * The short form passes an empty spm_b and a null channel.
     */
    public static BaseViewHolderX createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType, String eventProducerTag){
        return createViewHolder(inflater,parent,viewType,eventProducerTag,"", null);
    }

    public static BaseViewHolderX createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType, String eventProducerTag,String spm_b, ChannelBean bean){
        BaseViewHolderX viewHolder;
        // Compares viewType with each DisplayType value in turn. TEXT_IMAGE and TEXT_VIDEO share
        // PicInfoViewHolder, and an unmatched type falls back to TextInfoViewHolderX, so a holder
        // is always returned.
        if (Constants.DisplayType.TEXT.getValue() == viewType){
            viewHolder = new TextInfoViewHolderX(inflater,parent);
        } else if (Constants.DisplayType.TEXT_IMAGE.getValue() == viewType ||
                Constants.DisplayType.TEXT_VIDEO.getValue() == viewType) {
            viewHolder = new PicInfoViewHolder(inflater,parent);
        } else if (Constants.DisplayType.IMAGE_GROUP.getValue() == viewType){
            viewHolder = new PicGroupViewHolder(inflater,parent);
        } else if (Constants.DisplayType.VIDEO.getValue() == viewType) {
            viewHolder = new VideoViewHolder(inflater,parent);
        } else if (Constants.DisplayType.KINGKONG.getValue() == viewType) {
            viewHolder = new KingkongViewHolder(inflater,parent);
        } else if (Constants.DisplayType.AD_BANNER.getValue() == viewType) {
            viewHolder = new AdBannerViewHolder(inflater,parent);
        } else if (Constants.DisplayType.AD_BIG_IMAGE.getValue() == viewType) {
            viewHolder = new AdBigImageViewHolder(inflater,parent);
        } else if (Constants.DisplayType.AD_TEXT_IMAGE.getValue() == viewType) {
            viewHolder = new AdTextImageViewHolder(inflater,parent);
        } else if (Constants.DisplayType.AD_IMAGE_GROUP.getValue() == viewType) {
            viewHolder = new AdImageGroupViewHolder(inflater,parent);
        } else if (Constants.DisplayType.AD_VIDEO.getValue() == viewType) {
            viewHolder = new AdVideoViewHolderX(inflater,parent);
        } else if (Constants.DisplayType.AD_EMPTY.getValue() == viewType) {
            viewHolder = new AdEmptyViewHolderX(inflater,parent);
        } else {
            viewHolder = new TextInfoViewHolderX(inflater,parent);
        }
        // init runs before the event producer, spm_b and channel are set, so init cannot depend on
        // those values.
        viewHolder.init();
        viewHolder.setEventProducer(eventProducerTag);
        viewHolder.setSpmB(spm_b);
        viewHolder.setChannel(bean);
        return viewHolder;
    }
}
