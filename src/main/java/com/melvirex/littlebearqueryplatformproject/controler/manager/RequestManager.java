/*
 * Static helpers that build server URLs from the base address held by RequestFactory and send
 * requests in three ways. getUpdateInfo posts asynchronously through OkHttpClientManager. The GET
 * helpers use a fresh HttpUtils with no parameters and report to a callback. fetchAreaCountyJson
 * makes a blocking GET on a shared OkHttpClient and returns the body text. Each URL is the base
 * string with a fixed relative path appended directly, so the base must end with a separator.
 */
package com.melvirex.littlebearqueryplatformproject.controler.manager;

import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.http.HttpUtils;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求管理者
 */
public class RequestManager {
    /**
     * One client shared by every fetchAreaCountyJson call, so OkHttp's connection pool and
     * dispatcher are reused instead of rebuilt per request.
     */
    private static final OkHttpClient httpClient = new OkHttpClient();
    /**
     * 获取升级信息
     *
     * @param requestParam   请求参数(json格式)
     * @param requestCallBak 请求回调
     */
    public static void getUpdateInfo(String requestParam, OkHttpClientManager.ResultCallback requestCallBak) {
        //url
        String url = RequestFactory.getRequestFactory().socketServerWww + "home/getUpdateInfo";
        //发送请求并获取服务器返回数据
        OkHttpClientManager.postAsync(url, requestParam, requestCallBak);
    }


    /**
     * 获取工种类型
     *
     * @param requestCallBak 回调
     */
    public static void getWorkerTypes(HttpUtils.RequestCallBack requestCallBak) {
        //url
        String url = RequestFactory.getRequestFactory().socketServerWww + "home/demand/workerTypes";
        //发送请求并获取服务器返回数据
        new HttpUtils().get(url, null, requestCallBak);
    }


    /**
     * 获取设计费用
     *
     * @param requestCallBak 回调
     */
    public static void getDesignerPrice(HttpUtils.RequestCallBack requestCallBak) {
        //url
        String url = RequestFactory.getRequestFactory().socketServerWww + "home/api/dicListJson/DesignerPrice";
        //发送请求并获取服务器返回数据
        new HttpUtils().get(url, null, requestCallBak);
    }


    /**
     * 获取城市区域数据
     */
    public static String fetchAreaCountyJson() throws Exception {
        String url = RequestFactory.getRequestFactory().socketServerWww + "home/api/mobile/common/areaJsonArrayToCounty";
        Request request = new Request.Builder()
                .url(url)
                .build();
        // execute() blocks the calling thread until the server answers, and Android does not allow
        // that on the main thread.
        Response response = httpClient.newCall(request).execute();
        if (!response.isSuccessful()) {
            // A non-2xx status closes the response before throwing so its connection is released;
            // the message includes the response's code and URL.
            response.close();
            throw new IOException("Unexpected code " + response);
        } else {
            // string() reads the whole body into memory and closes it, which also releases the
            // response.
            return response.body().string();
        }
    }
}
