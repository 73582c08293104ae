/*
 * Static store for the signed-in user. currentUser caches in memory the entity persisted under
 * USER_INFO_KEY. saveUserInfo writes updates and also copies valid users to a second slot under
 * CACHE_KEY, which logout refreshes with the token-less user. getUserInfo loads lazily and hands
 * out currentUser only when it has a user id and session token, otherwise a fresh empty entity.
 * Balance helpers read through getUserInfo and persist via saveCurrentUser, and the event helpers
 * post tagged BaseEvents on RxBus.
 */
package com.sohu.commonLib.manager;

import android.text.TextUtils;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;

public class UserInfoManager {
    private static final String TAG = "UserInfoManager";
    public static UserEntity currentUser = null;
    public static final String LOGGED_IN_TYPE = "1";

    public static final String USER_INFO_KEY = "userInfoEntity";

    private UserInfoManager() {
    }

    /**
     * Order matters: credentials are cleared and persisted first, then the cleared user is copied
     * to the cache slot.
     */
    public static void logout() {
        cleanUserInfo();
        cacheCurrentUser();
    }

    private static final String CACHE_KEY = "CACHE_USER_INFO_KEY";


    /**
     * Reads the cache slot and falls back to an empty entity; after logout it holds the user id
     * without tokens.
     */
    public static UserEntity getCachedUserInfo() {
        UserEntity user = SPUtil.INSTANCE.getParcelable(CACHE_KEY, UserEntity.class, new UserEntity());
        return user != null ? user : new UserEntity();
    }

    /**
     * 已登录用户, 返回currentUser
     * 未登录用户, 返回visitor
     */
    public static synchronized UserEntity getUserInfo() {
        // An invalid in-memory user is kept but masked: callers get a new empty entity that is not
        // stored.
        if (currentUser != null) {
            if (isValidUser(currentUser)) {
                return currentUser;
            } else {
                return new UserEntity();
            }
        }

        // Lazy load on first call. The loaded entity becomes currentUser even when invalid, so
        // later calls skip storage.
        UserEntity info = SPUtil.INSTANCE.getParcelable(USER_INFO_KEY, UserEntity.class, new UserEntity());

        if (info != null) {
            currentUser = info;

            if (isValidUser(currentUser)) {
                return currentUser;
            } else {
                return new UserEntity();
            }
        }

        // Reached only when storage yields null; saveUserInfo then stores the empty entity and
        // makes it currentUser.
        UserEntity entity = new UserEntity();
        saveUserInfo(entity);

        return entity;
    }

    public static synchronized UserEntity getSavedUserInfo() {
        UserEntity info = SPUtil.INSTANCE.getParcelable(USER_INFO_KEY, UserEntity.class, new UserEntity());

        return info != null ? info : new UserEntity();
    }

    /**
     * Valid means non-null with a non-empty user id and session token; login type and token expiry
     * are not checked.
     */
    public static boolean isValidUser(UserEntity user) {
        if (user == null) {
            return false;
        }
        if (TextUtils.isEmpty(user.getUserId())) {
            return false;
        }
        if (TextUtils.isEmpty(user.getAppSessionToken())) {
            return false;
        }

        return true;
    }

    public static void setGold2(int gold) {
        getUserInfo().setGold(gold);
        saveCurrentUser();
    }

    public static void addGold(int gold) {
        UserEntity user = getUserInfo();
        user.setGold(user.getGold() + gold);

        saveCurrentUser();
    }


    /**
     * 设置新的余额, 会保存到缓存
     */
    public static void setMoney2(double money) {
        getUserInfo().setMoney(money);
        saveCurrentUser();
    }

    /**
     * 已登录, 新增余额后, 更新保存
     */
    public static void addMoney(double val) {
        UserEntity user = getUserInfo();
        user.setMoney(user.getMoney() + val);

        saveCurrentUser();
    }

    public static void setSlaves2(int num) {
        getUserInfo().setSlaves(num);
        saveCurrentUser();
    }

    public static void addSlaves(int num) {
        UserEntity user = getUserInfo();
        user.setSlaves(user.getSlaves() + num);

        saveCurrentUser();
    }

    public static void saveUserInfo(UserEntity userInfoEntity) {
        // 新数据没有token时, 沿用当前用户的登录凭证
        if (TextUtils.isEmpty(userInfoEntity.getAppSessionToken()) && currentUser != null) {
            userInfoEntity.setRefreshToken(currentUser.getRefreshToken());
            userInfoEntity.setAppSessionToken(currentUser.getAppSessionToken());
            userInfoEntity.setTokenExpire(currentUser.getTokenExpire());
            userInfoEntity.setLoginType(currentUser.getLoginType());
        }

        currentUser = userInfoEntity;
        LogUtil.logErrorWithTag(TAG, "saveUserInfo: " + userInfoEntity.getMobile());
        SPUtil.INSTANCE.putParcelable(USER_INFO_KEY, currentUser);

        // Only valid users reach the cache slot, so saving a visitor leaves the last signed-in
        // copy there.
        if (isValidUser(currentUser)) {
            cacheUser(currentUser);
        }
        // Reported on every save, whether the user is valid or not.
        DataAnalysisUtil.reportUserInfo();
    }


    /**
     * 清除用户信息
     * <p>
     * 仍然保留用户id
     */
    public static void cleanUserInfo() {//只需要清除UserInfer信息就行
        // With no user in memory, the stored user is loaded first so its tokens are cleared too.
        if (currentUser == null) {
            getUserInfo();
        }

        // The user id and profile fields stay; only login type and credentials are reset, so
        // isValidUser returns false afterwards.
        currentUser.setLoginType(UserEntity.LoginType.visitor);
        currentUser.setAppSessionToken("");
        currentUser.setRefreshToken("");
        currentUser.setTokenExpire(0);
        LogUtil.logErrorWithTag(TAG, "cleanUserInfo: " + getUserInfo().getMobile());
        // The CACHE_KEY slot is not touched here; logout updates it right after through
        // cacheCurrentUser.
        SPUtil.INSTANCE.putParcelable(USER_INFO_KEY, currentUser);
        DataAnalysisUtil.reportUserInfo();

    }

    /**
     * Stores currentUser with no validity check; logout relies on this to cache the cleared user.
     */
    public static void cacheCurrentUser() {
        SPUtil.INSTANCE.putParcelable(CACHE_KEY, currentUser);
    }

    public static void cacheUser(UserEntity user) {
        SPUtil.INSTANCE.putParcelable(CACHE_KEY, user);
    }

    public static void saveCurrentUser() {
        saveUserInfo(currentUser);
    }

    public static boolean isLoggedIn() {
        return isValidUser(getUserInfo());
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static UserEntity getInstance() {
        return getUserInfo();
    }

    public static UserEntity getCacheUserInfo() {
        return getCachedUserInfo();
    }

    /**
     * 请求刷新用户信息, 即发送事件 66
     */
    public static void sendGetUserInfoEventBus() {
        postEvent66();
    }

    /**
     * Posts a bare BaseEvent; listeners tell it apart only by requestTag.
     */
    public static void postEvent141() {
        BaseEvent e = new BaseEvent();
        e.requestTag = 141;
        RxBus.getInstance().post(e);
    }

    public static void postEvent66() {
        // BaseEvent is not an AbsEvent, so subscribers must use observeEvent with BaseEvent and
        // check requestTag to pick out this request.
        BaseEvent e = new BaseEvent();
        e.requestTag = 66;
        RxBus.getInstance().post(e);
    }

}
