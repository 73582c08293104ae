/*
 * Callbacks NewUserPresenter uses to push data to the new-user screen: user details, KingKong
 * entries, the shortcut list, banners, the new-friend count, and a request to show the gray-test
 * dialog.
 */
package com.sohu.quicknews.newUserModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;
import com.sohu.commonLib.bean.NewFriendCountBean;
import com.sohu.commonLib.bean.UserBannerBean;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.UserIdiotBean;
import com.sohu.commonLib.bean.request.KingKongBean;

import java.util.List;

/**
 * 1.作为MVP的V层
 * 2.处理与UI相关的功能等
 */
public interface INewUserView extends BaseView {

    void showUserDetail(UserEntity data);

    void showKingKong(KingKongBean kingKongBean);

    void showThreeIdiots(List<UserIdiotBean> data);

    void showBanner(List<UserBannerBean> data);

    void showNewUserCount(NewFriendCountBean data);

    void showGrayTestDialog();
}
