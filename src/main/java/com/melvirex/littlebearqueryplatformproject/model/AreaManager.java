/*
 * Loads the province, city and county JSON that the city picker reads from CustomConfig. The
 * string comes from the network, or from the saved "area_str" setting if the fetch throws, or from
 * the area.json asset if StrUtils.isEmpty still reports it empty. Any string that does not come
 * from the asset is saved back to "area_str", and then it is parsed three times.
 */
package com.melvirex.littlebearqueryplatformproject.model;

import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.controler.manager.RequestManager;
import com.melvirex.littlebearqueryplatformproject.model.client.CustomConfig;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.JSONUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;

/**
 * 该类是用来从网络或者内存中加载省市区内容--城市选择器里面的内容
 */

public class AreaManager {

    /**
     * 先从网络获取省市区信息,失败时读取本地缓存,
     * 都没有内容时读取assets目录下的area.json文件
     */
    public static void loadAreas() {
        String areaStr;
        try {
            //通过网络获取省市区信息字符串
            areaStr = RequestManager.fetchAreaCountyJson();
        } catch (Exception e) {
            //网络获取失败时,通过缓存获取信息
            areaStr = Settings.getString("area_str");
            e.printStackTrace();
        }
        if (StrUtils.isEmpty(areaStr)) {
            /**
             * 这一行代码是将assets目录下的area.json文件中的内容,转换成一串字符串的形式.
             */
            areaStr = JSONUtils.readAssetFile(BaseApplication.getContext(), "area.json");
        } else {//如果areaStr不为空的话,就把这部分数据存入自己的存储空间中去
            // A string that came from the cache also reaches this branch and is written back
            // unchanged.
            Settings.setValue("area_str", (Object) areaStr);//将这个areaStr字符串存入到本地存储中,以便下次查询
        }
        // All three parses read the same string, and AreaParser also sets
        // CustomConfig.provinceNames, cityNames and areaNames as it goes.
        CustomConfig.cityList = AreaParser.parseProvinces(areaStr, "provinces");//省列表
        CustomConfig.cityMapByProvince = AreaParser.parseSubAreas(areaStr, "cities");// map：省=市列表
        CustomConfig.cityMapByArea = AreaParser.parseSubAreas(areaStr, "counties");// map：市=区列表
    }

}
