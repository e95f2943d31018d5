/*
 * Reads the bundled city and province JSON assets through FileUtils and parses them with Gson
 * using the type-token classes.
 */
package com.melrerex.kara.util;

import com.google.gson.Gson;
import com.melrerex.kara.app.MyApplication;
import com.melrerex.kara.model.CityBean;
import com.melrerex.kara.model.ProvinceBean;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RegionDataLoader {

    public static Map<String, List<CityBean>> loadCityMap() {
        String json = FileUtils.readAssetText(MyApplication.application, "city.json");
        return new Gson().fromJson(json, new CityMapToken().getType());
    }

    public static List<ProvinceBean> loadProvinces() {
        String json = FileUtils.readAssetText(MyApplication.application, "province.json");
        return new Gson().fromJson(json, new ProvinceListToken().getType());
    }

    /**
     * Re-reads and re-parses city.json on every call and scans every list, ignoring the map keys.
     * It returns the first match as province, a space and the city name, or null when no id
     * matches.
     */
    public static String getCityDisplayName(String cityId) {
        Iterator<Map.Entry<String, List<CityBean>>> iterator = loadCityMap().entrySet().iterator();
        while (iterator.hasNext()) {
            List<CityBean> cities = iterator.next().getValue();
            for (int j = 0; j < cities.size(); j++) {
                if (cities.get(j).getId().equals(cityId)) {
                    CityBean cityBean = cities.get(j);
                    return cityBean.getProvince() + " " + cityBean.getName();
                }
            }
        }
        return null;
    }

}
