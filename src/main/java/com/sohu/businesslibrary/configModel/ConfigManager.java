/*
 * Fetches two kinds of remote configuration and keeps their results: an audit-info bean held in a
 * static field, and a list of key/value items whose JSON values are parsed and written into
 * BusinessPrefs or BasicPrefs. loadConfig sends both requests one after the other without waiting,
 * and each finishes on its own through a BaseResponseSubscriberX callback, so isAuditPassed
 * returns false until the audit request has succeeded. Neither failure callback does anything, so
 * a failed request leaves earlier stored values in place. Both requests share one ConfigApi
 * service that is created on first use.
 */
package com.sohu.businesslibrary.configModel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sohu.businesslibrary.commonLib.bean.AuditInfoBean;
import com.sohu.businesslibrary.commonLib.bean.ConfigItem;
import com.sohu.businesslibrary.commonLib.bean.request.GetAuditInfoRequest;
import com.sohu.businesslibrary.commonLib.utils.prefs.BusinessPrefs;
import com.sohu.businesslibrary.configModel.net.ConfigApi;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.commonLib.utils.prefs.BasicPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 配置管理类，负责加载应用的各类配置
 */
public class ConfigManager {

    /**配置文件请求接口**/
    private static ConfigApi configApi;
    /**
     * Creates the Retrofit service for ServerHost.apiUrl on the first call and returns the cached
     * instance on every later call.
     */
    private static ConfigApi getConfigApi(){
        if (configApi==null){
            configApi = RetrofitClientX.getInstance().getDefaultRetrofit(ServerHost.apiUrl).create(ConfigApi.class);
        }
        return configApi;
    }

    /**
     *加载配置信息
     */
    public static void loadConfig(){
        // The two requests are independent, so this order sets only which one is sent first, not
        // which one finishes first.
        loadAuditInfo();
        loadStaticConfig();
    }

