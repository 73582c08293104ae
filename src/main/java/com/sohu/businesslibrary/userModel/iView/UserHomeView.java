package com.sohu.businesslibrary.userModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;
import com.sohu.commonLib.bean.UserEntity;

/**
 * 如果要显示什么，就在这个类里面添加什么显示。
 */
public interface UserHomeView  extends BaseView{
    /**
     * 展示用户信息
     */
    void showUserInfo(UserEntity bean);

    /**
     * 展示用户名
     */
    void showNickName(String userName);

    /**
     * 关闭加载动画
     */
    void hideLoading();

    /**
     * 刷新完成
     */
    void onRefreshComplete();

    /**
     * 展示Toast
     * @param msg 消息内容
     */
    void showToast(String msg);

    /**
     * 是否有新的消息
     */
    void haveNewMsgs(boolean haveNews);
}
