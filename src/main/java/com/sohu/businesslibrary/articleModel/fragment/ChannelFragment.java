/*
 * Base for fragments that show one channel. It holds the channel bean, its index and a tab type as
 * public fields, which the two setters write.
 */
package com.sohu.businesslibrary.articleModel.fragment;

import com.sohu.businesslibrary.commonLib.bean.ChannelBean;
import com.sohu.commonLib.base.BaseFragment;
import com.sohu.commonLib.base.mvp.BasePresenter;

/**
 * 频道 Fragment 基类
 */
public abstract class ChannelFragment<T extends BasePresenter> extends BaseFragment<T> {
    //频道位置
    public int position = 0;
    public ChannelBean currentChannel;

    /**
     * Stays 1 until setTabType is called.
     */
    public int tabType = 1;


    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    /**
     * 设置频道及其位置
     *
     * @param channel
     * @param position
     */
    public void setChannelAndPosition(ChannelBean channel, int position) {
        // Both values are written together, so the index and the bean stay paired.
        this.position = position;
        currentChannel = channel;
    }

}
