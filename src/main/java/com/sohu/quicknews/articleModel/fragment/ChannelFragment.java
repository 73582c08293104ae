/*
 * Abstract base for channel pages. It holds the channel shown, its position and an attach-tab
 * type, which callers set through the setters and subclasses read directly.
 */
package com.sohu.quicknews.articleModel.fragment;

import com.sohu.commonLib.base.BaseFragment;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.ChannelBean;

public abstract class ChannelFragment<T extends BasePresenter> extends BaseFragment<T> {
    public int channelPosition = 0;
    public ChannelBean channelBean;
    public int mChannelAttachTabType = 1;


    public void setChannelBean(ChannelBean channelBean, int position) {
        this.channelPosition = position;
        this.channelBean = channelBean;
        if (rootView == null) {//TODO 处理 rootview为空的场景
            return;
        }
    }


    public void setChannelAttachTabType(int mChannelAttachTabType) {
        this.mChannelAttachTabType = mChannelAttachTabType;
    }


}
