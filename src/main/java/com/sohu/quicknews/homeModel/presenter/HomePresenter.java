/*
 * Drives the home screen's data loading. Each load method sends one request through the
 * HomeTaskApi model or a repository and gives its Disposable to the presenter. Results go to the
 * HomeView, to the RxBus, or into stores such as SpUtil and RequestCache. onEvent maps bus event
 * types to these loads and to view toggles, so one event can chain several requests. The two rule
 * loads are gated by a RequestCache timestamp checked against intervals from ConfigurationUtil.
 * City resolution shares the cityCache, cityAdcode and cityName fields across six methods, which
 * do their work inside Observable.create bodies on io threads and feed the result to
 * HomeView.onCityChanged.
 */
package com.sohu.quicknews.homeModel.presenter;

import android.content.Context;

import com.sohu.commonLib.BaseApplication;
import com.sohu.commonLib.bean.AccountEntity;
import com.sohu.commonLib.bean.HalfScreenFloatAdBean;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.commonLib.db.cache.RequestCache;
import com.sohu.commonLib.db.entity.RequestRecord;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.LocationHelper;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.RequestCacheUtils;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.quicknews.articleModel.api.ContentService;
import com.sohu.quicknews.articleModel.bean.BaseRewardInfo;
import com.sohu.quicknews.articleModel.bean.BaseRewardType;
import com.sohu.quicknews.articleModel.bean.CitiesBean;
import com.sohu.quicknews.articleModel.bean.CityResponseBean;
import com.sohu.quicknews.articleModel.bean.WithdrawRules;
import com.sohu.quicknews.articleModel.bean.request.CityRequestBean;
import com.sohu.quicknews.articleModel.collect.CitiesCache;
import com.sohu.quicknews.articleModel.utils.CityListLoader;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.ResponseCallback;
import com.sohu.quicknews.commonLib.net.ResponseObserver;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.commonLib.utils.task.TaskCallback;
import com.sohu.quicknews.commonLib.utils.task.TaskQueue;
import com.sohu.quicknews.guessModel.bean.GuessRedDotBean;
import com.sohu.quicknews.guessModel.bean.GuessTicketRequestBean;
import com.sohu.quicknews.guessModel.remote.GuessRepository;
import com.sohu.quicknews.homeModel.a.HomeTaskApi;
import com.sohu.quicknews.homeModel.view.HomeView;
import com.sohu.quicknews.taskCenterModel.bean.RewardNoticeBean;
import com.sohu.quicknews.taskCenterModel.reward.RewardTypeCache;
import com.sohu.quicknews.userModel.api2.PointRepository;
import com.sohu.quicknews.userModel.bean.ConfigurationResponseBean;
import com.sohu.quicknews.userModel.bean.UserMessageBean;
import com.sohu.quicknews.userModel.util.MessageModel;
import com.sohu.quicknews.userModel.util.UserSignUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * Presenter bound to a HomeView whose model comes from createModel3, so every cast of view to
 * HomeView and of model to HomeTaskApi below relies on the constructor receiving a HomeView and on
 * createModel3 returning a HomeTaskApi.
 */
public class HomePresenter extends BasePresenter {
    /**
     * Guards loadRewardNotice against overlapping requests: it is set before the request goes out
     * and cleared in each of the four result callbacks of its ResponseCallback.
     */
    private boolean rewardNoticeLoading;

    @Override
    protected BaseModel createModel(DisposableManager client) {
        // BasePresenter obtains its model here, so routing through createModel3 lets a subclass
        // swap the HomeTaskApi while keeping the same DisposableManager.
        return createModel3(client);
    }

    private static final String TAG = "HomePresenter";

    public HomePresenter(HomeView mHomeView, Context context) {
        super(mHomeView);
        // Both rule paths get a cache entry here, before loadRewardRules or loadWithdrawRules
        // query RequestCache for the same keys.
        RequestCacheUtils.insertEmptyCache("/point/getRewardRules");
        RequestCacheUtils.insertEmptyCache("/point/getWithdrawRulesNew");
    }

    /**
     * The returned HomeTaskApi is passed the same DisposableManager that createModel received.
     */
    protected HomeTaskApi createModel3(DisposableManager client) {
        return new HomeTaskApi(client);
    }


