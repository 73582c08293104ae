/*
 * Keeps the city list in its own greenDAO table: replaceAll swaps in the whole set, and the reads
 * fetch one city by adCode or all of them.
 */
package com.sohu.quicknews.articleModel.collect;

import com.sohu.quicknews.articleModel.bean.CitiesBean;
import com.sohu.quicknews.commonLib.db.DaoManager;
import com.sohu.quicknews.commonLib.db.generator.CitiesBeanDao;

import java.util.List;

public class CitiesCache {

    private CitiesBeanDao citiesDao = DaoManager.getDaoSession().getCitiesBeanDao();

    /**
     * Clearing the table before the batch insert removes any city that is absent from the new
     * list.
     */
    public void replaceAll(List<CitiesBean> cities) {
        citiesDao.deleteAll();
        citiesDao.insertOrReplaceInTx(cities);
    }

    public CitiesBean getCity(String adCode){
        return citiesDao.queryBuilder().where(CitiesBeanDao.Properties.adCode.eq(adCode)).build().unique();
    }

    public List<CitiesBean> getAllCities() {
        return citiesDao.queryBuilder().list();
    }

}
