/*
 * Keeps one static chat connection to the socket server alive and resends pending messages.
 * connect() sets running and calls connectTo, which starts a heartbeat thread. On first use
 * connectTo also builds the connector with the codec, an ordered executor, the handler and a
 * listener that reconnects when a session is destroyed. sendMessage waits for the future, writes
 * the message and starts a resend thread that pushes every entry of CustomConfig.chatMessageMap
 * every 5 s. stop() clears running and the thread references so the loops exit, then marks all
 * pending messages failed.
 */
package com.melvirex.littlebearqueryplatformproject.mina_client;

import android.content.ContentValues;
import android.os.SystemClock;

import chat.enums.MessageTypes;
import chat.model.Message;

import com.alibaba.fastjson.JSON;
import com.melvirex.littlebearqueryplatformproject.model.client.CustomConfig;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.MessageDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.service.ChatService;

import java.net.InetSocketAddress;
import java.util.Iterator;
import java.util.Map;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.executor.ExecutorFilter;
import org.apache.mina.filter.executor.OrderedThreadPoolExecutor;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class MinaClient {

	/**
	 * Set by connect() and cleared only by stop(); every background loop and the reconnect
	 * listener check it.
	 */
	private static volatile boolean running = false;
	public static IoSession session = null;
	private static volatile Thread heartbeatThread = null;//心跳线程
	private static Thread monitorThread = null;
	private static volatile Thread resendThread = null;//Message消息重发线程
	private static boolean resendStarted = false;//Message消息重发线程的运行状态
	/**
	 * Raised by the heartbeat loop every 5 s and set back to 0 by it at 12; being public and
	 * static, it can also be read or reset outside this class.
	 */
	public static int heartbeatCount = 0;

	private static ConnectFuture connectFuture = null;
	private static NioSocketConnector connector;

	/**
	 * Sets running before connecting so the loops and the reconnect listener stay active; the
	 * address comes from RequestFactory.
	 */
	public static ConnectFuture connect() {
		running = true;
		connectFuture = MinaClient.connectTo(RequestFactory.getRequestFactory().socketServerChatClientIp, RequestFactory.getRequestFactory().socketServerChatClientPort);
		return connectFuture;
	}
	public static ConnectFuture getConnectFuture(){
		return connectFuture;
	}
	public static ConnectFuture connectTo(String ip, int port) {
		LogUtils.logVerbose("MinaClient", "connnect to chart server------------------address="+ip+",port="+port);
		// Called on every connect, but it starts a thread only when no heartbeat thread is
		// referenced.
		startHeartbeat();

		// The connector with its filters, handler and listener is built once; later calls reuse it
		// and only open a new connection to the given address.
		if (connector == null) {
			connector = new NioSocketConnector();
			connector.getFilterChain().addLast("codec",
					new ProtocolCodecFilter(new ClientEncoder(),new ClientDecoder()));
			// An ordered pool keeps one connection's messages in the order they came (voice packets, acks).
			connector.getFilterChain().addLast("threadPool",new ExecutorFilter(new OrderedThreadPoolExecutor()));
			connector.setConnectTimeout(300);
			connector.getSessionConfig().setIdleTime(IdleStatus.BOTH_IDLE,30000);
			connector.getSessionConfig().setIdleTime(IdleStatus.READER_IDLE,40000);
			connector.getSessionConfig().setIdleTime(IdleStatus.WRITER_IDLE,50000);
			connector.setDefaultRemoteAddress(new InetSocketAddress(ip,port));
			CustomConfig.clientHandler = new ClientHandler();
			connector.setHandler(CustomConfig.clientHandler);
			IoListener sessionListener = new IoListener() {
				ConnectFuture reconnectFuture = null;

				//定义LISTENER监听服务器端的状态，如果loss掉了客户端继续进行连接
				@Override
				public void sessionDestroyed(IoSession session) throws Exception {
					// Blocks the listener callback until a reconnect succeeds or running turns
					// false, retrying every 5 s; it tries only while logged in, not in the
					// IS_ASY_LOGIN state, and with network available.
					do {
						if (running) {
							if (Settings.getBoolean("IS_LOGIN") && !Settings.getBoolean("IS_ASY_LOGIN")) {
								if (BearUtils.isNetworkAvailable()) {
									LogUtils.logInfoWithTag("MinaClient", "sessionDestroyed===APP的登录状态为------" + Settings.getBoolean("IS_LOGIN"));
									try {
										if (connector != null) {
											// Reconnects to the RequestFactory address, not to the
											// ip and port passed to connectTo.
											reconnectFuture = connector
													.connect(new InetSocketAddress(RequestFactory.getRequestFactory().socketServerChatClientIp,
															RequestFactory.getRequestFactory().socketServerChatClientPort));
											reconnectFuture.awaitUninterruptibly();
											MinaClient.session = reconnectFuture.getSession();
											if (MinaClient.session.isConnected()) {
												LogUtils.logInfoWithTag("MinaClient", "sessionDestroyed===断线重连[" + MinaClient.session.getRemoteAddress() + "]成功,本地端口：" + MinaClient.session.getLocalAddress());
												// The new future replaces connectFuture so that
												// sendMessage and the resend loop use the new
												// session.
												connectFuture = reconnectFuture;
												break;
											}
										}
									} catch (Exception e) {
										e.printStackTrace();
										LogUtils.logInfoWithTag("MinaClient", "sessionDestroyed===重连服务器登录失败,3秒再连接一次：" + e.getMessage());
										Settings.setBoolean("IS_CHAT_LOGIN", false);
									}
								} else {
									LogUtils.logInfoWithTag("MinaClient", "网络链接不可用，请检查网络===sessionDestroyed");
								}
							}
							SystemClock.sleep(5000);
						} else {
							break;
						}
					} while (true);
				}
			};
			connector.addListener(sessionListener);
		}
		ConnectFuture futureConnector = connector.connect(new InetSocketAddress(ip, port));

		return futureConnector;
	}

	/**
	 * 连接线程管理
	 */
	private static void startHeartbeat() {
		if(heartbeatThread ==null){
			heartbeatThread = new Thread(new Runnable() {
				@Override
				public void run() {
					// Exits when running is false or when stop() clears the field, because the
					// loop compares the field with its own thread.
					while (running && heartbeatThread == Thread.currentThread()) {
						if (Settings.getBoolean("IS_LOGIN")) {
							if (BearUtils.isNetworkAvailable()) {
								try {
									heartbeatCount++;
									// 2 * 60 / 10 = 12 ticks, about 60 s at 5 s per tick. Closing
									// the session triggers the reconnect listener; with no session
									// a fresh connect() is made instead.
									if (heartbeatCount >= 2 * 60 / 10) {
										if (session != null) {
											session.close(true);
										} else {
											connect();
										}
										LogUtils.logDebugWithTag("MinaClient", "startTimer===长达60秒12次收不到心跳，主动关闭通道：" + heartbeatCount);
										heartbeatCount = 0;
									}
									LogUtils.logDebugWithTag("MinaClient", "startTimer===MyTimer中的次数：" + heartbeatCount);
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								LogUtils.logInfoWithTag("MinaClient", "网络链接不可用，请检查网络===startTimer");
							}
						}
						SystemClock.sleep(5000);
						LogUtils.logDebugWithTag("MinaClient", "startTimer===检测通道" + (heartbeatThread != null ? heartbeatThread.getName() : "null"));
					}
				}
			});
			heartbeatThread.start();
		}
	}

	public static void sendMessage(ConnectFuture connectFuture, Message message) throws Exception {
		LogUtils.logInfoWithTag("MinaClient", "-----------------调用了发送消息方法start-------------------------");
		LogUtils.logInfoWithTag("MinaClient", "发送出去的信息----："+ JSON.toJSONString(message));
		try {
			if(connectFuture!=null){
				// Waits with no timeout for the connect to finish before writing.
				connectFuture.awaitUninterruptibly();
				if (connectFuture.isConnected()) {
					connectFuture.getSession().write(message);
				}else{
					LogUtils.logInfoWithTag("MinaClient","connectFuture.isConnected():" + false);
				}
			}else{
				LogUtils.logError("MinaClient", "通道connectFuture为空，重新调用建立通道");
				// With no future a connection is started, but this message is not written on this
				// call.
				connect();
			}
			// Reached on every call, so the first send also starts the resend loop.
			startResendThread();
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.logInfoWithTag("MinaClient", "-----------------调用了发送消息方法end-------------------------");
	}

	/**
	 * 启动消息重发线程
	 */
	private static void startResendThread() {
		if(resendThread ==null){
			resendThread = new Thread(new Runnable() {
				public void run() {
					while (running && resendThread == Thread.currentThread()) {
						// Sleeps first and checks again, so a stop() during the sleep ends the
						// loop before any resend.
						SystemClock.sleep(5 * 1000);
						if (!running || resendThread != Thread.currentThread()) break;
						if (Settings.getBoolean("IS_LOGIN") && !Settings.getBoolean("IS_ASY_LOGIN"))
						{
							resendStarted = true;
							if (BearUtils.isNetworkAvailable()) {
								try {
									// Every pending message is resent on each pass, with sentCount
									// raised before the send; this loop does not remove entries
									// from the map.
									Iterator<Map.Entry<String, Message>> iterator = CustomConfig.chatMessageMap.entrySet().iterator();
									while (iterator.hasNext()) {
										Map.Entry<String, Message> entry = iterator.next();
										Message msg = entry.getValue();
										msg.sentCount++;
										// The call reaches startResendThread again, but
										// this thread is already started by then, so no second
										// start happens.
										sendMessage(connectFuture, msg);
										LogUtils.logInfoWithTag("MinaClient", "----------重新发送,正在进行第"+msg.sentCount+"次发送-----------------");
									}
								} catch (InterruptedException e) {
									e.printStackTrace();
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								LogUtils.logInfoWithTag("MinaClient", "网络链接不可用，请检查网络===resendThread");
							}
						}
						LogUtils.logDebugWithTag("MinaClient", "检测重发" + (resendThread != null ? resendThread.getName() : "null"));
					}
				}
			});
		}
		// The thread is started only once, while it has not been started yet.
		if (resendThread.getState() == Thread.State.NEW) {
			resendThread.start();
		}
	}

	/**
	 * 停止所有线程，并将未发送成功的消息标记为发送失败
	 */
	public static void stop() {
		// Acts only if at least one thread reference is set, so a second stop() in a row does
		// nothing.
		if (!(resendThread == null && heartbeatThread==null && monitorThread==null)) {
			running = false;
			// Nulling the references makes each loop's identity check fail, ending it, and lets
			// the next connect or send create fresh threads.
			resendThread = null;
			resendStarted = false;
			heartbeatThread= null;
			ChatService.chatThread = null;
			monitorThread = null;

			if (CustomConfig.chatMessageMap.size()>=0) {
				LogUtils.logError("MinaClient", "含有"+CustomConfig.chatMessageMap.size()+"条消息未发送成功");
				// Each pending message is removed and marked failed (status -1). The database row
				// is updated too, except for withdrawn messages.
				for (Iterator<Map.Entry<String, Message>> iterator = CustomConfig.chatMessageMap.entrySet().iterator();iterator.hasNext();) {
					Map.Entry<String, Message> entry = iterator.next();
					Message timeoutMsg = entry.getValue();
					iterator.remove();
					timeoutMsg.Status = -1; //发送失败
					if(MessageTypes.WithdrawnMessage.getValue()!= timeoutMsg.MessageType) {
						ContentValues cv = new ContentValues();
						cv.put("status", -1);
						MessageDatabase.getInstance().updateByUuid("tableDB", cv, timeoutMsg.uuid);
					}
				}
				CustomConfig.chatMessageMap.clear();
			}
		}
	}
}
