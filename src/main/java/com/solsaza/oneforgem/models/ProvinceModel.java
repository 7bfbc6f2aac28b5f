/*
 * Holds a province's name and its cities. XmlParserHandler sets a new empty city list and appends
 * to it as city elements arrive.
 */
package com.solsaza.oneforgem.models;

import java.util.List;

/**
 * 省份（由 province_data.xml 解析）
 */

public class ProvinceModel {
    private String name;
    private List<CityModel> cityList;

    public ProvinceModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }
}
