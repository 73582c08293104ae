/*
 * The user methods forward to com.sohu.commonLib.manager.UserInfoManager. Account data lives in a
 * static field that getAccountInfo loads from SpUtil on first use and that is written back after
 * each change. The gold, money and slaves helpers each read through getAccountInfo, change that
 * shared object, then persist it with persistAccount. None of them posts the change event; callers
 * call notifyAccountChanged themselves when subscribers should hear about it.
 */
package com.sohu.commonLib.thread;

import com.sohu.commonLib.bean.AccountEntity;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SpUtil;

/**
 * Static cache of the account, persisted through SpUtil under a fixed key. The user itself is kept
 * by manager.UserInfoManager.
 */
public class UserInfoManager {
    public static final String DEFAULT_FLAG = "1";
    private static final String TAG = "UserInfoManager";
    private static AccountEntity accountEntity;
    private static final String ACCOUNT_INFO_KEY = "AccountInfoKey";

    private UserInfoManager() {

    }

    /**
     * 用户信息只有一份, 由 manager.UserInfoManager 保存; 这里的用户方法都转给它。
     * 未登录时返回新的空 UserEntity。
     */
    public static UserEntity getCurrentUser() {
        return com.sohu.commonLib.manager.UserInfoManager.getUserInfo();
    }

    public static UserEntity getInstance() {
        return getCurrentUser();
    }

    public static UserEntity getUserInfo() {
        return getCurrentUser();
    }

    /**
     * 只读取已存储的用户信息，不使用内存中的缓存
     */
    public static UserEntity readStoredUser() {
        return com.sohu.commonLib.manager.UserInfoManager.getSavedUserInfo();
    }

    public static void saveUserInfo(UserEntity userEntity) {
        com.sohu.commonLib.manager.UserInfoManager.saveUserInfo(userEntity);
    }

    /**
     * Keeps userId but sets visitor login and clears the tokens, so isLoggedIn fails afterwards.
     */
    public static void cleanUserInfo() {
        com.sohu.commonLib.manager.UserInfoManager.cleanUserInfo();
    }

    public static boolean isLoggedIn() {
        return com.sohu.commonLib.manager.UserInfoManager.isLoggedIn();
    }

    /**
     * Synchronized, so concurrent first calls load only one cached object. It reads from SpUtil
     * with a fresh AccountEntity as the default. If the read still yields null, it caches a new
     * entity with hasMaster set to 1, which is not persisted until a later save.
     */
    public static synchronized AccountEntity getAccountInfo() {
        if (accountEntity != null) {
            return accountEntity;
        } else {
            AccountEntity entity =
                    SpUtil.getInstance().getObject(ACCOUNT_INFO_KEY, AccountEntity.class, new AccountEntity());
            if (entity != null) {
                accountEntity = entity;
                return accountEntity;
            } else {
                accountEntity = new AccountEntity();
                accountEntity.setHasMaster(1);
                return accountEntity;
            }
        }
    }

    public static void clearAccountInfo() {
        LogUtil.error(TAG, "clearAccountInfo: " + getCurrentUser().getMobile());
        // Writing null under the key and dropping the cache makes the next getAccountInfo reload
        // from SpUtil.
        SpUtil.getInstance().putObject(ACCOUNT_INFO_KEY, (Object) null);
        accountEntity = null;
    }

    public static void persistAccount() {
        // Writes whatever is cached. After clearAccountInfo with no read in between, that is null.
        saveAccount(accountEntity);
    }

    public static void notifyAccountChanged() {
        EventItem eventItem = new EventItem();
        // Posts an EventItem with type 66 on RxBus for subscribers to that type.
        eventItem.type = 66;
        RxBus.getInstance().post(eventItem);
    }

    public static void saveAccount(AccountEntity info) {
        // The cache is replaced before writing, even when info is null.
        accountEntity = info;
        LogUtil.error(TAG, "saveAccountInfo: " + getCurrentUser().getMobile());
        SpUtil.getInstance().putObject(ACCOUNT_INFO_KEY, info);
    }

    public static void addGold(int gold) {
        // Adds a delta with no bounds check. For example, gold 100 with addGold(-30) gives 70, and
        // negative totals are allowed.
        AccountEntity accountInfo = getAccountInfo();
        accountInfo.setGold(accountInfo.getGold() + gold);
        persistAccount();
    }

    public static void setGold2(int gold) {
        // Overwrites the gold with an absolute value, unlike addGold.
        AccountEntity accountInfo = getAccountInfo();
        accountInfo.setGold(gold);
        persistAccount();
    }

    public static void addMoney(double money) {
        // Money is a double, so repeated additions can pick up floating-point rounding.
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
        // Adds a delta to the slave count; setSlaves2 below overwrites it instead.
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
