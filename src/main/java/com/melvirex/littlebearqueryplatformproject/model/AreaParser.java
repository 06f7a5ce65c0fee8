package com.melvirex.littlebearqueryplatformproject.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvirex.littlebearqueryplatformproject.model.client.CustomConfig;
import com.melvirex.littlebearqueryplatformproject.view.citypicker.Cityinfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 该类是用来对省市区json数据进行解析操作
 */

public class AreaParser {

    /**
     * 返回省份信息
     *
     * @param JSONString 数据源
     * @param key        json中省份数据的键
     * @return 省份信息--列表
     */
    public static ArrayList<Cityinfo> parseProvinces(String JSONString, String key) {
        // Expects key to map to an object of code to name strings. For example,
        // {"provinces":{"B2":"Beta","A1":"Alpha"}} gives two entries with codes A1 and B2.
        ArrayList<String> provinceListCode = new ArrayList<String>();
        ArrayList<Cityinfo> list = new ArrayList<Cityinfo>();
        //取出key对应的对象,可以看作是编码-名字的字典
        JsonObject result = new JsonParser().parse(JSONString).getAsJsonObject().getAsJsonObject(key);
        for (Map.Entry<String, JsonElement> entry : result.entrySet()) {
            Cityinfo cityinfo = new Cityinfo();
            cityinfo.setName(entry.getValue().getAsString());
            cityinfo.setCode(entry.getKey());
            provinceListCode.add(entry.getKey());
            list.add(cityinfo);
        }
        //排序
        Collections.sort(list);
        Collections.sort(provinceListCode);
        // Replaced on every call, so the last parse wins.
        CustomConfig.provinceNames = provinceListCode;
        return list;
    }

    /**
     * Expects key to map to an object of parent code to an array of [code, name] pairs. For
     * example, {"cities":{"P1":[["C1","Gamma"]]}} gives P1 mapped to one Cityinfo with code C1 and
     * name Gamma. Lists keep the array order and are not sorted.
     */
    public static HashMap<String, ArrayList<Cityinfo>> parseSubAreas(String JSONString, String key) {
        HashMap<String, ArrayList<Cityinfo>> hashMap = new HashMap<String, ArrayList<Cityinfo>>();
        ArrayList<String> cityListCode = new ArrayList<String>();//用于保存地址编码
        JsonObject result = new JsonParser().parse(JSONString).getAsJsonObject().getAsJsonObject(key);
        for (Map.Entry<String, JsonElement> entry : result.entrySet()) {
            ArrayList<Cityinfo> list = new ArrayList<Cityinfo>();
            JsonArray array = entry.getValue().getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                Cityinfo cityinfo = new Cityinfo();
                // 每一项是 [编码, 名字]
                cityinfo.setName(array.get(i).getAsJsonArray().get(1).getAsString());
                cityinfo.setCode(array.get(i).getAsJsonArray().get(0).getAsString());
                cityListCode.add(cityinfo.getCode());
                list.add(cityinfo);
            }
            hashMap.put(entry.getKey(), list);
        }
        Collections.sort(cityListCode);
        // Only "cities" and "counties" touch CustomConfig. Any other key just returns the map.
        if ("cities".equals(key)) {
            CustomConfig.cityNames = cityListCode;
        } else if ("counties".equals(key)) {
            CustomConfig.areaNames = cityListCode;
        }
        return hashMap;
    }

}
