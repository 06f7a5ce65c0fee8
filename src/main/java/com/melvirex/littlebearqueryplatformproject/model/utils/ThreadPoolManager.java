/*
 * Runs background work, such as the database writes from MessageUtils.saveMessage, on one shared
 * pool with twice as many threads as processors. Tasks wait in a priority queue that survives
 * shutdown and is handed to the replacement executor that execute builds afterwards.
 */
package com.melvirex.littlebearqueryplatformproject.model.utils;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理工具类
 */
public class ThreadPoolManager {
	private static ThreadPoolManager instance = new ThreadPoolManager();
	private ThreadPoolExecutor executor;
	public int poolSize = Runtime.getRuntime().availableProcessors();;
	private PriorityBlockingQueue<Runnable> taskQueue;

	private ThreadPoolManager() {
		Comparator<? super Runnable> comparator= new Comparator() {
			@Override
			public int compare(Object o, Object o2) {
				return compareTasks((Runnable)o, (Runnable)o2);
			}
			public int compareTasks(Runnable r1, Runnable r2) {
				// Queued tasks come out in ascending hashCode order, not in submission order; the
				// result is only ever 1 or -1.
				return r1.hashCode()>r2.hashCode() ? 1 : -1;
			}
		};
		// The queue is unbounded: poolSize * 100 is only its starting capacity (400 on four
		// cores), so submissions are queued rather than rejected while the pool runs.
		taskQueue = new PriorityBlockingQueue<>(poolSize * 100, comparator);
		executor = new ThreadPoolExecutor(
				poolSize * 2,
				poolSize * 2,
				8,
				TimeUnit.SECONDS,
				taskQueue,
				new ThreadPoolExecutor.CallerRunsPolicy());
	}

	public static synchronized ThreadPoolManager getInstance() {
		if (instance == null) {
			instance = new ThreadPoolManager();
		}
		return instance;
	}

	/**
	 * 关闭线程池
	 */
	public void shutdown() {
		if (!executor.isShutdown()) {
			// shutdownNow interrupts running tasks and drains the queue; the drained tasks are
			// discarded here.
			executor.shutdownNow();
		}
	}

	/**
	 * 添加任务
	 */
	public void execute(Runnable runnable) {
		if (executor.isShutdown()) {
			executor = new ThreadPoolExecutor(
					poolSize * 2,
					poolSize * 2,
					8,
					TimeUnit.SECONDS,
					taskQueue,
					new ThreadPoolExecutor.CallerRunsPolicy());
		}
		executor.execute(runnable);
	}
}
