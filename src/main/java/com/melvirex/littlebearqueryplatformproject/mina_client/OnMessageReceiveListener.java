/*
 * Callback contract for a chat connection: received messages, connect-state changes and
 * login-state changes.
 */
package com.melvirex.littlebearqueryplatformproject.mina_client;

import chat.model.Message;

/**
 * 消息接收监听
 */
public interface OnMessageReceiveListener {
	abstract void onMessageReceived(Message chartMessage);
	abstract void onConnectStateChanged(Boolean isConnect);
	abstract void onLoginStateChanged(Boolean isLogin);
}
