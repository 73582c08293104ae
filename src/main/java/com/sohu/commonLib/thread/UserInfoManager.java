package com.sohu.commonLib.thread;

import android.text.TextUtils;

import com.sohu.commonLib.account2.BuryPointHelper;
import com.sohu.commonLib.bean.AccountEntity;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SpUtil;

/**
 * Static cache of the current user and account, persisted through SpUtil under fixed keys.
 */
public class UserInfoManager {
    public static UserEntity currentUser;
    public static final String DEFAULT_FLAG = "1";
    private static final String TAG = "UserInfoManager";
    private static final String USER_INFO_KEY = "userInfoEntity";
    private static AccountEntity accountEntity;
    private static final String ACCOUNT_INFO_KEY = "AccountInfoKey";

    private UserInfoManager() {

    }

    /**
     * The cached user is returned only if both userId and session token are non-empty. Otherwise a
     * new empty UserEntity is returned and the cache stays unchanged. On the first call the user
     * is loaded from SpUtil.
     */
    public static synchronized UserEntity getCurrentUser() {
        if (currentUser != null) {
            if (isValidUser(currentUser)) {
                return currentUser;
            }
            return new UserEntity();
        } else {
            UserEntity userEntity = (UserEntity) SpUtil.getInstance().getObject(USER_INFO_KEY, UserEntity.class, new UserEntity());
            if (userEntity != null) {
                currentUser = userEntity;
                if (isValidUser(currentUser)) {
                    return currentUser;
                }
                return new UserEntity();
            } else {
                // Reached only if SpUtil returns null despite the default; the empty user is then
                // saved.
                UserEntity user = new UserEntity();
                saveUserInfo(user);
                return user;
            }
        }
    }


    /**
     * 只读取已存储的用户信息，不使用内存中的缓存
     */
    public static synchronized UserEntity readStoredUser() {
        UserEntity userEntity =
                (UserEntity)
                        SpUtil.getInstance().getObject(USER_INFO_KEY, UserEntity.class, new UserEntity());
        if (userEntity != null) {
            return userEntity;
        }
        return new UserEntity();
    }


    public static void saveUserInfo(UserEntity userEntity) {
        // Assigned first, because the log line below calls getCurrentUser, which reads this cache.
        currentUser = userEntity;
        LogUtil.error(TAG, "saveUserInfo: " + getCurrentUser().getMobile());
        SpUtil.getInstance().putObject(USER_INFO_KEY, currentUser);
        BuryPointHelper.reportUserInfo();
    }

    /**
     * Keeps userId but sets visitor login and an empty token, so isValidUser fails afterwards.
     * Does nothing when no user is cached.
     */
    public static void cleanUserInfo() {
        if (currentUser == null) {
            return;
        }
        currentUser.setLoginType(UserEntity.LoginType.visitor);
        currentUser.setAppSessionToken("");
        LogUtil.error(TAG, "cleanUserInfo: " + getCurrentUser().getMobile());
        SpUtil.getInstance().putObject(USER_INFO_KEY, currentUser);
        BuryPointHelper.reportUserInfo();
    }

    public static boolean isLoggedIn() {
        return isValidUser(getCurrentUser());
    }

    /**
     * Both userId and session token must be non-empty.
     */
    private static boolean isValidUser(UserEntity userEntity) {
        return userEntity != null
                && !TextUtils.isEmpty(userEntity.getUserId())
                && !TextUtils.isEmpty(userEntity.getAppSessionToken());
    }

    public static synchronized AccountEntity getAccountInfo() {
        if (accountEntity != null) {
            return accountEntity;
        } else {
            AccountEntity entity = (AccountEntity)
                    SpUtil.getInstance().getObject(ACCOUNT_INFO_KEY, AccountEntity.class, new AccountEntity());
            if (entity != null) {
                accountEntity = entity;
                return accountEntity;
            } else {
                // This default with hasMaster 1 is used only when SpUtil returns null.
                accountEntity = new AccountEntity();
                accountEntity.setHasMaster(1);
                return accountEntity;
            }
        }
    }

    public static void clearAccountInfo() {
        LogUtil.error(TAG, "clearAccountInfo: " + getCurrentUser().getMobile());
        // Null is stored under the key and the cache is cleared, so the next getAccountInfo
        // reloads from SpUtil.
        SpUtil.getInstance().putObject(ACCOUNT_INFO_KEY, (Object) null);
        accountEntity = null;
    }

    public static void persistAccount() {
        saveAccount(accountEntity);
    }

    public static void notifyAccountChanged() {
        EventItem eventItem = new EventItem();
        eventItem.type = 66;
        RxBus.getInstance().post(eventItem);
    }

    public static void saveAccount(AccountEntity info) {
        accountEntity = info;
        LogUtil.error(TAG, "saveAccountInfo: " + getCurrentUser().getMobile());
        SpUtil.getInstance().putObject(ACCOUNT_INFO_KEY, info);
    }

    /**
     * The add methods change values relatively and the set2 methods absolutely. Each loads the
     * account through getAccountInfo first, then persists the whole account.
     */
    public static void addGold(int gold) {
        AccountEntity accountInfo = getAccountInfo();
        accountInfo.setGold(accountInfo.getGold() + gold);
        persistAccount();
    }

    public static void setGold2(int gold) {
        AccountEntity accountInfo = getAccountInfo();
        accountInfo.setGold(gold);
        persistAccount();
    }

    public static void addMoney(double money) {
        AccountEntity accountInfo = getAccountInfo();
        accountInfo.setMoney(accountInfo.getMoney() + money);
        persistAccount();
    }

    public static void setMoney2(double money) {
        AccountEntity accountInfo = getAccountInfo();
        accountInfo.setMoney(money);
        persistAccount();
    }

    public static void addSlaves(int slaves) {
        AccountEntity accountInfo = getAccountInfo();
        accountInfo.setSlaves(accountInfo.getSlaves() + slaves);
        persistAccount();
    }

    public static void setSlaves2(int slaves) {
        AccountEntity accountInfo = getAccountInfo();
        accountInfo.setSlaves(slaves);
        persistAccount();
    }
}
