/*
 * Maps a display type value to a concrete BaseViewHolderX subclass, then runs the same setup calls
 * on whichever holder was built. createViewHolder is the short form, with an empty spmB and no
 * channel. Text, image, image group, video, kingkong, ad and follow-tab types each get their own
 * holder, and any unmatched value falls back to the text holder, so the result is never null.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sohu.businesslibrary.commonLib.bean.ChannelBean;
import com.sohu.commonLib.constant.Constants;

public class ArticleItemViewHolderFactoryX {

    public static BaseViewHolderX createViewHolder(LayoutInflater inflater, ViewGroup parent, int displayTypeValue, String eventTag) {
        // Passes an empty spmB and a null ChannelBean, so v receives null on this path.
        return createViewHolderForChannel(inflater, parent, displayTypeValue, eventTag, "", null);
    }

    public static BaseViewHolderX createViewHolderForChannel(LayoutInflater inflater, ViewGroup parent, int displayTypeValue, String eventTag, String spmB, ChannelBean bean) {
        BaseViewHolderX baseViewHolderX;
        if (Constants.DisplayType.TEXT.getValue() == displayTypeValue) {//文本型
            baseViewHolderX = new TextInfoViewHolderX(inflater, parent);
        } else if (Constants.DisplayType.TEXT_IMAGE.getValue() == displayTypeValue ||
                Constants.DisplayType.TEXT_VIDEO.getValue() == displayTypeValue) {//图文型
            // TEXT_IMAGE and TEXT_VIDEO share PicInfoViewHolder.
            baseViewHolderX = new PicInfoViewHolder(inflater, parent);
        } else if (Constants.DisplayType.IMAGE_GROUP.getValue() == displayTypeValue) {//图集型
            baseViewHolderX = new PicGroupViewHolder(inflater, parent);
        } else if (Constants.DisplayType.VIDEO.getValue() == displayTypeValue) {//视频型
            baseViewHolderX = new VideoViewHolder(inflater, parent);
        }
        else if (Constants.DisplayType.KINGKONG.getValue() == displayTypeValue) {//金刚区
            baseViewHolderX = new KingkongViewHolder(inflater, parent);
        } else if (Constants.DisplayType.AD_BANNER.getValue() == displayTypeValue) {//广告条幅
            baseViewHolderX = new AdBannerViewHolder(inflater, parent);
        } else if (Constants.DisplayType.AD_BIG_IMAGE.getValue() == displayTypeValue) {//广告大图
            baseViewHolderX = new AdBigImageViewHolder(inflater, parent);
        } else if (Constants.DisplayType.AD_TEXT_IMAGE.getValue() == displayTypeValue) {//广告文本大图
            baseViewHolderX = new AdTextImageViewHolder(inflater, parent);
        } else if (Constants.DisplayType.AD_IMAGE_GROUP.getValue() == displayTypeValue) {//广告图集型
            baseViewHolderX = new AdImageGroupViewHolder(inflater, parent);
        }else if (Constants.DisplayType.AD_VIDEO.getValue() == displayTypeValue) {//广告视频卡片
            baseViewHolderX = new AdVideoViewHolderX(inflater, parent);
        } else if (Constants.DisplayType.AD_EMPTY.getValue() == displayTypeValue) {//空广告
            baseViewHolderX = new AdEmptyViewHolderX(inflater, parent);
        } else if (Constants.DisplayType.FOLLOW_RELATION_TAB.getValue() == displayTypeValue) {//关注列表type
            baseViewHolderX = new FollowRelationTabViewHolder(inflater, parent);
        } else {
            // Any value that matches no branch gets the same holder as TEXT.
            baseViewHolderX = new TextInfoViewHolderX(inflater, parent);
        }
        // Setup runs for every branch in this fixed order: k() first, then eventTag, spmB and the
        // channel bean go to x, y and v.
        baseViewHolderX.k();
        baseViewHolderX.x(eventTag);
        baseViewHolderX.y(spmB);
        baseViewHolderX.v(bean);
        return baseViewHolderX;
    }

}
