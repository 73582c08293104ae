package com.sohu.quicknews.articleModel.iView;

import com.sohu.quicknews.articleModel.bean.CitiesBean;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;

import java.util.List;

/**
 * City picker view. The located province and city are shown separately from the full city list.
 */
public interface CitySelectView extends BaseView {

    /**
     * 显示当前定位的位置
     *
     * @param locationProvince 定位的省份
     * @param locationCity     定位的城市
     */
    void showLocation(String locationProvince, String locationCity);

    /**
     * 显示城市列表
     *
     * @param provinceBeans 省份列表
     */
    void showCities(List<CitiesBean> provinceBeans);

    /**
     * 刷新城市数据
     */
    void refreshCities();
}
