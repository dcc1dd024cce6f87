/*
 * Background thread that copies the temporary storage directory into a goods comment folder named
 * after the draft's model value, then notifies any thread waiting on it.
 */
package com.lanritia.android.member.activities.mothershop;

import com.lanritia.android.member.activities.mamaknow.helper.KnowPrefsHelper;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.StorageUtil;

class CommentImageSaveThread extends Thread {
	final GoodsCommentDetailActivity activity;

	CommentImageSaveThread(GoodsCommentDetailActivity activity) {
		this.activity = activity;
	}

	public void run() {
		synchronized (this) {
			FileUtil.copyDirectory(StorageUtil.getTempDir(), KnowPrefsHelper.GOODS_COMMENT_DIR
					+ "/" + activity.draft.getModelValue());
			notify();
		}
	}
}
