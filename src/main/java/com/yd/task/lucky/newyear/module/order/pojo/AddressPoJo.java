package com.yd.task.lucky.newyear.module.order.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 省市区数据，同时给出列表用的层级结构与三级选择器用的三组平行列表
 */
public class AddressPoJo implements Serializable {
    public List<ProvincePoJo> provincePoJos = new ArrayList<>();
    public List<LocationPoJo> options1Items = new ArrayList<>();
    public ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Reads {"data":{"list":[{"name":...,"city":[{"name":...,"area":[...]}]}]}}; anything else
     * gives empty lists.
     */
    public AddressPoJo parseData(String data) {
        try {
            JSONArray provinces = new JSONObject(data).getJSONObject("data").getJSONArray("list");
            for (int p = 0; p < provinces.length(); p++) {
                JSONObject province = provinces.getJSONObject(p);
                ProvincePoJo provincePoJo = new ProvincePoJo(province.optString("name"));
                ArrayList<String> cityNames = new ArrayList<>();
                ArrayList<ArrayList<String>> countyNames = new ArrayList<>();
                JSONArray cities = province.optJSONArray("city");
                for (int c = 0; cities != null && c < cities.length(); c++) {
                    JSONObject city = cities.getJSONObject(c);
                    CityPoJo cityPoJo = new CityPoJo(city.optString("name"));
                    ArrayList<String> areas = new ArrayList<>();
                    JSONArray areaArray = city.optJSONArray("area");
                    for (int a = 0; areaArray != null && a < areaArray.length(); a++) {
                        cityPoJo.countys.add(new CountyPoJo(areaArray.optString(a)));
                        areas.add(areaArray.optString(a));
                    }
                    provincePoJo.cityPoJos.add(cityPoJo);
                    cityNames.add(cityPoJo.cityName);
                    countyNames.add(areas);
                }
                provincePoJos.add(provincePoJo);
                options1Items.add(new LocationPoJo(provincePoJo.provinceName));
                options2Items.add(cityNames);
                options3Items.add(countyNames);
            }
        } catch (Exception ignored) {
        }
        return this;
    }
}
