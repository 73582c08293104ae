/*
 * MVP view contract for the home screen that hosts the channel tabs. It covers login results,
 * activity and ticket dialogs, city and channel switching, and building the channel fragments from
 * a channel list and a starting index.
 */
package com.sohu.quicknews.articleModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;
import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.quicknews.userModel.bean.ActBean;
import com.sohu.quicknews.userModel.bean.TicketBean;

import java.util.List;

public interface ArticleHomeView extends BaseView {

    /**
     * 登录成功
     */
    void logInSuc();

    void showPageAct(ActBean resData);

    void showTicketDialog(TicketBean data);

    //切换城市
    void changeCity();

    ChannelBean getSelectChannelBean();

    //切换频道
    void setChannelSelect(int i);

    //介绍频道数据，初始化channelFragment
    void initChannelFragmentViews(List<ChannelBean> channelBeans, int firstChannelIndex);

    void getNewMsgs(boolean isAuto);

    void specialSlideFalse(boolean isSpecialSlide);

    void updateUserHeadImg();

    List<ChannelBean> getCurrentChannelList();

    int getChannelCurrentItem();
}
