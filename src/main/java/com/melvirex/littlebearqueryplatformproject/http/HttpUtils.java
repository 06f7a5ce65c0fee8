/*
 * Runs an HTTP GET on a background thread and hands the result back through a Handler to a
 * RequestCallBack. get() stores the callback and calls onStart on the calling thread. It then
 * builds the URL by appending path segments, executes the request with a fresh client and posts
 * message 100 with the body when the status is 200 and the body is JSON. Otherwise it posts
 * message 200 with a short failure code. The Handler routes those messages to onSuccess or
 * onFailure.
 */
package com.melvirex.littlebearqueryplatformproject.http;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.melvirex.littlebearqueryplatformproject.model.utils.JSONUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;

@SuppressLint("HandlerLeak")
public class HttpUtils {

	private static String TAG = "HttpUtils";
	/**
	 * Shared by every get() on this instance; a later call replaces it, so a response still in
	 * flight is delivered to the newer callback.
	 */
	private RequestCallBack callBack;

	private void setCallBack(RequestCallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * Built with the no-argument constructor, so it is bound to the Looper of the thread that
	 * creates this HttpUtils object, and the callbacks run there rather than on the request
	 * thread.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// what 100 carries the JSON body in obj; what 200 carries a failure code string or
			// null; any other value is ignored.
			switch (msg.what) {
				case 100:
					if (callBack != null) {
						callBack.onSuccess((String) msg.obj);
					}
					break;
				case 200:
					if (callBack != null) {
						callBack.onFailure((String) msg.obj);
					}
					break;
			}
		}
	};

	public void get(final String url, final ArrayList<String> list, RequestCallBack callback) {
		setCallBack(callback);
		if (callback != null) {
			callback.onStart();
		}
		new Thread(new Runnable() {
			public void run() {
				HttpClient httpclient = null;
				try {
					// 创建HttpClient对象
					httpclient = new DefaultHttpClient();
					httpclient.getParams().setParameter(
							CoreProtocolPNames.PROTOCOL_VERSION,
							HttpVersion.HTTP_1_1);
					// Example: url "q/" with list ["a","b"] becomes "q/a/b/" and is trimmed to
					// "q/a/b"; an empty list leaves the URL unchanged, so nothing is trimmed.
					String url_connect=url;
					if(list!=null){
						StringBuilder sb = new StringBuilder();
						for (int i = 0; i < list.size(); i++) {
							sb.append(list.get(i) + "/");
						}
						url_connect = url+sb.toString();
						if(url_connect.length()>url.length()){
							url_connect = url_connect.substring(0, url_connect.length() - 1);//去除尾部的“/”
						}
					}
					HttpGet httpget = new HttpGet(url_connect);
					HttpResponse response = httpclient.execute(httpget);
					// 获取返回码
					int responseCode = response.getStatusLine().getStatusCode();
					LogUtils.logInfoWithTag(TAG, "send http request:" + url_connect + "，statusCode=" + responseCode);
					if (responseCode == HttpStatus.SC_OK) {
						HttpEntity resEntity = response.getEntity();
						if (resEntity != null) {
							String req = EntityUtils.toString(resEntity, "utf-8");
							// Failure code "2" means a readable body that is not JSON.
							if (req != null&&JSONUtils.isJson(req)) {
								Message msg = handler.obtainMessage(100);
								msg.obj = req;
								handler.sendMessage(msg);
							} else {
								Message msg = handler.obtainMessage(200);
								msg.obj = "2";
								handler.sendMessage(msg);
							}
						} else {
							// With no entity the failure is posted with obj left null, so
							// onFailure receives null.
							Message msg = handler.obtainMessage(200);
							handler.sendMessage(msg);
						}
					} else {
						// Any status other than 200 is passed as its decimal text, e.g. "404".
						Message msg = handler.obtainMessage(200);
						msg.obj = "" + responseCode;
						handler.sendMessage(msg);
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					// Code "0" marks a transport or URL error; an IllegalArgumentException comes
					// from HttpGet rejecting the built URL.
					Message msg = handler.obtainMessage(200);
					msg.obj = "0";
					handler.sendMessage(msg);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					Message msg = handler.obtainMessage(200);
					msg.obj = "0";
					handler.sendMessage(msg);
				} catch (IOException e) {
					e.printStackTrace();
					Message msg = handler.obtainMessage(200);
					msg.obj = "0";
					handler.sendMessage(msg);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
					Message msg = handler.obtainMessage(200);
					msg.obj = "0";
					handler.sendMessage(msg);
				} finally {
					// Runs in every outcome so each request's connections are released; the client
					// is created per call and not reused.
					if (httpclient != null) {
						httpclient.getConnectionManager().shutdown();
					}
				}
			}
		}).start();

	}

	public interface RequestCallBack {
		void onStart();
		void onSuccess(String str);
		void onFailure(String str);
	}
}
