/*
 * Builds BaseViewHolderX holders from a template type number and fills in their context values.
 * createViewHolder is a shortcut to createViewHolderWithChannel with an empty tag and a null
 * channel. The latter compares viewType against each Constants.TemplateType value in turn and
 * constructs the matching holder. It then calls bindAndInit and sets the source tag, tag and
 * channel, in that order.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.commonLib.constant.Constants;

public class BaseViewHolderXFactory {
    public static BaseViewHolderX createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType, String sourceTag) {
        return createViewHolderWithChannel(inflater, parent, viewType, sourceTag, "", null);
    }

    public static BaseViewHolderX createViewHolderWithChannel(LayoutInflater inflater, ViewGroup parent,int viewType, String sourceTag, String tag, ChannelBean channel) {
        BaseViewHolderX holder;

        // The templates are checked in sequence, and the first one whose getValue equals viewType
        // wins. A value matching none of the listed templates gets a TextInfoViewHolderX, the same
        // holder as TEMPLATE_TEXT.
        if (Constants.TemplateType.TEMPLATE_TEXT.getValue() == viewType) {
            holder = new TextInfoViewHolderX(inflater, parent);
        } else if (Constants.TemplateType.TEMPLATE_TEXT_IMAGE.getValue() == viewType) {
            holder = new PicInfoViewHolder(inflater, parent);
        } else if (Constants.TemplateType.TEMPLATE_IMAGE_GROUP.getValue() == viewType) {
            holder = new PicGroupViewHolder(inflater, parent);
        } else if (Constants.TemplateType.TEMPLATE_VIDEO.getValue() == viewType) {
            holder = new VideoViewHolder(inflater, parent);
        } else if (Constants.TemplateType.TEMPLATE_KINGKONG.getValue() == viewType) {
            holder = new KingkongViewHolder(inflater, parent);
        } else if (Constants.TemplateType.TEMPLATE_AD_BANNER.getValue() == viewType) {
            holder = new AdBannerViewHolder(inflater, parent);
        } else if (Constants.TemplateType.TEMPLATE_AD_BIG_IMAGE.getValue() == viewType) {
            holder = new AdBigImageViewHolder(inflater, parent);
        } else if (Constants.TemplateType.TEMPLATE_AD_TEXT_IMAGE.getValue() == viewType) {
            holder = new AdTextImageViewHolder(inflater, parent);
        } else if (Constants.TemplateType.TEMPLATE_AD_IMAGE_GROUP.getValue() == viewType) {
            holder = new AdImageGroupViewHolder(inflater, parent);
        } else if (Constants.TemplateType.TEMPLATE_AD_VIDEO.getValue() == viewType) {
            holder = new AdVideoViewHolderX(inflater, parent);
        } else if (Constants.TemplateType.TEMPLATE_AD_EMPTY.getValue() == viewType) {
            holder = new AdEmptyViewHolderX(inflater, parent);
        } else {
            holder = new TextInfoViewHolderX(inflater, parent);
        }
        // bindAndInit runs before the three setters below, so none of this call's sourceTag, tag
        // or channel has been applied while it runs.
        holder.bindAndInit();
        holder.setSourceTag(sourceTag);
        holder.setTag(tag);
        holder.setChannel(channel);

        return holder;
    }
}
