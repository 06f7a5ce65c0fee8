/*
 * Lazily created singleton that holds the server addresses and settings for the currently selected
 * server profile. It reads them from the server.json asset. On construction, each field calls
 * readServerConfig in declaration order. That method looks up the profile whose key is the stored
 * "index" setting, updates CustomConfig.isHttps and returns the named value. setServerIndex stores
 * a new index and drops the instance, so the next getRequestFactory call builds a fresh object
 * from the new profile.
 */
package com.melvirex.littlebearqueryplatformproject.model.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.JSONUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;

public class RequestFactory {
    //读取server.json资源文件中的内容
    private static final String serverJson = JSONUtils.readAssetFile(BaseApplication.getContext(), "server.json");

    private static RequestFactory instance;

    //服务器地址
    public String socketServer = readServerConfig("SOCKET_SEVER");

    public String socketServerWwwIp = readServerConfig("SOCKET_SEVER_WWW_IP");
    public String socketServerWww = readServerConfig("SOCKET_SEVER_WWW");//apk内部使用的域名地址
    public String socketServerImg = readServerConfig("SOCKET_SEVER_IMG");//图片域名
    public String socketServerChat = readServerConfig("SOCKET_SEVER_CHAT");//聊天域名
    public String socketServerChatClientIp = readServerConfig("SOCKET_SEVER_CHAT_CLIENT_IP");//Mina服务端Ip
    public int socketServerChatClientPort = Integer.parseInt(readServerConfig("SOCKET_SEVER_CHAT_CLIENT_PORT"));//Mina服务端端口
    public String socketServerH5 = readServerConfig("SOCKET_SEVER_H5");//H5域名地址
    public String socketServerPhp = readServerConfig("SOCKET_SEVER_PHP");//Php域名地址
    public String socketServerStatic = readServerConfig("SOCKET_SEVER_STATIC");
    public String socketServerSearch = readServerConfig("SOCKET_SEVER_SEARCH");//poi搜索地址
    public String socketServerReferer = readServerConfig("SOCKET_SEVER_REFERER");//http请求头referer
    public String wechatAppId = readServerConfig("WECHAT_APPID");//微信APPID
    /**
     * An empty value falls back to 500, so a profile without MAX_JOIN still yields a usable limit.
     */
    public int maxJoin = readServerConfig("MAX_JOIN").equals("") ? 500 : Integer.parseInt(readServerConfig("MAX_JOIN"));

    private RequestFactory() {

    }

    public static RequestFactory getRequestFactory() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (RequestFactory.class) {
                if (instance == null)
                    instance = new RequestFactory();
            }
        }
        return instance;
    }

    public void setServerIndex(String serverIndex) {
        // Clearing the instance is what makes the new index take effect: fields are filled only in
        // the constructor, which runs again on the next getRequestFactory call.
        instance = null;
        // A null index is stored as "0", the same default that readServerConfig uses when the
        // setting is absent.
        Settings.setValue("index", serverIndex == null ? "0" : (Object) serverIndex);
        LogUtils.logVerbose("RequestFactory.getRequestFactory()", "setServer==index:" + serverIndex);
    }

    /**
     * 读取server.json中当前服务索引下serverPort对应的值
     *
     * @return 对应的字符串值，读取失败时为空字符串
     */
    private String readServerConfig(String serverPort) {
        // Starts empty, so any failure below (no asset, no profile for the index, missing key)
        // returns "" instead of null.
        String value = "";
        try {
            if (serverJson != null) {
                // The stored index is the top-level key of a profile in server.json; for example,
                // index "0" selects the object under "0".
                String index = Settings.getWithDefault("index", "0");
                LogUtils.logVerbose("RequestFactory.getRequestFactory()", "请求服务所用的域名:" + index);
                JsonParser parser = new JsonParser();
                JsonElement jsonEl = parser.parse(serverJson);
                JsonObject jsonObj = jsonEl.getAsJsonObject();
                JsonObject result = jsonObj.getAsJsonObject(index);
                if (result != null) {
                    // Set before the requested key is read, so the flag is updated even when that
                    // key is missing and the lookup below throws.
                    CustomConfig.isHttps = result.get("IS_HTTPS").getAsBoolean();
                    if (serverPort != null) {
                        // A missing key makes result.get return null, and getAsString then throws.
                        // The catch below absorbs this, and the value stays "".
                        value = result.get(serverPort).getAsString();
                    } else
                        value = result.toString();
                } else {
                    LogUtils.logVerbose("RequestFactory.getRequestFactory()", "result=" + result);
                }
                LogUtils.logVerbose("RequestFactory.getRequestFactory()", serverPort + "=" + value);
            } else {
                LogUtils.logDebugWithTag("RequestFactory.getRequestFactory()", "setServer==serverPort为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (CustomConfig.isHttps) {
            value = value.replace("http:", "https:");
        }
        return value;
    }
}
