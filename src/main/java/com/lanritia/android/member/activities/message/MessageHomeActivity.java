/*
 * Shows one list that merges message-type records stored in the local database with chat
 * conversations from the Easemob chat SDK, ordered newest first by creation time. loadMessages
 * rebuilds the shared messageItems list and refreshList copies it into the adapter. That pair runs
 * after a successful server fetch, a new or offline chat message event, a chat login and a deleted
 * conversation. Pull-to-refresh queues a task that fetches message types and passes the response
 * to handleResponse, which stores it, advances the saved maximum message id and reloads. A
 * broadcast receiver, registered in onCreate and unregistered in onDestroy, triggers either a list
 * refresh or a direct request.
 */
package com.lanritia.android.member.activities.message;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMConversation;
import com.lanritia.android.hyt.activities.message.chat.Mama100ChatActivity;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.message.adapter.MessageTypeAdapter;
import com.lanritia.android.member.api.MessageApi;
import com.lanritia.android.member.bean.info.ProcessInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.db.MsgTypeTable;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.message.ClassifyMessageTypeReq;
import com.lanritia.android.member.domain.message.ClassifyMessageTypeRes;
import com.lanritia.android.member.businesslayer.db.MsgDataManager;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.CommonDialog;
import com.lanritia.android.member.widget.ViewIndexListener;
import com.lanritia.chat.impl.ChatSdkHelperImpl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class MessageHomeActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, com.easemob.EMEventListener {

	AbPullListView listView = null;
	MessageTypeAdapter adapter = null;
	AbTaskQueue taskQueue = null;
	/**
	 * Last task started by requestMessageTypes; onDestroy cancels it if it is not already
	 * cancelled.
	 */
	MessageTypeTask loadTask = null;
	/**
	 * Request code used to open MessageListActivity; onActivityResult refreshes only when this
	 * code comes back with RESULT_OK.
	 */
	int requestCode = 100;
	private TextView emptyView;

	private Context appContext;

	private BroadcastReceiver messageReceiver;

	/**
	 * Cleared at the start of each loadMessages and then filled with ",<fromId>" for every chat
	 * conversation; onItemClick passes its text to the chat screen.
	 */
	private MessageHomeBuffer csIdTracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_home_new);
		appContext = this;
		csIdTracker = new MessageHomeBuffer(this);

		initViews();

		// The network check only shows a toast; startup goes on either way.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.showLongToast("网络通信异常，请返回再试");
		}
		// Set to true here and back to false in onDestroy, so it marks that this screen is alive.
		ProcessInfo.getInstance(getApplicationContext())
				.setMessageListAlreadyStart(true);

		registerMessageReceiver();

		// Logs in to chat through syncMessages when the connection is down or no user is logged
		// in; a successful login reloads the list.
		if (!com.easemob.chat.EMChatManager.getInstance().isConnected()
				|| !com.easemob.chat.EMChat.getInstance().isLoggedIn())
			syncMessages();

		bindListView(listView);

		// Paired with the removeEventListener(this) call in onDestroy. Without it, events would keep reaching a
		// destroyed activity.
		com.easemob.chat.EMChatManager.getInstance().addEventListener(this);

		com.easemob.chat.EMChat.getInstance().setAppInited();

	}

	/**
	 * Confirmation dialog built anew on each long click; it is kept in a field so the button
	 * listener can dismiss it.
	 */
	CommonDialog dialog;

	/**
	 * 刷新主页面
	 */
	final void refreshList() {
		// Does nothing once onDestroy has released the adapter. A null or empty messageItems
		// clears the adapter and shows the empty view; otherwise the adapter's contents are
		// replaced by messageItems in their sorted order.
		if (adapter != null) {
			if (messageItems == null || messageItems.isEmpty()) {
				adapter.clear();
				adapter.notifyDataSetChanged();
				if (emptyView != null) {
					emptyView.setVisibility(View.VISIBLE);
				}
			} else {
				if (emptyView != null) {
					emptyView.setVisibility(View.GONE);
				}
				adapter.clear();
				adapter.addTypes(messageItems);
				// runOnUiThread runs the notify at once on the UI thread and posts it from any
				// other thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						adapter.notifyDataSetChanged();
					}
				});
			}
		}
	}

	/**
	 * Null until the first loadMessages; after that the same list is cleared and refilled on each
	 * load, and refreshList reads it.
	 */
	private List<MsgTypeTable> messageItems;

	/**
	 * 从数据库获取消息列表
	 */
	@SuppressLint("SimpleDateFormat")
	final void loadMessages() {

		// Rebuilds messageItems from two sources: database records for the current user and chat
		// conversations that have messages. Each item is paired with its parsed creation time and
		// sorted newest first. The tracker is cleared first so that it only holds ids from this
		// load.
		csIdTracker.clear();

		if (messageItems == null) {
			messageItems = new ArrayList<MsgTypeTable>();
		}
		messageItems.clear();

		// The current user's mid selects which stored records belong to this list.
		long mid = UserInfo.getInstance(getApplicationContext()).getMid();

		List<MsgTypeTable> msTypeList = MsgDataManager.getInstance(this)
				.getAllMsgTypeList(mid);

		List<MsgTypeTable> chatItems = new ArrayList<MsgTypeTable>();
		Hashtable<String, EMConversation> conversations = com.easemob.chat.EMChatManager
				.getInstance().getAllConversations();
		// Every reload broadcasts the current unread count of the conversations.
		final Intent intent = new Intent(
				"com.edwar.mama100.intent.action.UPDATE_MSG_COUNT").putExtra(
				"UNREAD_MSG_COUNT", countUnread(conversations));
		MessageHomeActivity.this.sendBroadcast(intent);
		// Locking the table keeps other synchronized Hashtable calls out while its values() view
		// is iterated; the view itself is not locked by Hashtable. Conversations whose getAllMessages() list is
		// empty are skipped.
		synchronized (conversations) {
			for (EMConversation conversation : conversations.values()) {
				if (conversation.getAllMessages().size() != 0) {
					MsgTypeTable record = new MsgTypeTable(conversation, this);
					chatItems.add(record);
				}
			}
		}
		List<Pair<Long, MsgTypeTable>> sortList = new ArrayList<Pair<Long, MsgTypeTable>>();
		// Creation times must match this pattern. A record whose time fails to parse is logged and
		// left out of messageItems, not placed at the end.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		for (MsgTypeTable record : msTypeList) {
			try {
				sortList.add(new Pair<Long, MsgTypeTable>(sdf.parse(
						record.getCreatedTime()).getTime(), record));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		for (MsgTypeTable record : chatItems) {
			try {
				// For chat ids "a" then "b", the buffer ends up as ",a,b", with a leading comma.
				if (csIdTracker != null && csIdTracker.getBuffer() != null) {
					csIdTracker.getBuffer().append("," + record.getFromId());
				}
				sortList.add(new Pair<Long, MsgTypeTable>(sdf.parse(
						record.getCreatedTime()).getTime(), record));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		if (!sortList.isEmpty()) {

			try {
				// newest first
				Collections.sort(sortList,
						new Comparator<Pair<Long, MsgTypeTable>>() {

							// Reverses the time order: for lhs 1000 and rhs 2000 it returns 1, so
							// the 2000 item comes first. Equal times return 0. Collections.sort is
							// stable, so ties keep insertion order, with database records ahead of
							// chat items.
							private int compareByTime(
									Pair<Long, MsgTypeTable> lhs,
									Pair<Long, MsgTypeTable> rhs) {
								if (lhs.first.equals(rhs.first)) {
									return 0;
								}
								if (rhs.first > lhs.first) {
									return 1;
								} else {
									return -1;
								}
							}

							@Override
							public int compare(Pair<Long, MsgTypeTable> lhs,
									Pair<Long, MsgTypeTable> rhs) {
								return compareByTime(lhs, rhs);
							}
						});
			} catch (Exception ex) {
				// If sorting throws, the exception is logged and sortList is still copied in
				// whatever order it holds.
				ex.printStackTrace();
			}

			for (Pair<Long, MsgTypeTable> sortItem : sortList) {
				messageItems.add(sortItem.second);
			}
		}
	}

	/**
	 * 获取未读消息数
	 */
	private int countUnread(Hashtable<String, EMConversation> conversations) {
		// Sums getUnreadMsgCount across all conversations by walking the keys. A null or empty
		// table gives 0, and null values are skipped.
		int unReadCount = 0;
		if (conversations != null && conversations.size() > 0) {
			Enumeration<String> keys = conversations.keys();
			while (keys.hasMoreElements()) {
				String key = keys.nextElement();
				EMConversation conversation = conversations.get(key);

				if (conversation != null) {
					unReadCount += conversation.getUnreadMsgCount();
				}

			}
		}
		return unReadCount;
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		setTitleText("我的消息");
		setLeftButtonVisibility(View.VISIBLE);

		MessageController.getInstance(appContext).startSync();
		taskQueue = AbTaskQueue.getInstance();

		listView = (AbPullListView) this.findViewById(R.id.mListView);
		emptyView = (TextView) findViewById(android.R.id.empty);
		listView.setEmptyView(emptyView);
		listView.setPullRefreshEnable(true);
		// Load-more is turned off; loadMoreTask below only sleeps one second and then stops the
		// footer.
		listView.setPullLoadEnable(false);

		listView.getHeaderView()
				.setHeaderProgressBarDrawable(
						this.getResources().getDrawable(
								R.drawable.progressbar_loading_anim));

		listView.getFooterView()
				.setFooterProgressBarDrawable(
						this.getResources().getDrawable(
								R.drawable.progressbar_loading_anim));

		adapter = new MessageTypeAdapter(appContext);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		// One task item is reused for every pull. Its listener's response and failed fields carry
		// the outcome from get() to update().
		final AbTaskItem refreshTask = new AbTaskItem();

		refreshTask.listener = new AbTaskListener() {
			BaseRes response;
			boolean failed;

			@Override
			public void get() {
				// Reset on every run, so an earlier failure does not suppress handling of this
				// one.
				failed = false;
				try {
					// If the call throws, the error is logged and update() does not handle the
					// old response.
					response = fetchMessageTypes();
					refreshTask.setResult(response);
				} catch (Exception e) {
					failed = true;
					e.printStackTrace();
				}
			}

			@Override
			public void update() {
				// Skips the view update and response handling when the activity is already
				// finishing.
				if (!isFinishing()) {
					listView.stopRefresh();
					if (!failed) {
						handleResponse(response);
					}
				}
			}
		};
		// 第二个异步请求任务
		final AbTaskItem loadMoreTask = new AbTaskItem();

		loadMoreTask.listener = new AbTaskListener() {

			@Override
			public void get() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void update() {
				if (!isFinishing()) {
					listView.stopLoadMore();
				}

			}

		};
		listView.setAbOnListViewListener(new AbOnListViewListener() {

			@Override
			public boolean onRefresh() {
				boolean result = false;
				if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
					// handleResponse stores this value as a millisecond string. The fetch runs
					// only when the time check passes. When the check fails or there is no
					// network, nothing is queued and onRefresh returns false.
					final String lastMessageTypeTime = SharedPrefsUtils.getCommonStringWithFallback(getApplicationContext(), "last_get_msgtype_time");
					if (DateUtils
							.isTimeExceeded(lastMessageTypeTime,0)) {

						taskQueue.execute(refreshTask);
						result = true;
					} else {
						result = false;
					}

				} else {
					ToastUtil.showShortToast(getResources()
							.getString(R.string.check_network), getApplicationContext());

					result = false;
				}

				return result;
			}

			@Override
			public boolean onLoadMore() {
				boolean result = false;
				if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {

					taskQueue.execute(loadMoreTask);

					result = true;
				} else {
					ToastUtil.showShortToast(getResources()
							.getString(R.string.check_network), getApplicationContext());
					result = false;
				}
				return result;

			}
		});

	}

	/**
	 * 请求消息列表
	 */
	final void requestMessageTypes() {
		// Starts MessageTypeTask with a request that carries the saved maximum message id. The
		// task is kept in loadTask so onDestroy can cancel it. The receiver calls this when a
		// broadcast has an unreadCount extra.
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			ClassifyMessageTypeReq request = new ClassifyMessageTypeReq();
			request.setMaxMsgId(MessageController.getInstance(appContext)
					.getMaxMsgId());
			loadTask = new MessageTypeTask(this, this);
			loadTask.execute(new BaseReq[] { request });
		} else {
			ToastUtil.showShortToast(getResources()
					.getString(R.string.check_network), getApplicationContext());
		}
	}

	/**
	 * Builds the same request as requestMessageTypes but calls the API directly and returns its
	 * response. refreshTask's get() calls it and catches anything it throws.
	 */
	final BaseRes fetchMessageTypes() {
		ClassifyMessageTypeReq request = new ClassifyMessageTypeReq();
		request.setMaxMsgId(MessageController.getInstance(appContext)
				.getMaxMsgId());
		BaseRes resources = MessageApi.getInstance(getApplicationContext())
				.getClassifyMessageTypes(request);
		return resources;
	}

	/**
	 * 数据重置
	 */
	@Override
	public void onResume() {
		// The chat sync runs only while online and disconnected. refreshListView then starts the
		// pull view's refresh, which goes through onRefresh.
		super.onResume();
		if (NetworkUtil.isNetworkAvailable(this)) {

			if (!com.easemob.chat.EMChatManager.getInstance().isConnected())
				syncMessages();
		} else {
			ToastUtil.showLongToast("网络通信异常，请返回再试");
		}
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {

			refreshListView();
		} else {
			ToastUtil.showShortToast(getResources()
					.getString(R.string.check_network), getApplicationContext());

		}

	}

	/**
	 * 暂停
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 重新加载视图内容
	 */
	final void refreshListView() {
		// Null-safe, so it can run before initViews or from a posted runnable.
		if (listView != null) {
			listView.refresh();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadTask != null && !loadTask.isCancelled()) {
			loadTask.cancel(true);
			loadTask = null;
		}
		if (adapter != null) {
			// Nulling the adapter makes later refreshList calls do nothing.
			adapter.release();
			adapter = null;
		}

		// Pairs with the registerReceiver call made in onCreate through registerMessageReceiver.
		unregisterReceiver(messageReceiver);

		ProcessInfo.getInstance(getApplicationContext()).setMessageListAlreadyStart(false);

		com.easemob.chat.EMChatManager.getInstance().removeEventListener(this);
	}

	@Override
	protected void onActivityResult(int returnedRequestCode, int resultCode, Intent data) {
		super.onActivityResult(returnedRequestCode, resultCode, data);
		if (returnedRequestCode == requestCode) {
			if (resultCode == android.app.Activity.RESULT_OK) {
				refreshListView();
			}
		}
	}

	private void registerMessageReceiver() {
		messageReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (LogUtil.DEBUG) {
					Log.d("PushNotification", logTag + " onReceive: " + intent);
				}

				// A missing or empty unreadCount posts a list refresh to the list view's message
				// queue; any other value starts a direct server request.
				String unreadCount = intent.getStringExtra("unreadCount");

				if (TextUtils.isEmpty(unreadCount)) {

					listView.post(new Runnable() {
						@Override
						public void run() {
							LogUtil.debug(logTag, "刷新消息列表页面");
							LogUtil.debug("PushNotification", "刷新消息列表页面");
							refreshListView();
						}
					});
				} else {

					requestMessageTypes();

				}
			}
		};
		IntentFilter intentFilter = new IntentFilter();

		intentFilter
				.addAction("com.lanritia.android.member.activities.messageType.REFRESH_PULL_LIST_VIEW_BROADCAST");

		registerReceiver(messageReceiver, intentFilter);
	}

	/**
	 * Saves the msgId of the first message in the first type as the maximum id for the next
	 * request. It does nothing when the response, its type list or that type's message list is
	 * null or empty.
	 */
	private void saveLastMsgId(ClassifyMessageTypeRes response) {
		if (response != null) {
			if (response.getTypeItemList() != null
					&& response.getTypeItemList().size() > 0) {
				if (response.getTypeItemList().get(0)
						.getClassifyMessageItemList() != null
						&& response.getTypeItemList().get(0)
								.getClassifyMessageItemList().size() > 0) {
					MessageController
							.getInstance(appContext)
							.saveMaxMsgId(
									response
											.getTypeItemList().get(0)
											.getClassifyMessageItemList()
											.get(0).getMsgId());
				}
			}
		}
	}

	/**
	 * Code "100" is success. Any other non-blank code shows and logs the description, and a null
	 * response or blank code shows the server-error toast. On success, the fetch time is saved
	 * first, then the records are stored, then the list is reloaded and redrawn.
	 */
	private <T> void handleResponse(T result) {
		if (!isFinishing()) {
			BaseRes response = (BaseRes) result;
			if (response != null && !TextUtils.isEmpty(response.getCode())) {
				if (!response.getCode().equals("100")) {
					if (response != null) {
						ToastUtil.showLongToast(response.getDesc());
					}
					LogUtil.error(getClass(), response.getDesc());
				} else {
					if ("100".equals(response.getCode())) {

						long currentTime = System.currentTimeMillis();

						SharedPrefsUtils.putCommonStringValue(getApplicationContext(),
								"last_get_msgtype_time", String.valueOf((currentTime)));

						ClassifyMessageTypeRes typeRes = (ClassifyMessageTypeRes) response;
						long mid = UserInfo.getInstance(
								appContext.getApplicationContext()).getMid();
						boolean isSaveDbSuc = MsgDataManager.getInstance(
								appContext).addBatchMsgTypeAndMsg(typeRes, mid);
						// The maximum id advances only if the database save succeeded, so after a
						// failed save the next request sends the old id again. The reload below
						// runs either way.
						if (isSaveDbSuc) {
							saveLastMsgId(typeRes);
						}
						loadMessages();
						refreshList();
					}
				}
			} else {
				ToastUtil.showLongToast(this.getResources().getString(
						R.string.server_error_return_null_or_blank));
			}
		}
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();

		Intent intent = new Intent(appContext, NavigatorHomeActivity.class);
		if (intent != null) {
			// CLEAR_TOP with NEW_TASK returns to the navigator screen, and finish() removes this
			// screen.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		}
		startActivity(intent);
		finish();
	}

	@Override
	public void onEvent(final EMNotifierEvent event) {
		// New and offline chat messages both reload on the UI thread, whatever thread delivers the
		// event; all other events are ignored.
		switch (event.getEvent()) {

		case EventNewMessage: // 普通消息
		{
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					loadMessages();
					refreshList();
				}
			});
			break;
		}
		case EventOfflineMessage: {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					loadMessages();
					refreshList();
				}
			});

			break;
		}
		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MsgTypeTable record = (MsgTypeTable) parent
				.getItemAtPosition(position);

		if (record != null) {
			// Records that are not chat conversations open the typed message list, and only when they have a title.
			// Chat conversations open the chat screen.
			if (!record.isHxMessage()) {
				if (!TextUtils.isEmpty(record.getName())) {
					Intent intent = new Intent(getApplicationContext(),
							MessageListActivity.class);
					intent.putExtra("fromId", record.getFromId());
					intent.putExtra("fromType", record.getFromType());
					intent.putExtra("title", record.getName());
					startActivityForResult(intent, requestCode);
				}
			} else {
				LogUtil.info(logTag, "accId = " + record.getFromId());
				if (null != csIdTracker) {
					csIdTracker.setText(record.getFromId());
				}

				EMConversation conversation = com.easemob.chat.EMChatManager.getInstance()
						.getConversation(record.getFromId());

				// Marked read before the chat opens, so the unread count broadcast on the next
				// reload no longer counts these messages.
				conversation.markAllMessagesAsRead();
				Intent intent = new Intent(this, Mama100ChatActivity.class);
				intent.putExtra("msg_from", record.getFromId());

				// Passes the comma-joined chat ids gathered by the last loadMessages.
				intent.putExtra("all_previous__cs_id", csIdTracker.getBuffer()
						.toString());
				intent.putExtra("is_need_check_cs_is_online_now", true);

				startActivity(intent);
			}
		}
	}

	/**
	 * Logs in to chat, started from the UI thread. Progress sets a loading title; success restores
	 * the title and reloads the list. Errors are ignored, so the loading title can remain.
	 */
	private void syncMessages() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				ChatSdkHelperImpl.getInstance().login(
						new com.easemob.EMCallBack() {

							@Override
							public void onSuccess() {
								runOnUiThread(new Runnable() {
									public void run() {
										setTitleText("我的消息");
										loadMessages();
										refreshList();
									}
								});

							}

							@Override
							public void onError(int code, String message) {
							}

							@Override
							public void onProgress(int progress, String status) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										setTitleText("正在获取消息 ...");
									}
								});
							}
						});

			}
		});
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {

		final MsgTypeTable record = (MsgTypeTable) parent
				.getItemAtPosition(position);

		if (record == null) {
			return false;
		} else {
			// Only chat conversations can be deleted. For other records this returns false.
			if (!record.isHxMessage()) {
				return false;
			}
			// Button 0 confirms and button 1 cancels. Confirming deletes the conversation by
			// fromId and reloads, which removes the row and updates the unread broadcast.
			dialog = new CommonDialog(this, new String[] { "确定", "取消" });
			dialog.setMessagePadding(12, 12, 12, 12);
			dialog.setMessage(getString(R.string.delete_msg_warning_msg));
			dialog.setOnButtonClickListener(new ViewIndexListener() {
				@Override
				public void onViewIndexChanged(View v, int index) {
					if (index == 0) {
						com.easemob.chat.EMChatManager.getInstance()
								.deleteConversation(record.getFromId());

						loadMessages();
						refreshList();

						dialog.dismiss();

					} else if (1 == index) {
						dialog.dismiss();
					}
				}
			});
			// The dialog is shown only if it is not already showing and the activity is not
			// finishing. Returning true consumes the long press, so no item click follows.
			if (!dialog.isShowing()) {
				if (!isFinishing()) {
					dialog.show();
				}
			}

			return true;
		}
	}

}
