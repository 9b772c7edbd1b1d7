/*
 * Shared cached thread pool: idle threads are reused, and new ones are started when all are busy.
 */
package com.brinelin.library.control;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
	private static final ExecutorService executor = Executors.newCachedThreadPool();

	public static void execute(Runnable task) {
		executor.execute(task);
	}
}
