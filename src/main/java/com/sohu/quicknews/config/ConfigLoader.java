/*
 * Fetches two kinds of remote settings at startup through the ConfigService Retrofit interface:
 * the audit status, held in memory, and a list of keyed config items. Each config item's JSON
 * value is written to InfoNewsConfig. load() fires both requests at once, with no ordering between
 * them; each runs on the IO scheduler and delivers its result on the main thread. Failures are
 * ignored, leaving earlier values in place.
 */
package com.sohu.quicknews.config;

import com.google.gson.Gson;
import com.sohu.commonLib.bean.AuditInfoBean;
import com.sohu.commonLib.bean.ConfigItem;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.GetAuditInfoRequest;
import com.sohu.commonLib.net.LegacyHttpManager;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.commonLib.utils.prefs.InfoNewsConfig;
import com.sohu.quicknews.commonLib.net.ResponseObserver;
import com.sohu.quicknews.config.api.ConfigService;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class ConfigLoader {
    /**
     * Created on first use against the API host and reused by every later request.
     */
    private static ConfigService configService;
    /**
     * Stays null until the audit request succeeds, and keeps its old value if a request fails.
     */
    private static AuditInfoBean auditInfo;

    public static void load() {
        loadAuditInfo();
        loadConfig();
    }

    /**
     * False until a successful audit response arrives, and afterwards true only when its status is
     * 1.
     */
    public static boolean isAuditPassed() {
        return auditInfo != null && auditInfo.getStatus() == 1;
    }

    private static ConfigService getService() {
        if (configService == null) {
            configService = LegacyHttpManager.getInstance().getRetrofit(ServerHost.API_HOST).create(ConfigService.class);
        }
        return configService;
    }

    private static void loadAuditInfo() {
        getService().fetchAuditInfo(new GetAuditInfoRequest())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new ResponseObserver<AuditInfoBean>() {

                @Override
                public void onSuccess(AuditInfoBean auditInfoBean) {
                    auditInfo = auditInfoBean;
                }

                @Override
                public void onFailure(int code, String message, Throwable e) {

                }

                @Override
                public void onSubscribe(Disposable d) {

                }
            });

    }

    private static void loadConfig() {
        getService().fetchConfigs(new CommonRequest())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new ResponseObserver<List<ConfigItem>>() {
                @Override
                public void onSuccess(List<ConfigItem> configItems) {
                    applyConfigItems(configItems);
                }

                @Override
                public void onFailure(int code, String message, Throwable e) {

                }

                @Override
                public void onSubscribe(Disposable d) {

                }
            });
    }

    /**
     * Unknown keys are skipped. Each key expects a JSON object and reads one field from it: "url"
     * for most keys, "time" for the splash timeout and "msg" for the account-cancel message.
     */
    private static void applyConfigItems(List<ConfigItem> items) {
        if (items == null) {
            return;
        }

        for (ConfigItem item : items) {
            // The try sits inside the loop, so one bad value is logged and skipped while the
            // remaining items still apply.
            try {
                if ("friend".equals(item.getKey())) {
                    String url = extractUrl(item.getValue());
                    InfoNewsConfig.setInviteFriendsUrl(url);
                } else if ("cash-flow-hubi".equals(item.getKey())) {
                    String url = extractUrl(item.getValue());
                    InfoNewsConfig.setCashFlowHubi(url);
                } else if ("cash-flow-xianjin".equals(item.getKey())) {
                    String url = extractUrl(item.getValue());
                    InfoNewsConfig.setCashFlowXianjin(url);
                } else if ("tixian-list".equals(item.getKey())) {
                    String url = extractUrl(item.getValue());
                    InfoNewsConfig.setTixianListUrl(url);
                } else if ("friend-list".equals(item.getKey())) {
                    String url = extractUrl(item.getValue());
                    InfoNewsConfig.setFriendsListUrl(url);
                } else if ("task-rule".equals(item.getKey())) {
                    String url = extractUrl(item.getValue());
                    InfoNewsConfig.setTaskStrategyUrl(url);
                } else if ("friend-fx".equals(item.getKey())) {
                    String url = extractUrl(item.getValue());
                    InfoNewsConfig.setFriendsFxUrl(url);
                } else if ("ad-splash-timeout".equals(item.getKey())) {
                    String time = extractTime(item.getValue());
                    // A value such as {"time":"3000"} becomes 3000. A missing or non-numeric time
                    // throws and is caught below.
                    InfoNewsConfig.setSplashAdTimeout(Integer.parseInt(time));
                } else if ("account-cancel-msg".equals(item.getKey())) {
                    String msg = extractMsg(item.getValue());
                    InfoNewsConfig.setAccountCancelMsg(msg);
                } else if ("tixian-rule".equals(item.getKey())) {
                    String url = extractUrl(item.getValue());
                    InfoNewsConfig.setTixianRule(url);
                } else if ("fx-bgpic".equals(item.getKey())) {
                    String url = extractUrl(item.getValue());
                    InfoNewsConfig.setShareImage(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static String extractUrl(String json) {
        Gson gson = new Gson();
        Map<String, String> map = gson.fromJson(json, Map.class);
        return map.get("url");
    }

    @SuppressWarnings("unchecked")
    private static String extractTime(String json) {
        Gson gson = new Gson();
        Map<String, String> map = gson.fromJson(json, Map.class);
        return map.get("time");
    }

    @SuppressWarnings("unchecked")
    private static String extractMsg(String json) {
        Gson gson = new Gson();
        Map<String, String> map = gson.fromJson(json, Map.class);
        return map.get("msg");
    }

}
