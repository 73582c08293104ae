/*
 * Callbacks the presenter uses to push results and states to the new-user screen; each receives
 * one finished result, and showError serves both a failed friend-count request and several bus
 * event types.
 */
package com.sohu.businesslibrary.newUserModel.iView;

import com.sohu.businesslibrary.commonLib.bean.NewFriendCountBean;
import com.sohu.businesslibrary.commonLib.bean.UserBannerBean;
import com.sohu.businesslibrary.commonLib.bean.UserIdiotBean;
import com.sohu.businesslibrary.commonLib.bean.request.KingKongBean;
import com.sohu.commonLib.base.mvp.BaseView;
import com.sohu.commonLib.bean.UserEntity;

import java.util.List;

public interface INewUserView extends BaseView {
    void showError();

    void showKingKong(KingKongBean kingKongBean);

    void showIdiots(List<UserIdiotBean> list);

    void showNewFriendCount(NewFriendCountBean obj);

    void showUserInfo(UserEntity info);

    void showBanners(List<UserBannerBean> list);

    /**
     * Called at the end of every refresh, right after its loads are started.
     */
    void resetState();
}
