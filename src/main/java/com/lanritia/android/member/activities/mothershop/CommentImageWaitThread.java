/*
 * Waits until a CommentImageSaveThread has finished and then deletes the temporary image
 * directory, so the copy completes before its source is removed.
 */
package com.lanritia.android.member.activities.mothershop;

import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.StorageUtil;

class CommentImageWaitThread extends Thread {

	public CommentImageWaitThread(GoodsCommentDetailActivity activity,
			CommentImageSaveThread saveThread) {
		this.activity = activity;
		this.saveThread = saveThread;
	}

	final GoodsCommentDetailActivity activity;
	CommentImageSaveThread saveThread;

	public void run() {
		try {
			saveThread.join();
		} catch (InterruptedException e) {
			// On interruption the interrupt flag is restored and the temporary directory is left
			// in place.
			Thread.currentThread().interrupt();
			return;
		}
		// Deletes the temporary image directory while holding the save thread's lock.
		synchronized (saveThread) {
			FileUtil.deleteDirectory(StorageUtil.getTempDir(), false);
		}
	}

}
