/*
 * Holds a city's name and its districts. XmlParserHandler sets the district list to a new empty
 * list at creation and then appends to it.
 */
package com.solsaza.oneforgem.models;

import java.util.List;

/**
 * 城市（由 province_data.xml 解析）
 */

public class CityModel {
    private String name;
    private List<DistrictModel> districtList;

    public CityModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
    }
}