    /**
     * Dispatches bus events by numeric type; types not listed fall through the switch and are
     * ignored. Cases 108 and 109 cast event.data to boolean and int, so those events must carry a
     * Boolean and an Integer or the unboxing cast throws.
     */
    @Override
    protected void onEvent(EventItem event) {
        // 按事件类型分发
        switch (event.type) {
            // Per its log tag this is the login-success event. It starts the message, account,
            // withdraw-rule and guess-red-dot requests in that order, but each completes
            // independently, and the withdraw rules still honour their cache interval.
            case 55:
                LogUtil.debug(TAG, "TAG_USER_LOGIN_SUCCESS");
                loadUserMessage();
                subscribeEvents();
                loadWithdrawRules();
                loadGuessRedDot();
                break;
            // Types 61 and 62 switch the view's loading indicator on and off.
            case 61:
                ((HomeView) view).setLoading(true);
                break;
            case 62:
                ((HomeView) view).setLoading(false);
                break;
            case 66:
                subscribeEvents();
                break;
            // Types 70 and 71 forward the login state to the view through setLoginStatus.
            case 70:
                setLoginStatus(true);
                break;
            case 71:
                setLoginStatus(false);
                break;
            case 88:
                loadUserMessage();
                break;
            // Marks messages read and hides the guess-ticket dot. Setting the withdraw-rules
            // response time to 0 forces the next loadWithdrawRules to fetch: with a server time
            // such as 1,700,000,000,000, the gap from 0 exceeds an interval like 3,600,000.
            case 56:
                MessageModel.getInstance().postReadMsgEvent();
                new RequestCache().setResponseTime("/point/getWithdrawRulesNew", 0L); //重置提现规则缓存时间
                MessageModel.getInstance().postGuessTicketMsgEvent(false);
                break;
            // event.data must be a Boolean here; the view decides what the task hint shows.
            case 108:
                boolean show = (boolean) event.data;
                ((HomeView) view).onTaskHintChanged(show);
                break;
            case 102:
                loadRewardNotice();
                break;
            // position carries the speed-up type and data the coin count; both reach the view
            // unchanged.
            case 109:
                int speedUpType = event.position;
                int goldCoin = (int) event.data;
                ((HomeView) view).onTabSelected(speedUpType, goldCoin);
                break;
        }
    }

    /**
     * 设置登陆状态
     */
    private void setLoginStatus(boolean isLogin) {
        ((HomeView) view).onLoginStatus(isLogin);
    }

