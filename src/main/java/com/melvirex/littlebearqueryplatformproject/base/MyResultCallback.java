package com.melvirex.littlebearqueryplatformproject.base;

import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;

/**
 * 项目中使用的请求回调，T为返回json解析后的类型
 */
public abstract class MyResultCallback<T> extends OkHttpClientManager.ResultCallback<T> {
}
