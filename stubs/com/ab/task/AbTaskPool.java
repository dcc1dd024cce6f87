// Stand-in for the com.ab task framework (no registry serves it): a pool that runs the items it
// is given at the same time, each on a background thread, and delivers update() on the main
// thread.
package com.ab.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AbTaskPool {

	private static AbTaskPool instance;

	private final ExecutorService executor = Executors.newCachedThreadPool(TaskRunner.threads("AbTaskPool"));

	private AbTaskPool() {
	}

	public static synchronized AbTaskPool getInstance() {
		if (instance == null) {
			instance = new AbTaskPool();
		}
		return instance;
	}

	public void execute(AbTaskItem item) {
		// The listener is taken when the item is handed in; replacing it later starts nothing.
		Runnable work = TaskRunner.of(item);
		if (work != null) {
			executor.execute(work);
		}
	}
}
