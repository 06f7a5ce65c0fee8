/*
 * Process-wide mutable state kept in public static fields: the Mina client handler, HTTPS, login,
 * init and refresh flags, city lists and lookup maps, chat message maps keyed by string, and the
 * current user id. Any class can read or write these fields directly, and nothing here
 * synchronizes access.
 */
package com.melvirex.littlebearqueryplatformproject.model.client;

import chat.model.Message;

import com.melvirex.littlebearqueryplatformproject.mina_client.ClientHandler;
import com.melvirex.littlebearqueryplatformproject.view.citypicker.Cityinfo;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomConfig {
    static public ClientHandler clientHandler;//Mina请求处理器
    /**
     * Written by RequestFactory.readServerConfig each time it finds the current server entry. That
     * method also reads it to rewrite http: URLs to https:.
     */
    static public boolean isHttps;
    static public boolean isLoggedIn;
    static public boolean isInitialized;
    static public boolean needRefresh;
    static public ArrayList<Cityinfo> cityList;
    static public HashMap<String, ArrayList<Cityinfo>> cityMapByProvince;
    static public HashMap<String, ArrayList<Cityinfo>> cityMapByArea;
    static public ArrayList<String> provinceNames;
    static public ArrayList<String> cityNames;
    static public ArrayList<String> areaNames;

    static public Integer limitP;
    static public Integer limitQ;
    static public Integer limitR;
    static public Integer limitS;
    static public Integer limitT;
    static public Integer limitU;

    /**
     * Created eagerly, so they are never null unless reassigned. They are plain HashMaps, so
     * concurrent writers must coordinate outside this class.
     */
    static public HashMap<String, Message> chatMessageMap = new HashMap<String, Message>();
    static public HashMap<String, Message> pendingMessageMap = new HashMap<String, Message>();
    /**
     * Starts as an empty string rather than null.
     */
    static public String currentUserId = "";
    static public String signKey = "JustDoIt.NOW";
    static public boolean isEnabled = true;
}
