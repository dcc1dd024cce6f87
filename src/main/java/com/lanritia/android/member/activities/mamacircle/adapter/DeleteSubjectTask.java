/*
 * Deletes one subject off the main thread through ShareApi, then updates the owning
 * SubjectListAdapter on the main thread. The row index is fixed when the task is built and is
 * passed unchanged to removeSubjectAt. A response code of "100" removes that row. Any other code
 * shows the server's description as a short toast.
 */
package com.lanritia.android.member.activities.mamacircle.adapter;

import android.os.AsyncTask;

import com.lanritia.android.member.api.ShareApi;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.DeleteSubjectReq;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;

class DeleteSubjectTask extends AsyncTask<DeleteSubjectReq, Void, BaseRes> {
	private final int position;
	final SubjectListAdapter adapter;

	public DeleteSubjectTask(SubjectListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	protected BaseRes doInBackground(DeleteSubjectReq... params) {
		return deleteSubject(params);
	}

	/**
	 * Only the first request in the varargs array is sent.
	 */
	protected BaseRes deleteSubject(DeleteSubjectReq... params) {
		return ShareApi.getInstance(adapter.context).deleteSubject(params[0]);
	}

	protected void handleDeleteResult(BaseRes result) {
		// The owning activity may be closing by the time the response arrives, so the list and
		// toast are left alone in that case.
		if (adapter.activity.isFinishing()) {
			return;
		}
		String resultCode = result.getCode();
		// The null check comes first so a response without a code falls through to the toast
		// branch instead of failing.
		if (resultCode != null && resultCode.equals("100")) {
			LogUtil.debug(getClass(), "delete axisRecord success");
			adapter.removeSubjectAt(position);

		} else {
			ToastUtil.showShortToast(result.getDesc());
		}
	}

	@Override
	protected void onPostExecute(BaseRes result) {
		handleDeleteResult(result);
	}

}
