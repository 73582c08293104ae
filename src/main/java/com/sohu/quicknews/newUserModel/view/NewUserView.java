/*
 * Declares the display callbacks a view implements to show a user's account, new-friend count,
 * KingKong data, idiot list and banners.
 */
package com.sohu.quicknews.newUserModel.view;

import com.sohu.commonLib.bean.AccountEntity;
import com.sohu.commonLib.bean.NewFriendCountBean;
import com.sohu.commonLib.bean.UserBannerBean;
import com.sohu.commonLib.bean.UserIdiotBean;
import com.sohu.commonLib.bean.request.KingKongBean;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;

import java.util.List;

public interface NewUserView extends BaseView {

    void showAccount(AccountEntity account);

    void showNewFriendCount(NewFriendCountBean newFriendCount);

    /**
     * Unlike the other beans here, KingKongBean comes from the request bean package.
     */
    void showKingKong(KingKongBean kingKongBean);

    /**
     * Both list callbacks receive the whole list in a single call.
     */
    void showIdiotList(List<UserIdiotBean> userIdiotBeanList);

    void showBanners(List<UserBannerBean> userBannerBeans);

}
