package com.melvirex.littlebearqueryplatformproject;

import com.alibaba.fastjson.JSON;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.DemandDetail.DemandDetailCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;

import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

public class DebugTmpTest extends AppTestBase {
    static String post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) { o.write(body.getBytes(StandardCharsets.UTF_8)); }
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
    @Test
    public void dump() throws Exception {
        String q = post("home/price/goToSearch", "{\"macreage\":89,\"mbalCony\":1,\"mbedRoom\":2,\"mfloor\":6,\"mhasLift\":1,\"misNewHouse\":1,\"mkitChen\":1,\"mlivingRoom\":1,\"mtoilet\":1}");
        System.out.println(q);
        String id = JSON.parseObject(q).getJSONObject("data").getString("demandServiceId");
        String d = post("home/price/demandAreaDetail/1", "{\"demandServiceId\":\"" + id + "\"}");
        System.out.println(d.substring(0, Math.min(3000, d.length())));
        DemandDetailCallBackBean b = JSON.parseObject(d, DemandDetailCallBackBean.class);
        System.out.println("areaSearchVO=" + b.getData().getAreaSearchVO());
    }
}
