/*
 * SAX handler that turns nested province, city and district elements into a ProvinceModel tree,
 * which getDataList returns after parsing. It keeps the latest province and city as cursors: each
 * city is added to the most recent province and each district to the most recent city, so document
 * order alone decides nesting.
 */
package com.solsaza.oneforgem.helper;

import com.solsaza.oneforgem.models.CityModel;
import com.solsaza.oneforgem.models.DistrictModel;
import com.solsaza.oneforgem.models.ProvinceModel;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/*************************
 * @packageName：com.solsaza.oneforgem.helper
 * @brief: 解析 assets/province_data.xml 中的省、市、区
 ************************/
public class XmlParserHandler extends DefaultHandler {

    /**
     * Filled in document order and returned directly, so callers see the same list the parser
     * appends to.
     */
    private List<ProvinceModel> provinceList = new ArrayList<>();
    /**
     * These cursors are never cleared when an element ends; they change only when the next
     * province or city starts.
     */
    private ProvinceModel provinceModel;
    private CityModel cityModel;

    public List<ProvinceModel> getDataList() {
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // A city before any province, or a district before any city, meets a null cursor and
        // throws NullPointerException. Other element names are ignored, and a missing name
        // attribute leaves the name null.
        switch (qName) {
            case "province":
                provinceModel = new ProvinceModel();
                provinceModel.setName(attributes.getValue("name"));
                provinceModel.setCityList(new ArrayList<CityModel>());
                provinceList.add(provinceModel);
                break;
            case "city":
                cityModel = new CityModel();
                cityModel.setName(attributes.getValue("name"));
                cityModel.setDistrictList(new ArrayList<DistrictModel>());
                provinceModel.getCityList().add(cityModel);
                break;
            case "district":
                DistrictModel districtModel = new DistrictModel();
                districtModel.setName(attributes.getValue("name"));
                cityModel.getDistrictList().add(districtModel);
                break;
        }
    }
}
