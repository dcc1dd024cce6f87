// Stand-in for the com.ab task framework (no registry serves it): runs the listener of one
// AbTaskItem, get() on the calling (background) thread, then update() on the main thread. Shared
// by AbTaskPool and AbTaskQueue.
package com.ab.task;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ThreadFactory;

final class TaskRunner {

	private TaskRunner() {
	}

	static void run(final AbTaskListener listener) {
		try {
			listener.get();
		} catch (Throwable t) {
			// A get() that throws has no result to show, so update() is not posted.
			Log.e("AbTask", "task failed", t);
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.update();
			}
		});
	}

	/** Runnable for the listener that the item holds now; null when it holds none. */
	static Runnable of(AbTaskItem item) {
		final AbTaskListener listener = item == null ? null : item.listener;
		if (listener == null) {
			return null;
		}
		return new Runnable() {
			@Override
			public void run() {
				TaskRunner.run(listener);
			}
		};
	}

	/** Daemon threads, so that pending tasks never keep the process alive. */
	static ThreadFactory threads(final String name) {
		return new ThreadFactory() {
			private int count;

			@Override
			public synchronized Thread newThread(Runnable r) {
				Thread t = new Thread(r, name + "-" + (++count));
				t.setDaemon(true);
				return t;
			}
		};
	}
}
