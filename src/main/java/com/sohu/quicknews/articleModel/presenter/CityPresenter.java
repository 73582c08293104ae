/*
 * Supplies the city picker with the city list and a detected current city. loadCities answers from
 * the in-memory list when it has entries. Otherwise, on an io thread, it reads the city cache,
 * refills it from CityListLoader when empty, and shows the result on the main thread.
 * detectLocation resolves the location's adcode against the cache, tries a derived code and then a
 * fixed default, and records the result. It then shows the adcode and cityName fields, which the
 * background step writes and the main-thread callback reads. Event 87 makes the view refresh its
 * cities.
 */
package com.sohu.quicknews.articleModel.presenter;

import com.sohu.commonLib.BaseApplication;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.utils.LocationHelper;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.quicknews.articleModel.bean.CitiesBean;
import com.sohu.quicknews.articleModel.collect.CitiesCache;
import com.sohu.quicknews.articleModel.iView.CitySelectView;
import com.sohu.quicknews.articleModel.utils.CityListLoader;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CityPresenter extends BasePresenter<CitySelectView, BaseModel> {

    /**
     * In-memory copy of the list; once it has entries, loadCities answers from it without touching
     * the cache.
     */
    private List<CitiesBean> cities = new ArrayList<>();
    private String adcode = "";
    private String cityName = "";
    private CitiesCache cityDao = new CitiesCache();

    public CityPresenter(CitySelectView view) {
        super(view);
    }

    @Override
    protected void onEvent(EventItem event) {
        switch (event.type) {
            case 87:
                view.refreshCities();
                break;
        }
    }

    public void loadCities() {
        if (cities != null && cities.size() > 0) {
            view.showCities(cities);
        } else {
            Observable.create(new ObservableOnSubscribe<List<CitiesBean>>() {
                @Override
                public void subscribe(ObservableEmitter<List<CitiesBean>> e) throws Exception {
                    // The field is replaced on the io thread; the value emitted below is this same
                    // list, which is why onCitiesLoaded can show the field.
                    cities = cityDao.getAllCities();
                    if (cities == null || cities.size() == 0) {
                        // A separate cache instance shadows the field here; the list from
                        // CityListLoader replaces every cached city so later loads find them.
                        CitiesCache cityDao = new CitiesCache();
                        cities = CityListLoader.loadCities(BaseApplication.mContext);
                        cityDao.replaceAll(cities);
                    }
                    e.onNext(cities);
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Registers the subscription in client; any error leaves the view unchanged,
                    // since onError does nothing.
                    client.add(d);
                }

                @Override
                public void onNext(Object o) {
                    onCitiesLoaded((List<CitiesBean>) o);
                }

                public void onCitiesLoaded(List<CitiesBean> list) {
                    if (list != null && list.size() > 0) {
                        view.showCities(cities);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }

            });
        }
    }

    public void detectLocation() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                CitiesCache dao = new CitiesCache();
                adcode = LocationHelper.getCityAdCode();
                CitiesBean cityByCode = dao.getCity(adcode);
                if (cityByCode != null) {
                    cityName = cityByCode.getCityName();
                } else {
                    try {
                        // Keeps all but the last four characters and appends "0100": for "330106"
                        // the lookup retries with "330100". A code shorter than four characters
                        // throws IndexOutOfBoundsException, and both fields are then cleared.
                        adcode = adcode.substring(0, adcode.length() - 4) + "0100";
                        CitiesBean cityByAreaCode = dao.getCity(adcode);
                        if (cityByAreaCode != null) {
                            cityName = cityByAreaCode.getCityName();
                        } else {
                            // When neither code is in the cache, this fixed adcode and city pair
                            // is used.
                            adcode = "110100";
                            cityName = "北京";
                        }
                    } catch (IndexOutOfBoundsException e1) {
                        e1.printStackTrace();
                        adcode = "";
                        cityName = "";
                    }
                }

                LogUtil.debug("mroe", "setChannelInfo code: " + adcode + "  cityName: " + cityName);
                // An empty adcode is not stored. Otherwise the location is cached with the current
                // time, but the shared-preference city is written only when none is saved yet.
                if (!"".equals(adcode)) {
                    LocationHelper.setCachedLocation(adcode, cityName, System.currentTimeMillis());
                    if ("".equals(SpUtil.getInstance().getString("local_city_adcode"))) {
                        SpUtil.getInstance().putString("local_city_adcode", adcode);
                        SpUtil.getInstance().putString("local_city_name", cityName);
                    }
                }
                e.onNext("");
                e.onComplete();

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                client.add(d);
            }

            @Override
            public void onNext(Object o) {

                onLocationDetected((String) o);
            }

            public void onLocationDetected(String adcode) {
                // Shows the fields set on the io thread, not the emitted value, which is always an
                // empty string.
                view.showLocation(CityPresenter.this.adcode, cityName);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

        });
    }

    @Override
    protected BaseModel createModel(DisposableManager disposableManager) {
        // No model is created; the presenter works on CitiesCache directly.
        return null;
    }
}
