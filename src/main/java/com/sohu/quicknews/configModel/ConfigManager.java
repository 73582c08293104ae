/*
 * Fetches two sets of server configuration and keeps the results. An audit-state object is held in
 * memory, and a list of keyed config items has its JSON values unpacked and written through
 * BasicPrefs setters. init starts both requests without waiting for them. Each request runs on the
 * IO scheduler and delivers on the Android main thread, so the stored values appear some time
 * after init returns and are never set if a request fails. Both requests go through one ConfigApi
 * that getApi creates on first use, and isAuditStatus returns false until the audit response has
 * arrived.
 */
package com.sohu.quicknews.configModel;

import com.google.gson.Gson;
import com.sohu.commonLib.bean.AuditInfoBean;
import com.sohu.commonLib.bean.ConfigItem;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.GetAuditInfoRequest;
import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.commonLib.utils.prefs.BasicPrefs;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.configModel.net.ConfigApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ConfigManager {

    /**
     * Null until the first getApi call, then reused for every later request.
     */
    private static ConfigApi sConfigApi;
    /**
     * Stays null until an audit request succeeds.
     */
    private static AuditInfoBean sAuditInfoBean;//标识审核状态

    /**
     * The two requests are independent, and neither their order nor their completion is tracked.
     * Calling init again sends fresh requests, whose results overwrite the stored values only when
     * they succeed.
     */
    public static void init() {
        initAudit();
        initConfig();
    }

    private static void initAudit(){
        getApi().getAuditInfo(new GetAuditInfoRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<AuditInfoBean>(){
                    // The Disposable is discarded, so the request cannot be cancelled from here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(AuditInfoBean auditInfoBean) {
                        // Assigned on the main thread, because observeOn moves delivery there.
                        sAuditInfoBean=auditInfoBean;
                    }

                    // A failure is dropped and sAuditInfoBean keeps whatever value it had before.
                    @Override
                    public void onFailed(int code, String errorMsg, Throwable e) {

                    }
                });
    }

    /**
     * True only when a response has been stored and its status equals 1; a null bean or a status
     * of 0 both give false.
     */
    public static boolean isAuditStatus() {
        return sAuditInfoBean!=null&&sAuditInfoBean.getStatus() == 1;
    }

    private static void initConfig() {
        getApi().getConfig(new CommonRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<List<ConfigItem>>(){
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<ConfigItem> list) {
                        // Runs on the main thread, so every BasicPrefs write below happens there
                        // too.
                        parseAndSaveItems(list);
                    }

                    @Override
                    public void onFailed(int code, String errorMsg, Throwable e) {

                    }
                });
    }


    /**
     * Compares each item's key with a fixed set of names and stores the extracted field through
     * the matching setter. Unknown keys are skipped, and when a key appears twice the later item's
     * value wins. A null list does nothing.
     */
    private static void parseAndSaveItems(List<ConfigItem> list){
        if(list==null)return;
        for (ConfigItem item : list) {
            // Each item has its own try, so a malformed value or a null item skips only that item
            // and the loop goes on with the rest.
            try{
                if("friend".equals(item.getKey())){//邀请好友
                    BasicPrefs.setInviteFriendsUrl(parseUrl(item.getValue()));
                }else if("cash-flow-hubi".equals(item.getKey())){//hubi流水明细
                    BasicPrefs.setCashFlowHubi(parseUrl(item.getValue()));
                }else if("cash-flow-xianjin".equals(item.getKey())){//现金流水明细
                    BasicPrefs.setCashFlowXianjin(parseUrl(item.getValue()));
                }else if("tixian-list".equals(item.getKey())){//提现记录
                    BasicPrefs.setTixianListUrl(parseUrl(item.getValue()));
                }else if("friend-list".equals(item.getKey())){//好友列表
                    BasicPrefs.setFriendsListUrl(parseUrl(item.getValue()));
                }else if("task-rule".equals(item.getKey())){//任务规则
                    BasicPrefs.setTaskStrategyUrl(parseUrl(item.getValue()));
                }else if("friend-fx".equals(item.getKey())){//好友fx页面
                    BasicPrefs.setFriendsFxUrl(parseUrl(item.getValue()));
                }else if("ad-splash-timeout".equals(item.getKey())){//开屏广告超时时间
                    // The value must be a JSON object holding a string under "time" that parses as
                    // an int. For example {"time":"3000"} stores 3000, while {"time":3000} arrives
                    // from Gson as a Double, fails the String cast in parseTime and lands in the
                    // catch.
                    BasicPrefs.setSplashAdTimeout(Integer.parseInt(parseTime(item.getValue())));
                }else if("account-cancel-msg".equals(item.getKey())){//账号注销提示
                    // Unlike the URL keys, this one reads the "msg" entry of the JSON value.
                    BasicPrefs.setAccountCancelMsg(parseMsg(item.getValue()));
                }else if("tixian-rule".equals(item.getKey())){//提现规则
                    BasicPrefs.setTixianRule(parseUrl(item.getValue()));
                }else if("guess-rule".equals(item.getKey())){//竞猜规则
                    BasicPrefs.setGuessRule(parseUrl(item.getValue()));
                }else if("fx-bgpic".equals(item.getKey())){//分享背景
                    BasicPrefs.setShareImage(parseUrl(item.getValue()));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the value as a JSON object into a raw Map and returns its "url" entry. A missing key
     * returns null, which is then stored as it is, and a value that is not a JSON object throws an
     * exception that the loop's catch absorbs.
     */
    private static String parseUrl(String value){
        Map maps = new Gson().fromJson(value, Map.class);
        return (String) maps.get("url");
    }

    /**
     * Reads the "time" entry; because of the String cast, the entry must be a JSON string.
     */
    private static String parseTime(String value){
        Map maps = new Gson().fromJson(value, Map.class);
        return (String) maps.get("time");
    }

    /**
     * Reads the "msg" entry, with the same String cast as the other parsers.
     */
    private static String parseMsg(String value){
        Map maps = new Gson().fromJson(value, Map.class);
        return (String) maps.get("msg");
    }

    /**
     * Builds the Retrofit proxy against ServerHost.host_server on the first call and returns the
     * cached instance afterwards.
     */
    private static ConfigApi getApi() {
        if(sConfigApi==null){
            sConfigApi = RetrofitClientX.getInstance().getDefaultRetrofit(ServerHost.host_server).create(ConfigApi.class);
        }
        return sConfigApi;
    }
}
