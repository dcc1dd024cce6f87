/*
 * Chooses how the message list for one sender id and type is fetched and builds the matching
 * ClassifyMessageReq. decideMode compares newly received messages with the adapter's last message
 * id and with local records to pick reload, load-more or load-new; loadMessages then reads that
 * mode and the adapter's last id to bound the next request. queryMessages asks for messages up to
 * the highest id stored locally for this loader's fromId, fromType and mid. The loading,
 * requesting, hasMore and finished flags are only stored here for callers to read.
 */
package com.lanritia.android.member.activities.message;

import android.text.TextUtils;

import com.lanritia.android.member.api.MessageApi;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.db.MsgTable;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.message.ClassifyMessageReq;
import com.lanritia.android.member.businesslayer.db.MsgDataManager;

import java.util.List;

/**
 * 消息加载管理类
 */
public class MessageListLoader {
	final MessageListActivity activity;
	public static final int MODE_RELOAD = 0;// 初次加载、或新数据范围不包括旧数据
	public static final int MODE_LOAD_MORE = 2;// 加载更多
	public static final int MODE_LOAD_NEW = 3;// 向后获取新数据

	int mode;
	boolean loading = false;

	boolean requesting = false;
	boolean hasMore;
	boolean finished;

	String fromId;
	String fromType;
	String minMsgId;
	long mid;

	/**
	 * Leaves fromId and fromType null and mid 0, so queryMessages needs the setters to be called
	 * first.
	 */
	public MessageListLoader(MessageListActivity activity) {
		super();
		this.activity = activity;
		mode = MODE_RELOAD;
		loading = false;
		requesting = false;
	}

	/**
	 * Only switches the mode; the next loadMessages call then uses the adapter's last id as the
	 * lower bound.
	 */
	public void refresh() {
		setMode(MODE_LOAD_NEW);
	}

	public MessageListLoader(MessageListActivity activity, String fromId,
			String fromType) {
		super();
		this.activity = activity;
		mode = MODE_RELOAD;
		loading = false;
		requesting = false;
		setFromId(fromId);
		setFromType(fromType);
		setMid(UserInfo.getInstance(activity.getApplicationContext()).getMid());
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public boolean isRequesting() {
		return requesting;
	}

	public void setRequesting(boolean requesting) {
		this.requesting = requesting;
	}

	public String getFromId() {
		return fromId;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public String getFromType() {
		return fromType;
	}

	public void setFromType(String fromType) {
		this.fromType = fromType;
	}

	public String getMinMsgId() {
		return minMsgId;
	}

	public void setMinMsgId(String minMsgId) {
		this.minMsgId = minMsgId;
	}

	public boolean isLoading() {
		return loading;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public long getMid2() {
		return mid;
	}

	public void setMid(long mid) {
		this.mid = mid;
	}

	public boolean isHasMore() {
		return hasMore;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public void cancelRequest() {
		if (activity.commentTask != null)
			activity.commentTask.cancel(true);
	}

	/**
	 * 请求更新或加载历史消息
	 */
	public BaseRes loadMessages() {
		BaseRes res = null;
		// With an empty adapter no request is built and null is returned; the ids come from
		// activity.helper, not from this loader's own fields.
		String lastMsgId = activity.adapter.getLastMessageId();
		if (!TextUtils.isEmpty(lastMsgId)) {
			ClassifyMessageReq req = new ClassifyMessageReq();
			req.setFromId(activity.helper.getFromId());
			req.setFromType(activity.helper.getFromType());
			switch (getMode()) {
			case MODE_RELOAD:
				// Reload is handed to the activity, and this method returns null.
				activity.loadMessages();
				return res;
			case MODE_LOAD_MORE:
				// Load-more bounds the range by the last shown id and by the id MsgDataManager
				// returns for that id, mid, fromId and fromType.
				req.setMaxMsgId(lastMsgId);
				req.setMinMsgId(MsgDataManager.getInstance(
						activity.getApplicationContext()).getMsgIdByShowLocalMinMsgIdAndMid(
						activity.helper.getMid2(), lastMsgId,
						activity.helper.getFromId(),
						activity.helper.getFromType()));
				break;
			case MODE_LOAD_NEW:
				req.setMinMsgId(lastMsgId);
				break;
			}
			res = MessageApi.getInstance(activity.getApplicationContext())
					.getClassifyMessages(req);
		}
		return res;
	}

	/**
	 * 查询消息列表
	 */
	public BaseRes queryMessages() {
		ClassifyMessageReq req = new ClassifyMessageReq();
		req.setFromId(fromId);
		req.setFromType(fromType);
		req.setMaxMsgId(MsgDataManager.getInstance(
				activity.getApplicationContext()).getMaxMsgIdByMid(mid, fromId,
				fromType));
		return MessageApi.getInstance(activity.getApplicationContext())
				.getClassifyMessages(req);
	}

	/**
	 * The list must hold at least one message, because its last element supplies newMinMsgId. When
	 * the adapter has an id, 11 new messages whose last id differs from it cause a reload;
	 * otherwise an empty local lookup for newMinMsgId gives load-new and a found id gives
	 * load-more. When the adapter is empty, more than 10 messages go through activity.deleteAll
	 * and a reload, and 10 or fewer give load-new.
	 */
	public void decideMode(List<MsgTable> list, String adapterMsgId) {
		// 计算新获取messageId与本地最小messageId的范围
		int size = list.size();
		String newMinMsgId = list.get(list.size() - 1).getMsgId();
		if (!TextUtils.isEmpty(adapterMsgId)) {
			if (size > 10 && !newMinMsgId.equalsIgnoreCase(adapterMsgId)) {
				setMode(MODE_RELOAD);
			} else {
				if (TextUtils.isEmpty(MsgDataManager.getInstance(
						activity.getApplicationContext()).getMsgIdByShowLocalMinMsgIdAndMid(
						activity.helper.getMid2(), newMinMsgId,
						activity.helper.getFromId(),
						activity.helper.getFromType())))
					setMode(MODE_LOAD_NEW);
				else
					setMode(MODE_LOAD_MORE);
			}
		} else {
			if (size > 10) {
				activity.deleteAll(list);
				setMode(MODE_RELOAD);
			} else {
				setMode(MODE_LOAD_NEW);
			}
		}
	}
}
