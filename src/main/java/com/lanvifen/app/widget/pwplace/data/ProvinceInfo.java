/*
 * Plain holder for a province's name, its content text and its list of CityInfo; nothing here
 * converts content into cityList, so the two agree only when a caller sets both.
 */
package com.lanvifen.app.widget.pwplace.data;

import java.util.List;

/**
 * 省份: content 为其下级城市列表的 JSON 文本, cityList 为解析结果
 */
public class ProvinceInfo {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private List<CityInfo> cityList;

    public List<CityInfo> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityInfo> cityList) {
        this.cityList = cityList;
    }
}
