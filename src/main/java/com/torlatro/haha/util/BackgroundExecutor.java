package com.torlatro.haha.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @className: BackgroundExecutor
 * @classDescription: 后台任务：execute 并行执行，post 按提交顺序逐个执行
 */
public class BackgroundExecutor {

	private static final ExecutorService POOL = Executors.newCachedThreadPool();

	private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor();

	public static void execute(Runnable task) {
		POOL.execute(task);
	}

	public static void post(Runnable task) {
		SERIAL.execute(task);
	}
}