    /**审核信息**/
    private static AuditInfoBean auditInfo;
    private static void loadAuditInfo(){
        // On success the whole bean replaces the stored audit info; onSubscribe keeps no
        // Disposable, and a failure leaves the previous value, which is null on first start.
        getConfigApi().fetchAuditInfo(new GetAuditInfoRequest()).H5(Schedulers.d()).Z3(AndroidSchedulers.mainThread()).subscribe(new BaseResponseSubscriberX<AuditInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(AuditInfoBean bean) {
                auditInfo = bean;
            }

            @Override
            public void onFailed(int errorCode, String msg, Throwable throwable) {

            }
        });
    }

    /**静态配置**/
    private static void loadStaticConfig(){
        // Only a successful response reaches applyConfigItems; errors are dropped, so nothing in
        // the prefs changes.
        getConfigApi().fetchStaticConfig(new CommonRequest()).H5(Schedulers.d()).Z3(AndroidSchedulers.mainThread()).subscribe(new BaseResponseSubscriberX<List<ConfigItem>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<ConfigItem> data) {
                applyConfigItems(data);
            }

            @Override
            public void onFailed(int errorCode, String msg, Throwable throwable) {

            }
        });
    }

    /**接口是否审核**/
    public static boolean isAuditPassed(){
        // True only once a bean has arrived and its status equals 1; before the response, or after
        // a failed request, this stays false.
        return auditInfo!=null&&auditInfo.getStatus()==1;
    }

    /**分离配置项，应用到app中**/
    private static void applyConfigItems(List<ConfigItem> items){
        // A null list is skipped, and an empty list writes nothing.
        if (items==null){
            return;
        }
        // Each item has its own try block, so a malformed value (bad JSON, a missing field, a
        // non-numeric number) prints a stack trace and skips only that item. Unknown keys fall
        // through every branch and are ignored. A repeated key overwrites the value written by the
        // earlier item.
        for (ConfigItem item:items){
            try{
                if ("friend".equals(item.getKey())){
                    // Most keys carry a JSON object whose url field is stored; for example
                    // {"url":"x"} stores "x", and an object without url passes null to the setter.
                    BusinessPrefs.setFriendUrl(extractUrl(item.getValue()));
                }else if ("cash-flow-hubi".equals(item.getKey())){
                    BusinessPrefs.setCashFlowHubiUrl(extractUrl(item.getValue()));
                }else if ("cash-flow-xianjin".equals(item.getKey())){
                    BusinessPrefs.setCashFlowXianjinUrl(extractUrl(item.getValue()));
                }else if ("tixian-list".equals(item.getKey())){//提现明细入口
                    BusinessPrefs.setTixianListUrl(extractUrl(item.getValue()));
                }else if ("friend-list".equals(item.getKey())){//好友列表
                    BusinessPrefs.setFriendListUrl(extractUrl(item.getValue()));
                }else if ("task-rule".equals(item.getKey())){
                    BusinessPrefs.setTaskRuleUrl(extractUrl(item.getValue()));
                }else if ("friend-fx".equals(item.getKey())){
                    BasicPrefs.setFriendsFxUrl(extractUrl(item.getValue()));
                }else if ("ad-splash-timeout".equals(item.getKey())){//开屏广告的超时时间
                    // The timeout must be a JSON string under time: {"time":"3000"} stores 3000. A
                    // JSON number there comes back from Gson as a Double, so reading it as a
                    // String throws and the item is skipped.
                    String time = extractTime(item.getValue());
                    int timeout = Integer.parseInt(time);
                    BusinessPrefs.setSplashAdTimeout(timeout);
                }else if ("account-cancel-msg".equals(item.getKey())){
                    BusinessPrefs.setAccountCancelMsg(extractMsg(item.getValue()));
                }else if ("tixian-rule".equals(item.getKey())){
                    BusinessPrefs.setTixianRuleUrl(extractUrl(item.getValue()));
                }else if ("guess-rule".equals(item.getKey())){
                    BusinessPrefs.setGuessRuleUrl(extractUrl(item.getValue()));
                }else if ("fx-bgpic".equals(item.getKey())){
                    BasicPrefs.setShareImage(extractUrl(item.getValue()));
                }else if ("search-operate".equals(item.getKey())){//搜索运营位icon图片地址和跳转地址
                    // The icon and the jump URL are stored separately and only when non-empty, so
                    // a missing field keeps whatever value was stored before.
                    Map<String,String> result = new Gson().fromJson(item.getValue(),Map.class);
                    String coins_url = result.get("icon");
                    String jump_url = result.get("url");
                    if (!TextUtils.isEmpty(coins_url)){
                        BusinessPrefs.setSearchOperateIcon(coins_url);
                    }
                    if (!TextUtils.isEmpty(jump_url)){
                        BusinessPrefs.setSearchOperateUrl(jump_url);
                    }
                }else if ("award-coins".equals(item.getKey())){//获得coins
                    // number must be a JSON string holding a positive integer: {"number":"50"}
                    // stores 50, while "0", "-5" or "" store nothing.
                    Map<String,String> result = new Gson().fromJson(item.getValue(),Map.class);
                    String awordStr = result.get("number");
                    if (!TextUtils.isEmpty(awordStr)){
                        int award = Integer.parseInt(awordStr);
                        if (award>0){
                            BusinessPrefs.setAwardCoins(award);
                        }
                    }
                }else if ("new-cash-flow".equals(item.getKey())){
                    BusinessPrefs.setNewCashFlowUrl(extractUrl(item.getValue()));
                }else if ("help-feedback".equals(item.getKey())){//帮助反馈h5页面地址
                    BusinessPrefs.setHelpFeedbackUrl(extractUrl(item.getValue()));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * extractMsg, extractTime and extractUrl follow one pattern: parse the value as a JSON object
     * into a raw Map and read one field. Null input or input that is not a JSON object throws, and
     * the caller's try block catches it.
     */
    private static String extractMsg(String jsonValue){
        Gson gson = new Gson();
        Map<String, String> list = gson.fromJson(jsonValue, Map.class);
        String msg = list.get("msg");
        return msg;
    }

    private static String extractTime(String jsonTime){
        Gson gson = new Gson();
        Map<String, String> list = gson.fromJson(jsonTime, Map.class);
        String time = list.get("time");
        return time;
    }

    private static String extractUrl(String jsonUrl){
        Gson gson = new Gson();
        Map<String, String> list = gson.fromJson(jsonUrl, Map.class);
        String url = list.get("url");
        return url;
    }

}
