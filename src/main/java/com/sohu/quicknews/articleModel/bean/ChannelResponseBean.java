/*
 * Holds the channel-list response: fastjson fills the "my" and "more" channel lists and the isCMS
 * flag, and toString flattens them into one log-friendly string.
 */
package com.sohu.quicknews.articleModel.bean;

import java.util.List;

public class ChannelResponseBean {
    /**
     * 推荐频道列表
     */
    public List<ChannelBean> my;
    /**
     * 更多频道列表
     */
    public List<ChannelBean> more;

    public boolean isCMS;

    @Override
    public String toString() {
        // Produces "[isCMS = false\n,my = ...\n,more = ...]"; a null list drops its whole section,
        // and beans in a list are concatenated with no separator between them.
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("[");
        stringBuilder.append("isCMS = ");
        stringBuilder.append(isCMS+"");
        //MY
        if(my != null) {
            stringBuilder.append("\n,my = ");
            for (ChannelBean mmy : my) {
                stringBuilder.append(mmy.toString());
            }
        }
        //MORE
        if(more != null) {
            stringBuilder.append("\n,more = ");
            for (ChannelBean mmore : more) {
                stringBuilder.append(mmore.toString());
            }
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
