/*
 * View contract for the article home screen. The presenter shows channels, hot items, ticket and
 * activity data through it, and reads the channel list and current selection back.
 */
package com.sohu.businesslibrary.articleModel.iView;

import com.sohu.businesslibrary.articleModel.bean.HotItem;
import com.sohu.businesslibrary.commonLib.bean.ChannelBean;
import com.sohu.businesslibrary.userModel.bean.ActBean;
import com.sohu.businesslibrary.userModel.bean.TicketBean;
import com.sohu.commonLib.base.mvp.BaseView;

import java.util.List;

public interface ArticleHomeView extends BaseView {
    public void setRefreshing(boolean isRefreshing);

    public void showChannelList(List<ChannelBean> datas, int index);

    public void showHotItems(List<HotItem> datas);

    public void showTicket(TicketBean ticketBean);

    public void showActivity(ActBean actBean);

    public void showNetworkError();

    public void setLoadingState(boolean isLoading);

    /**
     * These getters make the view the holder of the channel list and selection, which the
     * presenter queries rather than storing itself.
     */
    public List<ChannelBean> getChannelList();

    public int getCurrentChannelIndex();

    public ChannelBean getCurrentChannel();

    public void selectChannel(int index);

    public void onLoginSuccess();
    public void refreshCurrentChannel();
}