    /**
     * Fetches account info, saves it, and derives the WeChat binding flag from isBind. It then
     * announces the outcome on the RxBus: event 64 carrying the AccountEntity on success, or event
     * 65 with no data on failure.
     */
    public void subscribeEvents() {
        ((HomeTaskApi) model).getUserInfo().subscribe(new ResponseObserver<AccountEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is handed to the presenter's shared client, the same
                // DisposableManager given to the model.
                client.add(d);
            }

            @Override
            public void onSuccess(AccountEntity data) {
                UserInfoManager.saveAccount(data);
                // 解析是否绑定微信
                UserEntity user = UserInfoManager.getCurrentUser();
                // Only the exact string "1" counts as bound; null, "0" or any other value sets the
                // flag false. A bound user also triggers the sign-in event.
                if ("1".equals(data.getIsBind())) {
                    user.setBindingWechat(true);//true显示已绑定，false显示未绑定
                    UserSignUtil.postShowSignEvent();
                } else {
                    user.setBindingWechat(false);
                }
                UserInfoManager.saveUserInfo(user);
                // Event 64 carries the whole AccountEntity, so listeners get the fresh account
                // without another request.
                EventItem item = new EventItem();
                item.type = 64;
                item.data = data;
                RxBus.getInstance().post(item);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, Throwable exception) {
                // The failure event carries no data; the error code and message are not forwarded.
                EventItem item = new EventItem();
                item.type = 65;
                RxBus.getInstance().post(item);
            }

            @Override
            public void onMessage(String msg) {

            }
        });
    }

    // 请求奖励类型
    public void loadRewardRules() {
        // Emits one empty string only when no cache record exists or the last response is older
        // than the configured interval; otherwise it neither emits nor completes, so no fetch
        // happens. Example: with responseTime 1,000 and interval 600,000, a server time of 700,000
        // gives 699,000 > 600,000 and fetches, while 500,000 gives 499,000 and does not.
        ObservableOnSubscribe<String> ob1 = new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                RequestCache requestCache = new RequestCache();
                RequestRecord requestRecord = requestCache.query("/point/getRewardRules");
                if (requestRecord != null) {
                    long time = DateUtils.getCurrentServerTime();
                    long interval = ConfigurationUtil.getInstance().getRewardRulesTimeInterval();
                    if (time - requestRecord.responseTime > interval) {
                        emitter.onNext("");
                        emitter.onComplete();
                    }
                } else {
                    emitter.onNext("");
                    emitter.onComplete();
                }
            }
        };
        // The cache lookup runs on a fresh thread and fetchRewardRules is then called on the main
        // thread.
        Observable.create(ob1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The emitted string carries no data; it only signals that a fetch is due.
                        fetchRewardRules((String) o);
                    }

                    public void fetchRewardRules(String value) throws Exception {
                        // Errors are swallowed, leaving RewardTypeCache as it was.
                        PointRepository.getRewardRules().subscribe(new Observer() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                client.add(d);
                            }

                            @Override
                            public void onNext(Object value) {
                                handleRewardRules((BaseResponse<BaseRewardInfo>) value);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }

                            // Keeps only reward types with a positive rewardCount, keyed by
                            // changeType; a later item with the same changeType replaces an
                            // earlier one. Example: counts 5 for type 1, 0 for type 2 and 3 for
                            // type 1 again leave a single entry, type 1 with count 3.
                            public void handleRewardRules(BaseResponse<BaseRewardInfo> response) {
                                if (response.errorCode == 0) {
                                    BaseRewardInfo rewardInfo = response.data;
                                    // A null list leaves the cache untouched, but a list whose
                                    // counts are all zero still replaces it with an empty map.
                                    List<BaseRewardType> rewardList = rewardInfo.getRewardList();
                                    if (rewardList != null) {
                                        HashMap<Integer, BaseRewardType> rewardTypes = new HashMap<>();
                                        for (BaseRewardType item : rewardList) {
                                            int rewardCount = item.rewardCount;
                                            if (rewardCount > 0) {
                                                rewardTypes.put(item.changeType, item);
                                            }
                                        }
                                        LogUtil.debug(TAG, "onNext: 22222");
                                        RewardTypeCache.setRewardTypes(rewardTypes);
                                    }
                                }
                            }
                        });
                    }
                });
    }

    // 请求提现规则
    public void loadWithdrawRules() {
        // Same staleness gate as loadRewardRules, applied to the withdraw-rules path and its own
        // interval; onEvent case 56 zeroes this path's response time so the gate passes on the
        // next call.
        ObservableOnSubscribe<String> ob1 = new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                RequestCache requestCache = new RequestCache();
                RequestRecord requestRecord = requestCache.query("/point/getWithdrawRulesNew");
                if (requestRecord != null) {
                    long time = DateUtils.getCurrentServerTime();
                    long interval = ConfigurationUtil.getInstance().getWithdrawRulesTimeInterval();
                    if (time - requestRecord.responseTime > interval) {
                        emitter.onNext("");
                        emitter.onComplete();
                    }
                } else {
                    emitter.onNext("");
                    emitter.onComplete();
                }
            }
        };
        Observable.create(ob1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        fetchWithdrawRules((String) o);
                    }

                    public void fetchWithdrawRules(String value) throws Exception {
                        PointRepository.getWithdrawRules().subscribe(new Observer() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                client.add(d);
                            }

                            @Override
                            public void onNext(Object value) {
                                handleWithdrawRules((com.sohu.commonLib.bean.base.BaseResponse<WithdrawRules>) value);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }

                            // This response is the commonLib BaseResponse, read through getCode
                            // and getData. On code 0 the rules are stored in SpUtil under
                            // base_withdraw_info; any other code leaves the stored rules as they
                            // were.
                            public void handleWithdrawRules(com.sohu.commonLib.bean.base.BaseResponse<WithdrawRules> response) {
                                if (response.getCode() == 0) {
                                    WithdrawRules rewardInfo = response.getData();
                                    SpUtil.getInstance().putObject("base_withdraw_info", rewardInfo);
                                }
                                LogUtil.debug(TAG, "onNext: =======");
                            }
                        });
                    }
                });
    }

    /**
     * Shared by the city methods: parseCities fills it from CityListLoader, and loadLocalCity and
     * resolveCityInfo read it.
     */
    private CitiesCache cityCache = new CitiesCache();
    /**
     * cityAdcode and cityName are written inside the io-thread bodies of loadLocalCity,
     * loadCityFromDb, setCityLocationInfo and resolveCityInfo, and later passed to the view.
     */
    private String cityAdcode;
    private String cityName;

    /**
     * Uses the server city list only as a trigger, since its cities are not stored here. A
     * non-empty list records the current time under local_city_time. In every outcome, including
     * errors and null or empty responses, loadLocalCity runs next.
     */
    public void loadCityList() {
        CityRequestBean cityRequestBean = new CityRequestBean();
        ContentService.getArticleApi().getCityList(cityRequestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object respObj) {
                        handleCityResponse((BaseResponse<CityResponseBean>) respObj);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadLocalCity();

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        client.add(d);
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleCityResponse(BaseResponse<CityResponseBean> response) {
                        if (response != null) {
                            if (response.data != null && response.data.cityList != null && response.data.cityList.size() > 0) {
                                // This inner Observable emits once, only to move onto the main
                                // thread before the timestamp is written.
                                Observable.create(new ObservableOnSubscribe<String>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                        emitter.onNext("");
                                        emitter.onComplete();
                                    }
                                }).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Observer() {
                                            @Override
                                            public void onSubscribe(Disposable d) {
                                                client.add(d);
                                            }

                                            @Override
                                            public void onNext(Object o) {
                                                onCityTimeSaved((String) o);
                                            }

                                            public void onCityTimeSaved(String timestamp) {
                                                // Stores device time from System.currentTimeMillis,
                                                // not the server time used by the rule checks.
                                                SpUtil.getInstance().putLong("local_city_time", System.currentTimeMillis());
                                                //加载当地城市
                                                loadLocalCity();
                                            }

                                            @Override
                                            public void onComplete() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                loadLocalCity();
                                            }
                                        });
                                // Returning here keeps the fallback call below from loading the
                                // local city a second time.
                                return;
                            }

                        }
                        loadLocalCity();
                    }
                });
    }

    /**
     * When the saved adcode and name are both non-empty, they go to the view at once, and the
     * bundled list is reparsed unless the cache holds exactly 334 cities. Otherwise the city is
     * resolved from the cache, or, when the cache is empty, the list is parsed first and then
     * resolved.
     */
    public void loadLocalCity() {
        //加载当地城市
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                LogUtil.debug(TAG, "getLocalChannelInfo");
                cityAdcode = SpUtil.getInstance().getString("local_city_adcode");
                cityName = SpUtil.getInstance().getString("local_city_name");
                if (!"".equals(cityAdcode) && !"".equals(cityName)) {
                    LogUtil.debug(TAG, "sp info: adcode: " + cityAdcode + "  cityname: " + cityName);

                    // Passing false refreshes cityCache without resolving the city again, because
                    // a saved city is already in use.
                    if ((cityCache.getAllCities() == null) || (cityCache.getAllCities() != null && cityCache.getAllCities().size() != 334)) {
                        parseCities(false);
                    }
                    ((HomeView) view).onCityChanged(cityAdcode, cityName);
                } else {
                    // With no saved city, a populated cache is used directly. A null or empty
                    // cache is parsed with loadLocal true, so loadCityFromDb runs only after the
                    // cities are stored.
                    if (cityCache.getAllCities() != null && cityCache.getAllCities().size() > 0) {
                        loadCityFromDb();
                    } else {

                        parseCities(true);
                    }
                }
                // The emission carries nothing, and onLocalCityLoaded does nothing with it.
                emitter.onNext("");
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        onLocalCityLoaded((String) o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void onLocalCityLoaded(String done) {
                    }
                });
    }

    /**
     * 解析城市
     */
    private void parseCities(boolean loadLocal) {
        // Loads the bundled list through CityListLoader on an io thread and replaces cityCache
        // with it. Then, on the main thread, it clears CityListLoader's copy and, when loadLocal
        // is true, resolves the city through loadCityFromDb.
        LogUtil.debug(TAG, "parseCityFromTxt");
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                List<CitiesBean> citisList = CityListLoader.loadCities(BaseApplication.mContext);
                //保存城市
                cityCache.replaceAll(citisList);
                emitter.onNext("");
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        client.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        onCitiesParsed((String) o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void onCitiesParsed(String result) {
                        // Runs only after replaceAll has completed, so the cache is already filled
                        // when the loader is cleared.
                        CityListLoader.clearCities();
                        if (loadLocal) {
                            loadCityFromDb();
                        }
                    }
                });
    }

    /**
     * 加载当地城市
     */
    private void loadCityFromDb() {
        // Resolves the city on an io thread, caches a non-empty adcode in LocationHelper, and
        // writes both values to SpUtil before the view is told. If that block throws, the view
        // receives the fixed 110100 pair instead.
        LogUtil.debug(TAG, "getLocalChannelInfoFromDB");
        //加载当地城市
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                resolveCityInfo();
                if (!"".equals(cityAdcode)) {
                    LocationHelper.setCachedLocation(cityAdcode, cityName, System.currentTimeMillis());
                }
                // Saved even when empty, so an unresolved city overwrites earlier saved values and
                // sends the next loadLocalCity down its unresolved branch.
                SpUtil.getInstance().putString("local_city_adcode", cityAdcode);
                SpUtil.getInstance().putString("local_city_name", cityName);
                emitter.onNext("");
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        client.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        onDbCityLoaded((String) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((HomeView) view).onCityChanged("110100", "北京");
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void onDbCityLoaded(String done) {
                        ((HomeView) view).onCityChanged(cityAdcode, cityName);
                    }
                });
    }

    /**
     * 获取城市名称和adcode
     */
    private void resolveCityInfo() {
        // Looks up LocationHelper's adcode in cityCache. On a miss, it replaces the last four
        // characters with 0100 and retries; if that also misses, it falls back to 110100 with its
        // paired name. Example: 330106 misses and becomes 33 + 0100 = 330100, whose entry supplies
        // the name. A code shorter than four characters makes substring throw, which leaves both
        // fields empty.
        LogUtil.debug(TAG, "queryOrParseCityInfo");
        cityAdcode = LocationHelper.getCityAdCode();
        CitiesBean citiesBean = cityCache.getCity(cityAdcode);
        if (citiesBean != null) {
            cityName = citiesBean.getCityName();
        } else {
            try {
                cityAdcode = cityAdcode.substring(0, cityAdcode.length() - 4) + "0100";
            } catch (IndexOutOfBoundsException e) {
                cityAdcode = "";
                cityName = "";
                return;
            }
            citiesBean = cityCache.getCity(cityAdcode);
            if (citiesBean != null) {
                cityName = citiesBean.getCityName();
            } else {
                cityAdcode = "110100";
                cityName = "北京";
            }
        }
    }

    /**
     * Resolves the city like loadCityFromDb, but writes it to SpUtil and posts a BaseEvent with
     * requestTag 75 only when no adcode is saved yet. An already saved city is left alone, and the
     * view is not called.
     */
    public void setCityLocationInfo() {
        LogUtil.debug(TAG, "setCityLocationInfo");
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                resolveCityInfo();
                LogUtil.debug(TAG, "setCityLocationInfo code: " + cityAdcode + "  cityName: " + cityName);
                // An empty adcode, such as one left by a too-short location code, skips both the
                // LocationHelper cache and the SpUtil seeding.
                if (!"".equals(cityAdcode)) {
                    LocationHelper.setCachedLocation(cityAdcode, cityName, System.currentTimeMillis());
                    String localAdCode = SpUtil.getInstance().getString("local_city_adcode");
                    if ("".equals(localAdCode)) {
                        SpUtil.getInstance().putString("local_city_adcode", cityAdcode);
                        SpUtil.getInstance().putString("local_city_name", cityName);
                        BaseEvent event = new BaseEvent();
                        event.requestTag = 75;
                        RxBus.getInstance().post(event);
                    }
                }
                emitter.onNext("");
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        client.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.error(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //请求配置信息
    public void loadConfiguration() {
        // Stores the configuration only when errorCode is 0; the same ConfigurationUtil instance
        // supplies the intervals read by the two rule loads.
        UserSignUtil.requestConfig().subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                client.add(d);
            }

            @Override
            public void onNext(Object value) {
                handleConfiguration((BaseResponse<ConfigurationResponseBean>) value);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }

            public void handleConfiguration(BaseResponse<ConfigurationResponseBean> response) {
                if (response.errorCode == 0) {
                    ConfigurationResponseBean obj = response.data;
                    ConfigurationUtil.getInstance().setConfigurationResponseBean(obj);
                }
            }
        });
    }

    /**
     * 加载用户消息
     */
    public void loadUserMessage() {
        // A positive noticeCount posts the got-message event, and zero or less posts the read
        // event, so the message state follows the server count; failures are only logged.
        MessageModel.getInstance().getMessages().subscribe(new ResponseObserver<UserMessageBean>() {
            @Override
            public void onSuccess(UserMessageBean obj) {
                LogUtil.debug(TAG, "onSuccess, obj.noticeCount:" + obj.noticeCount);
                if (obj.noticeCount > 0) {
                    MessageModel.getInstance().postGetMsgEvent();
                } else {
                    MessageModel.getInstance().postReadMsgEvent();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                client.add(d);
            }

            @Override
            public void onMessage(String msg) {

            }

            @Override
            public void onFailure(int errorCode, String errorMessage, Throwable e) {
                LogUtil.debug(TAG, "errorcode: " + errorCode + " errorMessage: " + errorMessage + " exception: " + e.toString());
            }
        });
    }

    /**
     * Drops calls while a request is in flight. The flag is cleared on every result path, and the
     * view receives the notice only on success.
     */
    public void loadRewardNotice() {
        if (rewardNoticeLoading) {
            return;
        }
        rewardNoticeLoading = true;
        ((HomeTaskApi) model).getRewardNotice()
                .subscribe(new ResponseCallback<RewardNoticeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        client.add(d);
                    }

                    @Override
                    public void onResultError(String errorMsg, RewardNoticeBean data) {
                        rewardNoticeLoading = false;
                    }

                    @Override
                    public void onResultError(String errorMsg) {
                        rewardNoticeLoading = false;
                    }

                    @Override
                    public void onSuccess(RewardNoticeBean data) {
                        rewardNoticeLoading = false;
                        ((HomeView) view).showRewardNotice(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage, Throwable e) {
                        rewardNoticeLoading = false;
                    }
                });
    }

    /**
     * Sends an empty GuessTicketRequestBean; a network error reaches the empty onError and leaves
     * the dot as it was.
     */
    public void loadGuessRedDot() {
        GuessTicketRequestBean body = new GuessTicketRequestBean();
        GuessRepository.queryTicketRedDot(body)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        client.add(d);
                    }

                    @Override
                    public void onNext(Object response) {
                        handleGuessRedDot((BaseResponse<GuessRedDotBean>) response);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    // A null response or non-zero errorCode clears the dot; a successful response
                    // shows it only when data is present and isShowRedDot is set.
                    public void handleGuessRedDot(BaseResponse<GuessRedDotBean> response) {
                        if (response != null && response.errorCode == 0) {
                            GuessRedDotBean data = response.data;
                            boolean isShow = data != null && data.isShowRedDot;
                            MessageModel.getInstance().postGuessTicketMsgEvent(isShow);
                        } else {
                            //清除红点
                            MessageModel.getInstance().postGuessTicketMsgEvent(false);
                        }
                    }
                });
    }

    /**
     * Part of the TaskQueue flow. When an ad is present, the view shows it with the callback; a
     * missing ad or a failure calls TaskQueue.schedule so the queue moves on.
     */
    public void loadHalfScreenAd(TaskCallback callback) {
        ((HomeTaskApi) model).getHalfScreenAd()
                .subscribe(new ResponseObserver<HalfScreenFloatAdBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable goes through addDisposable rather than client.add, as in
                        // loadWithdrawTaskReward.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(HalfScreenFloatAdBean data) {
                        if (data != null && data.getHalfScreenFloatAd() != null) {
                            ((HomeView) view).showHalfScreenAd(data.getHalfScreenFloatAd(), callback);
                        } else {
                            //无半屏广告则任务队列继续
                            TaskQueue.getInstance().schedule();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage, Throwable e) {
                        //无半屏广告则任务队列继续
                        TaskQueue.getInstance().schedule();
                    }
                });
    }

    /**
     * 请求提现任务奖励
     */
    public void loadWithdrawTaskReward() {
        ((HomeTaskApi) model).getWithdrawReward()
                .subscribe(new ResponseObserver<WithdrawTaskRewardBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(WithdrawTaskRewardBean data) {
                        // A null result or an addCount of zero advances the queue instead of
                        // showing the reward; a negative count is non-zero and is still shown.
                        if (data != null && data.getAddCount() != 0) {
                            ((HomeView) view).showWithdrawTaskReward(data);
                        } else {
                            //无法增加进度，则任务队列继续
                            TaskQueue.getInstance().schedule();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage, Throwable e) {
                        //无法增加进度，则任务队列继续
                        TaskQueue.getInstance().schedule();
                    }
                });
    }

}
