/*
 * Holds only a district's name, which XmlParserHandler takes from the element's name attribute.
 */
package com.solsaza.oneforgem.models;

/**
 * 区县（由 province_data.xml 解析）
 */

public class DistrictModel {
    private String name;

    public DistrictModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
