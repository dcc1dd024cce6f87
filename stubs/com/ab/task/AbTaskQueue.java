// Stand-in for the com.ab task framework (no registry serves it): a queue that runs the items it
// is given one after another, in the order given, on one background thread, and delivers each
// update() on the main thread.
package com.ab.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AbTaskQueue {

	private static AbTaskQueue instance;

	private final ExecutorService executor = Executors.newSingleThreadExecutor(TaskRunner.threads("AbTaskQueue"));

	private AbTaskQueue() {
	}

	public static synchronized AbTaskQueue getInstance() {
		if (instance == null) {
			instance = new AbTaskQueue();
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
