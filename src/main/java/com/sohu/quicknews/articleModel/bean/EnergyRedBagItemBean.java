/*
 * Feed item subclass that carries one FeedRedPacket and fixes the inherited template and newsId
 * values in its constructor.
 */
package com.sohu.quicknews.articleModel.bean;

import com.sohu.quicknews.taskCenterModel.bean.FeedRedPacket;

public class EnergyRedBagItemBean extends ArticleItemBean {
    FeedRedPacket feedRedPacketBean;

    /**
     * Presets the inherited template to 98 and newsId to "energy_notice", so every instance has
     * these fixed values.
     */
    public EnergyRedBagItemBean() {
        template = 98;
        newsId = "energy_notice";
    }

    public FeedRedPacket getFeedRedPacketBean() {
        return feedRedPacketBean;
    }

    public void setFeedRedPacketBean(FeedRedPacket feedRedPacketBean) {
        this.feedRedPacketBean = feedRedPacketBean;
    }
}
