/*
 * Contract for the channel tab host: the presenter sets the channel list with a selected index,
 * shows act and ticket beans, and toggles loading, error and refresh states, then reads the
 * current tab back.
 */
package com.sohu.quicknews.articleModel.iView;

import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;
import com.sohu.quicknews.userModel.bean.ActBean;
import com.sohu.quicknews.userModel.bean.TicketBean;

import java.util.List;

/**
 * @Description： Channel相关的View
 *
 */
public interface ChannelView extends BaseView {
    
    /**
     * currentIndex is a position in the channels list passed in the same call.
     */
    void setChannels(List<ChannelBean> channels, int currentIndex);
    
    void showAct(ActBean act);
    
    void showTicket(TicketBean ticket);
    
    int getCurrentIndex();
    ChannelBean getCurrentChannel();

    List<ChannelBean> getChannels();

    void setTabIndex(int index);

    void showLoading();

    void hideLoading();

    void showError();

    void retry();

    void setLoading(boolean loading);

    void setRefreshEnabled(boolean enable);
}
